/*
 * Checks push handling end to end. A token refresh and an incoming message are fed to
 * MyFirebaseMessagingService as start commands, the posted notification is read from Robolectric's
 * NotificationManager shadow, and its tap intent is run through NotificationReceiver. Two more
 * tests replay a background tap as a launcher intent to StartBeforeActivity: once with the main
 * screen still running, once after every screen has been cleared. There the extras carry only a
 * direction and a message id, so the text the inbox shows can only come from the message put on
 * the server with notify.
 */
package com.nordelia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.nordelia.app.AppDriver;
import com.nordelia.app.activity.receiver.MyFirebaseMessagingService;
import com.nordelia.app.activity.receiver.NotificationReceiver;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.other.FeedbackActivity;
import com.nordelia.app.activity.other.NotificationsActivity;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.application.StartBeforeActivity;
import com.nordelia.app.user.UserManager;
import com.nordelia.stub.Api;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push messages: a new token reaches the server; a push shows a notification whose tap opens its screen, in the foreground or through the launcher. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void pushShowsNotificationWhoseTapOpensItsScreenAndTokenReachesServer() throws Exception {
        AppDriver app = new AppDriver();
        app.startToMain();
        // The demo account the start logged into is looked up on the server by the user id the app
        // holds, parsed from its string form.
        Api.Account demo = AppDriver.server.api.accounts.get(Long.parseLong(UserManager.getInstance().getUserEntity().getUserId()));
        // The action names from FirebaseMessagingService mark the first intent as a token refresh
        // and the second as a message. Each start command gets its own start id, 1 and then 2.
        Robolectric.buildService(MyFirebaseMessagingService.class, new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN)
                .putExtra("token", "fcm-token-1")).create().startCommand(0, 1);
        // The token reaches the server asynchronously, so the field on the server account is
        // polled.
        assertTrue("the new token reaches the server", app.runUntil(() -> "fcm-token-1".equals(demo.pushToken), 10000));

        Robolectric.buildService(MyFirebaseMessagingService.class, new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("gcm.notification.title", "Feedback answered").putExtra("gcm.notification.body", "We replied to your ticket.")
                .putExtra("direction", "toFeedbackList").putExtra("msgId", "m1")).create().startCommand(0, 2);
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Exactly one notification must be posted: the token step posts none and the message posts
        // one.
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Feedback answered", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("We replied to your ticket.", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
        // The tap: Android delivers the notification's broadcast to the receiver it names.
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        // Checking the target class makes the direct onReceive call below the same handler the
        // system would pick.
        assertEquals(NotificationReceiver.class.getName(), tap.getComponent().getClassName());
        new NotificationReceiver().onReceive(RuntimeEnvironment.getApplication(), tap);
        assertTrue("the tap opens the feedback screen", app.runUntil(() -> app.current() instanceof FeedbackActivity, 10000));
    }

    @Test
    public void pushTappedWhileInTheBackgroundOpensItsScreenThroughTheLauncher() throws Exception {
        AppDriver app = new AppDriver();
        app.startToMain();
        long userId = Long.parseLong(UserManager.getInstance().getUserEntity().getUserId());
        AppDriver.server.api.notify(userId, "Bonus credited", "Your bonus is on your account.");
        // The system's tap on a push shown while the app is in the background: the launcher screen with the push's data as extras.
        StartBeforeActivity tap = app.launch(StartBeforeActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), StartBeforeActivity.class).putExtra("direction", "jump").putExtra("msgId", "m2"));
        // Both parts are re-evaluated on each poll. The inbox must exist, and its window must
        // already show the server's title, which can arrive after the screen opens.
        boolean opened = app.runUntil(() -> app.find(NotificationsActivity.class) != null
                && AppDriver.texts(app.find(NotificationsActivity.class).getWindow().getDecorView()).contains("Bonus credited"), 15000);
        // app.screens is added to the failure message so a wrong screen sequence is visible.
        assertTrue("the inbox opens with the server's message, not " + app.screens, opened);
        // The launcher screen must finish while the existing main screen stays alive. That shows
        // the inbox opened over it rather than through a new start.
        assertTrue("over the running main screen, not a restart", tap.isFinishing() && !app.find(NewMainActivity.class).isFinishing());
        // The account is looked up again by id. Opening the message must make the server record it
        // in readNotes.
        assertTrue("the server marks the message read", app.runUntil(() -> !AppDriver.server.api.accounts.get(userId).readNotes.isEmpty(), 10000));
    }

    @Test
    public void pushTappedAfterTheAppWasClosedOpensItsScreenAfterTheStartsChecks() throws Exception {
        AppDriver app = new AppDriver();
        app.startToMain();
        long userId = Long.parseLong(UserManager.getInstance().getUserEntity().getUserId());
        AppDriver.server.api.notify(userId, "Deposit received", "Your deposit is on your account.");
        MyApplication.activityStack.clear(); // the system has ended the app: none of its screens is left
        // app.screens is emptied too, so before below is 0 for this launch.
        app.screens.clear();
        int before = app.screens.size();
        app.launch(StartBeforeActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), StartBeforeActivity.class).putExtra("direction", "jump").putExtra("msgId", "m3"));
        // Three things must hold together. The inbox is current; main sits directly under it,
        // second to last in app.screens; and more than before + 2, so at least three, screens were
        // opened since the clear, e.g. launcher, main, inbox. This shows a full start ran before
        // the inbox, and the 30 s bound leaves room for it.
        assertTrue("the app starts anew, then the inbox opens with the server's message", app.runUntil(() -> app.current() instanceof NotificationsActivity
                && app.find(NewMainActivity.class) == app.screens.get(app.screens.size() - 2) && app.screens.size() > before + 2
                && AppDriver.texts(app.current().getWindow().getDecorView()).contains("Deposit received"), 30000));
    }
}
