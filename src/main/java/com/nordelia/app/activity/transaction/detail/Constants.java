/*
 * Shared codes for the transaction detail screens: integer order kinds for detail operations,
 * string status codes for a transfer record and for its detail lines, and withdrawal channel
 * codes. Groups reuse the same strings, for example "01" is TRAN_SUCCESS, TRAN_CHILD_SUCCESS,
 * ORDER_OLD and WITHDRAW_TYPE_BANK, so compare a value only against its own group.
 */
package com.nordelia.app.activity.transaction.detail;

public interface Constants {
    /**
     * detail操作的交易类型
     */
    int ORDER_DEPOSIT_TYPE = 1;
    int ORDER_WITHDRAW_TYPE = 2;
    int ORDER_CHILD_TYPE = 3;

    /**
     * 转账流水的状态
     */
    String TRAN_PROCESSING = "00";
    String TRAN_SUCCESS = "01";
    String TRAN_REFUSE = "02";
    String TRAN_CANCEL = "03";
    String TRAN_CLOSE = "05";
    String TRAN_ORDER_PROCESSING = "06";
    String TRAN_ORDER_CUSTOMER_PROCESSING = "07";
    String TRAN_PART_SUCCESS = "08";
    String TRAN_ORDER_PART_PROCESSING = "09";
    /**
     * String comparison is exact, so TRAN_SUBMIT "0" never matches TRAN_PROCESSING "00".
     */
    String TRAN_SUBMIT = "0";
    String TRAN_WAIT = "-1";

    /**
     * 转账流水详情的状态
     */
    String TRAN_CHILD_PROCESSING = "00";
    String TRAN_CHILD_SUCCESS = "01";
    String TRAN_CHILD_FAILED = "02";
    String TRAN_CHILD_CLOSE = "05";
    String TRAN_CHILD_BANK_PROCESSING = "06";
    String TRAN_CHILD_FAILED_BANK_PROCESSING = "07";

    String ORDER_OLD = "01";
    String TRAN_DETAIL_CHILD_BANK = "10";
    String TRAN_DETAIL_CHILD_RETURN = "11";

    String WITHDRAW_TYPE_BANK = "01";
    String WITHDRAW_TYPE_WALLET = "02";
}
