/*
 * Holds one transaction list entry as a serializable, multi-item entity and derives display values
 * from its raw codes on demand. The title, status text, enabled flag, icon and formatted dates are
 * computed from orderType, orderStatus, payType and the stored epoch times each time their getters
 * run. Several of those getters also write their result back into a field. The stored title,
 * statusEnable, date and time are therefore only current after the matching getter has run, which
 * matters for toString because it prints the stored fields. Label lookups go through the
 * application's resources, and date text goes through TimeUtil.
 */
package com.nordelia.app.entity.model;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.nordelia.app.R;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.util.TimeUtil;

import java.io.Serializable;
import java.util.List;

public class TransationModel implements Serializable, MultiItemEntity {

    public static final int TYPE_DEPOSIT = 0;
    public static final int TYPE_WITHDRAW = 1;
    public static final int TYPE_BONUS = 2;
    /**
     * A String constant, unlike the int TYPE_* constants, and of the same type as the depositType
     * field.
     */
    public static final String DEPOSIT_TYPE_COMPENSATION = "2";

    private String title;
    private String applyAmount;
    /**
     * The raw time that getDate, getTime and both getTransactionTime variants pass to TimeUtil.
     * Its unit is whatever those TimeUtil methods expect.
     */
    private long applyTime;
    /**
     * Formatted by getConfirmTime and returned unformatted by getConfirmTimeNoFormat.
     */
    private long confirmTime;
    private String orderNo;
    private String orderStatus;
    private String orderType;
    private String paytmName;
    private String paytmNo;
    private String realAmount;
    private String serviceFee;
    private String warnFlag;
    /**
     * Overwritten by every getStatusEnable call. Until that first call it holds the default false.
     */
    private boolean statusEnable;
    private String statusContent;
    /**
     * Cached output of getDate, or whatever setDate stored last.
     */
    private String date;
    /**
     * Shared by getTime, getTransactionTime, getTransactionTime2 and setTime, so it holds the
     * output of whichever of these ran last.
     */
    private String time;
    private String reviewDesc;
    private String bonusAmount;
    private String depositAmount;

    private String bankAccountDigit;
    private String bankBranchNumber;
    private String bankName;
    private String bankNum;
    private String canResubmit;
    private String guide;
    private String collectionAccountType;

    private String ifscCode;
    private String mobile;

    private String currencyType;
    private long createTime;
    private String lockAmount;

    private String payAppName;
    private String payType;
    private String paymentCode;

    private String pixKey;
    private String pixType;


    private String maxWithdrawAmount;
    private String longPic;

    public String getLongPic() {
        return longPic;
    }

    public String getMaxWithdrawAmount() {
        return maxWithdrawAmount;
    }

