// Stand-in for the project's pay library (com.guru.paylibrary): a Cashfree UPI checkout that is never paid unless a test pays it.
package com.guru.paylibrary.cashfree;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cashfree.pg.api.CFPaymentGatewayService;
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback;
import com.cashfree.pg.core.api.utils.CFErrorResponse;

import java.util.HashSet;
import java.util.Set;

public class CashFreeManage {
    private static final Set<String> paidOrders = new HashSet<>();

    public interface CashFreeCallback {
        void onError(String orderId, String err);

        void onLoadComplete(String result);
    }

    /** Test hook: the next checkout of orderId reports the payment as verified. */
    public static synchronized void payForTest(String orderId) {
        paidOrders.add(orderId);
    }

    private static synchronized boolean takePaid(String orderId) {
        return paidOrders.remove(orderId);
    }

    /** Builds the order's UPI intent and reports the checkout outcome to the registered checkout callback. */
    public void toUpiIntent(Context context, String orderId, String amount, String token, CashFreeCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(token)) {
            main.post(() -> callback.onError(orderId, "invalid payment session"));
            return;
        }
        String upi = new Uri.Builder().scheme("upi").authority("pay").appendQueryParameter("tr", orderId)
                .appendQueryParameter("am", amount).appendQueryParameter("cu", "INR").build().toString();
        main.post(() -> {
            callback.onLoadComplete(upi);
            CFCheckoutResponseCallback result = CFPaymentGatewayService.getInstance().getCheckoutCallback();
            if (result == null) return;
            if (takePaid(orderId)) result.onPaymentVerify(orderId);
            else result.onPaymentFailure(new CFErrorResponse("FAILED", "payment cancelled by user", "payment_cancelled", "request_failed"), orderId);
        });
    }
}
