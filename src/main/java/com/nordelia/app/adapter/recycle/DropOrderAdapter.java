/*
 * Renders a payment order's timeline in a RecyclerView. Type 1 rows show the customer's proof
 * image and its date. Type 2 rows show a service step, chosen by ticket node (OCR, REVIEW,
 * CLEARING, BANK_PROCESSING, FINISH) and by status (0 pending, 1 success, 2 failure). A
 * main-looper Handler ticks once per second and adds one second to the elapsed length of every
 * pending item. For the three timed nodes it caps that length at the node's limit, then notifies
 * with an "update_time" payload so that onBindViewHolder refreshes only the countdown or title
 * text. Ticking starts in the constructor and keeps rescheduling itself until stopAutoUpdate
 * removes it, so the owner must call it when the list goes away.
 */
package com.nordelia.app.adapter.recycle;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.WorkflowInfoModel;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.TimeUtil;
import com.nordelia.app.view.AppTypeFace;

import java.util.List;

public class DropOrderAdapter extends BaseMultiItemQuickAdapter<WorkflowInfoModel, BaseViewHolder> {

    public static final String TAG = "DropOrderAdapter";
    /**
     * Bound to the main looper so the tick runs on the UI thread, where getData() is changed and
     * notifyItemChanged is called.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Reschedules itself 1000 ms after each pass, so item lengths count in seconds;
     * startAutoUpdate removes any pending copy first so only one chain runs.
     */
    private final Runnable mUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            updateActiveItems();
            mHandler.postDelayed(this, 1000);

        }
    };

    /**
     * Limits are in seconds, because lengths grow by one per tick and formatTime reads them as
     * seconds; 600 gives a ten-minute OCR countdown.
     */
    public static final long OCR_DOWN_TIME = 600;   //超时时间

    public static final long REVIEW_DOWN_TIME = 600;
    public static final long CLEARING_DOWN_TIME = 60;

    /**
     * Bank windows end at ONE (1800), TWO*1.5 (5400) and THREE + TWO*1.5 (91800) seconds; TWO and
     * THREE are used only in those sums.
     */
    public static final long BANK_DOWN_TIME_ONE = 1800;  //超时时间
    public static final long BANK_DOWN_TIME_TWO = 3600;  //超时时间
    public static final long BANK_DOWN_TIME_THREE = 86400;  //超时时间

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Every callback checks this for null first, so with no listener clicks only log analytics and
     * expiry goes unreported.
     */
    public OnItemClickListener onItemClickListener;

    /**
     * Item types 1 and 2 map to the customer and service layouts; each model's getItemType picks
     * which one is inflated and bound.
     */
    public DropOrderAdapter(List<WorkflowInfoModel> data) {
        super(data);
        addItemType(1, R.layout.layout_customer_drop_item);
        addItemType(2, R.layout.layout_service_drop_item);

        startAutoUpdate();

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WorkflowInfoModel data) {
        // Type 1 is the customer's own proof; type 2 is dispatched by ticket node, and an unlisted
        // node only gets the upload click listener below.
        if (data.getItemType() == 1) {
            onBindCustomerView(helper, data);
        } else if (data.getItemType() == 2) {
            String ticketNode = data.getTicketNode();
            if ("OCR".equals(ticketNode)) {
                onBindOcrView(helper, data);
            } else if ("REVIEW".equals(ticketNode)) {
                onBindReviewView(helper, data);
            } else if ("CLEARING".equals(ticketNode)) {
                onBindClearingView(helper, data);
            } else if ("BANK_PROCESSING".equals(ticketNode)) {
                onBindBankView(helper, data);
            } else if ("FINISH".equals(ticketNode)) {
                onBindResultView(helper, data);
            }
            // Set for every service row, whether or not tv_up_proof is visible; the position is
            // looked up at click time, so it follows the item as the list changes.
            helper.getView(R.id.tv_up_proof).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int itemPosition = getItemPosition(data);
                    if (onItemClickListener != null) {
                        onItemClickListener.onUploadProof(itemPosition);
                    }
                    BaseBuried.getInstance().uploadBuried("tv_up_proof", TAG, BaseBuried.buiriedClick, "ticketNode:"+ticketNode+",position:"+itemPosition);
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                }
            });
        }
    }

    /**
     * The placeholder follows the theme (2 picks the light icon) and stays shown while Glide loads
     * payPic or if the load fails.
     */
    public void onBindCustomerView(BaseViewHolder helper, WorkflowInfoModel data) {
        ImageView iv = helper.getView(R.id.iv_proof);
        int defaultDrawableId;
        if (ThemeManager.getCurrentTheme() == 2) {
            defaultDrawableId = R.mipmap.icon_proof_default_light;
        } else {
            defaultDrawableId = R.mipmap.icon_proof_default_dark;
        }
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String payPic = data.getPayPic();
        Glide.with(getContext()).load(payPic).placeholder(defaultDrawableId).dontAnimate().into(iv);
        long createTime = data.getCreateTime();
        String format = TimeUtil.formatMonthDayTimeSecondsDash(createTime);
        helper.setText(R.id.tv_date, format);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // data and payPic are captured at bind time, so the click reports the image that
                // was loaded into this row.
                if (data==null){
                    BaseBuried.getInstance().uploadBuried("iv_proof", TAG, BaseBuried.buiriedClick,"item is null");
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                    return;
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onProofClick(payPic);
                }
                BaseBuried.getInstance().uploadBuried("iv_proof", TAG, BaseBuried.buiriedClick);
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
    }

    /**
     * Status 0 hides the date, status icon and upload button and shows the countdown; 1 shows the
     * date with the success mark; 2 shows the failure mark and offers re-upload only on the newest
     * row. Any other status sets only the date text.
     */
    public void onBindOcrView(BaseViewHolder helper, WorkflowInfoModel data) {
        int status = data.getTicketNodeStatus();
        long createTime = data.getCreateTime();
        String format = TimeUtil.formatMonthDayTimeSecondsDash(createTime);
        helper.setText(R.id.tv_date, format);
        if (status == 0) {
            //处理中
            helper.setText(R.id.tv_title, getAppResources().getString(R.string.tv_verifying_the_validity_and));
            helper.getView(R.id.tv_date).setVisibility(View.GONE);

            helper.getView(R.id.layout_down_time).setVisibility(View.VISIBLE);
            // Remaining time is OCR_DOWN_TIME minus elapsed length; a length of 125 gives 475 s,
            // shown as "07 min 55s".
            helper.setText(R.id.tv_left_time, getDownTimeStr(data.getLength(), data.getTicketNode()));
            helper.getView(R.id.tv_up_proof).setVisibility(View.GONE);
            helper.getView(R.id.iv_status).setVisibility(View.GONE);

        } else if (status == 1) {
            //成功
            String recevedCallTitle = getAppResources().getString(R.string.tv_proof_verification_completed);
            recevedCallTitle = insertZeroWidthSpace(recevedCallTitle);
            helper.setText(R.id.tv_title, recevedCallTitle);
            helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
            helper.getView(R.id.layout_down_time).setVisibility(View.GONE);
            helper.getView(R.id.tv_up_proof).setVisibility(View.GONE);
            setDrawable(helper, status);
        } else if (status == 2) {
            String recevedCallTitle = getAppResources().getString(R.string.tv_invalid_proof_uploaded);
            recevedCallTitle = insertZeroWidthSpace(recevedCallTitle);
            helper.setText(R.id.tv_title, recevedCallTitle);
            helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
            helper.getView(R.id.layout_down_time).setVisibility(View.GONE);
            setDrawable(helper, status);
            // Only the last row in the list gets the upload button, so an older failed step in the
            // history cannot start a new upload.
            if (isLastItem(data)) {
                helper.getView(R.id.tv_up_proof).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_up_proof).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Follows the same pending, success and failure pattern as the OCR step, with REVIEW_DOWN_TIME
     * as its countdown.
     */
    public void onBindReviewView(BaseViewHolder helper, WorkflowInfoModel data) {
        int status = data.getTicketNodeStatus();
        long createTime = data.getCreateTime();
        String format = TimeUtil.formatMonthDayTimeSecondsDash(createTime);
        helper.setText(R.id.tv_date, format);
        if (status == 0) {
            //处理中
            helper.setText(R.id.tv_title, getAppResources().getString(R.string.tv_reviewing_payment_details));
            helper.getView(R.id.tv_date).setVisibility(View.GONE);

            helper.getView(R.id.layout_down_time).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_left_time, getDownTimeStr(data.getLength(), data.getTicketNode()));
            helper.getView(R.id.tv_up_proof).setVisibility(View.GONE);
            helper.getView(R.id.iv_status).setVisibility(View.GONE);

        } else if (status == 1) {
            //成功
            String recevedCallTitle = getAppResources().getString(R.string.tv_payment_details_review_complete);
            recevedCallTitle = insertZeroWidthSpace(recevedCallTitle);
            helper.setText(R.id.tv_title, recevedCallTitle);
            helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
            helper.getView(R.id.layout_down_time).setVisibility(View.GONE);
            helper.getView(R.id.tv_up_proof).setVisibility(View.GONE);
            setDrawable(helper, status);
        } else if (status == 2) {
            String recevedCallTitle = getAppResources().getString(R.string.tv_payment_details_is_incomplete_in_the_screenshot);
            recevedCallTitle = insertZeroWidthSpace(recevedCallTitle);
            helper.setText(R.id.tv_title, recevedCallTitle);
            helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
            helper.getView(R.id.layout_down_time).setVisibility(View.GONE);
            helper.getView(R.id.tv_up_proof).setVisibility(View.VISIBLE);
            // Decides the final visibility of the upload button, after the line above has made it
            // visible, so only the last row keeps it.
            if (isLastItem(data)) {
                helper.getView(R.id.tv_up_proof).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_up_proof).setVisibility(View.GONE);
            }
            setDrawable(helper, status);
        }
    }

    /**
     * Handles only statuses 0 and 1. The countdown starts from CLEARING_DOWN_TIME, so a length of
     * 45 shows "00 min 15s".
     */
    public void onBindClearingView(BaseViewHolder helper, WorkflowInfoModel data) {
        int status = data.getTicketNodeStatus();
        long createTime = data.getCreateTime();
        String format = TimeUtil.formatMonthDayTimeSecondsDash(createTime);
        helper.setText(R.id.tv_date, format);
        if (status == 0) {
            //处理中
            helper.setText(R.id.tv_title, getAppResources().getString(R.string.tv_payment_proof_submitted_to_the_bank));
            helper.getView(R.id.tv_date).setVisibility(View.GONE);
            helper.getView(R.id.layout_down_time).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_left_time, getDownTimeStr(data.getLength(), data.getTicketNode()));

            helper.getView(R.id.tv_up_proof).setVisibility(View.GONE);

        } else if (status == 1) {
            //成功
            String recevedCallTitle = getAppResources().getString(R.string.tv_submission_to_bank_completed);
            recevedCallTitle = insertZeroWidthSpace(recevedCallTitle);
            helper.setText(R.id.tv_title, recevedCallTitle);
            helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
            helper.getView(R.id.layout_down_time).setVisibility(View.GONE);
            helper.getView(R.id.tv_up_proof).setVisibility(View.GONE);
            setDrawable(helper, status);
        }
    }

    /**
     * The pending title and countdown both come from the elapsed length, and the title text moves
     * through four tiers as time passes. Past 91800 s no countdown is left, so its layout is
     * hidden.
     */
    public void onBindBankView(BaseViewHolder helper, WorkflowInfoModel data) {
        int status = data.getTicketNodeStatus();
        long createTime = data.getCreateTime();
        String format = TimeUtil.formatMonthDayTimeSecondsDash(createTime);
        helper.setText(R.id.tv_date, format);
        if (status == 0) {
            //处理中
            String recevedCallTitle = getBankProcessingDesc(data.getLength());
            recevedCallTitle = insertZeroWidthSpace(recevedCallTitle);
            helper.setText(R.id.tv_title, recevedCallTitle);
            helper.getView(R.id.tv_date).setVisibility(View.GONE);
            String date = getBankVerificationTime(data.getLength());
            // An empty string from getBankVerificationTime means the last window has passed, so
            // the countdown layout is hidden rather than showing blank text.
            if (!TextUtils.isEmpty(date)) {
                helper.setText(R.id.tv_left_time, date);
                helper.getView(R.id.layout_down_time).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.layout_down_time).setVisibility(View.GONE);
                helper.setText(R.id.tv_left_time, date);
            }

            helper.getView(R.id.tv_up_proof).setVisibility(View.GONE);
            // With status 0, setDrawable only hides iv_status and adds no inline icon.
            setDrawable(helper, status);
        } else if (status == 1) {
            //成功
            String recevedCallTitle = getAppResources().getString(R.string.tv_bank_verification_complete);
            recevedCallTitle = insertZeroWidthSpace(recevedCallTitle);
            helper.setText(R.id.tv_title, recevedCallTitle);
            helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
            helper.getView(R.id.layout_down_time).setVisibility(View.GONE);
            helper.getView(R.id.tv_up_proof).setVisibility(View.GONE);
            setDrawable(helper, status);
        }
    }

    /**
     * Status 2 shows the failure text and offers re-upload on the last row; status 1 and any other
     * status show the confirmed amount.
     */
    public void onBindResultView(BaseViewHolder helper, WorkflowInfoModel data) {
        int status = data.getTicketNodeStatus();
        long createTime = data.getCreateTime();
        String format = TimeUtil.formatMonthDayTimeSecondsDash(createTime);
        helper.setText(R.id.tv_date, format);
        if (status == 1) {
            // The currency unit string is joined to the raw amount, and the result fills the
            // format argument of the confirmation string.
            String amount = getAppResources().getString(R.string.tv_indian_unit) + data.getAmount();
            String recevedCallTitle = String.format(MyApplication.getInstance().getResources().getString(R.string.tv_payment_confirmed_by_bank), amount);
            recevedCallTitle = insertZeroWidthSpace(recevedCallTitle);
            helper.setText(R.id.tv_title, recevedCallTitle);
            helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
            helper.getView(R.id.layout_down_time).setVisibility(View.GONE);
            helper.getView(R.id.tv_up_proof).setVisibility(View.GONE);
            setDrawable(helper, status);
        } else if (status == 2) {
            String content = getAppResources().getString(R.string.tv_the_bank_had_confirmed_that_the);
            content = insertZeroWidthSpace(content);
            helper.setText(R.id.tv_title, content);
            helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
            helper.getView(R.id.layout_down_time).setVisibility(View.GONE);
            if (isLastItem(data)){
                helper.getView(R.id.tv_up_proof).setVisibility(View.VISIBLE);
            }else {
                helper.getView(R.id.tv_up_proof).setVisibility(View.GONE);
            }
            setDrawable(helper, status);
        } else {
            String amount = getAppResources().getString(R.string.tv_indian_unit) + data.getAmount();
            String recevedCallTitle = String.format(MyApplication.getInstance().getResources().getString(R.string.tv_payment_confirmed_by_bank), amount);
            recevedCallTitle = insertZeroWidthSpace(recevedCallTitle);
            helper.setText(R.id.tv_title, recevedCallTitle);
            helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
            helper.getView(R.id.layout_down_time).setVisibility(View.GONE);
            helper.getView(R.id.tv_up_proof).setVisibility(View.GONE);
            setDrawable(helper, status);
        }

    }

    /**
     * Returns its argument unchanged, so every title is shown exactly as built.
     */
    private String insertZeroWidthSpace(String text) {
        return text;
    }

    /**
     * Draws the icon into a bitmap that is topPadding pixels taller, with the icon at the bottom
     * and a clear strip above it. A 48x48 icon with 9 px of padding gives a 48x57 bitmap. The
     * drawable needs a positive intrinsic size, because Bitmap.createBitmap rejects zero or
     * negative dimensions.
     */
    private BitmapDrawable createPaddedDrawable(Drawable original, int topPadding) {
        int width = original.getIntrinsicWidth();
        int height = original.getIntrinsicHeight() + topPadding;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // The bounds shift the icon down by topPadding inside the canvas, and they must be set
        // before draw, since draw paints within them.
        original.setBounds(0, topPadding, width, original.getIntrinsicHeight() + topPadding);
        original.draw(canvas);

        return new BitmapDrawable(getAppResources(), bitmap);
    }

    /**
     * Status 1 picks the success icon with a theme-dependent title colour, and status 2 picks the
     * failed icon with red text. Any other status only hides iv_status and returns.
     */
    public void setDrawable(BaseViewHolder helper, int status) {
        Drawable mStatusDrawable = null;
        TextView tvTitle = helper.getView(R.id.tv_title);
        if (status == 1) {
            mStatusDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_drop_item_success);
            if (ThemeManager.getCurrentTheme() == 2) {
                tvTitle.setTextColor(getAppResources().getColor(R.color.color_4E5F7C));
            } else {
                tvTitle.setTextColor(getAppResources().getColor(R.color.color_A7B6DD));
            }
        } else if (status == 2) {
            mStatusDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_drop_item_failed);
            tvTitle.setTextColor(getAppResources().getColor(R.color.color_FF0000));
        }
        // The separate status ImageView is always hidden, because the icon is drawn inline at the
        // start of the title.
        helper.getView(R.id.iv_status).setVisibility(View.GONE);
        if (mStatusDrawable == null) {
            return;
        }

        AppTypeFace appTypeFace = new AppTypeFace();
        tvTitle.setTypeface(appTypeFace.getTypeFace(getContext(), 1));
        // Reads the text the caller has just put in tv_title, so callers must set the title before
        // calling this method.
        String originalText = tvTitle.getText().toString();
        //向下偏移 3dp
        int topPadding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                3,
                getAppResources().getDisplayMetrics());
        // 创建带 padding 的 drawable
        BitmapDrawable paddedDrawable = createPaddedDrawable(mStatusDrawable, topPadding);
        // Placeholder count is ceil(icon width / width of a normal space); a 57 px icon and a 12
        // px space give ceil(4.75) = 5 figure spaces.
        int drawableWidth = paddedDrawable.getIntrinsicWidth();
        float measureText = tvTitle.getPaint().measureText(" ");
        int spaceCount = (int) Math.ceil(drawableWidth / measureText);
        StringBuilder spaces = new StringBuilder();
        for (int i = 0; i < spaceCount; i++) {
            spaces.append('\u2007'); // 使用图形空格
        }
        // The extra ordinary space after the placeholders keeps the title text apart from the
        // icon.
        String finalText = spaces + " " + originalText;

        SpannableString spannableString = new SpannableString(finalText);

        // ImageSpan sizes itself from the drawable's bounds, so the padded drawable needs bounds
        // that match its bitmap.
        paddedDrawable.setBounds(0, 0,
                paddedDrawable.getIntrinsicWidth(),
                paddedDrawable.getIntrinsicHeight());
        // 用图标覆盖前面的占位空格
        ImageSpan imageSpan = new ImageSpan(paddedDrawable, ImageSpan.ALIGN_BASELINE);
        // The span covers indexes 0 to spaceCount, so only the figure spaces are replaced and the
        // separating space and the text stay visible.
        spannableString.setSpan(imageSpan, 0, spaceCount, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitle.setText(spannableString);
    }

    /**
     * An unknown node falls back to the OCR limit. In the tick path, checkLength caps the length
     * for the three timed nodes, so their countdown stops at "00 min 00s".
     */
    public String getDownTimeStr(long time, String node) {
        long downTime = OCR_DOWN_TIME;
        if ("OCR".equals(node)) {
            downTime = OCR_DOWN_TIME;
        } else if ("REVIEW".equals(node)) {
            downTime = REVIEW_DOWN_TIME;
        } else if ("CLEARING".equals(node)) {
            downTime = CLEARING_DOWN_TIME;
        }
        long mill = downTime - time;
        return formatTime(mill);
    }

    /**
     * Picks the first window whose end is at or after the elapsed time and counts down to that
     * end. A length of 2000 falls in the second window and shows 5400 - 2000 = 3400 s, or "56 min
     * 40s"; a length of 100 shows "28 min 20s". Beyond 91800 it returns "".
     */
    public String getBankVerificationTime(long time) {
        long downTime = 0;
        String result = "";
        if (time <= BANK_DOWN_TIME_ONE) {
            downTime = BANK_DOWN_TIME_ONE;
            long mill = downTime - time;
            result = formatTime(mill);
        } else if (time <= BANK_DOWN_TIME_TWO*1.5) {
            downTime = (long) (BANK_DOWN_TIME_TWO*1.5);
            long mill = downTime - time;
            result = formatTime(mill);
        } else  if (time <= BANK_DOWN_TIME_THREE+BANK_DOWN_TIME_TWO*1.5) {
            downTime = (long) (BANK_DOWN_TIME_THREE + BANK_DOWN_TIME_TWO * 1.5);
            long mill = downTime - time;
            result = formatTime(mill);
        }
        return result;
    }

    /**
     * Uses the same three thresholds as getBankVerificationTime, each end inclusive, so the
     * message tier changes in the same tick that the countdown moves to its next window.
     */
    public String getBankProcessingDesc(long time) {
        String result;
        if (time <= BANK_DOWN_TIME_ONE) {
            result = "Awaiting bank response.";
        } else if (time <= (long) (BANK_DOWN_TIME_TWO*1.5)) {
            result = "Bank is processing a high volume of requests.Thank you for your patience.";
        } else if (time <= BANK_DOWN_TIME_THREE+BANK_DOWN_TIME_TWO*1.5) {
            result = "Bank system is currently busy. We\u2019ll continue to follow up.";
        }else {
            result = "Due to the prolonged processing time, we have specially expedited your order and are currently awaiting the bank\u2019s response. We will continue to follow up accordingly.";
        }
        return result;
    }

    /**
     * Splits seconds into hours, minutes and seconds. 3725 gives "1h 02 min 05s"; under an hour
     * the hour part is dropped, so 475 gives "07 min 55s".
     */
    private String formatTime(long seconds) {
        long hour = seconds / 3600;
        long min = (seconds % 3600) / 60;
        long sec = seconds%60;
        String result;
        if (hour > 0) {
            result = String.format("%dh %02d min %02ds", hour, min, sec);
        } else {
            result = String.format("%02d min %02ds",  min, sec);
        }


        return result;
    }

    /**
     * Strings and colours come from the application's resources rather than the adapter's context.
     */
    private Resources getAppResources() {
        return MyApplication.getInstance().getResources();
    }

    /**
     * Each item with status 0, whatever its type or node, gains one second and gets a payload
     * notify. Bank and unknown nodes pass through checkLength uncapped.
     */
    private void updateActiveItems() {
        List<WorkflowInfoModel> data = getData();
        for (int i = 0; i < data.size(); i++) {
            WorkflowInfoModel item = data.get(i);
            String ticketNode = item.getTicketNode();
            int status = item.getTicketNodeStatus();
            if (status == 0 ) {
                long curLength = item.getLength() + 1;
                // The OCR item at 599 goes to 600, reaches the limit and is held at 600. The
                // listener is then told again on every later tick while the item stays pending.
                item.setLength(checkLength(ticketNode,curLength));
                notifyItemChanged(i, "update_time");
            }
        }
    }

    /**
     * Returns the length unchanged while it is under the node's limit, and for any node other than
     * OCR, REVIEW or CLEARING. Otherwise it fires the expiry event and returns the limit, so the
     * stored length never goes past it.
     */
    public long checkLength(String ticketNode, long length) {
        long FINISH_DOWN_TIME;
        if ("OCR".equals(ticketNode)) {
            FINISH_DOWN_TIME = OCR_DOWN_TIME;
            if (length < FINISH_DOWN_TIME) {
                return length;
            }

        } else if ("REVIEW".equals(ticketNode)) {
            FINISH_DOWN_TIME = REVIEW_DOWN_TIME;
            if (length < FINISH_DOWN_TIME) {
                return length;
            }
        } else if ("CLEARING".equals(ticketNode)) {
            FINISH_DOWN_TIME = CLEARING_DOWN_TIME;
            if (length < FINISH_DOWN_TIME) {
                return length;
            }
        }else {
            return length;
        }
        sendDownTimeEvent(ticketNode);
        return FINISH_DOWN_TIME;
    }

    /**
     * Tells the listener that a countdown has run out and logs the node, and it fires again on
     * each tick while the item stays at its limit.
     */
    public void sendDownTimeEvent(String ticketNode) {
        if (onItemClickListener != null) {
            onItemClickListener.onDropTimeDown();
        }
        BaseBuried.getInstance().uploadBuried("sendDownTimeEvent", TAG, BaseBuried.buiriedClick,"ticketNode:"+ticketNode);
    }

    /**
     * Without payloads a full bind runs through convert. With payloads only the countdown and bank
     * title texts are rewritten, so icons, colours and visibility from the last full bind stay in
     * place.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            WorkflowInfoModel item = getItem(position);
            String ticketNode = item.getTicketNode();
            int status = item.getTicketNodeStatus();
            // Several queued "update_time" payloads can arrive together; each one rewrites the
            // same text from the current length, so the result is the same.
            for (Object payload : payloads) {
                if ("update_time".equals(payload)) {
                    // Customer rows are ticked and notified too, but they have no countdown, so
                    // they are skipped here.
                    if (item.getItemType() == 2) {
                        if ("OCR".equals(ticketNode)) {
                            if (status == 0) {
                                holder.setText(R.id.tv_left_time, getDownTimeStr(item.getLength(), ticketNode));
                            }
                        } else if ("REVIEW".equals(ticketNode)) {
                            if (status == 0) {
                                holder.setText(R.id.tv_left_time, getDownTimeStr(item.getLength(), ticketNode));
                            }
                        } else if ("CLEARING".equals(ticketNode)) {
                            if (status == 0) {
                                holder.setText(R.id.tv_left_time, getDownTimeStr(item.getLength(), ticketNode));
                            }
                        }else if ("BANK_PROCESSING".equals(ticketNode)) {
                            if (status == 0) {
                                String recevedCallTitle = getBankProcessingDesc(item.getLength());
                                recevedCallTitle = insertZeroWidthSpace(recevedCallTitle);
                                holder.setText(R.id.tv_title, recevedCallTitle);
                                String date = getBankVerificationTime(item.getLength());
                                if (!TextUtils.isEmpty(date)) {
                                    holder.setText(R.id.tv_left_time, date);
                                    holder.getView(R.id.layout_down_time).setVisibility(View.VISIBLE);
                                } else {
                                    holder.getView(R.id.layout_down_time).setVisibility(View.GONE);
                                    holder.setText(R.id.tv_left_time, date);
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Compares the item's current list position with the final index, so only the newest entry
     * counts as last; an empty list gives -1 for the final index.
     */
    public boolean isLastItem(WorkflowInfoModel item) {
        int itemPosition = getItemPosition(item);
        return itemPosition==getData().size()-1;
    }
    /**
     * Removing before posting keeps a single tick chain, even if this is called again after the
     * constructor; the first tick runs on the next main-loop pass.
     */
    public void startAutoUpdate() {
        mHandler.removeCallbacks(mUpdateRunnable);
        mHandler.post(mUpdateRunnable);
    }

    public void stopAutoUpdate() {
        mHandler.removeCallbacks(mUpdateRunnable);
    }

    /**
     * Callbacks for opening a proof image, asking to upload a new proof at a position, and
     * reporting that a countdown has reached its limit.
     */
    public interface OnItemClickListener {
        void onProofClick(String proofUrl);


        void onUploadProof(int position);

        void onDropTimeDown();
    }
}
