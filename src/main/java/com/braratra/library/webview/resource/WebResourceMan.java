/*
 * Process-wide WebResourceIntercept that keeps a map of ResFilter objects keyed by host, plus a
 * blocked flag. A main-page load error sets the flag, and init fills the map once.
 */
package com.braratra.library.webview.resource;

import android.content.Context;

import com.braratra.library.webview.ResFilter;
import com.braratra.library.webview.filter.LeadRes;
import com.braratra.library.webview.library.WebResourceIntercept;

import java.util.HashMap;

public class WebResourceMan implements WebResourceIntercept {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static WebResourceMan instance = new WebResourceMan();
    private HashMap<String, ResFilter> leadResources = new HashMap<>();
    private boolean blocked = false;
    private boolean initialized = false;

    private WebResourceMan() {
    }

    public static WebResourceMan getInstance() {
        return instance;
    }

    @Override
    public void onMainResourceError() {
        setBlocked(true);
    }

    public void init(Context context) {
        // The guard means repeated calls keep the first LeadRes and the context it was built with.
        if (!initialized) {
            leadResources.put("leadfund.com.cn", new LeadRes(context));
            initialized = true;
        }
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }
}
