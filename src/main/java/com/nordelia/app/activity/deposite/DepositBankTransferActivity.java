/*
 * Screen that shows the bank account a deposit must be transferred to and collects a photo of the
 * payment proof. It reads a JSON channel from the intent, fills the amount and recipient fields,
 * and every ten seconds asks the presenter for the current bank details. When a polled account id
 * differs from the one on screen, a caution dialog lets the user switch to the new details. The
 * user copies fields, picks a proof image through the base upload activity and submits it with the
 * order number and current bank id. On success, polling stops and a success view links to the
 * transaction details.
 */
package com.nordelia.app.activity.deposite;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.transaction.detail.TransactionsNewDetailsActivity;
import com.nordelia.app.activity.webview.WebViewWhiteActivity;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.databinding.ActivityBankTransferLayoutBinding;
import com.nordelia.app.databinding.ViewTransferSuccessLayoutBinding;
import com.nordelia.app.entity.model.BankChannelModel;
import com.nordelia.app.entity.model.PTMInfoModel;
import com.nordelia.app.listener.OnCallback;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.DisplayUtil;
import com.nordelia.app.util.GsonUtil;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.StringUtil;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.view.dialog.DialogImageWhite;
import com.nordelia.app.view.dialog.DialogTransferCaution;

import java.util.ArrayList;
import java.util.List;

