/*
 * TabLayout that holds a login-status listener and passes tab listeners to TabLayout unchanged.
 */
package com.nordelia.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;

public class MyTabLayout extends TabLayout {

    private LoginStatusListener loginStatusListener;

    public interface TabSelectedListener{

    }

    public interface LoginStatusListener{
        void isLogin();
        void isLogout();
    }

    public void setLoginStatusListener(LoginStatusListener loginStatusListener) {
        this.loginStatusListener = loginStatusListener;
    }

    public MyTabLayout(Context context) {
        super(context);
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addOnTabSelectedListener(@NonNull TabLayout.BaseOnTabSelectedListener listener) {
        super.addOnTabSelectedListener(listener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true for every event, including the first down, means child tab views never
        // receive touches and the layout's own onTouchEvent handles the whole gesture.
        return true;
    }
}
