/*
 * Runs the third-party deposit page. It parses a JSON payload from the "thirdInfo" intent extra
 * into ptmInfoModel, builds an app-jump list, a QR-code view and a manual-transfer view from it,
 * and adds them in the order the model's mode list gives. The same mode list switches on the QR
 * popup and the UTR input. Saving a QR image picks a storage path by SDK level and routes the
 * result to whichever surface is showing: the save dialog, the inline QR panel or a toast. A
 * foreground/background EventBus event shows the bottom panels or flushes pending reports, and UTR
 * uploads and touch reports go through the presenter, whose results come back through the
 * contract's View callbacks.
 */
package com.nordelia.app.activity.deposite;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.databinding.ActivityDepositThirdLayoutBinding;
import com.nordelia.app.databinding.DialogQrCodeSaveVersion2LayoutBinding;
import com.nordelia.app.entity.EventResultBean;
import com.nordelia.app.entity.model.DepositThirdSortBean;
import com.nordelia.app.entity.model.PTMInfoModel;
import com.nordelia.app.entity.model.UpiResBean;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.GsonUtil;
import com.nordelia.app.util.PermissionManagerUtil;
import com.nordelia.app.util.QRUtil;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.util.UpiAppCheckUtils;
import com.nordelia.app.util.ViewTouchUtils;
import com.nordelia.app.view.DepositThirdBankTransferView;
import com.nordelia.app.view.DepositThirdQrCodeView;
import com.nordelia.app.view.DepositThirdUpiAppView;
import com.nordelia.app.view.dialog.PermissonDialog;
import com.nordelia.app.view.dialog.QrCodeSaveDialog;
import com.nordelia.app.view.dialog.QrCodeSaveLoadingDialog;
import com.nordelia.app.view.dialog.QrCodeSuccessDialog;
import com.view.lib.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DepositThirdActivity extends ScreenShotBaseActivity implements DepositThirdContact.View, View.OnClickListener {
    /**
     * Cast from baseBinding in initView; every method that touches views assumes initView has
     * already run.
     */
    private ActivityDepositThirdLayoutBinding thirdLayoutBinding;
    private DepositThirdPresent depositThirdPresent;
    private PTMInfoModel ptmInfoModel = null;
    private DepositThirdQrCodeView depositThirdQrCodeView;
    DepositThirdUpiAppView depositThirdUpiAppView;
    private GestureDetector gestureDetector;
    /**
     * Set only when the mode list contains "utr"; onClick then sends the typed UTR instead of
     * finishing at once, and initView shows the input field.
     */
    private boolean isNeedInputUtr = false;
    private DepositThirdBankTransferView bankTransferView;
    /**
     * Set only by a "scan_pop" mode; while true, a browser-open click on an app row goes through
     * showQrCodeVersion2, so the inline QR panel is prepared first.
     */
    private boolean isNeedShowQrView = false;
    /**
     * True once the inline panel's QR image was saved for the current app; the save button then
     * launches the app instead of saving again. Cleared when a different non-empty app id is
     * shown.
     */
    private boolean isHasSaveBitmap = false;
    /**
     * Shared by reference with upiAppAdapter, so it is always changed in place and followed by
     * notifyDataSetChanged; holds at most four entries until the arrow expands it.
     */
    private ArrayList<UpiResBean> resolveInfoList = new ArrayList<>();
    /**
     * Full copy of the detected app list; resolveInfoList shows the first four of it, or all of it
     * after the arrow is tapped.
     */
    private ArrayList<UpiResBean> sourceUpiList = new ArrayList<>();
    public UpiAppAdapter upiAppAdapter;
    private PermissionManagerUtil permissionManagerUtil;
    /**
     * Pending "QR saved" report, sent once with saveQrcodeType as its label the next time
     * receiveEvent sees the page go to the background, then reset.
     */
    private boolean isHasSaveQrCode = false;
    private String saveQrcodeType = "saveQrCode";
    /**
     * Content of the last QR message saved from the loading dialog; a request for the same content
     * opens the dialog in type 3 and skips the automatic save.
     */
    private String lastDownLoadQrCodeContent = "";
    private PermissonDialog permissonDialog;
    private static final String G_TAG = "deposit_third_page";
    private static final String SCAN = "scan";
    private static final String JUMP = "jump";
    private static final String BHIM = "bhim";
    private static final String PHONE_PE = "phonepe";
    private static final String PAYTM = "paytm";
    private static final String PAYTMMP = "paytmmp";
    private static final String G_PAY = "gpay";
    private static final String MOBIKWIK = "mobikwik";
    private static final String UPI = "upi";
    /**
     * Collects diagnostics while the views are built; uploaded once as the load-complete report at
     * the end of initView.
     */
    private StringBuilder buriedInfoBuilder = new StringBuilder();
    private UpiAppCheckUtils upiAppCheckUtils = new UpiAppCheckUtils();
    /**
     * The three default arrays are parallel and read with one index, so they must keep equal
     * length and order; index 1, for example, pairs the second package id with the second icon and
     * the second name.
     */
    public static final String[] DEFAULT_APP_ID = new String[]{"net.one97.paytm", "com.phonepe.app", "com.google.android.apps.nbu.paisa.user", "in.org.npci.upiapp"};
    public static final int[] DEFAULT_APP_ICON = new int[]{R.mipmap.icon_ptm_third, R.mipmap.icon_phonepe, R.mipmap.icon_google_pay, R.mipmap.icon_bhim};
    public static final String[] DEFAULT_APP_NAME = new String[]{"PayTm", "phonePe", "googlePay", "bhim"};
    QrCodeSaveLoadingDialog qrCodeSaveLoadingDialog;
    private Bitmap qrBitmap;
    private QrCodeSaveDialog qrCodeSaveDialog;
    /**
     * Rebuilt from the default arrays on every check so that repeated checks do not pile up
     * entries.
     */
    private List<String> upiPriorityId = new ArrayList<>();
    private List<Integer> upiPriorityIcon = new ArrayList<>();
    /**
     * Filled by the app check's callback; when the check finds nothing, the four defaults are
     * added, so after any finished check this list is not empty.
     */
    private List<UpiResBean> upiBeanList = new ArrayList<>();
    /**
     * Null until showQrCodeSaveView first inflates the ViewStub with a non-empty QR code, which is
     * why every other use checks it for null.
     */
    private DialogQrCodeSaveVersion2LayoutBinding qrCodeSaveLayoutBinding;
    boolean isScreenShot = false;
    /**
     * App last shown in the inline panel; its app id is compared with the next one to decide
     * whether the saved state must be reset.
     */
    private UpiResBean upiResBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_deposit_third_layout;
    }

    @Override
    public void initViewData() {

    }

    @Override
    public void initViewListener() {

    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initNetRequest() {

    }

    @Override
    public void tokenInvalid() {

    }

    @Override
    public void closeLoading() {

    }

    public void clearEdtFocus() {
        // Losing focus fires the focus listener from initSubmitUtrView, which restores the hint
        // and the unfocused background.
        thirdLayoutBinding.utrView.edtUtr.clearFocus();
    }

    /**
     * Keeps the focused styling when the field still has focus and restores the hint otherwise;
     * clearing the text also fires the TextWatcher, which hides the clear icon again.
     */
    public void clearEdtUtr() {
        if (thirdLayoutBinding.utrView.edtUtr.hasFocus()) {
            thirdLayoutBinding.utrView.tvTitle.setVisibility(View.VISIBLE);
            thirdLayoutBinding.utrView.edtUtr.setHint("");
            thirdLayoutBinding.utrView.layoutEdtUtr.setBackgroundResource(R.drawable.tv_edt_utr_bg_select);
        } else {
            thirdLayoutBinding.utrView.edtUtr.setHint(getAppRes().getString(R.string.tv_please_inout_utr));
            thirdLayoutBinding.utrView.tvTitle.setVisibility(View.GONE);
        }
        thirdLayoutBinding.utrView.ivClearUtr.setVisibility(View.GONE);
        thirdLayoutBinding.utrView.edtUtr.setText("");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        thirdLayoutBinding = (ActivityDepositThirdLayoutBinding) baseBinding;
        // The presenter holds this activity as its view, so upload results arrive later through
        // uploadUtrInfoSuccess/Fail and sendTouchBuriedSuccess/Fail.
        depositThirdPresent = new DepositThirdPresent(this);
        // EventBus rejects a second registration of the same subscriber, so registration is
        // guarded; onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setStatusBarColor(this, getResources().getColor(R.color.white), false);
        thirdLayoutBinding.scrollView.setNestedScrollingEnabled(false);
        thirdLayoutBinding.backText.setOnClickListener(this);
        // The init steps that follow must keep their order: initThirdInfo fills ptmInfoModel,
        // which every later builder reads, and each builder leaves its view null when its data is
        // missing, so the ordering loop skips it.
        thirdLayoutBinding.completeText.setOnClickListener(this);
        //初始化第三方的信息
        initThirdInfo();

        //初始化upi链接
        initUpiAppListView();

        //初始化二维码图片
        initQRCodeView();
        //初始化转账信息
        initManualTransfer();

        //初始化是否需要输入UPI UTR
        initSubmitUtrView();

        //设置视图的顺序
        List<DepositThirdSortBean> modeList = ptmInfoModel != null ? ptmInfoModel.getModeList() : null;
        // Each mode adds its view at the current end of contentLayout and passes its list position
        // to showOrLayout; unknown modes are ignored. Example: modes [scan, utr, jump] add the QR
        // view with index 0, set the UTR flag, then add the app view with index 2.
        if (modeList != null && !modeList.isEmpty()) {
            for (int i = 0; i < modeList.size(); i++) {
                String mode = modeList.get(i).getMode();
                if (JUMP.equals(mode) && depositThirdUpiAppView != null) {
                    depositThirdUpiAppView.showOrLayout(i);
                    thirdLayoutBinding.contentLayout.addView(depositThirdUpiAppView);
                } else if (SCAN.equals(mode) && depositThirdQrCodeView != null) {
                    depositThirdQrCodeView.showOrLayout(i);
                    thirdLayoutBinding.contentLayout.addView(depositThirdQrCodeView);
                } else if ("transfer".equals(mode) && bankTransferView != null) {
                    bankTransferView.showOrLayout(i);
                    thirdLayoutBinding.contentLayout.addView(bankTransferView);
                } else if ("scan_pop".equals(mode)) {
                    isNeedShowQrView = true;
                } else if ("utr".equals(mode)) {
                    isNeedInputUtr = true;
                }
            }
        } else {
            // Without a mode list, only the first existing view is added, with the QR view
            // preferred over the app list and the transfer view, and both mode flags are forced
            // off.
            if (depositThirdQrCodeView != null) {
                thirdLayoutBinding.contentLayout.addView(depositThirdQrCodeView);
            } else if (depositThirdUpiAppView != null) {
                thirdLayoutBinding.contentLayout.addView(depositThirdUpiAppView);
            } else if (bankTransferView != null) {
                thirdLayoutBinding.contentLayout.addView(bankTransferView);
            }
            isNeedShowQrView = false;
            isNeedInputUtr = false;
        }
        // With UTR required, the description is swapped for the hint and the input row; otherwise
        // only the description shows.
        if (isNeedInputUtr) {
            thirdLayoutBinding.utrView.tvInputUtrDes.setVisibility(View.GONE);
            thirdLayoutBinding.utrView.tvUtrHint.setVisibility(View.VISIBLE);
            thirdLayoutBinding.utrView.layoutEdtUtr.setVisibility(View.VISIBLE);
        } else {
            thirdLayoutBinding.utrView.tvInputUtrDes.setVisibility(View.VISIBLE);
            thirdLayoutBinding.utrView.tvUtrHint.setVisibility(View.GONE);
            thirdLayoutBinding.utrView.layoutEdtUtr.setVisibility(View.GONE);
        }
        // Any vertical scroll step larger than 10 pixels hides the bottom UTR panel; receiveEvent
        // shows it again.
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                //上下滚动，隐藏底部弹框
                if (Math.abs(distanceY) > 10) {
                    thirdLayoutBinding.utrView.relativeRoot.setVisibility(View.GONE);
                }
                return true;
            }
        });
        // Returning false lets the scroll view still handle the touch, so the gesture detector
        // only watches.
        thirdLayoutBinding.scrollView.setOnTouchListener((v, event) -> {
            gestureDetector.onTouchEvent(event);
            return false;
        });
        // Uploads everything initThirdInfo and the view builders appended, e.g.
        // "upiSize:2,…qrCode:…vpa:…".
        BaseBuried.getInstance().uploadBuried(G_TAG, G_TAG, BaseBuried.buiriedLoadComplete, buriedInfoBuilder.toString());
        //点击波浪
        ViewTouchUtils.getInstance().addTouchFeedback(thirdLayoutBinding.backText);
    }

    /**
     * 检查本地手机上的Upi应用列表
     */
    private void checkUpiAppList(UpiAppCheckUtils.OnUpiAppCallBack onUpiAppCallBack) {
        // The app list arrives through UpiAppCheckUtils' callback; the default arrays give both
        // the priority order and, through addDefaultList, the fallback when nothing is found.
        BaseBuried.getInstance().uploadBuried("checkUpiApp", G_TAG, BaseBuried.buiriedRequest);
        if (upiAppCheckUtils == null) {
            upiAppCheckUtils = new UpiAppCheckUtils();
        }
        // Cleared first so a second check does not append the same ids and icons again.
        upiPriorityId.clear();
        upiPriorityIcon.clear();
        //应用排序
        for (int i = 0; i < DEFAULT_APP_ID.length; i++) {
            String id = DEFAULT_APP_ID[i];
            upiPriorityId.add(id);
            upiPriorityIcon.add(DEFAULT_APP_ICON[i]);
        }
        upiAppCheckUtils.setAppOrder(upiPriorityId, upiPriorityIcon);
        upiAppCheckUtils.loadUpiApps(this, new UpiAppCheckUtils.OnUpiAppCallBack() {
            @Override
            public void appList(List<UpiResBean> upiResBeans) {
                // The previous contents are replaced, not merged; an empty result is replaced by
                // the four defaults instead of being reported.
                upiBeanList.clear();
                upiBeanList.addAll(upiResBeans);
                if (!upiBeanList.isEmpty()) {
                    StringBuilder builder = new StringBuilder();
                    for (UpiResBean uiResBean : upiBeanList) {
                        builder.append(uiResBean.getDisplayName());
                        builder.append(",");
                    }
                    BaseBuried.getInstance().uploadBuried("checkUpiApp", G_TAG, BaseBuried.buiriedResponse, builder.toString());
                } else {
                    addDefaultList();
                }
                // The caller receives upiBeanList, so on an empty scan it gets the defaults rather
                // than the empty result.
                if (onUpiAppCallBack != null) {
                    onUpiAppCallBack.appList(upiBeanList);
                }
            }
        });
    }

    /**
     * Appends without clearing; its one caller here runs it right after upiBeanList was cleared
     * and found empty, so exactly four entries result.
     */
    public void addDefaultList() {
        for (int i = 0; i < DEFAULT_APP_ID.length; i++) {
            UpiResBean upiResBean = new UpiResBean();
            upiResBean.setAppId(DEFAULT_APP_ID[i]);
            upiResBean.setSourceId(DEFAULT_APP_ICON[i]);
            upiResBean.setDisplayName(DEFAULT_APP_NAME[i]);
            upiBeanList.add(upiResBean);
        }
    }

    /**
     * 初始化视图内容
     */
    private void initThirdInfo() {
        // When there are no extras, ptmInfoModel stays null and every later builder returns early,
        // leaving contentLayout empty.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String thirdInfo = bundle.getString("thirdInfo");
                ptmInfoModel = GsonUtil.parseJson(thirdInfo, PTMInfoModel.class);
            }
        }
        if (ptmInfoModel == null) {
            return;
        }
        // Amount text is the country currency symbol followed by the model's amount as given.
        thirdLayoutBinding.depositAmountText.setText(CountryFormatUtils.getInstance().getCurrencySymbol() + ptmInfoModel.getAmount());
        // Entries are changed in place inside the model's own list, so the app view built later
        // from ptmInfoModel sees the show name, icon and app id set here.
        List<UpiResBean> resBeans = ptmInfoModel.getUpiList();
        if (resBeans != null && !resBeans.isEmpty()) {
            buriedInfoBuilder.append("upiSize:").append(resBeans.size()).append(",");
            for (UpiResBean upiResBean : resBeans) {
                String payMethod = upiResBean.getPayMethod();
                // The generic "upi" method gets an empty app id, so opening it later goes through
                // the pay URL instead of a package launch; both "paytm" and "paytmmp" map to one
                // package.
                if (UPI.equals(payMethod)) {
                    upiResBean.setShowName("UPI");
                    upiResBean.setUpiIcon(R.mipmap.icon_upi_app);
                    upiResBean.setAppId("");
                } else if (G_PAY.equals(payMethod)) {
                    upiResBean.setShowName("Google pay");
                    upiResBean.setUpiIcon(R.mipmap.icon_google_pay);
                    upiResBean.setAppId("com.google.android.apps.nbu.paisa.user");
                } else if (PHONE_PE.equals(payMethod)) {
                    upiResBean.setShowName("Phonepe");
                    upiResBean.setUpiIcon(R.mipmap.icon_phonepe);
                    upiResBean.setAppId("com.phonepe.app");
                } else if (PAYTM.equals(payMethod) || PAYTMMP.equals(payMethod)) {
                    upiResBean.setShowName("Paytm");
                    upiResBean.setUpiIcon(R.mipmap.icon_ptm_third);
                    upiResBean.setAppId("net.one97.paytm");
                } else if (MOBIKWIK.equals(payMethod)) {
                    upiResBean.setShowName("Mobikwik");
                    upiResBean.setUpiIcon(R.mipmap.icon_mobikwik);
                    upiResBean.setAppId("com.mobikwik_new");
                } else if (BHIM.equals(payMethod)) {
                    upiResBean.setShowName("Bhim");
                    upiResBean.setUpiIcon(R.mipmap.icon_bhim);
                    upiResBean.setAppId("in.org.npci.upiapp");
                } else {
                    // Unknown methods get a generic name and icon and keep whatever app id they
                    // came with; their method code is logged to help spot them.
                    upiResBean.setShowName("Other");
                    upiResBean.setUpiIcon(R.mipmap.icon_other_upi);
                    if (!TextUtils.isEmpty(upiResBean.getPayMethod())) {
                        buriedInfoBuilder.append(upiResBean.getPayMethod());
                    }
                }
                // One "mode,showName," pair per entry; two entries give "upiSize:2," followed by
                // two such pairs.
                buriedInfoBuilder.append(upiResBean.getMode()).append(",").append(upiResBean.getShowName()).append(",");
            }
        } else {
            buriedInfoBuilder.append("upiList is empty,");
        }
    }

    /**
     * 如果不需要展示不需要内容则隐藏
     */
    public void initUpiAppListView() {
        // Without an app list, depositThirdUpiAppView stays null and the ordering loop skips the
        // "jump" mode.
        List<UpiResBean> upiLists = ptmInfoModel != null ? ptmInfoModel.getUpiList() : null;
        if (upiLists == null || upiLists.isEmpty()) {
            return;
        }
        depositThirdUpiAppView = new DepositThirdUpiAppView(this);
        depositThirdUpiAppView.setOnDepositThirdUpiClick(new DepositThirdUpiAppView.OnDepositThirdUpiClick() {
            @Override
            public void showQrCodeVersion2(UpiResBean upiResBean) {
                // Prepares the inline panel hidden, then tries the pay URL; the panel is shown
                // only when nothing could be opened, and the attempt is reported with mode "jump".
                showQrCodeSaveView(upiResBean);
                //同时自动跳转到UPI应用
                boolean isSuccess = openOutSideBrowser(DepositThirdActivity.this, upiResBean.getPayurl());
                if (!isSuccess && qrCodeSaveLayoutBinding != null) {
                    //调起不了应用，显示二维码
                    qrCodeSaveLayoutBinding.rootLayout.setVisibility(View.VISIBLE);
                }
                //上传埋点
                uploadTouchBuriedInfo(upiResBean.getPayMethod(), isSuccess + "", "jump");
            }

            @Override
            public void showQrCode(UpiResBean upiResBean) {
                showQrCodeSaveDialog(upiResBean);
            }

            @Override
            public void onBrowserOpenUpi(UpiResBean upiResBean) {
                // In "scan_pop" mode a plain browser click is redirected so the inline QR panel is
                // prepared before the app is opened.
                if (isNeedShowQrView) {
                    showQrCodeVersion2(upiResBean);
                    return;
                }
                boolean isSuccess = openOutSideBrowser(DepositThirdActivity.this, upiResBean.getPayurl());
                //上传埋点
                uploadTouchBuriedInfo(upiResBean.getPayMethod(), isSuccess + "", "jump");
            }
        });
        depositThirdUpiAppView.updateData(ptmInfoModel, G_TAG);
    }

    private void showQrCodeSaveDialog(UpiResBean upiResBean) {
        // A new dialog on every call; keeping it in the field lets the save callbacks check
        // isShowing and send their status to it.
        qrCodeSaveDialog = new QrCodeSaveDialog(this);
        qrCodeSaveDialog.setData(upiResBean, new QrCodeSaveDialog.OnQrCodeListener() {
            @Override
            public void saveQrCode(Bitmap qrBitmap) {
                //保存二维码的点击事件
                saveQrcode(qrBitmap, false, new OnQrCodeBuriedListener() {
                    @Override
                    public void onQrCodeSaveSuccess() {
                        isHasSaveQrCode = true;
                        saveQrcodeType = "saveQrCode_upi";
                    }

                    @Override
                    public void onQrCodeSaveFail(String error) {
                        uploadTouchBuriedInfo("saveQrCode_upi", "false" + error, "");
                    }
                });
            }

            @Override
            public void toOpenUpiApp(UpiResBean upiResBean, ViewGroup viewGroup) {
                // Apps with a known package are launched directly; entries without one fall back
                // to opening their pay URL through a chooser. Both paths report with mode "scan".
                if (!TextUtils.isEmpty(upiResBean.getAppId())) {
                    boolean isSuccess = onUPIIntent(DepositThirdActivity.this, upiResBean.getAppId(), viewGroup);
                    BaseBuried.getInstance().uploadBuried(upiResBean.getPayMethod(), G_TAG, BaseBuried.buiriedClick, isSuccess + "");
                    //添加Show失败埋点
                    uploadTouchBuriedInfo(upiResBean.getPayMethod(), isSuccess + "", SCAN);
                } else {
                    BaseBuried.getInstance().uploadBuried("not_appId", G_TAG, BaseBuried.buiriedClick, upiResBean.getPayMethod());
                    boolean isSuccess = openOutSideBrowser(DepositThirdActivity.this, upiResBean.getPayurl());
                    //添加Show失败埋点
                    uploadTouchBuriedInfo(upiResBean.getPayMethod(), isSuccess + "", SCAN);
                }
            }
        });
        qrCodeSaveDialog.showDialog();
    }

    /**
     * 显示保存二维码信息
     *
     * @param upiResBean 指定的UPI链接，可能为null
     */
    private void showQrCodeSaveView(UpiResBean upiResBean) {
        // Needs a non-null ptmInfoModel, which holds because the app view that calls this exists
        // only when the model was parsed. Without a QR code the panel is hidden and nothing else
        // happens.
        if (TextUtils.isEmpty(ptmInfoModel.getQrCode())) {
            if (qrCodeSaveLayoutBinding != null) {
                qrCodeSaveLayoutBinding.rootLayout.setVisibility(View.GONE);
            }
            return;
        }
        if (qrCodeSaveLayoutBinding == null) {
            // A ViewStub can be inflated only once, so its binding is cached and reused on later
            // calls.
            qrCodeSaveLayoutBinding = DataBindingUtil.bind(thirdLayoutBinding.qrViewStub.getViewStub().inflate());
        }
        String newUpiAppId = upiResBean != null ? upiResBean.getAppId() : "";
        String oldUpiAppId = this.upiResBean != null ? this.upiResBean.getAppId() : "";
        // Choosing a different non-empty app resets the panel to its save state. Example: previous
        // id A, new id B gives a reset; an empty new id keeps the current state.
        if (!TextUtils.isEmpty(newUpiAppId) && !newUpiAppId.equals(oldUpiAppId)) {
            qrCodeSaveLayoutBinding.tvSaveQr.setVisibility(View.VISIBLE);
            qrCodeSaveLayoutBinding.layoutSaveResult.setVisibility(View.GONE);
            isHasSaveBitmap = false;
        }
        this.upiResBean = upiResBean;
        // Starts hidden; showQrCodeVersion2 or receiveEvent decide when it becomes visible.
        qrCodeSaveLayoutBinding.rootLayout.setVisibility(View.GONE);
        // Tapping the panel's background closes it.
        qrCodeSaveLayoutBinding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                qrCodeSaveLayoutBinding.rootLayout.setVisibility(View.GONE);
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
            }
        });
        //保存二维码点击事件
        qrCodeSaveLayoutBinding.tvSaveQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // First tap saves a snapshot of the panel's bottom view; after a successful save,
                // the same button launches the chosen app or opens its pay URL.
                if (!isHasSaveBitmap) {
                    // Uses a rendered snapshot of the layout rather than the raw QR bitmap, so the
                    // saved image contains the surrounding panel content.
                    Bitmap drawable = viewToDrawable(qrCodeSaveLayoutBinding.linearBottomView);
                    saveQrcode(drawable, false, new OnQrCodeBuriedListener() {
                        @Override
                        public void onQrCodeSaveSuccess() {
                            isHasSaveQrCode = true;
                            saveQrcodeType = "saveQrCode_pop";
                            qrCodeSaveLayoutBinding.tvSaveQr.setVisibility(View.GONE);
                            qrCodeSaveLayoutBinding.layoutSaveResult.setVisibility(View.VISIBLE);
                            uploadTouchBuriedInfo("saveQrCode_pop", "true", "");
                        }

                        @Override
                        public void onQrCodeSaveFail(String error) {
                            uploadTouchBuriedInfo("saveQrCode_pop", "false" + error, "");
                        }
                    });
                } else {
                    if (!TextUtils.isEmpty(upiResBean.getAppId())) {
                        boolean isSuccess = onUPIIntent(DepositThirdActivity.this, upiResBean.getAppId(), null);
                        BaseBuried.getInstance().uploadBuried(upiResBean.getPayMethod(), G_TAG, BaseBuried.buiriedClick, isSuccess + "");
                        //添加Show失败埋点
                        uploadTouchBuriedInfo(upiResBean.getPayMethod(), isSuccess + "", SCAN);
                    } else {
                        BaseBuried.getInstance().uploadBuried("not_appId", G_TAG, BaseBuried.buiriedClick, upiResBean.getPayMethod());
                        boolean isSuccess = openOutSideBrowser(DepositThirdActivity.this, upiResBean.getPayurl());
                        //添加Show失败埋点
                        uploadTouchBuriedInfo(upiResBean.getPayMethod(), isSuccess + "", SCAN);
                    }
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
            }
        });
        ViewTouchUtils.getInstance().addTouchFeedback(qrCodeSaveLayoutBinding.tvSaveQr);
        // With no app chosen, the panel stays hidden and no QR image is generated.
        if (upiResBean == null) {
            qrCodeSaveLayoutBinding.rootLayout.setVisibility(View.GONE);
            return;
        }
        // The QR image is regenerated from the model's content on every call.
        setQRCodeContent(ptmInfoModel.getQrCode());
        // Created once with a four-column grid and bound to resolveInfoList by reference; later
        // calls only change the list.
        if (upiAppAdapter == null) {
            upiAppAdapter = new UpiAppAdapter(this, resolveInfoList);
            qrCodeSaveLayoutBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
            qrCodeSaveLayoutBinding.recyclerView.setAdapter(upiAppAdapter);
            ((LinearLayout.LayoutParams) qrCodeSaveLayoutBinding.recyclerView.getLayoutParams()).height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        // The arrow expands the grid from the first four apps to the full sourceUpiList and then
        // hides itself.
        qrCodeSaveLayoutBinding.ivArrowDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resolveInfoList.clear();
                resolveInfoList.addAll(sourceUpiList);
                upiAppAdapter.notifyDataSetChanged();
                qrCodeSaveLayoutBinding.ivArrowDown.setVisibility(View.GONE);
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
            }
        });
    }

    /**
     * 显示弹框
     */
    private void showQrSaveLoadingDialog(Bitmap qrBitmap, String qrCodeMessage) {
        // A new dialog on every call. Example: first request for content X uses type 1 and starts
        // the save; after success X is remembered, so the next request for X opens in type 3
        // without saving until downLoadAgain sets type 1.
        qrCodeSaveLoadingDialog = new QrCodeSaveLoadingDialog(this);
        int showType = 1;
        if (!TextUtils.isEmpty(lastDownLoadQrCodeContent) && lastDownLoadQrCodeContent.equals(qrCodeMessage)) {
            qrCodeSaveLoadingDialog.setType(3);
            showType = 3;
        } else {
            qrCodeSaveLoadingDialog.setType(1);
        }
        // upiBeanList is passed by reference; callers wait for the app check first, so it is not
        // empty here.
        qrCodeSaveLoadingDialog.setResolveInfoList(upiBeanList, G_TAG);
        qrCodeSaveLoadingDialog.setUpiAppItemClickCallBack(new QrCodeSaveLoadingDialog.UpiAppItemClickCallBack() {
            @Override
            public void downLoadAgain() {
                qrCodeSaveLoadingDialog.setType(1);
                saveQrcodeByShowDialog(qrBitmap, qrCodeMessage);
                BaseBuried.getInstance().uploadBuried("down_load_again", G_TAG, BaseBuried.buiriedClick);
            }

            @Override
            public void onUpiAppClick(String packageName, String upiMethod, ViewGroup toastGroup) {
                boolean isSuccess = onUPIIntent(DepositThirdActivity.this, packageName, toastGroup);
                BaseBuried.getInstance().uploadBuried("saveQrCode_scan_open_upi," + upiMethod, G_TAG, BaseBuried.buiriedClick, isSuccess + "");
                //添加Show失败埋点
                uploadTouchBuriedInfo(upiMethod, isSuccess + "", SCAN);
                // The dialog is closed only after a successful launch, so the user can still pick
                // another app after a failure.
                if (isSuccess) {
                    qrCodeSaveLoadingDialog.cancel();
                }
            }

            @Override
            public void onDialogCancel() {

            }
        });
        qrCodeSaveLoadingDialog.showDialog();
        //直接调用保存二维码
        if (showType == 1) {
            saveQrcodeByShowDialog(qrBitmap, qrCodeMessage);
        }
    }

    /**
     * 保存二维码（展示弹框的结果）
     */
    private void saveQrcodeByShowDialog(Bitmap qrBitmap, String qrCodeMessage) {
        // On success the content is remembered for the type 3 check and the dialog, if still open,
        // moves to type 2; on failure the dialog is closed.
        saveQrcode(qrBitmap, false, new OnQrCodeBuriedListener() {

            @Override
            public void onQrCodeSaveSuccess() {
                isHasSaveQrCode = true;
                saveQrcodeType = "saveQrCode_scan_to_background";
                lastDownLoadQrCodeContent = qrCodeMessage;
                if (qrCodeSaveLoadingDialog != null && qrCodeSaveLoadingDialog.isShowing()) {
                    qrCodeSaveLoadingDialog.setType(2);
                }
                uploadTouchBuriedInfo("saveQrCode_scan", "true", "");
            }

            @Override
            public void onQrCodeSaveFail(String error) {
                if (qrCodeSaveLoadingDialog != null) {
                    qrCodeSaveLoadingDialog.cancel();
                }
                uploadTouchBuriedInfo("saveQrCode_scan", "false" + error, "");
            }
        });
    }

    /**
     * QrCode
     */
    public void initQRCodeView() {
        // Without QR content the QR view stays null and the "scan" mode is skipped.
        if (ptmInfoModel == null || TextUtils.isEmpty(ptmInfoModel.getQrCode())) {
            buriedInfoBuilder.append("qrCode is empty,");
            return;
        }
        // Starts the app check early with an empty callback only so that upiBeanList is filled
        // before the first save request.
        checkUpiAppList(new UpiAppCheckUtils.OnUpiAppCallBack() {
            @Override
            public void appList(List<UpiResBean> upiResBeans) {

            }
        });
        buriedInfoBuilder.append("qrCode:").append(ptmInfoModel.getQrCode());
        depositThirdQrCodeView = new DepositThirdQrCodeView(this);
        depositThirdQrCodeView.setDepositThirdQrCodeListener(new DepositThirdQrCodeView.DepositThirdQrCodeListener() {
            @Override
            public void saveQrCodeBitmap(Bitmap qrBitmap, String qrMessage) {
                // If the early check has not filled the list yet, a loader covers a second check
                // and the dialog opens only after it finishes.
                if (upiBeanList.isEmpty()) {
                    showLoader();
                    checkUpiAppList(new UpiAppCheckUtils.OnUpiAppCallBack() {
                        @Override
                        public void appList(List<UpiResBean> upiResBeans) {
                            closeLoader();
                            showQrSaveLoadingDialog(qrBitmap, qrMessage);
                        }
                    });
                } else {
                    showQrSaveLoadingDialog(qrBitmap, qrMessage);
                }
            }
        });
        depositThirdQrCodeView.updateData(ptmInfoModel);
    }

    /**
     * Manual transfer
     */
    public void initManualTransfer() {
        // The transfer view is built only when the model has a VPA; otherwise the "transfer" mode
        // is skipped.
        if (ptmInfoModel == null || TextUtils.isEmpty(ptmInfoModel.getVpa())) {
            buriedInfoBuilder.append("vpa is empty");
            return;
        }
        buriedInfoBuilder.append("vpa:").append(ptmInfoModel.getVpa());
        bankTransferView = new DepositThirdBankTransferView(this);
        bankTransferView.updateData(ptmInfoModel, G_TAG);
        bankTransferView.setDepositThirdBankTransferListener(new DepositThirdBankTransferView.DepositThirdBankTransferListener() {
            @Override
            public void onUTRSubmit(String utrContent) {
                // An empty UTR only shows a toast and reports the placeholder text; a non-empty
                // one goes through the 12-character check in sendUtrToServer.
                if (TextUtils.isEmpty(utrContent)) {
                    utrContent = "utr is empty";
                    ToastUtils.getInstance().showErrorToastSimple(getString(R.string.tv_please_input_utr_number));
                } else {
                    sendUtrToServer(utrContent);
                }
                BaseBuried.getInstance().uploadBuried("utr_submit", G_TAG, BaseBuried.buiriedClick, utrContent);
            }

            @Override
            public void onUpiIntentApp(String packageName, String upiMethod) {
                // onUPIIntent launches the package given as upiMethod, while packageName is only
                // used as the report label.
                boolean isSuccess = onUPIIntent(DepositThirdActivity.this, upiMethod);
                BaseBuried.getInstance().uploadBuried(packageName, G_TAG, BaseBuried.buiriedClick, isSuccess + "");
                //添加Show失败埋点
                uploadTouchBuriedInfo(packageName, isSuccess + "", JUMP);
            }
        });
    }

    /**
     * 设置二维码内容
     */
    public void setQRCodeContent(String content) {
        try {
            // Renders a 120dp square QR image; any failure, including a binding not yet inflated,
            // is logged and recorded, and the image view keeps its previous image.
            qrBitmap = QRUtil.generateQrCode(this, content, null, ViewUtil.dp2px(this, 120f), ViewUtil.dp2px(this, 120f));
            qrCodeSaveLayoutBinding.ivQrCode.setImageBitmap(qrBitmap);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * 保存二维码
     *
     * @param qrBitmap            二维码bitmap实例
     * @param isShowSuccessToast  保存成功后是否toast提示
     * @param onQrCodeBuriedListener 保存结果回调，用于上传埋点
     */
    private void saveQrcode(Bitmap qrBitmap, boolean isShowSuccessToast, OnQrCodeBuriedListener onQrCodeBuriedListener) {
        // A null bitmap, for example a snapshot of a view not yet laid out, is reported and
        // dropped without calling the listener.
        if (qrBitmap == null) {
            BaseBuried.getInstance().uploadBuried("saveQrcode", G_TAG, BaseBuried.buiriedClick, "error:qrCode is empty");
            return;
        }
        // From SDK 30, all-files access writes directly; without it, the base class's gallery
        // saver is used. Older devices from SDK 23 ask for the storage write permission first.
        if (Build.VERSION.SDK_INT >= 30) {
            boolean isHasAllFilePermission = Environment.isExternalStorageManager();
            if (isHasAllFilePermission) {
                asynSaveBitmap(qrBitmap, isShowSuccessToast, onQrCodeBuriedListener);
            } else {
                saveImageToGallery(this, qrBitmap, new ScreenShotBaseActivity.DownListener() {
                    @Override
                    public void downSuccess(Object uri) {
                        // Results go to the first matching surface: the open save dialog, else the
                        // visible inline panel, else a success toast only when the caller asked
                        // for one.
                        if (qrCodeSaveDialog != null && qrCodeSaveDialog.isShowing()) {
                            qrCodeSaveDialog.saveQrCodeStatus("", true);
                            new QrCodeSuccessDialog(DepositThirdActivity.this).showDialog();
                        } else if (qrCodeSaveLayoutBinding != null && qrCodeSaveLayoutBinding.rootLayout.getVisibility() == View.VISIBLE) {
                            saveQrCodeStatus("", true);
                        } else {
                            if (isShowSuccessToast) {
                                String successText = getAppSource().getString(R.string.tv_qrcode_save_success_des);
                                ToastUtils.getInstance().showSuccessToastSimple(successText);
                            }
                        }
                        if (onQrCodeBuriedListener != null) {
                            onQrCodeBuriedListener.onQrCodeSaveSuccess();
                        }
                        BaseBuried.getInstance().uploadBuried("saveQrcode", G_TAG, BaseBuried.buiriedResponse);
                    }

                    @Override
                    public void downFail(String error) {
                        BaseBuried.getInstance().uploadBuried("saveQrcode", G_TAG, BaseBuried.buiriedResponse, "error:" + error);
                        if (qrCodeSaveDialog != null && qrCodeSaveDialog.isShowing()) {
                            qrCodeSaveDialog.saveQrCodeStatus(getAppSource().getString(R.string.download_fail), false);
                        } else {
                            if (qrCodeSaveLayoutBinding != null && qrCodeSaveLayoutBinding.rootLayout.getVisibility() == View.VISIBLE) {
                                saveQrCodeStatus(getAppSource().getString(R.string.download_fail), false);
                            } else {
                                ToastUtils.getInstance().showErrorToastSimple(getAppSource().getString(R.string.download_fail));
                            }
                        }
                        if (onQrCodeBuriedListener != null) {
                            onQrCodeBuriedListener.onQrCodeSaveFail(error);
                        }
                    }
                });
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // A fresh permission helper per request, so its callbacks capture this call's
                // bitmap and listener; onRequestPermissionsResult forwards results to it.
                permissionManagerUtil = null;
                if (permissionManagerUtil == null) {
                    permissionManagerUtil = new PermissionManagerUtil(new PermissionManagerUtil.OnPermissionListener() {
                        @Override
                        public void granted(String permission) {
                            asynSaveBitmap(qrBitmap, isShowSuccessToast, onQrCodeBuriedListener);
                        }

                        @Override
                        public void denied(String permission, boolean nattHasPreShow) {
                            // After a denial, a false rationale flag means the system will not ask
                            // again, so the user is sent to the app settings dialog instead.
                            boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(DepositThirdActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            if (!shouldShowRequestPermissionRationale) {
                                // The settings dialog is created once and reused on later denials.
                                if (permissonDialog == null) {
                                    permissonDialog = new PermissonDialog(DepositThirdActivity.this);
                                    permissonDialog.setOkClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            permissonDialog.cancel();
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                                            intent.setData(uri);
                                            startActivity(intent);
                                            BaseBuried.getInstance().uploadBuried("to_setting", G_TAG, BaseBuried.buiriedLoadComplete);
                                            ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                                        }
                                    });
                                }
                                permissonDialog.showDialog();
                                BaseBuried.getInstance().uploadBuried("show_permission_dialog", G_TAG, BaseBuried.buiriedLoadComplete);
                            }
                            if (onQrCodeBuriedListener != null) {
                                onQrCodeBuriedListener.onQrCodeSaveFail("not open permission");
                            }
                        }
                    });
                }
                permissionManagerUtil.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
        // The save click is reported for every non-null bitmap, right after the chosen path has
        // started and before any save result.
        BaseBuried.getInstance().uploadBuried("saveQrcode", G_TAG, BaseBuried.buiriedClick);
    }

    /**
     * 下载回调
     */
    private interface OnQrCodeBuriedListener {
        void onQrCodeSaveSuccess();

        void onQrCodeSaveFail(String errorMsg);
    }

    /**
     * 异步保存二维码
     */
    private void asynSaveBitmap(Bitmap qrBitmap, boolean isShowSuccessToast, OnQrCodeBuriedListener onQrCodeBuriedListener) {
        // Shows a loader and writes "upi_qr_<current millis>.jpg"; both callbacks move to the UI
        // thread and are dropped if the activity is finishing or destroyed, so no dialog is shown
        // on a dead window.
        showLoader();
        String appName = "upi_qr_" + System.currentTimeMillis() + ".jpg";
        synSaveBitmap(qrBitmap, appName, new ScreenShotBaseActivity.DownListener() {
            @Override
            public void downSuccess(Object uri) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroyed() || isFinishing()) {
                            return;
                        }
                        BaseBuried.getInstance().uploadBuried("saveQrcode", G_TAG, BaseBuried.buiriedResponse);
                        closeLoader();
                        // Same routing order as the gallery path: open save dialog, else visible
                        // inline panel, else optional toast.
                        if (qrCodeSaveDialog != null && qrCodeSaveDialog.isShowing()) {
                            new QrCodeSuccessDialog(DepositThirdActivity.this).showDialog();
                            qrCodeSaveDialog.saveQrCodeStatus("", true);
                        } else if (qrCodeSaveLayoutBinding != null && qrCodeSaveLayoutBinding.rootLayout.getVisibility() == View.VISIBLE) {
                            saveQrCodeStatus("", true);
                        } else {
                            if (isShowSuccessToast) {
                                String successText = getAppSource().getString(R.string.tv_qrcode_save_success_des);
                                ToastUtils.getInstance().showSuccessToastSimple(successText);
                            }
                        }
                        if (onQrCodeBuriedListener != null) {
                            onQrCodeBuriedListener.onQrCodeSaveSuccess();
                        }
                    }
                });
            }

            @Override
            public void downFail(String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroyed() || isFinishing()) {
                            return;
                        }
                        BaseBuried.getInstance().uploadBuried("saveQrcode", G_TAG, BaseBuried.buiriedResponse, "fail:" + error);
                        closeLoader();
                        if (qrCodeSaveDialog != null && qrCodeSaveDialog.isShowing()) {
                            qrCodeSaveDialog.saveQrCodeStatus(getResources().getString(R.string.tv_net_error), false);
                        } else {
                            if (qrCodeSaveLayoutBinding != null && qrCodeSaveLayoutBinding.rootLayout.getVisibility() == View.VISIBLE) {
                                saveQrCodeStatus(getAppSource().getString(R.string.download_fail), false);
                            } else {
                                ToastUtils.getInstance().showErrorToastSimple(getResources().getString(R.string.tv_net_error));
                            }
                        }
                        if (onQrCodeBuriedListener != null) {
                            onQrCodeBuriedListener.onQrCodeSaveFail(error);
                        }
                    }
                });
            }
        });
    }

    /**
     * 保存二维码状态处理
     */
    public void saveQrCodeStatus(String errorMsg, boolean isSuccess) {
        // Needs the inflated binding and acts only while the inline panel is visible. On success
        // the grid shows the first four apps, with the arrow when there are more. Example: 6 apps
        // show 4 plus the arrow; 3 apps show all 3 with no arrow.
        if (qrCodeSaveLayoutBinding.rootLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        if (isSuccess) {
            isHasSaveBitmap = true;
            // When no app check has finished yet, a loader covers a new check before the grid is
            // filled.
            if (upiBeanList.isEmpty()) {
                showLoader();
                checkUpiAppList(new UpiAppCheckUtils.OnUpiAppCallBack() {
                    @Override
                    public void appList(List<UpiResBean> upiResBeans) {
                        closeLoader();
                        if (upiResBeans != null) {
                            sourceUpiList.clear();
                            sourceUpiList.addAll(upiResBeans);
                        }
                        resolveInfoList.clear();
                        if (!sourceUpiList.isEmpty() && sourceUpiList.size() > 4) {
                            resolveInfoList.addAll(sourceUpiList.subList(0, 4));
                            qrCodeSaveLayoutBinding.ivArrowDown.setVisibility(View.VISIBLE);
                        } else {
                            qrCodeSaveLayoutBinding.ivArrowDown.setVisibility(View.GONE);
                            resolveInfoList.addAll(sourceUpiList);
                        }
                        if (upiAppAdapter != null) {
                            upiAppAdapter.notifyDataSetChanged();
                        }
                    }
                });
            } else {
                resolveInfoList.clear();
                if (sourceUpiList != null) {
                    sourceUpiList.clear();
                    sourceUpiList.addAll(upiBeanList);
                }
                if (sourceUpiList.size() > 4) {
                    resolveInfoList.addAll(sourceUpiList.subList(0, 4));
                    qrCodeSaveLayoutBinding.ivArrowDown.setVisibility(View.VISIBLE);
                } else {
                    qrCodeSaveLayoutBinding.ivArrowDown.setVisibility(View.GONE);
                    resolveInfoList.addAll(sourceUpiList);
                }
                if (upiAppAdapter != null) {
                    upiAppAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // A failing toast is recorded instead of crashing the save callback.
            try {
                ToastUtils.getInstance().showErrorToastSimple(errorMsg);
            } catch (Exception exception) {
                FirebaseCrashlytics.getInstance().recordException(exception);
            }
        }
    }

    public boolean onUPIIntent(Activity activity, String packageName) {
        // Shorthand that reports a missing app with a global toast.
        return onUPIIntent(activity, packageName, null);
    }

    /**
     * Returns true only when a launch intent was found for the package and startActivity did not
     * throw; any exception, such as a null package name, counts as not found. The error toast goes
     * into toastGroup when given.
     */
    public boolean onUPIIntent(Activity activity, String packageName, ViewGroup toastGroup) {
        boolean isFindApp = false;
        try {
            Intent intent = new Intent();
            PackageManager packageManager = MyApplication.getInstance().getPackageManager();
            intent = packageManager.getLaunchIntentForPackage(packageName);
            if (intent != null) {
                activity.startActivity(intent);
                isFindApp = true;
            }
        } catch (Exception e) {
            //do nothing
        }
        if (!isFindApp) {
            if (toastGroup != null) {
                ToastUtils.showErrorInGroup(toastGroup, getAppRes().getString(R.string.tv_not_found_upi_app));
            } else {
                ToastUtils.getInstance().showErrorToastSimple(getAppRes().getString(R.string.tv_not_found_upi_app));
            }
        }
        return isFindApp;
    }


    /**
     * 初始化提交UTR的视图
     */
    public void initSubmitUtrView() {
        // The bottom panel and the inline QR panel start hidden; receiveEvent shows them.
        thirdLayoutBinding.utrView.relativeRoot.setVisibility(View.GONE);
        if (qrCodeSaveLayoutBinding != null) {
            qrCodeSaveLayoutBinding.rootLayout.setVisibility(View.GONE);
        }
        // While focused, the title replaces the hint and the clear icon follows the text; on blur,
        // the hint returns only for empty text and the clear icon is hidden.
        thirdLayoutBinding.utrView.edtUtr.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isHasFocus) {
                if (isHasFocus) {
                    thirdLayoutBinding.utrView.tvTitle.setVisibility(View.VISIBLE);
                    thirdLayoutBinding.utrView.edtUtr.setHint("");
                    thirdLayoutBinding.utrView.layoutEdtUtr.setBackgroundResource(R.drawable.tv_edt_utr_bg_select);
                    if (thirdLayoutBinding.utrView.edtUtr.getText().length() <= 0) {
                        thirdLayoutBinding.utrView.ivClearUtr.setVisibility(View.GONE);
                    } else {
                        thirdLayoutBinding.utrView.ivClearUtr.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (thirdLayoutBinding.utrView.edtUtr.getText().length() <= 0) {
                        thirdLayoutBinding.utrView.edtUtr.setHint(getAppRes().getString(R.string.tv_please_inout_utr));
                        thirdLayoutBinding.utrView.tvTitle.setVisibility(View.GONE);
                    } else {
                        thirdLayoutBinding.utrView.edtUtr.setHint("");
                        thirdLayoutBinding.utrView.tvTitle.setVisibility(View.VISIBLE);
                    }
                    thirdLayoutBinding.utrView.ivClearUtr.setVisibility(View.GONE);
                    thirdLayoutBinding.utrView.layoutEdtUtr.setBackgroundResource(R.drawable.tv_edt_utr_bg);
                }
            }
        });
        //初始化Submit utr的视图
        thirdLayoutBinding.utrView.edtUtr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown exactly when the field has text.
                if (s.length() > 0) {
                    thirdLayoutBinding.utrView.ivClearUtr.setVisibility(View.VISIBLE);
                } else {
                    thirdLayoutBinding.utrView.ivClearUtr.setVisibility(View.GONE);
                }
            }
        });
        // These clicks are dispatched by view id in onClick.
        thirdLayoutBinding.utrView.tvCompletePayment.setOnClickListener(this);
        thirdLayoutBinding.utrView.tvCancelPayment.setOnClickListener(this);
        thirdLayoutBinding.utrView.ivClearUtr.setOnClickListener(this);
        ViewTouchUtils.getInstance().addTouchFeedback(thirdLayoutBinding.utrView.tvCancelPayment);
        ViewTouchUtils.getInstance().addTouchFeedback(thirdLayoutBinding.utrView.tvCompletePayment);
    }


    @Override
    public void onClick(View view) {
        // The complete button posts event 1007 and finishes. The payment-complete button sends a
        // typed UTR when one is required (finishing only after the server confirms), and finishes
        // without one when the field is empty or no UTR is required.
        int id = view.getId();
        if (id == R.id.tv_back) {
            onHandleOnBackPressed();
            BaseBuried.getInstance().uploadBuried("back", G_TAG, BaseBuried.buiriedClick);
        } else if (id == R.id.tv_complete) {
            BaseBuried.getInstance().uploadBuried("complete", G_TAG, BaseBuried.buiriedClick);
            EventBus.getDefault().post(new EventResultBean<>(new Object(), 1007));
            finish();
        } else if (id == R.id.tv_complete_payment) {
            if (isNeedInputUtr) {
                String utrStr;
                if (!TextUtils.isEmpty(thirdLayoutBinding.utrView.edtUtr.getText())) {
                    utrStr = thirdLayoutBinding.utrView.edtUtr.getText().toString();
                    sendUtrToServer(thirdLayoutBinding.utrView.edtUtr.getText().toString());
                } else {
                    utrStr = "utr is empty";
                    EventBus.getDefault().post(new EventResultBean<>(new Object(), 1007));
                    finish();
                }
                BaseBuried.getInstance().uploadBuried("tv_complete_payment", G_TAG, BaseBuried.buiriedClick, utrStr);
            } else {
                BaseBuried.getInstance().uploadBuried("tv_complete_payment", G_TAG, BaseBuried.buiriedClick);
                EventBus.getDefault().post(new EventResultBean<>(new Object(), 1007));
                finish();
            }
        } else if (id == R.id.tv_cancel_payment) {
            // Cancel only hides the bottom panel; the page stays open.
            thirdLayoutBinding.utrView.relativeRoot.setVisibility(View.GONE);
            BaseBuried.getInstance().uploadBuried("tv_cancel_payment", G_TAG, BaseBuried.buiriedClick, "hide_bottom_view");
        } else if (id == R.id.iv_clear_utr) {
            clearEdtUtr();
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
    }

    /**
     * 发送 UTR
     */
    private void sendUtrToServer(String utrStr) {
        if (ptmInfoModel == null) {
            return;
        }
        // The UTR must be exactly 12 characters: an 11-character entry shows the invalid hint and
        // sends nothing. The loader shown next is closed in uploadUtrInfoSuccess or
        // uploadUtrInfoFail.
        if (utrStr.length() != 12) {
            ToastUtils.getInstance().showErrorToastSimple(getAppRes().getString(R.string.tv_utr_invalid_hint));
            return;
        }
        showLoader();
        depositThirdPresent.uploadUtrInfo(ptmInfoModel.getOrderid(), utrStr);
        BaseBuried.getInstance().uploadBuried("send_utr", G_TAG, BaseBuried.buiriedRequest, ptmInfoModel.getOrderid() + "," + utrStr);
    }

    /**
     * 上传用户操作埋点
     */
    private void uploadTouchBuriedInfo(String touchType, String result, String mode) {
        // Does nothing without a parsed model; otherwise reports to the presenter, whose result
        // comes back in sendTouchBuriedSuccess/Fail, and logs the request locally.
        if (ptmInfoModel == null) {
            return;
        }
        depositThirdPresent.sendTouchBuriedInfo(ptmInfoModel.getOrderid(), touchType, mode, result);
        BaseBuried.getInstance().uploadBuried("touch_event", G_TAG, BaseBuried.buiriedRequest, ptmInfoModel.getOrderid() + "," + touchType + "," + result);
    }

    @Override
    public void uploadUtrInfoSuccess() {
        // Closes the loader from sendUtrToServer, posts event 1007 and finishes the page.
        closeLoader();
        EventBus.getDefault().post(new EventResultBean<>(new Object(), 1007));
        finish();
        BaseBuried.getInstance().uploadBuried("send_utr", G_TAG, BaseBuried.buiriedResponse, ptmInfoModel.getOrderid() + ",success");
    }

    @Override
    public void uploadUtrInfoFail(String msg) {
        closeLoader();
        String errorMsg = msg;
        String netError = getAppSource().getString(R.string.tv_net_error);
        // An empty server message is replaced by the network error text, while the report keeps
        // the raw message.
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = netError;
        }
        ToastUtils.getInstance().showErrorToastSimple(errorMsg);
        BaseBuried.getInstance().uploadBuried("send_utr", G_TAG, BaseBuried.buiriedResponse, ptmInfoModel.getOrderid() + ",fail:" + msg);
    }

    @Override
    public void sendTouchBuriedSuccess() {
        BaseBuried.getInstance().uploadBuried("touch_event", G_TAG, BaseBuried.buiriedResponse, ptmInfoModel.getOrderid() + ",success");
    }

    @Override
    public void sendTouchBuriedFail(String msg) {
        BaseBuried.getInstance().uploadBuried("touch_event", G_TAG, BaseBuried.buiriedResponse, ptmInfoModel.getOrderid() + ",fail:" + msg);
    }

    /**
     * Inner, non-static class so that row clicks can call the activity's onUPIIntent and report
     * helpers; it shares resolveInfoList with the activity.
     */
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
            UpiResBean resolveInfo = resolveInfoList.get(position);
            // A positive resource id is used as a drawable; otherwise the icon is decoded from its
            // Base64 text without line wrapping.
            int iconId = resolveInfo.getSourceId();
            if (iconId > 0) {
                holder.icon.setImageResource(iconId);
            } else {
                byte[] decodedString = Base64.decode(resolveInfo.getBase64Icon(), Base64.NO_WRAP);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                holder.icon.setImageBitmap(decodedByte);
            }
            holder.tvTitle.setText(resolveInfo.getDisplayName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows launch the package by app id and report with the display name as label.
                    boolean isSuccess = onUPIIntent(DepositThirdActivity.this, resolveInfo.getAppId(), null);
                    BaseBuried.getInstance().uploadBuried("saveQrCode_scan_open_upi," + resolveInfo.getDisplayName(), G_TAG, BaseBuried.buiriedClick, isSuccess + "");
                    //添加Show失败埋点
                    uploadTouchBuriedInfo(resolveInfo.getDisplayName(), isSuccess + "", SCAN);
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                }
            });
            ViewTouchUtils.getInstance().addTouchFeedback(holder.itemView);
        }

        @NonNull
        @Override
        public UpiAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without attaching to the parent, as RecyclerView attaches rows itself.
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_upi_app_item_layout, parent, false);
            return new UpiAdapterViewHolder(view);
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(EventResultBean eventResultBean) {
        // The event data is cast to boolean. False flushes the pending screenshot and save reports
        // once each; true shows the bottom panel and the inline QR panel, if inflated, and closes
        // the loading dialog.
        if (eventResultBean.getEventCode() == 4000001) {
            boolean isFront = (boolean) eventResultBean.getData();
            if (!isFront) {
                if (isScreenShot) {
                    uploadTouchBuriedInfo("screen_shot", "true", "");
                    isScreenShot = false;
                }
                if (isHasSaveQrCode) {
                    uploadTouchBuriedInfo(saveQrcodeType, "true", "");
                    isHasSaveQrCode = false;
                }
            } else {
                thirdLayoutBinding.utrView.relativeRoot.setVisibility(View.VISIBLE);
                if (qrCodeSaveLayoutBinding != null) {
                    qrCodeSaveLayoutBinding.rootLayout.setVisibility(View.VISIBLE);
                }
                BaseBuried.getInstance().uploadBuried("bottom_cancel_complete_view", G_TAG, BaseBuried.buiriedLoadComplete, isNeedInputUtr ? "is need input utr" : "");
                if (qrCodeSaveLoadingDialog != null && qrCodeSaveLoadingDialog.isShowing()) {
                    qrCodeSaveLoadingDialog.cancel();
                }
            }
        }
    }


    @Override
    public void onScreenShot(boolean isSelfApp) {
        //忽略保存二维码后1秒内的截屏
        if ((System.currentTimeMillis() - saveQrBitmapTime) >= 1000) {
            // The flag is reported and cleared by receiveEvent on the next false event.
            isScreenShot = true;
            BaseBuried.getInstance().uploadBuried("screen_shot", G_TAG, BaseBuried.buiriedClick, "screen shot success,self:" + isSelfApp);
        }
    }


    private void onCountdownComplete() {

    }

    @Override
    public void onHandleOnBackPressed() {
        // Back first closes the inline QR panel when it is visible; only a second back finishes
        // the page.
        if (qrCodeSaveLayoutBinding != null && qrCodeSaveLayoutBinding.rootLayout.getVisibility() == View.VISIBLE) {
            qrCodeSaveLayoutBinding.rootLayout.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onCountdownComplete();
        // Undoes the registration from initView so the bus does not keep delivering to a destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean coverDispatchTouchEvent(MotionEvent ev) {
        // Runs only on ACTION_DOWN. A touch on the clear icon empties the field, and touches
        // inside the bottom panel pass through untouched; elsewhere the keyboard is hidden and
        // focus cleared when isShouldHideInput agrees.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            int count = ev.getPointerCount();
            boolean isVisibility = false;
            for (int i = 0; i < count; i++) {
                float moveX = ev.getX(i);
                float moveY = ev.getY(i);
                if (thirdLayoutBinding != null && touchEventInView(thirdLayoutBinding.utrView.ivClearUtr, moveX, moveY)) {
                    clearEdtUtr();
                    isVisibility = true;
                }
            }
            //判断外层Bottom是否点击区域
            for (int i = 0; i < count; i++) {
                float moveX = ev.getX(i);
                float moveY = ev.getY(i);
                if (thirdLayoutBinding != null && touchEventInView(thirdLayoutBinding.utrView.relativeRoot, moveX, moveY)) {
                    return super.coverDispatchTouchEvent(ev);
                }
            }
            // After a clear-icon tap the keyboard stays open so the user can keep typing.
            if (!isVisibility) {
                View v = getCurrentFocus();
                if (isShouldHideInput(v, ev)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        //清除焦点
                        clearEdtFocus();
                    }
                }
            }
        }
        return super.coverDispatchTouchEvent(ev);
    }

    /**
     * 判断触摸点是否在视图区域内
     */
    private boolean touchEventInView(View view, float x, float y) {
        // Compares the touch point with the view's on-screen box, edges included. Example: a 50x40
        // view at (100,200) counts a touch at (150,240) as inside.
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = view.getMeasuredWidth() + left;
        int bottom = view.getMeasuredHeight() + top;
        return y >= top && y <= bottom && x >= left && x <= right;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards results to the helper created by saveQrcode so its granted or denied callback
        // fires.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionManagerUtil != null) {
            permissionManagerUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private Bitmap viewToDrawable(View v) {
        // A view with zero width or height gives null, which saveQrcode reports as an empty QR. If
        // drawing throws, the last generated QR bitmap is returned instead.
        if (v == null) {
            return null;
        }
        try {
            int width = v.getWidth();
            int height = v.getHeight();
            if (width == 0 || height == 0) {
                return null;
            }
            // 创建位图
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas cas = new Canvas(bitmap);
            // 在画布上绘制视图
            v.draw(cas);
            return bitmap;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return qrBitmap;
    }


    /**
     * 通过外部应用打开支付链接
     */
    private boolean openOutSideBrowser(Activity activity, String payUrl) {
        // An empty URL returns false at once. If some activity handles the URL, a chooser opens
        // and true is returned. Otherwise the chooser is still tried and false is returned; if
        // that throws, a toast asks the user to install a browser.
        if (TextUtils.isEmpty(payUrl)) {
            return false;
        }
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_VIEW);
        sendIntent.setData(Uri.parse(payUrl));
        ResolveInfo resolveInfo = activity.getPackageManager().resolveActivity(sendIntent, 0);
        if (resolveInfo != null) {
            //能打开系统中的浏览器
            activity.startActivity(Intent.createChooser(sendIntent, "choose"));
            BaseBuried.getInstance().uploadBuried("upi_deeplink", G_TAG, BaseBuried.buiriedClick, payUrl);
            return true;
        } else {
            try {
                activity.startActivity(Intent.createChooser(sendIntent, "choose"));
                BaseBuried.getInstance().uploadBuried("upi_deeplink", G_TAG, BaseBuried.buiriedClick, payUrl + ",not install app");
                return false;
            } catch (Exception e) {
                BaseBuried.getInstance().uploadBuried("upi_deeplink", G_TAG, BaseBuried.buiriedClick, payUrl + ",failed:");
                Toast.makeText(activity, "Can't find an available web browser to process your payment, it is recommended to install Chrome, Firefox.", Toast.LENGTH_LONG).show();
            }
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears focus in the transfer view's input when the page loses the foreground.
        if (bankTransferView != null) {
            bankTransferView.clearEditForcus();
        }
    }
}
