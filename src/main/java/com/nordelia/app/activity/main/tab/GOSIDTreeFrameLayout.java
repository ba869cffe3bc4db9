/*
 * Frame layout that passes touch-driven tree updates on to the tree fragments registered with it.
 * It keeps one slot for each supported fragment type, and both slots can be filled at the same
 * time. setViewTreeFragment fills the slot that matches the fragment's type, and
 * clearViewTreeFragment empties both. updateTreeViewByTouchEvent calls every registered fragment
 * in turn.
 */
package com.nordelia.app.activity.main.tab;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.nordelia.app.activity.base.TabLandTreeBaseFragment;
import com.nordelia.app.fragment.B.BaseDealTreeCNFragment;
import com.nordelia.app.view.custom.GOSIDTreeBaseFrameLayout;

public class GOSIDTreeFrameLayout extends GOSIDTreeBaseFrameLayout {


    private TabLandTreeBaseFragment viewTreeFragment;
    private BaseDealTreeCNFragment viewCNTreeFragment;

    public GOSIDTreeFrameLayout(@NonNull Context context) {
        super(context);
    }

    public GOSIDTreeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GOSIDTreeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Empties both slots, so later touch updates reach no fragment until one is registered again.
     */
    public void clearViewTreeFragment() {
        this.viewTreeFragment = null;
        this.viewCNTreeFragment = null;
    }


    /**
     * A fragment of neither type is ignored. Registering one type leaves the other slot as it was.
     */
    public void setViewTreeFragment(Fragment viewTreeFragment) {
        if (viewTreeFragment instanceof TabLandTreeBaseFragment) {
            this.viewTreeFragment = (TabLandTreeBaseFragment) viewTreeFragment;
        } else if (viewTreeFragment instanceof BaseDealTreeCNFragment) {
            this.viewCNTreeFragment = (BaseDealTreeCNFragment) viewTreeFragment;
        }
    }

    /**
     * Exceptions from either fragment are caught and printed. An exception from the first fragment
     * also skips the call to the second.
     */
    @Override
    public void updateTreeViewByTouchEvent() {
        try {
            if (viewTreeFragment != null) {
                viewTreeFragment.updateTreeViewByTouchEvent();
            }
            if (viewCNTreeFragment != null) {
                viewCNTreeFragment.updateTreeViewByTouchEvent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
