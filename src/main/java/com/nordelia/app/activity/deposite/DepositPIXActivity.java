/*
 * Shows a PIX deposit order and helps the user pay it with a payment app installed on the device.
 * initView reads the order from the launch extras and shows its amount and code, or finishes at
 * once when no order came in. It then starts a background check for installed payment apps,
 * ordered with the last-opened one first, and sizes the video surface. Tapping either copy view
 * opens a dialog of those apps and copies the code to the clipboard; choosing an app launches it
 * and records its package for later ordering. EventBus events close the screen when the current
 * order is reported back.
 */
package com.nordelia.app.activity.deposite;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseIMVideoActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.databinding.ActivityDepositPixactivityBinding;
import com.nordelia.app.databinding.ViewPixVedioErrorBinding;
import com.nordelia.app.entity.EventResultBean;
import com.nordelia.app.entity.model.DepositOrderModel;
import com.nordelia.app.entity.model.OrderInfoModel;
import com.nordelia.app.entity.model.UPIPriorityAppBean;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.GsonUtil;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.util.Utils;
import com.nordelia.app.util.easythread.AsyncCallback;
import com.nordelia.app.util.easythread.EasyThread;
import com.nordelia.app.view.custom.GOSTextView;
import com.nordelia.app.view.dialog.BrazilPixAppDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc：巴西 Pix充值界面
 */

public class DepositPIXActivity extends BaseIMVideoActivity implements View.OnClickListener {

    /**
     * Used as both tag arguments of the load-start and load-complete uploads in initView, and as
     * the page tag of every back upload.
     */
    private String CLASS_TAG = "deposit_pix";
    /**
     * Cast from the base class binding in initView. Most methods use it without a null check, so
     * they assume initView got past its null guard.
     */
    private ActivityDepositPixactivityBinding binding;

    //单击返回键时候的界面跳转日志打印
    private String backContent = "phone_back";

    //加载视频布局
    private ViewPixVedioErrorBinding pixVideoErrorBinding;

    /**
     * Created lazily in checkInstallApp and set to null in onDestroy.
     */
    private EasyThread easyThread;
    /**
     * Built on the first app-list request and reused after that; onRestart cancels it if it is
     * still showing when the user comes back.
     */
    private BrazilPixAppDialog upIInstallAppDialog;

    /**
     * PIX APP 的包名、名称、图标，按下标一一对应
     */
    private String[] packageNames = {
            "com.picpay",
            "com.nu.production",
            "com.bradesco",
            "br.com.bb.android",
            "com.itau",
            "com.santander.app",
            "com.recarga.recarga"
    };
    /**
     * Read by index together with packageNames and icons. The loop in checkInstallApp runs to
     * displayNames.length, so the other two arrays must be at least as long or the lookup throws.
     */
    private String[] displayNames = {
            "Picpay",
            "Nu bank",
            "Bradesco",
            "Banco do Brasil",
            "Itau Unibanco",
            "Santander Brasil",
            "Recargapay"
    };
    private int[] icons = {
            R.mipmap.pay_ic_pic,
            R.mipmap.pay_ic_nu,
            R.mipmap.pay_ic_bradesco,
            R.mipmap.pay_ic_banco,
            R.mipmap.pay_ic_itau,
            R.mipmap.pay_ic_santander,
            R.mipmap.pay_ic_recargapay
    };

    //PIX APP的数据源
    private ArrayList<UPIPriorityAppBean> cpfList;

