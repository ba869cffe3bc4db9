/*
 * Runs a deposit screen. It loads payment channels, preset amounts and min/max limits, lets the
 * user pick a channel and type or tap an amount, checks the amount, and then drives the order
 * flow. A submit goes through the base class's pending-withdrawal step and an order check that may
 * open InputInfoDialog (request 113). Order creation follows under an 18-second timer, then the
 * flow opens an in-app web page (148), an outside browser or DepositPIXActivity (112). On return,
 * or on an EventBus event, order details are fetched and a success, processing, problem or fail
 * overlay fills layoutProgress. Presenter answers arrive through the contract callbacks and share
 * mCurrentSelectChannel, depositAmount, mTransationModel and responsePayConfig; initView must run
 * first because it creates the binding and both presenters.
 */
package com.nordelia.app.activity.deposite;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.tool.com.lib.util.common.CommonUtil;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.main.envent.EventManage;
import com.nordelia.app.activity.webview.WebViewCommonActivity;
import com.nordelia.app.adapter.recycle.QuickAdapter;
import com.nordelia.app.application.InitCache;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.databinding.ActivityDepositBrzBinding;
import com.nordelia.app.entity.EventResultBean;
import com.nordelia.app.entity.model.ActiveModel;
import com.nordelia.app.entity.model.AmountListModel;
import com.nordelia.app.entity.model.AmountModel;
import com.nordelia.app.entity.model.BalanceModel;
import com.nordelia.app.entity.model.DepositCheckOrderModel;
import com.nordelia.app.entity.model.DepositFirstModel;
import com.nordelia.app.entity.model.DepositPayTypeModel;
import com.nordelia.app.entity.model.OrderCancelBean;
import com.nordelia.app.entity.model.OrderInfoModel;
import com.nordelia.app.entity.model.PTMInfoModel;
import com.nordelia.app.entity.model.PayConfigModel;
import com.nordelia.app.entity.model.TransationModel;
import com.nordelia.app.entity.request.ReqDepositCreate;
import com.nordelia.app.entity.request.RequestFundTradeDeposit;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.AppStatusManager;
import com.nordelia.app.util.BrowserOpenUtils;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.GsonUtil;
import com.nordelia.app.util.LogUtil;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.util.TDSdkAnalyticsUtils;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.util.Utils;
import com.nordelia.app.view.ClearEditText;
import com.nordelia.app.view.MoneyTextWatcher;
import com.nordelia.app.view.custom.GOSTextView;
import com.nordelia.app.view.recycleview.GridItemSpaceItemDecoration;
import com.braratra.library.webview.util.CountDownTimerUtils;

