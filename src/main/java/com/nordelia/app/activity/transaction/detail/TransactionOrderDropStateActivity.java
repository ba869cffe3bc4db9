/*
 * Shows the progress of a payment complaint ticket named by the applyNo in the intent, and lets
 * the user cancel it, expedite it, open the ticket list or the support tab, or resubmit its
 * payment details. Loading runs request → requestDetail → presenter → respDepositDropDetail →
 * initViewWithData. That last step rebuilds the four fixed timeline steps in mProcessList,
 * overlays the server's progress entries on them and refreshes the adapter that draws them. The
 * process button's label is set from the ticket status, and onClick reads that label to choose the
 * action, so the two must change together. Resubmitting goes through DialogDropModify: dealUri
 * compresses a picked or captured photo into bitmapPath and uploadPicBytes, then submitInfo
 * uploads it, createDrop creates a new ticket and the detail is reloaded.
 */
package com.nordelia.app.activity.transaction.detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.transaction.TransactionDropManageActivity;
import com.nordelia.app.adapter.recycle.QuickAdapter;
import com.nordelia.app.databinding.ActivityDepositOrderDropProcessBinding;
import com.nordelia.app.entity.model.DropDetailModel;
import com.nordelia.app.listener.OnCallback;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.ImageLoader;
import com.nordelia.app.util.PictureCompressUtils;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.TimeUtil;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.view.dialog.DialogDropModify;
import com.nordelia.app.view.dialog.DialogImage;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: UPI 订单投诉状态
 */
public class TransactionOrderDropStateActivity extends TransactionOrderDropBaseActivity implements View.OnClickListener {

    /**
     * Serves as both event and page name for the screen-level BaseBuried events; the dialog and
     * picker events use their own keys such as edit_dialog.
     */
    private static final String TAG = "drop_order_detail";

    /**
     * Cast from the base class's baseBinding in initView; every view access in this class assumes
     * initView has already run.
     */
    private ActivityDepositOrderDropProcessBinding binding;
    /**
     * Draws mProcessList as a vertical timeline; built once in initRecycleView and refreshed with
     * notifyDataSetChanged after each merge of server data.
     */
    private QuickAdapter<DropDetailModel.ProcessStatus> mProcessAdapter;
    /**
     * Holds the four template steps created by prepareData once initView has run. It is created
     * only when null and otherwise cleared and refilled in place, so the field keeps the instance
     * that was handed to the adapter.
     */
    private List<DropDetailModel.ProcessStatus> mProcessList;
    /**
     * Last detail delivered to requestDetail's callback. It is re-rendered when an expedite reply
     * carries no model, and it is the first source of applyNo in submitInfo.
     */
    private DropDetailModel mCurrentDetailBean;
    /**
     * Most recently opened modify dialog. Compressed images, image errors and picker cancellations
     * are routed to it, and the field is not cleared when the dialog is cancelled.
     */
    private DialogDropModify dialogDropModify;
    /**
     * Callback attached to the current dialog; a fresh instance is made each time showModifyPop
     * runs.
     */
    private DialogDropModify.DialogDropCall dialogDropCall;
    /**
     * Set true only by an expedite reply in updateDetail and set false again by every detail
     * response, so the priority subtitles appear only right after the user expedites on this
     * screen.
     */
    private boolean isUrgent;//订单是否是加急状态，默认不加急
    /**
     * Ticket id of the shown detail, written by requestDetail even when empty; cancel and expedite
     * send it, and submitInfo uses it as a fallback.
     */
    private String mApplyNo;
    /**
     * Order number from the loaded detail; the second fallback for the order number in submitInfo.
     */
    private String mOrderNo;
    /**
     * String form of the picked image's Uri, not the compressed path the compressor reports;
     * passed with uploadPicBytes to uploadPic.
     */
    private String bitmapPath;
    /**
     * Compressed bytes from the last successful compression; submitInfo uploads them.
     */
    private byte[] uploadPicBytes;
    /**
     * Created lazily on the first picked photo and reused for later ones.
     */
    private PictureCompressUtils pictureCompressUtils;

    @Override
    public int getLayoutId() {
        return R.layout.activity_deposit_order_drop_process;
    }

