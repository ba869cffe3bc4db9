/*
 * Shows a UPI payment QR code for one deposit order passed in by the caller, counts down a
 * ten-minute payment window in the title, and lets the user save a rendered card of the code to
 * the device. The order comes from the bankChannel extra parsed in getIntentData, and later steps
 * read it and do nothing when it is absent. Both the already-paid button and a deposit-success
 * EventBus event call reqPayTMInfoState on DepositePresent, and its answer goes through
 * orderCallbackLogic. That method either shows a short no-update banner or, directly or after a
 * balance request, returns result code 152 to the caller and closes. Saving renders the card to a
 * bitmap, writes it through FileUtils by a route chosen by SDK level, and after a fixed delay
 * shows success or failure from the shared downloadSuccess flag.
 */
package com.nordelia.app.activity.deposite.channel;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.R;
import com.nordelia.app.activity.deposite.DepositeContract;
import com.nordelia.app.activity.deposite.DepositeExtraContract;
import com.nordelia.app.activity.deposite.DepositeExtraPresent;
import com.nordelia.app.activity.deposite.DepositePresent;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.envent.EventManage;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.databinding.ActivityDepositUpiQrPaymentBinding;
import com.nordelia.app.databinding.ViewUpiQrLoadingBinding;
import com.nordelia.app.entity.EventResultBean;
import com.nordelia.app.entity.model.BalanceModel;
import com.nordelia.app.entity.model.DepositFirstModel;
import com.nordelia.app.entity.model.PTMInfoModel;
import com.nordelia.app.entity.model.TransationModel;
import com.nordelia.app.listener.OnCallback;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.FileUtils;
import com.nordelia.app.util.GsonUtil;
import com.nordelia.app.util.LogUtil;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.QRUtil;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.util.TextStyleBuilder;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.view.dialog.DialogDepositChannelChange;
import com.nordelia.app.view.dialog.PermissonDialog;
import com.view.lib.utils.ViewUtil;
import com.braratra.library.webview.util.CountDownTimerUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * info:UPI QR码
 */
public class DepositUPIQRActivity extends DepositChannelBaseActivity implements View.OnClickListener {

    /**
     * Used as the page name in this screen's BaseBuried uploads, and as the event name for the
     * load and timeout events.
     */
    private static final String TAG = "Deposit_UPI_QR";
    private ActivityDepositUpiQrPaymentBinding binding;
    /**
     * The deposit order from the intent. It is null when the extra is missing or empty, and then
     * showQRCode, startTimeCountDown and downloadQRCode return early and the already-paid button
     * sends no request.
     */
    private PTMInfoModel ptmInfoModel;
    private DepositePresent present;
    /**
     * Set by orderCallbackLogic from the order-state answer before reqBalance is sent, so that
     * respBalance can serialize it into the result bundle.
     */
    private TransationModel transationModel;
    private DepositeExtraPresent mExtraPresent;
    /**
     * Binding of the loading overlay, inflated from a ViewStub the first time showDownLoading
     * runs. It stays null until then, which is why closeDownLoading, downloadBitmap and onDestroy
     * check it.
     */
    private ViewUpiQrLoadingBinding viewUpiQrLoadingBinding;
    /**
     * Written by the save callbacks and read by the delayed runnables in showDownLoading and
     * downloadBitmap to pick the success or failure banner. Nothing resets it between attempts, so
     * it holds the outcome of the last save that reported.
     */
    private boolean downloadSuccess = false;


    @Override
    public void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The bankChannel extra carries the order as JSON. It is parsed only when the string
            // is non-empty; otherwise ptmInfoModel stays null.
            String bankChanelStr = bundle.getString("bankChannel");
            if (!TextUtils.isEmpty(bankChanelStr)) {
                ptmInfoModel = GsonUtil.parseJson(bankChanelStr, PTMInfoModel.class);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_deposit_upi_qr_payment;
    }

