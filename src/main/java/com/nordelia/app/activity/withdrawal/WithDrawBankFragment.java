/*
 * Packs an edit-info string and a dialog flag into the fragment's arguments under the keys
 * withDrawInfo and isShowDialog, then names its layout. Nothing in this class reads those keys
 * back.
 */
package com.nordelia.app.activity.withdrawal;

import android.os.Bundle;

import com.nordelia.app.R;
import com.nordelia.app.fragment.base.NBaseFragment;

public class WithDrawBankFragment extends NBaseFragment {

    /**
     * Values passed through setArguments survive the fragment being recreated; plain constructor
     * fields would not.
     */
    public static WithDrawBankFragment newInstance(String initEditInfo, boolean isShowDialog) {
        Bundle bundle = new Bundle();
        bundle.putString("withDrawInfo", initEditInfo);
        bundle.putBoolean("isShowDialog", isShowDialog);
        WithDrawBankFragment fragment = new WithDrawBankFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_with_draw_bank_layout;
    }
}
