/*
 * Lists the UPI apps carried by a deposit model and routes a tap to the host. updateData copies
 * the model's list into upiAppList, builds a QuickAdapter over it and attaches it with a
 * LinearLayoutManager. Each row shows an icon and a name, plus a scan badge when the item's mode
 * is "scan". Tapping a "scan" item asks the host to show a QR code, any other item asks it to open
 * the app, and taps that ButtonUtils flags as rapid are ignored.
 */
package com.nordelia.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordelia.app.R;
import com.nordelia.app.adapter.recycle.QuickAdapter;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.model.PTMInfoModel;
import com.nordelia.app.entity.model.UpiResBean;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.ViewTouchUtils;
import com.nordelia.app.view.custom.GOSLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class DepositThirdUpiAppView extends GOSLinearLayout {

    private OnDepositThirdUpiClick onDepositThirdUpiClick;
    /**
     * List the adapter reads; it is cleared and refilled on each bind, so repeated calls replace
     * the items rather than append them.
     */
    private List<UpiResBean> upiAppList = new ArrayList<>();
    private RecyclerView rlv_upi_app_list;
    private String G_TAG;
    private QuickAdapter<UpiResBean> upiAppAdapter;
    private LinearLayout layoutOr;
    private TextView tv_upi_title;

    public DepositThirdUpiAppView(Context context) {
        this(context, null);
    }

    public DepositThirdUpiAppView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_deposit_third_upi_view, this, true);
        rlv_upi_app_list = view.findViewById(R.id.rlv_upi_app_list);
        layoutOr = view.findViewById(R.id.layout_or);
        tv_upi_title = view.findViewById(R.id.tv_upi_title);

    }


    /**
     * Builds a new adapter and layout manager on every call, replacing whatever was attached
     * before; upiAppList is refilled first so the new adapter sees only the current items.
     */
    public void initUpiAppAdapter(PTMInfoModel model) {

        upiAppList.clear();
        upiAppList.addAll(model.getUpiList());
        this.upiAppAdapter = new QuickAdapter<UpiResBean>(upiAppList) {

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.payment_upi_app_item;
            }

            @Override
            public void convert(VH holder, UpiResBean item, int position) {

                // Press and touch effects are applied at bind time, each time a row is bound.
                ViewTouchUtils.getInstance().addPressEffect(holder.itemView);
                ViewTouchUtils.getInstance().addTouchEffect(holder.itemView);
                ImageView iv_app_icon = holder.getView(R.id.iv_app_icon);
                TextView tv_app_name = holder.getView(R.id.tv_app_name);
                ImageView iv_scan_qr = holder.getView(R.id.iv_scan_qr);
                iv_app_icon.setImageResource(item.getUpiIcon());
                tv_app_name.setText(item.getShowName());
                String mode = item.getMode();
                // "scan".equals is null-safe, so a null mode counts as non-scan and hides the
                // badge.
                if("scan".equals(mode)){
                    iv_scan_qr.setVisibility(VISIBLE);
                }else {
                    iv_scan_qr.setVisibility(GONE);
                }

            }

            @Override
            public void itemClick(UpiResBean item, int position) {
                // The tap is ignored whenever ButtonUtils.isRapidClick reports a rapid click.
                if(ButtonUtils.isRapidClick()){
                    return;
                }

                if(onDepositThirdUpiClick != null){
                    String mode = item.getMode();
                    // The same mode test as the badge picks the route, so rows showing the badge
                    // are exactly those that call showQrCode.
                    if("scan".equals(mode)){
                        onDepositThirdUpiClick.showQrCode(item);

                    }else {
                        onDepositThirdUpiClick.onBrowserOpenUpi(item);
                    }
                }
            }
        };
        // A LinearLayoutManager built from a context alone lays the rows out vertically.
        rlv_upi_app_list.setLayoutManager(new LinearLayoutManager(this.getContext()));
        rlv_upi_app_list.setAdapter(upiAppAdapter);
    }

    public void initUpiAppListView(PTMInfoModel model) {
        this.initUpiAppAdapter(model);
    }

    public void setOnDepositThirdUpiClick(OnDepositThirdUpiClick onDepositThirdUpiClick) {
        this.onDepositThirdUpiClick = onDepositThirdUpiClick;
    }

    //UPI选择
    public interface OnDepositThirdUpiClick{
        /**
         * Tapped non-scan items arrive at onBrowserOpenUpi and scan items at showQrCode.
         */
        void onBrowserOpenUpi(UpiResBean item);
        void showQrCode(UpiResBean item);
        void showQrCodeVersion2(UpiResBean item);
    }

    /**
     * Titles the section with position plus one and hides the divider only at position 0; position
     * 0 gives "1" with no divider, position 3 gives "4" with the divider shown.
     */
    public void showOrLayout(int position) {
        if(tv_upi_title != null){
            tv_upi_title.setText(
                    String.format(
                            MyApplication.getInstance().getResources().getString(R.string.tv_pay_with_upi_apps),
                            (position+1)+""
                    )
            );
        }
        if(position == 0){
            if(layoutOr != null){
                layoutOr.setVisibility(View.GONE);
            }
        }else{
            if(layoutOr != null){
                layoutOr.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Binds the list first, then stores the tag.
     */
    public void updateData(PTMInfoModel ptmInfoModel,String TAG) {
        this.initUpiAppListView(ptmInfoModel);
        this.G_TAG = TAG;
    }
}
