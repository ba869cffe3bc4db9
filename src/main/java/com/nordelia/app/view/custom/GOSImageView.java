/*
 * init reads android:src and android:background at inflation. The setters that take a resource ID
 * refresh the matching name through getGenName, which yields "type/entry" or "".
 * setImageDrawable(int, Drawable) lets a caller pass the ID along with a drawable, since a
 * Drawable alone carries no resource name. setImaResName and setBgResName overwrite the names
 * directly.
 */
package com.nordelia.app.view.custom;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.nordelia.app.R;

/**
 * 自定义ImageView，记录背景和图片的资源名称
 */
public class GOSImageView extends AppCompatImageView {
    public static final String TAG = "MImageView";
    public String bgResName;
    public String imaResName;

    public GOSImageView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public GOSImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GOSImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private String getGenName(int resid) {
        String genName = "";
        // -1 returns "" at once. An ID the resources cannot resolve, such as 0, also ends as ""
        // through the swallowed exception.
        if (resid == -1) return genName;
        try {
            Resources resources = getResources();
            if (resources == null) return genName;
            String entryName = resources.getResourceEntryName(resid);
            String typeName = resources.getResourceTypeName(resid);
            genName = typeName + "/" + entryName;
        } catch (Exception e) {
        }
        return genName;
    }


    /**
     * 初始化属性
     */
    private void init(Context context, AttributeSet attrs) {
        // Without attributes both names stay null.
        if (attrs == null) return;
        try {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ImageView);
            int imaResId = array.getResourceId(R.styleable.ImageView_android_src, -1);
            int bgResId = array.getResourceId(R.styleable.ImageView_android_background, -1);
            array.recycle();

            if (imaResId != -1) {
                imaResName = getGenName(imaResId);
            }
            if (bgResId != -1) {
                bgResName = getGenName(bgResId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setImageResource(int resid) {

        super.setImageResource(resid);
        // Set after super, so setImageResource(0), which clears the image, stores "".
        imaResName = getGenName(resid);
    }

    /**
     * This overload does not override ImageView.setImageDrawable(Drawable). The name comes only
     * from pic, so passing -1 records "" whatever the drawable is.
     */
    public void setImageDrawable(int pic, @Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        imaResName = getGenName(pic);
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        // Recomputed after the background is applied, with 0 giving "".
        bgResName = getGenName(resid);
    }

    public String getBgResName() {
        return bgResName;
    }

    public String getImaResName() {
        return imaResName;
    }

    public void setImaResName(String imaResName) {
        this.imaResName = imaResName;
    }

    public void setBgResName(String bgResName) {
        this.bgResName = bgResName;
    }

}
