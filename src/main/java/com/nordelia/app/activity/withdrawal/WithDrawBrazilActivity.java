/*
 * Runs the Brazil withdrawal screen, where the user enters an amount and then either a bank
 * account (bank, branch, account number, digit and account type) or a Pix key (CPF, phone or EVP)
 * before asking for a withdrawal. initView reads the account model from the intent and fires three
 * presenter requests: pay config, balance and bank list. Their response handlers call
 * closeBrazilLoading, and the first such call inflates the two view stubs, wires their inputs and
 * fills them from the model or from a per-user SharedPreferences cache through initBean. A submit
 * runs sendRequestClick, which validates the form, saves the entered data and requests a trial.
 * respTrial then shows an optional warning dialog and the confirmation dialog. respWithDrawBank
 * acts on the final result: on success it opens the order screen, and after repeated code-4001
 * replies it runs a blacklist check and ends the session.
 */
package com.nordelia.app.activity.withdrawal;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.ChangeWithDrawAccActivity;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.transaction.detail.TransactionsNewDetailsActivity;
import com.nordelia.app.adapter.recycle.BankNameListAdapter;
import com.nordelia.app.databinding.FragmentWithdrawBrazilCtyLayoutBinding;
import com.nordelia.app.entity.BaseTypeBean;
import com.nordelia.app.entity.IFSCCodeBean;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.model.BalanceModel;
import com.nordelia.app.entity.model.PayConfigModel;
import com.nordelia.app.entity.model.PayInfoModel;
import com.nordelia.app.entity.model.TransationModel;
import com.nordelia.app.entity.model.WithDrawBankInfoBean;
import com.nordelia.app.entity.model.WithDrawPixBean;
import com.nordelia.app.entity.request.WithDrawCheckRequest;
import com.nordelia.app.http.base.BaseFailureBean;
import com.nordelia.app.listener.OnWithdrawalListener;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManageContract;
import com.nordelia.app.user.UserManagePresenter;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.CountryConstants;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.GsonUtil;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.util.Utils;
import com.nordelia.app.view.ClearEditText;
import com.nordelia.app.view.GuEditFlowHintView;
import com.nordelia.app.view.MoneyTextWatcher;
import com.nordelia.app.view.dialog.DialogCommonAlert;
import com.nordelia.app.view.dialog.DialogNormalBase;
import com.nordelia.app.view.dialog.WithDrawBraBranchNumberDialog;
import com.nordelia.app.view.dialog.WithDrawBrazilBankDialog;
import com.nordelia.app.view.dialog.WithDrawBrazilWarnDialog;

import java.math.BigDecimal;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/********************************************************/
/** 提币：巴西出入金 **/
/**
/********************************************************/
public class WithDrawBrazilActivity extends BaseNewActivity implements View.OnClickListener, OnWithdrawalListener, WithDrawalContract.View {

    /**
     * Page tag sent as the source with most BaseBuried.uploadBuried tracking events on this
     * screen; initView also sends it as the event name for the load-start event.
     */
    private String C_TAG = "withdrawal_brazil";
    /**
     * Binding of the top-level layout; initView casts it from baseBinding, and every view outside
     * the two stubs is reached through it.
     */
    private FragmentWithdrawBrazilCtyLayoutBinding withDrawBankBinding;
    /**
     * Account model parsed from the "withdrawal info" intent JSON; initView replaces null with an
     * empty model, so later code can call its getters directly. It holds the bank and Pix beans
     * and the last-selection flags, is passed to the confirmation dialog in respTrial, and
     * sendRequestClick writes it to the cache as JSON.
     */
    private PayInfoModel inputDrawalBankInfoBean;
    private UserEntity userInfoBean;
    private WithDrawalPresent withDrawalBankPresenter;
    /**
     * Confirmation dialog, built once in initView and reused for every attempt; respTrial fills
     * it, and it is cancelled on the success code 17 or on the error codes 17 and 18.
     */
    private WithDrawBrazilBankDialog withDrawBrazilBankDialog;

    /**
     * Adapters over bankBrazilList and typeBrazilList; initBankView and initPixView create them
     * only after the stubs are inflated, so they are null before the first response arrives.
     */
    private BankNameListAdapter brazilNameListAdapter,brazilTypeListAdapter;

    /**
     * Most of these view fields belong to the bank or Pix stub layouts and are looked up in
     * initWithDrawTypeViewDelay, so they stay null until the first response handler calls
     * closeBrazilLoading.
     */
    private TextView titleText,tvBrazilBankNumber, tvBrazilBankName,tvBrazilBankType, tvBrazilSelectBankName, tvBankNameHint , tvSavingStr,tvCheckStr, tvBrazilKeyValue;
    private ConstraintLayout relativeBrazilSelectBank, relativeBrazilInput, relativeBrazilBranchNumber;
    private RelativeLayout relativeBrazilSelectType;
    private RecyclerView recyclerBrazilBankNameList, recyclerBrazilTypList;
    private LinearLayout linearBrazilBankInfo, linearSaving, linearChecking , layoutCpf, layoutName, layoutNumber, layoutAlert, layoutKeyValue,layoutTypeValue ,layoutNameTop,layoutCpfTop;
    /**
     * The bank form and the Pix form both use the ids edit_full_name and edit_cpf; the bank and
     * Pix fields stay separate because each is looked up from its own inflated stub root.
     */
    private GuEditFlowHintView editFullName, editCpf, editBrazilBranchNumber, editBankBrazilNumber, editBankBrazilDigit, editFullNamePix, editCpfPix, editTypeValuePix;
    private TextView tvBrazilBranchNumber, tvCpfBank,tvCpfTop, tvCpfValuePix, tvNameValueBank , tvNameValuePix , tvBrazilValue,tvNameTop, tvPixNumber, tvTypeHint;
    private ImageView ivSavingSelect, ivCheckingSelect, ivBrazilArrowBank, ivBrazilArrowBankPix, imgTitle;
    /**
     * Branch-number lookup dialog; its searches come back to onRequestIFSCCode, its list fills
     * from code 20 in respWithDrawBank, and a picked number arrives through onIFSCCodeValue.
     */
    private WithDrawBraBranchNumberDialog brazilBranchNumberDialog;
    private TextView tvBrazilSelectType;
    /**
     * Withdrawal limits and remaining count from respPayConfig; while it is null, sendRequestClick
     * returns with no message, so nothing can be submitted before the config has loaded.
     */
    private PayConfigModel restrictionsBean;
    /**
     * Raw balance string from respBalance; sendRequestClick treats an empty or unparsable value as
     * 0, so any positive amount then fails the balance check.
     */
    private String    currentBalance;
    private String    currency;
    /**
     * Set once the frame layout width has been copied from the root layout; it stops the copy from
     * running again.
     */
    private boolean   isSetWidth;
    /**
     * Either "bank", "pix" or null, taken from the tag of the tapped payment layout; it chooses
     * which form sendRequestClick validates, which fields onCheckWithdrawalBankInfo sends and
     * which values the dialog shows. It stays null in the no-selection layout until the user taps
     * a method.
     */
    private String    currentSelectType;
    private TextView  leftText;
    /**
     * Root views of the bank and Pix view stubs; each is inflated once and then only hidden or
     * shown when the method changes.
     */
    private View      inflateBankView;
    private View      inflatePixView;
    /**
     * isDeleteText and isEndOfPoint are shared by the three CPF text watchers: beforeTextChanged
     * and onTextChanged set them, and afterTextChange of the same edit reads them to decide
     * between stripping a separator and reformatting.
     */
    private boolean   isDeleteText = false;
    private boolean   isEndOfPoint;
    private ImageButton leftImage;
    /**
     * These start as the accounts from the intent model and may be swapped for cached or new
     * beans; after showBankViewWithData runs, bankInfoBean is never null.
     */
    private WithDrawBankInfoBean bankInfoBean;
    private WithDrawPixBean      pixInfoBean;
    /**
     * bankBrazilList is refilled from the code 19 bank-list response; typeBrazilList holds the
     * three fixed Pix key types that initTypeList adds.
     */
    private List<IFSCCodeBean> bankBrazilList,typeBrazilList;
    /**
     * Bank code of the chosen bank, set by a list pick or by the prefill; sendRequestClick copies
     * it into bankInfoBean only when it is non-empty, so an earlier code is kept otherwise.
     */
    private String steBrazilSelectBankCode;
    /**
     * Limit on code 4001 replies: the check ADIDLimitCount > maxCount first passes on the 11th
     * reply, which triggers the blacklist check and the logout.
     */
    private static final int maxCount = 10;
    /**
     * Count of code 4001 replies during this activity's life; it is never reset, so the replies
     * add up across attempts.
     */
    private int ADIDLimitCount  = 0;

