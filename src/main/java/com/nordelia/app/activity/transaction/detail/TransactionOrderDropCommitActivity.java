/*
 * Runs the screen for filing a ticket against a deposit order. It shows the order passed as JSON
 * in the "detail" extra and collects a payment screenshot, a contact email and a mobile number. A
 * picked image comes back through onActivityResult, is compressed off the UI thread by
 * PictureCompressUtils, and is kept as bitmapPath plus uploadPicBytes. Submitting checks the
 * image, then the email, then the mobile number, uploads the bytes through the inherited
 * uploadPic, and hands the returned URL to createDrop. createDrop opens
 * TransactionOrderDropStateActivity with the new applyNo and then closes this screen. Separately,
 * reqImgExample loads example images for each pay app, and initExampleList fills the correct and
 * rejected example views from the set matching the chosen app.
 */
package com.nordelia.app.activity.transaction.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.adapter.recycle.QuickAdapter;
import com.nordelia.app.databinding.ActivityDepositOrderDropCommitBinding;
import com.nordelia.app.entity.TicketRejectedEntity;
import com.nordelia.app.entity.model.DropDetailModel;
import com.nordelia.app.entity.model.DropImgModel;
import com.nordelia.app.entity.model.TransationModel;
import com.nordelia.app.listener.OnCallback;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.GlideMG;
import com.nordelia.app.util.GsonUtil;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.PictureCompressUtils;
import com.nordelia.app.util.StringUtil;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.TimeUtil;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.util.Utils;
import com.nordelia.app.view.dialog.DialogImage;
import com.nordelia.app.view.dialog.UpiAppGuideDialog;
import com.nordelia.app.view.recycleview.GridItemSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建充值订单工单页面
 */
public class TransactionOrderDropCommitActivity extends TransactionOrderDropBaseActivity implements View.OnClickListener {
    /**
     * TAG is passed both as the event name and as the page name in many BaseBuried calls, so those
     * tracking events from this screen share one grouping key.
     */
    private static final String TAG = "deposit_drop_edit";

    /**
     * Typed view of baseBinding, assigned in initView; nearly every other method dereferences it,
     * so none of them may run before initView.
     */
    private ActivityDepositOrderDropCommitBinding binding;

    /**
     * Created lazily on the first picked image and reused for later picks.
     */
    private PictureCompressUtils pictureCompressUtils;

    /**
     * String form of the picked image's Uri, set only after compression succeeds and cleared by
     * the image clear button; checkImageRight treats an empty value as "no image chosen".
     */
    private String bitmapPath;
    /**
     * Set and cleared together with bitmapPath; submitInfo hands both to uploadPic.
     */
    private byte[] uploadPicBytes;//压缩后的图片bytes
    /**
     * Order being disputed, parsed in initViewData; stays null when the extra is missing or cannot
     * be parsed, and then submit sends nothing.
     */
    private TransationModel mTransactionModel;
    /**
     * Backing list of rejectedAdapter; initErrorImgs clears and refills it in place so the adapter
     * keeps the same list reference.
     */
    private List<TicketRejectedEntity> rejectedList;//上传失败情况
    private QuickAdapter<TicketRejectedEntity> rejectedAdapter;

    /**
     * Pixel amount added to the following row's topMargin when an empty input field gains focus,
     * and removed when it loses focus while still empty.
     */
    protected int mExtralSpace = 15; //另外的间距

    /**
     * Name of the pay app whose examples are shown; the app list adapter highlights the row whose
     * name equals it.
     */
    public String selectAppName;

    /**
     * Large images paired by index with the small correct examples: the first demo tap opens index
     * 0, the second opens index 1.
     */
    private List<String> maxBigRightList;//最全的一套正确图片
    /**
     * Large rejected examples, read at the grid position tapped in rejectedAdapter.
     */
    private List<String> maxBigErrorList;//最全的一套错误图片

