package com.nordelia.app.fragment.B;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;
import com.nordelia.app.R;
import com.nordelia.app.activity.account.kyc.KycBasicInfoActivity;
import com.nordelia.app.activity.deposite.DepositeStatusesContract;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.main.tab.deal.DealMoreContract;
import com.nordelia.app.entity.HistoryPositionListReturnEntity;
import com.nordelia.app.entity.KycInfoBean;
import com.nordelia.app.entity.model.ProductModel;
import com.nordelia.app.entity.response.ResponseTradeSubmit;
import com.nordelia.app.listener.KeyboardCall;
import com.nordelia.app.listener.KeyboardResetViewCallback;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.util.StringUtil;
import com.nordelia.app.view.ChartLoadingView;
import com.nordelia.app.view.custom.GOSCheckBox;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;
import com.nordelia.app.view.dialog.DialogCommonAlert;
import com.nordelia.app.view.dialog.DialogKeyboardN;

import java.math.BigDecimal;
import java.text.NumberFormat;

/**
 * Trade panel fragment that validates the entered amount before an order is placed, shows the
 * amount keyboard, the chart loading overlay and the KYC banner.
 */
public class TradePNFragment extends BaseDealTreeCNFragment implements View.OnClickListener, DealMoreContract.View, DepositeStatusesContract.View {
    private TextView tvKycBg, tvCompleteNow;
    private TextView tvCompleteNowNew;
    private TextView tvKycBgNew;

    private ConstraintLayout relativeKycFloatView;
    private ConstraintLayout relativeKycFloatViewNew;
    ChartLoadingView chat_loading_trade;
    GOSRelativeLayout layout_chart_animal;
    GOSImageView img_loading_logo;
    GOSCheckBox cbLock;
    GOSTextView tvAmount;
    protected int DEMO_MAX_AMOUNT = 5000;
    protected String currentAmount = "0";
    protected String userType = "0";
    protected Handler handler = new Handler();
    protected Handler dateHandler = new Handler();
    protected boolean isNeedShowWarningDialog = false;
    private boolean isSocketFailToRequestOrder;
    protected ProductModel mProductModel;
    GOSLinearLayout linearAmountShadow;
    GOSLinearLayout linearRadioGroupShadow;
    protected boolean chartLoadingIsShow = false;
    GOSLinearLayout layout_invest;
    private GOSTextView tabLeft;
    private GOSTextView tabRight;
    private AlphaAnimation kycViewAnimation;
    private View kycView;
    private ViewStub kycViewStub;
    protected Runnable dateRunnable;
    protected int currentDownType;
    protected KeyboardResetViewCallback keyboardResetViewCallback;
    // 每秒刷新一次价格信息
    protected Runnable runnableNow = new Runnable() {
        @Override
        public void run() {
            // Reposts before the isHidden check so the one-second tick keeps running while hidden;
            // only removing runnableNow from handler ends it.
            handler.postDelayed(this, 1000L);
            if (isHidden()) {
                return;
            }
            processPriceInfo();
        }
    };

    /**
     * Static accessor so code outside an instance can reach this fragment's reduceRunnable.
     */
    static Runnable getReduceRunnable(TradePNFragment tradePNFragment) {
        return tradePNFragment.reduceRunnable;
    }

   private void setProfitExpected() {
        if (mProductModel == null) {
            return;
        }

        double profit = mProductModel.getProfit();
        // The percent formatter multiplies by 100 and uses the default locale, so a profit of 0.85
        // shows as "85%".
        NumberFormat numberFormat = NumberFormat.getPercentInstance();

        // 设置小数点后保留的位数
        numberFormat.setMinimumFractionDigits(0);

        String profitExpectedValue = numberFormat.format(profit);
        setProfitExpected(profitExpectedValue);
    }

