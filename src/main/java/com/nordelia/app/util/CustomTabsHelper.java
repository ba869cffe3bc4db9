package com.nordelia.app.util;

import android.content.Context;

import androidx.browser.customtabs.CustomTabsClient;

public class CustomTabsHelper {

    /**
     * Package of the browser to bind for Custom Tabs: the default browser when it supports them,
     * otherwise another one that does; null when none does.
     */
    public static String getPackageNameToUse(Context context) {
        return CustomTabsClient.getPackageName(context, null);
    }
}