    /**
     * Layout for the base class to inflate; initView reads its binding back by casting
     * baseBinding.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_withdraw_brazil_cty_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The cast holds only while getLayoutId returns the layout that generates
        // FragmentWithdrawBrazilCtyLayoutBinding.
        withDrawBankBinding = (FragmentWithdrawBrazilCtyLayoutBinding) baseBinding;

        Intent intent = getIntent();
        if (intent != null) {
            // The previous screen passes the accounts as a JSON string, which is turned back into
            // a PayInfoModel here.
            inputDrawalBankInfoBean = GsonUtil.fromJson(intent.getStringExtra("withdrawalInfo"), PayInfoModel.class);
        }
        // Covers both a missing intent and a null parse result, so inputDrawalBankInfoBean is
        // non-null from here on.
        if (inputDrawalBankInfoBean == null) {
            inputDrawalBankInfoBean = new PayInfoModel();
        }

        //标题
        titleText = findViewById(R.id.titleText);
        leftImage = findViewById(R.id.leftImage);
        imgTitle = findViewById(R.id.img_title);
        leftText = findViewById(R.id.leftText);
        // Shows the withdraw text as the title and hides the title image, so the bar shows text
        // only.
        titleText.setText(getAppSource().getString(R.string.tv_withdraw));
        imgTitle.setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);
        withDrawBankBinding.titleBar.backLayout.setOnClickListener(this);
        initViewTouchEffect(withDrawBankBinding.titleBar.backLayout);


        // The activity listens to the dialog; onCheckWithdrawalBankInfo is the
        // OnWithdrawalListener callback that builds the check request from the current form.
        withDrawBrazilBankDialog = new WithDrawBrazilBankDialog(WithDrawBrazilActivity.this);
        withDrawBrazilBankDialog.setOnWithdrawalListener(this);
        withDrawBankBinding.retryNowText.setOnClickListener(this);
        initViewTouchEffect(withDrawBankBinding.retryNowText);

        // Either account may be null here; the show*ViewWithData methods handle each null case and
        // create or load beans as needed.
        bankInfoBean = inputDrawalBankInfoBean.getBankAccount();
        pixInfoBean = inputDrawalBankInfoBean.getPixAccount();

        bankBrazilList = new ArrayList<>();
        typeBrazilList = new ArrayList<>();
        // The presenter has to exist before the requests at the end of initView and before any
        // click that calls it.
        withDrawalBankPresenter  = new WithDrawalPresent(this);
        // Has to run after typeBrazilList is created just above, since it adds the three key types
        // to that list.
        initTypeList();

        brazilBranchNumberDialog = new WithDrawBraBranchNumberDialog(this);
        userInfoBean = UserManager.getInstance().getUserEntity();  //用户的信息
        currency     = CountryFormatUtils.getInstance().getCurrencySymbol();  //当前的货币
        withDrawBankBinding.amountUnitText.setText(getResources().getString(R.string.tv_withdrawal_brazil_unit));

        brazilBranchNumberDialog.setOnWithdrawalListener(this);

        withDrawBankBinding.sendRequestText.setOnClickListener(this);
        withDrawBankBinding.changeAccountInfoText.setOnClickListener(this);
        initViewTouchEffect(withDrawBankBinding.sendRequestText, withDrawBankBinding.changeAccountInfoText);

        withDrawBankBinding.leftLayout.setOnClickListener(this);
        withDrawBankBinding.rightLayout.setOnClickListener(this);
        withDrawBankBinding.moreText.setOnClickListener(this);
        initViewTouchEffect(withDrawBankBinding.leftLayout, withDrawBankBinding.rightLayout, withDrawBankBinding.moreText);
        withDrawBankBinding.changeAccountInfoText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线样式

        // Only in money-format mode does the amount field get the formatting watcher and a key
        // listener limited to digits and the locale's decimal separator.
        if (CountryFormatUtils.getInstance().isMoneyFormat()) {
            Locale BrazilLocale = new Locale(CountryConstants.BRAZIL.getLanguage());//获取格式
            DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(BrazilLocale);
            char separator = symbols.getDecimalSeparator();//获取对应货币金额小数分割符，其中巴西金额格式为"R$ 0,99",所以这里获取的分割符为","
            ClearEditText editTextValue = withDrawBankBinding.withdrawalValueEdit;
            editTextValue.addTextChangedListener(new MoneyTextWatcher(editTextValue));
            // For a comma separator this gives the allowed set "0123456789,", so letters, spaces
            // and other signs cannot be typed into the amount.
            String digits = "0123456789" + separator;//巴西获取对应的小数分割未 "," 需要一同加入到输入限制的数字集合中
            DigitsKeyListener listener = DigitsKeyListener.getInstance(digits);
            withDrawBankBinding.withdrawalValueEdit.setKeyListener(listener);
        }
        // Clearing the amount field also hides the amount error and puts back the normal
        // background that the validation failures turned red.
        withDrawBankBinding.withdrawalValueEdit.setClearErrorListener(new ClearEditText.ClearEditErrorInfo() {
            @Override
            public void clearErrorInfo() {
                withDrawBankBinding.amountErrorText.setVisibility(View.GONE);
                withDrawBankBinding.withdrawalValueEdit.setBackgroundResource(R.drawable.bg_edittext);
            }
        });

        // One loader covers all three requests; each response handler calls closeBrazilLoading,
        // and the first of them inflates the stubs and fills the forms through initBean.
        showLoader();
        //获取提币的配置
        withDrawalBankPresenter.reqPayConfig();
        withDrawalBankPresenter.reqBalance();
        withDrawalBankPresenter.requestBankNumberList();
        BaseBuried.getInstance().uploadBuried(C_TAG,C_TAG, BaseBuried.buiriedLoadStart);
    }

    //打开修改账户信息页面
    private void callServer() {
        // Maps the current method to an account-type code, "03" for Pix and "01" for anything
        // else, the same codes noWithdrawalRecord reads from getAccountTypeSort.
        Intent intent = new Intent(this, ChangeWithDrawAccActivity.class);
        if ("pix".equals(currentSelectType)) {
            intent.putExtra("accountType", "03");
            intent.putExtra("title", getResources().getString(R.string.tv_change_pix_title));
        } else {
            intent.putExtra("accountType", "01");
            intent.putExtra("title", getResources().getString(R.string.tv_change_bank_card_title));
        }
        startActivity(intent);
    }

    // ------------------------ 根据传递过来的参数，判断提币类型 --------------------------------
    //bank:储蓄卡提币， pix:pix提币
    private void noWithdrawalRecord() {
        // Chooses one of three starting layouts: isSelection "1" with type "03" gives Pix, "1"
        // with "01" gives bank, and any other pair, including nulls, gives the no-selection
        // layout. It touches inflateBankView and inflatePixView, so it must run after the stubs
        // are inflated.
        if (inputDrawalBankInfoBean != null) {
            String bankName = inputDrawalBankInfoBean.getAccountTypeSort();
            String isSelect = inputDrawalBankInfoBean.getIsSelection();
            if ("1".equals(isSelect) && "03".equals(bankName)) {  //上次选择Pix，显示Pix
                showPixWithdrawalRecordView();
                BaseBuried.getInstance().uploadBuried("pix_view",C_TAG, BaseBuried.buiriedLoadComplete);
            } else if ("1".equals(isSelect) && "01".equals(bankName)) { //上次选择银行卡，显示银行卡
                showBankWithdrawalRecordView();
                BaseBuried.getInstance().uploadBuried("bank_view",C_TAG, BaseBuried.buiriedLoadComplete);
            } else { //未进行过提币，显示共有的提币信息
                showNoWithdrawalRecordView();
                BaseBuried.getInstance().uploadBuried("no_select_view",C_TAG, BaseBuried.buiriedLoadComplete);
            }
        }
    }

    //未进行过提币，显示共有的提币信息
    private void showNoWithdrawalRecordView() {
        // Any exception here, such as a stub view still being null, is sent as a tracking event
        // with its message instead of crashing the screen.
        try {
            // These tags are read back by getSViewTag to set currentSelectType; this layout
            // selects neither, so currentSelectType stays null until a tap.
            withDrawBankBinding.leftLayout.setTag("pix");
            withDrawBankBinding.leftIcon.setImageResource(R.mipmap.icon_pix_detail);
            withDrawBankBinding.leftText.setText(getAppSource().getString(R.string.tv_deposit_pix));
            withDrawBankBinding.rightLayout.setVisibility(View.VISIBLE);
            withDrawBankBinding.rightIcon.setImageResource(R.mipmap.icon_redict_card_2);
            withDrawBankBinding.rightLayout.setTag("bank");
            withDrawBankBinding.rightText.setText(getAppSource().getString(R.string.tv_bank_card));
            withDrawBankBinding.moreText.setVisibility(View.GONE);
            inflateBankView.setVisibility(View.GONE);
            inflatePixView.setVisibility(View.GONE);
        } catch (Exception e) {
            BaseBuried.getInstance().uploadBuried("no_select_view", C_TAG, BaseBuried.buiriedLoadComplete, "error:" + e.getLocalizedMessage());
        }
    }

    //显示银行卡提币信息
    private void showBankWithdrawalRecordView() {
        try {
            // Puts bank on the left and preselects it through viewPayTypeSelect, which sets
            // currentSelectType to "bank"; initBean then sets the change-account link for that
            // tag.
            withDrawBankBinding.leftLayout.setTag("bank");
            withDrawBankBinding.leftIcon.setImageResource(R.mipmap.icon_redict_card_2);
            withDrawBankBinding.leftText.setText(getAppSource().getString(R.string.tv_bank_card));
            withDrawBankBinding.rightLayout.setVisibility(View.VISIBLE);
            withDrawBankBinding.rightIcon.setImageResource(R.mipmap.icon_pix_detail);
            withDrawBankBinding.rightLayout.setTag("pix");
            withDrawBankBinding.rightText.setText(getAppSource().getString(R.string.tv_deposit_pix));
            withDrawBankBinding.moreText.setVisibility(View.GONE);
            inflateBankView.setVisibility(View.VISIBLE);
            inflatePixView.setVisibility(View.GONE);
            viewPayTypeSelect(withDrawBankBinding.leftLayout);
        } catch (Exception e) {
            BaseBuried.getInstance().uploadBuried("bank_view",C_TAG, BaseBuried.buiriedLoadComplete, "error:" + e.getLocalizedMessage());
        }
    }

    //显示pix的提币信息
    private void showPixWithdrawalRecordView() {
        try {
            // Puts Pix on the left and preselects it; the bank option on the right is kept
            // INVISIBLE, holding its space, until moreText reveals it.
            withDrawBankBinding.leftLayout.setTag("pix");
            withDrawBankBinding.leftIcon.setImageResource(R.mipmap.icon_pix_detail);
            withDrawBankBinding.leftText.setText(getAppSource().getString(R.string.tv_deposit_pix));
            withDrawBankBinding.leftSelectIcon.setVisibility(View.VISIBLE);
            withDrawBankBinding.rightLayout.setVisibility(View.INVISIBLE);
            withDrawBankBinding.rightIcon.setImageResource(R.mipmap.icon_redict_card_2);
            withDrawBankBinding.rightLayout.setTag("bank");
            withDrawBankBinding.rightText.setText(getAppSource().getString(R.string.tv_bank_card));
            withDrawBankBinding.moreText.setVisibility(View.VISIBLE);
            inflateBankView.setVisibility(View.GONE);
            inflatePixView.setVisibility(View.VISIBLE);
            viewPayTypeSelect(withDrawBankBinding.leftLayout);
        } catch (Exception e) {
            BaseBuried.getInstance().uploadBuried("pix_view", C_TAG, BaseBuried.buiriedLoadComplete, "error:" + e.getLocalizedMessage());
        }
    }

    //显示银行卡视图
    private void showBankView() {
        // The change-account link appears only for an activated bank account, since its fields are
        // then shown read-only.
        inflatePixView.setVisibility(View.GONE);
        inflateBankView.setVisibility(View.VISIBLE);
        if (bankInfoBean != null && bankInfoBean.isActivate()) {
            withDrawBankBinding.changeAccountInfoText.setVisibility(View.VISIBLE);
            withDrawBankBinding.changeAccountInfoText.setText(getResources().getString(R.string.tv_change_bank_card_account_info));
        } else {
            withDrawBankBinding.changeAccountInfoText.setVisibility(View.GONE);
        }
    }

    //显示pix视图
    private void showPixView() {
        // Same as showBankView, but for the Pix form and an activated Pix account.
        inflateBankView.setVisibility(View.GONE);
        inflatePixView.setVisibility(View.VISIBLE);
        if (pixInfoBean != null && pixInfoBean.isActivate()) {
            withDrawBankBinding.changeAccountInfoText.setVisibility(View.VISIBLE);
            withDrawBankBinding.changeAccountInfoText.setText(getResources().getString(R.string.tv_change_pix_account_info));
        } else {
            withDrawBankBinding.changeAccountInfoText.setVisibility(View.GONE);
        }
    }

     //选择展开更多的提币类型，并切换对应的视图
    private void viewMoreClick() {
        // Reveals the second method that showPixWithdrawalRecordView left invisible and hides the
        // "more" link that revealed it.
        BaseBuried.getInstance().uploadBuried("more",C_TAG, BaseBuried.buiriedClick);
        withDrawBankBinding.moreText.setVisibility(View.GONE);
        withDrawBankBinding.rightLayout.setVisibility(View.VISIBLE);
    }

     //点击提币类型，并切换对应的视图
    private void viewPayTypeClick(View view) {
        // Marks the tapped layout, reads its tag, and shows the matching form; a view with no tag
        // or an unknown tag changes only the selection marks.
        String payType = viewPayTypeSelect(view);
        if ("bank".equals(payType)) {
            showBankView();
            BaseBuried.getInstance().uploadBuried("payment_method_bank",C_TAG, BaseBuried.buiriedClick);
        } else if ("pix".equals(payType)) {
            showPixView();
            BaseBuried.getInstance().uploadBuried("payment_method_pix",C_TAG, BaseBuried.buiriedClick);
        }
    }

     //显示选中选中效果，并返回对应的tag
    private String viewPayTypeSelect(View view) {
        // Updates the selection marks before reading the tag, so the marks and currentSelectType
        // change together.
        showSelectView(view);
        currentSelectType = getSViewTag(view);
        return currentSelectType;
    }

     //根据所选的view ，展示对应的效果
    private void showSelectView(View view) {
        // Clears any shown form error and resets both method layouts, so that only the tapped one
        // ends up marked.
        withDrawBankBinding.userInfoErrorText.setVisibility(View.GONE);
        withDrawBankBinding.userInfoErrorText.setText("");
        withDrawBankBinding.leftLayout.setBackgroundResource(R.drawable.with_draw_ifsc_selected_bg);
        withDrawBankBinding.rightLayout.setBackgroundResource(R.drawable.with_draw_ifsc_selected_bg);
        withDrawBankBinding.rightLayout.setSelected(false);
        withDrawBankBinding.leftLayout.setSelected(false);
        withDrawBankBinding.leftSelectIcon.setVisibility(View.GONE);
        withDrawBankBinding.rightSelectIcon.setVisibility(View.GONE);
        view.setSelected(true);
        // The check icon goes by view id; a view other than the two layouts only gets its own
        // selected state set.
        if (view.getId() == R.id.layout_left) {
            withDrawBankBinding.leftSelectIcon.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.layout_right) {
            withDrawBankBinding.rightSelectIcon.setVisibility(View.VISIBLE);
        }
    }

     //@param view:提币类型，
    private String getSViewTag(View view) {
        // Returns the tag only when it is a String, and null for a null view, a missing tag or any
        // other tag type, so callers can compare it with "bank", "pix" or a key type without
        // casting.
        if (view == null) return null;
        Object tag = view.getTag();
        if (tag == null) return null;
        if (tag instanceof String) {
            return (String) tag;
        }
        return null;
    }

    //修改账户信息的提示弹框
    private void showChangeAccountAlert() {
        // Shown only while the activity is alive; the OK button just closes the alert and opens no
        // other screen.
        if (!isFinishing() && !isDestroyed()) {
            String title = getResources().getString(R.string.tv_change_account_info) + "?";
            String content = getResources().getString(R.string.tv_change_account_content);
            String okStr = getAppSource().getString(R.string.tv_ok);
            DialogCommonAlert dialogCommonAlert = new DialogCommonAlert(this);
            dialogCommonAlert.initDatas(title, content, "", okStr, null);
            dialogCommonAlert.onOkClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogCommonAlert.cancel();
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                }
            });
            dialogCommonAlert.isShowSubDes(false);
            dialogCommonAlert.showDialog();
        }
    }

    @Override
    public void onClick(View v) {
        // Handles clicks for the title bar, the retry button, the method layouts and the views in
        // both stubs; the stub views are registered in initBankView and initPixView.
        int i = v.getId();
        if (i == R.id.tv_send_request) { //发送提币申请
            sendRequestClick();
        } else if (i == R.id.tv_brazil_branch_number) { //查找支行编号
            brazilBranchNumberDialog.showDialog();
        } else if (i == R.id.view_change_account_info) { //修改账户信息
            showChangeAccountAlert();
        } else if (i == R.id.relative_brazil_select_bank) { //选择查询银行编号
            // An empty bank list means the load failed or has not arrived, so this asks for it
            // again instead of opening an empty dropdown.
            if (bankBrazilList.size() == 0) {
                showLoader();
                withDrawalBankPresenter.requestBankNumberList();
            } else {
                // Toggles the bank dropdown; the arrow turns 180 degrees and the frame takes the
                // selected background while the list is open.
                if (recyclerBrazilBankNameList.getVisibility() == View.VISIBLE) {
                    recyclerBrazilBankNameList.setVisibility(View.GONE);
                    ivBrazilArrowBank.setRotation(0);
                    relativeBrazilSelectBank.setBackgroundResource(R.drawable.shape_login_edit_default);
                } else {
                    recyclerBrazilBankNameList.setVisibility(View.VISIBLE);
                    withDrawBankBinding.userInfoErrorText.setVisibility(View.GONE);
                    ivBrazilArrowBank.setRotation(180);
                    relativeBrazilSelectBank.setBackgroundResource(R.drawable.shape_login_edit_selected);
                }
                // The frame asks for focus after the list, so the focus ends on the select frame.
                recyclerBrazilBankNameList.requestFocus();
                relativeBrazilSelectBank.requestFocus();
            }
        } else if (i == R.id.relative_brazil_select_type) { //选择查询PIX编号
            // Same toggle for the Pix key-type list; the list is never empty, since initTypeList
            // fills it.
            if (recyclerBrazilTypList.getVisibility() == View.VISIBLE) {
                recyclerBrazilTypList.setVisibility(View.GONE);
                ivBrazilArrowBankPix.setRotation(0);
                relativeBrazilSelectType.setBackgroundResource(R.drawable.shape_login_edit_default);
            } else {
                recyclerBrazilTypList.setVisibility(View.VISIBLE);
                withDrawBankBinding.userInfoErrorText.setVisibility(View.GONE);
                ivBrazilArrowBankPix.setRotation(180);
                relativeBrazilSelectType.setBackgroundResource(R.drawable.shape_country_chioce_top_bg);
            }
            recyclerBrazilTypList.requestFocus();
            relativeBrazilSelectType.requestFocus();
        } else if (i == R.id.linear_saving) { //选择查询银行储蓄类型  ..... 添加获取焦点
            // Saving and checking are mutually exclusive: isSelected() on the two layouts is the
            // state that sendRequestClick reads, and the icon and text colours only mirror it.
            linearSaving.setVisibility(View.VISIBLE);
            linearSaving.setFocusable(true);
            linearSaving.setFocusableInTouchMode(true);
            linearSaving.requestFocus();
            // Both layouts get the same background, which also clears the red border left by a
            // failed account-type check; the selection shows through the icon and the text colour.
            linearChecking.setBackgroundResource(R.drawable.shape_bank_account_type_selected);
            linearSaving.setBackgroundResource(R.drawable.shape_bank_account_type_selected);
            linearSaving.setSelected(true);
            linearChecking.setSelected(false);
            ivSavingSelect.setBackgroundResource(R.mipmap.icon_saving_selected);
            tvSavingStr.setTextColor(getResources().getColor(R.color.white));
            ivCheckingSelect.setBackgroundResource(R.drawable.shape_stock_cornor_6f7ea6_bg);
            tvCheckStr.setTextColor(getResources().getColor(R.color.color_6F7EA6));
        } else if (i == R.id.linear_checking) { //选择查询银行储蓄类型 ...............
            linearChecking.setVisibility(View.VISIBLE);
            linearChecking.setFocusable(true);
            linearChecking.setFocusableInTouchMode(true);
            linearChecking.requestFocus();
            linearChecking.setBackgroundResource(R.drawable.shape_bank_account_type_selected);
            linearSaving.setBackgroundResource(R.drawable.shape_bank_account_type_selected);
            linearSaving.setSelected(false);
            linearChecking.setSelected(true);
            ivSavingSelect.setBackgroundResource(R.drawable.shape_stock_cornor_6f7ea6_bg);
            tvSavingStr.setTextColor(getResources().getColor(R.color.color_6F7EA6));
            ivCheckingSelect.setBackgroundResource(R.mipmap.icon_saving_selected);
            tvCheckStr.setTextColor(getResources().getColor(R.color.white));
        } else if (i == R.id.layout_left) { //选择左侧的提币方式
            viewPayTypeClick(withDrawBankBinding.leftLayout);
        } else if (i == R.id.layout_right) { //选择右侧的提币方式
            viewPayTypeClick(withDrawBankBinding.rightLayout);
        } else if (i == R.id.tv_more) { //显示更多
            viewMoreClick();
        } else if (i == R.id.view_retryn_now) {  //重新加载数据
            // Retry hides the error layout and repeats the same three requests that initView made.
            withDrawBankBinding.layoutErrorLayout.setVisibility(View.GONE);
            showLoader();
            withDrawalBankPresenter.reqPayConfig();
            withDrawalBankPresenter.reqBalance();
            withDrawalBankPresenter.requestBankNumberList();
        }else if (i == R.id.cl_left_back) {
            finish();
        }
        // Every click that reaches this method is tracked, including ids that match no branch.
        ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");
    }


    @Override
    public void onCheckWithdrawalBankInfo() {
        // Builds the check request sent after confirmation; the amount comes from
        // withDrawableValue, which respTrial sets, so this is meaningful only after a trial.
        WithDrawCheckRequest requestBean = new WithDrawCheckRequest(NetworkAPIConstant.getSocializeApi().changeEmailUrl, NetworkAPIConstant.getSocializeApi().changeEmailUrl);
        if ("pix".equals(currentSelectType)) {
            String sViewTag = getSViewTag(relativeBrazilSelectType);
            String valueContent = "";
            // A CPF key is read from the mirrored text view with its separators removed, while
            // other key types are taken from the key field as typed.
            if ("CPF".equals(sViewTag)) {
                valueContent = tvBrazilValue.getText().toString().replace(".","").replace("-","");
            } else {
                valueContent = editTypeValuePix.getEditTextStr();
            }
            requestBean.setCollectionAccountType("03");
            if (!TextUtils.isEmpty(sViewTag)) {
                requestBean.setPixType(sViewTag);
            }
            if (!TextUtils.isEmpty(valueContent)) {
                requestBean.setPixKey(valueContent.trim());
            }
            // A collection-account id of 0 means no saved account, so the id is sent only when it
            // is non-zero.
            if (pixInfoBean.getCollectionAccountId() != 0) {
                requestBean.setCollectionAccountId(pixInfoBean.getCollectionAccountId() + "");
            }
            requestBean.setAmount(pixInfoBean.getWithDrawableValue());
            requestBean.setHolderName(pixInfoBean.getBankHolderName());
            // The document id is the CPF digits alone, for example "123.456.789-01" becomes
            // "12345678901".
            requestBean.setDocumentId(pixInfoBean.getCpf().replace(".", "").replace("-", ""));
        } else if ("bank".equals(currentSelectType)) {
            // Bank fields come from bankInfoBean as sendRequestClick stored them, not from the
            // views, so edits made after the trial are not sent.
            requestBean.setBankAccountNumber(bankInfoBean.getBankNumber());
            requestBean.setBankCode(bankInfoBean.getBankCode());
            requestBean.setBankBranchNumber(bankInfoBean.getBranchNumber());
            requestBean.setBankAccountDigit(bankInfoBean.getBankAccountDigit());
            requestBean.setBankAccountType(bankInfoBean.getBankAccountType());
            requestBean.setCollectionAccountType("01");
            if (bankInfoBean.getCollectionAccountId() != 0) {
                requestBean.setCollectionAccountId(bankInfoBean.getCollectionAccountId() + "");
            }
            requestBean.setAmount(bankInfoBean.getWithDrawableValue());
            requestBean.setHolderName(bankInfoBean.getBankHolderName());
            requestBean.setDocumentId(bankInfoBean.getCpf().replace(".", "").replace("-", ""));
        }
        withDrawalBankPresenter.withdrawCheckInfo(requestBean);
    }

    /**
     * Response handlers call this first so that no view work is done after the activity is
     * finishing or destroyed.
     */
    public boolean isBaseActivityDestroy() {
        return isDestroyed() || isFinishing();
    }


