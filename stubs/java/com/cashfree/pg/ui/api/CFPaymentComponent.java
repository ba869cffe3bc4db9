// Stand-in for the Cashfree payment SDK: the payment modes the checkout UI offers.
package com.cashfree.pg.ui.api;

public class CFPaymentComponent {
    public enum CFPaymentModes { CARD, UPI, NB, WALLET, EMI, PAY_LATER, PAYPAL }
}
