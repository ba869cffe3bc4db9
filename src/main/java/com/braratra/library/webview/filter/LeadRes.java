/*
 * Holds a ResFilter implementation with an empty string-to-string map and a name field; its
 * constructor does nothing with the context it receives.
 */
package com.braratra.library.webview.filter;

import android.content.Context;

import com.braratra.library.webview.ResFilter;

import java.util.HashMap;

public class LeadRes implements ResFilter {
    private HashMap<String,String> resourceMap = new HashMap<>();
    private String leadName = null;


    public LeadRes(Context context) {
    }

}
