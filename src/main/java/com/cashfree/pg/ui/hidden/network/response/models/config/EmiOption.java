/*
 * Holds one EMI provider entry: parse reads its code, nick and name, then builds its list of
 * Scheme entries from the schemes array through parseSchemes.
 */
package com.cashfree.pg.ui.hidden.network.response.models.config;

import com.cashfree.pg.base.logger.CFLoggerService;
import com.cashfree.pg.ui.hidden.network.response.ISerializable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmiOption implements ISerializable {

    private int paymentCode;
    private String nick;
    private String name;
    private List<Scheme> schemes = Collections.emptyList();

    private List<Scheme> parseSchemes(JSONArray schemesArray) {
        // A failing element ends the loop, but the schemes parsed before it are still returned, so
        // the result is never null.
        ArrayList<Scheme> arrayList = new ArrayList();
        try {
            for (int i = 0; i < schemesArray.length(); i++) {
                Scheme scheme = new Scheme();
                scheme.parse(schemesArray.getJSONObject(i));
                arrayList.add(scheme);
            }
        } catch (JSONException e) {
            CFLoggerService.getInstance().debug("EmiOption", e.getMessage());
        }
        return arrayList;
    }

    public void parse(JSONObject emiObject) {
        try {
            // Fields are read in order, and a missing key stops parsing at that point with the
            // rest left at their defaults; without a schemes array, schemes stays the empty list.
            paymentCode = emiObject.getInt("paymentCode");
            nick = emiObject.getString("nick");
            name = emiObject.getString("name");
            schemes = parseSchemes(emiObject.getJSONArray("schemes"));
        } catch (JSONException e) {
            CFLoggerService.getInstance().error("EmiOption", e.getMessage());
        }
    }
}
