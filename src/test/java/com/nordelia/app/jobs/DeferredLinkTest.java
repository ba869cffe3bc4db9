/*
 * Marks a dynamic link as opened before install, then makes the first start and signs up through
 * DeepLinkTest.signUp. The server's account must then carry the link's source and campaign as user
 * source and ads channel. It sits in its own class because the static user must be empty at the
 * start.
 */
package com.nordelia.app.jobs;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.nordelia.app.AppDriver;
import com.nordelia.stub.Api;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A deferred dynamic link, in its own class: it needs the first start's empty user, as DeepLinkTest's referrer test does. */
@RunWith(RobolectricTestRunner.class)
public class DeferredLinkTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    /** A first start after a tap on the app's dynamic link in an ad, before the install: its source and campaign go to the server with the sign-up. */
    @Test
    public void deferredDynamicLinkReachesServer() throws Exception {
        // The inner link is URL-encoded into the link parameter, as a dynamic link carries it.
        FirebaseDynamicLinks.openedBeforeInstall(Uri.parse("https://nordelia.page.link/?link="
                + Uri.encode("https://www.nordelia.com/start?source=tiktok&campaign=summer_in")));
        AppDriver app = new AppDriver();
        // signUp taps the trade tab of the main screen that startToMain returns.
        Api.Account account = DeepLinkTest.signUp(app, app.startToMain(), "link.click@example.com");
        assertEquals("tiktok", account.userSource);
        assertEquals("summer_in", account.adsChannel);
    }
}
