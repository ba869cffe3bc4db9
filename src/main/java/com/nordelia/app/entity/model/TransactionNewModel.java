/*
 * Holds one transaction order's details as a serializable, multi-item list entity, with nested
 * lists of process steps and payment records. Most members are plain accessors. The few that carry
 * logic turn raw codes into display values: the service-fee getter blanks zero amounts, and each
 * PaymentDetails maps its two-digit status code to a localized label and a matching color. The two
 * list getters create and store an empty list on their first call, so callers always get a list
 * they can add to, even when none was supplied.
 */
package com.nordelia.app.entity.model;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.nordelia.app.R;
import com.nordelia.app.application.MyApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * MultiItemEntity lets a multi-type adapter read getItemType. Serializable lets the whole object,
 * including both nested lists, be passed as one value.
 */
public class TransactionNewModel implements Serializable, MultiItemEntity {

    /**
     * TYPE_DEPOSIT has the same value, 0, as an itemType that was never assigned.
     */
    public static final int TYPE_DEPOSIT = 0;
    public static final int TYPE_WITHDRAW = 1;


    private String agentName;
    private String bankAccountDigit;
    private String bankAccountType;
    private String bankBranchName;
    private String bankBranchNumber;
    private String bankName;
    private String bankNum;
    private String canResubmit;
    private String collectionAccountType;

    private String ifsc;
    private String mobile;
    private String paymentCode;

    private String paytmName;
    private String paytmNo;
    private String pixKey;
    private String pixType;


    private String qrCode;
    private String type;

    private String serviceFee;
    private String realAmount;
    private String applyAmount;
    private String orderNo;

    private String documentId;

    private String payImg;

    private String payType;

    private String describe;

    private String payChannelType;
    private int orderCode;


    private String orderType;


    private String orderStatus;

    /**
     * A primitive boolean, so it reads as false until setNewVersionTimeShaft is called.
     */
    private boolean newVersionTimeShaft;

    private String abnormal;

    private List<ProcessStatus> processStatus;

    private List<PaymentDetails> paymentDetails;

    /**
     * Returned by getItemType. No setter exists in this class, so an object built with the default
     * constructor keeps 0 unless its fields are filled directly.
     */
    private int itemType;

    /**
     * Starts at -1 so that a value never passed to setTimeType can be told apart from 0.
     */
    private int timeType = -1;

    /**
     * Lazily creates and stores an empty list, so the result is never null. Items a caller adds to
     * it stay on this object.
     */
    public List<PaymentDetails> getPaymentDetails() {
        if (paymentDetails == null) {
            paymentDetails = new ArrayList<>();
        }
        return paymentDetails;
    }


    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Same lazy rule as getPaymentDetails: the first call on a null field stores a new empty list,
     * and later calls return that same list.
     */
    public List<ProcessStatus> getProcessStatus() {
        if (processStatus == null) {
            processStatus = new ArrayList<>();
        }
        return processStatus;
    }

    public String getAbnormal() {
        return abnormal;
    }