public class DepositBankTransferActivity extends BindBaseUploadImgActivity implements View.OnClickListener,
        DepositBankTransferContract.View {

    private ActivityBankTransferLayoutBinding binding;
    private DepositBankTransferPresent present;

    /**
     * Account id of the bank details now on screen; empty until the first channel arrives, then
     * compared with each polled channel to detect a change.
     */
    private String currentBankId;

    private String currentCurrency;
    private DialogTransferCaution dialogTransferCaution;

    private Bitmap mBitmap;
    private PTMInfoModel ptmInfoModel;

    //获取支付信息的interval数据
    private Handler handler = new Handler();
    /**
     * Set in onDestroy or when the success view appears; the polling runnable checks it and stops
     * rescheduling itself.
     */
    private boolean interupt;
    /**
     * Stays "system" unless the title-bar back button sets it to "app_back" just before the back
     * handler reports it.
     */
    private String backContent = "system";//back时上传的

    /**
     * Created on the first showSuccessView call and reused afterwards, because a ViewStub can be
     * inflated only once.
     */
    private ViewTransferSuccessLayoutBinding successViewBind;

    /**
     * Registered around each copy and unregistered in onDestroy; removing it before adding keeps
     * it from being registered twice.
     */
    private final ClipboardManager.OnPrimaryClipChangedListener clipChangedListener = new ClipboardManager.OnPrimaryClipChangedListener() {
        @Override
        public void onPrimaryClipChanged() {

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_transfer_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Every tracking event on this page uses G_TAG, so it must be set before the load-start
        // event.
        G_TAG = "bank_transfer";
        BaseBuried.getInstance().uploadBuried(G_TAG, G_TAG, BaseBuried.buiriedLoadStart);
        // The cast holds only because getLayoutId returns the bank-transfer layout.
        binding = (ActivityBankTransferLayoutBinding) baseBinding;
        binding.titleBarWhite.titleText.setText(getAppSource().getString(R.string.tv_deposit));
        currentCurrency = CountryFormatUtils.getInstance().getCurrencySymbol();
        present = new DepositBankTransferPresent(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String bankChannel = extras.getString("bankChannel");
            if (!TextUtils.isEmpty(bankChannel)) {
                // If the JSON cannot be parsed into a model, the amount and recipient fields stay
                // empty, but polling below still starts.
                ptmInfoModel = GsonUtil.parseJson(bankChannel, PTMInfoModel.class);
                if (ptmInfoModel != null) {
                    // The same currency-prefixed, two-decimal string fills both the amount view
                    // and the step-1 description.
                    String amount = String.format("%s%s", currentCurrency, NumberUtils.formatGroupedTwoDecimals(ptmInfoModel.getAmount()));
                    binding.tvAmount.setText(amount);
                    binding.tvStep1Des.setText(String.format(getAppSource().getString(R.string.tv_step_1_des), amount));

                    BankChannelModel bankChannelModel = ptmInfoModel.getBankChannel();
                    // On this first call currentBankId is still empty, so initPayInfo fills the
                    // fields and records this channel's account id.
                    initPayInfo(bankChannelModel);
                }

                // The raw JSON is attached to the load-complete event only when it was non-empty.
                BaseBuried.getInstance().uploadBuried(G_TAG, G_TAG, BaseBuried.buiriedLoadComplete,"params:"+bankChannel);
            } else {
                BaseBuried.getInstance().uploadBuried(G_TAG, G_TAG, BaseBuried.buiriedLoadComplete);
            }
        }

        // The first poll runs ten seconds after opening, even with no extras; the runnable
        // reschedules itself from then on.
        handler.postDelayed(runnable, 10 * 1000L);//开启轮询
        initExamplesImg();
        initTips();

    }

    @Override
    public void initViewData() {

    }

    @Override
    public void initViewListener() {
        binding.titleBarWhite.backLayout.setOnClickListener(this);
        //复制内容
        binding.tvCopyAccountNo.setOnClickListener(this);
        binding.tvCopyName.setOnClickListener(this);
        binding.tvCopyBank.setOnClickListener(this);
        binding.tvCopyIfsc.setOnClickListener(this);
        //上传图片
        binding.layoutUpload.setOnClickListener(this);
        //关图
        binding.imgClose.setOnClickListener(this);
        //编辑图片
        binding.tvClickEditImg.setOnClickListener(this);
        //如何转账
        binding.tvHowTransfer.setOnClickListener(this);
        binding.tvSubmit.setOnClickListener(this);
        //示例图片
        binding.imgExample1.setOnClickListener(this);
        binding.imgExample2.setOnClickListener(this);
        binding.imgExample3.setOnClickListener(this);
        binding.imgExample4.setOnClickListener(this);

        initViewTouchEffect(
                binding.titleBarWhite.backLayout,
                binding.tvCopyAccountNo,
                binding.tvCopyName,
                binding.tvCopyBank,
                binding.tvCopyIfsc,
                binding.layoutUpload,
                binding.imgClose,
                binding.tvClickEditImg,
                binding.tvHowTransfer,
                binding.tvSubmit
        );
    }

    @Override
    public void onClick(View view) {
        //快速重复点击时忽略
        if (ButtonUtils.isRapidClickByType(view.getId())) {
            ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
            return;
        }

        int id = view.getId();
        if (id == R.id.cl_left_back) {
            //返回
            backContent = "app_back";
            onHandleOnBackPressed();
        } else if (id == R.id.tv_copy_account_no) {
            //收款账号
            String accountNo = binding.tvRecipientAccountNo.getText().toString();
            if (!TextUtils.isEmpty(accountNo)) {
                depositCopyToBoard(accountNo, "copy_recipient_account_no");
            }

        } else if (id == R.id.tv_copy_name) {
            //收款人
            String name = binding.tvRecipientName.getText().toString();
            if (!TextUtils.isEmpty(name)) {
                depositCopyToBoard(name, "copy_recipient_name");
            }

        } else if (id == R.id.tv_copy_bank) {
            //银行
            String bankName = binding.tvRecipientBank.getText().toString();
            if (!TextUtils.isEmpty(bankName)) {
                depositCopyToBoard(bankName, "copy_bank");
            }

        } else if (id == R.id.tv_copy_ifsc) {
            //ifsc
            String ifscCode = binding.tvRecipientIfsc.getText().toString();
            if (!TextUtils.isEmpty(ifscCode)) {
                depositCopyToBoard(ifscCode, "copy_ifsc_code");
            }
        } else if (id == R.id.tv_click_edit_img) {
            //编辑图片
            BaseBuried.getInstance().uploadBuried("edit_img", G_TAG, BaseBuried.buiriedClick);
            choosePhoto();
        } else if (id == R.id.layout_upload) {
            //上传图片
            BaseBuried.getInstance().uploadBuried("upload_img", G_TAG, BaseBuried.buiriedClick);
            choosePhoto();
        } else if (id == R.id.img_close) {
            //关图，回到无图状态
            BaseBuried.getInstance().uploadBuried("img_clear", G_TAG, BaseBuried.buiriedClick);
            imgClose();
        } else if (id == R.id.tv_how_transfer) {
            //如何转账
            //跳转到webview显示
            BaseBuried.getInstance().uploadBuried("how_transfer", G_TAG, BaseBuried.buiriedClick);
            intentToWeb(NetworkAPIConstant.depositGuideUrl);
        } else if (id == R.id.tv_submit) {
            //点击提交上传凭证
            BaseBuried.getInstance().uploadBuried("submit_the_payment_proof", G_TAG, BaseBuried.buiriedClick);
            // The second argument is true only when the base upload activity holds both a path and
            // non-empty image bytes; otherwise the dialog opens with no proof.
            if (!TextUtils.isEmpty(bitmapPath) && uploadPicBytes != null && uploadPicBytes.length != 0) {
                callTransferDialog(mBitmap, true, true);
            } else {
                callTransferDialog(mBitmap, false, true);
            }

        } else if (id == R.id.img_example_1) {
            //大图预览
            BaseBuried.getInstance().uploadBuried("example_phonepe", G_TAG, BaseBuried.buiriedClick);//大图预览操作
            callBigImageDialog(R.mipmap.icon_exmple_big_phonepe);
        } else if (id == R.id.img_example_2) {
            //大图预览
            BaseBuried.getInstance().uploadBuried("example_gpay", G_TAG, BaseBuried.buiriedClick);//大图预览操作
            callBigImageDialog(R.mipmap.icon_exmple_big_gpay);
        } else if (id == R.id.img_example_3) {
            //大图预览
            BaseBuried.getInstance().uploadBuried("example_paytm", G_TAG, BaseBuried.buiriedClick);//大图预览操作
            callBigImageDialog(R.mipmap.icon_exmple_big_paytm);
        } else if (id == R.id.img_example_4) {
            //大图预览
            BaseBuried.getInstance().uploadBuried("example_cred", G_TAG, BaseBuried.buiriedClick);//大图预览操作
            callBigImageDialog(R.mipmap.icon_exmple_big_cred);
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending callbacks and setting interupt together stop polling; the flag also
        // covers a run already in progress, which would otherwise post itself again.
        if (handler != null)
            handler.removeCallbacks(runnable);
        interupt = true;
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null)
            clipboard.removePrimaryClipChangedListener(clipChangedListener);
    }

    /**
     * Each run asks the presenter for bank details; the reply comes back through
     * respPayTransferBank, which feeds initPayInfo.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (interupt)//页面销毁并移除了。
                return;
            //获取支付信息
            if (present != null)
                present.getPayTransferBank();

            // The next poll is scheduled whatever the reply, so polling continues until interupt
            // is set.
            handler.postDelayed(this, 10 * 1000);
        }
    };

    private void initTips() {
        String tipsStr = getAppSource().getString(R.string.tv_deposit_transfer_tips);

        List<String> highlightStr = new ArrayList<>();
        highlightStr.add("IMPS");
        // These substrings are highlighted only where they occur in the localized tips text, so
        // changing that string resource can leave them unmarked.
        highlightStr.add("SBI, ICICI Bank, HDFC Bank, Axis Bank, Bank of Baroda, Punjab National Bank, Kotak Mahindra Bank, IndusInd Bank, Union Bank of India, and others.");
        SpannableStringBuilder stringBuilder = StringUtil.highlightPatterns(tipsStr, highlightStr, getAppSource().getColor(R.color.color_FF6C00));
        binding.tvTips.setText(stringBuilder);
    }

    private void initPayInfo(BankChannelModel bankChannelModel) {
        // Polled replies can arrive while the activity is closing; view updates are skipped then.
        if (isDestroyed() || isFinishing())
            return;

        if (bankChannelModel == null) {
            return;
        }

        String bankAccountId = bankChannelModel.getBankAccountId();
        // Fields update when no bank is shown yet or the same account comes back. A different id
        // opens the caution dialog instead of silently replacing details the user may already be
        // paying to. Example: shown id "A", poll returns "B", the dialog opens; after OK,
        // currentBankId becomes "B" and this branch fills the fields. A null id leaves
        // currentBankId empty, so the next channel is accepted as the first.
        if (TextUtils.isEmpty(currentBankId) || currentBankId.equals(bankAccountId)) {
            currentBankId = bankAccountId;
            String account_no = bankChannelModel.getAccountNo();
            String account_name = bankChannelModel.getAccountName();
            String bank_name = bankChannelModel.getBankName();
            String ifsc_code = bankChannelModel.getIfscCode();

            // Empty values keep the previous text rather than blanking the field.
            if (!TextUtils.isEmpty(account_no))
                binding.tvRecipientAccountNo.setText(account_no);

            if (!TextUtils.isEmpty(account_name))
                binding.tvRecipientName.setText(account_name);

            if (!TextUtils.isEmpty(bank_name))
                binding.tvRecipientBank.setText(bank_name);

            if (!TextUtils.isEmpty(ifsc_code))
                binding.tvRecipientIfsc.setText(ifsc_code);

        } else {
            callCautionDialog(bankChannelModel);
        }
    }

    private void callCautionDialog(BankChannelModel bankChannelModel) {
        // Only one caution dialog shows at a time; channels polled while it is open are dropped,
        // and a later poll opens it again if the id still differs.
        if (dialogTransferCaution != null) {
            if (dialogTransferCaution.isShowing())
                return;
        }
        BaseBuried.getInstance().uploadBuried("show_caution_dialog", G_TAG, BaseBuried.buiriedLoadStart);
        dialogTransferCaution = new DialogTransferCaution(DepositBankTransferActivity.this);
        dialogTransferCaution.onOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseBuried.getInstance().uploadBuried("refresh", "caution_dialog", BaseBuried.buiriedClick);
                dialogTransferCaution.cancel();//点击确定进行更新页面的时候移除弹窗

                //更新数据
                String pay_method_id = bankChannelModel.getBankAccountId();
                // Updating currentBankId first makes the nested initPayInfo call take the update
                // branch instead of opening the dialog again.
                currentBankId = pay_method_id;
                initPayInfo(bankChannelModel);

                BaseBuried.getInstance().uploadBuried("update_view", G_TAG, BaseBuried.buiriedLoadComplete, bankChannelModel.toString());
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });

        dialogTransferCaution.showDialog();
        BaseBuried.getInstance().uploadBuried("show_caution_dialog", G_TAG, BaseBuried.buiriedLoadComplete);
    }


    /**
     * Sets only the heights of the four example thumbnails: screen width minus 90dp, split into
     * four, times 1.2432432. Example: a 1080px screen at density 3 gives 1080 − 270 = 810, an item
     * width of 202 and a height of 251.
     */
    private void initExamplesImg() {
        //根据屏幕宽度：获取合适的高度
        int width = DisplayUtil.getScreenWidth(this);
        width -= DisplayUtil.dip2px(90.0F, this);
        //算出每张示例图平均占的宽度
        int itemWidth = width / 4;
        //算出适合的高度
        float itemHeight = itemWidth * 1.2432432F;
        //赋值到样式里
        ViewGroup.LayoutParams params1 = binding.imgExample1.getLayoutParams();
        params1.height = (int) (itemHeight);
        binding.imgExample1.setLayoutParams(params1);

        ViewGroup.LayoutParams params2 = binding.imgExample2.getLayoutParams();
        params2.height = (int) (itemHeight);
        binding.imgExample2.setLayoutParams(params2);

        ViewGroup.LayoutParams params3 = binding.imgExample3.getLayoutParams();
        params3.height = (int) (itemHeight);
        binding.imgExample3.setLayoutParams(params3);

        ViewGroup.LayoutParams params4 = binding.imgExample4.getLayoutParams();
        params4.height = (int) (itemHeight);
        binding.imgExample4.setLayoutParams(params4);
    }

    @Override
    public void choosePhotoSuccess(Bitmap bitmap) {
        // A null bitmap leaves the current selection and views unchanged.
        if (bitmap != null) {

            BaseBuried.getInstance().uploadBuried("show_select_img", G_TAG, BaseBuried.buiriedLoadStart);

            binding.layoutUpload.setVisibility(View.GONE);
            binding.layoutSelected.setVisibility(View.VISIBLE);
            binding.imgSelected.setImageBitmap(bitmap);
            mBitmap = bitmap;

            if (dialogTransferImage != null && dialogTransferImage.isShowing()) {
                dialogTransferImage.setImage(mBitmap);
            } else
                callTransferDialog(mBitmap, true, true);


            BaseBuried.getInstance().uploadBuried("show_select_img", G_TAG, BaseBuried.buiriedLoadComplete);
        }
    }

    @Override
    public void clearSelectImg() {
        imgClose();
    }

    @Override
    public void callSubmit() {
        if (ptmInfoModel != null) {
            String order_no = ptmInfoModel.getOrderid();
            uploadTransferPic(bitmapPath, uploadPicBytes, order_no, currentBankId, new OnCallback() {
                @Override
                public void onSuccess(Object response) {
                    showSuccessView();
                }

                @Override
                public void onFailed(Object error) {

                }
            });
        }
    }

    /**
     * 移除图片选择
     */
    private void imgClose() {
        binding.layoutUpload.setVisibility(View.VISIBLE);
        binding.layoutSelected.setVisibility(View.GONE);
        binding.imgSelected.setImageBitmap(null);
        // Clearing bitmapPath alone makes the submit check treat the proof as missing.
        bitmapPath = null;//置为null
        mBitmap = null;
        BaseBuried.getInstance().uploadBuried("img_clear", G_TAG, BaseBuried.buiriedLoadComplete, "show empty img view");
    }

    /**
     * 大图预览
     */
    private void callBigImageDialog(int response) {

        BaseBuried.getInstance().uploadBuried("show_big_image_dialog", G_TAG, BaseBuried.buiriedLoadStart);
        DialogImageWhite dialog = new DialogImageWhite(DepositBankTransferActivity.this);
        dialog.initLocal(response);
        dialog.showDialog();
        BaseBuried.getInstance().uploadBuried("show_big_image_dialog", G_TAG, BaseBuried.buiriedLoadComplete);
    }

    /**
     * 复制到粘贴板
     */
    protected void depositCopyToBoard(String content, String actionTag) {
        // Tracks the copied value, puts the trimmed text on the clipboard and shows a success
        // toast; any exception, such as a missing clipboard service, is swallowed so the tap
        // cannot crash the page.
        if (TextUtils.isEmpty(content))
            return;

        try {
            BaseBuried.getInstance().uploadBuried(actionTag, G_TAG, BaseBuried.buiriedClick, "code:" + content);
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("", content.trim());
            clipboard.removePrimaryClipChangedListener(clipChangedListener);
            clipboard.addPrimaryClipChangedListener(clipChangedListener);
            clipboard.setPrimaryClip(clip);

            String copySuccessStr = getAppSource().getString(R.string.tv_copy_success);
            if (!TextUtils.isEmpty(copySuccessStr)) {
                ToastUtils.showToastText(copySuccessStr, R.mipmap.icon_alert_success, -1);
                BaseBuried.getInstance().uploadBuried("show_copy_toast", G_TAG, BaseBuried.buiriedLoadComplete);
            }

        } catch (Exception e) {

        }
    }

    private void intentToWeb(String url) {
        // Skips navigation when the activity is already closing or destroyed.
        if (isDestroyed() || isFinishing())
            return;

        Intent intent = new Intent(DepositBankTransferActivity.this, WebViewWhiteActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", "Back");
        bundle.putString("centerTitle", getAppSource().getString(R.string.tv_how_to_transfer_the_amount));
        intent.putExtras(bundle);
        ActivityUtil.startGuardedActivity(DepositBankTransferActivity.this, intent);
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initNetRequest() {

    }

    @Override
    public void respPayTransferBank(Object response) {
        // Replies of any other type are ignored, so the fields and currentBankId stay as they are.
        if (response instanceof BankChannelModel) {
            BankChannelModel bankChannelModel = (BankChannelModel) response;
            initPayInfo(bankChannelModel);
        }

    }

    @Override
    public void tokenInvalid() {

    }

    @Override
    public void respError(Object error) {

    }

    @Override
    public void respPayTransferBankError(Object error) {

    }

    @Override
    public void closeLoading() {

    }

    private void showSuccessView() {

        BaseBuried.getInstance().uploadBuried("show_success_page", G_TAG, BaseBuried.buiriedLoadStart);
        // Stops polling so a bank change can no longer open the caution dialog over the success
        // view.
        handler.removeCallbacks(runnable);
        interupt = true;

        if (successViewBind == null) {
            View successView = binding.viewStubSuccess.getViewStub().inflate();
            successViewBind = DataBindingUtil.bind(successView);
            initViewTouchEffect(successViewBind.detailText);
        }
        // The click listener is set on every call; it reads the order number from ptmInfoModel at
        // tap time.
        successViewBind.detailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseBuried.getInstance().uploadBuried("View Transaction Details", "success_page", BaseBuried.buiriedClick);
                Bundle bundle = new Bundle();
                Intent intent = new Intent(DepositBankTransferActivity.this, TransactionsNewDetailsActivity.class);
                bundle.putString("OrderNo", ptmInfoModel.getOrderid());
                bundle.putInt("OrderType", 1);
                intent.putExtras(bundle);
                ActivityUtil.startGuardedActivity(DepositBankTransferActivity.this, intent);
                // Finishes this page and every DepositeActivity in the application's stack, so
                // going back from the details does not return to the deposit flow.
                finish();
                //关闭充值页面
                List<Activity> activityStack = MyApplication.activityStack;
                if (activityStack != null && activityStack.size() > 0) {
                    for (Activity activity : activityStack) {
                        if (activity instanceof DepositeActivity)
                            activity.finish();
                    }
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });

        BaseBuried.getInstance().uploadBuried("show_success_page", G_TAG, BaseBuried.buiriedLoadComplete);
    }

    /**
     * 返回监听
     */
    @Override
    public void onHandleOnBackPressed() {
        // Records whether the back came from the title bar or elsewhere before closing the page.
        BaseBuried.getInstance().uploadBuried("back", G_TAG, BaseBuried.buiriedClick, "content:"+backContent);
        finish();
    }
}