    @Override
    public void initView(Bundle mSavedInstanceState) {
        BaseBuried.getInstance().uploadBuried(TAG, TAG, BaseBuried.buiriedLoadStart);
        // Undone in onDestroy. While registered, updateView receives EventResultBean events on the
        // main thread.
        EventBus.getDefault().register(this);
        // binding must be assigned before showQRCode and initHowPayText run. showQRCode returns
        // while binding is null, and initHowPayText writes straight into its views.
        binding = (ActivityDepositUpiQrPaymentBinding) baseBinding;
        showQRCode();
        startTimeCountDown();
        binding.lvClickSave.playAnimation();
        initHowPayText();

        // Of these callbacks only respAmountListError, respBalance, respPayTMInfoState and
        // closeLoading do any work; the others are left empty.
        present = new DepositePresent(new DepositeContract.View() {
            @Override
            public void respAmountList(Object bean) {

            }

            @Override
            public void respDepositLimit(Object bean) {

            }

            @Override
            public void respPayTMInfo(Object bean) {

            }

            @Override
            public void respDepositPayTM(Object bean) {

            }

            @Override
            public void respPayConfig(Object bean) {

            }

            @Override
            public void respPaytmInfo(Object bean) {

            }

            @Override
            public void respPayTMError(Object bean) {

            }

            @Override
            public void respProcess(Object msg) {

            }

            @Override
            public void respDepositType(Object msg) {

            }

            @Override
            public void respFundTradeDeposite(Object bean) {

            }

            @Override
            public void respAmountListError() {
                ToastUtils.getInstance().showErrorToastSimple(MyApplication.getInstance().getResources().getString(R.string.tv_connect_error));
            }

            @Override
            public void respBalance(Object bean) {
                // Reached after orderCallbackLogic saw status "0" and called reqBalance, so
                // transationModel already holds that order. The caller gets result code 152 with
                // the order JSON, status "0" and the new balance, and then the screen closes.
                closeLoader();
                final BalanceModel balanceModel = (BalanceModel) bean;
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("obj", GsonUtil.toJsonString(transationModel));
                bundle.putString("status", "0");
                bundle.putString("balance", balanceModel.getBalance());
                intent.putExtras(bundle);
                setResult(152, intent);
                onHandleOnBackPressed();
            }

            @Override
            public void respPayTMInfoState(Object info, String status, String msg) {
                // Answers that are not a TransationModel are ignored here.
                if (info instanceof TransationModel) {
                    orderCallbackLogic((TransationModel) info, status, msg);
                }
            }

            @Override
            public void showLoading() {

            }

            @Override
            public void closeLoading() {
                closeLoader();
            }

            @Override
            public void tokenInvalid() {

            }
        });

        // This presenter is used only for the first-deposit check sent from orderCallbackLogic.
        mExtraPresent = new DepositeExtraPresent(new DepositeExtraContract.View() {
            @Override
            public void respPayChannel(Object msg) {

            }

            @Override
            public void respPayChannelError(String info) {

            }

            @Override
            public void respPayTypeList(Object obj) {

            }

            @Override
            public void respCheckDepositFirst(Object msg) {
                // When isFirst is "1", the af_first_purchase event fires and the user id is stored
                // under first_deposit. orderCallbackLogic compares that key with the current user
                // and skips this request for the same user afterwards.
                if (msg instanceof DepositFirstModel) {
                    DepositFirstModel depositFirstModel = (DepositFirstModel) msg;
                    String FirstStatus = depositFirstModel.getIsFirst();
                    if ("1".equals(FirstStatus)) {
                        LogUtil.logDebugWithTag(getClass().getName(), "is first deposit");
                        EventManage.getInstance().eventAF(DepositUPIQRActivity.this, "af_first_purchase", 1.0);
                        SPUtils.putUserString("first_deposit", UserManager.getInstance().getUserEntity().getUserId());
                    }
                }
            }

            @Override
            public void respFail(String msg) {

            }

            @Override
            public void respDepositAccount(Object bean) {

            }

            @Override
            public void respDepositAccountError() {

            }

            @Override
            public void respDepositTips(Object bean) {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void closeLoading() {

            }

            @Override
            public void tokenInvalid() {

            }
        });
        BaseBuried.getInstance().uploadBuried(TAG, TAG, BaseBuried.buiriedLoadComplete);
    }

    @Override
    public void initViewData() {

    }

    @Override
    public void initViewListener() {
        // All five controls share onClick, which branches on the view id.
        binding.ivBack.setOnClickListener(this);
        binding.tvAlreadyPaid.setOnClickListener(this);
        binding.tvChangePayment.setOnClickListener(this);
        binding.llSaveQrCode.setOnClickListener(this);
        binding.tvRetry.setOnClickListener(this);
    }

    @Override
    public void initNetRequest() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            BaseBuried.getInstance().uploadBuried("back", TAG, BaseBuried.buiriedClick, "app_back");
            onHandleOnBackPressed();
        } else if (v.getId() == R.id.tv_already_paid) {
            BaseBuried.getInstance().uploadBuried("already_paid", TAG, BaseBuried.buiriedClick, "app_back");
            // The order-state request needs the order id. With no order or an empty id the tap
            // only records the click and is tracked.
            String orderId = ptmInfoModel != null ? ptmInfoModel.getOrderid() : null;
            if (!TextUtils.isEmpty(orderId) && present != null) {
                showLoading();
                BaseBuried.getInstance().uploadBuried("back_check_order", TAG, BaseBuried.buiriedRequest);
                present.reqPayTMInfoState(orderId);
            }
        } else if (v.getId() == R.id.tv_change_payment) {
            BaseBuried.getInstance().uploadBuried("change_payment", TAG, BaseBuried.buiriedClick, "app_back");
            showDepositChangeChangeConfirmDialog();
        } else if (v.getId() == R.id.tv_retry) {
            BaseBuried.getInstance().uploadBuried("retry", TAG, BaseBuried.buiriedClick);
            // Retry reruns the whole generation, including the 100 ms wait for layout.
            showQRCode();
        } else if (v.getId() == R.id.ll_save_qr_code) {
            // While the failure layout shows, there is no valid code to save. The tap is logged
            // and tracked, and the method returns before the shared trackViewOnClick at the end,
            // so the click is tracked only once.
            if (binding.llQrcodeFail.getVisibility() == View.VISIBLE) {
                BaseBuried.getInstance().uploadBuried("save_qr_code", TAG, BaseBuried.buiriedClick, "QR is show error");
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            BaseBuried.getInstance().uploadBuried("save_qr_code", TAG, BaseBuried.buiriedClick);
            downloadQRCode();
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the shared countdown singleton so that its tick delegate stops updating this
        // screen's title once the screen is destroyed.
        cancelTimeCountDown();
        EventBus.getDefault().unregister(this);
        // Neither animation may have started: the loading binding exists only after a first save
        // attempt.
        if (viewUpiQrLoadingBinding != null) {
            viewUpiQrLoadingBinding.loadingView.stopAnimation();
        }
        if (binding != null) {
            binding.lvClickSave.cancelAnimation();
        }
    }

    private void showQRCode() {
        if (binding == null) {
            return;
        }
        if (ptmInfoModel == null) {
            return;
        }
        // Re-attaches the save listener on each call, so the card can still be saved after a
        // retry.
        binding.llSaveQrCode.setOnClickListener(this);
        String amount = ptmInfoModel.getAmount();
        if (!TextUtils.isEmpty(amount)) {
            String countryCoinShow = CountryFormatUtils.getInstance().getCurrencySymbol();
            // The same formatted text goes to the on-screen amount and to the amount inside the
            // save card, so both show the same value.
            String showMoney = countryCoinShow + " " + NumberUtils.formatMoney(amount);
            binding.tvAmount.setText(showMoney);
            binding.tvSaveAmount.setText(showMoney);
        }
        String apiurl = ptmInfoModel.getApiurl();
        binding.ivQrcode.setVisibility(View.VISIBLE);
        getQRCodeWithWidthAndHeight(apiurl);
    }

    private void getQRCodeWithWidthAndHeight(String apiurl) {
        if (binding == null) {
            return;
        }
        // The 100 ms post lets the ImageView be laid out first, so its real size can set the size
        // of the bitmap.
        binding.ivQrcode.postDelayed(new Runnable() {
            @Override
            public void run() {
                int width = binding.ivQrcode.getWidth();
                int height = binding.ivQrcode.getHeight();
                Bitmap bitmap = null;
                // If layout still reports zero in either dimension, the size is logged and a
                // square of 210 dp, converted through ViewUtil.dp2px, is used instead, so the
                // generator never gets a zero size.
                if (width == 0 || height == 0) {
                    BaseBuried.getInstance().uploadBuried("qr_width", TAG, BaseBuried.buiriedRequest, "width:" + width + "," + "height:" + height);
                    width = ViewUtil.dp2px(DepositUPIQRActivity.this, 210.0F);
                    height = width;
                }
                try {
                    BaseBuried.getInstance().uploadBuried("qr_create", TAG, BaseBuried.buiriedRequest, "width:" + width + "," + "height:" + height);
                    // The return value is what gets displayed. The callback only reports success,
                    // or the exception, to tracking and Crashlytics.
                    bitmap = QRUtil.generateQrCodeWithCallback(DepositUPIQRActivity.this, apiurl, null, width, height, new OnCallback() {
                        @Override
                        public void onSuccess(Object obj) {
                            BaseBuried.getInstance().uploadBuried("qr_create", TAG, BaseBuried.buiriedResponse, "success");
                        }

                        @Override
                        public void onFailed(Object obj) {
                            if (obj instanceof Exception) {
                                Exception e = (Exception) obj;
                                FirebaseCrashlytics.getInstance().recordException(e);
                                BaseBuried.getInstance().uploadBuried("qr_create", TAG, BaseBuried.buiriedResponse, "error:" + e.getLocalizedMessage());
                            }
                        }
                    });
                } catch (Exception e) {
                    // A thrown exception leaves bitmap null, so the code below shows the failure
                    // layout.
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                showQRCodeWithBitmap(bitmap);
            }
        }, 100);

    }

    /**
     * One bitmap fills both the visible code and the code inside the save card. A null bitmap
     * hides the code with INVISIBLE rather than GONE, which keeps its space, and shows the failure
     * layout whose retry button calls showQRCode again.
     */
    private void showQRCodeWithBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            binding.llQrcodeFail.setVisibility(View.GONE);
            binding.ivQrcode.setVisibility(View.VISIBLE);
            binding.ivQrcode.setImageBitmap(bitmap);
            binding.ivSaveQrcode.setImageBitmap(bitmap);
        } else {
            binding.ivQrcode.setVisibility(View.INVISIBLE);
            binding.llQrcodeFail.setVisibility(View.VISIBLE);
        }
    }

