/*
 * Keeps the last name, value and icon, and passes all three to setData whenever any one changes,
 * so the two setters may be called in either order.
 */
package com.nordelia.app.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Withdrawal confirmation row: a name, its value and, once set, an icon before the value.
 */
public class WithDrawalInfoItemView extends WithdrawInfoView {
    private String name = "";
    private String value = "";
    /**
     * Stays -1 until setValueImage is called, and is passed to setData unchanged.
     */
    private int icon = -1;

    public WithDrawalInfoItemView(Context context) {
        super(context);
    }

    public WithDrawalInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBankInfo(String name, Object value) {
        this.name = name;
        // Null becomes an empty string; any other object is shown through String.valueOf, e.g.
        // 12.5 becomes "12.5".
        this.value = value == null ? "" : String.valueOf(value);
        setData(this.name, this.value, icon);
    }

    public void setValueImage(int icon) {
        this.icon = icon;
        setData(name, value, icon);
    }
}