    public int getOrderCode() {
        return orderCode;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getDocumentId() {
        return documentId;
    }

    public String getAgentName() {
        return agentName;
    }

    public String getBankAccountDigit() {
        return bankAccountDigit;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankNum() {
        return bankNum;
    }


    // A zero fee is shown as an empty string
    public String getServiceFee() {
        // Only the exact strings "0" and "0.00" are blanked. For example, "0.0" or "0.000" come
        // back unchanged, and null or "" is returned as stored, so callers can still receive null.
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

    public String getQrCode() {
        return qrCode;
    }

    public String getPaytmNo() {
        return paytmNo;
    }

    public String getPaytmName() {
        return paytmName;
    }

    public String getPayImg() {
        return payImg;
    }

    public String getPayType() {
        return payType;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public String getPixKey() {
        return pixKey;
    }

    public String getPixType() {
        return pixType;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public String getCanResubmit() {
        return canResubmit;
    }

    public String getBankAccountType() {
        return bankAccountType;
    }

    public String getCollectionAccountType() {
        return collectionAccountType;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBankBranchName() {
        return bankBranchName;
    }

    public String getBankBranchNumber() {
        return bankBranchNumber;
    }

    public String getApplyAmount() {
        return applyAmount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getDescribe() {
        return describe;
    }

    public String getType() {
        return type;
    }

    public String getPayChannelType() {
        return payChannelType;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setBankAccountDigit(String bankAccountDigit) {
        this.bankAccountDigit = bankAccountDigit;
    }

    public void setBankAccountType(String bankAccountType) {
        this.bankAccountType = bankAccountType;
    }

    public void setBankBranchName(String bankBranchName) {
        this.bankBranchName = bankBranchName;
    }

    public void setBankBranchNumber(String bankBranchNumber) {
        this.bankBranchNumber = bankBranchNumber;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCanResubmit(String canResubmit) {
        this.canResubmit = canResubmit;
    }

    public void setCollectionAccountType(String collectionAccountType) {
        this.collectionAccountType = collectionAccountType;
    }


    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public boolean isNewVersionTimeShaft() {
        return newVersionTimeShaft;
    }

    public void setNewVersionTimeShaft(boolean newVersionTimeShaft) {
        this.newVersionTimeShaft = newVersionTimeShaft;
    }

    public void setOrderCode(int orderCode) {
        this.orderCode = orderCode;
    }

    public void setPayChannelType(String payChannelType) {
        this.payChannelType = payChannelType;
    }

    public void setPayImg(String payImg) {
        this.payImg = payImg;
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

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    /**
     * The only way to move timeType away from its -1 default in this class.
     */
    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTimeType() {
        return timeType;
    }

    /**
     * A static nested class, so a step record can be created without an enclosing
     * TransactionNewModel. Its timeType is a String, unlike the outer class's int timeType.
     */
    public static class ProcessStatus implements Serializable {
        public static final int TYPE_COMPLETE = 0;
        public static final int TYPE_PROCESSING = 1;
        public static final int TYPE_FAIL = 2;
        /**
         * An unset type field is 0, the same value as TYPE_COMPLETE. TYPE_WAIT is the only
         * negative constant.
         */
        public static final int TYPE_WAIT = -1;
        private int type;
        private long time;
        private String status;
        private int tag;
        private long length;
        /**
         * A primitive boolean, so it defaults to false. It is written through setLastItem and read
         * through isLastItem.
         */
        private boolean isLastItem;
        private String timeType;

        private boolean showCancel;

        private String orderOld;

        public String getOrderOld() {
            return orderOld;
        }

        public boolean isShowCancel() {
            return showCancel;
        }

        public void setShowCancel(boolean showCancel) {
            this.showCancel = showCancel;
        }

        public long getLength() {
            return length;
        }

        public String getStatus() {
            return status;
        }

        public int getTag() {
            return tag;
        }

        public long getTime() {
            return time;
        }

        public int getType() {
            return type;
        }

        public boolean isLastItem() {
            return isLastItem;
        }

        public String getTimeType() {
            return timeType;
        }

        public void setTimeType(String timeType) {
            this.timeType = timeType;
        }

        public void setLastItem(boolean lastItem) {
            isLastItem = lastItem;
        }

        public void setLength(long length) {
            this.length = length;
        }

        public void setOrderOld(String oldOrderNo) {
            this.orderOld = oldOrderNo;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setType(int type) {
            this.type = type;
        }
    }


    /**
     * An inner (non-static) class, so each instance is tied to an enclosing TransactionNewModel.
     * Java serialization of a PaymentDetails therefore also writes that enclosing object.
     */
    public class PaymentDetails implements Serializable {

        private String paytmName;
        private String paytmNo;
        private String realAmount;
        private String status;
        private String noNumber;
        private String type;
        private String orderType;


        private String serialNo;

        public String getOrderType() {
            return orderType;
        }

        public String getNoNumber() {
            return noNumber;
        }

        public String getPaytmName() {
            return paytmName;
        }

        public String getPaytmNo() {
            return paytmNo;
        }

        public String getRealAmount() {
            return realAmount;
        }

        public String getSerialNo() {
            return serialNo;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Maps status to a label, using type "11" to choose refund wording over payout wording for
         * in-process codes. Example: status "06" with type "11" gives tv_withdraw_refund_process,
         * while status "06" with type "10" gives tv_withdraw_payout_process. Codes "02" and "05"
         * both give the failed string. An unknown or null status gives "".
         */
        public String getStatusContent() {
            // The constant is placed first in equals, so a null type simply means not a refund.
            boolean isRefund = ("11".equals(type));
            if ("00".equals(status)) {
                // Resource lookups go through MyApplication.getInstance(), so the application
                // instance must already exist. Status codes "00", "06" and "07" all repeat this
                // same refund-or-payout choice.
                return isRefund ? MyApplication.getInstance().getResources().getString(R.string.tv_withdraw_refund_process) : MyApplication.getInstance().getResources().getString(R.string.tv_withdraw_payout_process);
            } else if ("01".equals(status)) {
                return MyApplication.getInstance().getResources().getString(R.string.tv_success);
            } else if ("02".equals(status)) {
                return MyApplication.getInstance().getResources().getString(R.string.failed);
            } else if ("05".equals(status)) {
                return MyApplication.getInstance().getResources().getString(R.string.failed);
            } else if ("06".equals(status)) {
                return isRefund ? MyApplication.getInstance().getResources().getString(R.string.tv_withdraw_refund_process) : MyApplication.getInstance().getResources().getString(R.string.tv_withdraw_payout_process);
            } else if ("07".equals(status)) {
                return isRefund ? MyApplication.getInstance().getResources().getString(R.string.tv_withdraw_refund_process) : MyApplication.getInstance().getResources().getString(R.string.tv_withdraw_payout_process);
            }
            return "";
        }

        public String getType() {
            return type;
        }

        /**
         * Uses the same groups as getStatusContent: "00", "06" and "07" share one color, and "02"
         * and "05" share another. Status "01" uses the same value as the starting default, so an
         * unknown or null status is colored like "01".
         */
        public int statusColor() {
            // Color.parseColor turns six-digit hex text into an ARGB int with full opacity.
            int color = Color.parseColor("#AFC9F1");
            if ("00".equals(status)) {
                color = Color.parseColor("#FF7700");
            } else if ("01".equals(status)) {
                color = Color.parseColor("#AFC9F1");
            } else if ("02".equals(status)) {
                color = Color.parseColor("#FF4D4D");
            } else if ("05".equals(status)) {
                color = Color.parseColor("#FF4D4D");
            } else if ("06".equals(status)) {
                color = Color.parseColor("#FF7700");
            } else if ("07".equals(status)) {
                color = Color.parseColor("#FF7700");
            }
            return color;
        }
    }
}
