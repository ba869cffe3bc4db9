/*
 * Turns a list of transaction progress steps into timeline rows. Each row gets an icon, a title
 * colour, connector views, a date and detail texts, chosen from the step's type, status code and
 * time-type plus order-level flags stored by setJavaBeen. Type 1 orders with the model's timeline
 * flag set and a payment code other than "transfer" use showNewView and showNewResult. All other
 * orders use showData with the show* style helpers. A main-thread Handler loop, started by the
 * five-argument setJavaBeen and ended only by stopAutoUpdate, adds one second per tick to every
 * step with status 06 and rebinds it, which moves the bank-processing countdown.
 */
package com.nordelia.app.adapter.recycle;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.model.TransactionNewModel;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.SpanTouchHelper;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.TimeUtil;
import com.nordelia.app.view.dialog.IDialogCall;

import java.util.ArrayList;
import java.util.List;

public class ProgressDetailAdapter extends RecyclerView.Adapter<ProgressDetailAdapter.ViewHolder> {
    /**
     * Steps in display order. setJavaBeen stores the caller's list by reference, and
     * updateActiveItems changes its elements in place, so the caller's objects see the length
     * increments too.
     */
    private List<TransactionNewModel.ProcessStatus> mProcessStatusBean = new ArrayList<>();
    /**
     * Order code taken from the model or from the two-argument setJavaBeen. In the branches below,
     * 1 picks the deposit strings and other values the withdrawal ones; 2 hides the sub-text on a
     * last step; 3 clears every detail text.
     */
    private int type = 0;
    /**
     * Together with childOrderIsRefund, chooses the refund title and message over the payout ones
     * for non-deposit steps with status 00, 06, 09 or 07.
     */
    private boolean mainOrderIsRefund;
    private boolean childOrderIsRefund;
    private TransactionNewModel mTransactionModel;
    /**
     * Copied from the model; one of the three conditions for using the newer timeline renderer in
     * onBindViewHolder.
     */
    private boolean isNewVersionTimeShaft;
    /**
     * True only when the model's agent name equals "agent"; it changes the title of a status "0"
     * step in showData.
     */
    private boolean isAgentOrder = false;
    /**
     * Seconds per minute; the countdown bands in this class end at 3, 23 and 83 of these.
     */
    public static int ONE_MINUTE=60;

