/*
 * Collects a UPI ID for a deposit whose amount and channel arrive as Intent extras, suggests
 * completions from a fixed suffix list while the user types, validates the ID and asks the deposit
 * presenter to create an order. The order response picks how payment continues: an inline web view
 * behind a countdown dialog, an external browser, or a web-view activity started for a result.
 * Most exits end in resultBack, which hands the order model back to the caller once an order
 * exists. isActivityStop and isTimeOver hold back that exit while the screen is stopped, and
 * onRestart performs it later. initViewListener uses the adapter that initView creates.
 */
package com.nordelia.app.activity.deposite;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.envent.EventManage;
import com.nordelia.app.activity.webview.WebViewCommonActivity;
import com.nordelia.app.adapter.recycle.UpiNameAdapter;
import com.nordelia.app.databinding.ActivityDepositUpiCompleteBinding;
import com.nordelia.app.databinding.ActivityWebviewBindingBinding;
import com.nordelia.app.entity.EventResultBean;
import com.nordelia.app.entity.model.PTMInfoModel;
import com.nordelia.app.entity.model.TransationModel;
import com.nordelia.app.entity.request.RequestFundTradeDeposit;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.BrowserOpenUtils;
import com.nordelia.app.util.DisplayUtil;
import com.nordelia.app.util.GsonUtil;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.util.easythread.AsyncCallback;
import com.nordelia.app.util.easythread.EasyThread;
import com.nordelia.app.view.dialog.CompleteUpiDialog;
import com.nordelia.app.view.dialog.DialogUPIBack;
import com.braratra.library.webview.library.WebViewBridge;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the view for both the deposit presenter and the order time-status presenter. Most of
 * their callbacks are empty here; only respDepositPayTM, respPayTMError and respAmountListError
 * act.
 */
public class DepositCompleteUpiActivity extends BaseNewActivity implements View.OnClickListener, DepositeContract.View, DepositOrderTimeStatusContract.View {

    /**
     * Created lazily the first time a payment opens in the external browser.
     */
    private BrowserOpenUtils browserOpenUtils;
    /**
     * Set just before the external browser opens. onResume reads it when the user comes back,
     * clears it and leaves through resultBack.
     */
    private boolean isOpenOutSideUrl = false;
    /**
     * The only source of suggestions for search and notifyUpiData; its order is the order in which
     * suggestions are listed.
     */
    private String[] UPI_SUFFIX = {"@ybl", "@paytm", "@upi", "@oksbi", "@okaxis", "@okhdfcbank", "@okicici"};
    private CompleteUpiDialog completeUpiDialog;
    /**
     * Filled from Intent extras in initView. verifyAndPay replaces upiId with the field text, so
     * the countdown dialog shows the submitted value.
     */
    private String amountValue, payChannel, channelCode, upiId;
    /**
     * Null until an order response arrives. resultBack only sets a result when it is non-null, and
     * updateView ignores events until then.
     */
    private TransationModel mTransationModel;
    /**
     * Reused across submissions, so a channel or channel code set earlier stays in place when a
     * later value is empty.
     */
    private RequestFundTradeDeposit fundTradeDeposit;
    private UpiNameAdapter adapter;
    /**
     * The same list instance the adapter was built with; it is cleared and refilled in place so
     * the adapter sees the changes.
     */
    private List<String> inputLinkList = new ArrayList<>();
    /**
     * Bound on the first inline payment; being non-null afterwards keeps the stub from being
     * inflated twice.
     */
    private ActivityWebviewBindingBinding webBinding;
    private DepositePresent present;
    protected EasyThread easyThread;
    private ActivityDepositUpiCompleteBinding binding;
    /**
     * True between onStop and onRestart; an exit triggered in that window is deferred instead of
     * finishing while in the background.
     */
    boolean isActivityStop;
    /**
     * Set when the countdown ends or a matching order event arrives; onRestart checks it to finish
     * a deferred exit.
     */
    boolean isTimeOver;
    private String buriedInfo = "";
    private DepositOrderTimeStatusPresent mDepositOrderTimeStatusPresent;

    @Override
    public void closeLoading() {
        closeLoader();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_deposit_upi_complete;
    }