    /**
     * Set only when the "obj" extra holds an OrderInfoModel; while it is null, initView logs the
     * activity stack and finishes.
     */
    private OrderInfoModel mCurrentTradeModel;
    private String mChannelCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_deposit_pixactivity;
    }

    @Override
    public void initViewData() {
    }

    public void initListener() {
        //点击完成支付
        binding.tvCompletePayment.setOnClickListener(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Uploaded before the binding check, so a start record is sent even when the screen goes
        // no further.
        BaseBuried.getInstance().uploadBuried(CLASS_TAG, CLASS_TAG, BaseBuried.buiriedLoadStart);
        binding = (ActivityDepositPixactivityBinding) baseBinding;
        if (binding == null) {
            return;
        }
        initListener();
        setTitle();
        // Registered only after the binding check passes; onDestroy checks isRegistered before it
        // unregisters for that reason.
        EventBus.getDefault().register(this);
        //点击Copy ICON
        binding.tvCopyIcon.setOnClickListener(this);
        //点击Copy Code
        binding.tvCopy.setOnClickListener(this);
        Bundle budger = getIntent().getExtras();
        // The literal text "null" is the default, so the diagnostic log still carries a readable
        // source when there are no extras.
        String source = "null";
        if (budger != null) {
            source = budger.getString("source");
            Serializable serializable = budger.getSerializable("obj");
            if (serializable instanceof OrderInfoModel) {
                mCurrentTradeModel = (OrderInfoModel) serializable;
            }
            mChannelCode = budger.getString("channelCode");
        }
        // With no order, the class names of all stacked activities are joined with ";", for
        // example "A;B;", and uploaded before the screen closes.
        if (mCurrentTradeModel == null) {
            List list = MyApplication.getInstance().getActivityStack();
            StringBuilder stringBuilder = new StringBuilder();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    Activity activityTemp = (Activity) list.get(i);
                    stringBuilder.append(activityTemp.getLocalClassName()).append(";");
                }
            }
            BaseBuried.getInstance().uploadBuried("test", "test", BaseBuried.buiriedLoadComplete, "sourcePix"+source + ";" + stringBuilder.toString());

            finish();
            // Returns so that none of the order fields below are read from a null model.
            return;
        }
        String code = mCurrentTradeModel.getQrCode();
        String orderId = mCurrentTradeModel.getOrderid();
        String amount = NumberUtils.formatMoney(mCurrentTradeModel.getAmount()).toString();
        // The formatted amount is shown after the currency string and one space.
        binding.tvPaymentCode.setText(getResources().getString(R.string.tv_brazil_currency) + " " + amount);
        binding.tvCopyContent.setText(code);

        //订单有效时长（毫秒）
        long timeMillis = mCurrentTradeModel.getDefaultMin() * 60000L;

        // The installed-app scan runs in the background, so the dialog list may still be empty if
        // the user taps copy very soon after opening.
        preparePackageName();
        initSurfaceView();

        BaseBuried.getInstance().uploadBuried(CLASS_TAG, CLASS_TAG, BaseBuried.buiriedLoadComplete, "order_no:" + orderId + ", deposit code:" + code + ", time:" + timeMillis);
    }

    /**
     * 初始化播放器布局大小
     */
    private void initSurfaceView() {
        int screenWidth = Utils.getScreenWidth(this);

        BaseBuried.getInstance().uploadBuried("video", CLASS_TAG, BaseBuried.buiriedLoadStart);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.pixSurfaceView.getLayoutParams();
        // The surface fills the screen width minus its start margin on both sides. For example, a
        // 1080 px screen with a 40 px margin gives 1000, and the height is set to that same value.
        int width = screenWidth - layoutParams.getMarginStart() * 2;
        layoutParams.height = width;

        float radius = Utils.dpToPx(this, 5);
        // The 5 dp radius is converted to pixels before it is used for the outline.
        setSurfaceViewCorner(binding.pixSurfaceView, radius);

        // The activity itself is passed as the texture listener.
        binding.pixSurfaceView.setSurfaceTextureListener(this);
    }

    /**
     * 初始化视频加载错误View中“Clique aqui“的点击事件
     */
    private void initVideoErrorHere() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("Clique");
        spannableStringBuilder.append(" ");
        spannableStringBuilder.append("aqui");
        spannableStringBuilder.append(" ");
        // The text is appended in pieces, and the span offsets below depend on the exact leading
        // words.
        spannableStringBuilder.append("para ver a instrução de pagamento via PIX");

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                showDesView();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super is not called, so the link color comes only from the ForegroundColorSpan;
                // this method just adds the underline.
                ds.setUnderlineText(true);
            }
        };
        // Without LinkMovementMethod the ClickableSpan receives no taps.
        pixVideoErrorBinding.tvHereClick.setMovementMethod(LinkMovementMethod.getInstance());
        // "Clique" covers indexes 0 to 5 and a space sits at 6, so 7 to 11 (end exclusive) covers
        // "aqui". Changing the leading text means changing both offset pairs.
        spannableStringBuilder.setSpan(clickableSpan, 7, 11, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_00BDAE)), 7, 11, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        pixVideoErrorBinding.tvHereClick.setText(spannableStringBuilder);
    }

    /**
     * 初始化渠道PIX对应包名查询，并根据近期最近一次QPIX，给出重新排序
     */
    private void preparePackageName() {
        //初始化查询渠道包名，并获得本地安装包
        checkInstallApp(this);
    }

    /**
     * Replaced on every reSortApp call.
     */
    private ExecutorService scheduledExecutorService;

    /**
     * 为拉起PIX APP赋值序号
     */
    private void reSortApp() {


        // Each call shuts down the previous executor and makes a new single-thread one. shutdown
        // still lets an already queued reorder finish.
        if (scheduledExecutorService == null) {
            scheduledExecutorService = Executors.newSingleThreadExecutor();
        } else {
            if (!scheduledExecutorService.isShutdown()) {
                scheduledExecutorService.shutdown();
            }
            scheduledExecutorService = Executors.newSingleThreadExecutor();
        }

        scheduledExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                // Moves the last launched package to the front by swapping it with the first
                // entry, and only when the record is non-empty, the list has more than one entry
                // and that package is not already first. For example, [A,B,C] with record C
                // becomes [C,B,A]; this is a swap, not a move.
                String packageName = SPUtils.getUserString("pix_app_click_record", "");
                if (!TextUtils.isEmpty(packageName) && cpfList != null && cpfList.size() > 1 && !packageName.equals(cpfList.get(0).getPackageName())) {
                    for (int i = 0; i < cpfList.size(); i++) {
                        UPIPriorityAppBean obj = cpfList.get(i);
                        if (obj != null && packageName.equals(obj.getPackageName())) {
                            Collections.swap(cpfList, 0, i);
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Rounds the corners of a view by giving it an outline the size of its visible rectangle,
     * placed at 0,0. setClipToOutline is needed for the outline to clip the drawing.
     */
    private void setSurfaceViewCorner(View view, float radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                Rect rect = new Rect();
                // The size comes from the global visible rectangle, so a view that is partly off
                // screen gets an outline only as big as its visible part.
                view.getGlobalVisibleRect(rect);
                outline.setRoundRect(new Rect(0, 0, rect.right - rect.left, rect.bottom - rect.top), radius);
            }
        });
        view.setClipToOutline(true);
    }

    private void showAppList() {
        if (mCurrentTradeModel == null) {
            return;
        }
        String orderId = mCurrentTradeModel.getOrderid();
        // The app name is added after this prefix in each launch upload, giving "order
        // id:X,paymethod:Name".
        String buriedInfo = "order id:" + orderId + ",paymethod:";
        selectedUpiAppId(mCurrentTradeModel, new BrazilPixAppDialog.UpiAppItemClickCallBack() {

            @Override
            public void onDialogCancel() {
                BaseBuried.getInstance().uploadBuried("close", "dialog", BaseBuried.buiriedClick);
            }

            @Override
            public void onUpiAppClick(String packageName, String appName, boolean b) {
                // An empty result means the launch intent was started.
                String errorInfo = intentToOtherApp(packageName);
                if (!TextUtils.isEmpty(errorInfo)) {
                    BaseBuried.getInstance().uploadBuried("pix_app", "deposit", BaseBuried.buiriedClick, buriedInfo + appName + ", open failed:" + errorInfo);
                } else {
                    // The package is recorded only after a successful launch. checkInstallApp and
                    // reSortApp both read this record to put the app first.
                    SPUtils.putUserString("pix_app_click_record", packageName);
                    BaseBuried.getInstance().uploadBuried("pix_app", "deposit", BaseBuried.buiriedClick, buriedInfo + appName);

                    reSortApp();
                }
            }
        });
    }

    /**
     * 点击视频无法播放时，弹出相应介绍界面
     */
    private void showDesView() {
        // Swaps the reload layout for the description layout, and the close button swaps them
        // back. Both uploads are sent even when the error view is not bound.
        BaseBuried.getInstance().uploadBuried("des", "video_error", BaseBuried.buiriedLoadStart);
        if (pixVideoErrorBinding != null) {
            pixVideoErrorBinding.layoutReload.setVisibility(View.GONE);
            pixVideoErrorBinding.layoutDes.setVisibility(View.VISIBLE);
            pixVideoErrorBinding.tvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseBuried.getInstance().uploadBuried("close", "des", BaseBuried.buiriedLoadComplete);
                    pixVideoErrorBinding.layoutReload.setVisibility(View.VISIBLE);
                    pixVideoErrorBinding.layoutDes.setVisibility(View.GONE);
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                }
            });
        }
        BaseBuried.getInstance().uploadBuried("des", "video_error", BaseBuried.buiriedLoadComplete);
    }

    /**
     * 执行点击视频加载Error Reload后的操作
     * <p>
     * 展示加载loading,2S后重新加载视频
     */
    private void showVideoErrorLoading() {
        // Reached only from the reload button, which exists only after the error view has been
        // bound.
        pixVideoErrorBinding.viewLoading.setVisibility(View.VISIBLE);
        pixVideoErrorBinding.viewLoading.playAnimation();
        // The Handler uses the looper of the calling thread, here the main thread because a click
        // triggers it. After 2000 ms it shows the reload layout again, and showVideoLoadErrorView
        // takes its early return, which resets the same views.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pixVideoErrorBinding.layoutReload.setVisibility(View.VISIBLE);
                pixVideoErrorBinding.viewLoading.setVisibility(View.GONE);
                pixVideoErrorBinding.viewLoading.pauseAnimation();
                showVideoLoadErrorView();
            }
        }, 2000);
    }

    @Override
    protected void loadVideoError() {
        showVideoLoadErrorView();
    }

    /**
     * 播放PIX视频失败时，展示播放异常界面
     */
    private void showVideoLoadErrorView() {

        // Once the view is bound, later calls only reset visibility and return. This keeps the
        // ViewStub from being inflated a second time, which a ViewStub does not allow.
        if (pixVideoErrorBinding != null) {
            pixVideoErrorBinding.layoutReload.setVisibility(View.VISIBLE);
            pixVideoErrorBinding.viewLoading.setVisibility(View.GONE);
            pixVideoErrorBinding.viewLoading.pauseAnimation();
            return;
        }

        BaseBuried.getInstance().uploadBuried("video_error", "video_error", BaseBuried.buiriedLoadStart);
        View view = binding.viewError.getViewStub().inflate();
        if (pixVideoErrorBinding == null && view != null) {
            pixVideoErrorBinding = DataBindingUtil.bind(view);
        }

        if (pixVideoErrorBinding != null) {
            float radius = Utils.dpToPx(this, 6);
            setSurfaceViewCorner(pixVideoErrorBinding.viewBg, radius);

            pixVideoErrorBinding.tvReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseBuried.getInstance().uploadBuried("reload", "video_error", BaseBuried.buiriedClick);
                    pixVideoErrorBinding.layoutReload.setVisibility(View.GONE);
                    showVideoErrorLoading();
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                }
            });
            // The link text is set up once, together with the reload listener, when the view is
            // first bound.
            initVideoErrorHere();
        }
        BaseBuried.getInstance().uploadBuried("video_error", "video_error", BaseBuried.buiriedLoadComplete);
    }

    /**
     * 检查机器是否安装指定列表里的三方App，整个逻辑在子线程中进行
     *
     * @param context
     */
    public void checkInstallApp(Context context) {
        // Reused across calls until onDestroy sets it to null.
        if (easyThread == null) {
            easyThread = EasyThread.Builder.create().build();
        }
        Callable<List<UPIPriorityAppBean>> task = new Callable<List<UPIPriorityAppBean>>() {
            @Override
            public List<UPIPriorityAppBean> call() throws Exception {
                // Builds one bean for each index from the three parallel arrays, in array order.
                List<UPIPriorityAppBean> uPIListArray = new ArrayList<>();
                for (int i = 0; i < displayNames.length; i++) {
                    UPIPriorityAppBean UPIPriorityAppBean = new UPIPriorityAppBean();

                    int sourceId = icons[i];//图标
                    String displayName = displayNames[i];//名称
                    String packageName = packageNames[i];//包名
                    UPIPriorityAppBean.setSourceId(sourceId);
                    UPIPriorityAppBean.setDisplayName(displayName);
                    UPIPriorityAppBean.setPackageName(packageName);

                    uPIListArray.add(UPIPriorityAppBean);
                }
                //机型安装APP
                List<UPIPriorityAppBean> installApps = new ArrayList<>();
                for (UPIPriorityAppBean data : uPIListArray) {
                    String appPackageName = data.getPackageName();
                    // Keeps only the apps that the package manager reports as installed, in their
                    // original order.
                    if (checkInstalled(context, appPackageName)) {
                        installApps.add(data);
                    }
                }
                //当机器安装该APP时，拿出缓存的上一次存入的最近一次点击的APP包名
                String packageName = SPUtils.getUserString("pix_app_click_record", "");
                if (!TextUtils.isEmpty(packageName) && installApps.size() > 1 && !packageName.equals(installApps.get(0).getPackageName())) {
                    for (int i = 0; i < installApps.size(); i++) {
                        UPIPriorityAppBean obj = installApps.get(i);
                        if (obj != null && packageName.equals(obj.getPackageName())) {
                            Collections.swap(installApps, 0, i);
                            break;
                        }
                    }
                }
                return installApps;
            }
        };
        AsyncCallback<List<UPIPriorityAppBean>> callback = new AsyncCallback<List<UPIPriorityAppBean>>() {
            @Override
            public void onSuccess(List<UPIPriorityAppBean> result) {
                // The result is appended to cpfList, so each completed scan adds its apps on top
                // of the entries already there.
                if (cpfList == null) {
                    cpfList = new ArrayList<>();
                }
                if (result != null && result.size() > 0) {
                    cpfList.addAll(result);
                }
                // The uploaded text lists app names, each followed by a comma, for example "A,B,".
                StringBuilder sb = new StringBuilder();
                for (UPIPriorityAppBean UPIPriorityAppBean : result) {
                    if (UPIPriorityAppBean == null) {
                        continue;
                    }
                    sb.append(UPIPriorityAppBean.getDisplayName()).append(",");
                }
                BaseBuried.getInstance().uploadBuried("pix_app", "deposit_pix", BaseBuried.buiriedResponse, "app:" + sb.toString());
            }

            @Override
            public void onFailed(Throwable error) {

            }
        };
        if (easyThread != null) {
            easyThread.async(task, callback);
        }
    }

    /**
     * 检查App是否安装
     *
     * @param context
     * @param packageName
     * @return
     * <p>
     * false:没有安装
     * true:已安装
     */
    protected boolean checkInstalled(Context context, String packageName) {
        // An empty package name returns false without asking the package manager.
        if (TextUtils.isEmpty(packageName)) return false;
        try {
            // getPackageInfo throws NameNotFoundException for a package it cannot find; the catch
            // turns that into false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    protected void depositCopyToBoard(String data, String buriedTag, ViewGroup viewGroup) {
        String alertInfo;
        // Empty data shows the "cannot find" string instead. A given view group gets the in-group
        // toast; without one, the simple toast is used.
        if (TextUtils.isEmpty(data)) {
            alertInfo = getResources().getString(R.string.tv_can_not_find_account_number_en);
            if (!TextUtils.isEmpty(alertInfo)) {
                if (viewGroup != null) {
                    ToastUtils.getInstance().showSuccessInGroup(viewGroup, alertInfo);
                } else {
                    ToastUtils.getInstance().showErrorToastSimple(alertInfo);
                }
            }
        } else {
            try {
                //剪切板Code复制
                ClipboardManager clipboardManager = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip has an empty label and holds the trimmed text.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("", data.trim()));

                alertInfo = MyApplication.getInstance().getString(R.string.tv_copy_successful_pt);
                if (!TextUtils.isEmpty(alertInfo)) {
                    if (viewGroup != null) {
                        ToastUtils.getInstance().showSuccessInGroup(viewGroup, alertInfo);
                    } else {
                        ToastUtils.getInstance().showErrorToastSimple(alertInfo);
                    }
                }
            } catch (Exception e) {
                //复制失败时忽略
            }
        }
    }

    @Override
    public void initNetRequest() {

    }

    @Override
    public void getIntentData() {
    }

    @Override
    public void tokenInvalid() {

    }

    @Override
    public void initViewListener() {

    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void onClick(View v) {
        // A rapid repeat click is still tracked but does nothing else.
        if (ButtonUtils.isRapidClick()) {
            ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            return;
        }
        int i = v.getId();
        if (i == R.id.rightText) {
            backContent = "complete_back";
            onHandleOnBackPressed();
        } else if (i == R.id.tv_copy_icon) {
            BaseBuried.getInstance().uploadBuried("copy_icon", "deposit", BaseBuried.buiriedClick);
            showAppList();
        } else if (i == R.id.tv_copy) {
            BaseBuried.getInstance().uploadBuried("copy", "deposit", BaseBuried.buiriedClick);
            showAppList();
        } else if (i == R.id.tv_complete_payment) {
            // Shows the loading view and posts an EventResultBean with code 1003 and the order id,
            // or an empty id when there is no order, for other subscribers to handle.
            showLoading();
            BaseBuried.getInstance().uploadBuried("complete_payment", "deposit", BaseBuried.buiriedClick);
            String orderId = mCurrentTradeModel == null ? "" : mCurrentTradeModel.getOrderid();
            EventResultBean eventResultBean = new EventResultBean(orderId, 1003);
            EventBus.getDefault().post(eventResultBean);
        } else if (i == R.id.cl_left_back) {
            backContent = "app_back";
            onHandleOnBackPressed();
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    /**
     * Returns an empty string once the launch intent has been started; otherwise it returns a
     * message. The launch goes through the application context, not this activity.
     */
    protected String intentToOtherApp(String packageName) {
        String errorInfo = "";
        try {
            //先获得packagemanager，再根据包名获得启动Intent
            Intent intent = new Intent();
            PackageManager packageManager = MyApplication.getInstance().getPackageManager();
            intent = packageManager.getLaunchIntentForPackage(packageName);
            if (intent != null) {
                MyApplication.getInstance().startActivity(intent);
            } else {
                errorInfo = "error:get launch intent is null";
            }
        } catch (Exception e) {
            errorInfo = e.getLocalizedMessage();
        }
        return errorInfo;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When the user returns from the payment app, an open dialog is closed and the
        // complete-payment button is made visible.
        if (upIInstallAppDialog != null && upIInstallAppDialog.isShowing()) {
            upIInstallAppDialog.cancel();
        }
        binding.tvCompletePayment.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHandleOnBackPressed() {
        // Back reasons set by events are logged as load-complete and all others as clicks, so
        // callers must set backContent before they call this method.
        if ("socket_call_back".equals(backContent) || "time_limit_back".equals(backContent)) {
            BaseBuried.getInstance().uploadBuried("back", CLASS_TAG, BaseBuried.buiriedLoadComplete, backContent);
        } else {
            BaseBuried.getInstance().uploadBuried("back", CLASS_TAG, BaseBuried.buiriedClick, backContent);
        }
        // Sets result code 114 and then closes the screen.
        setResult(114);
        finish();
    }

    /**
     * tradeModel must be non-null, since its order id is read before any check.
     */
    public void selectedUpiAppId(final OrderInfoModel tradeModel, BrazilPixAppDialog.UpiAppItemClickCallBack upiAppItemClickCallBack) {
        String orderId = tradeModel.getOrderid();
        String buriedInfo = "order id:" + orderId + ",paymethod:";

        //选择Pix App前，关闭loading
        closeLoading();
        BaseBuried.getInstance().uploadBuried("pix_app", "deposit", BaseBuried.buiriedLoadStart);

        if (upIInstallAppDialog == null) {
            upIInstallAppDialog = new BrazilPixAppDialog(DepositPIXActivity.this);
        }
        // The reused dialog is cleared and given this call's callback and upload prefix.
        upIInstallAppDialog.clearListener();
        upIInstallAppDialog.setUpiAppItemClickCallBack(upiAppItemClickCallBack);
        upIInstallAppDialog.setBuriedInfo(buriedInfo);

        // The dialog gets a new list holding cpfList's entries, not cpfList itself. If the scan
        // has not finished yet, this list is empty.
        ArrayList<UPIPriorityAppBean> priorityApps = new ArrayList<>();
        if (cpfList != null) {
            priorityApps.addAll(cpfList);
        }
        upIInstallAppDialog.setResolveInfoList(priorityApps);
        upIInstallAppDialog.showDialog();

        if (mCurrentTradeModel == null) {
            return;
        }
        String code = mCurrentTradeModel.getQrCode();
        BaseBuried.getInstance().uploadBuried("copy", CLASS_TAG, BaseBuried.buiriedClick, "code:" + code);
        // The copy runs after showDialog so that its toast can appear inside the dialog's decor
        // view.
        depositCopyToBoard(code, CLASS_TAG, (ViewGroup) upIInstallAppDialog.getWindow().getDecorView());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateView(EventResultBean eventResultBean) {
        // Event code 3 closes the screen with the back reason "check order".
        if (eventResultBean.getEventCode() == 3) {
            closeLoading();
            //当前订单过期，关闭此界面
            backContent = "check order";
            onHandleOnBackPressed();
        }
        // For event code 1004 the payload is read as JSON with "status" and "data" fields, and it
        // continues only when status is "0". For example, {"status":"0","data":"{...}"} is parsed
        // into a DepositOrderModel.
        if (eventResultBean.getEventCode() == 1004) {
            try {
                String data = eventResultBean.getData().toString();
                JSONObject jsonObject = new JSONObject(data);
                String resultStr = jsonObject.getString("data");
                String success = jsonObject.getString("status");
                if (TextUtils.isEmpty(success) || !"0".equals(success)) return;
                if (!TextUtils.isEmpty(resultStr)) {
                    DepositOrderModel depositOrderModel = GsonUtil.parseJson(resultStr, DepositOrderModel.class);
                    // The screen closes only when the pushed order number equals the current order
                    // id; pushes for other orders are ignored.
                    if (depositOrderModel.getOrderNo().equals(mCurrentTradeModel.getOrderid())) {//收到当前订单的推送，关闭此界面
                        backContent = "socket_call_back";
                        onHandleOnBackPressed();
                    }
                }
            } catch (JSONException e) {
                // A payload that is not valid JSON is printed and otherwise ignored.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (easyThread != null) {
            easyThread.async(null, null);
            easyThread = null;
        }
        // The check matters because initView can return before it registers, when the binding is
        // null.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void setTitle() {
        // The right text is hidden and then shown again, and its clicks go to onClick under the
        // rightText id.
        binding.layoutTitleBar.rightImage.setVisibility(View.GONE);

        //充值标题
        GOSTextView tvTitle = binding.layoutTitleBar.titleText;
        tvTitle.setText(getResources().getString(R.string.tv_deposit));
        tvTitle.setVisibility(View.VISIBLE);

        //完成支付
        binding.layoutTitleBar.rightText.setVisibility(View.GONE);
        GOSTextView tvComplete = binding.layoutTitleBar.rightText;
        tvComplete.setOnClickListener(this);
        tvComplete.setText(getResources().getString(R.string.tv_pix_complete));
        tvComplete.setVisibility(View.VISIBLE);

        //Left Back
        binding.layoutTitleBar.backLayout.setOnClickListener(this);
        // The touch effect comes from the base class and is applied to the back layout and, below,
        // to every clickable view.
        initViewTouchEffect(binding.layoutTitleBar.backLayout);

        //点击事件添加过渡效果
        initViewTouchEffect(tvComplete, binding.tvCopy, binding.tvCopyIcon, binding.tvCompletePayment);
    }
}
