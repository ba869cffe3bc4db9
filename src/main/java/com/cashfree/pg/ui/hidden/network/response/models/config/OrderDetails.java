/*
 * Parses an order's status, currency, amount, id and customer phone. It then compares the order's
 * expiry time with the device clock and overrides the status to EXPIRED once that time has passed.
 */
package com.cashfree.pg.ui.hidden.network.response.models.config;

import com.cashfree.pg.base.logger.CFLoggerService;
import com.cashfree.pg.ui.hidden.network.response.ISerializable;
import com.cashfree.pg.ui.hidden.utils.OrderStatus;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetails implements ISerializable {

    private OrderStatus orderStatus;
    private String orderCurrency;
    private double orderAmount;
    private String orderId;
    private String customerPhone;

    public void parse(JSONObject jsonObject) {
        try {
            // An orderStatus value that matches no OrderStatus constant throws
            // IllegalArgumentException, which the JSONException catch below does not handle.
            orderStatus = OrderStatus.valueOf(jsonObject.getString("orderStatus"));
            orderCurrency = jsonObject.getString("orderCurrency");
            orderAmount = jsonObject.getDouble("orderAmount");
            orderId = jsonObject.getString("orderId");
            customerPhone = jsonObject.getString("customerPhone");

            // Read after the other fields, so a missing expiry only logs and keeps the values
            // already parsed.
            String dateString = jsonObject.getString("orderExpiryTime");
            // Expects text in the yyyy-MM-dd HH:mm:ss layout, read in the zone whose ID is IST;
            // other layouts raise ParseException.
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            dateFormat.setTimeZone(TimeZone.getTimeZone("IST"));
            Date orderExpiryDate = null;
            try {
                orderExpiryDate = dateFormat.parse(dateString);

                if (orderExpiryDate != null) {
                    // Moves the parsed instant 19,800,000 ms, which is 5 h 30 min, earlier before
                    // it is compared with the current time.
                    orderExpiryDate.setTime(orderExpiryDate.getTime() - 19800000);

                    // Equal times count as expired; on a ParseException the status parsed from
                    // JSON is kept.
                    if (System.currentTimeMillis() >= orderExpiryDate.getTime()) {
                        orderStatus = OrderStatus.EXPIRED;
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            CFLoggerService.getInstance().error("OrderDetails", e.getMessage());
        }
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public String getOrderCurrency() {
        return orderCurrency;
    }

    public String getOrderId() {
        return orderId;
    }

    public OrderStatus getOrderStatus() {
        return orderStatus;
    }
}