    /**
     * Fills the shared request and sends it through the presenter. The reply comes back in
     * respDepositPayTM or respPayTMError, and respPayTMError closes the loader shown here. Pay
     * version and pay type are fixed values on every request.
     */
    private void createOrder(String amount, String channel, String channelCode, String upiId) {
        showLoading();
        if (fundTradeDeposit == null) {
            // Both constructor arguments are the same user id.
            fundTradeDeposit = new RequestFundTradeDeposit(NetworkAPIConstant.getSocializeApi().userId, NetworkAPIConstant.getSocializeApi().userId);
        }
        if (!TextUtils.isEmpty(channel)) {
            fundTradeDeposit.setPayChannel(channel);
        }
        if (!TextUtils.isEmpty(channelCode)) {
            fundTradeDeposit.setChannelCode(channelCode);
        }

        // Amount and UPI ID are written on every call, unlike channel and channel code, which are
        // only overwritten when non-empty.
        fundTradeDeposit.setAmount(amount);
        fundTradeDeposit.setPayVersion("5");
        fundTradeDeposit.setPayType("02");
        fundTradeDeposit.setUpiId(upiId);
        EventManage.getInstance().eventFB(this, "fb_mobile_initiated_checkout");

        BaseBuried.getInstance().uploadBuried("create_order", "deposit",
                BaseBuried.buiriedRequest, "amount:" + amount + ", channel:" + channel + ", channel code:" + channelCode + ", upiId:" + upiId);
        present.reqDepositPayTM(fundTradeDeposit);
        EventManage.getInstance().eventGP_FB(this, "deposit_button_click");
    }

    @Override
    public void getIntentData() {

    }

    /**
     * A ViewStub can be inflated only once, so the binding is created on the first call and reused
     * after that; every call still loads the new URL.
     */
    private void initWeb(String url) {
        if (webBinding == null) {
            ViewStub viewStub = binding.webStub.getViewStub();
            View root = viewStub.inflate();
            webBinding = DataBindingUtil.bind(root);
        }

        init(webBinding, url);
    }

