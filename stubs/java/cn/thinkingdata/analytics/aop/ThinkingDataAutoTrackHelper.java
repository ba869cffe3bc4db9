// Stand-in for ThinkingData analytics SDK: click auto-track hooks its build plugin injects (ignored).
package cn.thinkingdata.analytics.aop;

import android.view.View;

public class ThinkingDataAutoTrackHelper {

    public static void trackViewOnClick(View view) {
    }

    public static void trackViewOnClick(View view, String name) {
    }

    public static void trackTabLayoutSelected(Object listener, Object tab) {
    }

    public static void trackRadioGroup(View group, int checkedId, String name) {
    }

    public static void trackListView(View parent, View view, int position) {
    }
}
