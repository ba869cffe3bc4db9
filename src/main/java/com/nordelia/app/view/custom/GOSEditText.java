/*
 * EditText that tracks its background resource name like the other views here and reports text
 * edits to one registered ActionTreeEditListener. init and setBackgroundResource fill bgResName as
 * "type/entry". onTextChanged notifies the listener only while this view has focus, passing
 * whether the edit inserted no text.
 */
package com.nordelia.app.view.custom;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.nordelia.app.R;
import com.nordelia.app.view.viewtree.actionCollect.ActionTreeEditListener;

public class GOSEditText extends AppCompatEditText {
    public static final String TAG = "GOSEditText";
    public String bgResName;

    private ActionTreeEditListener actionTreeEditListener;

    public GOSEditText(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public GOSEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GOSEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 初始化属性
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs == null) return;
        try {
            // The background is read through the TextView styleable, and the ID is copied out
            // before recycle().
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TextView);
            int bgResId = array.getResourceId(R.styleable.TextView_android_background, -1);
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

    public String getBgResName() {
        return bgResName;
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        bgResName = getGenName(resid);
    }

    /**
     * Holds a single listener: a new call replaces the previous one, and null stops notifications.
     */
    public void registerActionTreeListener(ActionTreeEditListener l) {
        this.actionTreeEditListener = l;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The null check also covers construction: TextView can report text changes from its own
        // constructor, before this subclass's field is assigned.
        if (actionTreeEditListener != null) {
            // Requiring focus means a programmatic setText on an unfocused view is not reported.
            if (isFocused()) {
                // lengthAfter counts only the text inserted by this edit, not the whole content.
                // Deleting one character passes true even if other text remains, and typing one
                // character passes false.
                actionTreeEditListener.onMyEditTextChanged(lengthAfter <= 0);
            }
        }
    }
}
