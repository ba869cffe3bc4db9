/*
 * Hooks that BaseNewActivity.baseInit calls in declaration order, from intent data to network
 * requests.
 */
package com.nordelia.app.activity.base;

import android.os.Bundle;

public interface BaseView {
    void getIntentData();

    int getLayoutId();

    void initView(Bundle savedInstanceState);

    void initViewData();

    void initViewListener();

    void initNetRequest();
}