import java.math.BigDecimal;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class DepositBrzActivity extends ExDepositBaseActivity implements DepositBrzContract.View, DepositBrzConfigContract.View, View.OnClickListener {

    /**
     * Created the first time a pay URL is opened in an outside browser, then reused for later
     * opens.
     */
    private BrowserOpenUtils browserOpenUtils;

    private ActivityDepositBrzBinding binding;

    /**
     * Backing list of the amount grid. It is filled by addAll from mAmountListModel's list, so
     * both lists hold the same AmountModel objects and a selection flag set through either one
     * shows in the grid.
     */
    private List<AmountModel> mAmountList;
    private List<ActiveModel> mActiveList;
    /**
     * Backing list of the channel grid, owned by the channel adapter; dealDepositChannel refills
     * it in place and preselects its first entry.
     */
    private List<DepositPayTypeModel> mPayTypeList;

    private QuickAdapter<AmountModel> depositAmountAdapter;
    private QuickAdapter<DepositPayTypeModel> mDepositChannelAdapter;

    /**
     * Null until a non-empty channel list arrives; while it is null a submit shows the error
     * layout instead of starting an order.
     */
    private DepositPayTypeModel mCurrentSelectChannel; //充值类型-渠道
    /**
     * Normalized amount saved by depositClickLogic; create-order logs use it, and so does
     * respCreateOrderSuccess when the server returns no amount.
     */
    private String depositAmount;   //充值金额

    /**
     * Current order: created with the order id when an order is created, then replaced by each
     * TransationModel that an order-details answer carries. requestOrderId, the success view and
     * the processing view all read it.
     */
    private TransationModel mTransationModel;

    private RequestFundTradeDeposit reqCreateOrderModel;

    private DepositBrzPresent depositBrzPresent;

    private String currentCurrency;

    private DepositBrzConfigPresent depositConfigPresent;

    /**
     * Tag passed with most buried-point uploads from this screen.
     */
    private String B_TAG = "deposit";

    /**
     * Set from InitCache or from the amount list response; checkAmountSelect scans its list to
     * mark the chip matching the typed text.
     */
    private AmountListModel mAmountListModel; //统一接口amount数据

    /**
     * Min/max deposit limits. This stays null until respDepositLimit, and while null checkAmount
     * accepts any parseable amount.
     */
    private PayConfigModel responsePayConfig = null;

    /**
     * True from opening the pay URL in an outside browser until the screen comes back through
     * onNewIntent or onResume, which both clear it.
     */
    private boolean isOpenOutSideUrl = false;

    /**
     * Set together with amountStr by depositSuccessCall when a socket message reports status "01";
     * resetSocketCallObj clears both.
     */
    private boolean isSocketCallSuccess;

    /**
     * Order and channel summary built in depositCall and appended to the web-back logs.
     */
    private String depositBuriedInfo = "";

    private String amountStr = "";

    /**
     * Flag stored by depositClickLogic and passed to depositCall when the order is created.
     */
    private boolean isTryClickEvent;

    /**
     * Lets a timeout or amount error show the connection toast at most once per submit, since
     * respDepositAmountError clears it after showing.
     */
    private boolean submitClick = false; //是否触发过提交按钮

    private boolean depositToOtherActivity = false;

    /**
     * Latest check-order result, stamped with the amount, channel and supplementary flag it was
     * made for; it is replaced by the object InputInfoDialog returns.
     */
    private DepositCheckOrderModel mCurrentCheckBean; //检查订单bean




    @Override
    public void tokenInvalid() {

    }

    @Override
    public void respFail(String errorMsg) {

    }

    @Override
    protected void continueClickCall(String txnToken, String url, boolean isSuccess) {
        // The isSuccess flag goes on as the try-click flag; txnToken and url are not used here.
        depositClickLogic(isSuccess);
    }

    @Override
    protected void cancelLoadingCall() {
        // Only hides the loading view; the submit button stays disabled until another path calls
        // setTvSubmitEnabled.
        closeLoading();
    }

    /**
     * Pending withdrawals are offered for cancelling first; with none (or no list) the deposit goes on.
     */
    @Override
    protected void respCancellableList(List<OrderCancelBean> result, String txnToken, String txnID, boolean isBeforeRequest) {
        if (result != null && !result.isEmpty()) {
            showCancellableDialog(result, txnToken, txnID, isBeforeRequest);
        } else {
            depositClickLogic(isBeforeRequest);
        }
    }

    @Override
    public void respError(String msg) {

    }

    @Override
    public void respDepositLimitError(Object errorMsg) {

    }


    @Override
    public void payUPageLoad(int percent, String hash) {

    }

    @Override
    public void callHash(String tag, String hash, Object responseCheckOrderEntity) {

    }

    @Override
    public void callError(String s,int loadPath, String errorLog) {

    }

    @Override
    public <T> void callSuccess(String url,int depositType, T t) {

    }

    @Override
    public void callFail(String error, int code, String message) {

    }

    private void initDepositAmountAdapter() {
        //金额选择列表
        mAmountList = new ArrayList<>();
        mActiveList = new ArrayList<>();
        // Three-column grid; the default span lookup gives each preset amount one cell.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.DefaultSpanSizeLookup());
        binding.rlvAmount.setLayoutManager(layoutManager);
        binding.rlvAmount.addItemDecoration(new GridItemSpaceItemDecoration(3, 25));
        depositAmountAdapter = new QuickAdapter<AmountModel>(mAmountList) {
            @Override
            public int getLayoutId(int itemType) {
                return R.layout.recyle_brz_item_layout;
            }

            @Override
            public void convert(VH holder, final AmountModel amountListBean, int position) {


                // Touch effect is cleared first because recycled holders may still carry it from
                // an earlier binding; only unselected chips get it back below.
                clearViewTouchEffect(holder.itemView);
                String amount = CommonUtil.defaultIfEmpty(amountListBean.getAmount(), "");
                // Label is the currency symbol joined directly to the amount text, e.g. symbol "S"
                // and amount "50" show "S50"; a missing amount shows the symbol alone.
                holder.setText(R.id.tv_amount, currentCurrency + amount);


                LinearLayout ll_deposit = holder.getView(R.id.llt_deposit_bg);
                TextView tv_amount = holder.getView(R.id.tv_amount);
                holder.getConvertView().setSelected(amountListBean.isSelected());
                ImageView img_select = holder.setImageByLocal(R.id.img_select, R.mipmap.icon_select_2);
                if (amountListBean.isSelected()) {
                    ll_deposit.setBackgroundResource(R.drawable.tv_select_bg3);
                    img_select.setVisibility(View.VISIBLE);
                    tv_amount.setTextColor(getResources().getColor(R.color.white));
                } else {
                    initViewTouchEffect(holder.itemView);
                    ll_deposit.setBackgroundResource(R.drawable.tv_unselect_bg2);
                    img_select.setVisibility(View.GONE);
                    tv_amount.setTextColor(getResources().getColor(R.color.color_AFC9F1));
                }
            }

            @Override
            public void itemClick(AmountModel amountListBean, int position) {
                // Clears every chip and then selects this one, so exactly one stays selected.
                // Writing the amount into the editor afterwards fires the text watcher, which runs
                // checkAmountSelect and reselects by matching text.
                resetAmountList();
                amountListBean.setSelected(true);
                depositAmountAdapter.notifyDataSetChanged();

                amountItemClickLogic(amountListBean);

            }


        };
        binding.rlvAmount.setAdapter(depositAmountAdapter);
    }

    /**
     * Writing the text fires every text watcher on the editor. That clears a "." or non-positive
     * entry, hides the amount error styling and syncs the chip selection with the new text.
     */
    private void amountItemClickLogic(final AmountModel amountListBean) {



        binding.editAmountValue.setText(amountListBean.getAmount());


    }

    private void initDepositChannelAdapter() {
        //充值渠道列表
        mPayTypeList = new ArrayList<>();
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        binding.rlvChannel.setLayoutManager(layoutManager);
        binding.rlvChannel.addItemDecoration(new GridItemSpaceItemDecoration(3, 25));
        mDepositChannelAdapter = new QuickAdapter<DepositPayTypeModel>(mPayTypeList) {
            @Override
            public int getLayoutId(int itemType) {
                return R.layout.view_deposit_brz_channel_layout;
            }

            @Override
            public void convert(VH holder, DepositPayTypeModel model, int position) {
                if (model == null) return;


                // Same recycling reason as the amount grid: the touch effect is reset and is added
                // back only for unselected channels.
                clearViewTouchEffect(holder.itemView);


                //初始化渠道-图标-被选中的
                View layout_item = holder.getView(R.id.layout_item);
                // The model's own flag drives both the selected state and the check mark, so a
                // selection survives rebinding and scrolling.
                boolean isSelected = model.isSeleccted();
                layout_item.setSelected(isSelected);


                View tv_select = holder.getText(R.id.tv_select);
                holder.setText(R.id.tv_deposit_channel, model.getChannelCode());

                if (isSelected) {

                    tv_select.setVisibility(View.VISIBLE);
                } else {

                    initViewTouchEffect(holder.itemView);
                    tv_select.setVisibility(View.GONE);
                }


                // Only picpay and pix channels get an icon id in dealDepositChannel; for others
                // the icon view is left as the layout or a recycled holder had it.
                int imgId = model.getImgId();
                if (imgId > 0) {
                    holder.setImageByLocal(R.id.img_icon, imgId);
                }

            }

            @Override
            public void itemClick(DepositPayTypeModel model, int position) {
                if (model != null) {

                    // Clears every channel, selects the tapped one and makes it the channel the
                    // next submit uses.
                    clearIconSelect(mPayTypeList);
                    model.setSeleccted(true);
                    mCurrentSelectChannel = model;


                    notifyDataSetChanged();
                }
            }

        };
        // Change animations are turned off right after attaching, so notifyDataSetChanged on a
        // selection rebinds rows without a cross-fade.
        binding.rlvChannel.setAdapter(mDepositChannelAdapter);

        ((SimpleItemAnimator) binding.rlvChannel.getItemAnimator()).setSupportsChangeAnimations(false);

    }

    private void clearIconSelect(List<DepositPayTypeModel> mPayTypeList) {
        for (DepositPayTypeModel model : mPayTypeList) {
            model.setSeleccted(false);
        }
    }


    private void initAdapter() {
        initDepositChannelAdapter();
        initDepositAmountAdapter();
    }

    /**
     * The list is replaced in place rather than reassigned, because the adapter holds this same
     * list object.
     */
    private void dealDepositChannel(List<DepositPayTypeModel> response) {
        mPayTypeList.clear();
        mPayTypeList.addAll(response);


        // The first channel is preselected. With an empty list mCurrentSelectChannel keeps
        // whatever it held before.
        if (mPayTypeList.size() > 0) {
            mPayTypeList.get(0).setSeleccted(true);
            mCurrentSelectChannel = mPayTypeList.get(0);
        }

        if (mCurrentSelectChannel != null) {

            binding.layoutError.setVisibility(View.GONE);
        } else {

            binding.layoutError.setVisibility(View.VISIBLE);
        }

        // The charge-problem layout starts hidden and is shown if any channel has tryFlag "1".
        if (binding.layoutChargeProblem != null) {
            binding.layoutChargeProblem.setVisibility(View.GONE);
        }
        // Icons are matched by exact, case-sensitive channel code; any code other than "picpay" or
        // "pix" gets no icon id.
        for (DepositPayTypeModel model : mPayTypeList) {
            if (model != null) {
                if ("picpay".equals(model.getChannelCode())) {
                    model.setImgId(R.mipmap.icon_pic_deposit_channel);
                } else if ("pix".equals(model.getChannelCode())) {
                    model.setImgId(R.mipmap.icon_pix_deposit_channel);
                }
                if ("1".equals(model.getTryFlag())) {
                    if (binding.layoutChargeProblem != null) {
                        binding.layoutChargeProblem.setVisibility(View.VISIBLE);
                    }
                }
            }
        }


        mDepositChannelAdapter.notifyDataSetChanged();


        // Writes the first preset amount into the editor again so the input and chips agree once
        // channels load; without presets the editor is left as is.
        if (mAmountList != null && mAmountList.size() > 0) {
            amountItemClickLogic(mAmountList.get(0));
        }
    }

    /**
     * Selection follows exact text equality: typing "50" selects a chip whose amount is "50",
     * while "50.0" selects none. Empty text clears every chip, and nothing happens before an
     * amount list exists.
     */
    private void checkAmountSelect(String amount) {


        if (mAmountListModel != null && mAmountListModel.getAmountList().size() > 0) {
            for (AmountModel model : mAmountListModel.getAmountList()) {
                model.setSelected(false);
            }
            if (TextUtils.isEmpty(amount)) {

                depositAmountAdapter.notifyDataSetChanged();
            } else {
                String s = amount;

                for (AmountModel model : mAmountListModel.getAmountList()) {
                    if (s.equals(model.getAmount())) {
                        model.setSelected(true);
                    }
                }
                depositAmountAdapter.notifyDataSetChanged();
            }

        }
    }


    @Override
    public void initListener() {
        binding.tvSubmit.setOnClickListener(this);
        binding.layoutParentView.setOnClickListener(this);

        initViewTouchEffect(binding.tvSubmit);

        // The IME done action only drops focus and hides the keyboard; it does not submit.
        binding.editAmountValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    editTextClearFocus();
                    return true;
                }
                return false;
            }
        });
        //设置金额输入为数字+小数点的模式
        binding.editAmountValue.addTextChangedListener(new MoneyTextWatcher(binding.editAmountValue));


        // Decimal separator of the Portuguese locale, a comma; the key listener below accepts only
        // digits and this one character.
        char ch = DecimalFormatSymbols.getInstance(new Locale("pt")).getDecimalSeparator();

        ClearEditText editText = binding.editAmountValue;
        MoneyTextWatcher moneyTextWatcher = new MoneyTextWatcher(editText);
        editText.addTextChangedListener(moneyTextWatcher);

        // Limits typed characters to 0-9 plus that separator; the LengthFilter set in initView
        // separately caps the text at 8 characters.
        binding.editAmountValue.setKeyListener(DigitsKeyListener.getInstance("0123456789" + ch));

        binding.editAmountValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the cursor at the end after watchers rewrite the text.
                if (binding.editAmountValue != null) {
                    binding.editAmountValue.setSelection(s.toString().length());
                }

                // Any edit re-enables a disabled submit button once a channel is chosen, for
                // example after a rejected amount.
                if (!binding.tvSubmit.isEnabled() && mCurrentSelectChannel != null) {
                    setTvSubmitEnabled();
                }

                // Order matters: an invalid entry is cleared first, then the amount error styling
                // is dropped, then the chips are synced with the resulting text.
                initAmount(s.toString());

                hideErrorView();
                checkAmountSelect(s.toString());



            }
        });


        binding.editAmountValue.setEditFocusChangeListener(new ClearEditText.EditFocusChangeListener() {
            @Override
            public void hasFocus(boolean focus) {
                // The typed amount is reported when the editor loses focus.
                if (!focus) {
                    String reqAmount = binding.editAmountValue.getEditTextString();
                    BaseBuried.getInstance().uploadBuried("depositAmount", "deposit", BaseBuried.buiriedOnblur, reqAmount);
                }
            }
        });
    }

    /**
     * Applies an amount passed in the intent extra "deposit_amount". It runs after every amount
     * list load, cached and network, so it overrides the default first-chip amount each time.
     */
    private void initBundleData() {

        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        Bundle extras = intent.getExtras();
        if (null != extras) {
            String depositAmount = extras.getString("deposit_amount", "");

            if (!TextUtils.isEmpty(depositAmount)) {

                // Marks the chip whose text equals that amount and clears the rest; the editor
                // text set next then triggers the watchers.
                resetAmountList(depositAmount);
                if (depositAmountAdapter != null) {
                    depositAmountAdapter.notifyDataSetChanged();
                }

                binding.editAmountValue.setText(depositAmount);
            }
        }
    }

    private void resetAmountList() {
        for (AmountModel model : mAmountList) {
            model.setSelected(false);
        }
    }

    /**
     * Exact string comparison; with no match every chip ends up unselected.
     */
    private void resetAmountList(String amount) {
        for (AmountModel model : mAmountList) {
            if (amount.equals(model.getAmount())) {
                model.setSelected(true);
            } else {
                model.setSelected(false);
            }
        }
    }

    /**
     * The retry listener is attached only when the error layout is shown, and a retry click calls
     * requestNet.
     */
    private void showErrorView(boolean isShow) {
        if (binding.layoutError != null) {
            if (isShow) {
                binding.layoutError.setVisibility(View.VISIBLE);
                binding.tvRetry.setOnClickListener(this);
            } else {
                binding.layoutError.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onHandleOnBackPressed() {

        finish();
    }

    @Override
    protected void onDestroy() {
        // Removes every sticky event on the default bus, not only this screen's, unregisters this
        // screen, and stops the shared order timer so its finish callback does not reach this
        // screen after destruction.
        super.onDestroy();

        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);

        cancelOrderButtonCountDown();
        resetSocketCallObj();

    }

    /**
     * The "error" tag is the marker hideErrorView checks, so only an editor flagged here gets its
     * normal styling restored.
     */
    private void showErrorView(String content) {

        binding.editAmountValue.setBackgroundResource(R.drawable.shape_edit_error);
        binding.editAmountValue.setTag("error");

        binding.editAmountValue.setBackgroundResource(R.drawable.shape_edit_error);
        binding.tvErrorMsg.setText(content);
        binding.tvErrorMsg.setVisibility(View.VISIBLE);

        editTextClearFocus();
    }

    private void hideErrorView() {
        Object tag = binding.editAmountValue.getTag();
        // Does nothing unless showErrorView tagged the editor, so the text watcher can call this
        // on every keystroke.
        if (tag instanceof String && "error".equals((String) tag)) {
            binding.tvErrorMsg.setVisibility(View.GONE);
            binding.editAmountValue.setBackgroundResource(R.drawable.new_selected_login_edit_bg);
            binding.editAmountValue.setTag("normal");

            binding.editAmountValue.setBackgroundResource(R.drawable.new_selected_login_edit_bg);
        }
    }

    /**
     * EditText失去焦点
     */
    private void editTextClearFocus() {
        if (binding.editAmountValue.isFocused()) {

            binding.editAmountValue.clearFocus();
        }
        // The keyboard is hidden whether or not the editor had focus.
        Utils.hideKeyboard(binding.tvSubmit);

    }


    /**
     * Shows loading once and fires three requests without waiting. The channel list answer closes
     * the loading view; the amount list and limit answers arrive independently and may come in any
     * order.
     */
    private void requestDepositConfig() {

        if (depositConfigPresent == null) {
            depositConfigPresent = new DepositBrzConfigPresent(this);
        }

        showLoading();

        BaseBuried.getInstance().uploadBuried("channel_list", B_TAG, BaseBuried.buiriedRequest);
        depositConfigPresent.reqDepositChannel();

        BaseBuried.getInstance().uploadBuried("channel_amount", B_TAG, BaseBuried.buiriedRequest);
        depositConfigPresent.reqDepositAmountList();

        BaseBuried.getInstance().uploadBuried("deposit_limit", B_TAG, BaseBuried.buiriedRequest);
        depositConfigPresent.reqDepositLimit();

    }



    /**
     * Enabled state and alpha change together: 1.0 when enabled, 0.5 when disabled.
     */
    private void setTvSubmitEnabled() {
        if (binding.tvSubmit != null) {
            binding.tvSubmit.setEnabled(true);
            binding.tvSubmit.setAlpha(1.0f);
        }

    }

    private void setTvSubmitUnenabled() {
        if (binding.tvSubmit != null) {
            binding.tvSubmit.setEnabled(false);
            binding.tvSubmit.setAlpha(0.5f);
        }
    }


    private void showDepositPayProblemView() {
        showDepositPayProblemView(null);
    }


    /**
     * Success overlay: it replaces anything in layoutProgress with a full-size view.
     * respBalanceSuccess calls it with order status "0".
     */
    private void showDepositPaySuccessView(String creditAmount, String bonus, String balance, String orderStatus) {

        BaseBuried.getInstance().uploadBuried("Deposit_Result", "deposit_result", BaseBuried.buiriedLoadStart, "success_page, order_status:" + orderStatus);

        closeLoading();
        binding.layoutProgress.removeAllViews();
        binding.layoutProgress.setVisibility(View.VISIBLE);
        View view = LayoutInflater.from(this).inflate(R.layout.view_deposit_success, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        binding.layoutProgress.addView(view, layoutParams);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rapid repeat click is only tracked. Otherwise this opens NewMainActivity with
                // tabPosition 2 in a new task and finishes this screen.
                if (ButtonUtils.isRapidClick()) {
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");
                    return;
                }

                Intent intent = new Intent(DepositBrzActivity.this, NewMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bundle = new Bundle();
                bundle.putInt("tabPosition", 2);
                intent.putExtras(bundle);
                startActivity(intent);
                DepositBrzActivity.this.finish();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");
            }
        });


        TextView tv_amount = view.findViewById(R.id.tv_amount);
        // Missing values go to NumberUtils.formatTwoDecimalsString as "0", so a null credit, bonus
        // or balance still shows a formatted zero after the symbol.
        String applyAmountInfo = CommonUtil.defaultIfEmpty(creditAmount, "0");

        String applyAmountMsg = currentCurrency + NumberUtils.formatTwoDecimalsString(applyAmountInfo);
         tv_amount.setText(applyAmountMsg);



        TextView tv_bonus = view.findViewById(R.id.tv_bonus);
        String bonusInfo = CommonUtil.defaultIfEmpty(bonus, "0");
        tv_bonus.setText(currentCurrency + NumberUtils.formatTwoDecimalsString(bonusInfo));




        TextView tv_balance = view.findViewById(R.id.tv_balance);

        String balanceInfo = CommonUtil.defaultIfEmpty(balance, "0");
        tv_balance.setText(currentCurrency + NumberUtils.formatTwoDecimalsString(balanceInfo));


        BaseBuried.getInstance().uploadBuried("Deposit_Result", "deposit_result", BaseBuried.buiriedLoadComplete, "success_page, order_status:" + orderStatus);
    }

    private void showDepositPayProblemView(final String orderStatus) {


        // Runs on the UI thread, so order-detail callbacks can call it from any thread. The status
        // logs are sent only when a status is given.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(orderStatus)) {
                    BaseBuried.getInstance().uploadBuried("Deposit_Result", "deposit_result", BaseBuried.buiriedLoadStart, "problem_page, order_status:" + orderStatus);
                }

                closeLoading();

                binding.layoutProgress.removeAllViews();
                binding.layoutProgress.setVisibility(View.VISIBLE);
                View view = LayoutInflater.from(DepositBrzActivity.this).inflate(R.layout.view_deposit_problem, null);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                binding.layoutProgress.addView(view, layoutParams);


                TextView tv_complete = view.findViewById(R.id.tv_complete);
                tv_complete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ButtonUtils.isRapidClick()) {
                            ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");
                            return;
                        }

                        // Complete asks for the order details again with the current order number;
                        // with no order it only tracks the click.
                        if (null == mTransationModel) {
                            ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");
                            return;
                        }
                        depositBrzPresent.reqOrderDetails(mTransationModel.getOrderNo());
                        ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");
                    }
                });

                TextView tv_repay = view.findViewById(R.id.tv_repay);
                tv_repay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ButtonUtils.isRapidClick()) {
                            ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");
                            return;
                        }

                        // Repay removes the overlay and re-enables submit so the user can start a
                        // new payment.
                        binding.layoutProgress.setVisibility(View.GONE);
                        binding.layoutProgress.removeAllViews();
                        setTvSubmitEnabled();
                        ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");
                    }
                });

                TextView tv_have_problem = view.findViewById(R.id.tv_have_problem);
                tv_have_problem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ButtonUtils.isRapidClick()) {
                            ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");
                            return;
                        }

                        // Have-problem removes the overlay and opens help; submit stays as it was.
                        binding.layoutProgress.setVisibility(View.GONE);
                        binding.layoutProgress.removeAllViews();

                        intentToHelp();
                        ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");
                    }
                });

                if (!TextUtils.isEmpty(orderStatus)) {
                    BaseBuried.getInstance().uploadBuried("Deposit_Result", "deposit_result", BaseBuried.buiriedLoadComplete, "problem_page, order_status:" + orderStatus);
                }
            }
        });


    }

    /**
     * Processing overlay: its OK button removes the overlay, re-enables submit and opens the
     * detail page for mTransationModel.
     */
    private void showDepositPayingView(final String orderStatus) {


        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BaseBuried.getInstance().uploadBuried("Deposit_Result", "deposit_result", BaseBuried.buiriedLoadStart, "processing_page, order_status:" + orderStatus);
                closeLoading();
                binding.layoutProgress.removeAllViews();
                binding.layoutProgress.setVisibility(View.VISIBLE);


                View view = LayoutInflater.from(DepositBrzActivity.this).inflate(R.layout.view_deposit_paying, null);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                binding.layoutProgress.addView(view, layoutParams);
                TextView tv_ok = view.findViewById(R.id.tv_ok);
                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ButtonUtils.isRapidClick()) {
                            ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");
                            return;
                        }

                        binding.layoutProgress.setVisibility(View.GONE);
                        binding.layoutProgress.removeAllViews();
                        setTvSubmitEnabled();

                        //点击ok,需要进入到充值明细
                        intentToDetail(mTransationModel);
                        ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");
                    }
                });

                BaseBuried.getInstance().uploadBuried("Deposit_Result", "deposit_result", BaseBuried.buiriedLoadComplete, "processing_page, order_status:" + orderStatus);
            }
        });


    }


    @Override
    public void showLoading() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Submit is disabled before the spinner shows, so a request in flight cannot be
                // sent again; closeLoading does not re-enable it.
                setTvSubmitUnenabled();
                binding.loadingView.setVisibility(View.VISIBLE);

            }
        });

    }

    @Override
    public void closeLoading() {


        // Skipped once the screen is finishing or destroyed, so binding views are not touched
        // after teardown.
        if (isDestroyed() || isFinishing()) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                closeViewLoading();
                binding.loadingView.setVisibility(View.GONE);

            }
        });


    }



    /**
     * Android delivers onNewIntent before onResume. When the outside browser returns through a new
     * intent, the order is checked here and the flag is cleared before onResume reads it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (isOpenOutSideUrl) {
            requestOrderId();
            sendWebSdkBackBuried(depositBuriedInfo + ", onNewIntent");
        }

        isOpenOutSideUrl = false;

    }

    @Override
    protected void onResume() {
        super.onResume();


        // Reached only when the screen resumed after the outside browser without a new intent. No
        // order check is made here; a success toast appears only if a socket success with an
        // amount arrived meanwhile, and then all waiting state is reset.
        if (isOpenOutSideUrl) {

            if (isSocketCallSuccess && !TextUtils.isEmpty(amountStr)) {

                String title=MyApplication.getInstance().getResources().getString(R.string.recharge_success);

                String msg1 =MyApplication.getInstance().getResources().getString(R.string.recharge_success_amount_msg) ;
                String info = currentCurrency + amountStr;
                // Title, message and amount are joined, e.g. title "T", message "M", symbol "S"
                // and amount "10.00" give "T\nMS10.00".
                String content= String.format("%s\n%s%s",title,msg1,info);

                ToastUtils.getInstance().showToastWithIcon(content,R.mipmap.icon_deposit_successed,-1);
            }

            isOpenOutSideUrl = false;
            resetSocketCallObj();
            closeLoading();
            setTvSubmitEnabled();
            sendWebSdkBackBuried(depositBuriedInfo + ", out web back, do not check order");

            // Drops the channel that toWebDokyPay stored under this key before opening the
            // browser.
            SPUtils.removeUserKey("SystemGcApp");

        }


    }

    @Override
    protected void onStop() {
        super.onStop();

        depositToOtherActivity = true;
    }




    public void depositSuccessCall(final String currentMsg) {

        if (isDestroyed() || isFinishing()) {
            return;
        }

        // run() is called directly, so the body runs synchronously on the calling thread (the main
        // thread when it comes from receiveEvent) and the flags are set before this method
        // returns.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 从websocket接受数据，便于验证充值结果
                    JSONObject jsonObject = new JSONObject(currentMsg);
                    // Expects an object whose "data" value is read as text and parsed again as an
                    // object holding orderStatus and amount. A missing key or a bad number throws,
                    // the exception is swallowed, and the flags keep their earlier values.
                    String result = jsonObject.getString("data");
                    JSONObject dataObject = new JSONObject(result);
                    String orderStatus = dataObject.getString("orderStatus");
                    String amount = dataObject.getString("amount");
                    // Only "01" counts as success. For example, amount "25" parses to 25.0 and is
                    // formatted by NumberUtils.formatDoubleValue for the toast in onResume.
                    if ("01".equals(orderStatus)) {

                        isSocketCallSuccess = true;
                        double amountVal = Double.parseDouble(amount);
                        amountStr = NumberUtils.formatDoubleValue(amountVal);
                    }

                } catch (Exception e) {
                }
            }
        }).run();

    }



    private void sendWebSdkBackBuried(String depositBuriedInfo) {

        BaseBuried.getInstance().uploadBuried("web_sdk_back", B_TAG, BaseBuried.buiriedResponse, depositBuriedInfo);
        TDSdkAnalyticsUtils.getInstance().trackWebBack();
    }


    @Override
    public void onClick(View view) {

        int resId = view.getId();
        if (resId == R.id.tv_submit) {
            Utils.hideKeyboard(binding.layoutParentView);
            // Earlier socket results are discarded so a toast in onResume reflects only this
            // attempt.
            resetSocketCallObj();
            depositToOtherActivity = false;

            // Without a chosen channel the error layout with its retry button is shown instead of
            // submitting.
            if (mCurrentSelectChannel == null) {
                closeLoading();
                showErrorView(true);
                BaseBuried.getInstance().uploadBuried("deposit_button_click", B_TAG, BaseBuried.buiriedClick, "showErrorView");

                ThinkingDataAutoTrackHelper.trackViewOnClick(view,"");
                return;
            }

            String channelCode = "";
            if (mCurrentSelectChannel != null) {
                channelCode = mCurrentSelectChannel.getChannelCode();
                mCurrentSelectChannel.getPayChannelFlag();
            }

            if (TextUtils.isEmpty(channelCode)) {
                BaseBuried.getInstance().uploadBuried("deposit_button_click", B_TAG, BaseBuried.buiriedClick, "amount:" + binding.editAmountValue.getEditTextString() + ", channel:is null");
            } else {
                BaseBuried.getInstance().uploadBuried("deposit_button_click", B_TAG, BaseBuried.buiriedClick, "amount:" + binding.editAmountValue.getEditTextString() + ", channel:" + channelCode);
            }


            // checkAmount shows its own error text for empty or out-of-range input, so here the
            // click is only tracked.
            boolean isEnable = checkAmount(binding.editAmountValue.getEditTextString());
            if (!isEnable) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(view,"");
                return;
            }
            submitClick = true;
            // 先隐藏键盘，在禁用按钮
            editTextClearFocus();

            // The editor loses focus first and then submit is disabled; showLoading disables it
            // again when it shows the spinner.
            setTvSubmitUnenabled();


            //显示进度框
            showLoading();
            //充值点击的逻辑: first the offer to cancel pending withdrawals
            getCancellableWithdrawList(mCurrentSelectChannel.getPayChannelFlag(), channelCode, false);

        } else if (resId == R.id.layout_parent_view) {//点击了空白页面
            //隐藏键盘
            editTextClearFocus();
            Utils.hideKeyboard(binding.layoutParentView);
        } else if (resId == R.id.tv_retry) {
            //重新加载数据
            requestNet();
        } else if (resId == R.id.cl_left_back) {
            finish();
        }

        // Every branch that does not return early ends here with one tracked click.
        ThinkingDataAutoTrackHelper.trackViewOnClick(view,"");
    }


    /**
     * 充值点击的逻辑
     */
    private void depositClickLogic(boolean isTryClick) {

        showLoading();
        if (mCurrentSelectChannel == null) {
            closeLoading();
            return;
        }

        // Kept until the create-order answer, when respCreateOrderSuccess passes it to
        // depositCall.
        isTryClickEvent = isTryClick;


        // Raw editor text goes through the same NumberUtils.normalizeAmount that checkAmount used,
        // so the amount sent matches the one that was checked.
        String reqAmount = "" + binding.editAmountValue.getText().toString().trim();
        reqAmount = NumberUtils.normalizeAmount(reqAmount);
        // 重复提交的金额信息
        depositAmount = "" + reqAmount;
        // 重复提交的支付渠道信息
        checkDeposit(mCurrentSelectChannel.getChannelCode(), depositAmount, "" + mCurrentSelectChannel.getIsSupplementary());

    }


    /**
     * Returns true only for a parseable amount within the configured bounds. Both bounds are
     * inclusive and compared by value, not scale: with min "10" and max "5000", "10" and "5000.00"
     * pass while "9.99" fails. Until the limit response arrives, any parseable amount passes.
     * Empty input shows an error text. An empty min counts as 0, as the hint shows. A parse
     * failure, or a min or max that BigDecimal cannot read, is only logged and returns false with
     * no error text shown.
     */
    private boolean checkAmount(String realPayAmount) {
        if (TextUtils.isEmpty(realPayAmount)) {
            showErrorView(getResources().getString(R.string.tv_please_input_payment_amount));
            return false;
        }
        try {
            String normalizedAmount = NumberUtils.normalizeAmount(realPayAmount).trim();
            //检查充值金额限制是否存在
            BigDecimal amountInput = new BigDecimal(normalizedAmount);
            if (responsePayConfig != null) {
                BigDecimal amountMin = new BigDecimal(TextUtils.isEmpty(responsePayConfig.getMinAmount()) ? "0" : responsePayConfig.getMinAmount());
                BigDecimal amountMax = new BigDecimal(responsePayConfig.getMaxAmount());
                if (amountInput.compareTo(amountMin) < 0) {

                    String tv_min_pay_amount2 = String.format(getResources().getString(R.string.tv_min_pay_amount2), CountryFormatUtils.getInstance().getCurrencySymbol());
                    // Error text is the formatted limit label followed by the minimum formatted to
                    // two decimals.
                    String errorTip = tv_min_pay_amount2 + NumberUtils.formatTwoDecimalsString(responsePayConfig.getMinAmount());

                    showErrorView(errorTip);
                    BaseBuried.getInstance().uploadBuried("amount_value", B_TAG, BaseBuried.buiriedResponse, "amount<minAmount,amount:" + realPayAmount);
                    return false;
                } else if (amountInput.compareTo(amountMax) > 0) {
                    String tv_max_pay_amoun2 = String.format(getResources().getString(R.string.tv_max_pay_amoun2), CountryFormatUtils.getInstance().getCurrencySymbol());
                    String errorTip = tv_max_pay_amoun2 + NumberUtils.formatTwoDecimalsString(responsePayConfig.getMaxAmount());
                    showErrorView(errorTip);

                    //申请的金额大于允许申请的最大金额
                    BaseBuried.getInstance().uploadBuried("amount_value", B_TAG, BaseBuried.buiriedResponse, "amount>maxAmount,amount:" + realPayAmount);
                    return false;
                } else {
                    hideErrorView();
                    return true;
                }
            } else {
                hideErrorView();
                return true;
            }

        } catch (Exception e) {
            BaseBuried.getInstance().uploadBuried("amount_value", B_TAG, BaseBuried.buiriedResponse, "amount:" + realPayAmount);

            return false;
        }

    }

    /**
     * The check-order answer decides the next step: either InputInfoDialog (request 113) first
     * collects the user's data, or the order is created directly.
     */
    private void checkDeposit(final String channelCode, final String amount, final String isSupple) {
        BaseBuried.getInstance().uploadBuried("check_input_info", B_TAG, BaseBuried.buiriedRequest, "channelCode:" + channelCode);
        ReqDepositCreate reqDepositCreate =
                new ReqDepositCreate(NetworkAPIConstant.getInstance().checkOrderApi, NetworkAPIConstant.getInstance().checkOrderApi);
        reqDepositCreate.setChannelCode(channelCode);
        // This view has its own callbacks. Its loading callbacks do nothing, so the screen's
        // loading view is closed explicitly in each outcome below.
        BrzDepositePresent brzDepositePresent = new BrzDepositePresent(new BrzDepositeContract.View() {
            @Override
            public void showLoading() {

            }

            @Override
            public void closeLoading() {

            }

            @Override
            public void respCheckOrder(Object resultData) {
                if (resultData instanceof DepositCheckOrderModel) {
                    DepositCheckOrderModel checkObj = (DepositCheckOrderModel) resultData;
                    BaseBuried.getInstance().uploadBuried("check_input_info", B_TAG, BaseBuried.buiriedResponse, "channelCode:" + channelCode);

                    // The answer is stamped with the submitted amount, channel and supplementary
                    // flag, so it can travel through the dialog and back to createOrder unchanged.
                    checkObj.setIsSupplementary(isSupple);
                    checkObj.setAmount(amount);
                    checkObj.setChannelCode(channelCode);
                    mCurrentCheckBean = checkObj;
                    String isShow = checkObj.getIsShow();
                    if ("1".equals(isShow)) {//如果需要弹框显示信息
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("checkObj", checkObj);
                        bundle.putString("source", "depositBrz");
                        // For the creditCard channel the flow stops here: loading closes and
                        // neither a dialog nor an order follows.
                        if ("creditCard".equals(channelCode)) {
                            DepositBrzActivity.this.closeLoading();
                            return;
                        }

                        DepositBrzActivity.this.closeLoading();
                        Intent intent = new Intent(DepositBrzActivity.this, InputInfoDialog.class);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 113);
                    } else {
                        // Order creation is posted to run 10 ms later on a Handler of the current
                        // looper instead of running inline.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BaseBuried.getInstance().uploadBuried("create_order", B_TAG, BaseBuried.buiriedRequest, "amount:" + depositAmount + ", channel:" + channelCode);
                                createOrder(amount, channelCode, checkObj);
                            }
                        }, 10);
                    }
                } else if (resultData == null) {
                    BaseBuried.getInstance().uploadBuried("check_input_info", B_TAG, BaseBuried.buiriedResponse, "channelCode:" + channelCode + ", response data is null");
                    DepositBrzActivity.this.closeLoading();
                    // With a null answer, a bare check model holding only amount and channel goes
                    // to the dialog so the user supplies the data; the supplementary flag is not
                    // set on it.
                    mCurrentCheckBean = new DepositCheckOrderModel();
                    mCurrentCheckBean.setAmount(amount);
                    mCurrentCheckBean.setChannelCode(channelCode);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("checkObj", mCurrentCheckBean);
                    bundle.putString("source", "depositBrz");
                    if ("creditCard".equals(channelCode)) {
                        DepositBrzActivity.this.closeLoading();
                        return;
                    }
                    Intent intent = new Intent(DepositBrzActivity.this, InputInfoDialog.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 113);
                }
            }

            @Override
            public void respCheckOrderError(Object resultData) {
                DepositBrzActivity.this.closeLoading();
                // A Throwable gives the guru_tv_1002 toast and a string message gives
                // guru_tv_1001; both close loading first.
                if (resultData instanceof Throwable) {
                    ToastUtils.getInstance().showErrorToastSimple(MyApplication.getInstance().getResources().getString(R.string.guru_tv_1002));

                    BaseBuried.getInstance().uploadBuried("check_input_info", B_TAG, BaseBuried.buiriedResponse, "failed:" + ((Throwable) resultData).getLocalizedMessage());

                } else if (resultData instanceof String) {//处理请求结果
                    String failMsg = (String) resultData;
                    // For errorCode:9002 messages longer than 14 characters, the first 14 are cut
                    // before logging, e.g. a 20-character message logs its last 6.
                    if (failMsg.contains("errorCode:9002")) {
                        String realFailMsg = failMsg;
                        if (failMsg.length() > 14) {
                            realFailMsg = failMsg.substring(14);
                        }
                        BaseBuried.getInstance().uploadBuried("check_input_info", B_TAG, BaseBuried.buiriedResponse, "failed:" + realFailMsg);
                    }
                    ToastUtils.getInstance().showErrorToastSimple(MyApplication.getInstance().getResources().getString(R.string.guru_tv_1001));
                }
            }

            @Override
            public void respError(Object resultData) {
                DepositBrzActivity.this.closeLoading();
                ToastUtils.getInstance().showErrorToastSimple(MyApplication.getInstance().getResources().getString(R.string.guru_tv_1001));

                BaseBuried.getInstance().uploadBuried("check_input_info", B_TAG, BaseBuried.buiriedResponse, "failed:" + ((Throwable) resultData).getLocalizedMessage());
            }


            @Override
            public void tokenInvalid() {

            }
        });
        brzDepositePresent.reqCheckOrder(reqDepositCreate);

    }

    /**
     * 创建订单
     */
    private void createOrder(String amount, String channelCode, DepositCheckOrderModel checkObj) {
        // createOrder uses fixed values for pay type, pay version and checkout version. Contact
        // fields are copied only when non-empty, so an empty email leaves that request field as
        // the constructor set it.
        reqCreateOrderModel = new RequestFundTradeDeposit(NetworkAPIConstant.getInstance().createOrderApi, NetworkAPIConstant.getInstance().createOrderApi);

        reqCreateOrderModel.setAmount(amount);
        reqCreateOrderModel.setPayType("02");
        reqCreateOrderModel.setPayVersion("1");
        reqCreateOrderModel.setChannelCode(channelCode);
        reqCreateOrderModel.setCheckOutVersion("1.0");

        if (checkObj != null) {
            reqCreateOrderModel.setIsSupplementary(checkObj.getIsSupplementary());
            //需要输入邮箱或者手机号
            String phoneNu = checkObj.getUserMobile();
            String userName = checkObj.getUserName();
            String email = checkObj.getUserEmail();

            if (!TextUtils.isEmpty(email)) {
                reqCreateOrderModel.setUserEmail(email);
            }
            if (!TextUtils.isEmpty(phoneNu)) {

                reqCreateOrderModel.setUserMobile(phoneNu);
            }
            if (!TextUtils.isEmpty(userName)) {
                reqCreateOrderModel.setUserName(userName);
            }

            // The whole check model is attached as well as the individual fields.
            reqCreateOrderModel.setPagsmilePayModel(checkObj);
        }

        //facebook事件上传
        EventManage.getInstance().eventFB(this, "fb_mobile_initiated_checkout");//FB:充值提交点击事件

        BaseBuried.getInstance().uploadBuried("create_order", B_TAG, BaseBuried.buiriedRequest, "amount:" + depositAmount + ", channel:" + channelCode);
        // The timer starts before the request, so a server that never answers still releases the
        // screen.
        startOrderButtonCountDown();
        depositBrzPresent.reqCreateOrder(reqCreateOrderModel);

        EventManage.getInstance().eventGP_FB(this, "deposit_button_click");//GP充值提交点击上报
    }

    private void startOrderButtonCountDown() {
        cancelOrderButtonCountDown();
        // With 18000 ms, if no create-order answer arrives within 18 seconds the pending request
        // is cancelled and respDepositAmountError(null) closes loading. Starting first cancels any
        // earlier run, because the timer instance is shared.
        CountDownTimerUtils.getInstance().setMillisInFuture(18000L);
        CountDownTimerUtils.getInstance().setFinishDelegate(new CountDownTimerUtils.FinishDelegate() {
            @Override
            public void onFinish() {
                if (depositBrzPresent != null) {
                    depositBrzPresent.cancelExistRequest();
                }
                respDepositAmountError(null);
            }
        });
        CountDownTimerUtils.getInstance().start();
    }

    private void cancelOrderButtonCountDown() {
        CountDownTimerUtils.getInstance().cancel();
    }


    @Override
    public void respCheckDepositFirst(Object resultData) {
        if (resultData instanceof DepositFirstModel) {

            DepositFirstModel depositFirstModel = (DepositFirstModel) resultData;
            String isFirstDeposit = depositFirstModel.getIsFirst();
            // "1" marks a first deposit: the AF event is sent and the current user id is stored
            // under first_deposit. respOrderDetailsSuccess reads that key, so it stops asking
            // again for this user.
            if ("1".equals(isFirstDeposit)) {

                LogUtil.logDebugWithTag(getClass().getName(), "is first deposit");
                EventManage.getInstance().eventAF(this, "af_first_purchase", 1.0);

                SPUtils.putUserString("first_deposit", UserManager.getInstance().getUserEntity().getUserId());
            }
        }
    }


    @Override
    public void respDepositChannelList(Object resultData) {
        // Ignored once finishing. Otherwise this closes the loading view opened by
        // requestDepositConfig, and an empty list shows the error layout.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        closeLoading();

        if (resultData instanceof List) {

            List<DepositPayTypeModel> result = (List<DepositPayTypeModel>) resultData;
            if (result == null) {
                showErrorView(true);
                return;
            }
            int channelCount = result.size();
            BaseBuried.getInstance().uploadBuried("channel_list", B_TAG, BaseBuried.buiriedResponse, "channel_count:" + channelCount);
            if (result.size() <= 0) {
                showErrorView(true);
            } else {
                dealDepositChannel(result);
            }
        } else {
            // A non-list answer is only logged, and the loading view is still closed.
            BaseBuried.getInstance().uploadBuried("channel_list", B_TAG, BaseBuried.buiriedResponse, "channel_count is null");
        }
    }

    @Override
    public void respDepositChannelListError(Object msg) {
        // On failure submit is re-enabled and the retry layout is shown.
        closeLoading();
        setTvSubmitEnabled();
        showErrorView(true);
    }


    @Override
    public void respCreateOrderSuccess(Object resultData) {
        binding.tvErrorMsg.setVisibility(View.GONE);
        // The timer is cancelled first so a late timeout cannot report a connection error for an
        // order that was created.
        cancelOrderButtonCountDown();
        if (resultData instanceof PTMInfoModel) {

            PTMInfoModel ptmInfoModel = (PTMInfoModel) resultData;
            if (ptmInfoModel == null) {
                closeLoading();
                String tip_deposit_error = getResources().getString(R.string.tv_deposit_error);
                ToastUtils.getInstance().showErrorToastSimple(tip_deposit_error);

                BaseBuried.getInstance().uploadBuried("create_order", B_TAG, BaseBuried.buiriedResponse, "order_obj_is_null");
                return;
            }

            // The order id is stored as both orderid and orderNo; requestOrderId later reads
            // orderNo.
            if (mTransationModel == null) {
                mTransationModel = new TransationModel();
            }
            mTransationModel.setOrderid(ptmInfoModel.getOrderid());
            mTransationModel.setOrderNo(ptmInfoModel.getOrderid());

            BaseBuried.getInstance().uploadBuried("create_order", B_TAG, BaseBuried.buiriedResponse, "" + ptmInfoModel.getOrderid());


            OrderInfoModel infoModel = new OrderInfoModel();
            infoModel.setOrderid(ptmInfoModel.getOrderid());
            infoModel.setMid(ptmInfoModel.getMid());
            infoModel.setTxnToken(ptmInfoModel.getTxnToken());
            infoModel.setApiurl(ptmInfoModel.getApiurl());
            infoModel.setParam(ptmInfoModel.getParam());
            infoModel.setCallbackurl(ptmInfoModel.getNotifyurl());
            infoModel.setChannel(ptmInfoModel.getChannel());
            infoModel.setDefaultMin(ptmInfoModel.getDefaultMin());
            infoModel.setBarcode(ptmInfoModel.getBarcode());
            infoModel.setDownloadUrl(ptmInfoModel.getDownloadUrl());
            infoModel.setQrCode(ptmInfoModel.getQrCode());
            infoModel.setAmount(ptmInfoModel.getAmount());
            //如果创建订单接口没有返回金额信息，就取当前用户输入的金额
            if (TextUtils.isEmpty(ptmInfoModel.getAmount())) {
                //如果用户输入的金额也为空，提示就有问题了
                if (TextUtils.isEmpty(depositAmount)) {
                    closeLoading();
                    showErrorView(getResources().getString(R.string.tv_min_pay_amount) + responsePayConfig.getMinAmount());
                    return;
                }
                // Separators and the currency symbol are stripped, e.g. "1,000" becomes "1000",
                // and both models get the result.
                String orderAmount = depositAmount.replace(",", "").replace(currentCurrency, "");
                infoModel.setAmount(orderAmount);
                ptmInfoModel.setAmount(orderAmount);
            }

            // depositCall runs before any page opens; it logs the order and requests the order
            // time status.
            depositCall(ptmInfoModel.getOpenType(), ptmInfoModel.getChannel(), infoModel, isTryClickEvent);

            // Only OPEN_URL and OPEN_SELF_PAGE open a page; any other open type starts no page
            // here.
            if ("OPEN_URL".equals(ptmInfoModel.getOpenType())) {

                toWebDokyPay(ptmInfoModel);

            } else if ("OPEN_SELF_PAGE".equals(ptmInfoModel.getOpenType())) {
                Intent intent = new Intent(this, DepositPIXActivity.class);

                Bundle bundle = new Bundle();
                bundle.putSerializable("obj", infoModel);
                bundle.putString("source", "depositBrz");
                bundle.putString("channelCode", mCurrentSelectChannel.getChannelCode());

                intent.putExtras(bundle);

                // If DepositPIXActivity returns result 114 for request 112, onActivityResult
                // checks the order.
                startActivityForResult(intent, 112);
            }
        }
    }

    @Override
    public void respCreateOrderFailure(Object resultData) {
        // Cancels the timer and re-enables submit; an empty string message falls back to the
        // connection-error text.
        cancelOrderButtonCountDown();
        setTvSubmitEnabled();
        if (resultData instanceof String) {

            String respMsg = (String) resultData;

            if (TextUtils.isEmpty(respMsg)) {
                String tv_connect_error = MyApplication.getInstance().getResources().getString(R.string.tv_connect_error);
                respMsg = tv_connect_error;
            }
            ToastUtils.getInstance().showErrorToastSimple(respMsg);

        }
        closeLoading();
    }

    private void toWebDokyPay(PTMInfoModel model) {

        String url = model.getApiurl();
        String openUrlType = model.getOpenUrlType();
        final String orderid = model.getOrderid();

        // An empty URL stops the flow with a toast and closed loading.
        if (TextUtils.isEmpty(url)) {
            closeLoading();

            ToastUtils.getInstance().showErrorToastSimple(getResources().getString(R.string.tv_deposit_error));

            BaseBuried.getInstance().uploadBuried("deposit", B_TAG, BaseBuried.buiriedClick, "url empty");
            return;
        }

                // OUT_SIDE opens the system browser and sets isOpenOutSideUrl, so onNewIntent or
                // onResume handles the return. Any other type opens the in-app WebView under
                // request 148, whose result 149 triggers an order check.
                if ("OUT_SIDE".equals(openUrlType)) {
                    isOpenOutSideUrl = true;
                    if (browserOpenUtils==null){
                        browserOpenUtils=new BrowserOpenUtils();
                    }

                    String channelCode = "";
                    if (mCurrentSelectChannel != null) {
                        channelCode = mCurrentSelectChannel.getChannelCode();
                    }

                    browserOpenUtils.openByLegacyBrowser(DepositBrzActivity.this,url);

                    BaseBuried.getInstance().uploadBuried("pay_url", "pay_web", BaseBuried.buiriedLoadStart, depositBuriedInfo + ",url:" + url);

                    // The channel stays under SystemGcApp until onResume removes it on return.
                    SPUtils.putUserString("SystemGcApp", model.getChannel());

                } else {
                    Intent intent = new Intent(DepositBrzActivity.this, WebViewCommonActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putString("web_load_type", "web_get");
                    bundle.putString("url", url);
                    bundle.putString("deposit_order_id", orderid);
                    bundle.putString("deposit_channel_type", "Dokypay");
                    bundle.putString("myepay_call_back_url", model.getNotifyurl());
                    bundle.putString("currentDepositPayChannel", model.getChannel());//记录当前充值的类型
                    bundle.putString("deposit_channel_type_code", "");//记录当前充值的channelCode
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 148);
                }



    }



    /**
     * Called before each submit, before each order check and on destroy, so a socket success only
     * counts for the attempt during which it arrived.
     */
    private void resetSocketCallObj() {
        isSocketCallSuccess = false;
        amountStr = "";
    }

    private void depositCall(String openType, String platform, OrderInfoModel infoModel, boolean isTryClick) {

        EventManage.getInstance().eventGP_FB(this, "deposit_back_success");

        if (infoModel == null) {
            closeLoading();
            return;
        }

        // Summary kept for later web-back logs.
        String info = "order no:" + infoModel.getOrderid() + ",channel code:" + mCurrentSelectChannel.getChannelCode() + ",pay channel:" + infoModel.getChannel();
        depositBuriedInfo = info;
        try {
            // If serialization fails, only the logged text changes.
            String infoStr = "channel:" + platform + "," + GsonUtil.toJsonString(infoModel);
            BaseBuried.getInstance().uploadBuried("call_pay", B_TAG, BaseBuried.buiriedRequest, infoStr);
        } catch (Exception e) {
            BaseBuried.getInstance().uploadBuried("call_pay", B_TAG, BaseBuried.buiriedRequest, "error:" + e.getMessage());
        }

        BaseBuried.getInstance().uploadBuried("order_time_status", B_TAG, BaseBuried.buiriedRequest, "order id:" + infoModel.getOrderid());
        // The presenter is created here if initView has not already made it.
        if (depositBrzPresent == null) {
            depositBrzPresent = new DepositBrzPresent(this);
        }
        depositBrzPresent.reqOrderTimeStatus(infoModel.getOrderid());
    }



    @Override
    public void respOrderTimeStatusSuccess(Object o) {
        BaseBuried.getInstance().uploadBuried("order_time_status", B_TAG, BaseBuried.buiriedResponse);
    }

    @Override
    public void respOrderTimeStatusFailure(Object resultData) {
        BaseBuried.getInstance().uploadBuried("order_time_status", B_TAG, BaseBuried.buiriedResponse, "error:" + resultData.toString());
    }

    @Override
    public void respBalanceSuccess(Object resultData) {
        // Shows the success overlay with the apply and bonus amounts from the last details answer
        // and the fresh balance; without an order nothing is shown.
        if (resultData instanceof BalanceModel) {
            BalanceModel balance = (BalanceModel) resultData;

            BaseBuried.getInstance().uploadBuried("real_account_balance", B_TAG, BaseBuried.buiriedResponse, "real account balance:" + balance.getBalance());

            if (mTransationModel != null) {

                final BalanceModel finalBalance = balance;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDepositPaySuccessView(mTransationModel.getApplyAmount(),
                                mTransationModel.getBonusAmount(),
                                finalBalance.getBalance(), "0");
                    }
                });

            }

        }
    }


    @Override
    public void respBalanceFailure(Object resultData) {

    }




    @Override
    public void respOrderDetailsSuccess(Object resultData, String payState, String msg) {

        try {

            String txnStatus = payState;

            // payState picks the result. "0" requests the balance, whose answer shows the success
            // view, and may request a first-deposit check. "1", "4" and "3" show the processing or
            // problem view. Any other value shows the fail view with msg.
            if ("0".equals(txnStatus)) {//充值成功

                //第一步：请求真实余额
                depositBrzPresent.reqBalance();

                //第二步：判断是否首次充值，只有首充才需要请求该接口

                String firstDepositUserId = SPUtils.getUserString("first_deposit", "");
                String currentUserId = UserManager.getInstance().getUserEntity().getUserId();
                // If the stored id equals the current user, the first-deposit request is skipped;
                // an empty or different stored id asks the server.
                if (!TextUtils.isEmpty(firstDepositUserId)) {


                    if (!firstDepositUserId.equals(currentUserId)) {

                        if (mTransationModel != null) {
                            String orderNo = mTransationModel.getOrderNo();
                            depositBrzPresent.reqCheckDepositFirst(orderNo);
                        }
                    }
                } else {
                    if (mTransationModel != null) {
                        String orderNo = mTransationModel.getOrderNo();
                        depositBrzPresent.reqCheckDepositFirst(orderNo);
                    }
                }
                //第三步：上报购买事件
                EventManage.getInstance().eventGP_FB_Purchase(getApplicationContext());

                BaseBuried.getInstance().uploadBuried("PTM", B_TAG, "deposit success");


            } else if ("1".equals(txnStatus) || "4".equals(txnStatus)) {

                // The held model's firstCall flag chooses the view. requestOrderId sets it true
                // before asking, which gives the problem view; when the flag is false, as after a
                // Complete click, the processing view shows instead.
                if (mTransationModel != null && !mTransationModel.isFirstCall()) {
                    showDepositPayingView(txnStatus);
                } else {
                    showDepositPayProblemView(txnStatus);
                }
            } else if ("3".equals(txnStatus)) {
                if (mTransationModel != null && !mTransationModel.isFirstCall()) {
                    showDepositPayingView(txnStatus);
                } else {
                    showDepositPayProblemView(txnStatus);
                }
            } else {
                showDepositPayFailView(msg, txnStatus);
            }

            // The flag is cleared on the held model before the answer below may replace that
            // model.
            if (mTransationModel != null) {
                mTransationModel.setFirstCall(false);
            }

            if (resultData instanceof TransationModel) {

                mTransationModel = (TransationModel) resultData;
                // applyTime is scaled by 1000 on every stored answer, e.g. 12 becomes 12000.
                mTransationModel.setApplyTime(mTransationModel.getApplyTime() * 1000L);

                BaseBuried.getInstance().uploadBuried("back_check_order", B_TAG, BaseBuried.buiriedResponse, "" + mTransationModel.getOrderNo());

            }

            // After 500 ms two events are posted: code 1002 with empty data and code 3 with the
            // order number. mTransationModel is read when the runnable runs, not now.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {


                    EventBus.getDefault().post(new EventResultBean("", 1002));

                    EventResultBean eventResultBean = new EventResultBean(mTransationModel.getOrderNo(), 3);
                    EventBus.getDefault().post(eventResultBean);
                }
            }, 500);


        } catch (Exception e) {
            // Any exception in this flow is only printed.
            e.printStackTrace();
        }


    }

    @Override
    public void respDepositAmountError(Object resultData) {

        // This is also the 18-second timeout path, which calls it with null. The toast shows at
        // most once per submit because submitClick is cleared here.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (submitClick) {

                    submitClick = false;
                    String tv_connect_error = MyApplication.getInstance().getResources().getString(R.string.tv_connect_error);
                    ToastUtils.getInstance().showErrorToastSimple(tv_connect_error);
                }
                cancelOrderButtonCountDown();
                closeLoading();
            }
        });

    }


    private void showDepositPayFailView(final String msg, final String orderStatus) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                BaseBuried.getInstance().uploadBuried("Deposit_Result", "deposit_result", BaseBuried.buiriedLoadStart, "fail_page, order_status:" + orderStatus);

                closeLoading();

                binding.layoutProgress.removeAllViews();
                binding.layoutProgress.setVisibility(View.VISIBLE);
                View view = LayoutInflater.from(DepositBrzActivity.this).inflate(R.layout.view_deposit_fail, null);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                binding.layoutProgress.addView(view, layoutParams);

                TextView tv_content = view.findViewById(R.id.tv_content);
                // msg replaces the layout's text only when it is non-empty.
                if (!TextUtils.isEmpty(msg)) {
                    tv_content.setText(msg);
                }
                TextView tv_repay = view.findViewById(R.id.tv_repay);
                tv_repay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ButtonUtils.isRapidClick()) {
                            ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");
                            return;
                        }

                        binding.layoutProgress.setVisibility(View.GONE);
                        binding.layoutProgress.removeAllViews();
                        setTvSubmitEnabled();
                        ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");
                    }
                });

                BaseBuried.getInstance().uploadBuried("Deposit_Result", "deposit_result", BaseBuried.buiriedLoadComplete, "fail_page, order_status:" + orderStatus);

            }
        });

    }

    @Override
    public void respDepositAmountList(Object resultData) {
        // Replaces the presets, selects the first one and writes it into the editor, then applies
        // the intent amount again. An exception while selecting the first entry is swallowed.
        if (resultData instanceof AmountListModel) {
            mAmountListModel = (AmountListModel) resultData;

            if (mAmountList != null) {
                mAmountList.clear();
                mAmountList.addAll(mAmountListModel.getAmountList());

                try {
                    if (mAmountList.size() > 0) {
                        mAmountList.get(0).setSelected(true);
                        amountItemClickLogic(mAmountList.get(0));
                    }
                } catch (Exception e) {

                }
                depositAmountAdapter.notifyDataSetChanged();

            }
            if (mActiveList != null) {
                mActiveList.clear();
                mActiveList.addAll(mAmountListModel.getActivityList());
            }

            initBundleData();
        }

    }

    @Override
    public void respDepositLimit(Object resultData) {

        // Stores the limits and shows the minimum in the hint, with an empty minimum shown as "0".
        // An amount that is already typed goes through initAmount again.
        if (resultData instanceof PayConfigModel) {
            PayConfigModel model = (PayConfigModel) resultData;
            responsePayConfig = model;
            String minAmount = responsePayConfig.getMinAmount();

            if (TextUtils.isEmpty(minAmount)) {
                minAmount = "0";
            }

            binding.editAmountValue.setHint(getResources().getString(R.string.tv_min_pay_amount) + minAmount);

            if (binding.editAmountValue != null) {
                Editable text = binding.editAmountValue.getText();
                String s = text.toString();
                if (!TextUtils.isEmpty(s)) {
                    initAmount(s);
                }
            }
        }
    }

    /**
     * Clears the editor for "." or any value of 0 or less, e.g. "0" or "0.00". Text BigDecimal
     * cannot parse, such as "1,5" with a comma, is left as it is. Clearing calls the watchers
     * again with empty text, which returns at once.
     */
    private void initAmount(String s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }

        if (".".equals(s)) {
            binding.editAmountValue.setText("");
            return;
        }
        try {

            BigDecimal amount = new BigDecimal(s);
            int compare = amount.compareTo(new BigDecimal("0"));
            if (compare <= 0) {
                binding.editAmountValue.setText("");
            }
        } catch (NumberFormatException e) {
        }

    }



    private void requestOrderId() {
        // With no current order this returns without logging, unlike the overloads below.
        if (mTransationModel == null) {
            return;
        }
        requestOrderId(mTransationModel, false);
    }

    private void requestOrderId(TransationModel mTransationModel) {
        requestOrderId(mTransationModel, false);
    }

    private void requestOrderId(TransationModel mTransationModel, boolean isShowLoading) {

        if (mTransationModel == null) {
            BaseBuried.getInstance().uploadBuried("back_check_order", B_TAG, BaseBuried.buiriedRequest, "transationModel is null");
            return;
        }

        // Socket results are cleared and the model is marked as a first call before asking, which
        // makes respOrderDetailsSuccess choose the problem view for an unfinished order.
        resetSocketCallObj();

        String orderId = mTransationModel.getOrderNo();

        mTransationModel.setFirstCall(true);

        BaseBuried.getInstance().uploadBuried("back_check_order", B_TAG, BaseBuried.buiriedRequest, orderId);

        // An empty order number is logged and loading is closed; no request is sent.
        if (TextUtils.isEmpty(orderId)) {
            BaseBuried.getInstance().uploadBuried("back_check_order", B_TAG, BaseBuried.buiriedResponse, "order id is null");
            closeLoading();
            return;
        }

        depositBrzPresent.reqOrderDetails(orderId);

    }

    @Override
    protected void initView() {
        super.initView();

        BaseBuried.getInstance().uploadBuried("deposit", B_TAG, BaseBuried.buiriedLoadStart);
        // Order matters: the binding comes before anything that touches views, the presenters
        // before requests, and the adapters before requestNet because the answers fill the
        // adapters' lists.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_deposit_brz);
        if (binding == null) {
            return;
        }
        // Registered here and unregistered in onDestroy; receiveEvent handles codes 1003 and 1004.
        EventBus.getDefault().register(this);
        currentCurrency = CountryFormatUtils.getInstance().getCurrencySymbol();
        depositBrzPresent = new DepositBrzPresent(this);
        depositConfigPresent = new DepositBrzConfigPresent(this);
        InitCache.getInstance().setDepositCheckOrderModel(null);

        binding.titleBar2.rightText.setVisibility(View.GONE);


        GOSTextView tv_title = binding.titleBar2.titleText;
        tv_title.setText(getResources().getString(R.string.tv_deposit));
        tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv_title.setVisibility(View.VISIBLE);

        binding.titleBar2.backLayout.setOnClickListener(this);
        initViewTouchEffect(binding.titleBar2.backLayout);
        binding.titleBar2.rightImage1.setVisibility(View.GONE);

        // Amount input is capped at 8 characters.
        binding.editAmountValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});

        initAdapter();

        requestNet();


        initListener();

        BaseBuried.getInstance().uploadBuried("deposit", B_TAG, BaseBuried.buiriedLoadComplete);

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_deposit_brz;
    }

    private void requestNet() {
        // A cached amount list, if any, is shown at once; the network requests follow, and
        // respDepositAmountList replaces the cache's content when it arrives.
        if (InitCache.getInstance().getAmountListModel() != null) {
            mAmountListModel = InitCache.getInstance().getAmountListModel();

            notifyAmountList(mAmountListModel);
        }
        requestDepositConfig();
    }

    private void notifyAmountList(AmountListModel amountListModel) {
        // Works like the response path but clears all selections before selecting the first entry.
        if (mAmountList != null) {
            mAmountList.clear();
            mAmountList.addAll(amountListModel.getAmountList());

            resetAmountList();
            if (mAmountList.size() > 0) {
                try {
                    mAmountList.get(0).setSelected(true);
                    amountItemClickLogic(mAmountList.get(0));
                } catch (Exception e) {

                }
            }
            depositAmountAdapter.notifyDataSetChanged();
        }
        if (mActiveList != null) {
            mActiveList.clear();
            mActiveList.addAll(amountListModel.getActivityList());
        }

        initBundleData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A status of -1 from AppStatusManager ends handling before any branch runs.
        if (AppStatusManager.getInstance().getStatus() == -1) {
            return;
        }

        // Result pairs: 113/115 from InputInfoDialog carries the completed check model and creates
        // the order; 112/114 and 148/149 check the order after the payment page. Any other pair,
        // including a cancelled dialog, re-enables submit and closes loading.
        if (requestCode == 113 && resultCode == 115) {


            if (null != data) {
                Object checkObj = data.getSerializableExtra("checkObj");

                if (checkObj instanceof DepositCheckOrderModel) {
                    mCurrentCheckBean = (DepositCheckOrderModel) checkObj;
                    String amount = mCurrentCheckBean.getAmount();
                    String channelCode = mCurrentCheckBean.getChannelCode();
                    BaseBuried.getInstance().uploadBuried("create_order", B_TAG, BaseBuried.buiriedRequest, "amount:" + depositAmount + ", channel:" + channelCode);

                    showLoading();
                    createOrder(amount, channelCode, mCurrentCheckBean);

                } else {
                    // A dialog result without a check model releases the screen.
                    if (checkObj == null) {
                        closeLoading();
                        setTvSubmitEnabled();
                    }
                }
            }
        } else if (requestCode == 112 && resultCode == 114) {
            showLoading();
            BaseBuried.getInstance().uploadBuried("web_sdk_back", B_TAG, BaseBuried.buiriedResponse);
            requestOrderId();
        } else if (requestCode == 148 && resultCode == 149) {
            sendWebSdkBackBuried(depositBuriedInfo);
            requestOrderId(mTransationModel);
        } else {
            setTvSubmitEnabled();
            closeLoading();
        }

    }

    // 订阅事件源
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(EventResultBean<String> eventResultBean) {
        // Delivered on the main thread: 1003 checks the current order again, and 1004 passes the
        // event data's text to depositSuccessCall.
        int eventCode = eventResultBean.getEventCode();
        if (eventCode == 1003) {
            BaseBuried.getInstance().uploadBuried("back_check_order", B_TAG, BaseBuried.buiriedRequest, "web call order info");
            requestOrderId(mTransationModel);
        } else if (eventCode == 1004) {


            depositSuccessCall(eventResultBean.getData().toString());
        }
    }




}
