// Stand-in for the Cashfree payment SDK: a drop-in checkout for one session.
package com.cashfree.pg.ui.api;

import com.cashfree.pg.core.api.CFSession;

public class CFDropCheckoutPayment {
    private final CFSession session;

    public CFDropCheckoutPayment(CFSession session) {
        this.session = session;
    }

    public CFSession getCfSession() {
        return session;
    }
}
