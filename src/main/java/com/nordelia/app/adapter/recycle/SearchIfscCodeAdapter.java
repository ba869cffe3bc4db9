/*
 * Lists IFSC lookup entries by one chosen field (bank, state, city or branch) and filters them by
 * a search key. currentList keeps a snapshot that searches filter from, while the adapter's own
 * list, shared with QuickAdapter, is emptied and refilled with the matches. Callers pick the field
 * with notifyDataByType before searching or showing names. Until then currentType is 0, which
 * matches no constant, so rows show an empty name. Row taps go to OnItemClickListener.
 */
package com.nordelia.app.adapter.recycle;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.nordelia.app.R;
import com.nordelia.app.entity.IFSCCodeBean;

import java.util.ArrayList;
import java.util.List;

public class SearchIfscCodeAdapter extends QuickAdapter<IFSCCodeBean> {

    public static final int BANK_NAME = 1;
    public static final int BANK_STATE = 2;
    public static final int BANK_CITY = 3;
    public static final int BANK_BRANCH = 4;

    private int currentType;
    /**
     * Filled at construction and by notifyDataByType, so successive searches filter this snapshot
     * and not each other's results.
     */
    private List<IFSCCodeBean> currentList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public SearchIfscCodeAdapter(@Nullable List<IFSCCodeBean> data) {
        super(data);
        if (data != null) {
            currentList.addAll(data);
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_search_ifsc_code_layout;
    }

    public void notifyDataByType(int type) {
        currentType = type;
        currentList.clear();
        // Snapshots the adapter's list as it is now; if a search has already narrowed it, the
        // snapshot is the narrowed list.
        currentList.addAll(getDatas());
        notifyDataSetChanged();
    }

    public void searchAdapter(String key) {
        List<IFSCCodeBean> newList = new ArrayList<>();
        for (IFSCCodeBean bean : currentList) {
            String str = "";
            if (currentType == BANK_NAME) {
                str = bean.getBank();
            } else if (currentType == BANK_BRANCH) {
                str = bean.getBranch();
            } else if (currentType == BANK_STATE) {
                str = bean.getState();
            } else if (currentType == BANK_CITY) {
                str = bean.getCity();
            }

            // Matching ignores case and finds the key anywhere in the field: with BANK_NAME and
            // key "sbi", a bank named "SBI Main" is kept. An empty or null key keeps every row.
            if (TextUtils.isEmpty(key) || str.toUpperCase().contains(key.toUpperCase())) {
                newList.add(bean);
            }
        }

        // Changes the list in place, so it must be mutable, and it is the caller's list too.
        getDatas().clear();
        getDatas().addAll(newList);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void convert(VH vh, IFSCCodeBean item, int position) {
        String str = "";
        if (currentType == BANK_NAME) {
            str = item.getBank();
        } else if (currentType == BANK_BRANCH) {
            str = item.getBranch();
        } else if (currentType == BANK_STATE) {
            str = item.getState();
        } else if (currentType == BANK_CITY) {
            str = item.getCity();
        }

        // Shows the same field that searchAdapter matches on, chosen by currentType.
        vh.setText(R.id.tv_name, str);
    }

    @Override
    public void itemClick(IFSCCodeBean item, int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(item, position);
        }
    }


    public interface OnItemClickListener {

        void onItemClick(IFSCCodeBean bean, int position);

    }
}
