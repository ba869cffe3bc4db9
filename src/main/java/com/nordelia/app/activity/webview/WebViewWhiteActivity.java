/*
 * Runs the common web screen with its own layout and a page background that is white whatever the
 * theme.
 */
package com.nordelia.app.activity.webview;

import com.nordelia.app.R;

public class WebViewWhiteActivity extends WebViewCommonActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_webview_white;
    }

    @Override
    public int getColorByTheme() {
        return R.color.white;
    }

}
