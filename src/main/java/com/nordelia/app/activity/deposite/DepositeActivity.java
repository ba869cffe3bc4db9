/*
 * Drives one deposit attempt, from loading the options to handing off the payment. initNetRequest
 * creates the two presenters, and requestConfig fires three independent requests whose replies
 * fill payConfig, amountList and channelList through the resp* callbacks; the retry button repeats
 * the same three. The typed amount is the single source of truth: tapping a tile only writes its
 * text into the field, and the text watcher then marks the matching tile. currentChannel defaults
 * to the first channel received and changes when another is tapped. submit validates with
 * checkAmount, then either hands off to the UPI id screen or asks the presenter for an order,
 * whose reply payByOrder routes.
 */
package com.nordelia.app.activity.deposite;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.deposite.channel.DepositUPIQRActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.transaction.TransactionsActivity;
import com.nordelia.app.activity.webview.WebViewCommonActivity;
import com.nordelia.app.adapter.recycle.QuickAdapter;
import com.nordelia.app.databinding.ActivityDepositBrzBinding;
import com.nordelia.app.entity.model.AmountListModel;
import com.nordelia.app.entity.model.AmountModel;
import com.nordelia.app.entity.model.DepositPayTypeModel;
import com.nordelia.app.entity.model.PTMInfoModel;
import com.nordelia.app.entity.model.PayConfigModel;
import com.nordelia.app.entity.request.RequestFundTradeDeposit;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.GsonUtil;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.view.recycleview.GridItemSpaceItemDecoration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Deposit screen for India and every country but Brazil: an amount (typed or picked from the
 * suggested amounts) and a pay channel. Submitting creates the order and opens the page the
 * order asks for: a payment web page (OPEN_URL), or (OPEN_SELF_PAGE) the UPI app list, the bank
 * transfer details or the UPI QR code. A channel flagged "upi_id" first asks for the payer's UPI
 * id on DepositCompleteUpiActivity, which creates the order itself.
 */
public class DepositeActivity extends BaseNewActivity implements DepositeContract.View, DepositeExtraContract.View, View.OnClickListener {
    /**
     * Also used as the page name in every event this screen uploads through BaseBuried.
     */
    private static final String TAG = "deposit";
    /**
     * Package-private, so other deposit screens can compare against the same flag value.
     */
    static final String PAY_FLAG_UPI_ID = "upi_id";
    /**
     * Assigned in initView from baseBinding; every view access before that point would fail.
     */
    private ActivityDepositBrzBinding binding;
    /**
     * Both presenters exist only after initNetRequest, and requestConfig and submit depend on
     * them.
     */
    private DepositePresent present;
    private DepositeExtraPresent extraPresent;
    /**
     * The adapters hold these same list objects, so replies clear and refill them in place; the
     * fields are final and never reassigned.
     */
    private final List<AmountModel> amountList = new ArrayList<>();
    private final List<DepositPayTypeModel> channelList = new ArrayList<>();
    private QuickAdapter<AmountModel> amountAdapter;
    private QuickAdapter<DepositPayTypeModel> channelAdapter;
    /**
     * Null until a non-empty channel list arrives; submit refuses to continue while it is null.
     */
    private DepositPayTypeModel currentChannel;
    /**
     * Fallback source of the min and max limits when the selected channel gives none; it stays
     * null until respPayConfig receives a PayConfigModel.
     */
    private PayConfigModel payConfig;
    /**
     * Read once in initView; it prefixes tile labels and the limit error messages.
     */
    private String currentCurrency;
    private boolean isCompletePay, isFromChrome;

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        // Both flags default to false when the extras are absent.
        isCompletePay = intent.getBooleanExtra("isCompletePay", false);
        isFromChrome = intent.getBooleanExtra("isFromChrome", false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_deposit_brz;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Records the start of the load together with both intent flags, so each visit can be
        // traced back to how it was opened.
        BaseBuried.getInstance().uploadBuried(TAG, TAG, BaseBuried.buiriedLoadStart, "fromChrome:" + isFromChrome + ",completePay:" + isCompletePay);
        // The cast only holds while getLayoutId returns activity_deposit_brz.
        binding = (ActivityDepositBrzBinding) baseBinding;
        currentCurrency = CountryFormatUtils.getInstance().getCurrencySymbol();
        binding.titleBar2.titleText.setText(getAppSource().getString(R.string.tv_deposit));
        binding.tvUnit.setText(currentCurrency);
        // The adapters must exist before any reply arrives, because every resp* callback that
        // fills a list calls notifyDataSetChanged on them.
        initAmountAdapter();
        initChannelAdapter();
    }

