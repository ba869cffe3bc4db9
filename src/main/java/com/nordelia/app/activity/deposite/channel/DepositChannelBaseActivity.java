/*
 * Abstract activity base whose closeLoading and tokenInvalid overrides do nothing, so subclasses
 * inherit no-op handling for both.
 */
package com.nordelia.app.activity.deposite.channel;

import com.nordelia.app.activity.base.BaseNewActivity;

public abstract class DepositChannelBaseActivity extends BaseNewActivity {

    @Override
    public void closeLoading() {

    }

    @Override
    public void tokenInvalid() {
    }
}