    private void startTimeCountDown() {
        if (ptmInfoModel == null) {
            return;
        }
        // The window is 600000 ms, ten minutes, with one tick per second.
        CountDownTimerUtils.getInstance().setMillisInFuture(600000);
        CountDownTimerUtils.getInstance().setCountDownInterval(1000);
        // 实现TickDelegate接口中的onTick(long millisUntilFinished)方法即可回调倒计时时间
        CountDownTimerUtils.getInstance().setTickDelegate(new CountDownTimerUtils.TickDelegate() {
            @Override
            public void onTick(long l) {
                // The variable named hour holds the milliseconds left within the current hour, and
                // minute and second are derived from it. Example: l = 599000 gives hour 599000,
                // minute 9 and second 59, so the title ends with 09:59. l = 600000 gives 10:00.
                long hour = (l % (24 * 3600 * 1000)) % (3600 * 1000);
                long minute = hour / (60 * 1000);
                long second = hour % (60 * 1000) / 1000;
                String minuteStr = minute < 10 ? "0" + minute : String.valueOf(minute);
                String secondStr = second < 10 ? "0" + second : String.valueOf(second);
                if (binding != null) {
                    binding.tvTitle.setText(getAppSource().getString(R.string.complete_payment_in) + " " + minuteStr + ":" + secondStr);
                }
            }
        });
        CountDownTimerUtils.getInstance().setFinishDelegate(new CountDownTimerUtils.FinishDelegate() {
            @Override
            public void onFinish() {
                // When time runs out, only a tracking event is sent. The code stays visible, and
                // the user can still save it or check the order.
                BaseBuried.getInstance().uploadBuried(TAG, TAG, BaseBuried.buiriedResponse, "time is over");
            }
        });
        CountDownTimerUtils.getInstance().start();
    }

