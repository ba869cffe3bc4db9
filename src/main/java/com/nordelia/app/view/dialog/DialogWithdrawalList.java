/*
 * Lets the user choose between cancelling pending withdrawal orders and continuing. notifyList
 * loads orders into dataList and refreshes the description text with the summed amounts and fees
 * of the selected orders. Tapping a row toggles its selection, but the last selected row cannot be
 * deselected. The cancel option (image, title or description) and the continue option set
 * currentSelectItem and show or hide the list. The confirm button wired by
 * initListener(IDialogCall) reports that choice, and getSelectItems returns the chosen order
 * numbers.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.adapter.recycle.QuickAdapter;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.model.OrderCancelBean;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.ViewTouchUtils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class DialogWithdrawalList extends DialogNormalBase implements View.OnClickListener {

    private RecyclerView recyclerWithdrawal;
    private TextView tvCancelTitle;
    private TextView tvCancelDes;
    private TextView tvCancelWithdrawal;
    private LinearLayout layoutContinue;
    private ImageView imgCancel;
    private ImageView imgContinue;
    private QuickAdapter<OrderCancelBean> quickAdapter;
    private List<OrderCancelBean> dataList;
    /**
     * Cached in initView and fetched again in convert if it is still empty.
     */
    private String currency;
    private static final int CONTINUE_ITEM = 1;
    private static final int CANCEL_ITEM = 2;
    /**
     * Starts on the cancel option, matching notifyList, which re-selects cancel each time it runs.
     */
    private int currentSelectItem = CANCEL_ITEM;
    private ImageView iv_cancel;
    private LinearLayout layoutParent;
    private LinearLayout layoutList;
    private RelativeLayout layoutLoading;
    private LottieAnimationView loadingView;

    /**
     * Unlike the update dialog, this one closes on back press or an outside touch.
     */
    public DialogWithdrawalList(Context context) {
        super(context, R.style.style_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_withdrawal_list;
    }

    @Override
    protected void initView() {
        // Without a context no views are bound; notifyList and refreshHeadInfo also check context
        // before touching the views.
        if (context == null) {
            return;
        }
        layoutParent = findViewById(R.id.layout_parent);
        currency = CountryFormatUtils.getInstance().getCurrencySymbol();
        recyclerWithdrawal = findViewById(R.id.recycle_withdrawal);
        tvCancelDes = findViewById(R.id.tv_cancel_des);
        tvCancelWithdrawal = findViewById(R.id.tv_cancel_withdrawal);
        tvCancelTitle = findViewById(R.id.tv_cancel_title);
        layoutContinue = findViewById(R.id.layout_continue);
        imgCancel = findViewById(R.id.img_cancel);
        imgContinue = findViewById(R.id.img_continue);
        iv_cancel = findViewById(R.id.iv_cancel);
        layoutLoading = findViewById(R.id.layout_loading);
        loadingView = findViewById(R.id.view_lottie_loading);
        layoutList = findViewById(R.id.layout_list);
        // notifyList clears and refills this list in place rather than assigning a new one, then
        // calls notifyDataSetChanged on the adapter.
        dataList = new ArrayList<OrderCancelBean>();
        quickAdapter = new QuickAdapter<OrderCancelBean>(dataList) {
            @Override
            public int getLayoutId(int position) {
                return R.layout.dialog_withdrawal_item;
            }

            @Override
            public void convert(VH holder, OrderCancelBean entity, int position) {
                if (entity == null) {
                    return;
                }
                String orderNo = entity.getOrderNo();
                String amount = entity.getAmount();
                String serviceFee = entity.getServiceFee();
                boolean select = entity.isSelect();

                if (TextUtils.isEmpty(currency)) {
                    currency = CountryFormatUtils.getInstance().getCurrencySymbol();
                }
                if (!TextUtils.isEmpty(orderNo)) {
                    holder.setText(R.id.tv_order_id, (position + 1) + "");
                }
                if (!TextUtils.isEmpty(amount)) {
                    holder.setText(R.id.tv_amount, currency + amount);
                }
                if (!TextUtils.isEmpty(serviceFee)) {
                    holder.setText(R.id.tv_fee, currency + serviceFee);
                }
                View viewLine = holder.getView(R.id.view_line);
                // Hides the divider under the last row only.
                if (position == dataList.size() - 1) {
                    viewLine.setVisibility(View.INVISIBLE);
                } else {
                    viewLine.setVisibility(View.VISIBLE);
                }
                if (select) {
                    holder.setImageByLocal(R.id.img_icon, R.mipmap.icon_dialog_list_item_select);
                } else {
                    holder.setImageByLocal(R.id.img_icon, R.mipmap.icon_dialog_list_item_unselect);
                }
            }

            @Override
            public void itemClick(OrderCancelBean entity, int position) {
                if (entity == null) {
                    return;
                }
                boolean select = entity.isSelect();
                if (select) {
                    if (canUnSelectItem()) {
                        entity.setSelect(!entity.isSelect());
                        notifyDataSetChanged();
                        refreshHeadInfo(dataList);
                    }
                } else {
                    entity.setSelect(true);
                    refreshHeadInfo(dataList);
                    notifyDataSetChanged();
                }
            }
        };
        recyclerWithdrawal.setLayoutManager(new LinearLayoutManager(context));
        recyclerWithdrawal.setAdapter(quickAdapter);
        initListener();
    }

    /**
     * Returns true as soon as a second selected row is found. It returns false for zero or one
     * selected rows.
     */
    private boolean canUnSelectItem() {
        int selectCount = 0;
        for (OrderCancelBean entity : dataList) {
            if (entity.isSelect()) {
                selectCount++;
                if (selectCount > 1) {
                    return true;
                }
            }
        }
        return selectCount > 1;
    }

    /**
     * Tapping the parent layout or the close icon cancels the dialog. The cancel-option views
     * route through onClick(View) on this class.
     */
    private void initListener() {
        layoutParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
            }
        });
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
            }
        });

        layoutContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentSelectItem = CONTINUE_ITEM;
                refreshItemView();
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
            }
        });
        tvCancelTitle.setOnClickListener(this);
        tvCancelDes.setOnClickListener(this);
        imgCancel.setOnClickListener(this);
        ViewTouchUtils.getInstance().addTouchEffects(iv_cancel, layoutContinue, imgCancel, tvCancelWithdrawal);
    }

    /**
     * Collects the non-empty order numbers of selected rows in list order into a new list; it is
     * empty if none are selected.
     */
    public List<String> getSelectItems() {
        List<String> selectNo = new ArrayList<>();
        for (OrderCancelBean entity : dataList) {
            boolean select = entity.isSelect();
            if (select) {
                String orderNo = entity.getOrderNo();
                if (!TextUtils.isEmpty(orderNo)) {
                    selectNo.add(orderNo);
                }
            }
        }
        return selectNo;
    }

    /**
     * Every call re-selects the cancel option and shows the list, even when list is null. A null
     * list leaves the previous rows and totals untouched.
     */
    public void notifyList(List<OrderCancelBean> list) {
        if (context == null) {
            return;
        }
        if (layoutList != null) {
            layoutList.setVisibility(View.VISIBLE);
        }
        if (imgCancel != null) {
            currentSelectItem = CANCEL_ITEM;
            imgCancel.setSelected(true);
        }
        if (list == null) {
            return;
        }
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        dataList.clear();
        dataList.addAll(list);
        quickAdapter.notifyDataSetChanged();
        // At this point list and dataList hold the same entries, so the totals match the rows
        // shown.
        refreshHeadInfo(list);
    }

    /**
     * Sums selected entries with BigDecimal so decimal strings add exactly: "10.10" plus "0.20"
     * gives "10.30". The amount is added before the fee is parsed, so a bad fee still counts that
     * entry's amount, while a bad amount skips its fee. Parse errors go to firebaseCrashlytics.
     * With nothing selected both totals print as "0".
     */
    private void refreshHeadInfo(List<OrderCancelBean> list) {
        BigDecimal totalDecimal = new BigDecimal(BigInteger.ZERO);
        BigDecimal feeDecimal = new BigDecimal(BigInteger.ZERO);
        for (OrderCancelBean entity : list) {
            if (entity == null) {
                continue;
            }
            if (!entity.isSelect()) {
                continue;
            }
            String amount = entity.getAmount();
            String serviceFee = entity.getServiceFee();
            try {
                if (!TextUtils.isEmpty(amount)) {
                    totalDecimal = totalDecimal.add(new BigDecimal(amount));
                }
                if (!TextUtils.isEmpty(serviceFee)) {
                    feeDecimal = feeDecimal.add(new BigDecimal(serviceFee));
                }
            } catch (Exception e) {
                firebaseCrashlytics(e);
            }
        }
        String totalAmount = totalDecimal.toString();
        String feeAmount = feeDecimal.toString();
        if (context == null) return;
        if (tvCancelDes != null) {
            String string = MyApplication.getInstance().getResources().getString(R.string.tv_no_payment_required);
            // The resource string receives the currency-prefixed total and then the
            // currency-prefixed fee as its two format arguments.
            String format = String.format(string, currency + totalAmount, currency + feeAmount);
            tvCancelDes.setText(format);
        }
    }

    /**
     * If Crashlytics itself throws, a "firebaseAppFail" buried event is uploaded instead.
     */
    private void firebaseCrashlytics(Exception e){
        try {
            // 使用FirebaseCrashlytics 上传异常信息
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (Exception firebaseException){
            BaseBuried.getInstance().uploadBuried("firebaseAppFail",
                    "main", BaseBuried.buiriedResponse);
        }
    }

    /**
     * cancelLoading runs here, when a listener is registered, not when the dialog is dismissed.
     */
    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        cancelLoading();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the three cancel-option views are registered here; any other id is just tracked.
        if (id == R.id.img_cancel || id == R.id.tv_cancel_des || id == R.id.tv_cancel_title) {
            currentSelectItem = CANCEL_ITEM;
            refreshItemView();
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    /**
     * Clears both option images and then selects one, so exactly one shows as selected. The order
     * list is visible only for the cancel option.
     */
    private void refreshItemView() {
        imgCancel.setSelected(false);
        imgContinue.setSelected(false);

        if (CONTINUE_ITEM == currentSelectItem) {
            imgContinue.setSelected(true);
            if (layoutList != null) {
                layoutList.setVisibility(View.GONE);
            }
        } else {
            imgCancel.setSelected(true);
            if (layoutList != null) {
                layoutList.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showLoading() {
        if (layoutLoading != null) {
            layoutLoading.setVisibility(View.VISIBLE);
            if (loadingView != null) {
                loadingView.playAnimation();
            }
        }
    }

    /**
     * cancelAnimation stops the Lottie playback, and clearAnimation clears any view animation on
     * it.
     */
    public void cancelLoading() {
        if (layoutLoading != null) {
            layoutLoading.setVisibility(View.GONE);
            if (loadingView != null) {
                loadingView.cancelAnimation();
                loadingView.clearAnimation();
            }
        }
    }

    /**
     * Overloads the private initListener(). If initView has not bound tvCancelWithdrawal yet, this
     * silently does nothing. The button reads currentSelectItem at click time: continue calls
     * sureClick with an empty string, and cancel calls cancelClick.
     */
    public void initListener(final IDialogCall iDialogCall) {
        if (tvCancelWithdrawal != null) {
            tvCancelWithdrawal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (CONTINUE_ITEM == currentSelectItem) {
                        if (iDialogCall != null) {
                            iDialogCall.sureClick("");
                        }
                    } else {
                        if (iDialogCall != null) {
                            iDialogCall.cancelClick();
                        }
                    }
                    ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                }
            });
        }
        
    }
}
