/*
 * Runs a dialog through three states chosen by setType: QR code downloading, download done with a
 * grid of UPI apps to pay with, and a prompt asking whether to download the QR code again.
 * setResolveInfoList fills the full app list, and the success state copies either all of it or its
 * first four entries into the list the grid shows, with an arrow that expands to the full list.
 * The adapter is built in showDialog around that same displayed list object, so later clear and
 * addAll calls on it become visible after notifyDataSetChanged. Taps on an app, on "download
 * again" and on "cancel" go out through UpiAppItemClickCallBack or an analytics event, and the
 * tapped app's id is kept for callers.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.entity.model.UpiResBean;
import com.nordelia.app.util.ViewTouchUtils;

import java.util.ArrayList;
import java.util.List;

public class QrCodeSaveLoadingDialog extends DialogNormalBase implements View.OnClickListener {
    public static final int IS_LOADING_QR_TYPE = 1;
    public static final int IS_LOADING_SUCCESS_TYPE = 2;

    public static final int IS_HAS_ALREADY_DOWNLOAD_TYPE = 3;
    private ImageView iv_qr_down;

    private ImageView iv_arrow_down;
    private TextView tv_loading_des, tv_select_upi_pay, tv_cancel_save_qr, tv_download_again;
    private RecyclerView recyclerView;

    private int currentType;
    private RelativeLayout relate_btn;
    /**
     * The list shown in the grid; the adapter holds this exact object, so it must be emptied and
     * refilled in place, not replaced, once showDialog has run.
     */
    private ArrayList<UpiResBean> resolveInfoList = new ArrayList<>();
    public UpiAppAdapter upiAppAdapter;
    private String G_TAG;

    /**
     * Full copy of the apps given to setResolveInfoList; only the displayed list is trimmed to
     * four.
     */
    private ArrayList<UpiResBean> sourceUpiList = new ArrayList<>();
    private UpiAppItemClickCallBack upiAppItemClickCallBack;
    /**
     * Set only when an app tile is tapped while a callback is registered, so it stays null until
     * the first such tap.
     */
    public String currentSelectedClickId;//当前点击的id

    public QrCodeSaveLoadingDialog(@NonNull Context context) {
        super(context, R.style.style_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public int dpToPx(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getContext().getResources().getDisplayMetrics());
    }


    public String getCurrentSelectedClickId() {
        return currentSelectedClickId;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_qr_code_loading_layout;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recycler_view);
        iv_qr_down = findViewById(R.id.iv_qr_down);
        iv_arrow_down = findViewById(R.id.iv_arrow_down);
        tv_loading_des = findViewById(R.id.tv_loading_des);
        tv_select_upi_pay = findViewById(R.id.tv_select_upi_pay);
        relate_btn = findViewById(R.id.relate_btn);
        tv_cancel_save_qr = findViewById(R.id.tv_cancel_save_qr);
        tv_download_again = findViewById(R.id.tv_download_again);
        // Replaces the field's list with a fresh one; this is safe only while the adapter has not
        // yet been built around the earlier object.
        resolveInfoList = new ArrayList<>();

        iv_arrow_down.setOnClickListener(this);
        tv_cancel_save_qr.setOnClickListener(this);
        tv_download_again.setOnClickListener(this);

        findViewById(R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });

        /**
         * 设置按钮缩放动画
         */
        ViewTouchUtils.getInstance().addTouchScale(iv_arrow_down);
        ViewTouchUtils.getInstance().addTouchScale(tv_cancel_save_qr);
        ViewTouchUtils.getInstance().addTouchScale(tv_download_again);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_arrow_down: {
                // Expands the grid from the first four apps to all of them and hides the arrow,
                // since there is nothing more to show.
                resolveInfoList.clear();
                resolveInfoList.addAll(sourceUpiList);
                upiAppAdapter.notifyDataSetChanged();
                iv_arrow_down.setVisibility(View.GONE);
                break;
            }
            case R.id.tv_cancel_save_qr: {
                // Cancelling the re-download goes back to the app picker state instead of closing
                // the dialog, and reports the event under the tag given with the app list.
                setType(IS_LOADING_SUCCESS_TYPE);
                BaseBuried.getInstance().uploadBuried("cancel_down_load_again", G_TAG, BaseBuried.buiriedClick);
                break;
            }

            case R.id.tv_download_again: {
                if (upiAppItemClickCallBack != null) {
                    // The dialog does not change state itself here; the caller decides what the
                    // download restarts and which type to show next.
                    upiAppItemClickCallBack.downLoadAgain();
                }
                break;
            }

        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    /**
     * A null list keeps the apps already stored, while the tag is replaced every time.
     */
    public void setResolveInfoList(List<UpiResBean> resolveInfoList, String tag) {
        if (resolveInfoList != null) {
            this.sourceUpiList.clear();
            sourceUpiList.addAll(resolveInfoList);
        }
        this.G_TAG = tag;
    }

    /**
     * 1：二维码下载中
     * 2：二维码已下载-请选择支付应用
     * 3：二维码已下载
     */
    public void setType(int type) {
        this.currentType = type;
        if (type == IS_LOADING_QR_TYPE) {
            iv_qr_down.setImageResource(R.mipmap.icon_qr_down_loading);
            tv_loading_des.setText(getContext().getResources().getString(R.string.tv_qr_down_loading));
            tv_loading_des.setTextColor(getContext().getResources().getColor(R.color.color_4E5F7C));
            tv_loading_des.setTextSize(12);
            tv_select_upi_pay.setVisibility(View.INVISIBLE);
            iv_arrow_down.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
        } else if (type == IS_HAS_ALREADY_DOWNLOAD_TYPE) {
            iv_qr_down.setImageResource(R.mipmap.icon_qr_down_loading);
            tv_loading_des.setText(getContext().getResources().getString(R.string.tv_is_download_qr_again));
            tv_loading_des.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            tv_loading_des.setTextSize(14);
            tv_select_upi_pay.setText(getContext().getResources().getString(R.string.tv_want_download_qr_again));
            tv_select_upi_pay.setVisibility(View.VISIBLE);
            relate_btn.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            iv_arrow_down.setVisibility(View.GONE);
        } else {
            iv_qr_down.setImageResource(R.mipmap.icon_qr_down_loading_success);
            tv_loading_des.setText(getContext().getResources().getString(R.string.tv_qr_down_load_success));
            tv_loading_des.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            tv_loading_des.setTextSize(12);
            tv_select_upi_pay.setText(getContext().getResources().getString(R.string.tv_select_upi_app_to_pay));
            tv_select_upi_pay.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            relate_btn.setVisibility(View.GONE);
            resolveInfoList.clear();
            // Example: with six apps the grid shows apps one to four and the arrow appears;
            // tapping it shows all six. With four or fewer every app is shown and the arrow stays
            // hidden.
            if (!sourceUpiList.isEmpty() && sourceUpiList.size() > 4) {
                //如果集合始终大于4，则取前四个，因为第一行显示四个app。超过4个则显示下拉按钮
                resolveInfoList.addAll(sourceUpiList.subList(0, 4));
                iv_arrow_down.setVisibility(View.VISIBLE);
            } else {
                iv_arrow_down.setVisibility(View.GONE);
                resolveInfoList.addAll(sourceUpiList);
            }
            // The adapter exists only after showDialog, so setType may run earlier; the list is
            // still filled and the adapter created later picks it up.
            if (upiAppAdapter != null) {
                upiAppAdapter.notifyDataSetChanged();
            }
        }
    }

    public void setUpiAppItemClickCallBack(UpiAppItemClickCallBack upiAppItemClickCallBack) {
        this.upiAppItemClickCallBack = upiAppItemClickCallBack;
    }

    @Override
    public void showDialog() {
        super.showDialog();
        upiAppAdapter = new UpiAppAdapter(this.context, resolveInfoList);
        // Four columns match the four apps shown before the list is expanded, so the collapsed
        // grid is exactly one row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(upiAppAdapter);
        //重新设置高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        // The height is changed on the current layout params object in place, so it applies from
        // the next layout pass onward.
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;

    }

    public interface UpiAppItemClickCallBack {
        void onUpiAppClick(String pkgName, String showName, ViewGroup viewGroup);

        void onDialogCancel();

        void downLoadAgain();
    }

    public class UpiAppAdapter extends RecyclerView.Adapter<UpiAppAdapter.UpiAdapterViewHolder> {

        private Context context;
        private ArrayList<UpiResBean> resolveInfoList;

        public UpiAppAdapter(Context context, ArrayList<UpiResBean> resolveInfoList) {
            this.context = context;
            this.resolveInfoList = resolveInfoList;
        }

        @Override
        public int getItemCount() {
            return resolveInfoList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull UpiAdapterViewHolder holder, int position) {
            UpiResBean upiResBean = resolveInfoList.get(position);
            /**
             * 如果有图片资源直接用
             */
            int sourceId = upiResBean.getSourceId();
            // A positive resource id wins; otherwise the icon comes from the bean's Base64 string,
            // decoded without line wrapping and then decoded into a bitmap.
            if (sourceId > 0) {
                holder.icon.setImageResource(sourceId);
            } else {
                byte[] decode = Base64.decode(upiResBean.getBase64Icon(), Base64.NO_WRAP);
                Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                holder.icon.setImageBitmap(bitmap);
            }
            holder.tvTitle.setText(upiResBean.getDisplayName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (upiAppItemClickCallBack != null) {
                        // The app id is sent as the package name, and the id is recorded only
                        // after the callback has handled the tap.
                        upiAppItemClickCallBack.onUpiAppClick(upiResBean.getAppId(), upiResBean.getDisplayName(), (ViewGroup) getWindow().getDecorView());
                        currentSelectedClickId = upiResBean.getAppId();
                    }
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                }
            });
            ViewTouchUtils.getInstance().addTouchScale(holder.itemView);
        }

        @NonNull
        @Override
        public UpiAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new UpiAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_upi_app_item_layout, parent, false));
        }

        class UpiAdapterViewHolder extends RecyclerView.ViewHolder {
            private ImageView icon;
            private TextView tvTitle;

            public UpiAdapterViewHolder(@NonNull View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.iv_icon);
                tvTitle = itemView.findViewById(R.id.tv_title);
            }
        }
    }
}
