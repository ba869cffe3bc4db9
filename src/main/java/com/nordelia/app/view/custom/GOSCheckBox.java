/*
 * CheckBox that records its background as a "type/entry" resource name. init reads
 * android:background from the inflation attributes, and setBackgroundResource updates the name on
 * each later change. The name stays null when the view is built without attributes or declares no
 * background resource.
 */
package com.nordelia.app.view.custom;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.nordelia.app.R;

public class GOSCheckBox extends AppCompatCheckBox {
    public static final String TAG = "GOSCheckBox";
    public String bgResName;

    public GOSCheckBox(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public GOSCheckBox(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GOSCheckBox(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    /**
     * 初始化属性
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs == null) return;
        try {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CheckBox);
            int bgResId = array.getResourceId(R.styleable.CheckBox_android_background, -1);
            // The ID is copied out before recycle(), since the TypedArray must not be read
            // afterwards.
            array.recycle();

            if (bgResId != -1) {
                bgResName = getGenName(bgResId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getGenName(int resourceId) {
        String genName = "";
        // -1 marks an absent attribute. An ID the resources cannot resolve, such as 0, also yields
        // "" because the thrown lookup error is swallowed.
        if (resourceId == -1) return genName;
        try {
            Resources resources = getResources();
            if (resources == null) return genName;
            String entryName = resources.getResourceEntryName(resourceId);
            String typeName = resources.getResourceTypeName(resourceId);
            genName = typeName + "/" + entryName;
        } catch (Exception e) {
        }
        return genName;
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        // Recomputed after super, so setBackgroundResource(0), which removes the background,
        // leaves "".
        bgResName = getGenName(resid);
    }

    public String getBgResName() {
        return bgResName;
    }

}
