/*
 * Shows each string in the list as the text of tv_name in the upi_name_item layout, one row per
 * string, through the BaseQuickAdapter library.
 */
package com.nordelia.app.adapter.recycle;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordelia.app.R;

import java.util.List;

public class UpiNameAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public UpiNameAdapter(@Nullable List<String> data) {
        super(R.layout.upi_name_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView viewById = helper.getView(R.id.tv_name);
        viewById.setText(item);
    }
}