    private void cancelTimeCountDown() {
        CountDownTimerUtils.getInstance().cancel();
    }

    private void downloadQRCode() {
        if (ptmInfoModel == null) {
            BaseBuried.getInstance().uploadBuried("downloadQrcode", TAG, BaseBuried.buiriedClick, "error:" + "order bean is null");
            return;
        }
        // The save card clSaveQrcode is rendered, not the on-screen code, so the image written to
        // storage is the card layout.
        Bitmap bitmap = loadBitmapFromView(binding.clSaveQrcode);
        // On Android 11 and later the loader starts first. With all-files access the bitmap goes
        // through downloadBitmap; otherwise it goes through FileUtils.saveBitmapWithMetadata. No
        // runtime permission is requested on this path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            showDownLoading();
            if (Environment.isExternalStorageManager()) {
                downloadBitmap(bitmap);
            } else {
                BaseBuried.getInstance().uploadBuried("save", TAG, BaseBuried.buiriedClick, "saveImageToGallery");
                FileUtils.saveBitmapWithMetadata(DepositUPIQRActivity.this, bitmap, new OnCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        downloadSuccess = true;
                        BaseBuried.getInstance().uploadBuried("downloadQrcode", TAG, BaseBuried.buiriedClick, "downSuccess");
                    }

                    @Override
                    public void onFailed(Object obj) {
                        downloadSuccess = false;
                        BaseBuried.getInstance().uploadBuried("downloadQrcode", TAG, BaseBuried.buiriedClick, "downFail");
                    }
                });
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10 saves through saveBitmapWithMetadata without a permission check.
            showDownLoading();
            FileUtils.saveBitmapWithMetadata(DepositUPIQRActivity.this, bitmap, new OnCallback() {
                @Override
                public void onSuccess(Object obj) {
                    downloadSuccess = true;
                    BaseBuried.getInstance().uploadBuried("downloadQrcode", TAG, BaseBuried.buiriedClick, "downSuccess");
                }

                @Override
                public void onFailed(Object obj) {
                    downloadSuccess = false;
                    BaseBuried.getInstance().uploadBuried("downloadQrcode", TAG, BaseBuried.buiriedClick, "downFail");
                }
            });
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Android 6 to 9 need WRITE_EXTERNAL_STORAGE at runtime. Without it, request code 6002
            // is sent and the method returns before the loader shows, and
            // onRequestPermissionsResult resumes the save.
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                BaseBuried.getInstance().uploadBuried("check_permission", TAG, BaseBuried.buiriedRequest);
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 6002);
                return;
            }
            showDownLoading();
            downloadBitmap(bitmap);
        } else {
            // Below Android 6 the permission is granted at install time, so the save starts at
            // once.
            showDownLoading();
            downloadBitmap(bitmap);
        }
    }

    private Bitmap loadBitmapFromView(View view) {
        // A view that has not been laid out reports a size of 0. It is measured with UNSPECIFIED
        // specs and laid out at its measured size, so that createBitmap, which rejects zero
        // dimensions, gets the view's natural size.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Draws the view hierarchy into the bitmap, so the image holds whatever the card currently
        // shows.
        view.draw(canvas);
        return bitmap;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 6002 matches the request sent from downloadQRCode. Results with other codes are left to
        // the superclass.
        if (requestCode == 6002) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                BaseBuried.getInstance().uploadBuried("check_permission", TAG, BaseBuried.buiriedResponse);
                showDownLoading();
                // The card is rendered again here because the bitmap from the earlier tap was not
                // kept.
                Bitmap bitmap = loadBitmapFromView(binding.clSaveQrcode);
                downloadBitmap(bitmap);
            } else {
                // A denial, or an empty result array from an interrupted request, opens the
                // settings dialog instead of saving.
                showPermissionDialog();
            }
        }
    }

    private void downloadBitmap(Bitmap bitmap) {
        // With no bitmap nothing is written. After 3 s the loader closes and a banner is chosen
        // from downloadSuccess, which still holds the previous save's outcome. The 4 s runnable
        // from showDownLoading still runs as well.
        if (bitmap == null) {
            String dateTime = getAppSource().getString(R.string.download_fail);
            BaseBuried.getInstance().uploadBuried("saveBitmap", TAG, BaseBuried.buiriedClick, dateTime);
            if (viewUpiQrLoadingBinding != null) {
                viewUpiQrLoadingBinding.loadingView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroyed() || isFinishing()) {
                            return;
                        }
                        closeDownLoading();
                        if (downloadSuccess) {
                            showDownloadSuccess();
                        } else {
                            showDownloadFailed();
                        }
                    }
                }, 3000);
            }
            return;
        }
        // The millisecond timestamp gives each save a distinct file name, for example qris_
        // followed by the epoch millis and .png.
        String fileName = "qris_" + System.currentTimeMillis() + ".png";
        FileUtils.saveBitmapAsync(this, bitmap, fileName, new OnCallback() {
            @Override
            public void onSuccess(Object obj) {
                // The flag is set inside runOnUiThread, on the same main thread where the delayed
                // runnable in showDownLoading reads it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        downloadSuccess = true;
                        BaseBuried.getInstance().uploadBuried("saveBitmap", TAG, BaseBuried.buiriedClick, "downSuccess");
                    }
                });
            }

            @Override
            public void onFailed(Object obj) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        downloadSuccess = false;
                        BaseBuried.getInstance().uploadBuried("saveBitmap", TAG, BaseBuried.buiriedClick, "downFail");
                    }
                });
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateView(EventResultBean mMsgEventbus) {
        // Only event code 1004 is handled, and its data is passed as a string to
        // depositSuccessCall. Other codes are ignored.
        switch (mMsgEventbus.getEventCode()) {
            case 1004://充值成功
                depositSuccessCall(mMsgEventbus.getData().toString());
                break;
            default:
                break;
        }
    }

    /**
     * 订单状态回调处理
     */
    private void orderCallbackLogic(final TransationModel transaction, String status, String msg) {

        // The order-state answer can arrive after the screen has started closing; it is then
        // dropped without touching the views or the result.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        transationModel = transaction;
        BaseBuried.getInstance().uploadBuried("back_check_order", TAG, BaseBuried.buiriedResponse);
        if (transationModel != null) {
            final String orderId = transationModel.getOrderNo();
            BaseBuried.getInstance().uploadBuried("back_check_order", TAG, BaseBuried.buiriedResponse, orderId);
            // Status "0" keeps the loader up while the balance is fetched. respBalance later
            // closes it and returns the result to the caller.
            if ("0".equals(status)) {
                present.reqBalance();
                String firstDeposit = SPUtils.getUserString("first_deposit", "");
                String userId = UserManager.getInstance().getUserEntity().getUserId();
                // The first-deposit check is skipped only when first_deposit already holds this
                // user's id. An empty value or another user's id triggers it.
                if (TextUtils.isEmpty(firstDeposit) || !firstDeposit.equals(userId)) {
                    mExtraPresent.reqCheckDepositFirst(orderId);
                }
                EventManage.getInstance().eventGP_FB_Purchase(this.getApplicationContext());
                BaseBuried.getInstance().uploadBuried("PTM", "deposit", "deposit success");
            } else if ("1".equals(status) || "4".equals(status) || "3".equals(status)) {
                // Statuses 1, 4 and 3 keep the user on this page and show the no-update banner for
                // 3 s, so they can pay or check again.
                closeLoader();
                showNoUpdate();
            } else {
                // Any other status, including null, returns result 152 with the order, status and
                // message, and closes the page.
                closeLoader();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("obj", GsonUtil.toJsonString(transaction));
                bundle.putString("status", status);
                bundle.putString("msg", msg);
                intent.putExtras(bundle);
                setResult(152, intent);
                onHandleOnBackPressed();
            }
        } else {
            // A null transaction closes the loader and shows the connection-error toast.
            closeLoader();
            ToastUtils.getInstance().showErrorToastSimple(MyApplication.getInstance().getResources().getString(R.string.tv_connect_error));
            BaseBuried.getInstance().uploadBuried("back_check_order", "deposit", BaseBuried.buiriedResponse, "back_obj_is_null");
        }
    }

    /**
     * 充值成功socket回调处理
     */
    public void depositSuccessCall(final String msg) {
        // Called from updateView on the main thread. It is dropped once the screen is finishing.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        BaseBuried.getInstance().uploadBuried("socket_deposit_success", "deposit", BaseBuried.buiriedResponse);
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    // The payload is nested as a JSON string under data, so it is parsed twice. A
                    // missing key makes getString throw, and the catch ends the call without any
                    // effect.
                    JSONObject msgJsonObj = new JSONObject(msg);
                    String data = msgJsonObj.getString("data");
                    JSONObject dataJsonObj = new JSONObject(data);
                    String orderStatus = dataJsonObj.getString("orderStatus");
                    // Only orderStatus "01" for the same order shown on this page triggers a state
                    // request. Events for other orders are ignored.
                    if ("01".equals(orderStatus)) {
                        String orderId = dataJsonObj.getString("orderNo");
                        String order = ptmInfoModel != null ? ptmInfoModel.getOrderid() : "";
                        if (!TextUtils.isEmpty(orderId) && orderId.equals(order)) {
                            showLoading();
                            BaseBuried.getInstance().uploadBuried("socket_back_check_order", TAG, BaseBuried.buiriedRequest);
                            present.reqPayTMInfoState(orderId);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        // run() executes the Runnable on the calling thread, which is the main thread under the
        // MAIN subscription. No new thread starts, so showLoading and the request run there.
        thread.run();
    }

    private void showDownLoading() {
        BaseBuried.getInstance().uploadBuried("down_loading", TAG, BaseBuried.buiriedResponse);
        if (viewUpiQrLoadingBinding == null) {
            // A ViewStub can be inflated only once, so the resulting binding is kept, and the null
            // check prevents a second inflate.
            View stubView = binding.viewStubLoading.getViewStub().inflate();
            viewUpiQrLoadingBinding = DataBindingUtil.bind(stubView);
        }
        viewUpiQrLoadingBinding.rootLayout.setVisibility(View.VISIBLE);
        // Hides the no-update banner, the previous result banner and the save hint so that only
        // the loader shows.
        binding.llNoUpdate.setVisibility(View.GONE);
        binding.llDownloadResult.setVisibility(View.GONE);
        binding.lvClickSave.setVisibility(View.GONE);
        binding.lvClickSave.clearAnimation();
        viewUpiQrLoadingBinding.loadingView.startAnimation();
        // After 4 s the outcome is read from downloadSuccess. A save that reports later does not
        // change the banner shown for this attempt.
        viewUpiQrLoadingBinding.loadingView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                viewUpiQrLoadingBinding.loadingView.stopAnimation();
                closeDownLoading();
                if (downloadSuccess) {
                    showDownloadSuccess();
                } else {
                    showDownloadFailed();
                }
            }
        }, 4000);
    }

    private void closeDownLoading() {
        // Safe to call before any inflate, since the overlay may never have been created.
        if (viewUpiQrLoadingBinding != null) {
            viewUpiQrLoadingBinding.loadingView.stopAnimation();
            viewUpiQrLoadingBinding.rootLayout.setVisibility(View.GONE);
        }
    }

    private void showDownloadSuccess() {
        BaseBuried.getInstance().uploadBuried("down_success", TAG, BaseBuried.buiriedResponse);
        // The result banner and the no-update banner are never left showing together: each one
        // hides the other. The result banner hides itself after 3 s unless the screen is
        // finishing.
        binding.llDownloadResult.setVisibility(View.VISIBLE);
        closeDownLoading();
        binding.llNoUpdate.setVisibility(View.GONE);
        binding.imgResultIcon.setImageResource(R.mipmap.icon_down_qr_success);
        binding.tvResultDes.setText(getAppSource().getString(R.string.tv_qr_code_saved_successfully));
        binding.llDownloadResult.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                binding.llDownloadResult.setVisibility(View.GONE);
            }
        }, 3000);
    }

    private void showDownloadFailed() {
        BaseBuried.getInstance().uploadBuried("down_failed", TAG, BaseBuried.buiriedResponse);
        // Same flow as showDownloadSuccess, with the failure icon and text.
        binding.llDownloadResult.setVisibility(View.VISIBLE);
        closeDownLoading();
        binding.llNoUpdate.setVisibility(View.GONE);
        binding.imgResultIcon.setImageResource(R.mipmap.icon_down_qr_failed);
        binding.tvResultDes.setText(getAppSource().getString(R.string.tv_qr_code_saved_failed));
        binding.llDownloadResult.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                binding.llDownloadResult.setVisibility(View.GONE);
            }
        }, 3000);
    }

    private void showNoUpdate() {
        // Hides the download banner and the loader, then clears itself after 3 s unless the screen
        // is finishing.
        binding.llNoUpdate.setVisibility(View.VISIBLE);
        binding.llDownloadResult.setVisibility(View.GONE);
        closeDownLoading();
        binding.llNoUpdate.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                binding.llNoUpdate.setVisibility(View.GONE);
            }
        }, 3000);
    }

    /**
     * 展示变更渠道提示框
     */
    private void showDepositChangeChangeConfirmDialog() {
        // Showing a dialog on a finishing activity is avoided by returning early.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        BaseBuried.getInstance().uploadBuried("show_change_method", TAG, BaseBuried.buiriedLoadStart);
        final DialogDepositChannelChange dialogDepositChannelChange = new DialogDepositChannelChange(DepositUPIQRActivity.this);
        dialogDepositChannelChange.setChangeMethodListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseBuried.getInstance().uploadBuried("change_payment", "DialogDepositChannelChange", BaseBuried.buiriedLoadStart);
                // Confirming a change of method cancels the dialog and leaves this screen through
                // onHandleOnBackPressed. This path sets no result.
                dialogDepositChannelChange.cancel();
                onHandleOnBackPressed();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        dialogDepositChannelChange.showDialog();
        BaseBuried.getInstance().uploadBuried("show_change_method", TAG, BaseBuried.buiriedLoadComplete);
    }

    private void showPermissionDialog() {
        BaseBuried.getInstance().uploadBuried("show_permission_dialog", TAG, BaseBuried.buiriedLoadStart);
        PermissonDialog dialog = new PermissonDialog(DepositUPIQRActivity.this);
        dialog.setOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                BaseBuried.getInstance().uploadBuried("ok", "permission_dialog", BaseBuried.buiriedClick);
                // Opens the all-files-access settings page for this package. If no activity
                // handles that action, the catch opens the app details page instead.
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:" + getPackageName()));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    // 不支持所有文件访问设置时，跳转到应用详情页
                    Intent detailsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    detailsIntent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(detailsIntent);
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });

        dialog.show();
        BaseBuried.getInstance().uploadBuried("show_permission_dialog", TAG, BaseBuried.buiriedLoadComplete);
    }

    private void initHowPayText() {
        // Both fonts are loaded from assets and shared by the four step lines. Each line joins
        // string resources, with the keyword segment in bold and the rest regular, and adds the
        // spaces between segments here.
        Typeface textFontReg = Typeface.createFromAsset(getAssets(), "font/roboto_regular.ttf");
        Typeface textFontBold = Typeface.createFromAsset(getAssets(), "font/roboto_bold.ttf");

        String text1 = getAppRes().getString(R.string.tv_pay_qr_step_1);
        String text1ed = getAppRes().getString(R.string.tv_pay_qr_step_1_end);
        String text1Start = getAppRes().getString(R.string.tv_qr_code);
        TextStyleBuilder builder = new TextStyleBuilder();
        builder.appendStyled(text1 + " ", textFontReg, null)
                .appendStyled(text1Start, textFontBold, null)
                .appendStyled(" " + text1ed, textFontReg, null);
        builder.applyTo(binding.tvStep1);

        String text2 = getAppRes().getString(R.string.tv_pay_qr_step_2);
        String text2ed = getAppRes().getString(R.string.tv_pay_qr_step_2_end);
        String text2Start = getAppRes().getString(R.string.tv_scan_qr);
        TextStyleBuilder builder2 = new TextStyleBuilder();
        builder2.appendStyled(text2 + " ", textFontReg, null)
                .appendStyled(text2Start, textFontBold, null)
                .appendStyled(" " + text2ed, textFontReg, null);
        builder2.applyTo(binding.tvStep2);

        String text3 = getAppRes().getString(R.string.tv_pay_qr_step_3);
        String text3Start = getAppRes().getString(R.string.tv_upload);
        String text3ed = getAppRes().getString(R.string.tv_qr_code_screenshot);
        TextStyleBuilder builder4 = new TextStyleBuilder();
        // Unlike steps 1 and 2, step 3 starts and ends with bold segments around regular text.
        builder4.appendStyled(text3Start + " ", textFontBold, null)
                .appendStyled(text3, textFontReg, null)
                .appendStyled(" " + text3ed, textFontBold, null);
        builder4.applyTo(binding.tvStep3);

        String text4 = getAppRes().getString(R.string.tv_pay_ur_step_4);
        String text4ed = getAppRes().getString(R.string.tv_pay_1);
        // Step 4 has only two segments: regular text followed by a bold ending.
        TextStyleBuilder builder6 = new TextStyleBuilder();
        builder6.appendStyled(text4 + " ", textFontReg, null)
                .appendStyled(text4ed, textFontBold, null);
        builder6.applyTo(binding.tvStep4);
    }

}