    @Override
    public void onCheckFailure() {
        if (isBaseActivityDestroy()) return;
        if ("pix".equals(currentSelectType)) {
            if (pixInfoBean == null) return;
            // Only an editable (not activated) form gets red borders, since an activated account
            // shows its values read-only.
            if (!pixInfoBean.isActivate()) {
                editFullNamePix.setBackgroundResource(R.drawable.red_input_bd);
                editFullNamePix.setEditSelectionEnd();
                editCpfPix.setBackgroundResource(R.drawable.red_input_bd);
                editCpfPix.setEditSelectionEnd();
                relativeBrazilSelectType.setBackgroundResource(R.drawable.red_input_bd);
                editTypeValuePix.setBackgroundResource(R.drawable.red_input_bd);
            }
        } else {
            if (bankInfoBean == null) return;
            if (!bankInfoBean.isActivate()) {
                editFullName.setBackgroundResource(R.drawable.red_input_bd);
                editFullName.setEditSelectionEnd();
                editCpf.setBackgroundResource(R.drawable.red_input_bd);
                editCpf.setEditSelectionEnd();
                relativeBrazilSelectBank.setBackgroundResource(R.drawable.red_input_bd);
                relativeBrazilBranchNumber.setBackgroundResource(R.drawable.red_input_bd);
                editBankBrazilNumber.setBackgroundResource(R.drawable.red_input_bd);
                editBankBrazilNumber.setEditSelectionEnd();
                editBankBrazilDigit.setBackgroundResource(R.drawable.red_input_bd);
                editBankBrazilDigit.setEditSelectionEnd();
            }
        }
    }


