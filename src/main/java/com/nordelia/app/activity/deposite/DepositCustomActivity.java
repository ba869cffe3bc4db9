/*
 * Runs a deposit form: it shows the agent's account number and name loaded by the presenter,
 * collects the user's amount, own account number, own name and a payment screenshot, and sends
 * them as one RequestFundTradeDeposit. initView binds the views, creates the presenter and starts
 * three requests (payee info, pay config, pending count), and the presenter's resp* callbacks fill
 * the fields and store responsePayConfig. submitLogic runs again after every text change, image
 * result and closeLoading, and enables submit only when all inputs, the image and the config are
 * present and the amount is within the config's limits. While a bonus activity is on, each amount
 * change also looks up a bonus tier and shows amount, bonus, percent and total. A successful
 * deposit opens the transaction detail screen, then finishes this screen and the matching deposit
 * screens.
 */
package com.nordelia.app.activity.deposite;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.tool.com.lib.util.common.CommonUtil;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseActivity;
import com.nordelia.app.activity.deposite.guide.GuidePagerActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.transaction.TransactionsActivity;
import com.nordelia.app.activity.transaction.TransactionsBrActivity;
import com.nordelia.app.activity.transaction.detail.TransactionsDetailActivity;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.model.ActiveModel;
import com.nordelia.app.entity.model.AmountListModel;
import com.nordelia.app.entity.model.AmountModel;
import com.nordelia.app.entity.model.PayConfigModel;
import com.nordelia.app.entity.model.PayInfoModel;
import com.nordelia.app.entity.model.ProcessModel;
import com.nordelia.app.entity.model.TransationModel;
import com.nordelia.app.entity.request.RequestFundTradeDeposit;
import com.nordelia.app.entity.response.ResponsePTMInfo;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.Bimp;
import com.nordelia.app.util.CountryConstants;
import com.nordelia.app.util.ImageTools;
import com.nordelia.app.util.PermissionManagerUtil;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.util.Utils;
import com.nordelia.app.view.ClearEditText;
import com.nordelia.app.view.MoneyTextWatcher;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class DepositCustomActivity extends BaseActivity implements DepositeContract.View, View.OnClickListener {

    /**
     * Bound by id in initBindview, so that method must run before the listeners, submitLogic or
     * any response callback touches these views.
     */
    ImageView imgUpload;
    TextView tvHowToDo;
    View titleBar;
    ScrollView scrollView;
    TextView tvPaytmNo;
    TextView rightTextTop;
    TextView rightText;
    TextView tvPaytmNoCopy;
    TextView tvPaytmName;
    ClearEditText editAmountValue;
    TextView tvAmountValue;
    TextView tvServiceFee;
    ClearEditText editYourPaytmNo;
    ClearEditText editYourPaytmName;
    TextView tvSubmit;
    TextView tvUploadTitle, tvBottomDes;
    LinearLayout layoutParentView, layout_calculate_amount;
    TextView tvPayAmount, tvPayBonus, tvPayPercent, tvPayGet;
    TextView tv_bonus_explain;
    LinearLayout layout_reupload;
    TextView tvReupload;
    /**
     * Stays null until respPayConfig stores it. While it is null, submitLogic keeps submit
     * disabled and calculateFee returns without changing anything.
     */
    private PayConfigModel responsePayConfig = null;//支付金额限制
    /**
     * Bonus tiers scanned by amountRitoGetLogic. The list is only created in initBundleDatas when
     * the intent has extras, and respAmountList refills it only if it already exists.
     */
    private List<ActiveModel> mActiveList;        //活动列表
    private AmountListModel mAmountListModel;     //金额推荐列表
    /**
     * Set to true when the activity flag equals "1". No shown code sets it back to false.
     */
    private boolean isActivity = false;        //是否在活动中

    //选择照片请求结果标识
    public static final int RC_CHOOSE_PHOTO = 2;
    /**
     * Its granted callback is the only path that opens the picker. A denial does nothing.
     */
    private PermissionManagerUtil permissionManagerUtil;
    private DepositePresent present;
    /**
     * One request object is reused for the whole screen. imgScale's worker thread writes its order
     * image, submitLogic treats a non-empty order image as "screenshot chosen", and
     * requestFundTradeDeposit copies the rest of the form into it just before sending.
     */
    private RequestFundTradeDeposit fundTradeDeposit;

    /**
     * Created while the activity is constructed on the main thread, so it binds to the main looper
     * and lets imgScale's worker thread hand results back to the UI. what 0 means the image was
     * encoded and anything else means it failed. closeLoading runs first, which also rechecks the
     * submit state.
     */
    private Handler imgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            closeLoading();
            if (msg.what != 0) {
                ToastUtils.getInstance().showErrorToastSimple(getResources().getString(R.string.tv_can_not_find_photo));
                return;
            }
            //初始化显示
            afterChooseImage();
        }
    };

    /**
     * Disables the upload icon after a successful pick, so the re-upload link becomes the only way
     * to choose again. It then rechecks submit because the order image is now set.
     */
    private void afterChooseImage() {
        tvUploadTitle.setText(getResources().getString(R.string.tv_upload_success));
        imgUpload.setImageResource(R.mipmap.icon_complete);
        imgUpload.setEnabled(false);
        layout_reupload.setVisibility(View.VISIBLE);
        submitLogic();
    }

    /**
     * 请求网络
     */
    private void requestNet() {
        //请求收款人信息
        requestPayInfoData();

        //请求支付配置接口-支付金额最大和最小限制
        requestPayConfigData();

        //请求待处理请求数量
        requestProcess();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_layout_charge;
    }

    @Override
    protected void initView() {
        super.initView();
        initBindview();
        present = new DepositePresent(this);
        View backImg = titleBar.findViewById(R.id.img_title);
        backImg.setVisibility(View.GONE);
        TextView titleText = (TextView) titleBar.findViewById(R.id.titleText);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(getResources().getString(R.string.tv_deposit));

        rightText.setText(getResources().getString(R.string.tv_transactions));

        // Built once here and reused for every submit. It must exist before an image comes back,
        // because imgScale only stores the encoded image when this is non-null.
        fundTradeDeposit = new RequestFundTradeDeposit(NetworkAPIConstant.getSocializeApi().commonParam, NetworkAPIConstant.getSocializeApi().commonParam);

        requestNet();
        // Submit starts disabled, and only submitLogic can enable it once every condition holds.
        setTvSubmitUnenabled();
        initRecycleView();
        BaseBuried.getInstance().uploadBuried("deposit", "deposit", BaseBuried.buiriedLoadComplete);
    }

    private void initRecycleView() {
    }

    /**
     * Also binds titleBar, which initView reads right after this call returns.
     */
    public void initBindview() {
        scrollView = findViewById(R.id.scrollview);
        rightTextTop = findViewById(R.id.rightTextTop);

        rightText = findViewById(R.id.rightText);

        tvPaytmNoCopy = findViewById(R.id.tv_pay_tm_no_copy);
        tvPaytmNo = findViewById(R.id.tv_pay_tm_no);
        tvPaytmName = findViewById(R.id.tv_pay_tm_name);

        editAmountValue = findViewById(R.id.edit_amount_value);
        tvAmountValue = findViewById(R.id.tv_amount_value);
        tvServiceFee = findViewById(R.id.tv_service_fee);
        editYourPaytmNo = findViewById(R.id.edit_your_paytm_no);
        editYourPaytmName = findViewById(R.id.edit_your_paytm_name);
        tvSubmit = findViewById(R.id.bt_submit);
        imgUpload = findViewById(R.id.img_upload);
        tvUploadTitle = findViewById(R.id.tv_upload_title);
        tvBottomDes = findViewById(R.id.tv_bottom_des);
        layout_reupload = findViewById(R.id.layout_reupload);
        tvReupload = findViewById(R.id.tv_reupload);
        layoutParentView = findViewById(R.id.layout_parent_view);
        tvHowToDo = findViewById(R.id.tv_how_to_do);
        layout_calculate_amount = findViewById(R.id.layout_calculate_amount);
        tvPayAmount = findViewById(R.id.tv_pay_amount);
        tvPayBonus = findViewById(R.id.tv_pay_bonus);
        tvPayPercent = findViewById(R.id.tv_pay_percent);
        tvPayGet = findViewById(R.id.tv_pay_get);
        tv_bonus_explain = findViewById(R.id.tv_bonus_explain);
        titleBar = findViewById(R.id.title_bar);
        initOnClickListener();
    }

    /**
     * Each null check skips a view this layout may not contain. Every registered view goes to
     * onClick, which branches on the view id.
     */
    public void initOnClickListener() {
        if (tvPaytmNoCopy != null) {
            tvPaytmNoCopy.setOnClickListener(this::onClick);
        }
        if (imgUpload != null) {
            imgUpload.setOnClickListener(this::onClick);
        }
        if (tvSubmit != null) {
            tvSubmit.setOnClickListener(this::onClick);
        }
        if (tvReupload != null) {
            tvReupload.setOnClickListener(this::onClick);
        }
        if (rightText != null) {
            rightText.setOnClickListener(this::onClick);
        }
        if (tvHowToDo != null) {
            tvHowToDo.setOnClickListener(this::onClick);
        }
        if (tv_bonus_explain != null) {
            tv_bonus_explain.setOnClickListener(this::onClick);
        }
        if (layoutParentView != null) {
            layoutParentView.setOnClickListener(this::onClick);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Added before the second watcher so it handles each change first, and the bonus and fee
        // logic below then reads the text it leaves.
        MoneyTextWatcher moneyTextWatcher = new MoneyTextWatcher(editAmountValue);
        editAmountValue.addTextChangedListener(moneyTextWatcher);
        editAmountValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // initAmount may call setText("") on this same field, which runs this watcher
                // again with empty text. For example, typing "." clears the field, and the nested
                // pass then shows the minimum-amount message.
                initAmount(s.toString());
                submitLogic();
                //活动-金额改变显示和计算
                amountBonusChangeLogic(s.toString());
            }
        });
        // When the field loses focus, its current value is sent to analytics. The account number
        // and name fields below do the same.
        editAmountValue.setEditFocusChangeListener(new ClearEditText.EditFocusChangeListener() {
            @Override
            public void hasFocus(boolean isFocus) {
                if (!isFocus) {
                    String value = editAmountValue.getEditTextString();
                    BaseBuried.getInstance().uploadBuried("depositAmount", "deposit", BaseBuried.buiriedOnblur, value);
                }
            }
        });
        // The account number and name fields only need the submit state rechecked, so they react
        // in onTextChanged.
        editYourPaytmNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                submitLogic();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editYourPaytmNo.setEditFocusChangeListener(new ClearEditText.EditFocusChangeListener() {
            @Override
            public void hasFocus(boolean isFocus) {
                if (!isFocus) {
                    String value = editYourPaytmNo.getEditTextString();
                    BaseBuried.getInstance().uploadBuried("Paytm No.", "deposit", BaseBuried.buiriedOnblur, value);
                }
            }
        });
        editYourPaytmName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                submitLogic();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editYourPaytmName.setEditFocusChangeListener(new ClearEditText.EditFocusChangeListener() {
            @Override
            public void hasFocus(boolean isFocus) {
                if (!isFocus) {
                    String value = editYourPaytmName.getEditTextString();
                    BaseBuried.getInstance().uploadBuried("Paytm Name", "deposit", BaseBuried.buiriedOnblur, value);
                }
            }
        });
        // Request the storage permission first, because the picker is only opened from the granted
        // callback.
        permissionManagerUtil = new PermissionManagerUtil(new PermissionManagerUtil.OnPermissionListener() {
            @Override
            public void granted(String permission) {
                choosePhoto();
            }

            @Override
            public void denied(String permission, boolean neverAsk) {

            }
        });
        initViewTouchLinkEffect(leftText, leftImage);
        initViewTouchEffect(tvPaytmNoCopy, imgUpload, tvSubmit, tvReupload, rightText, tvHowToDo, tv_bonus_explain);

        //接收外部传递过来的金额
        initBundleDatas();
    }

    /**
     * Expects the extras "deposit_active_list" (an AmountListModel) and "deposit_amount".
     * isActivity and the tier list are set before the amount text, so the bonus panel is computed
     * for the preset amount.
     */
    private void initBundleDatas() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mActiveList = new ArrayList<>();
            mAmountListModel = (AmountListModel) bundle.getSerializable("deposit_active_list");
            if (mActiveList != null) {
                mActiveList.clear();
                mActiveList.addAll(mAmountListModel.getActivityList());
            }
            //判断是否在活动期间 1 是
            if ("1".equals(mAmountListModel.getActivity())) {
                isActivity = true;
            }
            String depositAmount = bundle.getString("deposit_amount");
            editAmountValue.setText(depositAmount);
            tvAmountValue.setText(depositAmount);
        }
    }

    /**
     * The effect time sits between two fixed string resources.
     */
    private void setTvBottomDesContent(String effectTime) {
        String front = getResources().getString(R.string.tv_charge_description_front);
        String other = getResources().getString(R.string.tv_charge_description_other);
        String totalStr = front + effectTime + other;
        tvBottomDes.setText(totalStr);
    }

    /**
     * 上传图片
     */
    private void choosePhoto() {
        // Any failure to start the picker, such as no app handling ACTION_PICK for images, is
        // caught. The user then gets a "can't find photo" toast and the exception is reported.
        try {
            Intent intentToPickPic = new Intent(Intent.ACTION_PICK, null);
            intentToPickPic.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intentToPickPic, RC_CHOOSE_PHOTO);
        } catch (Exception e) {
            BaseBuried.getInstance().uploadBuried("choose_pic", "change_withdraw_account",
                    BaseBuried.buiriedResponse, e.getLocalizedMessage());
            ToastUtils.getInstance().showErrorToastSimple(getResources().getString(R.string.tv_can_not_find_photo));
            firebaseCrashlytics(e);
        }
    }

    private void setTvSubmitEnabled() {
        tvSubmit.setEnabled(true);
        tvSubmit.setAlpha(1f);
    }

    private void setTvSubmitUnenabled() {
        tvSubmit.setEnabled(false);
        tvSubmit.setAlpha(0.5f);
    }


    //检查提交按钮的状态
    private void submitLogic() {
        String paytmNo = tvPaytmNo.getText().toString();
        String paytmName = tvPaytmName.getText().toString();
        String yourPaytmNo = editYourPaytmNo.getEditTextString();
        String yourPaytmName = editYourPaytmName.getEditTextString();
        String amount = editAmountValue.getEditTextString();
        String imgStr = null;
        if (fundTradeDeposit != null) {
            imgStr = fundTradeDeposit.getOrderImage();
        }
        //TextUtils检查
        if (TextUtils.isEmpty(paytmName) || TextUtils.isEmpty(paytmNo) || TextUtils.isEmpty(yourPaytmNo)
                || TextUtils.isEmpty(yourPaytmName) || TextUtils.isEmpty(amount)
                || TextUtils.isEmpty(imgStr) || responsePayConfig == null) {
            setTvSubmitUnenabled();
            return;
        }
        BigDecimal amountB = new BigDecimal(amount);
        //检查输入金额的最大最小值限制
        if (amountB.compareTo(new BigDecimal(TextUtils.isEmpty(responsePayConfig.getMinAmount()) ? "0" : responsePayConfig.getMinAmount())) < 0) {
            setTvSubmitUnenabled();
            return;
        }
        if (amountB.compareTo(new BigDecimal(responsePayConfig.getMaxAmount())) > 0) {
            setTvSubmitUnenabled();
            return;
        }

        //以上过滤掉不可以点击的提交按钮
        setTvSubmitEnabled();
    }

    /**
     * An empty number is ignored, so nothing is copied and no toast appears.
     */
    private void copyNo(String paytmNo) {
        if (TextUtils.isEmpty(paytmNo)) return;
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("Label", paytmNo);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        ToastUtils.getInstance().showToastWithIcon(getResources().getString(R.string.tv_text_copied),
                R.mipmap.icon_alert_success, Color.WHITE);
    }

    @Override
    public void showLoading() {
        showLoader();
    }

    @Override
    public void closeLoading() {
        // Every finished presenter call rechecks the submit state here. This is how the button can
        // become enabled again after data arrives or after a submit attempt.
        submitLogic();
        closeLoader();
    }

    @Override
    public void tokenInvalid() {

    }


    @Override
    public void respProcess(Object data) {
        if (data instanceof ProcessModel) {
            ProcessModel processModel = (ProcessModel) data;
            String result = processModel.getDateSize();
            int resultInt = 0;
            if (TextUtils.isEmpty(result)) {
                rightTextTop.setVisibility(View.GONE);
            } else {
                resultInt = Integer.parseInt(result);
                if (resultInt > 0) {
                    if (resultInt > 99) {
                        result = "99+";
                    }
                    rightTextTop.setVisibility(View.VISIBLE);
                    rightTextTop.setText(result);
                } else {
                    rightTextTop.setVisibility(View.GONE);
                }
            }
        }
    }


    @Override
    public void respPayConfig(Object data) {
        if (data instanceof PayConfigModel) {
            responsePayConfig = (PayConfigModel) data;
            String minPayAmount = responsePayConfig.getMinAmount();
            if (TextUtils.isEmpty(minPayAmount)) {
                minPayAmount = "0";
            }
            editAmountValue.setHint(getResources().getString(R.string.tv_min_pay_amount) + minPayAmount);
            setTvBottomDesContent(responsePayConfig.getEffectTime());
        }
    }

    @Override
    public void respPayTMInfo(Object data) {
        if (data instanceof ResponsePTMInfo) {
        }
    }

    @Override
    public void respPaytmInfo(Object data) {
        if (data instanceof PayInfoModel) {
            PayInfoModel payInfoModel = (PayInfoModel) data;
            String paytmNo = payInfoModel.getPaytmNo();
            String paytmName = payInfoModel.getPaytmName();
            tvPaytmNo.setText(paytmNo);
            tvPaytmName.setText(paytmName);
        }
    }

    @Override
    public void respPayTMInfoState(Object data, String payTmNo, String payTmName) {

    }

    @Override
    public void respPayTMError(Object data) {

    }

    @Override
    public void respAmountList(Object data) {
        if (data instanceof AmountListModel) {
            //拉取金额数据成功
            mAmountListModel = (AmountListModel) data;

            if (mActiveList != null) {
                mActiveList.clear();
                mActiveList.addAll(mAmountListModel.getActivityList());
            }
            //判断是否在活动期间 1 是
            if ("1".equals(mAmountListModel.getActivity())) {
                isActivity = true;
            }
        }
    }

    @Override
    public void respAmountListError() {

    }

    @Override
    public void respFundTradeDeposite(Object data) {
        if (data instanceof TransationModel) {
            TransationModel transationModel = (TransationModel) data;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.getInstance().showErrorToastSimple(getResources().getString(R.string.toast_success));
                    Intent intent = new Intent(DepositCustomActivity.this, TransactionsDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("transationModel", transationModel);
                    intent.putExtras(bundle);
                    ActivityUtil.startGuardedActivity(DepositCustomActivity.this, intent);
                    //关闭充值界面
                    destroyDepositActivity();
                    DepositCustomActivity.this.finish();
                }
            });
            requestProcess();
        }
    }

    @Override
    public void respBalance(Object data) {

    }

    @Override
    public void respDepositType(Object data) {

    }

    @Override
    public void respDepositLimit(Object data) {

    }

    @Override
    public void respDepositPayTM(Object data) {

    }

    /**
     * 关闭充值界面
     */
    private void destroyDepositActivity() {
        List<Activity> list = MyApplication.getInstance().getActivityStack();
        for (Activity ac : list) {
            String name = ac.getClass().getName();
            if (name.contains("DepositeActivity")) {
                ac.finish();
            }
        }
    }

    /**
     * 当大小改变处理
     *
     * @param s 输入的金额
     */
    private void initAmount(String s) {
        if (TextUtils.isEmpty(s)) {
            tvAmountValue.setText("");
            initErrorTvServiceFee();
            return;
        }
        if (".".equals(s)) {
            editAmountValue.setText("");
            tvAmountValue.setText("");
            initErrorTvServiceFee();
            return;
        }
        BigDecimal bigDecimal = new BigDecimal(s);
        if (bigDecimal.compareTo(BigDecimal.ZERO) <= 0) {
            editAmountValue.setText("");
            tvAmountValue.setText("");
            return;
        }
        tvAmountValue.setText(s);
        calculateFee(bigDecimal);
    }


    /**
     * 计算服务费
     *
     * @param amount 总金额
     */
    private void calculateFee(BigDecimal amount) {
        if (responsePayConfig == null) return;
        BigDecimal min = new BigDecimal(TextUtils.isEmpty(responsePayConfig.getMinAmount()) ? "0" : responsePayConfig.getMinAmount());
        BigDecimal max = new BigDecimal(responsePayConfig.getMaxAmount());
        if (amount.compareTo(min) < 0) {
            tvServiceFee.setText(getResources().getString(R.string.tv_min_pay_amount) + responsePayConfig.getMinAmount());
            tvServiceFee.setTextColor(getResources().getColor(R.color.color_FF730F));
            return;
        }
        if (amount.compareTo(max) > 0) {
            tvServiceFee.setText(getResources().getString(R.string.tv_max_pay_amount) + responsePayConfig.getMaxAmount());
            tvServiceFee.setTextColor(getResources().getColor(R.color.color_FF730F));
            return;
        }
        tvServiceFee.setTextColor(getResources().getColor(R.color.white));
        //服务费用
        BigDecimal feeBi = calculateMethod(amount, new BigDecimal(responsePayConfig.getServicePercent()),
                new BigDecimal(responsePayConfig.getServiceFee()));
        //入账金额
        BigDecimal inAmount = amount.subtract(feeBi);

        tvServiceFee.setText("");
    }

    /**
     * @param amount  金额
     * @param percent 百分比
     * @param fee     服务费
     * @return 实际需要支付的金额：服务费+差额
     */
    private BigDecimal calculateMethod(BigDecimal amount, BigDecimal percent, BigDecimal fee) {
        //金额百分比:
        BigDecimal percentAmount = amount.multiply(percent).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_UP);
        return percentAmount.add(fee);
    }

    /**
     * Has no effect until the config has arrived.
     */
    private void initErrorTvServiceFee() {
        if (responsePayConfig != null) {
            tvServiceFee.setText(getResources().getString(R.string.tv_min_pay_amount) + responsePayConfig.getMinAmount());
            tvServiceFee.setTextColor(getResources().getColor(R.color.color_FF730F));
        }
    }

    //请求收款人信息
    private void requestPayInfoData() {
        present.reqPaytmInfo();
    }

    //请求支付配置接口
    private void requestPayConfigData() {
        present.reqPayConfig();
    }

    //请求待处理的请求数量
    private void requestProcess() {
        present.reqProcess();
    }

    /**
     * Copies the current label and field values into the shared request. The order image was
     * already stored by imgScale, and submitLogic checked every value before enabling the button.
     */
    private void requestFundTradeDeposit() {
        String paytmNo = tvPaytmNo.getText().toString();
        fundTradeDeposit.setAgentPaytmNo(paytmNo);
        String paytmName = tvPaytmName.getText().toString();
        fundTradeDeposit.setAgentPaytmName(paytmName);
        String yourPaytmNo = editYourPaytmNo.getEditTextString();
        String yourPaytmName = editYourPaytmName.getEditTextString();
        String amount = editAmountValue.getEditTextString();
        fundTradeDeposit.setAmount(amount);
        fundTradeDeposit.setPaytmNo(yourPaytmNo);
        fundTradeDeposit.setPaytmName(yourPaytmName);
        BaseBuried.getInstance().uploadBuried("send a request", "deposit", BaseBuried.buiriedClick);
        present.reqFundTradeDeposite(fundTradeDeposit);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_CHOOSE_PHOTO) {
            if (data != null && data.getData() != null) {
                showLoader(getResources().getString(R.string.tv_uploading));
                imgScale(data.getData());
            }
        }
    }

    /**
     * IO处理等级，并且生成base64位编码
     */
    private void imgScale(final Uri uri) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream is = null;
                try {
                    is = getContentResolver().openInputStream(uri);
                    Bitmap bit = BitmapFactory.decodeStream(is);
                    //等比例压缩
                    Bitmap bitmap = ImageTools.scaleDownIfLarge(bit, 720, true);
                    if (bitmap != null) {
                        String base64 = Bimp.bitmapToBase64(bitmap);
                        if (fundTradeDeposit != null && base64 != null) {
                            fundTradeDeposit.setOrderImage(base64);
                            imgHandler.sendEmptyMessage(0);
                            return;
                        }
                    }
                    imgHandler.sendEmptyMessage(1);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    imgHandler.sendEmptyMessage(1);
                }
            }
        }).start();
    }

    @Override
    public void onClick(final View v) {
        int id = v.getId();
        if (id == R.id.tv_pay_tm_no_copy) {
            String paytm = tvPaytmNo.getText().toString();
            copyNo(paytm);
        } else if (id == R.id.img_upload || id == R.id.tv_reupload) {
            //上传图片
            editTextClearFocus();
            if (v.getId() == R.id.img_upload) {
                BaseBuried.getInstance().uploadBuried("upload image", "deposit", BaseBuried.buiriedClick);
            } else {
                BaseBuried.getInstance().uploadBuried("upload image", "deposit", BaseBuried.buiriedClick, "upload again");
            }
            // The picker opens from the permission listener's granted callback, not directly from
            // here.
            permissionManagerUtil.requestPermission(DepositCustomActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else if (id == R.id.bt_submit) {
            editTextClearFocus();
            //提交
            setTvSubmitUnenabled();
            requestFundTradeDeposit();
        } else if (id == R.id.rightText) {//显示所有交易
            UserEntity userEntity = UserManager.getInstance().getUserEntity();
            //判断国家
            if (userEntity != null && CountryConstants.BRAZIL.getCountry().equals(userEntity.getCountry())) {// 巴西
                ActivityUtil.startGuardedActivityClass(this, TransactionsBrActivity.class);
            } else {
                ActivityUtil.startGuardedActivityClass(this, TransactionsActivity.class);
            }
        } else if (id == R.id.layout_parent_view) {//点击空白处关闭键盘
            editTextClearFocus();
            Utils.hideKeyboard(layoutParentView);
        } else if (id == R.id.tv_how_to_do) {//查看教程
            Intent intentGuide = new Intent(DepositCustomActivity.this, GuidePagerActivity.class);
            intentGuide.putExtra("source", 0);
            ActivityUtil.startGuardedActivity(DepositCustomActivity.this, intentGuide);
        } else if (id == R.id.tv_bonus_explain) {
            ActivityUtil.startGuardedActivityClass(DepositCustomActivity.this, DepositeBonusActivity.class);
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Clearing focus fires each field's focus listener, so this also sends the blur analytics for
     * the focused field.
     */
    private void editTextClearFocus() {
        if (editYourPaytmNo.isFocused()) {
            editYourPaytmNo.clearFocus();
        }
        if (editYourPaytmName.isFocused()) {
            editYourPaytmName.clearFocus();
        }
        if (editAmountValue.isFocused()) {
            editAmountValue.clearFocus();
        }
    }

    /**
     * Example: amount 1000 in a tier with ratio "0.1" gives a rate of 0.10, a bonus of 100.00, a
     * percent of "10%" and a total of 1100.00. The ratio is truncated to two decimals, so "0.155"
     * becomes 0.15. The panel is hidden when no activity is running, when the amount is empty or
     * ".", or when no tier matches.
     */
    private void amountBonusChangeLogic(String amount) {
        if (!isActivity) {
            layout_calculate_amount.setVisibility(View.GONE);
            return;
        }
        if (CommonUtil.isEmpty(amount) || ".".equals(amount)) {
            layout_calculate_amount.setVisibility(View.GONE);
            return;
        }
        BigDecimal amountBig = new BigDecimal(amount);
        String amountRito = amountRitoGetLogic(amountBig);
        if (CommonUtil.isEmpty(amountRito)) {
            layout_calculate_amount.setVisibility(View.GONE);
            return;
        }
        layout_calculate_amount.setVisibility(View.VISIBLE);
        BigDecimal bonusBig_1 = new BigDecimal(amountRito);
        BigDecimal bonusBig_2 = bonusBig_1.setScale(2, BigDecimal.ROUND_DOWN);
        BigDecimal bonusBig = amountBig.multiply(bonusBig_2);
        NumberFormat percentformat = NumberFormat.getPercentInstance();
        percentformat.setMinimumFractionDigits(0);
        String percent = percentformat.format(bonusBig_2.doubleValue());
        amountWithActivityDetailLogic(amountBig, bonusBig, percent);
    }

    /**
     * Returns the ratio of the first tier where min <= amount < max, or null when none matches.
     * Because max is exclusive, with tiers 500–2000 and 2000–5000 an amount of 2000 falls into the
     * second tier.
     */
    private String amountRitoGetLogic(BigDecimal bigDecimal) {
        String result = null;
        for (ActiveModel bank : mActiveList) {
            BigDecimal max = new BigDecimal(bank.getMax());
            if (bigDecimal.compareTo(new BigDecimal(bank.getMin())) >= 0
                    && bigDecimal.compareTo(max) < 0) {
                result = bank.getBonusRatio();
                break;
            }
        }
        return result;
    }

    /**
     * Amount and bonus are each truncated to two decimals before the total is added, so the total
     * shown always equals the two displayed values summed.
     */
    private void amountWithActivityDetailLogic(BigDecimal amountBig, BigDecimal bonusBig, String percent) {
        BigDecimal amountBig2 = amountBig.setScale(2, BigDecimal.ROUND_DOWN);
        BigDecimal bonusBig2 = bonusBig.setScale(2, BigDecimal.ROUND_DOWN);
        tvPayAmount.setText(getResources().getText(R.string.tv_indian_unit) + amountBig2.toString());
        tvPayBonus.setText(getResources().getText(R.string.tv_indian_unit) + bonusBig2.toString());
        tvPayPercent.setText(CommonUtil.defaultIfEmpty(percent, ""));
        BigDecimal getBig = amountBig2.add(bonusBig2);
        tvPayGet.setText(getResources().getText(R.string.tv_indian_unit) + getBig.toString());
    }

    /**
     * Setting the text runs the amount watchers, so the fee, submit and bonus displays update as
     * if the user had typed it.
     */
    private void amountItemClickLogic(AmountModel amountModel) {
        editAmountValue.setText(amountModel.getAmount());
    }

}
