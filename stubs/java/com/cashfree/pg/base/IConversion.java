// Stand-in for the Cashfree payment SDK: object to JSON/map conversion.
package com.cashfree.pg.base;

import org.json.JSONObject;

import java.util.Map;

public interface IConversion {
    JSONObject toJSON();

    Map toMap();
}
