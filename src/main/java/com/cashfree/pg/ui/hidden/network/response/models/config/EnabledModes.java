/*
 * Works out which payment modes the UI may show from two separate inputs in the config JSON. parse
 * reads the comma-separated paymentModes string under orderDetails into resolvedModes through
 * parseModes and toPaymentComponentMode. It also reads the paymentSettings enabledModes array into
 * a list of TransactionPaymentModes. mapToUiModes folds that list into UI modes on request, while
 * getResolvedModes returns the set from the order string. Both results are sets, so several source
 * values that map to one UI mode, such as card types, collapse to one entry.
 */
package com.cashfree.pg.ui.hidden.network.response.models.config;

import com.cashfree.pg.base.logger.CFLoggerService;
import com.cashfree.pg.base.util.CFTextUtil;
import com.cashfree.pg.ui.api.CFPaymentComponent.CFPaymentModes;
import com.cashfree.pg.ui.hidden.network.response.ISerializable;
import com.cashfree.pg.ui.hidden.utils.OrderDetailsPaymentModes;
import com.cashfree.pg.ui.hidden.utils.TransactionPaymentModes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EnabledModes implements ISerializable {

    private List<TransactionPaymentModes> enabledModes = Collections.emptyList();

    /**
     * Stays an empty set if parse fails before the assignment, for example when paymentSettings or
     * orderDetails.paymentModes is missing.
     */
    private HashSet<CFPaymentModes> resolvedModes = new HashSet<>();

    /**
     * The fallback set of seven modes, used when the order string names no modes.
     */
    private HashSet<CFPaymentModes> defaultModes() {
        HashSet<CFPaymentModes> cfModes = new HashSet<>();

        cfModes.add(CFPaymentModes.CARD);
        cfModes.add(CFPaymentModes.EMI);
        cfModes.add(CFPaymentModes.UPI);
        cfModes.add(CFPaymentModes.NB);
        cfModes.add(CFPaymentModes.WALLET);
        cfModes.add(CFPaymentModes.PAY_LATER);
        cfModes.add(CFPaymentModes.PAYPAL);

        return cfModes;
    }

    private HashSet<CFPaymentModes> parseModes(String modesString) {
        HashSet<CFPaymentModes> cfModes = new HashSet<>();

        // Null, empty, or a string of only commas all yield the defaults; "," split on commas
        // gives a zero-length array, caught below.
        if (modesString == null || CFTextUtil.isEmpty(modesString)) {
            return defaultModes();
        }

        String[] modesStringArray = modesString.split(",");
        if (modesStringArray.length == 0) {
            return defaultModes();
        }

        // Entries are not trimmed, so each must match an enum constant exactly. For "upi,cc,dc",
        // cc and dc both map to CARD, giving {UPI, CARD}. An entry that matches no constant throws
        // and is skipped after logging, and a list whose entries all fail gives an empty set, not
        // the defaults.
        for (String modesStr : modesStringArray) {
            try {
                OrderDetailsPaymentModes modes = OrderDetailsPaymentModes.valueOf(modesStr);
                CFPaymentModes componentModes = toPaymentComponentMode(modes);
                if (componentModes != null) {
                    cfModes.add(componentModes);
                }
            } catch (Exception e) {
                CFLoggerService.getInstance().error("EnabledModes", e.getMessage());
            }
        }
        return cfModes;
    }

    /**
     * Constants not listed return null and are dropped by the caller. No case yields EMI or
     * WALLET, so those reach resolvedModes only through the defaults.
     */
    private CFPaymentModes toPaymentComponentMode(OrderDetailsPaymentModes orderDetailsPaymentModes) {
        switch (orderDetailsPaymentModes) {
            case paypal:
                return CFPaymentModes.PAYPAL;
            case upi:
                return CFPaymentModes.UPI;
            case nb:
                return CFPaymentModes.NB;
            case ppc:
            case ccc:
            case dc:
            case cc:
                return CFPaymentModes.CARD;
            case paylater:
                return CFPaymentModes.PAY_LATER;
            default:
                return null;
        }
    }

    /**
     * Builds a new set on each call from the parsed list. For DEBIT_CARD and CREDIT_CARD_EMI it
     * returns {CARD, EMI}; for an empty list it returns an empty set.
     */
    public HashSet<CFPaymentModes> mapToUiModes() {
        HashSet<CFPaymentModes> modes = new HashSet<>();
        if (enabledModes.contains(TransactionPaymentModes.UPI)) {
            modes.add(CFPaymentModes.UPI);
        }

        if (enabledModes.contains(TransactionPaymentModes.DEBIT_CARD) ||
                enabledModes.contains(TransactionPaymentModes.CREDIT_CARD) ||
                enabledModes.contains(TransactionPaymentModes.PREPAID_CARD) ||
                enabledModes.contains(TransactionPaymentModes.CORPORATE_CREDIT_CARD)) {
            modes.add(CFPaymentModes.CARD);
        }

        if (enabledModes.contains(TransactionPaymentModes.CREDIT_CARD_EMI) ||
                enabledModes.contains(TransactionPaymentModes.DEBIT_CARD_EMI)) {
            modes.add(CFPaymentModes.EMI);
        }

        if (enabledModes.contains(TransactionPaymentModes.Wallet)) {
            modes.add(CFPaymentModes.WALLET);
        }

        if (enabledModes.contains(TransactionPaymentModes.NET_BANKING)) {
            modes.add(CFPaymentModes.NB);
        }

        if (enabledModes.contains(TransactionPaymentModes.Paypal)) {
            modes.add(CFPaymentModes.PAYPAL);
        }

        if (enabledModes.contains(TransactionPaymentModes.PAY_LATER)) {
            modes.add(CFPaymentModes.PAY_LATER);
        }

        return modes;
    }

    public void parse(JSONObject jsonObject) {
        // Reset first so the list is mutable and earlier results are dropped, even if the lookups
        // below fail.
        this.enabledModes = new ArrayList();
        try {
            JSONObject paymentSettingsObject = jsonObject.getJSONObject("paymentSettings");
            resolvedModes = parseModes(jsonObject.getJSONObject("orderDetails").getString("paymentModes"));

            JSONArray enabledModesArray = paymentSettingsObject.getJSONArray("enabledModes");
            for (int i = 0; i < enabledModesArray.length(); i++) {
                try {
                    // The inner catch skips only the unrecognised entry, so one bad name does not
                    // discard the rest.
                    this.enabledModes.add(TransactionPaymentModes.valueOf(enabledModesArray.getString(i)));
                } catch (Exception e) {
                    CFLoggerService.getInstance().error("EnabledModes", e.getMessage());
                }
            }
        } catch (Exception e) {
            CFLoggerService.getInstance().error("EnabledModes", e.getMessage());
        }
    }

    public HashSet<CFPaymentModes> getResolvedModes() {
        return resolvedModes;
    }
}
