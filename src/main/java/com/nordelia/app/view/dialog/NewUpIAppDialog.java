/*
 * Lets the user pick a UPI payment app from a four-column grid, or shows a no-app panel when the
 * list is empty. The caller supplies the app list, a click callback, a parameter model and an
 * analytics prefix. showDialog builds a fresh adapter each time, caps the grid height once there
 * are more than four apps, and sends a load event listing the app names. Tapping an app passes its
 * fields to the callback without closing the dialog. The cancel button and the back key both
 * report onDialogCancel.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.entity.model.PTMInfoModel;
import com.nordelia.app.entity.model.UpiResBean;
import com.nordelia.app.util.ViewTouchUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择UPI支付应用的弹窗
 */
public class NewUpIAppDialog extends DialogNormalBase implements View.OnClickListener {

    private RecyclerView recycler_view;
    private TextView tvCancel;
    /**
     * Only stored and returned by getParamModel; nothing in this dialog reads it.
     */
    public PTMInfoModel paramModel;
    public UpiAdapter upiAdapter;
    /**
     * Created in initView; the setters clear and refill this same object, and the adapter keeps a
     * reference to it.
     */
    private ArrayList<UpiResBean> resolveInfoList;
    private UpiAppItemClickCallBack upiAppItemClickCallBack;
    private LinearLayout linear_contain;
    private LinearLayout linear_no_app;
    /**
     * Put in front of the app names in the load event.
     */
    public String buriedInfo = "";


    public NewUpIAppDialog(@NonNull Context context) {
        super(context, R.style.style_dialog);
    }

    @Override
    protected void initView() {
        recycler_view = findViewById(R.id.recycler_view);
        tvCancel = findViewById(R.id.tv_cancel);
        linear_contain = findViewById(R.id.linear_contain);
        linear_no_app = findViewById(R.id.linear_no_app);
        recycler_view.setNestedScrollingEnabled(true);
        tvCancel.setOnClickListener(this);
        // setResolveInfoList and updateResolveInfoList use this list, so they need initView to
        // have run first.
        resolveInfoList = new ArrayList<>();
        ViewTouchUtils.getInstance().setTouchEffect(tvCancel);
    }

    @Override
    protected int getLayout() {
        return R.layout.new_dialog_upi_app_layout;
    }

    public PTMInfoModel getParamModel() {
        return paramModel;
    }

    public void setUpiItemClickCallBack(UpiAppItemClickCallBack callBack) {
        upiAppItemClickCallBack = callBack;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The callback hears about cancellation before the dialog is cancelled.
        if (viewId == R.id.tv_cancel) {
            if (upiAppItemClickCallBack != null) {
                upiAppItemClickCallBack.onDialogCancel();
            }
            cancel();
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    @Override
    public void onBackPressed() {
        // Back is reported the same way as the cancel button, after the default back handling.
        super.onBackPressed();
        if (upiAppItemClickCallBack != null) {
            upiAppItemClickCallBack.onDialogCancel();
        }
    }

    //设置支付参数，请求的bean
    public void setParamModel(PTMInfoModel bean) {
        this.paramModel = bean;
    }

    public void setBuriedInfo(String buriedInfo) {
        this.buriedInfo = buriedInfo;
    }

    @Override
    public void showDialog() {
        super.showDialog();
        // Which panel is shown depends only on the list size at the moment showDialog runs.
        if (resolveInfoList.size() == 0) {
            linear_contain.setVisibility(View.GONE);
            linear_no_app.setVisibility(View.VISIBLE);
            BaseBuried.getInstance().uploadBuried("upi_app", "deposit", BaseBuried.buiriedLoadComplete, "no app");
        } else {
            linear_no_app.setVisibility(View.GONE);
            linear_contain.setVisibility(View.VISIBLE);
            // A new adapter is made on every show, sharing the dialog's list object.
            upiAdapter = new UpiAdapter(context, resolveInfoList);
            recycler_view.setLayoutManager(new GridLayoutManager(context, 4));
            recycler_view.setAdapter(upiAdapter);
            // More than four apps means more than one row of four, so the height is fixed at 190
            // dp and the grid scrolls. For example, five apps give two rows inside 190 dp, while
            // three apps wrap to one row. The cast assumes the grid's parent is a LinearLayout.
            if (resolveInfoList.size() > 4){
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) recycler_view.getLayoutParams();
                lp.height = dpToPx(190);
            }else{
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) recycler_view.getLayoutParams();
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            //加入埋点
            StringBuilder upiAppName = new StringBuilder();
            upiAppName.append(buriedInfo);
            for (UpiResBean pName : resolveInfoList) {
                upiAppName.append(pName.getDisplayName()).append(",");
            }

            BaseBuried.getInstance().uploadBuried("upi_app", "deposit", BaseBuried.buiriedLoadComplete, upiAppName.toString());
        }
    }

    /**
     * Converts dp to pixels for the current display and truncates the result. For example, 190 dp
     * at density 2.0 gives 380.
     */
    public int dpToPx(float dp) {
        Resources resources = getContext().getResources();
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                resources.getDisplayMetrics()
        );
    }