    /***
     *  发送提币申请的网络请求
     */
    private void sendRequestClick() {
        // The amount is normalized by NumberUtils.toPlainNumber before parsing; an empty result
        // shows the minimum-amount message.
        String valueStr = NumberUtils.toPlainNumber(withDrawBankBinding.withdrawalValueEdit.getText().toString());
        if (TextUtils.isEmpty(valueStr)) {
            withDrawBankBinding.amountErrorText.setVisibility(View.VISIBLE);
            withDrawBankBinding.amountErrorText.setText(R.string.tv_input_min_withdrawal);
            withDrawBankBinding.withdrawalValueEdit.setBackgroundResource(R.drawable.red_input_bd);
            return;
        }
        double dValue;
        try {
            dValue = Double.parseDouble(valueStr);
        } catch (Exception e) {//抛出异常，视为无效数字
            withDrawBankBinding.amountErrorText.setVisibility(View.VISIBLE);
            withDrawBankBinding.amountErrorText.setText(getResources().getString(R.string.tv_error_withdrawal_amount_not_recognized));
            withDrawBankBinding.withdrawalValueEdit.setBackgroundResource(R.drawable.red_input_bd);
            scrollToView(withDrawBankBinding.withdrawalValueEdit);
            BaseBuried.getInstance().uploadBuried("send_request", C_TAG, BaseBuried.buiriedClick, "withDrawAmount:" + valueStr + ", error:" + e.getLocalizedMessage());
            return;
        }
        // The checks below need the limits, so without a loaded config the click does nothing.
        if (restrictionsBean == null) return;
        // Both limits are cut to whole units by intValue before the comparison; for example a
        // maximum of "5000.99" compares as 5000, so 5000.50 is refused.
        BigDecimal minBig = new BigDecimal(restrictionsBean.getMinAmount());
        BigDecimal maxBig = new BigDecimal(restrictionsBean.getMaxAmount());
        if (dValue < minBig.intValue()) {
            withDrawBankBinding.amountErrorText.setVisibility(View.VISIBLE);//小于
            withDrawBankBinding.amountErrorText.setText(String.format(getResources().getString(R.string.tv_min_withdrawal_value), currency, NumberUtils.formatAmount(String.valueOf(restrictionsBean.getMinAmount()))));
            withDrawBankBinding.withdrawalValueEdit.setBackgroundResource(R.drawable.red_input_bd);
            scrollToView(withDrawBankBinding.withdrawalValueEdit);
            BaseBuried.getInstance().uploadBuried("send_request", C_TAG, BaseBuried.buiriedClick, "withDrawAmount:" + valueStr + ", error:less than min:" + restrictionsBean.getMinAmount());
            return;
        } else if (dValue > maxBig.intValue()) { //大于
            withDrawBankBinding.amountErrorText.setVisibility(View.VISIBLE);
            withDrawBankBinding.amountErrorText.setText(String.format(getResources().getString(R.string.tv_max_withdrawal_value), currency, NumberUtils.formatAmount(restrictionsBean.getMaxAmount())));
            withDrawBankBinding.withdrawalValueEdit.setBackgroundResource(R.drawable.red_input_bd);
            scrollToView(withDrawBankBinding.withdrawalValueEdit);
            BaseBuried.getInstance().uploadBuried("send_request", C_TAG, BaseBuried.buiriedClick, "withDrawAmount:" + valueStr + ", error:more than max:" + restrictionsBean.getMaxAmount());
            return;
        }

        // An unloaded balance counts as zero, so the balance check below then refuses any positive
        // amount.
        if (TextUtils.isEmpty(currentBalance)) {
            currentBalance = "0";
        }

        double balanceDValue = 0;
        try {
            balanceDValue = Double.parseDouble(currentBalance);
        } catch (Exception e) { //抛出异常，视为无效数字

        }
        // Checks run in order (format, minimum, maximum, balance), and only the first failure is
        // shown before returning.
        if (dValue > balanceDValue) {
            withDrawBankBinding.amountErrorText.setVisibility(View.VISIBLE);
            withDrawBankBinding.amountErrorText.setText(String.format(getResources().getString(R.string.tv_max_withdrawal_value), currency, NumberUtils.formatBalance(currentBalance)));
            withDrawBankBinding.withdrawalValueEdit.setBackgroundResource(R.drawable.red_input_bd);
            scrollToView(withDrawBankBinding.withdrawalValueEdit);
            BaseBuried.getInstance().uploadBuried("send_request", C_TAG, BaseBuried.buiriedClick, "withDrawAmount:" +
                    valueStr + ", error:more than balance:" + currentBalance);
            return;
        }

        // Pix checks: name present and at least 5 characters, then CPF present and 11 characters
        // once dots and dashes are removed, then a key type, then rules for each key type.
        if ("pix".equals(currentSelectType)) {
            String fullName = editFullNamePix.getEditTextStr();
            String cpf      = editCpfPix.getEditTextStr();
            if (TextUtils.isEmpty(fullName)) {
                withDrawBankBinding.userInfoErrorText.setVisibility(View.VISIBLE);
                withDrawBankBinding.userInfoErrorText.setText(String.format(getResources().getString(R.string.tv_brazil_bank_error), getResources().getString(R.string.tv_full_name)));
                editFullNamePix.setBackgroundResource(R.drawable.red_input_bd);
                scrollToView(editFullNamePix);
                BaseBuried.getInstance().uploadBuried("send_request_pix", C_TAG, BaseBuried.buiriedClick, "error:fullName is empty, name:" + fullName);
                return;
            } else if (fullName.length() < 5) {
                withDrawBankBinding.userInfoErrorText.setVisibility(View.VISIBLE);
                withDrawBankBinding.userInfoErrorText.setText(getResources().getString(R.string.tv_full_name_invalid));
                editFullNamePix.setBackgroundResource(R.drawable.red_input_bd);
                scrollToView(editFullNamePix);
                BaseBuried.getInstance().uploadBuried("send_request_pix", C_TAG, BaseBuried.buiriedClick, "error:fullName length is less than 5, name:" + fullName);
                return;
            } else if (TextUtils.isEmpty(cpf)) {
                withDrawBankBinding.userInfoErrorText.setVisibility(View.VISIBLE);
                withDrawBankBinding.userInfoErrorText.setText(String.format(getResources().getString(R.string.tv_brazil_bank_error), getResources().getString(R.string.tv_cpf)));
                editCpfPix.setBackgroundResource(R.drawable.red_input_bd);
                scrollToView(editCpfPix);
                BaseBuried.getInstance().uploadBuried("send_request_pix", C_TAG, BaseBuried.buiriedClick, "error:cpf is empty: " + cpf);
                return;
            } else if (cpf.replace(".", "").replace("-", "").length() != 11) {
                withDrawBankBinding.userInfoErrorText.setVisibility(View.VISIBLE);
                withDrawBankBinding.userInfoErrorText.setText(getResources().getString(R.string.tv_cpf_id_number_empty));
                editCpfPix.setBackgroundResource(R.drawable.red_input_bd);
                scrollToView(editCpfPix);
                BaseBuried.getInstance().uploadBuried("send_request_pix", C_TAG, BaseBuried.buiriedClick, "error:cpf length is not 11: " + cpf);
                return;
            }

            // The key type lives in the tag of the type-select frame, set by showTypeSelectView or
            // restored by showPixViewWithData.
            String pixTypeTag = getSViewTag(relativeBrazilSelectType);
            if(TextUtils.isEmpty(pixTypeTag)){
                withDrawBankBinding.userInfoErrorText.setVisibility(View.VISIBLE);
                withDrawBankBinding.userInfoErrorText.setText(getAppSource().getString(R.string.tv_pix_type_error));
                relativeBrazilSelectType.setBackgroundResource(R.drawable.red_input_bd);
                scrollToView(relativeBrazilSelectType);
                BaseBuried.getInstance().uploadBuried("send_request_pix", C_TAG, BaseBuried.buiriedClick, "error:not choose key type");
                return;
            }

            String valueContent = editTypeValuePix.getEditTextStr().trim();
            // A phone key must be non-empty and at most 15 characters, the same length that
            // showTypeSelectView's input filter allows.
            if ("PHONE".equals(pixTypeTag)) {
                if (TextUtils.isEmpty(valueContent) || valueContent.length() > 15) {
                    withDrawBankBinding.userInfoErrorText.setVisibility(View.VISIBLE);
                    withDrawBankBinding.userInfoErrorText.setText(getResources().getString(R.string.tv_pix_mobile_error));
                    editTypeValuePix.setBackgroundResource(R.drawable.red_input_bd);
                    scrollToView(editTypeValuePix);
                    BaseBuried.getInstance().uploadBuried("send_request_pix", C_TAG, BaseBuried.buiriedClick, "error:key type is mobile:" + valueContent);
                    return;
                }
            }
            // An EVP key must be 1 to 64 characters with no spaces; the key watcher already strips
            // spaces as they are typed.
            if ("EVP".equals(pixTypeTag)) {
                if (TextUtils.isEmpty(valueContent) || valueContent.length() > 64) {
                    withDrawBankBinding.userInfoErrorText.setVisibility(View.VISIBLE);
                    withDrawBankBinding.userInfoErrorText.setText(getAppSource().getString(R.string.tv_pix_key_error));
                    editTypeValuePix.setBackgroundResource(R.drawable.red_input_bd);
                    scrollToView(editTypeValuePix);
                    BaseBuried.getInstance().uploadBuried("send_request_pix", C_TAG, BaseBuried.buiriedClick, "error:key type is random key:" + valueContent);
                    return;
                }
                if (valueContent.contains(" ")) {
                    withDrawBankBinding.userInfoErrorText.setVisibility(View.VISIBLE);
                    withDrawBankBinding.userInfoErrorText.setText(getAppSource().getString(R.string.tv_pix_key_error));
                    editTypeValuePix.setBackgroundResource(R.drawable.red_input_bd);
                    scrollToView(editTypeValuePix);
                    BaseBuried.getInstance().uploadBuried("send_request_pix", C_TAG, BaseBuried.buiriedClick, "error:key type is random key:" + valueContent+", contain space");
                    return;
                }
            }

            // The entered values are saved into the bean before the trial, because respTrial, the
            // dialog and the check request all read from it.
            if (pixInfoBean == null) {
                pixInfoBean = new WithDrawPixBean();
            }
            pixInfoBean.setBankHolderName(fullName);
            pixInfoBean.setCpf(cpf);
            pixInfoBean.setPixType(pixTypeTag);
            String pixTypeText = "";
            // A CPF key is taken from the mirrored text view without separators; other key types
            // use the key field.
            if("CPF".equals(pixTypeTag)){
                pixTypeText = tvBrazilValue.getText().toString().replace(".","").replace("-","");
            }else{
                pixTypeText = editTypeValuePix.getEditTextStr();
            }
            pixInfoBean.setPixKey(pixTypeText.trim());
            showLoader();
            //提币试算
            withDrawalBankPresenter.reqTRial(valueStr);
            BaseBuried.getInstance().uploadBuried("send_request_pix", C_TAG, BaseBuried.buiriedClick, "amount:" + valueStr);
        } else if ("bank".equals(currentSelectType)) { //bank 提币申请
            // Bank checks run in order: name, CPF, selected bank name, a 4-character branch,
            // account number, digit, then account type.
            String bankHolderName = editFullName.getEditTextStr();
            String cpf = editCpf.getEditTextStr();
            String bankSelected = tvBrazilSelectBankName.getText().toString();
            String bankBranchNumber = editBrazilBranchNumber.getEditTextStr();
            String bankNumber = editBankBrazilNumber.getEditTextStr();
            String bankDigit = editBankBrazilDigit.getEditTextStr();
            boolean savingSelect = linearSaving.isSelected();
            boolean checkSelect = linearChecking.isSelected();
            if (TextUtils.isEmpty(bankHolderName)) {
                withDrawBankBinding.userInfoErrorText.setVisibility(View.VISIBLE);
                withDrawBankBinding.userInfoErrorText.setText(String.format(getResources().getString(R.string.tv_brazil_bank_error), getResources().getString(R.string.tv_full_name)));
                editFullName.setBackgroundResource(R.drawable.red_input_bd);
                scrollToView(editFullName);
                BaseBuried.getInstance().uploadBuried("send_request_bank", C_TAG, BaseBuried.buiriedClick, "error:fullName is empty, name:" + editFullName);
                return;
            } else if (bankHolderName.length() < 5) {
                withDrawBankBinding.userInfoErrorText.setVisibility(View.VISIBLE);
                withDrawBankBinding.userInfoErrorText.setText(getResources().getString(R.string.tv_full_name_invalid));
                editFullName.setBackgroundResource(R.drawable.red_input_bd);
                scrollToView(editFullName);
                BaseBuried.getInstance().uploadBuried("send_request_bank", C_TAG, BaseBuried.buiriedClick, "error:fullName length is less than 5, name:" + editFullName);
                return;
            }else if(TextUtils.isEmpty(cpf)){
                withDrawBankBinding.userInfoErrorText.setVisibility(View.VISIBLE);
                withDrawBankBinding.userInfoErrorText.setText(String.format(getResources().getString(R.string.tv_brazil_bank_error), getResources().getString(R.string.tv_cpf)));
                editCpf.setBackgroundResource(R.drawable.red_input_bd);
                scrollToView(editCpf);
                BaseBuried.getInstance().uploadBuried("send_request_bank", C_TAG, BaseBuried.buiriedClick, "error:cpf is empty: " + editCpf);
                return;
            }else if(cpf.replace(".","").replace("-","").length() != 11){
                withDrawBankBinding.userInfoErrorText.setVisibility(View.VISIBLE);
                withDrawBankBinding.userInfoErrorText.setText(getResources().getString(R.string.tv_cpf_id_number_empty));
                editCpf.setBackgroundResource(R.drawable.red_input_bd);
                scrollToView(editCpf);
                BaseBuried.getInstance().uploadBuried("send_request_bank", C_TAG, BaseBuried.buiriedClick, "error:cpf length is not 11: " + editCpf);
                return;
            } else if (TextUtils.isEmpty(bankSelected)) {
                withDrawBankBinding.userInfoErrorText.setVisibility(View.VISIBLE);
                withDrawBankBinding.userInfoErrorText.setText(String.format(getResources().getString(R.string.tv_brazil_bank_error), getResources().getString(R.string.tv_bank_name)));
                relativeBrazilSelectBank.setBackgroundResource(R.drawable.red_input_bd);
                scrollToView(relativeBrazilSelectBank);
                BaseBuried.getInstance().uploadBuried("send_request_bank", C_TAG, BaseBuried.buiriedClick, "error:bank name is empty:" + bankSelected);
                return;
            } else if (TextUtils.isEmpty(bankBranchNumber) || bankBranchNumber.length() != 4) {
                withDrawBankBinding.userInfoErrorText.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(bankBranchNumber)) {
                    withDrawBankBinding.userInfoErrorText.setText(String.format(getResources().getString(R.string.tv_brazil_bank_error), getResources().getString(R.string.tv_branch_name)));
                    BaseBuried.getInstance().uploadBuried("send_request_bank", C_TAG, BaseBuried.buiriedClick, "error:bank branch number is empty:" + editBrazilBranchNumber);
                } else {
                    withDrawBankBinding.userInfoErrorText.setText(getResources().getString(R.string.tv_invalid_branch_format));
                    BaseBuried.getInstance().uploadBuried("send_request_bank", C_TAG, BaseBuried.buiriedClick, "error:bank branch number is:" + editBrazilBranchNumber);
                }
                relativeBrazilBranchNumber.setBackgroundResource(R.drawable.red_input_bd);
                scrollToView(relativeBrazilBranchNumber);
                return;
            } else if (TextUtils.isEmpty(bankNumber)) {
                withDrawBankBinding.userInfoErrorText.setVisibility(View.VISIBLE);
                withDrawBankBinding.userInfoErrorText.setText(String.format(getResources().getString(R.string.tv_brazil_bank_error), getResources().getString(R.string.tv_bank_number_hint)));
                editBankBrazilNumber.setBackgroundResource(R.drawable.red_input_bd);
                scrollToView(editBankBrazilNumber);
                BaseBuried.getInstance().uploadBuried("send_request_bank", C_TAG, BaseBuried.buiriedClick, "error:bank number is empty:" + bankNumber);
                return;
            } else if (TextUtils.isEmpty(bankDigit)) {
                withDrawBankBinding.userInfoErrorText.setVisibility(View.VISIBLE);
                withDrawBankBinding.userInfoErrorText.setText(String.format(getResources().getString(R.string.tv_brazil_bank_error), getResources().getString(R.string.tv_digit_hint)));
                editBankBrazilDigit.setBackgroundResource(R.drawable.red_input_bd);
                scrollToView(editBankBrazilDigit);
                BaseBuried.getInstance().uploadBuried("send_request_bank", C_TAG, BaseBuried.buiriedClick, "error:bank digit is empty:" + bankDigit);
                return;
            } else if (!savingSelect && !checkSelect) {
                withDrawBankBinding.userInfoErrorText.setVisibility(View.VISIBLE);
                withDrawBankBinding.userInfoErrorText.setText(R.string.tv_account_type_format);
                linearSaving.setBackgroundResource(R.drawable.red_input_bd);
                linearChecking.setBackgroundResource(R.drawable.red_input_bd);
                scrollToView(linearChecking);
                BaseBuried.getInstance().uploadBuried("send_request_bank", C_TAG, BaseBuried.buiriedClick, "error:not choose account type");
                return;
            }

            if (bankInfoBean == null) {
                bankInfoBean = new WithDrawBankInfoBean();
            }
            bankInfoBean.setBankHolderName(bankHolderName);
            bankInfoBean.setCpf(cpf);
            // An empty code keeps any code already in the bean, for example one loaded from the
            // cache.
            if(!TextUtils.isEmpty(steBrazilSelectBankCode)) {
                bankInfoBean.setBankCode(steBrazilSelectBankCode);
            }
            bankInfoBean.setBankName(bankSelected);
            bankInfoBean.setBranchNumber(bankBranchNumber);
            bankInfoBean.setBankNumber(bankNumber);
            bankInfoBean.setBankAccountDigit(bankDigit);
            // Checking is stored as "CHECKING" and everything else as "SAVINGS";
            // showBankViewWithData accepts "SAVING" or "SAVINGS" when reading it back.
            bankInfoBean.setBankAccountType(checkSelect ? "CHECKING" : "SAVINGS");
            showLoader();
            //提币试算
            withDrawalBankPresenter.reqTRial(valueStr);
            BaseBuried.getInstance().uploadBuried("send_request_bank", C_TAG, BaseBuried.buiriedClick, "amount:" + valueStr);
        } else {
            // Reached only when currentSelectType is null, meaning no payment method has been
            // tapped yet.
            withDrawBankBinding.userInfoErrorText.setVisibility(View.VISIBLE);
            withDrawBankBinding.userInfoErrorText.setText(getAppSource().getString(R.string.tv_payment_method_error));
            withDrawBankBinding.leftLayout.setBackgroundResource(R.drawable.red_input_bd);
            withDrawBankBinding.rightLayout.setBackgroundResource(R.drawable.red_input_bd);
            scrollToView(withDrawBankBinding.rightLayout);
            BaseBuried.getInstance().uploadBuried("send_request", C_TAG, BaseBuried.buiriedClick, "error:not choose payment method");
            return;
        }
        // Reached only after a trial request was sent; the entered data is written back into the
        // model and cached for the next visit.
        inputDrawalBankInfoBean.setPixAccount(pixInfoBean);
        inputDrawalBankInfoBean.setBankAccount(bankInfoBean);
        if (userInfoBean != null) {
            String cache = GsonUtil.toJson(inputDrawalBankInfoBean);
            // The cache key joins a fixed prefix with the user id and the country, for example
            // user "7" and country "C" give "withdrawal_brazil_info7C"; the show*ViewWithData
            // methods read the same key.
            String keyW = "withdrawal_brazil_info" + userInfoBean.getUserId() + userInfoBean.getCountry();
            SPUtils.putString(keyW, cache);
        }
    }

    /****
     * 滚动到对应的视图
     * @param view
     */
    private void scrollToView(View view) {
        // Posted to the scroll view so the scroll runs after pending layout, once error text has
        // changed the view sizes.
        withDrawBankBinding.scrollView.post(new Runnable() {
            @Override
            public void run() {
                if (view == null) return;
                // The amount field sits at the top, so the view scrolls fully up; other views
                // scroll to their bottom edge as reported by getBottom().
                if (view.getId() == R.id.edit_withdrawal_value) {
                    withDrawBankBinding.scrollView.fullScroll(View.FOCUS_UP);
                } else {
                    withDrawBankBinding.scrollView.scrollTo(0, view.getBottom());
                }
            }
        });

    }


    @Override
    public void onIFSCCodeValue(String branchNumber) { //查询到对应的支行编号
        // Fills the branch field with the number picked in the branch dialog; an empty number or a
        // form that is not yet inflated is ignored.
        if (isBaseActivityDestroy()) return;
        if (!TextUtils.isEmpty(branchNumber)) {
            if (editBrazilBranchNumber != null) {
                editBrazilBranchNumber.setEditText(branchNumber);
            }
        }
    }

    @Override
    public void onRequestIFSCCode(Map<String, String> map) { //查找支行编号
        // Forwards the dialog's search parameters to the presenter; the resulting list comes back
        // as code 20 in respWithDrawBank.
        withDrawalBankPresenter.requestIFSCCode(map, true);
    }

    @Override
    public void respError(boolean isNetWork) {
        if (isBaseActivityDestroy()) return;
        closeBrazilLoading();
        // A network failure shows the full-page error layout with its retry button, and any other
        // failure shows a toast.
        if (isNetWork) {
            withDrawBankBinding.layoutErrorLayout.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.showText(getAppSource().getString(R.string.tv_connect_error), false);
        }
    }

    //网络请求.........................................................................................................
    @Override
    public void respPayConfig(Object object) {
        // Closing the loader here also inflates the stubs on first arrival, so the forms exist
        // however the responses are ordered.
        if (isBaseActivityDestroy()) return;
        closeBrazilLoading();
        if (object instanceof PayConfigModel) {
            restrictionsBean = (PayConfigModel) object;
            withDrawBankBinding.withdrawalValueEdit.setHint(String.format(getResources().getString(R.string.tv_withdrawal_hint), currency,
                    NumberUtils.formatAmount(restrictionsBean.getMinAmount())));

            // An empty maximum counts as 0, which turns the maximum text red and disables
            // submission.
            double max = 0;
            if (!TextUtils.isEmpty(restrictionsBean.getMaxAmount())) {
                max = Double.parseDouble(restrictionsBean.getMaxAmount());
            }
            int color = getAppSource().getColor(R.color.white);
            if (max == 0) {
                color = getAppSource().getColor(R.color.red);
                withDrawBankBinding.sendRequestText.setEnabled(false);
                withDrawBankBinding.sendRequestText.setBackgroundResource(R.drawable.btn_shape_gray);
            }
            withDrawBankBinding.maxAmountValueText.setTextColor(color);
            StringBuilder maxStr = new StringBuilder();
            maxStr.append(CountryFormatUtils.getInstance().getCurrencySymbol()).append(" ").append(NumberUtils.formatAmount(restrictionsBean.getMaxAmount()));
            withDrawBankBinding.maxAmountValueText.setText(maxStr);

            // 可用次数
            int withdrawNumber = restrictionsBean.getWithdrawNumber();
            // Fills the remaining-withdrawals text from the remaining and maximum counts of the
            // config.
            String levelText = String.format(getResources().getString(R.string.tv_left_time), withdrawNumber, restrictionsBean.getMaxWithdrawNumber());
            withDrawBankBinding.numberTransValueText.setText(levelText);
            // This runs after the maximum check, so a positive remaining count sets the button
            // enabled again even when the maximum was 0.
            if (withdrawNumber <= 0) {
                withDrawBankBinding.numberTransValueText.setTextColor(getResources().getColor(R.color.default_red));
                withDrawBankBinding.sendRequestText.setEnabled(false);
                withDrawBankBinding.sendRequestText.setAlpha(0.5f);
            } else {
                withDrawBankBinding.numberTransValueText.setTextColor(getResources().getColor(R.color.white));
                withDrawBankBinding.sendRequestText.setEnabled(true);
                withDrawBankBinding.sendRequestText.setAlpha(1);
            }
        }
    }

    @Override
    public void respBalance(Object object) {
        // Stores the balance for sendRequestClick and enables the button only for a positive
        // balance.
        if (isBaseActivityDestroy()) return;
        closeBrazilLoading();
        if (object instanceof BalanceModel) {
            BalanceModel balanceModel = (BalanceModel) object;
            StringBuilder balanceStr = new StringBuilder();
            balanceStr.append(CountryFormatUtils.getInstance().getCurrencySymbol()).append(" ").append(NumberUtils.formatBalance(balanceModel.getBalance()));
            currentBalance = balanceModel.getBalance();

            // Rounds to 2 places with HALF_DOWN and compares with zero: "0.005" rounds to 0.00 and
            // disables the button, while "0.006" rounds to 0.01 and enables it.
            double dBalance = new BigDecimal(currentBalance).setScale(2, BigDecimal.ROUND_HALF_DOWN).compareTo(BigDecimal.ZERO);
            int color;
            boolean blcNo = false;
            if (dBalance <= 0) {
                color = getAppSource().getColor(R.color.red);
                blcNo = true;
            } else {
                color = getAppSource().getColor(R.color.color_AFC9F1);
            }
            if (blcNo) {
                withDrawBankBinding.sendRequestText.setEnabled(false);
                withDrawBankBinding.sendRequestText.setBackgroundResource(R.drawable.btn_shape_gray);
            } else {
                withDrawBankBinding.sendRequestText.setEnabled(true);
                withDrawBankBinding.sendRequestText.setBackgroundResource(R.drawable.button_click_blue);
            }
            // The count check only runs if the config has already arrived; if the balance comes
            // first, respPayConfig applies the count itself.
            if (restrictionsBean != null && restrictionsBean.getWithdrawNumber() <= 0) {
                withDrawBankBinding.sendRequestText.setEnabled(false);
                withDrawBankBinding.sendRequestText.setBackgroundResource(R.drawable.btn_shape_gray);
            }
            withDrawBankBinding.accountValueText.setTextColor(color);
            withDrawBankBinding.accountValueText.setText(balanceStr);
        }
    }

    // //网络请求，获取返回的提币试算.......................................................................................................................
    @Override
    public void respTrial(Object object) {
        // Shows the trial result: fee and amount go into both beans so the dialog and the check
        // request see them whatever the method.
        if (isBaseActivityDestroy()) return;
        closeBrazilLoading();
        if (object instanceof TransationModel) {        //当有转账试算的时候
            TransationModel transationModel = (TransationModel) object;
            if (bankInfoBean == null) {
                bankInfoBean = new WithDrawBankInfoBean();
            }
            if (pixInfoBean == null) {
                pixInfoBean = new WithDrawPixBean();
            }
            pixInfoBean.setServiceFee(transationModel.getServiceFee());
            bankInfoBean.setServiceFee(transationModel.getServiceFee());
            // An empty applyAmount keeps the amount already in the beans.
            if (!TextUtils.isEmpty(transationModel.getApplyAmount())) {
                pixInfoBean.setWithDrawableValue(transationModel.getApplyAmount());
                bankInfoBean.setWithDrawableValue(transationModel.getApplyAmount());
            }
            inputDrawalBankInfoBean.setBankAccount(bankInfoBean);
            inputDrawalBankInfoBean.setPixAccount(pixInfoBean);
            // The dialog is given the method, the key type and the key text; for bank, the key
            // fields are cleared.
            withDrawBrazilBankDialog.setPaymentType(currentSelectType);
            if ("pix".equals(currentSelectType)) {
                inputDrawalBankInfoBean.setActivate(pixInfoBean.isActivate());
                String valueType = getSViewTag(relativeBrazilSelectType);
                withDrawBrazilBankDialog.setValueType(valueType);

                String valueContent = "";
                // The dialog gets the CPF key formatted from the mirrored text view, whereas the
                // check request sends the same value stripped of separators.
                if ("CPF".equals(valueType)) {
                    valueContent = tvBrazilValue.getText().toString();
                } else {
                    valueContent = editTypeValuePix.getEditTextStr();
                }
                withDrawBrazilBankDialog.setValueContent(valueContent);
            } else {
                inputDrawalBankInfoBean.setActivate(bankInfoBean.isActivate());
                withDrawBrazilBankDialog.setValueType("");
                withDrawBrazilBankDialog.setValueContent("");
            }
            withDrawBrazilBankDialog.setWithdrawalInfo(inputDrawalBankInfoBean);

            try {
                // A warnFlag of "1" shows the warning dialog first, and the confirmation dialog
                // opens only after "continue" is tapped there.
                String warnFlag = transationModel.getWarnFlag();  //风险提醒标识
                if ("1".equals(warnFlag)) {
                    initWithdrawForceTradeDialog(transationModel.getServiceFee(), transationModel.getApplyAmount());
                } else {
                    withDrawBrazilBankDialog.showDialog();
                }
            } catch (Exception e) {
                withDrawBrazilBankDialog.showDialog();
            }
        }
    }

    @Override
    public void respTrialFail(String errorStr) {
        if (isBaseActivityDestroy()) return;
        closeBrazilLoading();
        if (TextUtils.isEmpty(errorStr)) {
            ToastUtils.getInstance().showToast(getResources().getString(R.string.tv_withdraw_fail));
        } else {
            ToastUtils.getInstance().showToast(errorStr);
        }
    }


    /**
     * Sends an event with the amount and fee, then shows the warning dialog; its continue callback
     * opens the confirmation dialog filled in respTrial.
     */
    private void initWithdrawForceTradeDialog(String fee, String amount) {   // 提币验证弹框......................................................
        BaseBuried.getInstance().uploadBuried("show_warning_dialog", C_TAG, BaseBuried.buiriedLoadStart, "amount:" + amount + ",fee:" + fee);
        WithDrawBrazilWarnDialog dialog = new WithDrawBrazilWarnDialog(this);
        dialog.setOnWarnDialogCallBack(new WithDrawBrazilWarnDialog.OnWarnDialogCallBack() {
            @Override
            public void onContinueClick() {     //点击继续按钮。。。。。。。。
                BaseBuried.getInstance().uploadBuried("continue",
                        "warning_dialog", BaseBuried.buiriedClick);
                withDrawBrazilBankDialog.showDialog();
            }
        });
        dialog.showDialog();
        BaseBuried.getInstance().uploadBuried("withdrawal_limit_dialog", "withdrawal_bank", BaseBuried.buiriedLoadComplete);
    }

    @Override
    public void respWithDrawBank(BaseTypeBean baseTypeBean) {
        if (isBaseActivityDestroy()) return;
        String withDrawInfoSS = "";
        // An orderPageType of "1" selects the progress screen; any other value, or no model,
        // selects the transaction details screen.
        if (inputDrawalBankInfoBean != null) {
            withDrawInfoSS = inputDrawalBankInfoBean.getOrderPageType();
        }
        int requestCodeType = baseTypeBean.getCodeType();
        // Code 17 is the submit result, whose object is read as a TransationModel holding the
        // order number and amount.
        if (17 == requestCodeType) {   //提币申请.......................................................................................................
            final TransationModel transationModel = (TransationModel) baseTypeBean.getObject();  //提币的结果

            //提币成功后的弹框消失
            DialogNormalBase dialogNormal = withDrawBrazilBankDialog;
            if (dialogNormal != null) {
                dialogNormal.cancel();
            }

            // The details path finishes this activity, while the progress path leaves it in the
            // back stack.
            if (!"1".equals(withDrawInfoSS)) {
                Intent intent = new Intent(this, TransactionsNewDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("OrderNo", transationModel.getOrderNo());
                bundle.putInt("OrderType", 2);
                bundle.putString("refund_type", transationModel.getOrderType());
                intent.putExtras(bundle);
                ActivityUtil.startActivity(this, intent);
                finish();
                // The success toast is posted 500 ms after the next activity is started, so it
                // appears after the switch.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showIconToast(getAppSource().getString(R.string.tv_withdraw_success), R.mipmap.icon_alert_success, -1);
                    }
                }, 500);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("order_no", transationModel.getOrderNo());
                bundle.putString("applyAmount", transationModel.getApplyAmount());
                Intent intent = new Intent(this, WithDrawProcessActivity.class);
                intent.putExtras(bundle);
                ActivityUtil.startActivity(this, intent);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showIconToast(getAppSource().getString(R.string.tv_withdraw_success), R.mipmap.icon_alert_success, -1);
                    }
                }, 500);
            }
        } else if (4001 == requestCodeType) {
            // Each 4001 reply adds one; with maxCount 10 the 11th reply passes the check below and
            // ends the session.
            ADIDLimitCount = ADIDLimitCount + 1;
            String errorStr = baseTypeBean.getMessage();
            // The error text shows inside the confirmation dialog's window while it is open, and
            // the dialog's animation is cancelled.
            if (withDrawBrazilBankDialog != null && withDrawBrazilBankDialog.isShowing()) {
                withDrawBrazilBankDialog.cancelAnimal();
                ToastUtils.showInView((ViewGroup) withDrawBrazilBankDialog.getWindow().getDecorView(), errorStr);
            }
            BaseBuried.getInstance().uploadBuried("black_list", "withdrawal_bank", BaseBuried.buiriedResponse, "limit:" + ADIDLimitCount);
            // Past the limit, the screen runs the ad-id blacklist check, closes, and tells the
            // presenter the token has failed.
            if (ADIDLimitCount > maxCount) {
                BaseBuried.getInstance().uploadBuried("black_list", "withdrawal_bank", BaseBuried.buiriedResponse, "request max is " + maxCount + ", logout call");
                checkBlack();
                finish();
                if (withDrawalBankPresenter != null) {
                    withDrawalBankPresenter.tokenFail();
                }
            }
        } else if (20 == requestCodeType) {
            // Code 20 carries the branch-lookup list, which is used only while the branch dialog
            // is showing.
            if (brazilBranchNumberDialog.isShowing()) {
                List<IFSCCodeBean> brazilBranchBankList = baseTypeBean.getDataList();
                brazilBranchNumberDialog.updateDataList(brazilBranchBankList);
            }
        }
    }

    //TOKEN失效回调
    @Override
    public void tokenInvalid() {

    }


    @Override
    public void respWithDrawBrazilBank(BaseTypeBean baseTypeBean) {
        // Closing the loader first also creates brazilNameListAdapter on first arrival, so the
        // notify below has an adapter to call.
        closeBrazilLoading();
        int i = baseTypeBean.getCodeType();
        if (19 == i) {
            final List<IFSCCodeBean> bankList = baseTypeBean.getDataList();
            // Clearing first replaces the list on each reload instead of adding duplicate banks.
            bankBrazilList.clear();
            bankBrazilList.addAll(bankList);
            brazilNameListAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void respWithDrawError(BaseFailureBean baseFailureBean) {
        if (isBaseActivityDestroy()) return;
        String codeType = baseFailureBean.getCodeType();
        // Submit errors with codes 17 and 18 get the same handling (the dialog closes and a
        // failure toast shows), and other codes are ignored here.
        if (codeType.equals("17")) {
            if (withDrawBrazilBankDialog != null && withDrawBrazilBankDialog.isShowing()) {
                withDrawBrazilBankDialog.cancel();
            }
            ToastUtils.getInstance().showToast(getResources().getString(R.string.tv_withdraw_fail));

        } else if (codeType.equals("18")) {
            if (withDrawBrazilBankDialog != null && withDrawBrazilBankDialog.isShowing()) {
                withDrawBrazilBankDialog.cancel();
            }
            ToastUtils.getInstance().showToast(getResources().getString(R.string.tv_withdraw_fail));
        }
    }

    private void checkBlack() {
        // The presenter is given a view whose callbacks are all empty, so the check runs with no
        // feedback on this screen.
        UserManagePresenter userManagePresenter = new UserManagePresenter(new UserManageContract.View() {
            @Override
            public void showLoading() {

            }

            @Override
            public void closeLoading() {

            }

            @Override
            public void respBlackResult() {

            }

            @Override
            public void tokenInvalid() {

            }
        });
        String adId = Utils.getAdId();
        // Without an ad id there is nothing to check, so no request is sent.
        if (TextUtils.isEmpty(adId)) return;
        userManagePresenter.checkBlack(adId);
    }

    /**
     * The codes "CPF", "PHONE" and "EVP" are the tag values compared all through this class; the
     * names come from resources, and the order sets the positions 0, 1 and 2 in the type list.
     */
    private void initTypeList() {   //初始化 CPF 、PHONE、eva
        IFSCCodeBean typeCpfBean = new IFSCCodeBean();
        typeCpfBean.setBankName(getAppSource().getString(R.string.tv_cpf));
        typeCpfBean.setBankCode("CPF");
        typeBrazilList.add(typeCpfBean);

        IFSCCodeBean typePhoneBean = new IFSCCodeBean();
        typePhoneBean.setBankName(getAppSource().getString(R.string.tv_cell_phone_number));
        typePhoneBean.setBankCode("PHONE");
        typeBrazilList.add(typePhoneBean);

        IFSCCodeBean typeEvaBean = new IFSCCodeBean();
        typeEvaBean.setBankName(getAppSource().getString(R.string.tv_copy_des_title));
        typeEvaBean.setBankCode("EVP");
        typeBrazilList.add(typeEvaBean);

    }

    private void initWithDrawTypeViewDelay() {
        // Once both stub roots and the two key views are set, later calls return at once, so the
        // form setup and initBean run only on the first call.
        if (inflateBankView != null && inflatePixView != null && recyclerBrazilBankNameList != null && relativeBrazilSelectType != null) {
            return;
        }
        // The width is copied only once the root has been laid out with a width above zero; until
        // then the copy is retried on later calls.
        if (!isSetWidth) {
            int linearWidth = withDrawBankBinding.constrainRootLayout.getWidth();
            if (linearWidth > 0) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) withDrawBankBinding.frameLayout.getLayoutParams();
                params.width = linearWidth;
                isSetWidth = true;
            }
        }
        // A ViewStub can be inflated only once, hence the null checks that keep the roots from the
        // first inflation.
        if (inflateBankView == null) {
            inflateBankView = withDrawBankBinding.bankViewStub.getViewStub().inflate();
        }

        if (inflatePixView == null) {
            inflatePixView = withDrawBankBinding.pixViewStub.getViewStub().inflate();
        }

        // Bank-form views are looked up under the bank root, because the two stub layouts reuse
        // some ids such as tv_name_value and tv_cpf_value.
        recyclerBrazilBankNameList = (RecyclerView) inflateBankView.findViewById(R.id.recycler_brazil_bank_name_list);
        relativeBrazilSelectBank = (ConstraintLayout) inflateBankView.findViewById(R.id.relative_brazil_select_bank);
        relativeBrazilBranchNumber = (ConstraintLayout) inflateBankView.findViewById(R.id.relative_brazil_branch_number);
        tvBrazilBranchNumber = (TextView) inflateBankView.findViewById(R.id.tv_brazil_branch_number);
        linearSaving = (LinearLayout) inflateBankView.findViewById(R.id.linear_saving);
        linearChecking = (LinearLayout) inflateBankView.findViewById(R.id.linear_checking);
        editFullName = (GuEditFlowHintView) inflateBankView.findViewById(R.id.edit_full_name);
        editCpf = (GuEditFlowHintView) inflateBankView.findViewById(R.id.edit_cpf);
        editBrazilBranchNumber = (GuEditFlowHintView) inflateBankView.findViewById(R.id.edit_brazil_branch_number);
        editBankBrazilDigit = (GuEditFlowHintView) inflateBankView.findViewById(R.id.edit_bank_brazil_digit);
        editBankBrazilNumber = (GuEditFlowHintView) inflateBankView.findViewById(R.id.edit_bank_brazil_number);
        linearBrazilBankInfo = (LinearLayout) inflateBankView.findViewById(R.id.linear_brazil_bank_info);
        relativeBrazilInput = (ConstraintLayout) inflateBankView.findViewById(R.id.relative_brazil_input);
        layoutNameTop        = inflateBankView.findViewById(R.id.layout_name_top);
        tvNameTop   = inflateBankView.findViewById(R.id.tv_name_top);
        layoutCpfTop = inflateBankView.findViewById(R.id.layout_cpf_top);

        tvNameValueBank = (TextView) inflateBankView.findViewById(R.id.tv_name_value);
        tvCpfTop  = inflateBankView.findViewById(R.id.tv_cpf_top);
        tvBrazilBankName = (TextView) inflateBankView.findViewById(R.id.tv_brazil_bank_name);
        tvBrazilSelectBankName = (TextView) inflateBankView.findViewById(R.id.tv_brazil_select_bank_name);
        tvBankNameHint = (TextView) inflateBankView.findViewById(R.id.tv_bank_name_hint);
        tvBrazilBankNumber = (TextView) inflateBankView.findViewById(R.id.tv_brazil_bank_number);
        tvBrazilBankType    = (TextView) inflateBankView.findViewById(R.id.tv_brazil_bank_type);
        ivSavingSelect = (ImageView) inflateBankView.findViewById(R.id.iv_saving_select);
        tvSavingStr = (TextView) inflateBankView.findViewById(R.id.tv_saving_str);
        ivCheckingSelect = (ImageView) inflateBankView.findViewById(R.id.iv_checking_select);
        tvCheckStr = (TextView) inflateBankView.findViewById(R.id.tv_check_str);
        ivBrazilArrowBank = (ImageView) inflateBankView.findViewById(R.id.iv_brazil_arrow_bank);
        tvCpfBank  = inflateBankView.findViewById(R.id.tv_cpf_value);

        // Pix-form views are looked up under the Pix root; the arrow id iv_brazil_arrow_bank is
        // shared with the bank form.
        relativeBrazilSelectType = (RelativeLayout) inflatePixView.findViewById(R.id.relative_brazil_select_type);
        recyclerBrazilTypList = (RecyclerView) inflatePixView.findViewById(R.id.recycler_brazil_typ_list);
        editFullNamePix = (GuEditFlowHintView) inflatePixView.findViewById(R.id.edit_full_name);
        editCpfPix = (GuEditFlowHintView) inflatePixView.findViewById(R.id.edit_cpf);
        editTypeValuePix = (GuEditFlowHintView) inflatePixView.findViewById(R.id.edit_type_value);
        tvBrazilValue = (TextView) inflatePixView.findViewById(R.id.tv_brazil_value);
        tvBrazilKeyValue = (TextView) inflatePixView.findViewById(R.id.tv_brazil_key_value);
        tvNameValuePix = (TextView) inflatePixView.findViewById(R.id.tv_name_value);
        layoutName = (LinearLayout) inflatePixView.findViewById(R.id.layout_name);
        tvPixNumber = (TextView) inflatePixView.findViewById(R.id.tv_pix_number);
        layoutNumber = (LinearLayout) inflatePixView.findViewById(R.id.layout_number);
        layoutCpf = (LinearLayout) inflatePixView.findViewById(R.id.layout_cpf);
        tvCpfValuePix = (TextView) inflatePixView.findViewById(R.id.tv_cpf_value);
        layoutTypeValue = (LinearLayout) inflatePixView.findViewById(R.id.layout_type_value);
        layoutKeyValue = (LinearLayout) inflatePixView.findViewById(R.id.layout_key_value);
        layoutAlert = (LinearLayout) inflatePixView.findViewById(R.id.layout_alert);
        tvBrazilSelectType = (TextView) inflatePixView.findViewById(R.id.tv_brazil_select_type);
        ivBrazilArrowBankPix = (ImageView) inflatePixView.findViewById(R.id.iv_brazil_arrow_bank);
        tvTypeHint = (TextView) inflatePixView.findViewById(R.id.tv_type_hint);

        // Adapters and listeners have to exist before initBean, since showBankViewWithData
        // attaches the item-click handlers to both adapters.
        initBankView();
        initPixView();
        initBean();
    }

    private void initBankView() {
        // The adapter holds the same list object that respWithDrawBrazilBank clears and refills,
        // so a data-set-changed notice is enough to refresh it.
        brazilNameListAdapter    = new BankNameListAdapter(bankBrazilList);
        recyclerBrazilBankNameList.setAdapter(brazilNameListAdapter);
        recyclerBrazilBankNameList.setLayoutManager(new LinearLayoutManager(this));

        relativeBrazilSelectBank.setOnClickListener(this);
        tvBrazilBranchNumber.setOnClickListener(this);
        tvBrazilBranchNumber.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线样式
        linearSaving.setOnClickListener(this);
        linearChecking.setOnClickListener(this);
        initViewTouchEffect(relativeBrazilSelectBank, tvBrazilBranchNumber, linearSaving, linearChecking);
        editFullName.setDefaultValue(getResources().getString(R.string.tv_full_name),
                getResources().getString(R.string.tv_full_name), 1, 100, true);
        // Typing into the name field hides the shared form error text.
        editFullName.setClearErrorListener(new GuEditFlowHintView.ClearEditErrorInfo() {
            @Override
            public void clearErrorInfo() {
                if (withDrawBankBinding.userInfoErrorText.getVisibility() == View.VISIBLE) {
                    withDrawBankBinding.userInfoErrorText.setVisibility(View.GONE);
                }
            }
        });
        editCpf.setDefaultValue(getResources().getString(R.string.tv_crf_hint),
                getResources().getString(R.string.tv_cpf), 2, 14, true);
        editCpf.setClearErrorListener(new GuEditFlowHintView.ClearEditErrorInfo() {
            @Override
            public void clearErrorInfo() {
                if (withDrawBankBinding.userInfoErrorText.getVisibility() == View.VISIBLE) {
                    withDrawBankBinding.userInfoErrorText.setVisibility(View.GONE);
                }
            }
        });


        // Formats the bank CPF while typing: insertions are reformatted with Utils.formatCpf, and
        // a deletion next to a separator removes one more character.
        editCpf.setOnEditTextChange(new GuEditFlowHintView.OnEditTextChange() {
            @Override
            public void afterTextChange(String str) {
                try {
                    if (!TextUtils.isEmpty(str)) {
                        if (isDeleteText) {
                            // For example, deleting the "7" from "123.456.7" leaves "123.456.",
                            // which ends in a separator, so the text becomes "123.456"; deleting
                            // the "." from "123." leaves "123" with isEndOfPoint set, so it
                            // becomes "12".
                            if (str.endsWith(".") || str.endsWith("-") || isEndOfPoint) {
                                str = str.substring(0, str.length() - 1);
                                editCpf.setOnEditTextChange(null);
                                editCpf.setEditText(str);
                                editCpf.setEditSelectionEnd();
                                editCpf.setOnEditTextChange(this);
                            }
                        } else {
                            // If the formatted text already matches the field, the method returns,
                            // which stops the watcher from looping on its own edits.
                            StringBuilder inputSS = Utils.formatCpf(str);
                            String startStr = editCpf.getEditTextStr();
                            if (!TextUtils.isEmpty(startStr) && startStr.equals(inputSS.toString())) {
                                return;
                            }
                            // The listener is detached while the text is set by code, so that
                            // setting it does not re-enter this callback, and is reattached
                            // afterwards.
                            editCpf.setOnEditTextChange(null);
                            editCpf.setEditText(inputSS.toString());
                            editCpf.setEditSelectionEnd();
                            editCpf.setOnEditTextChange(this);
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Records whether the text before the edit ended in "." or "-", which
                // afterTextChange uses to handle a deleted separator.
                isEndOfPoint = false;
                String addSS = s.toString();
                if(!TextUtils.isEmpty(addSS)  && (addSS.endsWith(".") || addSS.endsWith("-"))){
                    isEndOfPoint = true;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A count of 0 new characters means the edit removed text.
                if (count == 0) {       // 删除
                    isDeleteText = true;
                } else {
                    isDeleteText = false;
                }
            }
        });
        editBrazilBranchNumber.setDefaultValue(getResources().getString(R.string.tv_branch_name),
                getResources().getString(R.string.tv_branch_name), 2, 4, false);
        editBrazilBranchNumber.setClearErrorListener(new GuEditFlowHintView.ClearEditErrorInfo() {
            @Override
            public void clearErrorInfo() {
                // Clearing the branch field hides the shared error and puts the branch frame back
                // to its selected look.
                if (withDrawBankBinding.userInfoErrorText.getVisibility() == View.VISIBLE) {
                    withDrawBankBinding.userInfoErrorText.setVisibility(View.GONE);
                    relativeBrazilBranchNumber.setBackgroundResource(R.drawable.shape_login_edit_selected);
                }
            }
        });
        editBrazilBranchNumber.setOnEditFocusChange(new GuEditFlowHintView.OnEditFocusChange() {
            @Override
            public void onFocusChange(boolean hasFocus) {
                // The branch input sits in relativeBrazilBranchNumber, so the frame's background
                // follows the input's focus.
                if (hasFocus) {
                    relativeBrazilBranchNumber.setBackgroundResource(R.drawable.shape_login_edit_selected);
                } else {
                    relativeBrazilBranchNumber.setBackgroundResource(R.drawable.shape_login_edit_default);
                }
            }
        });
        editBankBrazilDigit.setDefaultValue(getResources().getString(R.string.tv_digit_hint),
                getResources().getString(R.string.tv_digit_hint), 2, 2, true);
        editBankBrazilDigit.setClearErrorListener(new GuEditFlowHintView.ClearEditErrorInfo() {
            @Override
            public void clearErrorInfo() {
                if (withDrawBankBinding.userInfoErrorText.getVisibility() == View.VISIBLE) {
                    withDrawBankBinding.userInfoErrorText.setVisibility(View.GONE);
                    editBankBrazilDigit.setBackgroundResource(R.drawable.shape_login_edit_selected);
                    editBankBrazilNumber.setBackgroundResource(R.drawable.shape_login_edit_selected);
                }
            }
        });

        editBankBrazilDigit.setOnEditFocusChange(new GuEditFlowHintView.OnEditFocusChange() {
            @Override
            public void onFocusChange(boolean hasFocus) {
                // Number and digit share one visual frame: when either field has focus, both get
                // the selected background, and only when both lose it do they return to the
                // default.
                if (hasFocus || editBankBrazilNumber.isFocused()) {
                    withDrawBankBinding.userInfoErrorText.setVisibility(View.GONE);
                    editBankBrazilDigit.setBackgroundResource(R.drawable.shape_login_edit_selected);
                    editBankBrazilNumber.setBackgroundResource(R.drawable.shape_login_edit_selected);
                } else {
                    editBankBrazilDigit.setBackgroundResource(R.drawable.shape_login_edit_default);
                    editBankBrazilNumber.setBackgroundResource(R.drawable.shape_login_edit_default);
                }
            }
        });
        editBankBrazilNumber.setDefaultValue(getResources().getString(R.string.tv_bank_number_hint),
                getResources().getString(R.string.tv_bank_number_hint), 2, 50, true);
        editBankBrazilNumber.setClearErrorListener(new GuEditFlowHintView.ClearEditErrorInfo() {
            @Override
            public void clearErrorInfo() {
                if (withDrawBankBinding.userInfoErrorText.getVisibility() == View.VISIBLE) {
                    withDrawBankBinding.userInfoErrorText.setVisibility(View.GONE);
                    editBankBrazilDigit.setBackgroundResource(R.drawable.shape_login_edit_selected);
                    editBankBrazilNumber.setBackgroundResource(R.drawable.shape_login_edit_selected);
                }
            }
        });
        editBankBrazilNumber.setOnEditFocusChange(new GuEditFlowHintView.OnEditFocusChange() {
            @Override
            public void onFocusChange(boolean hasFocus) {
                if (hasFocus || editBankBrazilDigit.isFocused()) {
                    withDrawBankBinding.userInfoErrorText.setVisibility(View.GONE);
                    editBankBrazilDigit.setBackgroundResource(R.drawable.shape_login_edit_selected);
                    editBankBrazilNumber.setBackgroundResource(R.drawable.shape_login_edit_selected);
                } else {
                    editBankBrazilDigit.setBackgroundResource(R.drawable.shape_login_edit_default);
                    editBankBrazilNumber.setBackgroundResource(R.drawable.shape_login_edit_default);
                }
            }
        });

    }

    private void initPixView() {
        // The type list comes from typeBrazilList, which initTypeList filled in initView.
        brazilTypeListAdapter   = new BankNameListAdapter(typeBrazilList);
        recyclerBrazilTypList.setAdapter(brazilTypeListAdapter);
        recyclerBrazilTypList.setLayoutManager(new LinearLayoutManager(this));
        relativeBrazilSelectType.setOnClickListener(this);
        initViewTouchEffect(relativeBrazilSelectType);
        editFullNamePix.setDefaultValue(getResources().getString(R.string.tv_full_name),
                getResources().getString(R.string.tv_full_name), 1,100, true);
        editFullNamePix.setClearErrorListener(new GuEditFlowHintView.ClearEditErrorInfo() {
            @Override
            public void clearErrorInfo() {
                if (withDrawBankBinding.userInfoErrorText.getVisibility() == View.VISIBLE) {
                    withDrawBankBinding.userInfoErrorText.setVisibility(View.GONE);
                    editFullNamePix.setBackgroundResource(R.drawable.shape_login_edit_selected);
                }
            }
        });
        editCpfPix.setDefaultValue(getResources().getString(R.string.tv_crf_hint),
                getResources().getString(R.string.tv_cpf), 2, 14, true);
        editCpfPix.setClearErrorListener(new GuEditFlowHintView.ClearEditErrorInfo() {
            @Override
            public void clearErrorInfo() {
                if (withDrawBankBinding.userInfoErrorText.getVisibility() == View.VISIBLE) {
                    withDrawBankBinding.userInfoErrorText.setVisibility(View.GONE);
                    editCpfPix.setBackgroundResource(R.drawable.shape_login_edit_selected);
                }
            }
        });
        // Same CPF formatting as the bank watcher, plus mirroring the text into tvBrazilValue and,
        // when the key type is CPF, into the key field.
        editCpfPix.setOnEditTextChange(new GuEditFlowHintView.OnEditTextChange() {
            @Override
            public void afterTextChange(String str) {
                try {
                    if (!TextUtils.isEmpty(str)) {
                        if (isDeleteText) {
                            if (str.endsWith(".") || str.endsWith("-") || isEndOfPoint) {
                                str = str.substring(0, str.length() - 1);
                                editCpfPix.setOnEditTextChange(null);
                                editCpfPix.setEditText(str);
                                editCpfPix.setEditSelectionEnd();
                                editCpfPix.setOnEditTextChange(this);
                            }
                        } else {
                            StringBuilder inputSS = Utils.formatCpf(str);
                            String startStr = editCpfPix.getEditTextStr();
                            if (!TextUtils.isEmpty(startStr) && startStr.equals(inputSS.toString())) {
                                return;
                            }
                            editCpfPix.setOnEditTextChange(null);
                            editCpfPix.setEditText(inputSS.toString());
                            editCpfPix.setEditSelectionEnd();
                            editCpfPix.setOnEditTextChange(this);
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                isEndOfPoint = false;
                String addSS = s.toString();
                if(!TextUtils.isEmpty(addSS)  && (addSS.endsWith(".") || addSS.endsWith("-"))){
                    isEndOfPoint = true;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The mirror holds the formatted CPF that a CPF key is later read from, in
                // sendRequestClick, onCheckWithdrawalBankInfo and respTrial.
                tvBrazilValue.setText(s.toString());
                String pixTag = getSViewTag(relativeBrazilSelectType);
                // With a CPF key type, the key field follows the CPF field, so the key and the
                // document number stay equal.
                if ("CPF".equals(pixTag)) {
                    editTypeValuePix.setEditText(s.toString());
                }
                if (count == 0) {  // 删除
                    isDeleteText = true;
                } else {
                    isDeleteText = false;
                }
            }
        });
        editTypeValuePix.setDefaultValue(getResources().getString(R.string.tv_do_pix),
                getResources().getString(R.string.tv_do_pix), 1,64, true);
        editTypeValuePix.setClearErrorListener(new GuEditFlowHintView.ClearEditErrorInfo() {
            @Override
            public void clearErrorInfo() {
                if (withDrawBankBinding.userInfoErrorText.getVisibility() == View.VISIBLE) {
                    withDrawBankBinding.userInfoErrorText.setVisibility(View.GONE);
                    editTypeValuePix.setBackgroundResource(R.drawable.shape_login_edit_selected);
                }
            }
        });
        editTypeValuePix.setOnEditFocusChange(new GuEditFlowHintView.OnEditFocusChange() {
            @Override
            public void onFocusChange(boolean hasFocus) {
                // Focus on an EVP key swaps in the EVP hint, and losing focus puts back the
                // general Pix hint and the default background.
                String pixTag = getSViewTag(relativeBrazilSelectType);
                if (hasFocus) {
                    editTypeValuePix.setBackgroundResource(R.drawable.shape_login_edit_selected);
                    if ("EVP".equals(pixTag)) {
                        editTypeValuePix.setEditHint(getAppSource().getString(R.string.tv_evp_hint), false);
                    }
                } else {
                    editTypeValuePix.setEditHint(getAppSource().getString(R.string.tv_do_pix), false);
                    editTypeValuePix.setBackgroundResource(R.drawable.shape_login_edit_default);
                }
            }
        });
        editTypeValuePix.setOnEditTextChange(new GuEditFlowHintView.OnEditTextChange() {
            @Override
            public void afterTextChange(String str) {
                try {
                    // The key field is formatted as a CPF only when the selected key type is CPF;
                    // phone and EVP keys are left as typed apart from the space stripping.
                    String pixTag = getSViewTag(relativeBrazilSelectType);
                    if ("CPF".equals(pixTag) && !TextUtils.isEmpty(str)) {
                        if (isDeleteText) {
                            if (str.endsWith(".") || str.endsWith("-") || isEndOfPoint) {
                                str = str.substring(0, str.length() - 1);
                                editTypeValuePix.setOnEditTextChange(null);
                                editTypeValuePix.setEditText(str);
                                editTypeValuePix.setEditSelectionEnd();
                                editTypeValuePix.setOnEditTextChange(this);
                            }
                        } else {
                            StringBuilder inputSS = Utils.formatCpf(str);
                            String startStr = editTypeValuePix.getEditTextStr();
                            if (!TextUtils.isEmpty(startStr) && startStr.equals(inputSS.toString())) {
                                return;
                            }
                            editTypeValuePix.setOnEditTextChange(null);
                            editTypeValuePix.setEditText(inputSS.toString());
                            editTypeValuePix.setEditSelectionEnd();
                            editTypeValuePix.setOnEditTextChange(this);
                        }
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Delete tracking for this field happens only with a CPF key type, so typing a
                // phone or EVP key does not change the shared flags.
                String pixTag = getSViewTag(relativeBrazilSelectType);
                if ("CPF".equals(pixTag)) {
                    isEndOfPoint = false;
                    String addSS = s.toString();
                    if(!TextUtils.isEmpty(addSS)  && (addSS.endsWith(".") || addSS.endsWith("-"))){
                        isEndOfPoint = true;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String pixTag = getSViewTag(relativeBrazilSelectType);
                // An emptied EVP key field shows the EVP hint again.
                if (TextUtils.isEmpty(s.toString()) && "EVP".equals(pixTag)) {
                    editTypeValuePix.setEditHint(getAppSource().getString(R.string.tv_evp_hint), true);
                }
                String startSS = s.toString();
                // Removes spaces as they are typed: "ab cd" splits into "ab" and "cd" and is set
                // back as "abcd" with the cursor at the end.
                if (startSS.contains(" ")) {
                    String[] spaceValue = startSS.split(" ");
                    StringBuffer resultStr = new StringBuffer();
                    if (spaceValue != null) {
                        for (int i = 0; i < spaceValue.length; i++) {
                            resultStr.append(spaceValue[i]);
                        }
                        editTypeValuePix.setEditText(resultStr.toString());
                        editTypeValuePix.setEditSelectionEnd();
                    }
                }
                if ("CPF".equals(pixTag)) {
                    // As in the other CPF watchers, a count of 0 marks a deletion for
                    // afterTextChange.
                    if (count == 0) {  // 删除
                        isDeleteText = true;
                    } else {
                        isDeleteText = false;
                    }
                }
            }
        });
    }

    private void initBean() {
      try {
            // The order matters: noWithdrawalRecord sets the tags, showPixViewWithData may swap
            // pixInfoBean for the cached one, and showBankViewWithData then reads it and
            // overwrites the amount field if a bank bean exists.
            noWithdrawalRecord();
            showPixViewWithData();
            showBankViewWithData();
            // The left layout's tag decides which change-account link to show; in the no-selection
            // layout the left one is Pix.
            String tagString = getSViewTag(withDrawBankBinding.leftLayout);
            if ("bank".equals(tagString)) {
                if (bankInfoBean != null && bankInfoBean.isActivate()) {
                    withDrawBankBinding.changeAccountInfoText.setVisibility(View.VISIBLE);
                    withDrawBankBinding.changeAccountInfoText.setText(getResources().getString(R.string.tv_change_bank_card_account_info));
                } else {
                    withDrawBankBinding.changeAccountInfoText.setVisibility(View.GONE);
                }
            }else if("pix".equals(tagString)){
                if (pixInfoBean != null && pixInfoBean.isActivate()) {
                    withDrawBankBinding.changeAccountInfoText.setVisibility(View.VISIBLE);
                    withDrawBankBinding.changeAccountInfoText.setText(getResources().getString(R.string.tv_change_pix_account_info));
                } else {
                    withDrawBankBinding.changeAccountInfoText.setVisibility(View.GONE);
                }
            }

        }catch (Exception e){
            // A failure while filling the forms is sent as a tracking event instead of crashing
            // the screen.
            BaseBuried.getInstance().uploadBuried(C_TAG,C_TAG, BaseBuried.buiriedResponse,"error:"+e.getLocalizedMessage());
        }

    }

    private void showBankViewWithData() {
        boolean pixActivate = false;
        boolean bankActivate = false;
        // An account counts as active only when its bean exists and reports isActivate(); with
        // both beans null, both flags stay false.
        if (pixInfoBean != null && bankInfoBean != null) {
            pixActivate = pixInfoBean.isActivate();
            bankActivate = bankInfoBean.isActivate();
        } else if (pixInfoBean != null && bankInfoBean == null) {
            pixActivate = pixInfoBean.isActivate();
            bankActivate = false;
        } else if (pixInfoBean == null && bankInfoBean != null) {
            bankActivate = bankInfoBean.isActivate();
            pixActivate = false;
        }
        BaseBuried.getInstance().uploadBuried("payment_method_bank", C_TAG, BaseBuried.buiriedResponse, "pix is active:" + pixActivate + ", bank is active:" + bankActivate);

        // showBankViewWithData runs after showPixViewWithData, so the bank's stored amount
        // replaces any Pix amount put into the field there.
        if (bankInfoBean != null) {
            withDrawBankBinding.withdrawalValueEdit.setText(bankInfoBean.getWithDrawableValue());

        }

        // An active bank account shows the read-only summary block and hides the input form.
        if (bankActivate) {      //参数银行卡
            linearBrazilBankInfo.setVisibility(View.VISIBLE);
            relativeBrazilInput.setVisibility(View.GONE);
        } else {    //参数pix或没有参数
            // With neither account active, the bank form is filled from the cached model, if any,
            // so the last typed values come back.
            if (!bankActivate && !pixActivate) {
                if (bankInfoBean == null) {
                    bankInfoBean = new WithDrawBankInfoBean();
                }
                bankInfoBean.setActivate(false);
                UserEntity userEntity = UserManager.getInstance().getUserEntity();
                String cache = SPUtils.getString("withdrawal_brazil_info" + userEntity.getUserId() + userEntity.getCountry(), "");
                linearBrazilBankInfo.setVisibility(View.GONE);
                relativeBrazilInput.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(cache)) {
                    PayInfoModel payInfoModel = GsonUtil.fromJson(cache, PayInfoModel.class);
                    // A cached model without a bank account gives an empty bean, so the copies
                    // below set every field to null.
                    WithDrawBankInfoBean bankInfo= payInfoModel.getBankAccount();
                    if(bankInfo == null){
                        bankInfo = new WithDrawBankInfoBean();
                    }
                    bankInfoBean.setBankHolderName(bankInfo.getBankHolderName());
                    bankInfoBean.setCpf(bankInfo.getCpf());
                    bankInfoBean.setBankName(bankInfo.getBankName());
                    bankInfoBean.setBankNumber(bankInfo.getBankNumber());
                    bankInfoBean.setBranchNumber(bankInfo.getBranchNumber());
                    bankInfoBean.setBankAccountDigit(bankInfo.getBankAccountDigit());
                    bankInfoBean.setBankAccountType(bankInfo.getBankAccountType());
                    bankInfoBean.setBankCode(bankInfo.getBankCode());
                }
            } else if (!bankActivate && pixActivate) {
                // With only Pix active, the bank form loads the cache as well, then takes the name
                // and CPF from the Pix account and shows them read-only.
                if (bankInfoBean == null) {
                    bankInfoBean = new WithDrawBankInfoBean();
                }
                bankInfoBean.setActivate(false);
                UserEntity userEntity = UserManager.getInstance().getUserEntity();
                String cache = SPUtils.getString("withdrawal_brazil_info" + userEntity.getUserId() + userEntity.getCountry(), "");
                linearBrazilBankInfo.setVisibility(View.GONE);
                relativeBrazilInput.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(cache)) {
                    PayInfoModel payInfoModel = GsonUtil.fromJson(cache, PayInfoModel.class);
                    WithDrawBankInfoBean bankInfo= payInfoModel.getBankAccount();
                    if(bankInfo == null){
                        bankInfo = new WithDrawBankInfoBean();
                    }
                    bankInfoBean.setBankHolderName(bankInfo.getBankHolderName());
                    bankInfoBean.setCpf(bankInfo.getCpf());
                    bankInfoBean.setBankName(bankInfo.getBankName());
                    bankInfoBean.setBankNumber(bankInfo.getBankNumber());
                    bankInfoBean.setBranchNumber(bankInfo.getBranchNumber());
                    bankInfoBean.setBankAccountDigit(bankInfo.getBankAccountDigit());
                    bankInfoBean.setBankAccountType(bankInfo.getBankAccountType());
                    bankInfoBean.setBankCode(bankInfo.getBankCode());
                }
                if (pixInfoBean != null) {
                    String holderName = pixInfoBean.getBankHolderName();
                    if (!TextUtils.isEmpty(holderName)) {
                        // A known holder name replaces the name input with a fixed label, so the
                        // bank name cannot differ from the Pix name.
                        bankInfoBean.setBankHolderName(holderName);
                        editFullName.setVisibility(View.GONE);
                        layoutNameTop.setVisibility(View.VISIBLE);
                        tvNameTop.setText(holderName);
                    } else {
                        editFullName.setVisibility(View.VISIBLE);
                        layoutNameTop.setVisibility(View.GONE);
                    }

                    String cpf = pixInfoBean.getCpf();
                    if (!TextUtils.isEmpty(cpf)) {
                        bankInfoBean.setCpf(cpf);
                        editCpf.setVisibility(View.GONE);
                        layoutCpfTop.setVisibility(View.VISIBLE);
                        tvCpfTop.setText(Utils.formatCpf(cpf));
                    } else {
                        editCpf.setVisibility(View.VISIBLE);
                        layoutCpfTop.setVisibility(View.GONE);
                    }
                }
            }
        }
        // bankInfoBean is non-null here in every branch: the active case had a bean, and the other
        // cases created one.
        tvNameValueBank.setText(bankInfoBean.getBankHolderName());
        editFullName.setEditText(bankInfoBean.getBankHolderName());
        tvCpfBank.setText(Utils.formatCpf( bankInfoBean.getCpf()));
        editCpf.setEditText(Utils.formatCpf( bankInfoBean.getCpf()).toString());
        // Shows the bank name, the branch name and the branch number in parentheses; for example
        // "X", "Y" and "0001" give "XY(0001)".
        tvBrazilBankName.setText(String.format("%s%s(%s)", bankInfoBean.getBankName(), bankInfoBean.getBankBranchName(), bankInfoBean.getBranchNumber()));
        // The chosen-bank label and the code are restored only when a bank code is present, so a
        // name with no code counts as not chosen.
        if (!TextUtils.isEmpty(bankInfoBean.getBankCode())) {
            tvBrazilSelectBankName.setText(bankInfoBean.getBankName());
            steBrazilSelectBankCode = bankInfoBean.getBankCode();
        }

        if (TextUtils.isEmpty(bankInfoBean.getBankName())) {
            tvBankNameHint.setVisibility(View.GONE);
        } else {
            tvBankNameHint.setVisibility(View.VISIBLE);
        }

        editBrazilBranchNumber.setEditText(bankInfoBean.getBranchNumber());
        // Summary text is the account number, a dash and the digit, for example "12345" and "6"
        // give "12345-6".
        tvBrazilBankNumber.setText(bankInfoBean.getBankNumber() + "-" + bankInfoBean.getBankAccountDigit());
        editBankBrazilNumber.setEditText(bankInfoBean.getBankNumber());
        editBankBrazilDigit.setEditText(bankInfoBean.getBankAccountDigit());
        // Restores the account-type selection; any other value, including null, leaves both
        // options unselected, which sendRequestClick then reports.
        if("SAVING".equals(bankInfoBean.getBankAccountType()) || "SAVINGS".equals(bankInfoBean.getBankAccountType())){
            linearSaving.setSelected(true);
            linearChecking.setSelected(false);
            ivSavingSelect.setBackgroundResource(R.mipmap.icon_saving_selected);
            tvSavingStr.setTextColor(getResources().getColor(R.color.white));
            ivCheckingSelect.setBackgroundResource(R.drawable.shape_stock_cornor_6f7ea6_bg);
            tvCheckStr.setTextColor(getResources().getColor(R.color.color_6F7EA6));
            tvBrazilBankType.setText(getResources().getString(R.string.tv_saving_big));
        }else if("CHECKING".equals(bankInfoBean.getBankAccountType())){
            linearChecking.setSelected(true);
            linearSaving.setSelected(false);
            ivSavingSelect.setBackgroundResource(R.drawable.shape_stock_cornor_6f7ea6_bg);
            tvSavingStr.setTextColor(getResources().getColor(R.color.color_6F7EA6));
            ivCheckingSelect.setBackgroundResource(R.mipmap.icon_saving_selected);
            tvCheckStr.setTextColor(getResources().getColor(R.color.white));
            tvBrazilBankType.setText(getResources().getString(R.string.tv_checking_big));
        }


        brazilNameListAdapter.setOnBankNameItemClick(new BankNameListAdapter.OnBankNameItemClick() {
            @Override
            public void itemClick(IFSCCodeBean ifscCodeBean, int position) {
                // A pick stores the bank's name and code and closes the dropdown; the code is what
                // sendRequestClick later stores.
                if (bankBrazilList.size() == 0) return;
                IFSCCodeBean bankInfo = bankBrazilList.get(position);
                tvBrazilSelectBankName.setText(bankInfo.getBankName());
                tvBankNameHint.setVisibility(View.VISIBLE);
                steBrazilSelectBankCode = bankInfo.getBankCode();
                recyclerBrazilBankNameList.setVisibility(View.GONE);
                ivBrazilArrowBank.setRotation(0);
                BaseBuried.getInstance().uploadBuried("bank_name_select", C_TAG, BaseBuried.buiriedClick, "name:" + bankInfo.getBankName());
            }
        });

        brazilTypeListAdapter.setOnBankNameItemClick(new BankNameListAdapter.OnBankNameItemClick() {
            @Override
            public void itemClick(IFSCCodeBean ifscCodeBean, int position) {
                if (typeBrazilList.size() == 0) return;
                IFSCCodeBean bankInfo = typeBrazilList.get(position);
                // The bank's activation state decides whether a chosen CPF key type shows the key
                // field or the CPF alert layout in showTypeSelectView.
                boolean isBankActivate = false;
                if(bankInfoBean != null){
                    isBankActivate = bankInfoBean.isActivate();
                }
                showTypeSelectView(bankInfo, isBankActivate);
                if (bankInfo != null) {
                    BaseBuried.getInstance().uploadBuried("pix_key_type_select", C_TAG, BaseBuried.buiriedClick, "key type:" + bankInfo.getBankName());
                }
            }
        });

    }


    private void showPixViewWithData() {
        // Same activation flags as in showBankViewWithData; this method runs first, so it sees the
        // beans as they came from the intent.
        boolean pixActivate = false;
        boolean bankActivate = false;
        if (pixInfoBean != null && bankInfoBean != null) {  //当Pix和银行信息都有
            pixActivate = pixInfoBean.isActivate();
            bankActivate = bankInfoBean.isActivate();
        } else if (pixInfoBean != null && bankInfoBean == null) {//只有Pix
            pixActivate = pixInfoBean.isActivate();
            bankActivate = false;
        } else if (pixInfoBean == null && bankInfoBean != null) {  //只有银行
            bankActivate = bankInfoBean.isActivate();
            pixActivate = false;
        }

        BaseBuried.getInstance().uploadBuried("payment_method_pix", C_TAG, BaseBuried.buiriedResponse,
                "pix is active:" + pixActivate + ", bank is active:" + bankActivate);
        // Puts the Pix account's stored amount into the amount field; showBankViewWithData may
        // overwrite it afterwards.
        if (pixInfoBean != null) {
            withDrawBankBinding.withdrawalValueEdit.setText(pixInfoBean.getWithDrawableValue());
        }
        // An active Pix account shows its name, key type, CPF and key as fixed text instead of
        // inputs.
        if (pixActivate) {                //当前页面有pix信息
            String holderName = "";
            if (pixInfoBean != null) {
                holderName = pixInfoBean.getBankHolderName();
            }
            if (!TextUtils.isEmpty(holderName)) {
                editFullNamePix.setEditText(holderName);
                tvNameValuePix.setText(holderName);
                editFullNamePix.setVisibility(View.GONE);
                layoutName.setVisibility(View.VISIBLE);
            } else {
                editFullNamePix.setVisibility(View.VISIBLE);
                layoutName.setVisibility(View.GONE);
            }
            String pixType = "";
            if (pixInfoBean != null) {
                pixType = pixInfoBean.getPixType();
            }
            // The key type is written into the select frame's tag even while the frame is
            // INVISIBLE, so validation and the dialog still read it.
            if (!TextUtils.isEmpty(pixType)) {
                String pixTypeStr = "";
                if ("EVP".equals(pixType)) {
                    pixTypeStr = getAppSource().getString(R.string.tv_copy_des_title);
                } else if ("CPF".equals(pixType)) {
                    pixTypeStr = getAppSource().getString(R.string.tv_cpf);
                } else if ("PHONE".equals(pixType)) {
                    pixTypeStr = getAppSource().getString(R.string.tv_cell_phone_number);
                }
                tvPixNumber.setText(pixTypeStr);
                relativeBrazilSelectType.setTag(pixType);
                relativeBrazilSelectType.setVisibility(View.INVISIBLE);
                layoutNumber.setVisibility(View.VISIBLE);
            }
            String cpfValue = "";
            if (pixInfoBean != null) {
                cpfValue = pixInfoBean.getCpf();
            }

            // With a CPF key, the key value already shows the CPF, so the separate CPF row and its
            // input are both hidden.
            if ("CPF".equals(pixType)) {
                if (!TextUtils.isEmpty(cpfValue)) {
                    editCpfPix.setEditText(Utils.formatCpf(cpfValue).toString());
                    tvCpfValuePix.setText(Utils.formatCpf(cpfValue));
                }
                editCpfPix.setVisibility(View.GONE);
                layoutCpf.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(cpfValue)) {
                    editCpfPix.setEditText(Utils.formatCpf(cpfValue).toString());
                    tvCpfValuePix.setText(Utils.formatCpf(cpfValue));
                    editCpfPix.setVisibility(View.GONE);
                    layoutCpf.setVisibility(View.VISIBLE);
                } else {
                    editCpfPix.setVisibility(View.VISIBLE);
                    layoutCpf.setVisibility(View.GONE);
                }
            }
            String keyValue = "";
            if (pixInfoBean != null) {
                keyValue = pixInfoBean.getPixKey();
            }
            // A phone key is shown with the phone prefix string in front; CPF keys are formatted,
            // and other keys are shown as stored.
            if (!TextUtils.isEmpty(keyValue)) {
                if ("CPF".equals(pixType)) {
                    editTypeValuePix.setEditText(Utils.formatCpf(keyValue).toString());
                    tvBrazilValue.setText(Utils.formatCpf(keyValue));
                    tvBrazilKeyValue.setText(Utils.formatCpf(keyValue));
                } else if ("PHONE".equals(pixType)) {
                    editTypeValuePix.setEditText(keyValue);
                    tvBrazilValue.setText(getAppSource().getString(R.string.tv_brazil_phone_head) + keyValue);
                    tvBrazilKeyValue.setText(getAppSource().getString(R.string.tv_brazil_phone_head) + keyValue);
                } else {
                    editTypeValuePix.setEditText(keyValue);
                    tvBrazilValue.setText(keyValue);
                    tvBrazilKeyValue.setText(keyValue);
                }
                editTypeValuePix.setVisibility(View.INVISIBLE);
                layoutTypeValue.setVisibility(View.GONE);
                layoutKeyValue.setVisibility(View.VISIBLE);
            }
            layoutAlert.setVisibility(View.GONE);
        } else {        //显示银行卡信息

            if (!pixActivate && bankActivate) {  //读取pix信息
                // With only the bank active, the Pix form uses the cached Pix account for its key
                // and takes the name and CPF from the bank account.
                UserEntity userEntity = UserManager.getInstance().getUserEntity();
                String cache = SPUtils.getString("withdrawal_brazil_info" + userEntity.getUserId() + userEntity.getCountry(), "");
                if (!TextUtils.isEmpty(cache)) {
                    PayInfoModel payInfoModel = GsonUtil.fromJson(cache, PayInfoModel.class);
                    WithDrawPixBean pixCacheBean = payInfoModel.getPixAccount();
                    if(pixCacheBean == null){
                        pixCacheBean = new WithDrawPixBean();
                    }
                    // This replaces the intent's Pix bean with the cached one (or an empty bean if
                    // the cache has none); the later validation and trial use this bean.
                    pixInfoBean  = pixCacheBean;
                }

                String holderName = "";
                if (bankInfoBean != null) {
                    holderName = bankInfoBean.getBankHolderName();
                }

                if (!TextUtils.isEmpty(holderName)) {
                    editFullNamePix.setEditText(holderName);
                    tvNameValuePix.setText(holderName);
                    editFullNamePix.setVisibility(View.GONE);
                    layoutName.setVisibility(View.VISIBLE);
                } else {
                    editFullNamePix.setVisibility(View.VISIBLE);
                    layoutName.setVisibility(View.GONE);
                }

                String cpfValue = "";
                if (bankInfoBean != null) {
                    cpfValue = bankInfoBean.getCpf();
                }
                if (!TextUtils.isEmpty(cpfValue)) {
                    editCpfPix.setEditText(Utils.formatCpf(cpfValue).toString());
                    tvCpfValuePix.setText(Utils.formatCpf(cpfValue));
                    editCpfPix.setVisibility(View.GONE);
                    layoutCpf.setVisibility(View.VISIBLE);
                } else {
                    editCpfPix.setVisibility(View.VISIBLE);
                    layoutCpf.setVisibility(View.GONE);
                }

                String pixType = "";
                if (pixInfoBean != null) {
                    pixType = pixInfoBean.getPixType();
                }

                if (!TextUtils.isEmpty(pixType)) {
                    String cpfStr   = getAppSource().getString(R.string.tv_cpf);
                    String phoneStr = getAppSource().getString(R.string.tv_cell_phone_number);
                    String eveStr   = getAppSource().getString(R.string.tv_copy_des_title);

                    IFSCCodeBean ifscCodeBean = new IFSCCodeBean();
                    if ("CPF".equals(pixType)) {
                        ifscCodeBean.setBankName(cpfStr);
                    } else if ("PHONE".equals(pixType)) {
                        ifscCodeBean.setBankName(phoneStr);
                    } else if ("EVP".equals(pixType)) {
                        ifscCodeBean.setBankName(eveStr);
                    }
                    ifscCodeBean.setBankCode(pixType);
                    // Restores the cached key type; passing true makes a CPF type show the key
                    // input rather than the alert layout.
                    showTypeSelectView(ifscCodeBean, true);
                    relativeBrazilSelectType.setVisibility(View.VISIBLE);
                    layoutNumber.setVisibility(View.GONE);
                } else {
                    relativeBrazilSelectType.setVisibility(View.VISIBLE);
                    layoutNumber.setVisibility(View.GONE);
                }
                String keyValue = "";
                if (pixInfoBean != null) {
                    keyValue = pixInfoBean.getPixKey();
                }
                // A cached CPF key keeps the key input visible without writing the key into it,
                // while phone and EVP keys are written back.
                if (!TextUtils.isEmpty(keyValue)) {
                    if ("CPF".equals(pixType)) {
                        editTypeValuePix.setVisibility(View.VISIBLE);
                        layoutTypeValue.setVisibility(View.GONE);
                    } else if ("PHONE".equals(pixType)) {
                        editTypeValuePix.setEditText(keyValue);
                        editTypeValuePix.setVisibility(View.VISIBLE);
                        layoutTypeValue.setVisibility(View.GONE);
                        layoutKeyValue.setVisibility(View.GONE);
                    } else {
                        editTypeValuePix.setEditText(keyValue);
                        editTypeValuePix.setVisibility(View.VISIBLE);
                        layoutTypeValue.setVisibility(View.GONE);
                        layoutKeyValue.setVisibility(View.GONE);
                    }
                    layoutAlert.setVisibility(View.GONE);
                } else {
                    editTypeValuePix.setVisibility(View.GONE);
                    layoutTypeValue.setVisibility(View.GONE);
                    layoutKeyValue.setVisibility(View.GONE);
                }
            } else if (!pixActivate && !bankActivate) { //当两个都没有读取本地缓存
                // With neither account active, the Pix form is filled from the cache, and the name
                // and CPF stay as editable inputs.
                UserEntity userEntity = UserManager.getInstance().getUserEntity();
                String cache = SPUtils.getString("withdrawal_brazil_info" + userEntity.getUserId() + userEntity.getCountry(), "");
                if (!TextUtils.isEmpty(cache)) {
                    PayInfoModel payInfoModel = GsonUtil.fromJson(cache, PayInfoModel.class);
                    WithDrawPixBean pixCacheBean = payInfoModel.getPixAccount();
                    if(pixCacheBean == null){
                        pixCacheBean = new WithDrawPixBean();
                    }
                    pixInfoBean  = pixCacheBean;
                }
                String holderName = "";
                if (pixInfoBean != null) {
                    holderName = pixInfoBean.getBankHolderName();
                }

                if (!TextUtils.isEmpty(holderName)) {
                    editFullNamePix.setEditText(holderName);
                    editFullNamePix.setVisibility(View.VISIBLE);
                    layoutName.setVisibility(View.GONE);
                } else {
                    editFullNamePix.setVisibility(View.VISIBLE);
                    layoutName.setVisibility(View.GONE);
                }

                String cpfValue = "";
                if (pixInfoBean != null) {
                    cpfValue = pixInfoBean.getCpf();
                }
                if (!TextUtils.isEmpty(cpfValue)) {
                    editCpfPix.setEditText(Utils.formatCpf(cpfValue).toString());
                    editCpfPix.setVisibility(View.VISIBLE);
                    layoutCpf.setVisibility(View.GONE);
                } else {
                    editCpfPix.setVisibility(View.VISIBLE);
                    layoutCpf.setVisibility(View.GONE);
                }

                String pixType = "";
                if (pixInfoBean != null) {
                    pixType = pixInfoBean.getPixType();
                }

                if (!TextUtils.isEmpty(pixType)) {
                    String cpfStr   = getAppSource().getString(R.string.tv_cpf);
                    String phoneStr = getAppSource().getString(R.string.tv_cell_phone_number);
                    String eveStr   = getAppSource().getString(R.string.tv_copy_des_title);

                    IFSCCodeBean ifscCodeBean = new IFSCCodeBean();
                    if ("CPF".equals(pixType)) {
                        ifscCodeBean.setBankName(cpfStr);
                    } else if ("PHONE".equals(pixType)) {
                        ifscCodeBean.setBankName(phoneStr);
                    } else if ("EVP".equals(pixType)) {
                        ifscCodeBean.setBankName(eveStr);
                    }
                    ifscCodeBean.setBankCode(pixType);
                    // Passing false makes a restored CPF key type show the CPF value block and the
                    // alert, since no bank account supplies the CPF.
                    showTypeSelectView(ifscCodeBean, false);
                    relativeBrazilSelectType.setVisibility(View.VISIBLE);
                    layoutNumber.setVisibility(View.GONE);
                }
                String keyValue = "";
                if (pixInfoBean != null) {
                    keyValue = pixInfoBean.getPixKey();
                }
                // The alert is hidden first and shown again only for a cached CPF key.
                layoutAlert.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(keyValue)) {
                    if ("CPF".equals(pixType)) {
                        editTypeValuePix.setVisibility(View.GONE);
                        layoutTypeValue.setVisibility(View.VISIBLE);
                        layoutAlert.setVisibility(View.VISIBLE);
                    } else if ("PHONE".equals(pixType)) {
                        editTypeValuePix.setEditText(keyValue);
                        editTypeValuePix.setVisibility(View.VISIBLE);
                        layoutTypeValue.setVisibility(View.GONE);
                        layoutKeyValue.setVisibility(View.GONE);
                    } else {
                        editTypeValuePix.setEditText(keyValue);
                        editTypeValuePix.setVisibility(View.VISIBLE);
                        layoutTypeValue.setVisibility(View.GONE);
                        layoutKeyValue.setVisibility(View.GONE);
                    }
                } else {
                    editTypeValuePix.setVisibility(View.GONE);
                    layoutTypeValue.setVisibility(View.GONE);
                    layoutKeyValue.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Applies a key type to the Pix form: it closes the type list, then sets the label, the input
     * limits, the tag and which key views are visible.
     */
    private void showTypeSelectView(IFSCCodeBean item, boolean isActivate) {
        recyclerBrazilTypList.setVisibility(View.GONE);
        ivBrazilArrowBankPix.setRotation(0);
        String curTag = item.getBankCode();
        String str = getSViewTag(relativeBrazilSelectType);
        // Choosing the type already selected only closes the list; item.getBankCode() must be
        // non-null for this comparison.
        if (curTag.equals(str)) {
            return;
        }
        relativeBrazilSelectType.setBackgroundResource(R.drawable.shape_login_edit_default);
        tvBrazilSelectType.setText(item.getBankName());
        tvTypeHint.setVisibility(View.VISIBLE);
        editTypeValuePix.setVisibility(View.VISIBLE);
        layoutAlert.setVisibility(View.GONE);
        editTypeValuePix.setHeadText("");
        // A length of 14 fits a formatted CPF such as "123.456.789-01": 11 digits plus 3
        // separators.
        if ("CPF".equals(curTag)) {
            editTypeValuePix.getEditContent().setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
            editTypeValuePix.getEditContent().setInputType(InputType.TYPE_CLASS_NUMBER);
            relativeBrazilSelectType.setTag("CPF");
            String tvValue = editCpfPix.getEditTextStr();
            // With an activated source the key is edited in the input, otherwise the read-only
            // value and the alert are shown.
            if (isActivate) {
                layoutTypeValue.setVisibility(View.GONE);
                layoutAlert.setVisibility(View.GONE);
                editTypeValuePix.setVisibility(View.VISIBLE);
            } else {
                layoutTypeValue.setVisibility(View.VISIBLE);
                layoutAlert.setVisibility(View.VISIBLE);
                editTypeValuePix.setVisibility(View.GONE);
            }
            // The CPF already entered in the Pix CPF field becomes the key text, so the user does
            // not type it twice.
            if (!TextUtils.isEmpty(tvValue)) {
                tvBrazilValue.setText(tvValue);
                editTypeValuePix.setEditText(tvValue);
            }
        } else if ("PHONE".equals(curTag)) {
            // The early return has already ruled out an existing PHONE tag, so this always clears
            // the key text before setting the phone limits.
            String str_phone_tag = getSViewTag(relativeBrazilSelectType);
            if (!"PHONE".equals(str_phone_tag)) {
                editTypeValuePix.setEditText("");
            }
            // Phone keys allow 15 characters, matching the check in sendRequestClick, and get the
            // phone prefix as head text.
            editTypeValuePix.getEditContent().setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
            editTypeValuePix.getEditContent().setInputType(InputType.TYPE_CLASS_NUMBER);
            relativeBrazilSelectType.setTag("PHONE");
            layoutTypeValue.setVisibility(View.GONE);
            editTypeValuePix.setVisibility(View.VISIBLE);
            editTypeValuePix.setHeadText(getAppSource().getString(R.string.tv_brazil_phone_head));
            editTypeValuePix.setEditHint("", false);

        } else if ("EVP".equals(curTag)) {
            // As for phone, the earlier return means the previous tag is never EVP here, so the
            // key is cleared and the 64-character text limit is set.
            String str_evp_tag = getSViewTag(relativeBrazilSelectType);
            if (!"EVP".equals(str_evp_tag)) {
                editTypeValuePix.setEditText("");
                editTypeValuePix.getEditContent().setFilters(new InputFilter[]{new InputFilter.LengthFilter(64)});
                editTypeValuePix.getEditContent().setInputType(InputType.TYPE_CLASS_TEXT);
                relativeBrazilSelectType.setTag("EVP");
                layoutTypeValue.setVisibility(View.GONE);
                editTypeValuePix.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Requests are started in initView and on retry, so this hook is left empty.
     */
    @Override
    public void initNetRequest() {

    }


    /**
     * Every config, balance, bank-list, trial and error response passes through here, which
     * inflates the stub forms on first use before closing the loader.
     */
    public void closeBrazilLoading() {
        initWithDrawTypeViewDelay();
        closeLoader();
    }

    /**
     * Loading is closed through closeBrazilLoading in the response handlers, so this contract hook
     * does nothing.
     */
    @Override
    public void closeLoading() {

    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void hideSoftWindow(IBinder binder) {

    }

    @Override
    public void initViewData() {

    }

    @Override
    public void initViewListener() {

    }

    /**
     * These contract callbacks have empty bodies; this screen handles its data in the resp*
     * methods above.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void respProcess(Object object) {

    }

    @Override
    public void responseIfscList(Object object) {

    }

    @Override
    public void responseReceiverBankList(Object object) {

    }

    @Override
    public void responseWithdrawAccount(Object object) {

    }

    @Override
    public void responseWithdrawConfig(Object object) {

    }

    @Override
    public void responseWithdrawOTP(Object object) {

    }

    @Override
    public void responseWithdrawOTPFail(String errorStr) {

    }

    @Override
    public void showLoading() {

    }
}