    /**
     * Size of imgIcon4 captured the first time it reads non-zero; later layout passes start from
     * this stored size rather than the current one, so switching apps repeatedly does not shrink
     * the image a little more each time.
     */
    public int defaultWidth = 0;
    public int defaultHeight = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_deposit_order_drop_commit;
    }

    /**
     * Left empty; this screen starts its only request, reqImgExample, from initView.
     */
    @Override
    public void initNetRequest() {

    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void onTimePicked(int hour, int minute, int second) {

    }

    @Override
    public void onDatePicked(int year, int month, int day) {

    }

    /**
     * Once the needed permission is granted, the photo-source popup opened by showPhotoSelectPop
     * is dismissed.
     */
    @Override
    public void permissionGranted() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // baseBinding is inflated by the base class from getLayoutId; it is cast here once for
        // typed access to the views.
        binding = (ActivityDepositOrderDropCommitBinding) baseBinding;
        BaseBuried.getInstance().uploadBuried(TAG, TAG, BaseBuried.buiriedLoadStart);
        binding.titleBar3.titleText.setText(getAppSource().getString(R.string.tv_create_ticket));
        binding.titleBar3.rightImage1.setVisibility(View.GONE);
        binding.titleBar3.titleText.setVisibility(View.VISIBLE);

        // Listeners are attached before any example data arrives, so the fields react from the
        // first frame.
        initViewListener();
        // orderNo only feeds the load-complete tracking event; it stays empty when
        // mTransactionModel has not been filled by initViewData yet.
        String orderNo = "";
        if (mTransactionModel != null) {
            orderNo = mTransactionModel.getOrderNo();
        }
        // initRecycle must come before reqImgExample: initErrorImgs only refills rejectedList when
        // it is non-null, so a response arriving before the list exists would leave the rejected
        // grid empty.
        initRecycle();
        reqImgExample();
        BaseBuried.getInstance().uploadBuried(TAG, TAG, BaseBuried.buiriedLoadComplete, "order no:" + orderNo);

    }

    @Override
    public void tokenInvalid() {

    }

    @Override
    public void initViewData() {

        // A missing bundle or "detail" extra leaves mTransactionModel null, and the order fields
        // keep whatever text the layout gives them.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                String value = bundle.getString("detail");
                mTransactionModel = GsonUtil.parseJson(value, TransationModel.class);
            }
        }

        if (mTransactionModel != null) {
            String amount = mTransactionModel.getApplyAmount();
            // The currency unit string is placed directly before the output of
            // NumberUtils.formatMoney for the applied amount.
            String formatAmount = String.format("%s%s", getAppSource().getString(R.string.tv_indian_unit), NumberUtils.formatMoney(amount));
            String time = TimeUtil.formatDayMonthYearTimeSeconds(mTransactionModel.getApplyTime());
            String orderNo = mTransactionModel.getOrderNo();
            String payAppName = mTransactionModel.getPayAppName();
            // Each field is set only when non-empty, so layout defaults survive missing values; an
            // empty pay app name shows the "other" label instead.
            if (!TextUtils.isEmpty(formatAmount)) {
                binding.textView12.setText(formatAmount);
            }
            if (!TextUtils.isEmpty(time)) {
                binding.textView14.setText(time);
            }
            if (!TextUtils.isEmpty(orderNo)) {
                binding.textView16.setText(orderNo);
            }
            if (!TextUtils.isEmpty(payAppName)) {
                binding.textView20.setText(payAppName);
            } else {
                binding.textView20.setText(getAppSource().getString(R.string.tv_other));
            }
            String guideDes = mTransactionModel.getGuide();
            String longPicPath = mTransactionModel.getLongPic();
            BaseBuried.getInstance().uploadBuried(TAG, TAG, BaseBuried.buiriedLoadComplete, "pay app name:" + payAppName + ", guide des:" + guideDes + ", long pic:" + longPicPath);
            showGuideView();
            // textView2 gets the raw name first; initExampleList later overwrites it with the
            // matched app or the "other" label once example data arrives.
            binding.textView2.setText(payAppName);
            initDataByPayAppName(payAppName, guideDes);
        }
    }

    /**
     * 根据渠道确认提示语
     *
     * @param payAppName
     */
    private void initDataByPayAppName(String payAppName, String guide) {
        // An empty payAppName falls back to "UPI App", so the demo text always has a non-empty
        // name to highlight.
        String tempPayAppName;
        if (TextUtils.isEmpty(payAppName)) {
            tempPayAppName = "UPI App";
        } else {
            tempPayAppName = payAppName;
        }
        // highlightPattern colours the app name inside the demo payment description built for that
        // same name.
        SpannableStringBuilder spannableStringBuilder = StringUtil.highlightPattern(showDemoFullPaymentDesContent(tempPayAppName),tempPayAppName , getAppSource().getColor(R.color.color_F4C17D));
        binding.textView9.setText(spannableStringBuilder);

        // A guide supplied with the order wins; otherwise a generic guide is shown, formatted with
        // the app name when one is known.
        if (!TextUtils.isEmpty(guide)) {
            binding.textView1.setText(guide);
        } else {
            String des = "";
            if (TextUtils.isEmpty(payAppName)) {
                des = getAppSource().getString(R.string.tv_other_payment_guide);
            } else {
                des = String.format(getAppSource().getString(R.string.tv_other_payment_guide_1), payAppName);
            }
            binding.textView1.setText(des);
        }
    }

    /**
     * Restyles the text textView23 already has: an underline and a colour span are applied across
     * its full length and the styled copy is set back.
     */
    private void showGuideView() {
        binding.textView23.setVisibility(View.VISIBLE);
        SpannableString spannableString = new SpannableString(binding.textView23.getText().toString());
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F4C17D")), 0, spannableString.length(), 0);
        binding.textView23.setText(spannableString);
    }


    /**
     * Routes every tappable view to onClick and adds touch feedback. In this layout amountEditText
     * holds the contact email and priceEditText the mobile number.
     */
    @Override
    public void initViewListener() {
        binding.view6.setOnClickListener(this);
        binding.imgIcon4.setOnClickListener(this);
        binding.imgIcon5.setOnClickListener(this);
        binding.textView24.setOnClickListener(this);
        binding.titleBar3.backLayout.setOnClickListener(this);
        binding.imgIcon6.setOnClickListener(this);
        binding.imgIcon8.setOnClickListener(this);
        binding.imgIcon3.setOnClickListener(this);
        binding.textView23.setOnClickListener(this);
        binding.layoutRelative.setOnClickListener(this);
        initViewTouchEffect(binding.titleBar3.backLayout);
        initViewTouchEffect(binding.textView24);
        initViewTouchEffect(binding.imgIcon6, binding.imgIcon8, binding.imgIcon3, binding.textView23);
        initViewTouchEffect(binding.imgIcon4, binding.imgIcon5, binding.view6);

        binding.amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // textView6 is one error label shared by the email and mobile fields; typing in
                // the email field hides it but restores only the email box background, choosing
                // the light drawable when the theme is 2.
                if (binding.textView6.getVisibility() == View.VISIBLE) {
                    binding.textView6.setVisibility(View.GONE);
                    int backgroundRes = ThemeManager.getCurrentTheme() == 2 ? R.drawable.select_edittext_bd_light : R.drawable.select_edittext_bd;
                    binding.inputLayout1.setBackgroundResource(backgroundRes);
                }
                // The clear icon is shown only while the field holds text.
                if (editable != null && editable.length() > 0) {
                    binding.imgIcon6.setVisibility(View.VISIBLE);
                } else {
                    binding.imgIcon6.setVisibility(View.GONE);
                }
            }
        });
        binding.amountEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The selected state follows focus so the box's selector background shows the
                // focused look.
                binding.inputLayout1.setSelected(b);
                String content = binding.amountEditText.getText().toString();
                // With text present a focus change only toggles the clear icon and returns, so the
                // margin shift below happens only while the field is empty.
                if (content.length() > 0) {
                    if (!b) {
                        binding.imgIcon6.setVisibility(View.GONE);
                    } else {
                        binding.imgIcon6.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                if (b) {
                    if (content.length() > 0) {
                        binding.imgIcon6.setVisibility(View.VISIBLE);
                    } else {
                        binding.imgIcon6.setVisibility(View.GONE);
                    }
                    if (binding.textView6.getVisibility() == View.VISIBLE) {
                        binding.textView6.setVisibility(View.GONE);
                        int backgroundRes = ThemeManager.getCurrentTheme() == 2 ? R.drawable.select_edittext_bd_light : R.drawable.select_edittext_bd;
                        binding.inputLayout1.setBackgroundResource(backgroundRes);
                    }
                    // Gaining focus on an empty field pushes layoutSecond down by mExtralSpace: a
                    // topMargin of 20 becomes 35, and losing focus while still empty brings it
                    // back to 20.
                    LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) binding.layoutSecond.getLayoutParams(); //取控件当前的线性布局参数
                    int top = param.topMargin;
                    param.topMargin = top + mExtralSpace;
                    binding.layoutSecond.setLayoutParams(param); // 应用设置好的布局参数
                } else {
                    binding.imgIcon6.setVisibility(View.GONE);
                    LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) binding.layoutSecond.getLayoutParams(); //取控件当前的线性布局参数
                    int top = param.topMargin;
                    param.topMargin = top - mExtralSpace;
                    binding.layoutSecond.setLayoutParams(param); // 应用设置好的布局参数
                }
            }
        });
        // Mobile field watcher, same rules as the email one but driving imgIcon8 and inputLayout2.
        binding.priceEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing here also hides the shared error label, and only the mobile box
                // background is reset.
                if (binding.textView6.getVisibility() == View.VISIBLE) {
                    binding.textView6.setVisibility(View.GONE);
                    int backgroundRes = ThemeManager.getCurrentTheme() == 2 ? R.drawable.select_edittext_bd_light : R.drawable.select_edittext_bd;
                    binding.inputLayout2.setBackgroundResource(backgroundRes);
                }
                if (editable != null && editable.length() > 0) {
                    binding.imgIcon8.setVisibility(View.VISIBLE);
                } else {
                    binding.imgIcon8.setVisibility(View.GONE);
                }
            }
        });

        binding.priceEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Mirrors the email focus handling, shifting layoutThird instead of layoutSecond.
                binding.inputLayout2.setSelected(b);
                String content = binding.priceEditText.getText().toString();
                if (content.length() > 0) {
                    if (!b) {
                        binding.imgIcon8.setVisibility(View.GONE);
                    } else {
                        binding.imgIcon8.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                if (b) {
                    if (content.length() > 0) {
                        binding.imgIcon8.setVisibility(View.VISIBLE);
                    } else {
                        binding.imgIcon8.setVisibility(View.GONE);
                    }
                    if (binding.textView6.getVisibility() == View.VISIBLE) {
                        binding.textView6.setVisibility(View.GONE);
                        int backgroundRes = ThemeManager.getCurrentTheme() == 2 ? R.drawable.select_edittext_bd_light : R.drawable.select_edittext_bd;
                        binding.inputLayout2.setBackgroundResource(backgroundRes);
                    }
                    LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) binding.layoutThird.getLayoutParams(); //取控件当前的线性布局参数
                    int top = param.topMargin;
                    param.topMargin = top + mExtralSpace;
                    binding.layoutThird.setLayoutParams(param); // 应用设置好的布局参数
                } else {
                    binding.imgIcon8.setVisibility(View.GONE);
                    LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) binding.layoutThird.getLayoutParams(); //取控件当前的线性布局参数
                    int top = param.topMargin;
                    param.topMargin = top - mExtralSpace;
                    binding.layoutThird.setLayoutParams(param); // 应用设置好的布局参数
                }
            }
        });

    }

    /**
     * Only an OK result for request code 2 that carries data is handled; the picked image's Uri
     * comes from getData.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            dealUri(uri);
        }
    }

    /**
     * Compresses the picked image asynchronously. On success it stores the Uri string and
     * compressed bytes and previews the bitmap; on failure it shows an image-too-large toast. The
     * loader shown first is closed on each path that reaches the UI.
     */
    public void dealUri(Uri uri) {
        try {
            showLoading();
            // A null Uri closes the loader and keeps any earlier selection.
            if (uri==null) {
                closeLoader();
                return;
            }
            if (pictureCompressUtils == null) {
                pictureCompressUtils = new PictureCompressUtils();
            }
            pictureCompressUtils.compressBitmapAsync(this, uri.toString(), new PictureCompressUtils.OnBitmapCallBack() {
                @Override
                public void onBitMapSuccess(Bitmap bitmap, byte[] bytes, String compressPath) {
                    // The callback can arrive after the screen has closed, so UI work is skipped
                    // then and otherwise posted to the UI thread.
                    if (!isDestroyed() && !isFinishing()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                closeLoader();
                                // The path and bytes change only here, so a failed compression
                                // keeps the previously chosen image.
                                bitmapPath = uri.toString();
                                uploadPicBytes = bytes;
                                int backgroundRes = ThemeManager.getCurrentTheme() == 2 ? R.mipmap.icon_drop_upload_normal_light : R.mipmap.icon_drop_upload_normal;
                                binding.roundImage.setBackgroundResource(backgroundRes);
                                try {
                                    binding.roundImage.setVisibility(View.VISIBLE);
                                    binding.roundImage.setImageBitmap(bitmap);
                                    // The demo text is hidden and the clear icon shown, so the
                                    // preview replaces the prompt until cleared.
                                    binding.textView9.setVisibility(View.INVISIBLE);
                                    binding.imgIcon3.setVisibility(View.VISIBLE);
                                } catch (Exception e) {
                                    closeLoader();
                                    ToastUtils.getInstance().showErrorToastSimple(getAppSource().getString(R.string.tv_img_too_large));
                                    BaseBuried.getInstance().uploadBuried("choose_pic", TAG, BaseBuried.buiriedResponse, "too large");
                                }
                            }
                        });


                    }
                }

                @Override
                public void onBitmapFail(long bytesLength, String compressPath) {
                    if (!isDestroyed() && !isFinishing()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                closeLoader();
                                ToastUtils.getInstance().showErrorToastSimple(getAppSource().getString(R.string.tv_img_too_large));
                                BaseBuried.getInstance().uploadBuried("choose_pic", TAG, BaseBuried.buiriedResponse, "too large:" + bytesLength);
                            }
                        });
                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //创建创单
    private void createDrop(String orderNo, long paymentTime, String email, String mobile, String remark, String imgUrl) {
        // Email and mobile are written into the request, response and failure tracking events
        // alongside the order number.
        BaseBuried.getInstance().uploadBuried("create_ticket", TAG, BaseBuried.buiriedRequest, "orderNo:" + orderNo + ", contactEmail:" + email + ", contactMobile:" + mobile);
        // The presenter reports through this anonymous View; its loading hooks stay empty because
        // the activity drives its own loader via closeLoader.
        TransactionOrderDropPresent present = new TransactionOrderDropPresent(new TransactionOrderDropContract.View() {

            @Override
            public void respDepositDrop(Object response) {
                BaseBuried.getInstance().uploadBuried("create_ticket", TAG, BaseBuried.buiriedResponse, "orderNo:" + orderNo + ", contactEmail:" + email + ", contactMobile:" + mobile);
                closeLoader();
                binding.textView24.setEnabled(true);
                // Only a DropDetailModel with a non-empty applyNo opens the state screen, with
                // showToast set; the finish call below runs on every successful response, so the
                // form closes either way.
                if (response instanceof DropDetailModel) {
                    String applyNo = ((DropDetailModel) response).getApplyNo();
                    if (!TextUtils.isEmpty(applyNo)) {
                        Intent intent = new Intent(TransactionOrderDropCommitActivity.this, TransactionOrderDropStateActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("applyNo", applyNo);
                        bundle.putBoolean("showToast", true);
                        intent.putExtras(bundle);
                        ActivityUtil.startGuardedActivity(TransactionOrderDropCommitActivity.this, intent);
                    }
                }
                finish();
            }

            @Override
            public void respError(String msg) {
                // Submit is re-enabled so the user can retry; the toast shows the server message,
                // or the generic network error when that message is empty.
                binding.textView24.setEnabled(true);
                BaseBuried.getInstance().uploadBuried("create_ticket", TAG, BaseBuried.buiriedResponse, "failed:" + msg + ", orderNo:" + orderNo + ", contactEmail:" + email + ", contactMobile:" + mobile);
                if (!isDestroyed() && !isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            closeLoader();
                            String des = getResources().getString(R.string.tv_net_error);
                            if (!TextUtils.isEmpty(msg)) {
                                des = msg;
                            }
                            ToastUtils.getInstance().showErrorToastSimple(des);
                        }
                    });

                }
            }

            @Override
            public void closeLoading() {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void tokenInvalid() {

            }

        });
        // paymentTime arrives from submitInfo, which passes 0; the last argument is sent as null.
        present.createDepositDrop(orderNo, paymentTime, email, mobile, remark, imgUrl, null);
    }

    @Override
    public void onHandleOnBackPressed() {
        // Back is tracked before the screen closes.
        BaseBuried.getInstance().uploadBuried("back", TAG, BaseBuried.buiriedClick);
        finish();
    }

    /**
     * Every branch falls through to the trailing trackViewOnClick, except the rapid-click returns
     * and the failed validation, which record the click themselves before returning.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cl_left_back) {
            // isRapidClick debounces the button; a repeated tap is only tracked and ignored.
            if (ButtonUtils.isRapidClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            onHandleOnBackPressed();

        } else if (v.getId() == R.id.view_upload_bg) {
            if (ButtonUtils.isRapidClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            // Any earlier missing-image error state on the upload area is cleared before the
            // picker opens.
            if (binding.textView10.getVisibility() == View.VISIBLE) {
                int backgroundRes = ThemeManager.getCurrentTheme() == 2 ? R.mipmap.icon_drop_upload_normal_light : R.mipmap.icon_drop_upload_normal;
                binding.view6.setBackgroundResource(backgroundRes);
                binding.textView10.setVisibility(View.GONE);
            }
            BaseBuried.getInstance().uploadBuried("open_photo", TAG, BaseBuried.buiriedClick);
            showPhotoSelectPop(null);
        } else if (v.getId() == R.id.tv_submit) {
            if (ButtonUtils.isRapidClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            // Submit is disabled at once so a second tap cannot start a parallel upload; it is
            // re-enabled on failed validation, failed upload, or a create response.
            binding.textView24.setEnabled(false);
            BaseBuried.getInstance().uploadBuried("submit", TAG, BaseBuried.buiriedClick);
            String email = binding.amountEditText.getText().toString().trim();
            // The email is trimmed but the mobile number is used as typed, so spaces count toward
            // its length and first-character checks.
            String mobileNumber = binding.priceEditText.getText().toString();
            boolean isAllRight = isAllRight(email, mobileNumber);
            if (!isAllRight) {
                binding.textView24.setEnabled(true);
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }

            // Nothing is sent when no order was parsed.
            if (mTransactionModel != null) {
                submitInfo(mTransactionModel.getOrderNo(), 0, binding.amountEditText.getText().toString().trim(), binding.priceEditText.getText().toString(), binding.editText.getText().toString());
            }

        } else if (v.getId() == R.id.img_clear) {
            // Clearing resets the path and bytes, so the next submit fails the image check until
            // another image is picked.
            BaseBuried.getInstance().uploadBuried("image_clear", TAG, BaseBuried.buiriedClick);
            binding.roundImage.setVisibility(View.GONE);
            binding.imgIcon3.setVisibility(View.GONE);
            binding.textView9.setVisibility(View.VISIBLE);
            bitmapPath = null;
            uploadPicBytes = null;

        } else if (v.getId() == R.id.img_demo_first) {
            BaseBuried.getInstance().uploadBuried("demo_1", TAG, BaseBuried.buiriedClick);
            // The path stays empty when the large list is missing or too short; DialogImage then
            // gets only the local resource.
            String showPath = "";
            if (maxBigRightList != null && maxBigRightList.size() > 0) {
                showPath = maxBigRightList.get(0);
            }
            showImageViewDialog(showPath, R.mipmap.icon_other_right);
        } else if (v.getId() == R.id.img_demo_second) {
            BaseBuried.getInstance().uploadBuried("demo_2", TAG, BaseBuried.buiriedClick);
            String showPath = "";
            if (maxBigRightList != null && maxBigRightList.size() > 1) {
                showPath = maxBigRightList.get(1);
            }
            showImageViewDialog(showPath, R.mipmap.icon_other_right);
        } else if (v.getId() == R.id.img_email_clear) {
            // Setting empty text fires afterTextChanged, which hides the clear icon.
            binding.amountEditText.setText("");
        } else if (v.getId() == R.id.img_mobile_clear) {
            binding.priceEditText.setText("");
        } else if (v.getId() == R.id.tv_show_guide) {
            BaseBuried.getInstance().uploadBuried("tack_full_screenshot", TAG, BaseBuried.buiriedClick);
            showScreenShotDialog();
        } else if (v.getId() == R.id.layout_choose_app) {
            // Tapping the app selector header opens or closes the dropdown.
            showAppList();
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    /**
     * Checks image, email and mobile in that order and stops at the first failure, so only one
     * error shows and the scroll goes to that field.
     */
    private boolean isAllRight(String email, String mobile) {
        if (!checkImageRight(bitmapPath)) {
            scrollToView(binding.textView8);
            return false;
        } else if (!checkEmailRight(email)) {
            scrollToView(binding.layoutSecond);
            return false;
        } else if (!checkMobileNumberRight(mobile)) {
            scrollToView(binding.inputLayout2);
            return false;
        }
        return true;
    }

    /**
     * Posted to the scroll view so scrolling runs after the error views' visibility changes are
     * laid out. The image title scrolls to its bottom edge; any other target scrolls fully down,
     * 130 being View.FOCUS_DOWN.
     */
    private void scrollToView(View view) {
        binding.scrollView.post(new Runnable() {
            @Override
            public void run() {
                if (view == null) {
                    return;
                }
                if (view.getId() == R.id.tv_img_alert_title) {
                    binding.scrollView.scrollTo(0, view.getBottom());
                    return;
                }
                binding.scrollView.fullScroll(130);
            }
        });
    }

    /**
     * An empty bitmapPath counts as no image: the upload area gets the error background (light
     * variant for theme 2) and its message is shown.
     */
    private boolean checkImageRight(String path) {
        if (TextUtils.isEmpty(path)) {
            BaseBuried.getInstance().uploadBuried("submit", TAG, BaseBuried.buiriedClick, "error: bitmap is null");
            int backgroundRes = ThemeManager.getCurrentTheme() == 2 ? R.mipmap.icon_drop_upload_error_light : R.mipmap.icon_drop_upload_error;
            binding.view6.setBackgroundResource(backgroundRes);
            binding.textView10.setVisibility(View.VISIBLE);
            return false;
        }
        return true;
    }

    /**
     * Null or empty input gets the "enter email" message; otherwise an address failing
     * Utils.isValidEmailAddress, or longer than 40 characters, gets the "invalid" message. A
     * well-formed 41-character address is therefore rejected.
     */
    private boolean checkEmailRight(String email) {
        if (email == null || "".equals(email)) {
            BaseBuried.getInstance().uploadBuried("submit", TAG, BaseBuried.buiriedClick, "error:email is null");
            int backgroundRes = ThemeManager.getCurrentTheme() == 2 ? R.drawable.red_msg_bd_error_light : R.drawable.view_drop_error_bg;
            binding.inputLayout1.setBackgroundResource(backgroundRes);
            binding.textView6.setVisibility(View.VISIBLE);
            binding.textView6.setText(getAppSource().getString(R.string.tv_email_input));
            return false;
        }
        if (!Utils.isValidEmailAddress(email) || email.length() > 40) {
            BaseBuried.getInstance().uploadBuried("submit", TAG, BaseBuried.buiriedClick, "error: email:" + email);
            int backgroundRes = ThemeManager.getCurrentTheme() == 2 ? R.drawable.red_msg_bd_error_light : R.drawable.view_drop_error_bg;
            binding.inputLayout1.setBackgroundResource(backgroundRes);
            binding.textView6.setVisibility(View.VISIBLE);
            binding.textView6.setText(getAppRes().getString(R.string.tv_invlid_email));
            return false;
        }
        return true;
    }

    /**
     * Requires at least 10 characters and a first character of 6, 7, 8 or 9; no upper length limit
     * is checked. "9876543210" passes, "987654321" fails the length check and "5876543210" fails
     * the first-character check.
     */
    private boolean checkMobileNumberRight(String mobileNumber) {
        if (TextUtils.isEmpty(mobileNumber)) {
            int backgroundRes = ThemeManager.getCurrentTheme() == 2 ? R.drawable.red_msg_bd_error_light : R.drawable.view_drop_error_bg;
            binding.inputLayout2.setBackgroundResource(backgroundRes);
            binding.textView6.setVisibility(View.VISIBLE);
            binding.textView6.setText(getResources().getString(R.string.tv_mobile_empty));
            BaseBuried.getInstance().uploadBuried("submit", TAG, BaseBuried.buiriedClick, "error:mobile is empty");
            return false;
        }

        if (mobileNumber.length() < 10) {
            int backgroundRes = ThemeManager.getCurrentTheme() == 2 ? R.drawable.red_msg_bd_error_light : R.drawable.view_drop_error_bg;
            binding.inputLayout2.setBackgroundResource(backgroundRes);
            binding.textView6.setVisibility(View.VISIBLE);
            binding.textView6.setText(getResources().getString(R.string.tv_mobile_error));
            BaseBuried.getInstance().uploadBuried("submit", TAG, BaseBuried.buiriedClick, "error: mobile length <10:" + mobileNumber);
            return false;
        }

        if (!mobileNumber.startsWith("6") && !mobileNumber.startsWith("7") && !mobileNumber.startsWith("8") && !mobileNumber.startsWith("9")) {
            int backgroundRes = ThemeManager.getCurrentTheme() == 2 ? R.drawable.red_msg_bd_error_light : R.drawable.view_drop_error_bg;
            binding.inputLayout2.setBackgroundResource(backgroundRes);
            binding.textView6.setVisibility(View.VISIBLE);
            binding.textView6.setText(getResources().getString(R.string.tv_mobile_error));
            BaseBuried.getInstance().uploadBuried("submit", TAG, BaseBuried.buiriedClick, "error:mobile is not valid:" + mobileNumber);
            return false;
        }

        return true;
    }

    /**
     * 上传图片成功后创建工单
     *
     * @param orderNo
     * @param paymentTime
     * @param contactEmail
     * @param contactMobile
     * @param remark
     */
    private void submitInfo(String orderNo, long paymentTime, String contactEmail, String contactMobile, String remark) {
        // The image upload comes first; only a String result, the image URL, continues to
        // createDrop, and the loader stays up across both requests.
        showLoading();
        BaseBuried.getInstance().uploadBuried("up_load_img", TAG, BaseBuried.buiriedRequest);
        uploadPic(bitmapPath, uploadPicBytes, new OnCallback() {
            @Override
            public void onSuccess(Object response) {
                if (response instanceof String) {
                    String imgUrl = (String) response;
                    createDrop(orderNo, paymentTime, contactEmail, contactMobile, remark, imgUrl);
                }

            }

            @Override
            public void onFailed(Object response) {
                // A failed upload re-enables submit so the user can try again.
                binding.textView24.setEnabled(true);
            }
        });
    }

    /**
     * Returns early while the popup is already showing, so repeated taps produce one popup and one
     * pair of tracking events.
     */
    @Override
    protected void showPhotoSelectPop(View parentView) {
        if (popupWindow != null && popupWindow.isShowing()) return;
        BaseBuried.getInstance().uploadBuried("show_photo_dialog", TAG, BaseBuried.buiriedLoadStart);
        super.showPhotoSelectPop(parentView);
        BaseBuried.getInstance().uploadBuried("show_photo_dialog", TAG, BaseBuried.buiriedLoadComplete);
    }

    /**
     * Refills the rejected grid with the entities getTicketErrorList builds from the given small
     * error images; an empty list empties the grid. Does nothing before initRecycle has created
     * rejectedList.
     */
    private void initErrorImgs(List<String> showPayApp) {
        if (rejectedList != null) {
            rejectedList.clear();
            List<TicketRejectedEntity> mList = getTicketErrorList(showPayApp);
            rejectedList.addAll(mList);
            rejectedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * @param successPic 正确小图集
     */
    private void initExampleImg(List<String> successPic) {
        // One image is shown alone at the stored default size. With two or more, the first two sit
        // side by side, each narrowed by 5 dp with height derived from width; further images are
        // not shown.
        if (successPic.size() == 1) {
            GlideMG.getInstance().loadImageSized(this, successPic.get(0), binding.imgIcon4, R.mipmap.icon_other_s_right);
            binding.imgIcon5.setVisibility(View.GONE);
            // The defaults are captured once; if imgIcon4 has not been laid out, getWidth returns
            // 0 and the value is read again on the next call.
            if (defaultWidth == 0) {
                defaultWidth = binding.imgIcon4.getWidth();
            }
            if (defaultHeight == 0) {
                defaultHeight = binding.imgIcon4.getHeight();
            }

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.imgIcon4.getLayoutParams();
            layoutParams.width = defaultWidth;
            layoutParams.height = defaultHeight;
            binding.imgIcon4.setLayoutParams(layoutParams);
        } else if (successPic.size() > 1) {
            binding.imgIcon5.setVisibility(View.VISIBLE);
            GlideMG.getInstance().loadImageSized(this, successPic.get(0), binding.imgIcon4, R.mipmap.icon_other_s_right);
            GlideMG.getInstance().loadImageSized(this, successPic.get(1), binding.imgIcon5, R.mipmap.icon_other_s_right);
            if (defaultWidth == 0) {
                defaultWidth = binding.imgIcon4.getWidth();
            }
            if (defaultHeight == 0) {
                defaultHeight = binding.imgIcon4.getHeight();
            }

            // With defaultWidth 300 px at density 3, 5 dp is 15 px, so disWidth is 285 and
            // disHeight is (int)(285 * 0.6785714) = 193.
            int disWidth = defaultWidth - Utils.dpToPx(this, 5.0F);
            int disHeight = (int) (disWidth * 0.6785714f);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.imgIcon4.getLayoutParams();
            layoutParams.width = disWidth;
            layoutParams.height = disHeight;
            binding.imgIcon4.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) binding.imgIcon5.getLayoutParams();
            layoutParams1.width = disWidth;
            layoutParams1.height = disHeight;
            binding.imgIcon5.setLayoutParams(layoutParams1);

        }
    }

    /**
     * Restores the single local default picture at the stored default size and hides the second
     * slot, for use when no example set applies.
     */
    private void initExampleImgWithNull() {
        if (defaultWidth == 0) {
            defaultWidth = binding.imgIcon4.getWidth();
        }
        if (defaultHeight == 0) {
            defaultHeight = binding.imgIcon4.getHeight();
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.imgIcon4.getLayoutParams();
        layoutParams.width = defaultWidth;
        layoutParams.height = defaultHeight;
        binding.imgIcon4.setLayoutParams(layoutParams);
        binding.imgIcon4.setImageResource(R.mipmap.icon_other_s_right);

        binding.imgIcon5.setVisibility(View.GONE);
    }

    /**
     * Shows the full-screenshot guide dialog built from the inherited upiAppGuide; a failure is
     * printed and passed to firebaseCrashlytics instead of ending the screen.
     */
    private void showScreenShotDialog() {
        try {
            BaseBuried.getInstance().uploadBuried("show_screen_shot_dialog", TAG, BaseBuried.buiriedLoadStart);
            UpiAppGuideDialog dialog = new UpiAppGuideDialog(this);
            dialog.initImg(upiAppGuide);
            dialog.show();
            BaseBuried.getInstance().uploadBuried("show_screen_shot_dialog", TAG, BaseBuried.buiriedLoadComplete);
        } catch (Exception e) {
            e.printStackTrace();
            firebaseCrashlytics(e);
        }

    }

    /**
     * Creates the list and adapter only once and attaches them to a four-column grid.
     */
    private void initRecycle() {
        if (rejectedList == null) {
            rejectedList = new ArrayList<>();
        }
        if (rejectedAdapter == null) {
            rejectedAdapter = new QuickAdapter<TicketRejectedEntity>(rejectedList) {
                @Override
                public int getLayoutId(int viewType) {
                    return R.layout.view_rejected_item;
                }

                @Override
                public void convert(QuickAdapter.VH holder, TicketRejectedEntity item, int position) {
                    if (item != null) {
                        holder.setText(R.id.tv_content, item.getContent());
                        ImageView img = (ImageView) holder.getView(R.id.img_res);
                        // Each rejected item loads its image from getImgId, with getDefaultImgId
                        // passed as the local fallback resource.
                        GlideMG.getInstance().loadImageSized(TransactionOrderDropCommitActivity.this, item.getImgId(), img, item.getDefaultImgId());
                    }
                }

                @Override
                public void itemClick(TicketRejectedEntity item, int position) {
                    // A tap opens the large rejected example at the same position, with the
                    // otherMaxErrorId entry at that position passed alongside it.
                    if (item == null) return;
                    String showAppName = mTransactionModel != null ? mTransactionModel.getPayAppName() : null;
                    String maxErrorPath = "";
                    if (maxBigErrorList != null && maxBigErrorList.size() != 0) {
                        maxErrorPath = maxBigErrorList.get(position);
                    }
                    int maxErrorIndex = otherMaxErrorId[position];
                    BaseBuried.getInstance().uploadBuried("error_img", TAG, BaseBuried.buiriedClick, "appName:" + showAppName + ",position:" + position);
                    showImageViewDialog(maxErrorPath, maxErrorIndex);
                }
            };
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.DefaultSpanSizeLookup());
        binding.recyclerView1.setLayoutManager(gridLayoutManager);
        binding.recyclerView1.addItemDecoration(new GridItemSpaceItemDecoration(4, 15));
        binding.recyclerView1.setAdapter(rejectedAdapter);
    }


    /**
     * Passes the image path and the local resource to a new DialogImage and shows it.
     */
    private void showImageViewDialog(String path, int errorImg) {
        DialogImage dialogImage = new DialogImage(this);
        dialogImage.init(path, errorImg);
        dialogImage.show();

    }

    /**
     * Created once the example list arrives and null until then, which is why showAppList checks
     * it before refreshing.
     */
    QuickAdapter<DropImgModel> appListAdapter;
    /**
     * Example image sets from the server, one per pay app name.
     */
    List<DropImgModel> dropImgModelList;

    /*
     * 查询示例图片列表
     */
    private void reqImgExample() {
        // Fetches example sets for all apps; a List response selects the set for the order's pay
        // app and builds the dropdown, while an error is only tracked and the layout defaults
        // stay.
        BaseBuried.getInstance().uploadBuried("example_img_list", TAG, BaseBuried.buiriedRequest);
        ImgOrderDropPresent present = new ImgOrderDropPresent(new ImgOrderDropContract.View() {

            @Override
            public void respDropOrderImg(Object response) {
                if (response instanceof List) {
                    // The response is cast without checking element types.
                    dropImgModelList = (List<DropImgModel>) response;
                    String payAppName = mTransactionModel != null ? mTransactionModel.getPayAppName() : null;
                    initExampleList(payAppName);
                    initAppListAdapter();
                }
            }

            @Override
            public void respError(String msg) {
                BaseBuried.getInstance().uploadBuried("example_img_list", TAG, BaseBuried.buiriedResponse);
                if (!isDestroyed() && !isFinishing()) {

                }
            }

            @Override
            public void closeLoading() {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void tokenInvalid() {

            }

        });

        present.reqDropImgOrder();

    }


    /**
     * Builds a fresh adapter over dropImgModelList on each call; a row shows as selected when its
     * name equals selectAppName.
     */
    public void initAppListAdapter() {

        appListAdapter = new QuickAdapter<DropImgModel>(dropImgModelList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.upi_app_list_item;
            }

            @Override
            public void convert(VH holder, DropImgModel item, int position) {
                TextView nameTv = holder.getText(R.id.tv_app_name);
                LinearLayout layout = (LinearLayout) holder.getView(R.id.layout_bg);
                String curAppName = item.getPayAppName();
                nameTv.setText(curAppName);
                if (!TextUtils.isEmpty(selectAppName) && selectAppName.equals(curAppName)) {
                    layout.setSelected(true);
                } else {
                    layout.setSelected(false);
                }

            }

            @Override
            public void itemClick(DropImgModel dropImgModel, int position) {
                // Picking an app reloads its examples, then showAppList closes the dropdown, which
                // is open whenever a row can be tapped.
                initExampleList(dropImgModel.getPayAppName());
                showAppList();
            }
        };

        binding.recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView2.setAdapter(appListAdapter);
        if (appListAdapter != null) {
            appListAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Toggles the dropdown: hiding the list and overlay turns the arrow to 0 degrees, showing them
     * turns it to 180 degrees, and the header background swaps to match (light variants for theme
     * 2). The adapter refresh updates the highlighted row.
     */
    public void showAppList() {
        int backgroundRes = 0;
        if (binding.recyclerView2.getVisibility() == View.VISIBLE) {
            binding.recyclerView2.setVisibility(View.GONE);
            binding.view7.setVisibility(View.GONE);
            backgroundRes = ThemeManager.getCurrentTheme() == 2 ? R.drawable.example_app_bg_light : R.drawable.example_app_bg;
            binding.layoutRelative.setBackgroundResource(backgroundRes);
            binding.imgIcon2.setRotation(0);
        } else {
            binding.recyclerView2.setVisibility(View.VISIBLE);
            binding.view7.setVisibility(View.VISIBLE);
            backgroundRes = ThemeManager.getCurrentTheme() == 2 ? R.drawable.example_app_select_bg_light : R.drawable.example_app_select_bg;
            binding.layoutRelative.setBackgroundResource(backgroundRes);
            binding.imgIcon2.setRotation(180);
        }

        if (appListAdapter != null) {
            appListAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Missing data or an empty name falls back to the "other" label and local defaults. Otherwise
     * the name is compared exactly with each set's pay app name and the first match fills the
     * example views, the large image lists and the rejected grid. When no set matches, only the
     * label and selectAppName change and the previously shown images remain.
     */
    public void initExampleList(String dropName) {
        if (dropImgModelList == null || dropImgModelList.size() == 0 || TextUtils.isEmpty(dropName)) {
            selectAppName = getString(R.string.tv_other);
            binding.textView2.setText(selectAppName);
            initExampleImgWithNull();
            initErrorImgs(new ArrayList<>());
            return;
        }
        selectAppName = dropName;
        binding.textView2.setText(dropName);
        for (int i = 0; i < dropImgModelList.size(); i++) {
            if (dropName.equals(dropImgModelList.get(i).getPayAppName())) {
                List<String> mSuccessGridList = dropImgModelList.get(i).getSuccessSmallList();
                List<String> mErrorGridList = dropImgModelList.get(i).getErrorSmalllist();
                maxBigRightList = dropImgModelList.get(i).getSuccessBigList();
                maxBigErrorList = dropImgModelList.get(i).getErrorBiglist();
                if (mSuccessGridList == null || mSuccessGridList.size() == 0) {
                    initExampleImgWithNull();
                } else {
                    initExampleImg(mSuccessGridList);
                }
                initErrorImgs(mErrorGridList);
                break;

            }
        }


    }
}