    /**
     * A null list is ignored and the old entries stay. The adapter is not refreshed here, so this
     * suits calls made before showDialog.
     */
    public void setResolveInfoList(List<UpiResBean> resInfoList) {
        if (resInfoList != null) {
            resolveInfoList.clear();
            resolveInfoList.addAll(resInfoList);
        }
    }

    /**
     * Replaces the entries and redraws the grid if showDialog has already built the adapter; null
     * is ignored.
     */
    public void updateResolveInfoList(List<UpiResBean> list) {
        if (list != null) {
            resolveInfoList.clear();
            resolveInfoList.addAll(list);
            if(upiAdapter != null)
            upiAdapter.notifyDataSetChanged();
            StringBuilder sb = new StringBuilder();
            sb.append("update app list:").append(list.toString());
        }
    }

    public class UpiAdapter extends RecyclerView.Adapter<UpiAdapter.UpiAdapterViewHolder> {

        private Context context;
        /**
         * The same list object as the dialog's, so updateResolveInfoList changes what this adapter
         * shows.
         */
        private ArrayList<UpiResBean> resolveInfoList;

        public UpiAdapter(Context context, ArrayList<UpiResBean> resolveInfoList) {
            this.context = context;
            this.resolveInfoList = resolveInfoList;
        }

        @Override
        @NonNull
        public UpiAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.new_adapter_upi_item_layout, parent, false);
            return new UpiAdapterViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull UpiAdapterViewHolder holder, int position) {
            final UpiResBean upiResBean = resolveInfoList.get(position);
            // A positive resource id is used directly; otherwise the icon is decoded from the
            // entry's Base64 string with NO_WRAP.
            int resId = upiResBean.getSourceId();
            if (resId > 0){
                holder.getIcon().setImageResource(resId);
            }else{
                byte[] decode = Base64.decode(upiResBean.getBase64Icon(), Base64.NO_WRAP);
                Bitmap decodeByteArray = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                holder.getIcon().setImageBitmap(decodeByteArray);
            }
            // Disabled apps stay clickable but are drawn at half opacity with the disabled label;
            // the flag is passed on to the callback.
            if (upiResBean.isDisable()) {
                holder.getTvDisable().setVisibility(View.VISIBLE);
                holder.getIcon().setAlpha(0.5F);
                holder.getTvTitle().setAlpha(0.5F);
            } else {
                holder.getTvDisable().setVisibility(View.GONE);
                holder.getIcon().setAlpha(1F);
                holder.getTvTitle().setAlpha(1F);
            }
            holder.getTvTitle().setText(upiResBean.getDisplayName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(upiAppItemClickCallBack != null){
                        // The first argument is the entry's getAppId value, passed in the
                        // packageName parameter.
                        upiAppItemClickCallBack.onUpiAppClick(upiResBean.getAppId(),upiResBean.getDisplayName(), upiResBean.getUpiActivityName(), upiResBean.isDisable(),upiResBean.isDefaultApp());
                    }
                    ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                }
            });
        }

        @Override
        public int getItemCount() {
            return resolveInfoList.size();
        }

        /**
         * Caches the icon, title and disabled-label views found in the item layout.
         */
        class UpiAdapterViewHolder extends RecyclerView.ViewHolder {
            private ImageView icon;
            private TextView tvTitle;
            private TextView tv_disable;

            public ImageView getIcon() {
                return icon;
            }

            public TextView getTvTitle() {
                return tvTitle;
            }

            public TextView getTvDisable() {
                return tv_disable;
            }

            public UpiAdapterViewHolder(@NonNull View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.iv_icon);
                tvTitle = itemView.findViewById(R.id.tv_title);
                tv_disable = itemView.findViewById(R.id.tv_disable);
            }
        }
    }

    public interface UpiAppItemClickCallBack {
        public void onUpiAppClick(String packageName,String disPlayName, String activityName, boolean disable, boolean isDefaultApp);

        /**
         * Called from both the cancel button and the back key.
         */
        public void onDialogCancel();
    }

}