    public String getPayType() {
        return payType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public String getLockAmount() {
        return lockAmount;
    }

    public String getBankAccountDigit() {
        return bankAccountDigit;
    }


    public String getBankBranchNumber() {
        return bankBranchNumber;
    }

    public String getBankNum() {
        return bankNum;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBankName() {
        return bankName;
    }

    /**
     * orderType "01" stores the tv_deposit string in title, and "10" stores tv_withdraw. Any other
     * type leaves title untouched and returns whatever setTitle stored earlier, or null.
     */
    public String getTitle() {
        if ("01".equals(orderType)) {
            title = MyApplication.getInstance().getResources().getString(R.string.tv_deposit);
        } else if ("10".equals(orderType)) {
            title = MyApplication.getInstance().getResources().getString(R.string.tv_withdraw);
        }

        return title;
    }

    public String getWarnFlag() {
        return warnFlag;
    }

    public String getApplyAmount() {
        return applyAmount;
    }

    public String getPaytmName() {
        return paytmName;
    }

    public String getPaytmNo() {
        return paytmNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getRealAmount() {
        return realAmount;
    }

    // A zero fee is shown as an empty string
    public String getServiceFee() {
        // The same exact-match rule as the other model applies. "0" and "0.00" become "", while
        // other zero spellings, "" and null pass through unchanged.
        if (!TextUtils.isEmpty(serviceFee)) {
            if ("0".equals(serviceFee)) {
                return "";
            }

            if ("0.00".equals(serviceFee)) {
                return "";
            }
        }
        return serviceFee;
    }

    /**
     * Returns false only for status "00" or "04", and true for every other value, including null.
     * The result is also stored in statusEnable for toString.
     */
    public boolean getStatusEnable() {
        if ("00".equals(orderStatus) || "04".equals(orderStatus)) {
            statusEnable = false;
        } else {
            statusEnable = true;
        }
        return statusEnable;
    }

    /**
     * Maps orderStatus to a label. orderStatus must not be null, because switching on a null
     * String throws NullPointerException. An unmatched code gives "".
     */
    public String getStatusContent() {
        // payType "03" selects refund wording, but only when orderType is "10". Other order types
        // use the tv_pending or tv_processing labels instead.
        boolean isRefund = "03".equals(payType);
        String content;
        switch (orderStatus) {
            // The single-digit "0" is a separate case from "00" and maps to the requested string.
            case "0":
                content = MyApplication.getInstance().getResources().getString(R.string.requested);
                break;
            case "00":
                // Example: status "00" with orderType "10" and payType "03" gives
                // tv_withdraw_refund_process. The same status with orderType "01" gives
                // tv_pending.
                content = "10".equals(orderType) ? (isRefund ? MyApplication.getInstance().getResources().getString(R.string.tv_withdraw_refund_process) : MyApplication.getInstance().getResources().getString(R.string.tv_withdraw_payout_process)) : MyApplication.getInstance().getResources().getString(R.string.tv_pending);
                break;
            case "01":
                content = MyApplication.getInstance().getResources().getString(R.string.tv_success);
                break;
            case "02":
            case "05":
                content = MyApplication.getInstance().getResources().getString(R.string.failed);
                break;
            case "03":
                content = MyApplication.getInstance().getResources().getString(R.string.cancelled);
                break;
            // Codes "04", "06", "07" and "09" share one branch with the same refund-or-payout
            // split as "00". Non-withdraw orders get tv_processing here instead of tv_pending.
            case "04":
            case "06":
            case "07":
            case "09":
                content = "10".equals(orderType) ? (isRefund ? MyApplication.getInstance().getResources().getString(R.string.tv_withdraw_refund_process) : MyApplication.getInstance().getResources().getString(R.string.tv_withdraw_payout_process)) : MyApplication.getInstance().getResources().getString(R.string.tv_processing);
                break;
            case "08":
                content = MyApplication.getInstance().getResources().getString(R.string.partial_success);
                break;
            default:
                content = "";
                break;
        }
        return content;
    }

    public String getCanResubmit() {
        return canResubmit;
    }

    public String getCollectionAccountType() {
        return collectionAccountType;
    }

    public String getApplyNoType() {
        return applyNoType;
    }

    public String getApplyNo() {
        return applyNo;
    }

    public String getDepositAmount() {
        return depositAmount;
    }

    public String getReviewDesc() {
        return reviewDesc;
    }

    /**
     * Formats applyTime through TimeUtil and stores it in date, replacing any value given to
     * setDate.
     */
    public String getDate() {
        return date = TimeUtil.formatMonthYear(applyTime);
    }

    /**
     * Writes into the same time field as both getTransactionTime variants.
     */
    public String getTime() {
        return time = TimeUtil.formatDayMonthTimeSecondsDot(applyTime);
    }

    /**
     * Puts the time first, then a newline, then the day-month text. getTransactionTime2 differs
     * only in using a space as the separator.
     */
    public String getTransactionTime() {
        return time = TimeUtil.formatTimeSeconds(applyTime) + "\n" + TimeUtil.formatDayMonth(applyTime);
    }

    public String getTransactionTime2() {
        return time = TimeUtil.formatTimeSeconds(applyTime) + " " + TimeUtil.formatDayMonth(applyTime);
    }


    /**
     * Unlike the applyTime getters, this formats confirmTime without caching the text in a field.
     */
    public String getConfirmTime() {
        return TimeUtil.formatDayMonthTimeSecondsDot(confirmTime);
    }


    public long getConfirmTimeNoFormat() {
        return confirmTime;
    }


    public String getBonusAmount() {
        return bonusAmount;
    }

    public String getPixKey() {
        return pixKey;
    }

    public String getPixType() {
        return pixType;
    }

    public String getPayAppName() {
        return payAppName;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public String getGuide() {
        return guide;
    }

    /**
     * Returns the stored reference, which is null when it was never set. Unlike
     * TransactionNewModel's list getters, no empty list is created here. The same holds for the
     * other three list getters.
     */
    public List<String> getErrorBigList() {
        return errorBigList;
    }

    public List<String> getErrorSmallList() {
        return errorSmallList;
    }

    public List<String> getSuccessBigList() {
        return successBigList;
    }

    public List<String> getSuccessSmallList() {
        return successSmallList;
    }

    public String getTxnToken() {
        return txnToken;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getMid() {
        return mid;
    }

    public String getDepositType() {
        return depositType;
    }

    /**
     * orderType "01" and "10" each get their own icon. "0", "1", "2" and "-1" share the bonus
     * icon. Any other value, including null, falls back to the withdrawal icon, the same as "10".
     */
    public int getImageId() {
        int imageId;
        if ("01".equals(orderType)) {
            imageId = R.mipmap.icon_deposit;
        } else if ("10".equals(orderType)) {
            imageId = R.mipmap.icon_with_drawal;
        } else if ("0".equals(orderType)
                || "1".equals(orderType)
                || "2".equals(orderType)
                || "-1".equals(orderType)
        ) {
            imageId = R.mipmap.icon_bonus;
        } else {
            imageId = R.mipmap.icon_with_drawal;
        }
        return imageId;
    }

    /**
     * Both flags start false and change only through setFirstItem and setFirstCall.
     */
    private boolean isFirstItem = false;
    private boolean isFirstCall = false;
    /**
     * Set through setItemType and read by getItemType.
     */
    private int itemType;


    @Override
    public int getItemType() {
        return itemType;
    }

    public boolean isFirstItem() {
        return isFirstItem;
    }

    public boolean isFirstCall() {
        return isFirstCall;
    }

    public void setBankAccountDigit(String bankAccountDigit) {
        this.bankAccountDigit = bankAccountDigit;
    }

    public void setBankBranchNumber(String bankBranchNumber) {
        this.bankBranchNumber = bankBranchNumber;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankNum(String bankNum) {
        this.bankNum = bankNum;
    }

    public void setBonusAmount(String bonusAmount) {
        this.bonusAmount = bonusAmount;
    }

    public void setCanResubmit(String canResubmit) {
        this.canResubmit = canResubmit;
    }

    public void setCollectionAccountType(String collectionAccountType) {
        this.collectionAccountType = collectionAccountType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public void setErrorBigList(List<String> errorBigList) {
        this.errorBigList = errorBigList;
    }

    public void setErrorSmallList(List<String> errorSmallList) {
        this.errorSmallList = errorSmallList;
    }

    public void setIfscCode(String ifscCode) {
        this.ifscCode = ifscCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setWarnFlag(String warnFlag) {
        this.warnFlag = warnFlag;
    }

    private String txnToken;
    private String orderid;
    private String mid;
    private String depositType;


    private String applyNo;
    private String applyNoType;
    private List<String> errorBigList;
    private List<String> errorSmallList;
    private List<String> successBigList;
    private List<String> successSmallList;

    public void setFirstCall(boolean firstCall) {
        isFirstCall = firstCall;
    }

    public void setFirstItem(boolean firstItem) {
        isFirstItem = firstItem;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setTxnToken(String txnToken) {
        this.txnToken = txnToken;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public TransationModel() {
    }

    public void setReviewDesc(String reviewDesc) {
        this.reviewDesc = reviewDesc;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public void setPixKey(String pixKey) {
        this.pixKey = pixKey;
    }

    public void setPixType(String pixType) {
        this.pixType = pixType;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setApplyAmount(String applyAmount) {
        this.applyAmount = applyAmount;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public void setConfirmTime(long confirmTime) {
        this.confirmTime = confirmTime;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPaytmName(String paytmName) {
        this.paytmName = paytmName;
    }

    public void setPaytmNo(String paytmNo) {
        this.paytmNo = paytmNo;
    }

    public void setRealAmount(String realAmount) {
        this.realAmount = realAmount;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    public void setSuccessBigList(List<String> successBigList) {
        this.successBigList = successBigList;
    }

    public void setSuccessSmallList(List<String> successSmallList) {
        this.successSmallList = successSmallList;
    }


    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * Prints stored fields only, so title, statusEnable, date and time show their last computed or
     * set values, and nothing is recomputed here. Some fields, such as payType, pixKey and the
     * four string lists, are not included.
     */
    @Override
    public String toString() {
        return "TransationModel{" +
                "title='" + title + '\'' +
                ", applyAmount='" + applyAmount + '\'' +
                ", applyTime=" + applyTime +
                ", confirmTime=" + confirmTime +
                ", orderNo='" + orderNo + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", orderType='" + orderType + '\'' +
                ", paytmName='" + paytmName + '\'' +
                ", paytmNo='" + paytmNo + '\'' +
                ", realAmount='" + realAmount + '\'' +
                ", serviceFee='" + serviceFee + '\'' +
                ", statusEnable=" + statusEnable +
                ", statusContent='" + statusContent + '\'' +
                ", date='" + date + '\'' +
                ", time='" + time + '\'' +
                ", reviewDesc='" + reviewDesc + '\'' +
                ", bonusAmount='" + bonusAmount + '\'' +
                ", depositAmount='" + depositAmount + '\'' +
                ", collectionAccountType='" + collectionAccountType + '\'' +
                ", bankName='" + bankName + '\'' +
                ", ifscCode='" + ifscCode + '\'' +
                ", mobile='" + mobile + '\'' +
                ", bankNum='" + bankNum + '\'' +
                ", isFirstItem=" + isFirstItem +
                ", isFirstCall=" + isFirstCall +
                ", txnToken='" + txnToken + '\'' +
                ", orderid='" + orderid + '\'' +
                ", mid='" + mid + '\'' +
                '}';
    }
}
