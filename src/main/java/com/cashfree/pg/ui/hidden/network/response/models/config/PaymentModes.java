/*
 * Groups the selectable options for four modes. parse fills each list from the array stored under
 * the key NET_BANKING, Wallet, Paypal or PAY_LATER in the given object.
 */
package com.cashfree.pg.ui.hidden.network.response.models.config;

import com.cashfree.pg.base.logger.CFLoggerService;
import com.cashfree.pg.ui.hidden.network.response.ISerializable;
import com.cashfree.pg.ui.hidden.utils.TransactionPaymentModes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentModes implements ISerializable {

    private ArrayList<PaymentOption> netBankingOptions;
    private ArrayList<PaymentOption> walletOptions;
    private ArrayList<PaymentOption> paypalOptions;
    private ArrayList<PaymentOption> payLaterOptions;

    /**
     * Starts with empty lists, so the getters do not return null even before parse.
     */
    public PaymentModes() {
        netBankingOptions = new ArrayList<>();
        walletOptions = new ArrayList<>();
        paypalOptions = new ArrayList<>();
        payLaterOptions = new ArrayList<>();
    }

    /**
     * Builds a new list on each call; the key is the constant's name() exactly as declared, for
     * example NET_BANKING or Wallet.
     */
    private ArrayList<PaymentOption> parseOptions(TransactionPaymentModes paymentMode, JSONObject jsonObject) {
        ArrayList<PaymentOption> paymentOptions = new ArrayList<>();

        try {
            // A JSON null value gives an empty list. An absent key makes get throw, which is
            // logged and also returns an empty list.
            if (jsonObject.get(paymentMode.name()) == JSONObject.NULL) {
                return paymentOptions;
            }

            JSONArray paymentArray = jsonObject.getJSONArray(paymentMode.name());
            // An element that is not an object throws and stops the loop, returning the options
            // parsed so far.
            for (int i = 0; i < paymentArray.length(); ++i) {
                PaymentOption option = new PaymentOption();
                option.parse(paymentArray.getJSONObject(i));
                paymentOptions.add(option);
            }
        } catch (JSONException e) {
            CFLoggerService.getInstance().error("PaymentModes", e.getMessage());
        }

        return paymentOptions;
    }

    /**
     * Each list is replaced on its own, so one malformed mode does not affect the other three.
     */
    public void parse(JSONObject jsonObject) {
        netBankingOptions = parseOptions(TransactionPaymentModes.NET_BANKING, jsonObject);
        walletOptions = parseOptions(TransactionPaymentModes.Wallet, jsonObject);
        paypalOptions = parseOptions(TransactionPaymentModes.Paypal, jsonObject);
        payLaterOptions = parseOptions(TransactionPaymentModes.PAY_LATER, jsonObject);
    }

    public ArrayList<PaymentOption> getNetBankingOptions() {
        return netBankingOptions;
    }

    public ArrayList<PaymentOption> getPayLaterOptions() {
        return payLaterOptions;
    }

    public ArrayList<PaymentOption> getWalletOptions() {
        return walletOptions;
    }
}
