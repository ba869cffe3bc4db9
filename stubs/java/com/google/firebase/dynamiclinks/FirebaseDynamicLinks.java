// Stand-in for Firebase Dynamic Links: resolves a dynamic link URL's "link" parameter locally.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();
    /** Play services' record of a dynamic link the user opened before installing the app, handed over once. */
    private static Uri openedBeforeInstall;

    public static void openedBeforeInstall(Uri dynamicLink) {
        openedBeforeInstall = dynamicLink;
    }

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    /** Succeeds with null when neither the intent nor an earlier click (deferred) carries a dynamic link (a URL with a "link" query parameter). */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent != null && intent.getData() != null ? intent.getData() : openedBeforeInstall;
        openedBeforeInstall = null;
        // Only a long link's "link" parameter is read here; the library also expands short links
        // through its service.
        String link = data != null && data.isHierarchical() ? data.getQueryParameter("link") : null;
        return Tasks.forResult(link != null ? new PendingDynamicLinkData(Uri.parse(link)) : null);
    }
}
