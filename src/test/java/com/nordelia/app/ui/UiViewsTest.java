package com.nordelia.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;

import com.nordelia.app.R;
import com.nordelia.app.util.ViewTouchUtils;
import com.nordelia.app.view.CircleBarView;
import com.nordelia.app.view.date.wheel.model.DateEntity;
import com.nordelia.app.view.date.wheel.widget.DatePicker;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSTextView;
import com.nordelia.app.view.viewtree.actionCollect.VSnapshotTools;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's own views on a screen: GOS views record their resources, touch effects press and
 * release them (alone or linked) without swallowing the click, the view-tree snapshot records
 * them, and the date wheel picker reports the picked date.
 */
@RunWith(RobolectricTestRunner.class)
public class UiViewsTest {

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 5, 5, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void screenOfGosViewsPressesClicksAndIsRecorded() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GOSLinearLayout root = new GOSLinearLayout(activity);
        root.setBackgroundResource(R.drawable.bg_edittext);
        GOSTextView submit = new GOSTextView(activity);
        submit.setId(R.id.tv_submit);
        submit.setText("Submit");
        GOSTextView backText = new GOSTextView(activity);
        backText.setText("Back");
        GOSImageView backImage = new GOSImageView(activity);
        root.addView(backImage, 40, 40);
        root.addView(backText, 100, 40);
        root.addView(submit, 100, 40);
        activity.setContentView(root);
        int[] clicks = {0, 0};
        submit.setOnClickListener(v -> clicks[0]++);
        backText.setOnClickListener(v -> clicks[1]++);
        ViewTouchUtils.getInstance().addTouchEffect(submit);
        ViewTouchUtils.getInstance().addTouchLinkEffect(backText, backImage);
        shadowOf(Looper.getMainLooper()).idle();

        touch(submit, MotionEvent.ACTION_DOWN);
        assertEquals(0.5f, submit.getAlpha(), 0.001f);
        touch(submit, MotionEvent.ACTION_UP);
        assertEquals(1f, submit.getAlpha(), 0.001f);
        assertEquals(1, clicks[0]);

        touch(backText, MotionEvent.ACTION_DOWN);
        assertEquals(0.5f, backImage.getAlpha(), 0.001f);
        touch(backText, MotionEvent.ACTION_CANCEL);
        assertEquals(1f, backImage.getAlpha(), 0.001f);

        ViewTouchUtils.getInstance().removeTouchEffect(submit);
        touch(submit, MotionEvent.ACTION_DOWN);
        assertEquals(1f, submit.getAlpha(), 0.001f);
        touch(submit, MotionEvent.ACTION_UP);
        assertEquals(2, clicks[0]);

        assertEquals("drawable/bg_edittext", root.getBgResName());
        JSONObject tree = new VSnapshotTools().captureViewHierarchy(activity, root, true, false, false).getJSONObject("v");
        assertEquals("GOSLinearLayout", tree.getString("k"));
        assertEquals("drawable/bg_edittext", tree.getString("b"));
        JSONObject submitNode = tree.getJSONArray("h").getJSONObject(2);
        assertEquals("tv_submit", submitNode.getString("z"));
        assertEquals("Submit", submitNode.getString("m"));
    }

    @Test
    public void datePickerReportsTheDateOnTheWheels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DatePicker picker = new DatePicker(activity);
        picker.getWheelLayout().setRange(DateEntity.target(2000, 1, 1), DateEntity.target(2080, 12, 31), DateEntity.target(2024, 2, 10));
        int[] picked = new int[3];
        picker.setOnDatePickedListener((year, month, day) -> {
            picked[0] = year;
            picked[1] = month;
            picked[2] = day;
        });
        picker.setTitle("Select Date");
        picker.show();
        NumberPicker dayWheel = (NumberPicker) picker.getWheelLayout().getChildAt(2);
        assertEquals(29, dayWheel.getMaxValue());
        dayWheel.setValue(29);
        View ok = ((android.view.ViewGroup) picker.getTitleView().getParent()).getChildAt(2);
        ok.performClick();
        assertEquals(2024, picked[0]);
        assertEquals(2, picked[1]);
        assertEquals(29, picked[2]);
        assertFalse(picker.isShowing());
    }

    @Test
    public void circleBarShowsClampedProgress() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CircleBarView bar = new CircleBarView(activity);
        bar.setProgressNum(75, 0);
        assertEquals(75f, bar.getProgress(), 0.001f);
        bar.setProgressNum(150, 0);
        assertEquals(100f, bar.getProgress(), 0.001f);
    }
}
