/*
 * Contract of four host callbacks: two view changes, a float getter and a root view.
 */
package com.nordelia.app.fragment.B;

import android.view.View;

public interface IMainCall {
    void changeLand();

    void changeToTrade();

    float getRollX();

    View getRootView();
}
