/*
 * Parses the root object's emiDetails array into a list of EmiOption entries, one per array
 * element.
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

public class EmiDetails implements ISerializable {
    /**
     * Starts as an immutable empty list and is replaced by a fresh ArrayList only once the
     * emiDetails array is found, so a missing array leaves it empty.
     */
    private List<EmiOption> emiOptions = Collections.emptyList();

    public void parse(JSONObject jsonAmt) {
        try {
            JSONArray emiArray = jsonAmt.getJSONArray("emiDetails");
            this.emiOptions = new ArrayList();
            // If an element is not a JSON object, getJSONObject throws and the loop stops, keeping
            // the options already added.
            for (int i = 0; i < emiArray.length(); i++) {
                EmiOption emiOption = new EmiOption();
                emiOption.parse(emiArray.getJSONObject(i));
                this.emiOptions.add(emiOption);
            }
        } catch (JSONException e) {
            CFLoggerService.getInstance().debug("EmiDetails", e.getMessage());
        }
    }
}