    private void setTabLeftEnabled(boolean enabled) {
        tabLeft.setEnabled(enabled);
        tabLeft.setSelected(!enabled);
        StringBuilder sb = new StringBuilder();
        sb.append("tabLeft.setSelected:");
        sb.append(!enabled);
    }

    private void setTabRightEnabled(boolean enabled) {
        tabRight.setEnabled(enabled);
        tabRight.setSelected(!enabled);
        StringBuilder sb = new StringBuilder();
        sb.append("tabRight.setSelected:");
        sb.append(!enabled);
    }


    /**
     * Builds a toast from a trade-submit error whose data carries a close time in seconds; the
     * response message must contain a format slot for that time.
     */
    private void show10319Error(Object obj) {
        try {
            ResponseTradeSubmit responseTradeSubmit = (ResponseTradeSubmit) obj;
            BaseBuried.getInstance().uploadBuried("down_order", "main", BaseBuried.buiriedResponse, "error:" + responseTradeSubmit.getRespMessage());
            HistoryPositionListReturnEntity dataBean = responseTradeSubmit.getData();
            if (dataBean == null) {
                return;
            }
            long closeTime = dataBean.getCloseTime();//单位（s）
            // A missing or non-positive close time ends here without showing a toast.
            if (closeTime <= 0) {
                return;
            }
            String time = "";
            // Both parts are zero-padded to two digits: 125 s gives "02" and "05", and 7 s gives
            // "07".
            if (closeTime >= 60) {
                String min = "" + closeTime / 60;
                String sec = "" + closeTime % 60;
                if (closeTime % 60 < 10) {
                    sec = "0" + sec;
                }
                if (Integer.parseInt(min) < 10) {
                    min = "0" + min;
                }
                time = String.format(getAppSource().getString(R.string.tv_min_s), min, sec);
            } else {
                String sec = "" + closeTime;
                if (closeTime < 10) {
                    sec = "0" + sec;
                }
                time = String.format(getAppSource().getString(R.string.tv_s), sec);
            }
            // The server message is the format string, and the time is inserted into it and then
            // highlighted in the text.
            String content = String.format(responseTradeSubmit.getRespMessage(), time);
            int color = getAppSource().getColor(R.color.color_00B1E9);
            showToastCommon(StringUtil.highlightPattern(content, time, isLand() ? getAppSource().getColor(R.color.color_00A943) : color));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showAlertDialog(String title, String msg, String okStr, String error_ok) {
        try {
            // Does nothing once the host activity is gone or finishing.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            DialogCommonAlert dialogCommonAlert = new DialogCommonAlert(getActivity());
            dialogCommonAlert.initDatas(title, msg, okStr, error_ok, null);
            dialogCommonAlert.onOkClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogCommonAlert.cancel();
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                }
            });
            dialogCommonAlert.showDialog();
        } catch (Exception e) {
        }
    }

    private void showButtonDialog(int type) {
        // The KYC prompt takes priority, so none of the amount checks run while it is shown.
        if (isShowKYCCompleteDialog()) return;
        isSocketFailToRequestOrder = false;
        currentDownType = type;
        isNeedShowWarningDialog = false;
        // These defaults apply only when no product is selected. Product limits are cast to int,
        // which truncates, so a max of 99.99 becomes 99.
        int currentMaxAmount = 10000;
        int currentMinAmount = 10;
        ProductModel productModel = getCurrentSelectProduct();
        if (productModel != null) {
            currentMaxAmount = (int) productModel.getMax();
            currentMinAmount = (int) productModel.getMin();
        }
        // Demo accounts always get a max of at least DEMO_MAX_AMOUNT (5000).
        if (isDemoType(userType)) {
            if (currentMaxAmount < DEMO_MAX_AMOUNT) {
                currentMaxAmount = DEMO_MAX_AMOUNT;
            }
            // 模拟盘逻辑：当可用余额小于投资额时，提示重新注入模拟金弹窗。
            double simulateBalance = UserManager.getInstance().getUserEntity().getSimulateBalance();
            // currentAmount must be a plain numeric string, otherwise BigDecimal throws.
            BigDecimal currentAmountBigDecimal = new BigDecimal(currentAmount);
            // Converting through String.valueOf keeps the printed decimal value of the double, for
            // example 100.1, instead of its exact binary expansion.
            BigDecimal simulateBalanceBigDecimal = new BigDecimal(String.valueOf(simulateBalance));
            BigDecimal maxAmountBigDecimal = new BigDecimal(currentMaxAmount);
            // The refill dialog is shown only when the amount is over the demo balance but not
            // over the max. An amount above the max falls through to the max toast below.
            if (currentAmountBigDecimal.compareTo(simulateBalanceBigDecimal) > 0 && currentAmountBigDecimal.compareTo(maxAmountBigDecimal) <= 0) {
                showRefillDialog(NumberUtils.formatGroupedTwoDecimals(simulateBalance + ""));
                return;
            }
        }
        BigDecimal currentAmountBigDecimal = new BigDecimal(currentAmount);
        BigDecimal maxAmountBigDecimal = new BigDecimal(currentMaxAmount);
        BigDecimal minAmountBigDecimal = new BigDecimal(currentMinAmount);
        if (currentAmountBigDecimal.compareTo(maxAmountBigDecimal) > 0) {
            showToastCommon(getAppSource().getString(R.string.tv_amount_exceeds_max));
            return;
        }
        if (currentAmountBigDecimal.compareTo(minAmountBigDecimal) < 0) {
            showToastCommon(getAppSource().getString(R.string.tv_amount_below_min));
            return;
        }
        boolean isBuyLock = cbLock.isChecked();
        BaseBuried.getInstance().uploadBuried("is_buy_one_click", "main", BaseBuried.buiriedClick, "showDialogLock:" + isBuyLock);
        if (isBuyLock) {
            // This check matters only when the minimum is zero or less, because any positive
            // minimum has already rejected zero.
            if (currentAmountBigDecimal.compareTo(BigDecimal.ZERO) <= 0) {
                showToastCommon(getAppSource().getString(R.string.tv_amount_empty));
                return;
            }
            recordBuriedByUser("down_order", BaseBuried.buiriedClick, mProductModel.getSymbol());
            buyProduct(currentDownType, currentAmount);
        } else {
            // Without one-click buying, the confirm view opens and the one-second price refresh
            // starts.
            showProductOnlineInfo(currentDownType);
            handler.post(runnableNow);
        }

    }

    private void showBuyInOneDialog() {
        try {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            DialogCommonAlert dialogCommonAlert = new DialogCommonAlert(getActivity());
            dialogCommonAlert.initDatas(getAppSource().getString(R.string.bu_in_one_click), getAppSource().getString(R.string.buy_one_dialog_content), getAppSource().getString(R.string.buy_one_dialog_content_desc), getAppSource().getString(R.string.tv_turn_on), getAppSource().getString(R.string.tv_cancel));
            dialogCommonAlert.onOkClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Accepting stores both the one-click flag and the lock. Cancelling below
                    // clears only the lock and leaves the one-click flag as it was.
                    SPUtils.putUserBoolean("user_buy_in_one_click_flag", true);
                    cbLock.setChecked(true);
                    SPUtils.putUserBoolean("trade_lock", true);
                    dialogCommonAlert.cancel();
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                }
            });
            dialogCommonAlert.onCancelClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cbLock.setChecked(false);
                    SPUtils.putUserBoolean("trade_lock", false);
                    dialogCommonAlert.cancel();
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                }
            });
            // The listeners are already attached, but the dialog is dropped unless this fragment
            // is the current one.
            if (!isCurrentFragment(dialogCommonAlert)) return;
            dialogCommonAlert.showDialog();
        } catch (Exception e) {
        }
    }

    private void showChartLoading() {
        // The flag is set only after the overlay is started, so if an exception occurs earlier the
        // next call tries again. It is also set before orderButtonLogic runs, so that call sees
        // loading as shown.
        if (chartLoadingIsShow) return;
        try {
            layout_chart_animal.setVisibility(View.VISIBLE);
            chat_loading_trade.startAnimation();
            if (img_loading_logo != null) {
                img_loading_logo.setVisibility(View.VISIBLE);
            }
            chartLoadingIsShow = true;
            orderButtonLogic();
            linearAmountShadow.setVisibility(View.VISIBLE);
            linearRadioGroupShadow.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    private void showDate() {
        initLandRunnable();
        // The first date tick runs one second after this call.
        dateHandler.postDelayed(dateRunnable, 1000);
    }

    /**
     * show allError logic
     */
    private void showErrorLogic(boolean isNotifyDialogShowError) {
        /**
         * isNotifyDialogShowError:是否通知Activity显示加载通知的错误弹窗。
         */
        if (getContext() != null) {
            ((NewMainActivity) getContext()).showErrorLoading(isNotifyDialogShowError);
            ((NewMainActivity) getContext()).showLoadingErrorDialog(isNotifyDialogShowError);
        }
    }

    private void showKeyboardDialog() {
        // In landscape a pop-up keyboard replaces the dialog and the invest field is marked
        // selected.
        if (isLand()) {
            layout_invest.setSelected(true);
            showLandKeybordPop();
            return;
        }
        DialogKeyboardN dialogKeyboard = new DialogKeyboardN(getContext());
        // The keyboard treats only userType "1" as demo.
        boolean isDemoType = "1".equals(userType);
        dialogKeyboard.initKeyboard(tvAmount, mProductModel, isDemoType, new KeyboardCall() {
            @Override
            public void refill(KeyboardResetViewCallback callback) {
                TradePNFragment fragment = TradePNFragment.this;
                fragment.keyboardResetViewCallback = callback;
                TradePNFragment.callRefillClick(fragment);
            }

            @Override
            public void toDeposit() {

                BaseBuried.getInstance().uploadBuried("deposit", "main", BaseBuried.buiriedClick, "to deposit");
                intentToDeposit();
            }
        });
        dialogKeyboard.setIDialogCallback(new DialogKeyboardN.IDialogCallback() {
            @Override
            public void sureClick(String amount) {
                if (!TextUtils.isEmpty(amount)) {
                    // Empty input is ignored. The value is rounded to two places with HALF_DOWN:
                    // "12.345" gives 12.34 and "12.346" gives 12.35. Non-numeric input throws.
                    BigDecimal bigDecimal = new BigDecimal(amount).setScale(2, BigDecimal.ROUND_HALF_DOWN);
                    currentAmount = bigDecimal.toString();
                    checkMulAndAddByClick();
                    TradePNFragment fragment = TradePNFragment.this;
                    TradePNFragment.invokeAmountValue2(fragment, fragment.currentAmount);
                }
            }
        });
        if (!isCurrentFragment(dialogKeyboard)) return;
        dialogKeyboard.showDialog();
    }

    private void showKycView(KycInfoBean kycInfoBean) {
        // A ViewStub can be inflated only once and leaves the hierarchy afterwards, so it is
        // looked up only until kycView exists; later calls reuse kycView.
        if (rootView != null && kycView == null) {
            kycViewStub = (ViewStub) rootView.findViewById(R.id.layout_kyc);
        }
        if (kycViewStub == null) {
            return;
        }


        if (kycView == null) {
            kycView = kycViewStub.inflate();
        }
        if (kycView == null) {
            return;
        }
        // Child views are looked up again on every call, but they come from the same inflated
        // kycView.
        relativeKycFloatView = (ConstraintLayout) kycView.findViewById(R.id.relative_kyc_float_view);
        tvKycBg = (TextView) kycView.findViewById(R.id.tv_kyc_bg);
        tvCompleteNow = (TextView) kycView.findViewById(R.id.tv_complete_now);

        relativeKycFloatViewNew = (ConstraintLayout) kycView.findViewById(R.id.relative_kyc_float_view_new);
        tvKycBgNew = (TextView) kycView.findViewById(R.id.tv_kyc_bg_new);
        tvCompleteNowNew = (TextView) kycView.findViewById(R.id.tv_complete_now_new);
        // Landscape uses the original float view and hides the new one; portrait does the reverse.
        if (isLand()) {
            relativeKycFloatViewNew.setVisibility(View.GONE);
            if (!kycInfoBean.isShowTradeFloat()) {
                if (relativeKycFloatView != null) {
                    relativeKycFloatView.setVisibility(View.GONE);
                }
                return;
            }
            // userType "0" hides the banner even when the server asks for the trade float.
            if ("0".equals(userType)) {
                if (relativeKycFloatView != null) {
                    relativeKycFloatView.setVisibility(View.GONE);
                }
            } else {
                if (relativeKycFloatView != null) {
                    relativeKycFloatView.setVisibility(View.VISIBLE);
                }
                // One animation instance is shared by both layouts. It fades alpha from 0.4 to 1
                // over one second and reverses forever.
                if (kycViewAnimation == null) {
                    kycViewAnimation = new AlphaAnimation(0.4f, 1.0f);
                    kycViewAnimation.setDuration(1000);
                    kycViewAnimation.setRepeatCount(-1);
                    kycViewAnimation.setRepeatMode(AlphaAnimation.REVERSE);

                }

                if (tvKycBg != null) {
                    // Clearing first restarts the pulse on repeated calls.
                    tvKycBg.clearAnimation();
                    tvKycBg.startAnimation(kycViewAnimation);
                }
            }
        } else {
            relativeKycFloatView.setVisibility(View.GONE);
            if (!kycInfoBean.isShowTradeFloat()) {
                if (relativeKycFloatViewNew != null) {
                    relativeKycFloatViewNew.setVisibility(View.GONE);
                }
                return;
            }
            if ("0".equals(userType)) {
                if (relativeKycFloatViewNew != null) {
                    relativeKycFloatViewNew.setVisibility(View.GONE);
                }
            } else {
                if (relativeKycFloatViewNew != null) {
                    relativeKycFloatViewNew.setVisibility(View.VISIBLE);
                }
                if (kycViewAnimation == null) {
                    kycViewAnimation = new AlphaAnimation(0.4f, 1.0f);
                    kycViewAnimation.setDuration(1000);
                    kycViewAnimation.setRepeatCount(-1);
                    kycViewAnimation.setRepeatMode(AlphaAnimation.REVERSE);

                }

                if (tvKycBgNew != null) {
                    tvKycBgNew.clearAnimation();
                    tvKycBgNew.startAnimation(kycViewAnimation);
                }
            }
        }
        // Click listeners are set again on every call, replacing the earlier ones; both buttons
        // open KYC with sourceFlag 1.
        if (tvCompleteNow != null) {
            tvCompleteNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseBuried.getInstance().uploadBuried("complete_now", "main", BaseBuried.buiriedClick, "to_verification");
                    Intent intent = new Intent(getContext(), KycBasicInfoActivity.class);
                    intent.putExtra("sourceFlag", 1);
                    startActivity(intent);
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");

                }
            });
            initViewTouchEffect(tvCompleteNow);
        }
        if (tvCompleteNowNew != null) {
            tvCompleteNowNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseBuried.getInstance().uploadBuried("complete_now_new", "main", BaseBuried.buiriedClick, "to_verification");
                    Intent intent = new Intent(getContext(), KycBasicInfoActivity.class);
                    intent.putExtra("sourceFlag", 1);
                    startActivity(intent);
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                }
            });
            initViewTouchEffect(tvCompleteNowNew);
        }

    }
}
