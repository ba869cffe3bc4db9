/*
 * Same image upload dialog with identical behaviour, drawn from a different layout. That layout
 * must provide every id the parent's initView looks up.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;

import com.nordelia.app.R;

public class DialogTransferImageWhite extends DialogTransferImage{

    public DialogTransferImageWhite(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_pop_img_upload_edit_white;
    }

}