    private void notifyUpiData(String inputEmail) {
        Callable callable = new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                List<String> linkList = new ArrayList<>();
                if (TextUtils.isEmpty(inputEmail)) {
                    return linkList;
                }

                String input = inputEmail;
                if (input.contains("@") && !input.endsWith("@")) {
                    // For "a@b@c" the suffix searched is "@c" and the prefix kept is "a", because
                    // only the first and last pieces of the split are used.
                    String[] emailStr = input.split("@");
                    if (emailStr.length > 0) {
                        String input_email_link = emailStr[emailStr.length - 1];
                        input_email_link = "@" + input_email_link;
                        // typed text is matched literally against the known suffixes
                        List<String> list = search(Pattern.quote(input_email_link));
                        // When no suffix matches, the empty list leads the callback to hide the
                        // suggestions.
                        if (list.size() <= 0) {
                            linkList.clear();
                        } else {
                            for (String linkSuffix : list) {
                                String linkUpi = emailStr[0] + linkSuffix;
                                linkList.add(linkUpi);
                            }
                        }
                    }
                } else {
                    if (input.endsWith("@")) {
                        // replace removes every "@", so "a@b@" becomes "ab" before the suffixes
                        // are added.
                        input = input.replace("@", "");
                    }
                    linkList.clear();

                    for (int i = 0; i < UPI_SUFFIX.length; i++) {
                        linkList.add(input + UPI_SUFFIX[i]);
                    }
                }
                // A single suggestion that the input already ends with is dropped. For example,
                // "ab@ybl" matches only "@ybl", giving "ab@ybl", which equals the input, so the
                // list empties and hides.
                if (linkList.size() == 1) {
                    String tempStr = linkList.get(0);
                    if (inputEmail.endsWith(tempStr)) {
                        linkList.clear();
                    }
                }
                return linkList;
            }
        };
        AsyncCallback callback = new AsyncCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> linkList) {
                // The list shows only for non-empty input with at least one suggestion; every
                // other case clears the data and hides the view.
                if (!TextUtils.isEmpty(inputEmail) && (linkList == null || linkList.size() > 0)) {
                    if (linkList != null) {
                        inputLinkList.clear();
                        inputLinkList.addAll(linkList);
                        RelativeLayout.LayoutParams linearLayoutParams = (RelativeLayout.LayoutParams) binding.rlvUipSuffix.
                                getLayoutParams();
                        // One to four rows get 30dp each plus 18dp of padding, so 3 rows give
                        // 90+18=108dp. Five or more are capped at 150dp, so all seven suffixes
                        // scroll.
                        if (linkList.size() < 5 && linkList.size() > 0) {
                            linearLayoutParams.height = DisplayUtil.dp2px(30 * linkList.size(), DepositCompleteUpiActivity.this) + DisplayUtil.dp2px(18.0F, DepositCompleteUpiActivity.this);
                        } else {
                            linearLayoutParams.height = DisplayUtil.dp2px(150.0F, DepositCompleteUpiActivity.this);
                        }
                        binding.rlvUipSuffix.setLayoutParams(linearLayoutParams);
                        adapter.notifyDataSetChanged();
                        if (binding.rlvUipSuffix.getVisibility() != View.VISIBLE) {
                            binding.rlvUipSuffix.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    inputLinkList.clear();
                    adapter.notifyDataSetChanged();
                    binding.rlvUipSuffix.setVisibility(View.INVISIBLE);
                }
            }

            // Failures are ignored, so the list keeps whatever it showed before.
            @Override
            public void onFailed(Throwable e) {
            }
        };
        easyThread.async(callable, callback);
    }

    /**
     * Gives the web view a white background and a client that only logs page start and finish.
     * Because shouldOverrideUrlLoading defers to the default WebViewClient, which returns false,
     * navigations stay inside this web view. Any exception is printed instead of crashing the
     * screen.
     */
    protected void init(ActivityWebviewBindingBinding viewBinding, String domain) {
        try {
            WebViewBridge webView = viewBinding.webViewBridge;
            int colorId = R.color.white;
            webView.setBackgroundColor(getResources().getColor(colorId));
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    BaseBuried.getInstance().uploadBuried("upi_finish", "webview", BaseBuried.buiriedLoadStart, "url:" + url);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    BaseBuried.getInstance().uploadBuried("upi_start", "webview", BaseBuried.buiriedLoadStart, "url:" + url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    return super.shouldOverrideUrlLoading(view, request);
                }
            });

            webView.loadUrl(domain);

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Builds the hint from three string resources, colouring the second and third through
     * Html.fromHtml. If anything throws, the error goes to firebaseCrashlytics and the hint stays
     * unset.
     */
    public void initUpiHint() {
        String tvUpiHint = "";
        try {
            tvUpiHint = getResources().getString(R.string.tv_upi_format1) + " <font color='#2F3478'>" + getResources().getString(R.string.tv_upi_format2) + "</font> or <font color='#2F3478'>" + getResources().getString(R.string.tv_upi_format3) + "</font>";

            binding.tvUpiHint.setText(Html.fromHtml(tvUpiHint));
        } catch (Exception exception) {
            firebaseCrashlytics(exception);
        }
    }

    @Override
    public void initNetRequest() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registered before anything else so updateView can receive order events; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        BaseBuried.getInstance().uploadBuried("complete_upi",
                "deposit", BaseBuried.buiriedLoadStart);

        // If the base class provided no binding, the method stops early and leaves the presenters,
        // adapter and easyThread null.
        binding = (ActivityDepositUpiCompleteBinding) baseBinding;
        if (binding == null) {
            return;
        }
        present = new DepositePresent(this);
        mDepositOrderTimeStatusPresent = new DepositOrderTimeStatusPresent(this);
        Intent intent = getIntent();
        if (intent != null) {
            amountValue = intent.getStringExtra("amountValue");
            channelCode = intent.getStringExtra("channelCode");
            payChannel = intent.getStringExtra("payChannel");
            upiId = intent.getStringExtra("upiId");
        }

        View bar = binding.titleBar.containerLayout;
        View img_title = bar.findViewById(R.id.img_title);
        img_title.setVisibility(View.GONE);
        TextView title = bar.findViewById(R.id.titleText);
        title.setVisibility(View.VISIBLE);
        title.setText(getAppSource().getString(R.string.tv_deposit).toUpperCase());
        binding.titleBar.backLayout.setOnClickListener(this);

        // The adapter shares inputLinkList, which notifyUpiData refills.
        adapter = new UpiNameAdapter(inputLinkList);
        binding.rlvUipSuffix.setLayoutManager(new LinearLayoutManager(this));
        binding.rlvUipSuffix.setAdapter(adapter);

        if (binding == null) {
            return;
        }
        binding.tvAmount.setText("INR " + NumberUtils.formatMoney(amountValue));
        binding.tvSubmitContent.setText(getAppSource().getString(R.string.tv_pay) + " " + getAppSource().getString(R.string.tv_indian_unit) + NumberUtils.formatMoney(amountValue));

        // A UPI ID passed by the caller prefills the field.
        if (!TextUtils.isEmpty(upiId)) {
            binding.editUpiId.setText(upiId);
        }
        initUpiHint();

        binding.submitLayout.setOnClickListener(this);

        // easyThread is created only once and is reused by every notifyUpiData call.
        if (easyThread == null) {
            easyThread = EasyThread.Builder.create().build();
        }

        BaseBuried.getInstance().uploadBuried("complete_upi",
                "deposit", BaseBuried.buiriedLoadComplete);
    }

    @Override
    public void initViewData() {

    }

    /**
     * Every edit recomputes suggestions and hides the error message. Focus changes reset the input
     * styling, and a picked suggestion replaces the field text.
     */
    @Override
    public void initViewListener() {
        if (binding == null) {
            return;
        }

        binding.editUpiId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                notifyUpiData(s.toString());
                binding.tvErrorMsg.setVisibility(View.GONE);
            }
        });


        binding.editUpiId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Any focus change restores the normal background, removing the error shape that
                // verifyAndPay sets.
                binding.layoutInputUpi.setBackgroundResource(R.drawable.shape_upi_edt_bg);
                if (hasFocus) {
                    String id = binding.editUpiId.getText().toString();
                    if (id.length() == 0) {
                        binding.rlvUipSuffix.setVisibility(View.INVISIBLE);
                    } else {
                        notifyUpiData(id);
                        binding.rlvUipSuffix.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.rlvUipSuffix.setVisibility(View.INVISIBLE);
                }
                binding.tvErrorMsg.setVisibility(View.GONE);
                binding.layoutInputUpi.setSelected(hasFocus);
            }
        });
        // setText fires the TextWatcher again. For a picked "ab@oksbi", only "@oksbi" matches, the
        // input already ends with it, and the list empties; the cursor then moves to the end.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                String inputIpiStrLink = inputLinkList.get(position);
                binding.editUpiId.setText(inputIpiStrLink);
                binding.rlvUipSuffix.setVisibility(View.INVISIBLE);
                binding.editUpiId.setSelection(inputIpiStrLink.length());
            }
        });
    }

    /**
     * The length check counts untrimmed text, so more than 50 characters fails even if trimming
     * would shorten it. The trimmed text must match as a whole: letters, digits, dot, hyphen or
     * underscore, then one or more "@", then letters, digits, "+", ".", "_", "%" or "-".
     * "name.1@okaxis" passes; "name@" and "ab ybl" fail.
     */
    public boolean isValidUpiId(String str) {
        if (str.length() > 50) {
            return false;
        }
        Pattern p = Pattern.compile("^([a-zA-Z0-9\\.\\-\\_]+@+[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]+)");
        String temp = str.trim();
        Matcher m = p.matcher(temp);
        return m.matches();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 148 is the request code toWebDokyPay uses. Only result code 149 from that screen ends
        // this one; any other result leaves the user here.
        if (requestCode == 148 && resultCode == 149) {
            BaseBuried.getInstance().uploadBuried("web_sdk_back", "deposit", BaseBuried.buiriedResponse, buriedInfo);
            resultBack();
        }
    }

    /**
     * Branches on the clicked view's id: submit runs validation, and the back id leaves through
     * resultBack. The tracking call runs for every click.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_submit) {
            String upiId = binding.editUpiId.getText().toString();
            BaseBuried.getInstance().uploadBuried("tv_submit", "deposit", BaseBuried.buiriedClick, "upi id:" + upiId);

            verifyAndPay();
        } else if (id == R.id.cl_left_back) {
            BaseBuried.getInstance().uploadBuried("finish", "deposit", BaseBuried.buiriedClick);

            resultBack();
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    /**
     * Cancelling the countdown dialog also dismisses it, which fires its dismiss listener and
     * stops the timer.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (completeUpiDialog != null && completeUpiDialog.isShowing()) {
            completeUpiDialog.cancel();
        }
        if (easyThread != null) {
            easyThread.async(null, null);
        }
    }

    /**
     * Back presses go through resultBack, so an order that has been created is still returned to
     * the caller.
     */
    @Override
    public void onHandleOnBackPressed() {
        resultBack();
    }

    /**
     * Clears the stop flag and performs an exit that was deferred while the screen was stopped.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        isActivityStop = false;
        if (isTimeOver) {
            resultBack();
        }
    }

    /**
     * This runs after every pause, but only a return from the external browser has the flag set.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isOpenOutSideUrl) {
            isOpenOutSideUrl = false;
            BaseBuried.getInstance().uploadBuried("web_sdk_back", "deposit", BaseBuried.buiriedResponse, buriedInfo);

            resultBack();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActivityStop = true;
    }

    @Override
    public void respAmountList(Object o) {

    }

    @Override
    public void respAmountListError() {
        ToastUtils.getInstance().showErrorToastSimple(getAppSource().getString(R.string.tv_deposit_error));
    }

    @Override
    public void respBalance(Object o) {

    }

    @Override
    public void respDepositLimit(Object o) {

    }

    /**
     * Ignores replies that arrive after the screen is finishing, and handles only a PTMInfoModel.
     * It stores the order id as both orderid and orderNo, starts payment, then asks the
     * time-status presenter about that order.
     */
    @Override
    public void respDepositPayTM(Object obj) {

        if (isDestroyed() || isFinishing()) {
            BaseBuried.getInstance().uploadBuried("create_order", "deposit",
                    BaseBuried.buiriedResponse, "activity is destroy");
            return;
        }
        if (obj instanceof PTMInfoModel) {

            PTMInfoModel data = (PTMInfoModel) obj;
            if (data == null) {
                BaseBuried.getInstance().uploadBuried("create_order", "deposit",
                        BaseBuried.buiriedResponse, "order_obj_is_null");
                return;
            }
            BaseBuried.getInstance().uploadBuried("create_order", "deposit",
                    BaseBuried.buiriedResponse, data.getOrderid() + ", channel:" + data.getChannel());
            // A per-user flag makes this event fire only for the first order the user ever
            // creates.
            boolean isDepositSuccess = SPUtils.getUserBoolean("user_create_deposit_order", false);
            if (!isDepositSuccess) {
                EventManage.getInstance().eventGP_AF(this, "parameter3");
                SPUtils.putUserBoolean("user_create_deposit_order", true);
            }

            if (mTransationModel == null) {
                mTransationModel = new TransationModel();
            }
            mTransationModel.setOrderid(data.getOrderid());
            mTransationModel.setOrderNo(data.getOrderid());
            payByChannel(data);

            EventManage.getInstance().eventGP_FB(this, "deposit_back_success");
            mDepositOrderTimeStatusPresent.reqOrderTimeStatus(mTransationModel.getOrderNo());
        }
    }

    @Override
    public void respDepositType(Object o) {

    }

    @Override
    public void respFundTradeDeposite(Object o) {

    }

    @Override
    public void respOrderTimeStatus() {
    }

    @Override
    public void respOrderTimeStatusFail(String msg) {
    }

    @Override
    public void respPayConfig(Object o) {

    }

    /**
     * The loader always closes, but a toast and a log entry appear only when the error is a
     * String.
     */
    @Override
    public void respPayTMError(Object o) {
        closeLoading();
        if (o instanceof String) {
            ToastUtils.getInstance().showErrorToastSimple(o.toString());
            BaseBuried.getInstance().uploadBuried("create_order",
                    "deposit", BaseBuried.buiriedResponse, "failed:" + o);
        }
    }

    @Override
    public void respPayTMInfo(Object o) {

    }

    @Override
    public void respPayTMInfoState(Object o, String s, String s2) {
    }

    @Override
    public void respPaytmInfo(Object o) {

    }

    @Override
    public void respProcess(Object o) {

    }

    @Override
    public void tokenInvalid() {

    }

    /**
     * With an order, the caller gets result code 407 and the serialized model under "orderBean".
     * Without one, the screen finishes and no result is set here.
     */
    public void resultBack() {
        if (mTransationModel != null) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("orderBean", mTransationModel);
            intent.putExtras(bundle);
            setResult(407, intent);
            BaseBuried.getInstance().uploadBuried("finish", "deposit", BaseBuried.buiriedClick, "orderid:" + mTransationModel.getOrderid());
        }
        finish();
    }

    public List<String> search(String str) {
        List<String> linkList = new ArrayList<>();
        Pattern pattern = Pattern.compile(str, Pattern.CASE_INSENSITIVE);
        Matcher matcher;
        for (int i = 0; i < UPI_SUFFIX.length; i++) {
            matcher = pattern.matcher(UPI_SUFFIX[i]);
            boolean result = matcher.find();
            if (result) {
                linkList.add(UPI_SUFFIX[i]);
            }
        }
        return linkList;
    }

    /**
     * Reuses one dialog, sets the ID it shows and restarts its countdown on each call. Back asks
     * for confirmation. When time runs out the dialog is cancelled and the screen exits, or waits
     * for onRestart if it is stopped. Dismissing the dialog stops the timer.
     */
    public void showCompleteUpiDialog(String upiId) {
        BaseBuried.getInstance().uploadBuried("showCompleteUpiDialog", "deposit", BaseBuried.buiriedLoadStart);

        try {
            if (completeUpiDialog == null) {
                completeUpiDialog = new CompleteUpiDialog(this);
            }
            completeUpiDialog.setTvEnterId(upiId);
            completeUpiDialog.startTime();
            completeUpiDialog.setOnBackListener(new CompleteUpiDialog.OnEventListener() {
                @Override
                public void back() {
                    showConfirmDialog();
                }

                @Override
                public void onTimeFinish() {
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                    BaseBuried.getInstance().uploadBuried("time_over", "showCompleteUpiDialog", BaseBuried.buiriedLoadComplete);
                    completeUpiDialog.cancel();
                    isTimeOver = true;
                    if (isActivityStop) {
                        return;
                    }
                    resultBack();
                }
            });
            completeUpiDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    completeUpiDialog.cancelTime();
                }
            });
            completeUpiDialog.showDialog();


            BaseBuried.getInstance().uploadBuried("showCompleteUpiDialog", "deposit", BaseBuried.buiriedLoadComplete);
        } catch (Exception e) {
        }
    }

    /**
     * A new confirmation dialog is built each time. Leaving while the countdown dialog is open
     * only closes that dialog and keeps the user on this screen; otherwise the screen exits
     * through resultBack.
     */
    public void showConfirmDialog() {
        BaseBuried.getInstance().uploadBuried("showBackConfirmDialog", "deposit", BaseBuried.buiriedLoadStart);

        DialogUPIBack dialogConfirmClose = new DialogUPIBack(DepositCompleteUpiActivity.this);
        dialogConfirmClose.setOnClickListener(new DialogUPIBack.OnClickListener() {
            @Override
            public void onLeave() {
                dialogConfirmClose.cancel();
                if (completeUpiDialog != null && completeUpiDialog.isShowing()) {
                    completeUpiDialog.cancel();
                } else {
                    BaseBuried.getInstance().uploadBuried("leave", "showBackConfirmDialog", BaseBuried.buiriedClick);
                    resultBack();
                }
            }
        });
        dialogConfirmClose.showDialog();

        BaseBuried.getInstance().uploadBuried("showBackConfirmDialog", "deposit", BaseBuried.buiriedLoadComplete);
    }

    @Override
    public void showLoading() {
        showLoader();
    }

    /**
     * Runs on the main thread and does nothing until an order exists. For event 1004, the
     * payload's string form is parsed as JSON. Only a "0" status with non-empty data whose orderNo
     * equals the current order id ends the screen, or defers the exit while stopped. A missing key
     * throws a JSONException, which is printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateView(EventResultBean bean) {
        try {

            if (mTransationModel == null) return;
            if (isDestroyed() || isFinishing()) return;
            int code = bean.getEventCode();
            switch (code) {
                case 1004:
                    String obj = bean.getData().toString();
                    JSONObject obj1 = new JSONObject(obj);
                    String data = obj1.getString("data");
                    String status = obj1.getString("status");
                    if (TextUtils.isEmpty(status) || !"0".equals(status)) {
                        break;
                    }

                    if (!TextUtils.isEmpty(data)) {
                        TransationModel transationModel = GsonUtil.parseJson(data, TransationModel.class);
                        if (transationModel.getOrderNo().equals(mTransationModel.getOrderid())) {
                            isTimeOver = true;
                            if (isActivityStop) {
                                return;
                            }
                            resultBack();
                        }
                        break;
                    }
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * OPEN_SELF_PAGE shows the countdown dialog and loads apiurl in the inline web view; OPEN_URL
     * hands the order to toWebDokyPay. Any other open type is only logged, and the user stays on
     * the form.
     */
    private void payByChannel(PTMInfoModel obj) {

        if (obj == null) {
            return;
        }

        String openType = obj.getOpenType();
        BaseBuried.getInstance().uploadBuried("create_order", "deposit", BaseBuried.buiriedResponse, "openType:" + openType);

        if ("OPEN_SELF_PAGE".equals(openType)) {
            showCompleteUpiDialog(upiId);
            String apiurl = obj.getApiurl();
            initWeb(apiurl);

        } else if ("OPEN_URL".equals(openType)) {
            toWebDokyPay(obj);
        }
    }

    /**
     * An empty URL closes the loader, shows an error and stops. OUT_SIDE opens the external
     * browser, sets the flag that onResume checks and stores payChannel in preferences. Any other
     * type starts WebViewCommonActivity for a result with the order and callback extras.
     */
    private void toWebDokyPay(PTMInfoModel obj) {
        String url = obj.getApiurl();
        String openType = obj.getOpenUrlType();
        String orderId = obj.getOrderid();

        if (TextUtils.isEmpty(url)) {
            closeLoading();
            ToastUtils.getInstance().showErrorToastSimple(getResources().getString(R.string.tv_deposit_error));
            BaseBuried.getInstance().uploadBuried("deposit", "deposit", BaseBuried.buiriedClick, "url empty");

            return;
        }
        if ("OUT_SIDE".equals(openType)) {
            //OUT_SIDE
            isOpenOutSideUrl = true;
            if (browserOpenUtils == null) {
                browserOpenUtils = new BrowserOpenUtils();
            }
            browserOpenUtils.openByLegacyBrowser(DepositCompleteUpiActivity.this, url);
            BaseBuried.getInstance().uploadBuried("pay_url", "pay_web", BaseBuried.buiriedLoadStart, buriedInfo + ",url:" + url);
            SPUtils.putUserString("SystemGcApp", payChannel);
        } else {
            //in
            Intent intent = new Intent(DepositCompleteUpiActivity.this, WebViewCommonActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("web_load_type", "web_get");
            bundle.putString("url", url);
            bundle.putString("deposit_order_id", obj.getOrderid());
            bundle.putString("deposit_channel_type", "Dokypay");

            bundle.putString("myepay_call_back_url", obj.getNotifyurl());
            bundle.putString("currentDepositPayChannel", payChannel);

            bundle.putString("deposit_channel_type_code", "");

            intent.putExtras(bundle);
            // The request code 148 must match the check in onActivityResult, or the result from
            // the payment screen is ignored.
            startActivityForResult(intent, 148);
        }
    }

    /**
     * Reads the field into upiId, which createOrder and the countdown dialog use. Focus is cleared
     * before any error is styled because the focus listener resets the background; the reverse
     * order would wipe the error shape. Empty input and invalid input each show their own message;
     * valid input hides the error and creates the order.
     */
    public void verifyAndPay() {
        upiId = binding.editUpiId.getText().toString();
        binding.editUpiId.clearFocus();
        if (upiId.length() == 0) {
            binding.tvErrorMsg.setVisibility(View.VISIBLE);
            binding.tvErrorMsg.setText(getResources().getString(R.string.tv_please_enter_upi));
            binding.layoutInputUpi.setBackgroundResource(R.drawable.shape_upi_edt_error);

        } else if (!isValidUpiId(upiId)) {
            binding.tvErrorMsg.setVisibility(View.VISIBLE);
            binding.tvErrorMsg.setText(getResources().getString(R.string.tv_invalid_upi_id));
            binding.layoutInputUpi.setBackgroundResource(R.drawable.shape_upi_edt_error);

        } else {
            binding.tvErrorMsg.setVisibility(View.GONE);

            createOrder(amountValue, payChannel, channelCode, upiId);
        }
    }

}