    /**
     * The order of steps matters. prepareData fills the four template steps before initRecycleView
     * binds them, so the timeline has rows before the detail arrives. The listeners are then
     * wired, and request starts the network call last. The load start and load complete events
     * bracket the whole setup.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        BaseBuried.getInstance().uploadBuried(TAG, TAG, BaseBuried.buiriedLoadStart);
        binding = (ActivityDepositOrderDropProcessBinding) baseBinding;
        binding.layoutTitleBar.titleText.setText(getAppSource().getString(R.string.tv_info_ticket));
        binding.layoutTitleBar.rightText.setVisibility(View.GONE);
        binding.layoutTitleBar.titleText.setVisibility(View.VISIBLE);
        prepareData();
        initRecycleView();
        initViewListener();
        request(getIntent());
        BaseBuried.getInstance().uploadBuried(TAG, TAG, BaseBuried.buiriedLoadComplete);
    }

    @Override
    public void initViewData() {

    }

    @Override
    public void initNetRequest() {

    }

    /**
     * Reads applyNo and an optional showToast flag from the extras; with no intent or no extras
     * nothing is requested. The success toast is posted through a Handler on the calling thread
     * and appears 500 ms after this call.
     */
    private void request(Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String applyNo = bundle.getString("applyNo");
                boolean showSubmitToast = bundle.getBoolean("showToast", false);
                if (showSubmitToast) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance().showSuccessInGroup(null, getAppSource().getString(R.string.tv_success_ticket_submission));
                        }
                    }, 500);
                }
                requestDetail(applyNo);
            }

        }
    }

    /**
     * Stores applyNo before the emptiness check, so an empty id still overwrites mApplyNo, and
     * later cancel or expedite calls then return early. The loader shown here is closed by
     * initViewWithData once the pay picture loads or fails, at once when there is no picture, or
     * by the error and non-model branches.
     */
    private void requestDetail(String applyNo) {
        mApplyNo = applyNo;
        if (TextUtils.isEmpty(applyNo)) {
            return;
        }
        BaseBuried.getInstance().uploadBuried("detail", TAG, BaseBuried.buiriedRequest, "applyNo:" + applyNo);
        showLoader();
        // Only the two response callbacks act. The loading and token hooks are empty, so the
        // loader for this request is driven only by showLoader and closeLoader here.
        TransactionOrderDropDetailPresent present = new TransactionOrderDropDetailPresent(new TransactionOrderDropDetailContract.View() {

            @Override
            public void showLoading() {

            }

            @Override
            public void closeLoading() {

            }

            @Override
            public void tokenInvalid() {

            }

            @Override
            public void respUpdateDepositDropDetail(Object obj) {

            }

            @Override
            public void respDepositDropDetail(Object obj) {
                BaseBuried.getInstance().uploadBuried("detail", TAG, BaseBuried.buiriedResponse, "applyNo:" + applyNo);
                if (obj instanceof DropDetailModel) {
                    // Each fresh load clears the urgency flag, so priority subtitles from an
                    // earlier expedite are not shown on the reloaded ticket.
                    isUrgent = false;
                    DropDetailModel detailModel = (DropDetailModel) obj;
                    mCurrentDetailBean = detailModel;
                    mOrderNo = detailModel.getOrderNo();
                    initViewWithData(detailModel);
                } else {
                    // A reply that is not a DropDetailModel leaves the screen as it was and only
                    // hides the loader.
                    closeLoader();
                }
            }

            @Override
            public void respError(String errorMsg) {
                BaseBuried.getInstance().uploadBuried("detail", TAG, BaseBuried.buiriedResponse, "failed: " + errorMsg + ", applyNo:" + applyNo);
                closeLoader();
                // errorMsg is sent only to the tracking event; the user always sees the generic
                // network error text.
                String error = getResources().getString(R.string.tv_net_error);
                ToastUtils.getInstance().showErrorToastSimple(error);
            }
        });
        present.reqDepositDropDetail(applyNo);
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initViewListener() {
        // The back area, the process button and the modify link all use onClick, which tells them
        // apart by view id.
        binding.layoutProcessButton.setOnClickListener(this);
        binding.tvModifyInfo.setOnClickListener(this);
        initViewTouchEffect(binding.layoutProcessButton, binding.tvModifyInfo);
        binding.layoutTitleBar.backLayout.setOnClickListener(this);
        initViewTouchEffect(binding.layoutTitleBar.backLayout);
    }

    /**
     * Renders a loaded ticket. It resets the timeline to the template steps, picks the process
     * button label and the modify link visibility from the ticket status, fills the order fields,
     * then copies the server's progress entries onto the steps. Called with null, it only resets
     * and refreshes the timeline.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void initViewWithData(DropDetailModel data) {
        // Rebuilding first drops titles, subtitles and statuses left by a previous render, because
        // the merge below edits the template entries in place.
        prepareData();
        if (mProcessAdapter != null) {
            mProcessAdapter.notifyDataSetChanged();
        }
        if (data == null) {
            return;
        }
        String orderAmount = data.getAmount();
        String orderNo = data.getOrderNo();
        String orderState = data.getOrderStatus();
        String upiPayApp = data.getPayAppName();
        String upiImage = data.getPayPic();
        String email = data.getContactEmail();
        String mobile = data.getContactMobile();
        String remark = data.getRemark();
        long orderTime = data.getOrderTime();
        String status = data.getStatus();//工单状态
        // Work order statuses 01, 02 and 03 hide both the process button and the modify link.
        if ("01".equals(status)
                || "03".equals(status)
                || "02".equals(status)) {
            binding.layoutProcessButton.setVisibility(View.GONE);
            binding.tvModifyInfo.setVisibility(View.GONE);
        } else if ("09".equals(status)) {
            // Status 09 turns the button into the online support shortcut and hides its sub text.
            binding.tvProcessButton.setText(getAppSource().getString(R.string.tv_online_support));
            binding.tvButtonSubContent.setVisibility(View.GONE);
            binding.tvModifyInfo.setVisibility(View.GONE);
        } else if ("07".equals(status) || "04".equals(status)) {
            //这2个状态允许用户修改处理信息
            binding.tvProcessButton.setText(getAppSource().getString(R.string.tv_cancel_ticket));
            binding.tvButtonSubContent.setVisibility(View.GONE);
            binding.tvModifyInfo.setVisibility(View.VISIBLE);
        } else if ("0".equals(status)) {
            // Status 0 turns the button into a link to the ticket list.
            binding.tvProcessButton.setText(getAppSource().getString(R.string.tv_to_ticket_list));
            binding.tvButtonSubContent.setVisibility(View.GONE);
            binding.tvModifyInfo.setVisibility(View.GONE);
        } else {
            //其余状态显示加急
            binding.tvProcessButton.setText(getAppSource().getString(R.string.tv_expedite));
            // tvButtonSubContent is shown only with the expedite label, the fallback for every
            // status not listed above.
            binding.tvButtonSubContent.setVisibility(View.VISIBLE);
            binding.tvModifyInfo.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(orderAmount)) {
            // The amount is shown as the tv_indian_unit text followed directly by the amount
            // string, with no separator.
            binding.tvOrderAmount.setText(String.format("%s%s", getAppSource().getString(R.string.tv_indian_unit),
                    orderAmount));
        }
        // A zero or negative order time leaves the date view untouched.
        if (orderTime > 0) {
            String formatTime = TimeUtil.formatDayMonthYearTimeSeconds(orderTime);
            binding.tvOrderDate.setText(formatTime);
        }
        // A missing app name falls back to the other label; the shown text is later passed to the
        // modify dialog.
        if (TextUtils.isEmpty(upiPayApp)) {
            upiPayApp = getAppSource().getString(R.string.tv_other);
        }
        binding.tvPayDate.setText(upiPayApp);
        if (!TextUtils.isEmpty(orderNo)) {
            binding.tvOrderNo.setText(orderNo);
        }
        if (!TextUtils.isEmpty(orderState)) {
            // getColorByState and getContentByState turn the raw order state into the label's
            // colour and text.
            int color = getColorByState(orderState);
            binding.tvOrderState.setTextColor(color);
            // An order state of 01 overrides the status-based buttons above: the timeline is
            // replaced by the success layout and both actions are hidden.
            if ("01".equals(orderState)) {
                binding.recycleProgress.setVisibility(View.GONE);
                binding.layoutSuccess.setVisibility(View.VISIBLE);
                binding.layoutProcessButton.setVisibility(View.GONE);
                binding.tvModifyInfo.setVisibility(View.GONE);
            }
            String content = getContentByState(orderState);
            binding.tvOrderState.setText(content);
        }
        // The loader waits for the picture to load or fail; without a picture it closes at once.
        if (!TextUtils.isEmpty(upiImage)) {
            ImageLoader.getInstance().loadImage(this, upiImage, R.mipmap.icon_drop_upload_normal, binding.imgResult,
                    new ImageLoader.OnLoadImageCallBack() {
                        @Override
                        public void onBitMapSuccess() {
                            closeLoader();
                        }

                        @Override
                        public void onBitmapFail() {
                            closeLoader();
                        }
                    });
        } else {
            closeLoader();
        }
        if (!TextUtils.isEmpty(email)) {
            binding.tvEmail.setText(email);
        }
        if (!TextUtils.isEmpty(mobile)) {
            binding.tvMobileNo.setText(mobile);
        }
        if (!TextUtils.isEmpty(remark)) {
            binding.tvCommendContent.setText(remark);
        }

        // Server steps in order. Index i maps to template step i, so at most four are used. A null
        // list leaves the timeline as prepareData rebuilt it.
        List<DropDetailModel.ProcessStatus> progressList = data.getProcessStatusList();

        if (progressList == null) {
            return;
        }

        int size = progressList.size();
        // The last server entry is the current step, and its remark supplies most of the reason
        // texts below.
        if (size > 0) {
            DropDetailModel.ProcessStatus model = progressList.get(progressList.size() - 1);
            // Every template step gets sort = size, so the adapter marks rows before size - 1 as
            // done, row size - 1 as current and the rest as waiting. Example: two server entries
            // ending in 06 give row 0 done, row 1 processing, and rows 2 and 3 waiting.
            for (int i = 0; i < mProcessList.size(); i++) {
                DropDetailModel.ProcessStatus tempStatus = mProcessList.get(i);
                // Clearing init lets the adapter apply state icons and colours to every row.
                tempStatus.setInit(false);
                if (model != null) {
                    tempStatus.setSort(size);
                }
                // Steps with a matching server entry take its status and creation time; later
                // steps keep the template status 3 or 4.
                if (i < size) {//sort position
                    DropDetailModel.ProcessStatus processStatus = progressList.get(i);
                    String curStatus = processStatus.getStatus();
                    tempStatus.setStatus(curStatus);
                    tempStatus.setCreateTime(processStatus.getCreateTime());
                    // When the fourth step is also the last server entry it is titled as
                    // completed; the i == 3 branch further down can retitle it by status.
                    if (i < progressList.size() - 1) {
                    } else {
                        if (i == 3
                        ) {
                            if (i == progressList.size() - 1) {
                                tempStatus.setTitle(getAppSource().getString(R.string.tv_order_processing_completed));
                            }
                        }
                    }
                    // The branches test both status and index. Index 1 is the payment review step
                    // and index 2 the bank review step, and each branch sets a title and a
                    // subtitle, mostly taken from the last entry's remark.
                    if ("02".equals(curStatus) && i == 1) {
                        //工单关闭 显示；关闭原因
                        tempStatus.setTitle(getAppSource().getString(R.string.tv_ticket_closed));
                        String closedReason = model.getRemark();
                        tempStatus.setSubTitle(closedReason);
                        // The priority text replaces the close reason only when the server's
                        // urgent flag is 1 and the user has just expedited.
                        if ("1".equals(data.getUrgent()) && isUrgent) {
                            tempStatus.setSubTitle(getAppSource().getString(R.string.tv_processing_it_for_you_with_priority));
                        }
                    } else if ("04".equals(curStatus) && i == 1) {
                        //审核未通过 显示：原因，无原因时显示默认文案
                        tempStatus.setTitle(getAppSource().getString(R.string.tv_payment_verification_failed));
                        String closedReason = model.getRemark();
                        // A missing rejection reason falls back to the priority text.
                        if (TextUtils.isEmpty(closedReason)) {
                            closedReason = getAppSource().getString(R.string.tv_processing_it_for_you_with_priority);
                        }
                        tempStatus.setSubTitle(closedReason);
                    } else if ("06".equals(curStatus) && i == 1) {
                        //银行审核中  显示：该过程最多耗时5天，
                        tempStatus.setTitle(getAppSource().getString(R.string.tv_bank_review_in_process));
                        tempStatus.setSubTitle(getAppSource().getString(R.string.tv_takes_up_to_5_days));
                    } else if ("03".equals(curStatus) && i == 1) {
                        //用户取消工单  显示：用户取消原因
                        tempStatus.setTitle(getAppSource().getString(R.string.tv_ticket_cancelled_by_user));
                        String closedReason = model.getRemark();
                        if (!TextUtils.isEmpty(closedReason)) {
                            tempStatus.setSubTitle(closedReason);
                        }
                    } else if ("00".equals(curStatus) && i == 1) {
                        //已创建申请单 已加急时显示加急文案
                        String closedReason = model.getRemark();
                        if (TextUtils.isEmpty(closedReason)) {
                            closedReason = getAppSource().getString(R.string.tv_processing_it_for_you_with_priority);
                            if ("1".equals(data.getUrgent()) && isUrgent) {
                                tempStatus.setSubTitle(closedReason);
                            }
                        } else {
                            tempStatus.setSubTitle(closedReason);
                        }
                    } else if (i == 2 && ("06".equals(curStatus) || "08".equals(curStatus))) {
                        //银行审核中
                        tempStatus.setTitle(getAppSource().getString(R.string.tv_bank_review_in_process));
                        tempStatus.setSubTitle(getAppSource().getString(R.string.tv_takes_up_to_5_days));
                        // Once the last entry reports 01, the five-day hint is cleared, because
                        // the bank step is finished.
                        if ("01".equals(model.getStatus())) {
                            tempStatus.setSubTitle("");
                        } else {
                            if ("1".equals(data.getUrgent()) && isUrgent) {
                                tempStatus.setSubTitle(getAppSource().getString(R.string.tv_processing_it_for_you_with_priority));
                            }
                        }
                    } else if (i == 2 && "07".equals(curStatus)) {
                        //银行未通过  显示：银行审核不通过原因
                        tempStatus.setTitle(getAppSource().getString(R.string.tv_bank_review_not_pass));
                        // The subtitle is the last entry's remark; when it is empty the adapter
                        // hides the subtitle view.
                        tempStatus.setSubTitle(model.getRemark());
                    } else if ("02".equals(curStatus) && i == 2) {
                        //工单关闭  显示：关闭原因
                        tempStatus.setTitle(getAppSource().getString(R.string.tv_ticket_closed));
                        String closedReason = model.getRemark();
                        tempStatus.setSubTitle(closedReason);
                        if ("1".equals(data.getUrgent()) && isUrgent) {
                            tempStatus.setSubTitle(getAppSource().getString(R.string.tv_processing_it_for_you_with_priority));
                        }
                    } else if ("09".equals(curStatus) && i == 2) {
                        //银行拒绝  显示：拒绝原因
                        tempStatus.setTitle(getAppSource().getString(R.string.tv_bank_rejected));
                        tempStatus.setSubTitle(model.getRemark());
                        if ("1".equals(data.getUrgent()) && isUrgent) {
                            tempStatus.setSubTitle(getAppSource().getString(R.string.tv_processing_it_for_you_with_priority));
                        }
                    } else if ("03".equals(curStatus) && i == 2) {
                        //用户取消工单  显示：用户取消原因
                        tempStatus.setTitle(getAppSource().getString(R.string.tv_ticket_cancelled_by_user));
                        String closedReason = model.getRemark();
                        if (!TextUtils.isEmpty(closedReason)) {
                            tempStatus.setSubTitle(closedReason);
                        }
                    } else if (i == 3 && i == progressList.size() - 1) {

                        //具体完结分支,显示最终完结状态
                        if ("02".equals(curStatus)) {
                            // On the fourth step a final 02 shows the closing remark as subtitle.
                            tempStatus.setTitle(getAppSource().getString(R.string.tv_ticket_closed));
                            tempStatus.setSubTitle(model.getRemark());
                        } else if ("01".equals(curStatus)) {
                            // A final 01 also writes the completion date, as the word at followed
                            // by the formatted time, and swaps the timeline for the success
                            // layout.
                            tempStatus.setTitle(getAppSource().getString(R.string.tv_order_processing_completed));
                            long timestamp = tempStatus.getCreateTime();
                            if (timestamp > 0) {
                                String formatTime = TimeUtil.formatDayMonthYearTimeSeconds(timestamp);
                                binding.tvCompleteDate.setText("at " + formatTime);
                            }
                            binding.recycleProgress.setVisibility(View.GONE);
                            binding.layoutSuccess.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            // One full refresh after the loop, since any of the four rows may have changed.
            mProcessAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 准备数据
     */
    private void prepareData() {
        // Builds the template steps with sort 1 to 4 and placeholder statuses 1 to 4, titled
        // submitted, payment review, bank review and completed, with empty subtitles.
        // initViewWithData later overwrites status, time, sort and text from the server. The list
        // is created on first use and otherwise only cleared.
        if (mProcessList == null) {
            mProcessList = new ArrayList<>();
        }
        mProcessList.clear();
        DropDetailModel.ProcessStatus createReq = new DropDetailModel.ProcessStatus();
        createReq.setStatus("1");
        createReq.setSort(1);
        createReq.setTitle(getAppSource().getString(R.string.tv_ticket_submitted));
        createReq.setSubTitle("");
        createReq.setSubContent("");
        mProcessList.add(createReq);

        DropDetailModel.ProcessStatus review = new DropDetailModel.ProcessStatus();
        review.setStatus("2");
        review.setSort(2);
        review.setTitle(getAppSource().getString(R.string.tv_payment_info_review));
        review.setSubTitle("");
        review.setSubContent("");
        mProcessList.add(review);

        DropDetailModel.ProcessStatus bank = new DropDetailModel.ProcessStatus();
        bank.setStatus("3");
        bank.setSort(3);
        bank.setTitle(getAppSource().getString(R.string.tv_bank_review_in_process));
        bank.setSubTitle("");
        bank.setSubContent("");
        mProcessList.add(bank);

        DropDetailModel.ProcessStatus complete = new DropDetailModel.ProcessStatus();
        complete.setStatus("4");
        complete.setSort(4);
        complete.setTitle(getAppSource().getString(R.string.tv_completed));
        complete.setSubTitle("");
        complete.setSubContent("");
        mProcessList.add(complete);
    }

    private void initRecycleView() {
        // Builds the timeline adapter over mProcessList; convert styles each row from its sort,
        // status and init flag.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.recycleProgress.setLayoutManager(linearLayoutManager);
        // Covers a call that comes before prepareData; initView calls prepareData first.
        if (mProcessList == null) {
            mProcessList = new ArrayList<>();
        }
        mProcessAdapter = new QuickAdapter<DropDetailModel.ProcessStatus>(mProcessList) {

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.view_order_drop_state_item;
            }

            // Styles one timeline row. sort is the entry's 1-based sort minus one, which is the
            // index of the current step. Rows before it are done, the row at it is coloured by
            // status, and rows after it are waiting. Theme 2 swaps in the light icons and darker
            // text colours.
            @Override
            public void convert(VH holder, DropDetailModel.ProcessStatus entry, int position) {
                if (entry == null) {
                    return;
                }
                String title = entry.getTitle();
                int sort = entry.getSort() - 1;
                String status = entry.getStatus();
                View top = holder.getView(R.id.tv_top_line);
                View bottom = holder.getView(R.id.tv_bottom_line);
                TextView content = holder.getText(R.id.tv_content);
                // Both lines start in the neutral drawable on every bind, because recycled holders
                // keep the colours set for another row.
                top.setBackgroundResource(R.drawable.line_stroke_v_6f7ea6);
                bottom.setBackgroundResource(R.drawable.line_stroke_v_6f7ea6);
                //set sub content
                String subContent = entry.getSubTitle();
                if (!TextUtils.isEmpty(subContent)) {
                    // Every whitespace character, such as a line break or tab, becomes a plain
                    // space.
                    subContent = subContent.replaceAll("\\s", " ");
                    holder.getText(R.id.tv_content_sub).setText(subContent);
                    holder.getText(R.id.tv_content_sub).setVisibility(View.VISIBLE);
                }else{
                    holder.getText(R.id.tv_content_sub).setVisibility(View.GONE);
                }
                content.setText(title);
                // The first row has no line above it and the last row none below, so the lines
                // join the icons into one track.
                if (position == 0) {
                    top.setVisibility(View.GONE);
                } else {
                    top.setVisibility(View.VISIBLE);
                }

                if (position == mProcessList.size() - 1) {
                    bottom.setVisibility(View.GONE);
                } else {
                    bottom.setVisibility(View.VISIBLE);
                }
                long createTime = entry.getCreateTime();
                // Only positive creation times are formatted and shown.
                if (createTime > 0) {
                    String formatTime = TimeUtil.formatMonthDayTimeSeconds(createTime);
                    holder.getText(R.id.tv_process_date).setText(formatTime);
                }

                // Rows still flagged init stop here, with only the neutral lines, title, subtitle
                // and date set.
                if (entry.isInit()) {
                    return;
                }

                // Done step: green lines, success icon, normal text colour and a hidden subtitle.
                if (position < sort) {

                    int startResId = R.mipmap.transaction_detail_success;
                    if (ThemeManager.getCurrentTheme() == 2) {
                        startResId = R.mipmap.transaction_detail_success_light;
                    }
                    holder.setImageByLocal(R.id.img_state, startResId);
                    top.setBackgroundColor(getAppSource().getColor(R.color.color_00B154));
                    bottom.setBackgroundColor(getAppSource().getColor(R.color.color_00B154));
                    int contentTxtColor = R.color.white;
                    if (ThemeManager.getCurrentTheme() == 2) {
                        contentTxtColor = R.color.color_333333;
                    }
                    content.setTextColor(getAppSource().getColor(contentTxtColor));
                    holder.getText(R.id.tv_content_sub).setVisibility(View.GONE);
                } else if (sort == position) { //当前订单状态
                    // Current step: the line above is always green, while the icon, text colour
                    // and line below depend on the status.
                    top.setBackgroundColor(getAppSource().getColor(R.color.color_00B154));
                    // Closed, rejected or cancelled statuses show the fail icon with red text and
                    // a neutral line below.
                    if ("02".equals(status)
                            || "04".equals(status)
                            || "07".equals(status)
                            || "09".equals(status)
                            || "03".equals(status)) {
                        holder.setImageByLocal(R.id.img_state, R.mipmap.transaction_detail_fail);
                        content.setTextColor(getAppSource().getColor(R.color.color_FF0000));
                        bottom.setBackgroundResource(R.drawable.line_stroke_v_6f7ea6);
                    } else if ("06".equals(status)
                            || "08".equals(status)
                            || "00".equals(status)) {
                        //processing status
                        int statusResId = R.mipmap.transaction_detail_processing;
                        if (ThemeManager.getCurrentTheme() == 2) {
                            statusResId = R.mipmap.transaction_detail_processing_light;
                        }
                        holder.setImageByLocal(R.id.img_state, statusResId);
                        top.setBackgroundColor(getAppSource().getColor(R.color.color_00B154));
                        bottom.setBackgroundColor(getAppSource().getColor(R.color.color_00B154));
                        int contentTxtColor = R.color.color_FF7700;
                        if (ThemeManager.getCurrentTheme() == 2) {
                            contentTxtColor = R.color.color_1E76FF;
                        }
                        content.setTextColor(getAppSource().getColor(contentTxtColor));
                    } else if ("01".equals(status)
                            || "0".equals(status)) {
                        // 01 and 0 style the current step like a done row but keep its subtitle
                        // visible.
                        int tempStatusResId = R.mipmap.transaction_detail_success;
                        if (ThemeManager.getCurrentTheme() == 2) {
                            tempStatusResId = R.mipmap.transaction_detail_success_light;
                        }
                        holder.setImageByLocal(R.id.img_state, tempStatusResId);
                        top.setBackgroundColor(getAppSource().getColor(R.color.color_00B154));
                        bottom.setBackgroundColor(getAppSource().getColor(R.color.color_00B154));
                        int contentTxtColor = R.color.white;
                        if (ThemeManager.getCurrentTheme() == 2) {
                            contentTxtColor = R.color.color_333333;
                        }
                        content.setTextColor(getAppSource().getColor(contentTxtColor));
                    }
                } else {
                    // Waiting step: waiting icon, grey text and a hidden subtitle.
                    int waitingResId = R.mipmap.transaction_detail_waiting;
                    if (ThemeManager.getCurrentTheme() == 2) {
                        waitingResId = R.mipmap.transaction_detail_waiting_light;
                    }
                    holder.setImageByLocal(R.id.img_state, waitingResId);
                    content.setTextColor(getAppSource().getColor(R.color.color_6F7EA6));
                    holder.getText(R.id.tv_content_sub).setVisibility(View.GONE);
                }
            }

            @Override
            public void itemClick(DropDetailModel.ProcessStatus entry, int position) {

            }
        };
        // The next line turns off change animations, so notifyDataSetChanged redraws rows without
        // the crossfade.
        binding.recycleProgress.setAdapter(mProcessAdapter);
        ((SimpleItemAnimator) binding.recycleProgress.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Every path reports the click to ThinkingData exactly once. Rapid repeats and the list and
     * support shortcuts report and return early, and the rest fall through to the final report.
     * The process button action is chosen by comparing the button's current label with the label
     * strings.
     */
    @Override
    public void onClick(View v) {
        // Rapid repeat clicks are dropped once tracked.
        if (v.getId() == R.id.cl_left_back) {
            if (ButtonUtils.isRapidClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            onHandleOnBackPressed();
        } else if (v.getId() == R.id.layout_process_button) {
            //加急或取消
            if (ButtonUtils.isRapidClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");

                return;
            }
            String cancelState = getAppSource().getString(R.string.tv_cancel_ticket);
            String toListState = getAppSource().getString(R.string.tv_to_ticket_list);
            String toOnlineState = getAppSource().getString(R.string.tv_online_support);
            String tempString = binding.tvProcessButton.getText().toString();
            if (cancelState.equals(tempString)) {
                //取消工单
                updateDetail(mApplyNo, "03", null);
            } else if (toListState.equals(tempString)) {
                //去工单列表
                Intent toTicket = new Intent(this, TransactionDropManageActivity.class);
                // Opens the ticket list and then finishes this screen.
                ActivityUtil.startGuardedActivity(this, toTicket);
                onHandleOnBackPressed();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");

                return;
            } else if (toOnlineState.equals(tempString)) {
                //去在线支持 tab
                Intent intent = new Intent(TransactionOrderDropStateActivity.this,
                        NewMainActivity.class);
                // Starts the main screen in a new task on tabPosition 1, leaving this screen open.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bundle = new Bundle();
                bundle.putInt("tabPosition",
                        1);
                intent.putExtras(bundle);
                startActivity(intent);
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");

                return;
            } else {
                //除开上述case，加急
                updateDetail(mApplyNo, null, "1");
            }

        } else if (v.getId() == R.id.tv_modify_info) {
            if (ButtonUtils.isRapidClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");

                return;
            }
            // The dialog is seeded with the pay app name currently shown.
            showModifyPop(binding.tvPayDate.getText().toString());
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }


    /**
     * @param applyNo
     * @param status
     * @param urgentState
     */
    private void updateDetail(String applyNo, String status, String urgentState) {
        // Sends either a status change (cancel passes 03) or an urgency flag (expedite passes 1)
        // for applyNo. An empty id returns before the loader is shown.
        if (TextUtils.isEmpty(applyNo)) {
            return;
        }
        showLoader();
        // Unlike the detail request, this view's closeLoading hides the loader; the model branch
        // below does not close it itself.
        TransactionOrderDropDetailPresent present = new TransactionOrderDropDetailPresent(new TransactionOrderDropDetailContract.View() {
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

            @Override
            public void respUpdateDepositDropDetail(Object obj) {
                if (obj instanceof DropDetailModel) {
                    DropDetailModel detailModel = (DropDetailModel) obj;
                    // A non-empty urgentState marks an expedite reply. isUrgent is raised before
                    // re-rendering so the priority subtitles appear, and no toast is shown when
                    // the returned status is 07 or 04.
                    if (!TextUtils.isEmpty(urgentState)) {
                        isUrgent = true;
                        initViewWithData(detailModel);
                        String tempStatus = detailModel.getStatus();
                        if ("07".equals(tempStatus) || "04".equals(tempStatus)) {//去修改

                        } else {
                            String success = getAppSource().getString(R.string.tv_urgent_success);
                            ToastUtils.getInstance().showSuccessInGroup(null, success);
                        }
                    } else {
                        // A cancel reply finishes the screen when the status sent was 03.
                        isUrgent = false;
                        if (!TextUtils.isEmpty(status) && "03".equals(status)) {//状态成功更新为“取消工单”
                            onHandleOnBackPressed();
                        }
                    }
                } else {
                    // Without a model, an expedite re-renders the last loaded detail as urgent and
                    // always shows the success toast.
                    if (!TextUtils.isEmpty(urgentState)) {
                        isUrgent = true;
                        initViewWithData(mCurrentDetailBean);
                        String success = getAppSource().getString(R.string.tv_urgent_success);
                        ToastUtils.getInstance().showSuccessInGroup(null, success);
                    } else {
                        isUrgent = false;
                        if (!TextUtils.isEmpty(status) && "03".equals(status)) {//状态成功更新为“取消工单”
                            onHandleOnBackPressed();
                        }
                    }
                    closeLoader();
                }
            }

            @Override
            public void respDepositDropDetail(Object obj) {

            }

            @Override
            public void respError(String errorMsg) {
                closeLoader();
                String error = getResources().getString(R.string.tv_net_error);
                ToastUtils.getInstance().showErrorToastSimple(error);
            }
        });
        BaseBuried.getInstance().uploadBuried("update_detail", TAG, BaseBuried.buiriedRequest, "applyNo:" + applyNo + ", status:" + status + ", urgent:" + urgentState);
        present.updateDepositDropDetail(applyNo, status, urgentState);
    }


    /**
     * 覆写根据不同的ActivityResult
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Gallery results carry the Uri in the result data, while camera results read the imageUri
        // field; cancelled results and other request codes are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        // 2: 相册选图，3: 拍照
        if (requestCode == 2 && resultCode == RESULT_OK) {
            if (data != null) {
                dealUri(data.getData());
            }
        }
        if (requestCode == 3 && resultCode == RESULT_OK) {
            dealUri(imageUri);
        }
    }

    /**
     * 处理选择的照片
     */
    public void dealUri(Uri uri) {
        // compressBitmapAsync reports through two callbacks. Both return early when the activity
        // is finishing or destroyed, and both re-post their work to the UI thread. On success the
        // result is stored for submitInfo and shown in the modify dialog.
        try {
            showLoading();
            if (uri == null) {
                return;
            }
            if (pictureCompressUtils == null) {
                pictureCompressUtils = new PictureCompressUtils();
            }
            pictureCompressUtils.compressBitmapAsync(this, uri.toString(), new PictureCompressUtils.OnBitmapCallBack() {
                @Override
                public void onBitMapSuccess(Bitmap bitmap, byte[] bytes, String path) {
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            closeLoader();
                            // The stored path is the source Uri string, not the path argument from
                            // the compressor.
                            bitmapPath = uri.toString();//file path
                            uploadPicBytes = bytes;//上传
                            try {
                                // An exception while handing the bitmap to the dialog is reported
                                // as an image that is too large.
                                if (dialogDropModify != null) {
                                    dialogDropModify.setImage(bitmap, bitmapPath);
                                }
                            } catch (Exception e) {
                                closeLoader();
                                ToastUtils.getInstance().showErrorToastSimple(getAppSource().getString(R.string.tv_img_too_large));
                                BaseBuried.getInstance().uploadBuried("choose_pic", TAG, BaseBuried.buiriedResponse, "too large");
                            }
                        }
                    });
                }

                @Override
                public void onBitmapFail(long length, String errMsg) {
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            closeLoader();
                            // With the dialog open, the error is shown inside the dialog's decor
                            // view; if that throws, a plain toast is used instead.
                            if (dialogDropModify != null && dialogDropModify.isShowing()) {
                                try {
                                    ToastUtils.showErrorInGroup((ViewGroup) dialogDropModify.getWindow().getDecorView(),
                                            getAppSource().getString(R.string.tv_img_too_large));
                                } catch (Exception e) {
                                    ToastUtils.getInstance().showErrorToastSimple(getAppSource().getString(R.string.tv_img_too_large));
                                }
                            } else {
                                ToastUtils.getInstance().showErrorToastSimple(getAppSource().getString(R.string.tv_img_too_large));
                            }
                            // The byte length from the compressor is sent with the failure event.
                            BaseBuried.getInstance().uploadBuried("choose_pic", TAG, BaseBuried.buiriedResponse, "too large:" + length);

                        }
                    });
                }
            });
        } catch (Exception err) {
            err.printStackTrace();
        }

    }

    /**
     * 显示修改信息弹窗
     *
     * @param upiAppName
     */
    private void showModifyPop(String upiAppName) {
        // Every call replaces any earlier dialog. The new one receives image results and picker
        // resets, and createDrop cancels it later.
        dialogDropModify = new DialogDropModify(this);
        dialogDropCall = new DialogDropModify.DialogDropCall() {

            // Photo, large image, date and time requests go to the activity's pickers; submit
            // starts the upload and create chain in submitInfo.
            @Override
            public void callPhoto(View v) {
                BaseBuried.getInstance().uploadBuried("call_photo", "edit_dialog", BaseBuried.buiriedClick);
                showPhotoSelectPop(v);
            }

            @Override
            public void callMaxImage(Bitmap bitmap) {
                BaseBuried.getInstance().uploadBuried("big_image", "edit_dialog", BaseBuried.buiriedClick);
                showImageDialog(bitmap);
            }

            @Override
            public void callDate() {
                BaseBuried.getInstance().uploadBuried("date", "edit_dialog", BaseBuried.buiriedClick);
                onYearMonthDay();
            }

            @Override
            public void callTime() {
                BaseBuried.getInstance().uploadBuried("time", "edit_dialog", BaseBuried.buiriedClick);
                onTime24();
            }

            @Override
            public void submitCall(String orderNo, long orderTime, String email, String mobile, String remark) {
                BaseBuried.getInstance().uploadBuried("submit", "edit_dialog", BaseBuried.buiriedClick);
                submitInfo(orderNo, orderTime, email, mobile, remark);
            }
        };
        dialogDropModify.setUpiAppName(upiAppName);
        dialogDropModify.setDialogDropCall(dialogDropCall);
        dialogDropModify.show();
    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void tokenInvalid() {

    }

    /**
     * start create ticket and upload image and follow next create drop
     *
     * @param orderNo
     * @param timeMillis
     * @param email
     * @param mobile
     * @param submitRemark
     */
    private void submitInfo(String orderNo, long timeMillis, String email, String mobile,
                            String submitRemark) {
        // Runs upload, then create. uploadPic sends the stored path and bytes, and only a String
        // result, the image URL, leads to createDrop; a failure or any other result ends the chain
        // here.
        showLoading();
        BaseBuried.getInstance().uploadBuried("up_load_img", TAG, BaseBuried.buiriedRequest);
        // The order number falls back from the dialog value to mOrderNo to the displayed text; for
        // example, an empty dialog field with mOrderNo set uses mOrderNo.
        if (TextUtils.isEmpty(orderNo)) {
            orderNo = mOrderNo;
        }
        if (TextUtils.isEmpty(orderNo)) {
            orderNo = binding.tvOrderNo.getText().toString();
        }
        String finalOrderNo = orderNo;
        uploadPic(bitmapPath, uploadPicBytes, new OnCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (obj instanceof String) {
                    String imageUrl = (String) obj;
                    String applyNo = "";
                    if (mCurrentDetailBean != null) {
                        applyNo = mCurrentDetailBean.getApplyNo();
                    }
                    // applyNo prefers the loaded detail's value and uses mApplyNo when that is
                    // empty.
                    applyNo = TextUtils.isEmpty(applyNo) ? mApplyNo : applyNo;
                    createDrop(finalOrderNo,
                            timeMillis, email, mobile, submitRemark, imageUrl, applyNo);

                }
            }

            @Override
            public void onFailed(Object obj) {

            }
        });
    }

    /**
     * create ticket
     *
     * @param orderNo
     * @param orderTime
     * @param email
     * @param mobile
     * @param submitRemark
     * @param imageUrl
     * @param applyNo
     */
    private void createDrop(String orderNo, long orderTime, String email, String mobile,
                            String submitRemark, String imageUrl, String applyNo) {
        // Creates the ticket from the dialog fields and the uploaded image URL, and logs the
        // request and the result to tracking.
        BaseBuried.getInstance().uploadBuried("create_ticket", TAG, BaseBuried.buiriedRequest, "orderNo:" + orderNo + ", contactEmail:" + email + ", contactMobile:" + mobile);
        TransactionOrderDropPresent present = new TransactionOrderDropPresent(new TransactionOrderDropContract.View() {
            @Override
            public void showLoading() {

            }

            @Override
            public void closeLoading() {

            }

            @Override
            public void tokenInvalid() {

            }

            @Override
            public void respDepositDrop(Object obj) {
                BaseBuried.getInstance().uploadBuried("create_ticket", TAG, BaseBuried.buiriedResponse, "orderNo:" + orderNo + ", contactEmail:" + email + ", contactMobile:" + mobile);
                closeLoader();
                // A model reply always shows the modify success toast, but only a non-empty
                // applyNo reloads the detail under that id and closes the dialog.
                if (obj instanceof DropDetailModel) {
                    DropDetailModel result = (DropDetailModel) obj;
                    String applyNo = result.getApplyNo();
                    if (!TextUtils.isEmpty(applyNo)) {
                        requestDetail(applyNo);
                        if (dialogDropModify != null) {
                            dialogDropModify.cancel();
                        }
                    }
                    String success = getAppSource().getString(R.string.tv_success_modify);
                    String successDesc = getAppSource().getString(R.string.tv_success_modify_des);
                    ToastUtils.getInstance().showResultToast(success, successDesc, true);
                }
            }

            @Override
            public void respError(String errorMsg) {
                BaseBuried.getInstance().uploadBuried("create_ticket", TAG, BaseBuried.buiriedResponse, "failed:" + errorMsg + ", orderNo:" + orderNo + ", contactEmail:" + email + ", contactMobile:" + mobile);
                // The error callback returns early when the screen is going away, then re-posts to
                // the UI thread. The server message is shown when present, and the generic network
                // error otherwise.
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeLoader();
                        String uComError = getResources().getString(R.string.tv_net_error);
                        String message = !TextUtils.isEmpty(errorMsg) ? errorMsg : uComError;
                        ToastUtils.getInstance().showErrorToastSimple(message);
                    }
                });

            }
        });
        present.createDepositDrop(orderNo, orderTime, email, mobile, submitRemark, imageUrl, applyNo);
    }


    @Override
    public void onDatePicked(int year, int month, int day) {
    }

    @Override
    public void onTimePicked(int hour, int minute, int second) {
    }

    /**
     * 时间选择取消按钮
     */
    @Override
    public void timeCancel() {
        // Cancelling the time picker restores the dialog's background, as dateCancel does for the
        // date picker.
        super.timeCancel();
        if (dialogDropModify != null) {
            dialogDropModify.resetBg();
        }
    }

    /**
     * @param bitmap
     */
    private void showImageDialog(Bitmap bitmap) {
        // Does nothing once the activity is finishing or when there is no bitmap to enlarge.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (bitmap == null) {
            return;
        }
        BaseBuried.getInstance().uploadBuried("big_image_dialog", "big_image_dialog", BaseBuried.buiriedLoadStart);

        DialogImage dialogImage = new DialogImage(this);
        dialogImage.init(bitmap);
        dialogImage.show();
        BaseBuried.getInstance().uploadBuried("big_image_dialog", "big_image_dialog", BaseBuried.buiriedLoadComplete);
    }


    @Override
    public void onHandleOnBackPressed() {
        // Back only finishes this screen; cancel and the ticket list shortcut use it to close the
        // screen.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent for this running screen reloads the detail from its extras, including the
        // delayed toast.
        request(intent);
    }

    @Override
    protected void showPhotoSelectPop(View v) {
        // Ignores the call while a popup is showing, so repeated taps do not stack popups. After
        // the base shows the popup, dismissing it restores the dialog background.
        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            return;
        }
        super.showPhotoSelectPop(v);
        this.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //重置背景色
                if (dialogDropModify != null) {
                    dialogDropModify.resetBg();
                }
            }
        });
    }

    /**
     * 选择完成
     *
     * @param v
     */
    @Override
    protected void showCommitPopupWindow(View v) {
        // Same guard as showPhotoSelectPop; the dismiss listener is attached only when the base
        // has created the popup.
        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            return;
        }
        BaseBuried.getInstance().uploadBuried("show_photo_dialog", "edit_dialog", BaseBuried.buiriedLoadStart);
        super.showCommitPopupWindow(v);
        if (this.popupWindow == null) {
            return;
        }
        this.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //重置背景色
                if (dialogDropModify != null) {
                    dialogDropModify.resetBg();
                }
            }
        });
        BaseBuried.getInstance().uploadBuried("show_photo_dialog", "edit_dialog", BaseBuried.buiriedLoadComplete);
    }

    @Override
    public void permissionGranted() {
        // Once permission is granted, any open photo popup is dismissed.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * 日期取消按钮
     */
    @Override
    public void dateCancel() {
        // Restores the dialog background, as timeCancel does.
        super.dateCancel();
        if (dialogDropModify != null) {
            dialogDropModify.resetBg();
        }
    }
}
