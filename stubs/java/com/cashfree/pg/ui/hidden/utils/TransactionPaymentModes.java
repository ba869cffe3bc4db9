// Stand-in for the Cashfree payment SDK: payment modes a merchant has enabled.
package com.cashfree.pg.ui.hidden.utils;

public enum TransactionPaymentModes {
    UPI, DEBIT_CARD, CREDIT_CARD, PREPAID_CARD, CORPORATE_CREDIT_CARD, CREDIT_CARD_EMI, DEBIT_CARD_EMI, Wallet, NET_BANKING, Paypal, PAY_LATER
}