    /**
     * Bound to the main looper, so every tick and its notifyItemChanged run on the UI thread, as
     * RecyclerView requires.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Self-rescheduling tick: after each update it posts itself again, so the loop never ends on
     * its own and keeps running until stopAutoUpdate removes it.
     */
    private final Runnable mUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            updateActiveItems();
            // The next tick is queued after the update finishes, so the period is 1000 ms plus the
            // time the update takes.
            mHandler.postDelayed(this, 1000);
        }
    };
    /**
     * Called with sureClick("") when the cancel-withdrawal text is tapped; it may be null, which
     * the click handler checks.
     */
    private IDialogCall iDialogCall;

    /**
     * Formats a count of seconds as minutes and seconds, taking minutes modulo 60 so hours are
     * dropped: 1180 gives "19 min 40 s", and 4980 gives "23 min 00 s" because 83 % 60 = 23.
     */
    private String formatTime(long timeStamp) {
        // 1. 格式化：分
        long minutes = (timeStamp/60) % 60;

        // 2. 格式化：秒
        long seconds = timeStamp % 60;

        // 3. 返回格式：00 min 00 s
        return String.format("%02d min %02d s", minutes, seconds);
    }

    /**
     * Picks the bank-processing sentence from elapsed seconds in three inclusive bands: up to 180,
     * up to 1380 and up to 4980. showNewResult appends getDownTimeStr's countdown to the first
     * three sentences; above 4980 the failure sentence stands alone. For example, 200 seconds
     * falls in the second band and gives the high-traffic sentence.
     */
    public String getBankProcessIngDesc(long timeStamp) {
        String timeStr = timeStamp + "";
        String desStr = "";
        // Bounds are inclusive, so exactly 180 seconds still gets the first sentence; both methods
        // must keep the same thresholds or the sentence and countdown will disagree.
        if (timeStamp <= 3*ONE_MINUTE) {
            desStr = "Your payment is being processed. Expected to complete within ";
        } else if (timeStamp <= 23*ONE_MINUTE) {
            desStr = "High traffic at the bank. Your payment is in queue and expected to complete within ";
        } else if (timeStamp <= 83*ONE_MINUTE) {
            desStr = "Bank systems are currently busy. Estimated completion in ";
        } else {
            desStr = "Your payment failed during bank processing.";
        }

        return desStr;
    }

    /**
     * Returns the time left until the end of the current band, using the same bounds as
     * getBankProcessIngDesc. For 200 seconds it computes 1380 - 200 = 1180 and returns "19 min 40
     * s"; past 4980 it returns an empty string.
     */
    public String getDownTimeStr(long timeStamp) {
        String timeStr = "";
        if (timeStamp <= 3*ONE_MINUTE) {
            timeStr = formatTime(3*ONE_MINUTE-timeStamp);
        } else if (timeStamp <= 23*ONE_MINUTE) {
            timeStr = formatTime(23*ONE_MINUTE-timeStamp);
        } else if (timeStamp <= 83*ONE_MINUTE) {
            timeStr = formatTime(83*ONE_MINUTE-timeStamp);
        } else {
            timeStr = "";
        }

        return timeStr;
    }

    /**
     * Holds one timeline row's views, looked up once when the row is inflated and reused on every
     * later bind of that holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shown only for steps whose isShowCancel is true; a tap forwards to iDialogCall.
         */
        TextView mTvCancelWithdrawal;
        ImageView mExpressDeliveryImg;// 顶部图片
        TextView mTvTime;// 左侧时间
        TextView mTvData;// 左侧时间
        TextView mTvAddressDetail;// 右侧地址
        TextView mTvTitle;// 右侧状态
        View mShuxianDown;// 下面竖线
        /**
         * Stroke below the icon: the waiting and processing styles show it, the fail and success
         * styles hide it, and the last position always hides it.
         */
        View viewWait;
        /**
         * Secondary line under the detail text. Most resets make it INVISIBLE so the row keeps its
         * height; only some last-row cases make it GONE.
         */
        TextView mTvDetailSub;

        public ViewHolder(View itemView) {
            super(itemView);
            mExpressDeliveryImg = itemView.findViewById(R.id.express_delivery_img);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvData = itemView.findViewById(R.id.tv_date);
            mTvAddressDetail = itemView.findViewById(R.id.tv_detail);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mShuxianDown = itemView.findViewById(R.id.view_line);
            viewWait = itemView.findViewById(R.id.view_stroke);
            mTvDetailSub = itemView.findViewById(R.id.tv_detail_sub);
            mTvCancelWithdrawal = itemView.findViewById(R.id.tv_cancel_withdraw);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the row gets its layout params, but the view is not attached
        // here because RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_transaction_top_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Main entry point: stores the list, the callback and the order flags, rebinds every row and
     * restarts the one-second timer. A null model skips the model block, so type, the timeline
     * flag, the agent flag and the stored model keep the values from an earlier call; only the
     * list, refund flags and callback change.
     */
    public void setJavaBeen(List<TransactionNewModel.ProcessStatus> mItemDetails, TransactionNewModel mTransactionModel,
                            boolean childOrderIsRefund, boolean mainOrderIsRefund, IDialogCall iDialogCall) {
        this.iDialogCall = iDialogCall;
        mProcessStatusBean = mItemDetails;
        if (mTransactionModel != null) {
            this.mTransactionModel = mTransactionModel;
            type = mTransactionModel.getOrderCode();
            isNewVersionTimeShaft = this.mTransactionModel.isNewVersionTimeShaft();
            isAgentOrder = "agent".equals(mTransactionModel.getAgentName());
        }
        this.childOrderIsRefund = childOrderIsRefund;
        this.mainOrderIsRefund = mainOrderIsRefund;
        notifyDataSetChanged();
        // Restarting removes any pending tick first, so repeated calls keep a single loop instead
        // of adding parallel ones.
        startAutoUpdate(); 
    }

    /**
     * Lighter overload for callers that only know the order code. It leaves the model-derived
     * fields, refund flags and callback as they were, and does not start the timer.
     */
    public void setJavaBeen(List<TransactionNewModel.ProcessStatus> mItemDetails, int type) {
        mProcessStatusBean = mItemDetails;
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, matching the null check in updateActiveItems.
        return mProcessStatusBean == null ? 0 : mProcessStatusBean.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // A null entry returns before any view is touched, so that row keeps whatever the recycled
        // holder last displayed.
        final TransactionNewModel.ProcessStatus taskDone = mProcessStatusBean.get(position);
        if (taskDone == null) {
            return;
        }

        // The visibility and listener are set on every bind because holders are reused for other
        // steps.
        int cancelVisibility = taskDone.isShowCancel() ? View.VISIBLE : View.GONE;
        holder.mTvCancelWithdrawal.setVisibility(cancelVisibility);
        holder.mTvCancelWithdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps repeated too quickly on this view id are only recorded by the tracking
                // helper and do not reach the dialog callback; normal taps are recorded after the
                // callback.
                if (ButtonUtils.isRapidClickByType(v.getId())) {
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                    return;
                }
                if (iDialogCall != null) {
                    iDialogCall.sureClick("");
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });

        // With no model the code is null, which is not "transfer", so the new timeline still
        // depends only on the flag and the type.
        String code = mTransactionModel != null ? mTransactionModel.getPaymentCode() : null;
        // For example, a type 1 order whose code is "transfer" takes the legacy branch, where
        // showData gives it the payment-proof title for status 00.
        if (isNewVersionTimeShaft && type == 1 && !"transfer".equals(code)) {
            showNewView(holder, position);
        } else {

            // Steps not flagged last only distinguish waiting (type -1) from done; status colours
            // and icons apply only to the flagged last step.
            if (!taskDone.isLastItem()) {
                if (taskDone.getType() == -1) {
                    showWaiting(holder);
                } else {
                    showResult(holder, 0);
                }

            } else { // 如果是最后一个

                // 如果是最后一个且为待处理
                if (taskDone.getType() == -1) {
                    showWaiting(holder);

                } else if ("06".equals(taskDone.getStatus()) || "09".equals(taskDone.getStatus()) || "07".equals(taskDone.getStatus())) {
                    // Status 06, 09 or 07 on the last step gets the orange processing icon, with
                    // the line hidden and the stroke shown.
                    showProcessing(holder, 1);

                } else if ("05".equals(taskDone.getStatus()) || "02".equals(taskDone.getStatus())) {
                    // Status 05 or 02 gets the red failure icon.
                    showFailResult(holder);

                    // 成功
                } else {
                    showResult(holder, 0);

                    // showResult has just hidden the stroke; status "0" or "00" shows it again for
                    // this last step.
                    if ("0".equals(taskDone.getStatus()) || "00".equals(taskDone.getStatus())) {
                        holder.viewWait.setVisibility(View.VISIBLE);
                    }
                }
            }

            // 最后一个隐藏底部隐藏
            if (position == mProcessStatusBean.size() - 1) {
                // This tests the real list end rather than isLastItem, and runs after the status
                // branches, so the final row never shows the stroke or line whatever those
                // branches set.
                holder.viewWait.setVisibility(View.GONE);
                holder.mShuxianDown.setVisibility(View.GONE);
            }
            // Texts are filled after the style so showData can override the detail and sub-text
            // visibility.
            showData(holder, taskDone);
            // On the final row, a waiting step or a type 3 order removes the sub-text entirely
            // (GONE), overriding the INVISIBLE that showData may have left.
            if (taskDone.getType() == -1 || type == 3) {
                if (position == mProcessStatusBean.size() - 1) {
                    holder.mTvDetailSub.setText("");
                    holder.mTvDetailSub.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Builds the countdown sentence in three steps. Three spaces are appended to the text.
     * SpanTouchHelper receives replaceStr, color_FF8036 for both colour arguments and a click
     * action that only records the tap, then binds its touch listener. A bottom-aligned drop-down
     * icon is placed over the last two spaces. Example: a 70-character sentence becomes 73
     * characters, with the icon spanning indexes 71 to 73.
     */
    public void initExampleVew(TextView mTvAddressDetail, String exampleList, String replaceStr) {
        SpannableString handSpan = new SpannableString(exampleList + "   ");
        SpanTouchHelper exampleSpanTouchHelper = new SpanTouchHelper(mTvAddressDetail);
        int defColor = R.color.color_FF8036;
        exampleSpanTouchHelper.addSpan(handSpan, replaceStr, defColor, defColor, false,
                v -> ThinkingDataAutoTrackHelper.trackViewOnClick(v)).bindTouchListener();

        // 创建一个drawable对象
        Drawable drawable = getAppResources().getDrawable(R.mipmap.ic_drop_down_time);
        // 使用这个对象设置边界 (x,y,w,z)
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // 使用刚创建的drawable初始化图片Span
        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
        // 设置SpannableString的图片文字
        handSpan.setSpan(span, exampleList.length() + 1, handSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The text view gets the finished spannable, with both the touch spans and the icon
        // already applied.
        mTvAddressDetail.setText(handSpan);
    }

    /**
     * Every string, colour and drawable in this adapter comes from the application instance's
     * resources, not from the row's context.
     */
    private Resources getAppResources() {
        return MyApplication.getInstance().getResources();
    }

    /**
     * New-timeline styling depends only on the step type: -1 is waiting, 1 processing, 2 failed
     * and any other value success. showNewResult then fills the texts, and the same last-row
     * cleanup as the legacy path follows.
     */
    public void showNewView(ViewHolder holder, int position) {
        final TransactionNewModel.ProcessStatus taskDone = mProcessStatusBean.get(position);
        if (taskDone.getType() == -1) {
            showWaiting(holder);
        } else if (taskDone.getType() == 1) {
            showProcessing(holder, 1);
        } else if (taskDone.getType() == 2) {
            showFailResult(holder);
        } else {
            showResult(holder, 0);
        }
        showNewResult(holder, taskDone);

        // 最后一个隐藏底部隐藏
        if (position == mProcessStatusBean.size() - 1) {
            holder.viewWait.setVisibility(View.GONE);
            holder.mShuxianDown.setVisibility(View.GONE);
        }
        if (taskDone.getType() == -1 || type == 3) {
            if (position == mProcessStatusBean.size() - 1) {
                holder.mTvDetailSub.setText("");
                holder.mTvDetailSub.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the date, title and detail texts for the new timeline. The title is chosen by the
     * string timeType matched against 1, 1.2, 1.3, 1.3.1, 2, 3 and 4; unmatched values, and types
     * 3/4 with statuses other than 01 or 02, leave the title empty. A null step changes nothing.
     */
    public void showNewResult(ViewHolder holder, TransactionNewModel.ProcessStatus taskDone) {
        String result = "";
        if (taskDone != null) {
            holder.mTvDetailSub.setVisibility(View.INVISIBLE);
            holder.mTvDetailSub.setText("");

            // The date is shown only for a positive time on a step that is not waiting; the 1.3,
            // 1.3.1 and 2 branches below may still change the date view's visibility.
            if (taskDone.getTime() > 0 && taskDone.getType() != -1) {
                holder.mTvData.setText(TimeUtil.formatMonthDayTimeSecondsDash(taskDone.getTime()));
            } else {
                holder.mTvData.setText("");
            }

            // Set address and subText
            holder.mTvAddressDetail.setVisibility(View.GONE);
            String status = taskDone.getStatus();
            int statusType = taskDone.getType();
            String timeType = taskDone.getTimeType();

            if ("1".equals(timeType)) {
                result = getAppResources().getString(R.string.tv_order_request_submit);
            } else if ("1.2".equals(timeType)) {
                result = getAppResources().getString(R.string.tv_order_create);
            } else if ("1.3".equals(timeType)) {
                result = getAppResources().getString(R.string.tv_sent_to_bank);
                // For timeType 1.3, any step type other than 0 hides the date view.
                if (taskDone.getType() != 0) {
                    holder.mTvData.setVisibility(View.GONE);
                }
            } else if ("1.3.1".equals(timeType)) {
                String desc = "";
                // This checks the order-level type, not the step type. The else branch shows the
                // sending title and the wait message in place of the date.
                if (type == 0) {
                    result = getAppResources().getString(R.string.tv_sent_to_bank);
                    holder.mTvData.setVisibility(View.VISIBLE);
                } else {
                    result = getAppResources().getString(R.string.tv_sending_to_back);
                    holder.mTvData.setVisibility(View.GONE);
                    desc = getAppResources().getString(R.string.tv_wait_to_send_to_bank);
                    holder.mTvAddressDetail.setVisibility(View.VISIBLE);
                }
                holder.mTvAddressDetail.setText(desc);

            } else if ("2".equals(timeType)) {
                holder.mTvData.setVisibility(View.VISIBLE);
                // Step types 0 and 2 both get the processed title; -1 and 1 get the processing
                // title, and only 1 adds the countdown.
                if (statusType == 0) {
                    holder.mTvAddressDetail.setVisibility(View.GONE);
                    result = getAppResources().getString(R.string.tv_bank_processed);

                } else if (statusType == 2) {
                    holder.mTvAddressDetail.setVisibility(View.GONE);
                    result = getAppResources().getString(R.string.tv_bank_processed);

                } else if (statusType == -1) {
                    result = getAppResources().getString(R.string.tv_bank_processing);
                    holder.mTvAddressDetail.setVisibility(View.GONE);
                } else if (statusType == 1) {
                    result = getAppResources().getString(R.string.tv_bank_processing);
                    // Length is elapsed seconds, advanced by updateActiveItems. For example, 200
                    // gives the high-traffic sentence followed by "19 min 40 s"; the countdown is
                    // passed on its own so initExampleVew can span it.
                    long timestamp = taskDone.getLength();
                    String ading = getBankProcessIngDesc(timestamp);
                    String numDesc = getDownTimeStr(timestamp);
                    String text = ading + numDesc;

                    // Past 4980 seconds numDesc is empty, so the row shows the failure sentence
                    // followed by the icon.
                    initExampleVew(holder.mTvAddressDetail, text, numDesc);
                    holder.mTvAddressDetail.setVisibility(View.VISIBLE);
                    holder.mTvData.setVisibility(View.GONE);
                }

            } else if ("3".equals(timeType) || "4".equals(timeType)) {

                // Success shows the date, an empty detail line and the sub-text; failure shows the
                // bank-failure message and removes the sub-text.
                if ("01".equals(status)) {
                    result = getAppResources().getString(R.string.tv_success);
                    holder.mTvData.setVisibility(View.VISIBLE);
                    holder.mTvAddressDetail.setVisibility(View.VISIBLE);
                    holder.mTvDetailSub.setVisibility(View.VISIBLE);
                    holder.mTvAddressDetail.setText("");

                } else if ("02".equals(status)) {
                    result = getAppResources().getString(R.string.tv_failed);

                    String errMsg = getAppResources().getString(R.string.tv_your_payment_failed_during_bank_processing);
                    holder.mTvAddressDetail.setText(errMsg);
                    holder.mTvAddressDetail.setVisibility(View.VISIBLE);

                    holder.mTvDetailSub.setVisibility(View.GONE);
                }

            }

            holder.mTvTitle.setText(result);

            // Type 3 orders keep only the title and date; both detail views are emptied last so no
            // branch above can leave text behind.
            if (type == 3) {
                holder.mTvAddressDetail.setText("");
                holder.mTvDetailSub.setText("");
                holder.mTvAddressDetail.setVisibility(View.GONE);
                holder.mTvDetailSub.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Legacy text renderer. It resets the date and detail views, picks a title, a plain message
     * and a sub-text from the status code and the order type, and may build a two-colour spannable
     * instead of the plain message. It then decides whether the detail is kept, using the step's
     * tag, its status and whether it is flagged last.
     */
    private void showData(final ViewHolder holder, final TransactionNewModel.ProcessStatus taskDone) {
        if (taskDone != null) {
            String result = "";
            String sub = "";
            SpannableString spanString = null;
            // The sub-text starts INVISIBLE and empty, and the detail starts GONE, so the branches
            // below only need to turn on what they use.
            holder.mTvDetailSub.setVisibility(View.INVISIBLE);
            holder.mTvDetailSub.setText("");
            if (taskDone.getTime() > 0 && taskDone.getType() != -1) {
                holder.mTvData.setText(TimeUtil.formatMonthDayTimeSecondsDash(taskDone.getTime()));
            } else {
                holder.mTvData.setText("");
            }
            // Set address and subText
            holder.mTvAddressDetail.setVisibility(View.GONE);
            // A flagged-last, non-waiting step with one of these statuses makes the detail visible
            // up front, before the status branches set its text.
            if (taskDone.isLastItem()) {
                if (taskDone.getType() != -1) {
                    if ("06".equals(taskDone.getStatus()) || "09".equals(taskDone.getStatus()) || "07".equals(taskDone.getStatus())) {
                        holder.mTvAddressDetail.setVisibility(View.VISIBLE);
                    } else if ("05".equals(taskDone.getStatus()) || "02".equals(taskDone.getStatus())
                            || "00".equals(taskDone.getStatus())) {
                        holder.mTvAddressDetail.setVisibility(View.VISIBLE);
                    }
                }
            }

            // 申请成功
            if ("0".equals(taskDone.getStatus())) {
                // Agent orders get their own submit title; the deposit or withdrawal message below
                // is the same either way.
                if (isAgentOrder) {
                    result = getAppResources().getString(R.string.tv_recharge_agent_order_submit);

                } else {
                    result = getAppResources().getString(R.string.tv_state_requested);
                }
                // 存款
                if (type == 1) {
                    sub = getAppResources().getString(R.string.tv_request_deposit_msg);
                    holder.mTvAddressDetail.setVisibility(View.VISIBLE);

                    // 取款
                } else {
                    sub = getAppResources().getString(R.string.tv_withdraw_process_reqested);
                    holder.mTvAddressDetail.setVisibility(View.VISIBLE);
                }

            } else if ("00".equals(taskDone.getStatus())) {
                if (type == 1) {
                    // Deposits paid by transfer get the payment-proof title; any other method, or
                    // no model, gets the pending title.
                    if (mTransactionModel != null && "transfer".equals(mTransactionModel.getPaymentCode())) {
                        result = getAppResources().getString(R.string.tv_payment_proof_submitted);
                    } else {
                        result = getAppResources().getString(R.string.tv_pending);
                    }
                    sub = getAppResources().getString(R.string.tv_bank_processing_deposit_msg);
                    holder.mTvAddressDetail.setVisibility(View.VISIBLE);
                    holder.mTvDetailSub.setVisibility(View.VISIBLE);

                    holder.mTvDetailSub.setText(getAppResources().getString(R.string.tv_bank_processing_deposit_sub_msg));

                    // Step type 0 takes the sub-text and detail back out after they were filled,
                    // so a 00 deposit step of that type shows only its title.
                    if (taskDone.getType() == 0) {
                        holder.mTvDetailSub.setVisibility(View.INVISIBLE);
                        holder.mTvDetailSub.setText("");
                        holder.mTvAddressDetail.setVisibility(View.GONE);
                    }
                } else {
                    // Either refund flag is enough to switch the withdrawal step to the refund
                    // title and message.
                    if (childOrderIsRefund || mainOrderIsRefund) {
                        result = getAppResources().getString(R.string.tv_withdraw_refund_process);
                        sub = getAppResources().getString(R.string.tv_withdraw_refund_msg);
                    } else {
                        result = getAppResources().getString(R.string.tv_withdraw_payout_process);
                        sub = getAppResources().getString(R.string.tv_withdraw_payout_msg);
                    }
                }

            } else if ("06".equals(taskDone.getStatus()) || "09".equals(taskDone.getStatus()) || "07".equals(taskDone.getStatus())) {
                result = getAppResources().getString(R.string.tv_pending);
                if (type == 1) {
                    sub = getAppResources().getString(R.string.tv_bank_processing_deposit_msg);
                    holder.mTvAddressDetail.setVisibility(View.VISIBLE);
                    holder.mTvDetailSub.setVisibility(View.VISIBLE);

                    holder.mTvDetailSub.setText(getAppResources().getString(R.string.tv_bank_processing_deposit_sub_msg));

                    // Same type-0 rollback as for status 00 deposits.
                    if (taskDone.getType() == 0) {
                        holder.mTvDetailSub.setVisibility(View.INVISIBLE);
                        holder.mTvDetailSub.setText("");
                        holder.mTvAddressDetail.setVisibility(View.GONE);
                    }

                } else {
                    if (childOrderIsRefund || mainOrderIsRefund) {
                        result = getAppResources().getString(R.string.tv_withdraw_refund_process);
                        sub = getAppResources().getString(R.string.tv_withdraw_refund_msg);
                    } else {
                        result = getAppResources().getString(R.string.tv_withdraw_payout_process);
                        sub = getAppResources().getString(R.string.tv_withdraw_payout_msg);
                    }
                }

                // 成功
            } else if ("01".equals(taskDone.getStatus())) {
                result = getAppResources().getString(R.string.tv_success);
                if (type == 1) {
                    sub = getAppResources().getString(R.string.tv_success_deposit_msg);
                    holder.mTvAddressDetail.setVisibility(View.VISIBLE);
                    holder.mTvDetailSub.setVisibility(View.VISIBLE);
                } else {
                    holder.mTvAddressDetail.setVisibility(View.VISIBLE);

                    String msg = getAppResources().getString(R.string.tv_success_msg);
                    String subMsg = getAppResources().getString(R.string.tv_success_sub_msg);
                    sub = "";
                    // Only the sub-message part is coloured #F4C17D. With a 20-character msg and a
                    // 15-character subMsg, indexes 20 to 35 are coloured. sub is cleared because
                    // the span is used instead.
                    spanString = new SpannableString(msg + subMsg);
                    spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#F4C17D")), msg.length(), msg.length() + subMsg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }

                // 失败
            } else if ("02".equals(taskDone.getStatus())) {
                result = getAppResources().getString(R.string.tv_failed);
                if (type == 1) {
                    sub = getAppResources().getString(R.string.tv_failed_deposit_msg);
                    holder.mTvAddressDetail.setVisibility(View.VISIBLE);
                    holder.mTvDetailSub.setVisibility(View.VISIBLE);
                    holder.mTvDetailSub.setText(getAppResources().getString(R.string.tv_failed_deposit_sub_msg));

                } else {
                    holder.mTvAddressDetail.setVisibility(View.VISIBLE);

                    String msg;
                    String subMsg;
                    // A list of two steps or fewer, such as request then failed, gets the
                    // balance-lock texts; longer lists get the general failure texts.
                    if (mProcessStatusBean.size() <= 2) {
                        msg = getAppResources().getString(R.string.tv_withdraw_balance_lock_msg);
                        subMsg = getAppResources().getString(R.string.tv_withdraw_balance_lock_sub_msg);
                    } else {
                        msg = getAppResources().getString(R.string.tv_failed_msg);
                        subMsg = getAppResources().getString(R.string.tv_failed_sub_msg);
                    }
                    sub = "";
                    spanString = new SpannableString(msg + subMsg);
                    spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#F4C17D")), msg.length(), msg.length() + subMsg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }

            } else if ("03".equals(taskDone.getStatus())) {
                result = getAppResources().getString(R.string.tv_state_cancelled);
                sub = getAppResources().getString(R.string.tv_continue_trading);
                holder.mTvAddressDetail.setVisibility(View.VISIBLE);

                // 部分成功
            } else if ("08".equals(taskDone.getStatus())) {
                result = getAppResources().getString(R.string.tv_state_partial_success);
                sub = getAppResources().getString(R.string.tv_part_success_msg);
                holder.mTvAddressDetail.setVisibility(View.VISIBLE);
            }

            holder.mTvTitle.setText(result);

            if (taskDone.getType() == -1) {
                holder.mTvDetailSub.setText("");
                holder.mTvDetailSub.setVisibility(View.INVISIBLE);
            }

            if (taskDone.getType() != -1) {
                // The detail text is kept only for tag 1 or statuses 01, 02, 03, 05, 08 or 00, and
                // the span wins when one was built. For example, a 06 step with tag 0 keeps the
                // detail view visible but empty, and status "0" needs tag 1 to show its message.
                if (taskDone.getTag() == 1 || "01".equals(taskDone.getStatus()) || "02".equals(taskDone.getStatus()) || "03".equals(taskDone.getStatus())
                        || "05".equals(taskDone.getStatus()) || "08".equals(taskDone.getStatus())
                        || "00".equals(taskDone.getStatus())) {

                    if (spanString != null) {
                        holder.mTvAddressDetail.setText(spanString);
                    } else {
                        holder.mTvAddressDetail.setText(sub);
                    }

                } else {
                    holder.mTvAddressDetail.setText("");
                }
            } else {
                holder.mTvAddressDetail.setText("");
            }

            // Steps not flagged last lose both detail texts, whatever the branches above set; type
            // 2 orders remove the sub-text on the last step.
            if (!taskDone.isLastItem()) {
                holder.mTvAddressDetail.setText("");
                holder.mTvAddressDetail.setVisibility(View.GONE);
                holder.mTvDetailSub.setText("");
                holder.mTvDetailSub.setVisibility(View.INVISIBLE);
            } else {
                if (type == 2) {
                    holder.mTvDetailSub.setVisibility(View.GONE);
                }
            }

            // Type 3 orders end with no detail text at all, applied last so it overrides every
            // branch above.
            if (type == 3) {
                holder.mTvAddressDetail.setText("");
                holder.mTvDetailSub.setText("");
                holder.mTvAddressDetail.setVisibility(View.GONE);
                holder.mTvDetailSub.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Failure look: red title, failure icon, line shown and stroke hidden.
     */
    private void showFailResult(ViewHolder holder) {
        holder.mShuxianDown.setVisibility(View.VISIBLE);
        holder.viewWait.setVisibility(View.GONE);

        holder.mTvTitle.setTextColor(getAppResources().getColor(R.color.color_FF0000));
        holder.mExpressDeliveryImg.setImageResource(R.mipmap.transaction_detail_fail);
    }

    /**
     * Processing look: orange title, processing icon, line hidden and stroke shown.
     */
    private void showProcessing(ViewHolder holder, int type) {
        holder.mShuxianDown.setVisibility(View.GONE);
        holder.viewWait.setVisibility(View.VISIBLE);

        holder.mTvTitle.setTextColor(getAppResources().getColor(R.color.color_FF7700));
        holder.mExpressDeliveryImg.setImageResource(R.mipmap.transaction_detail_processing_light);
    }

    /**
     * Show request success result
     *
     * @param holder
     * @param type
     */
    private void showResult(ViewHolder holder, int type) {
        // The parameter shadows the field type; every call in this file passes 0, so the stroke is
        // hidden unless the caller shows it again afterwards.
        holder.mShuxianDown.setVisibility(View.VISIBLE);
        if (type == 1) {
            holder.viewWait.setVisibility(View.VISIBLE);
        } else {
            holder.viewWait.setVisibility(View.GONE);
        }

        // Theme 2 uses color_333333 for the title; any other theme uses white.
        int textColor = ThemeManager.getCurrentTheme() == 2 ? R.color.color_333333 : R.color.white;
        holder.mTvTitle.setTextColor(getAppResources().getColor(textColor));
        holder.mExpressDeliveryImg.setImageResource(R.mipmap.transaction_detail_success_light);

    }

    /**
     * Show request waiting
     *
     * @param holder
     */
    private void showWaiting(ViewHolder holder) {
        // Waiting look: grey title, waiting icon, line hidden and stroke shown.
        holder.mShuxianDown.setVisibility(View.GONE);
        holder.viewWait.setVisibility(View.VISIBLE);

        holder.mTvTitle.setTextColor(getAppResources().getColor(R.color.color_8C98AA));

        holder.mExpressDeliveryImg.setImageResource(R.mipmap.transaction_detail_waiting_light);
    }

    /**
     * Start timer
     */
    public void startAutoUpdate() {
        // Removing first prevents a second loop. The posted tick runs on the next main-loop pass
        // and then repeats every second.
        mHandler.removeCallbacks(mUpdateRunnable);
        mHandler.post(mUpdateRunnable);
    }

    /**
     * Stop timer
     */
    public void stopAutoUpdate() {
        // The runnable holds the adapter and reposts itself forever, so this call is the only way
        // the loop stops.
        mHandler.removeCallbacks(mUpdateRunnable);
    }

    /**
     * Adds one second to the length of every step whose status is exactly 06 and rebinds only that
     * row; null entries and other statuses are skipped. With a null or empty list nothing changes,
     * but the loop keeps ticking.
     */
    private void updateActiveItems() {
        if (mProcessStatusBean == null) {
            return;
        }
        for (int i = 0; i < mProcessStatusBean.size(); i++) {
            TransactionNewModel.ProcessStatus status = mProcessStatusBean.get(i);
            if (status != null && "06".equals(status.getStatus())) { // 处理中状态
                status.setLength(status.getLength() + 1);

                // Rebinding one row at a time keeps the other rows still; the countdown in
                // showNewResult reads the new length during that bind.
                notifyItemChanged(i);
            }
        }
    }

}
