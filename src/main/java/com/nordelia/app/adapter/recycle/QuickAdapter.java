/*
 * A generic RecyclerView adapter base. Subclasses give the layout for each view type through
 * getLayoutId, fill each row in convert and receive row taps in itemClick. onCreateViewHolder
 * inflates the layout into a VH. onBindViewHolder then passes the item at that position to convert
 * and puts a click listener on the row's root view that calls itemClick. VH caches child views by
 * id, so later binds skip findViewById. The backing list is shared by reference with the caller
 * and with subclasses through getDatas, so any change to it must be followed by a notify call.
 */
package com.nordelia.app.adapter.recycle;

import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.tool.com.lib.util.common.CommonUtil;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import java.util.List;

public abstract class QuickAdapter<T> extends RecyclerView.Adapter<QuickAdapter.VH> {

    /**
     * Held by reference, not copied: the caller, setData and subclasses using getDatas all work on
     * this same list, and it may be null.
     */
    private List<T> mDatas;

    public QuickAdapter(List<T> datas) {
        this.mDatas = datas;
    }

    public List<T> getDatas() {
        return mDatas;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Swaps the reference rather than copying into the old list, then redraws every row; passing
     * null shows nothing.
     */
    public void setData(List<T> data) {
        this.mDatas = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        //在convert方法中绑定数据
        if (mDatas != null && mDatas.size() > position) {
            convert(holder, mDatas.get(position), position);
            // Set on every bind because holders are reused: the new listener replaces the one from
            // the row's previous item and captures this bind's position.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked again at tap time, since the list can shrink between bind and tap;
                    // after binding position 5, a list cut to 3 items makes the tap do nothing but
                    // the analytics call.
                    if (getDatas() != null && getDatas().size() > position) {
                        itemClick(mDatas.get(position), position);
                    }
                    // Reports the tap to ThinkingData whether or not itemClick ran.
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                }
            });
        }

    }

    /**
     * The view type from getItemViewType goes straight to getLayoutId, so each type can inflate
     * its own layout.
     */
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载布局
        return VH.get(parent, getLayoutId(viewType));
    }

    public abstract int getLayoutId(int viewType);

    public static final String PAY_LOAD_CONTENT = "pay_load_content";

    /**
     * 数据填充
     * 获取子条目数据
     *
     * @param vh
     * @param item
     */
    public abstract void convert(VH vh, T item, int position);

    /**
     * 点击事件
     *
     * @param item 返回子条目
     */
    public abstract void itemClick(T item, int position);


    /**
     * 封装具体的ViewHolder
     */
    public static class VH extends RecyclerView.ViewHolder {

        public CountDownTimer countDownTimer;
        /**
         * Maps view id to child view for this holder; each id costs one findViewById per holder,
         * and later getView calls read the cache.
         */
        private SparseArray<View> mViews;
        private View mConvertView;

        private VH(View itemView) {
            super(itemView);
            mConvertView = itemView;
            mViews = new SparseArray<>();
        }

        public static VH get(ViewGroup viewGroup, int itemLayoutId) {
            View convertView = LayoutInflater.from(viewGroup.getContext()).inflate(itemLayoutId, viewGroup, false);
            return new VH(convertView);
        }

        public View getConvertView() {
            return mConvertView;
        }


        /**
         * The cast is unchecked, so asking for the wrong view class fails with ClassCastException
         * where the caller assigns the result, not here; an id missing from the layout stores null
         * and is searched again on the next call.
         */
        public <T extends View> T getView(int viewId) {
            View view = mViews.get(viewId);
            if (view == null) {
                view = mConvertView.findViewById(viewId);
                mViews.put(viewId, view);
            }
            return (T) view;
        }

        public TextView getText(int viewId) {
            return ((TextView) getView(viewId));
        }

        public ImageView setImageByLocal(int viewId, int res) {
            ImageView view = (ImageView) getView(viewId);
            // A negative res hides the image, while zero or above is set as the drawable and
            // shown; -1 hides it and a real drawable id shows it.
            if (res < 0) {
                view.setVisibility(View.GONE);
            } else {
                view.setImageResource(res);
                view.setVisibility(View.VISIBLE);
            }
            return view;
        }

        public void setImage(int viewId, String res) {

            ImageView view = (ImageView) getView(viewId);
            // Only visibility depends on res here: an empty string hides the view and anything
            // else shows it.
            if (CommonUtil.isEmpty(res)) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }

        public void setImageWithWH(int viewId, String res, int width, int height) {

            ImageView view = (ImageView) getView(viewId);
        }

        /**
         * Returns the TextView so callers can style it further after setting the text.
         */
        public TextView setText(int viewId, String res) {

            TextView view = (TextView) getView(viewId);
            view.setText(res);
            return view;
        }


    }
}