    @Override
    public void initViewData() {
        // Back from a custom-tab payment: "complete" shows the deposit records, where the order's
        // state is followed.
        if (isFromChrome && isCompletePay) {
            ActivityUtil.startGuardedActivityClass(this, TransactionsActivity.class);
        }
    }

    @Override
    public void initViewListener() {
        binding.titleBar2.backLayout.setOnClickListener(this);
        binding.tvSubmit.setOnClickListener(this);
        binding.tvRetry.setOnClickListener(this);
        // The back button, submit and retry all get the same touch feedback.
        initViewTouchEffect(binding.titleBar2.backLayout, binding.tvSubmit, binding.tvRetry);
        binding.editAmountValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Tiles are selected by exact string match with the trimmed input. For example,
                // "500" selects the tile "500", but "500.0" or "5,00" selects none, and any text
                // without a match clears every tile's selection.
                String input = s.toString().trim();
                for (AmountModel model : amountList) {
                    model.setSelected(input.equals(model.getAmount()));
                }
                // Rebinds the whole grid on each keystroke, which keeps each tile's selected flag
                // and its background in step.
                amountAdapter.notifyDataSetChanged();
                // Any amount error shown earlier is hidden as soon as the text changes.
                binding.tvErrorMsg.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initNetRequest() {
        present = new DepositePresent(this);
        extraPresent = new DepositeExtraPresent(this);
        requestConfig();
    }

    /**
     * Used both on first load and by the retry button. The three requests are not ordered and each
     * reply updates only its own state. The error layout is hidden first and shown again by
     * respPayTypeList or respFail.
     */
    private void requestConfig() {
        showLoader();
        binding.layoutError.setVisibility(View.GONE);
        present.reqPayConfig();
        present.reqAmountList();
        extraPresent.reqPayTypeList();
    }

    private void initAmountAdapter() {
        // Three-column grid; the decoration is given the same span of 3.
        binding.rlvAmount.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rlvAmount.addItemDecoration(new GridItemSpaceItemDecoration(3, 25));
        amountAdapter = new QuickAdapter<AmountModel>(amountList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.recyle_brz_item_layout;
            }

            @Override
            public void convert(VH holder, AmountModel model, int position) {
                // The label is the currency symbol followed by the raw amount string.
                holder.setText(R.id.tv_amount, currentCurrency + model.getAmount());
                holder.getConvertView().setSelected(model.isSelected());
                // The selected flag drives the background, the check mark and the view's selected
                // state together.
                holder.getView(R.id.llt_deposit_bg).setBackgroundResource(model.isSelected() ? R.drawable.tv_select_bg3 : R.drawable.tv_unselect_bg2);
                holder.getView(R.id.img_select).setVisibility(model.isSelected() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void itemClick(AmountModel model, int position) {
                // The tap only writes the text; the TextWatcher then does the actual selection, so
                // tapping a tile and typing the same value end in the same state.
                binding.editAmountValue.setText(model.getAmount());
                // Puts the cursor at the end so further typing appends to the amount.
                binding.editAmountValue.setSelection(binding.editAmountValue.getText().length());
            }
        };
        binding.rlvAmount.setAdapter(amountAdapter);
    }

    private void initChannelAdapter() {
        binding.rlvChannel.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rlvChannel.addItemDecoration(new GridItemSpaceItemDecoration(3, 25));
        channelAdapter = new QuickAdapter<DepositPayTypeModel>(channelList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.view_deposit_brz_channel_layout;
            }

            @Override
            public void convert(VH holder, DepositPayTypeModel model, int position) {
                holder.getView(R.id.layout_item).setSelected(model.isSeleccted());
                holder.getView(R.id.tv_select).setVisibility(model.isSeleccted() ? View.VISIBLE : View.GONE);
                // Falls back to the channel code when the channel has no display name.
                holder.setText(R.id.tv_deposit_channel, TextUtils.isEmpty(model.getShowName()) ? model.getChannelCode() : model.getShowName());
            }

            @Override
            public void itemClick(DepositPayTypeModel model, int position) {
                // Keeps a single selection: every channel is cleared, then the tapped one is
                // marked and remembered as currentChannel.
                for (DepositPayTypeModel item : channelList) {
                    item.setSeleccted(false);
                }
                model.setSeleccted(true);
                currentChannel = model;
                notifyDataSetChanged();
            }
        };
        binding.rlvChannel.setAdapter(channelAdapter);
    }

    /**
     * Returns the amount when it is a number within the channel's (else the config's) limits;
     * otherwise shows why and returns null.
     */
    private String checkAmount() {
        // Commas are stripped before parsing, so "1,000" is read as 1000. The stripped string, not
        // the parsed value, is what gets returned and sent.
        String amount = binding.editAmountValue.getText().toString().trim().replace(",", "");
        // Each limit comes from the channel when it is non-empty, otherwise from payConfig; when
        // both are missing the limit is null and that bound is not checked.
        String min = currentChannel != null && !TextUtils.isEmpty(currentChannel.getMinAmount()) ? currentChannel.getMinAmount()
                : (payConfig == null ? null : payConfig.getMinAmount());
        String max = currentChannel != null && !TextUtils.isEmpty(currentChannel.getMaxAmount()) ? currentChannel.getMaxAmount()
                : (payConfig == null ? null : payConfig.getMaxAmount());
        BigDecimal value;
        try {
            // Empty or non-numeric text, such as "" or "abc", throws here and shows the "please
            // input amount" message.
            value = new BigDecimal(amount);
        } catch (Exception e) {
            showAmountError(getAppSource().getString(R.string.tv_please_input_payment_amount));
            return null;
        }
        // compareTo ignores scale, so "100.00" passes a minimum of "100". With min "100" and input
        // "50", the message becomes the min-amount text followed by the symbol and "100".
        if (!TextUtils.isEmpty(min) && value.compareTo(new BigDecimal(min)) < 0) {
            showAmountError(getAppSource().getString(R.string.tv_min_pay_amount) + currentCurrency + min);
            return null;
        }
        if (!TextUtils.isEmpty(max) && value.compareTo(new BigDecimal(max)) > 0) {
            showAmountError(getAppSource().getString(R.string.tv_max_pay_amount) + currentCurrency + max);
            return null;
        }
        return amount;
    }

    /**
     * The message stays visible until the next edit of the amount field hides it.
     */
    private void showAmountError(String msg) {
        binding.tvErrorMsg.setVisibility(View.VISIBLE);
        binding.tvErrorMsg.setText(msg);
    }

    /**
     * The channel is checked before the amount, so with no channel selected the amount is never
     * validated. The submit event is uploaded only after both checks pass.
     */
    private void submit() {
        if (currentChannel == null) {
            ToastUtils.getInstance().showErrorToastSimple(getAppSource().getString(R.string.tv_payment_method_error));
            return;
        }
        String amount = checkAmount();
        if (amount == null) return;
        BaseBuried.getInstance().uploadBuried("submit", TAG, BaseBuried.buiriedClick, "amount:" + amount + ",channel:" + currentChannel.getChannelCode());
        // Channels flagged upi_id create no order here; DepositCompleteUpiActivity receives the
        // validated amount, the channel code and the flag.
        if (PAY_FLAG_UPI_ID.equals(currentChannel.getPayChannelFlag())) {
            Intent intent = new Intent(this, DepositCompleteUpiActivity.class);
            intent.putExtra("amountValue", amount);
            intent.putExtra("channelCode", currentChannel.getChannelCode());
            intent.putExtra("payChannel", currentChannel.getPayChannelFlag());
            ActivityUtil.startGuardedActivity(this, intent);
            return;
        }
        // Both constructor arguments are the current user's id.
        RequestFundTradeDeposit request = new RequestFundTradeDeposit(NetworkAPIConstant.getSocializeApi().userId, NetworkAPIConstant.getSocializeApi().userId);
        request.setAmount(amount);
        request.setChannelCode(currentChannel.getChannelCode());
        request.setPayChannel(currentChannel.getPayChannelFlag());
        // The same fixed pay type and pay version are sent with every order from this screen.
        request.setPayType("02");
        request.setPayVersion("5");
        // On success respDepositPayTM passes the returned PTMInfoModel to payByOrder.
        present.reqDepositPayTM(request);
    }

    /**
     * Opens the page the created order asks for.
     */
    private void payByOrder(PTMInfoModel model) {
        // Serialized once up front; only the three in-app branches pass it on.
        String json = GsonUtil.toJsonString(model);
        Intent intent;
        // Only OPEN_URL is tested by name. Any other open type falls through to the checks below,
        // and the first match wins: a non-empty UPI list, then a bank channel, then a QR code. An
        // order that has both a UPI list and a QR code opens the UPI app list.
        if ("OPEN_URL".equals(model.getOpenType())) {
            // A URL order with no URL shows the generic deposit error and opens nothing.
            if (TextUtils.isEmpty(model.getApiurl())) {
                ToastUtils.getInstance().showErrorToastSimple(getAppSource().getString(R.string.tv_deposit_error));
                return;
            }
            intent = new Intent(this, WebViewCommonActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("web_load_type", "web_get");
            bundle.putString("url", model.getApiurl());
            bundle.putString("deposit_order_id", model.getOrderid());
            bundle.putString("deposit_channel_type", "Dokypay");
            bundle.putString("myepay_call_back_url", model.getNotifyurl());
            bundle.putString("currentDepositPayChannel", model.getChannel());
            // An empty string is sent when no channel is selected, so the key is always present.
            bundle.putString("deposit_channel_type_code", currentChannel == null ? "" : currentChannel.getChannelCode());
            intent.putExtras(bundle);
        } else if (model.getUpiList() != null && !model.getUpiList().isEmpty()) {
            intent = new Intent(this, DepositThirdActivity.class);
            intent.putExtra("thirdInfo", json);
        } else if (model.getBankChannel() != null) {
            intent = new Intent(this, DepositBankTransferActivity.class);
            intent.putExtra("bankChannel", json);
        } else if (!TextUtils.isEmpty(model.getQrCode())) {
            intent = new Intent(this, DepositUPIQRActivity.class);
            // The QR screen reads the same "bankChannel" key as the bank transfer screen.
            intent.putExtra("bankChannel", json);
        } else {
            // An order that matches none of the routes shows the generic error and opens nothing.
            ToastUtils.getInstance().showErrorToastSimple(getAppSource().getString(R.string.tv_deposit_error));
            return;
        }
        ActivityUtil.startGuardedActivity(this, intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Taps rejected by the rapid-click check do nothing on the screen, but the tracking call
        // below still runs for them.
        if (!ButtonUtils.isRapidClickByType(id)) {
            if (v == binding.titleBar2.backLayout) {
                // Back only closes the screen; it does not wait for any pending request.
                finish();
            } else if (id == R.id.tv_submit) {
                submit();
            } else if (id == R.id.tv_retry) {
                requestConfig();
            }
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    @Override
    public void respPayTypeList(Object data) {
        // Only DepositPayTypeModel items are kept; data that is not a List, or that holds other
        // types, gives an empty channel list.
        channelList.clear();
        if (data instanceof List) {
            for (Object item : (List<?>) data) {
                if (item instanceof DepositPayTypeModel) channelList.add((DepositPayTypeModel) item);
            }
        }
        // Every new list replaces the previous selection with its first channel. For example,
        // after a retry the first channel is selected again, even if another one had been tapped.
        currentChannel = channelList.isEmpty() ? null : channelList.get(0);
        if (currentChannel != null) currentChannel.setSeleccted(true);
        channelAdapter.notifyDataSetChanged();
        // The error layout shows only when no channel arrived, because the screen cannot submit
        // without one.
        binding.layoutError.setVisibility(channelList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void respAmountList(Object data) {
        amountList.clear();
        // A missing model or a null list leaves the tiles empty. The tiles are matched against the
        // typed text only on the next edit.
        if (data instanceof AmountListModel && ((AmountListModel) data).getAmountList() != null) {
            amountList.addAll(((AmountListModel) data).getAmountList());
        }
        amountAdapter.notifyDataSetChanged();
    }

    @Override
    public void respPayConfig(Object data) {
        // Any other type of data is ignored, and any earlier config stays in effect.
        if (data instanceof PayConfigModel) {
            payConfig = (PayConfigModel) data;
        }
    }

    @Override
    public void respDepositPayTM(Object data) {
        closeLoader();
        if (data instanceof PTMInfoModel) {
            PTMInfoModel model = (PTMInfoModel) data;
            // Records the new order id and its open type before the screen is routed.
            BaseBuried.getInstance().uploadBuried("create_order", TAG, BaseBuried.buiriedResponse, model.getOrderid() + ",openType:" + model.getOpenType());
            payByOrder(model);
        }
    }

    @Override
    public void respPayTMError(Object data) {
        closeLoader();
        // Shows the server's message when it is a non-empty String; otherwise it shows the generic
        // deposit error.
        ToastUtils.getInstance().showErrorToastSimple(data instanceof String && !TextUtils.isEmpty((String) data)
                ? (String) data : getAppSource().getString(R.string.tv_deposit_error));
    }

    @Override
    public void respFail(String msg) {
        closeLoader();
        // The error layout depends only on the channel list, so a failure after the channels have
        // loaded keeps the form usable.
        binding.layoutError.setVisibility(channelList.isEmpty() ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(msg)) ToastUtils.getInstance().showErrorToastSimple(msg);
    }

    /**
     * This callback and the ones below are required by the two contracts and do nothing on this
     * screen.
     */
    @Override
    public void respAmountListError() {
    }

    @Override
    public void showLoading() {
        showLoader();
    }

    @Override
    public void closeLoading() {
        closeLoader();
    }

    @Override
    public void tokenInvalid() {
    }

    @Override
    public void respDepositType(Object data) {
    }

    @Override
    public void respFundTradeDeposite(Object data) {
    }

    @Override
    public void respDepositLimit(Object data) {
    }

    @Override
    public void respBalance(Object data) {
    }

    @Override
    public void respProcess(Object data) {
    }

    @Override
    public void respPayTMInfo(Object data) {
    }

    @Override
    public void respPayTMInfoState(Object data, String status, String erro_mag) {
    }

    @Override
    public void respPaytmInfo(Object data) {
    }

    @Override
    public void respDepositTips(Object data) {
    }

    @Override
    public void respPayChannelError(String msg) {
    }

    @Override
    public void respPayChannel(Object data) {
    }

    @Override
    public void respDepositAccountError() {
    }

    @Override
    public void respDepositAccount(Object data) {
    }

    @Override
    public void respCheckDepositFirst(Object data) {
    }
}
