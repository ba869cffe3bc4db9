/*
 * Holds the logo source and payment mode for one payment attempt and converts it to and from JSON
 * or a map. The logo can come from Base64 image data, an image URL or a resource id. fromJSON
 * reads the same keys that toJSON and toMap write, so the data survives a round trip. The payment
 * mode is carried as its enum constant name, and the resource id is carried as a decimal string.
 */
package com.cashfree.pg.ui.hidden.checkout;

import com.cashfree.pg.base.IConversion;
import com.cashfree.pg.base.logger.CFLoggerService;
import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.ui.hidden.network.response.ISerializable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentInitiationData implements IConversion, ISerializable {

    /**
     * Fields start as empty strings and 0, so the null checks in toJSON and toMap only skip a key
     * after a setter has stored null.
     */
    private String rawImageData = "";
    private String imageUrl = "";
    private int imageResource = 0;
    private PaymentMode paymentMode;

    public PaymentInitiationData(PaymentMode cfPaymentMode) {
        this.paymentMode = cfPaymentMode;
    }

    /**
     * Each key is read only when present, so absent keys leave the current values in place. The
     * paymentMode value must be an exact PaymentMode constant name, since valueOf is used to read
     * it.
     */
    public void fromJSON(JSONObject json) {
        // When a JSON read fails, the remaining keys are skipped, but fields assigned before the
        // failure keep their new values.
        try {
            if (json.has("paymentMode"))
                paymentMode = PaymentMode.valueOf(json.getString("paymentMode"));
            if (json.has("imageRawData"))
                rawImageData = json.getString("imageRawData");
            if (json.has("imageURL"))
                imageUrl = json.getString("imageURL");
            if (json.has("imageResource"))
                imageResource = Integer.parseInt(json.getString("imageResource"));
        } catch (JSONException ignored) {
            ignored.printStackTrace();
        }
    }

    public String getRawImageData() {
        return rawImageData;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public PaymentMode getPaymentMode() {
        return paymentMode;
    }

    public void setRawImageData(String rawImageData) {
        this.rawImageData = rawImageData;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public JSONObject toJSON() {

        JSONObject jsonObject = new JSONObject();

        try {
            if (paymentMode != null) {
                jsonObject.put("paymentMode", paymentMode.name());
            }
            if (rawImageData != null) {
                jsonObject.put("imageRawData", rawImageData);
            }
            if (imageUrl != null) {
                jsonObject.put("imageURL", imageUrl);
            }
            // The resource id is always written, even when it is 0, as a decimal string such as 42
            // becoming "42"; fromJSON parses it back with Integer.parseInt.
            jsonObject.put("imageResource", String.valueOf(imageResource));
        } catch (Exception ex) {
            CFLoggerService.getInstance().log(this.getClass().getSimpleName(), ex.getMessage());
        }

        return jsonObject;
    }

    @Override
    public Map toMap() {
        // Uses the same keys and string forms as toJSON, so both outputs carry identical data.
        HashMap map = new HashMap();
        if (paymentMode != null) {
            map.put("paymentMode", paymentMode.name());
        }
        if (rawImageData != null) {
            map.put("imageRawData", rawImageData);
        }
        if (imageUrl != null) {
            map.put("imageURL", imageUrl);
        }
        map.put("imageResource", String.valueOf(imageResource));
        return map;
    }

}
