/*
 * Handles the app-scheme link a web page opens to come back into the app. When the link begins
 * with the fixed prefix and the text after it is exactly "1", a logged-in user is sent to a
 * deposit screen, which is DepositBrzActivity for Brazil accounts and DepositeActivity otherwise.
 * Every other case, including a missing intent, empty data, no login or no user entity, closes the
 * activity at once.
 */
package com.nordelia.app.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.thinkingdata.analytics.aop.push.TAPushTrackHelper;

import com.nordelia.app.activity.deposite.DepositBrzActivity;
import com.nordelia.app.activity.deposite.DepositeActivity;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.CountryConstants;

/**
 * h5 backcall back
 */
public class GuruH5CallBackActivity extends AppCompatActivity {

    /**
     * The prefix ends with the query key, so only the text after it is compared with "1".
     */
    private String customerSchemeHost = "gweb://csec.outweb.callback?isdeposit=";

    @Override
    protected void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        // The push-tracking helper is given the launching intent before super.onCreate runs.
        TAPushTrackHelper.onCreateIntent(this);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if(null != intent){
            String dataString = intent.getDataString();
            if(!TextUtils.isEmpty(dataString)){
                if(dataString.startsWith(customerSchemeHost)){
                    // For example, "...isdeposit=1" leaves "1" and goes on to the deposit screen,
                    // while "...isdeposit=1&x=2" leaves "1&x=2", does not match, and the activity
                    // finishes.
                    String t = dataString.replace(customerSchemeHost, "");
                    if("1".equals(t)){
                        if(!UserManager.sInstance.isLogin()){
                            finish();
                            return;
                        }
                        UserEntity userEntity = UserManager.getInstance().getUserEntity();
                        if(null == userEntity){
                            finish();
                            return;
                        }
                        Intent depositIntent;
                        // The constant's country is compared with the user's country, so a null
                        // user country takes the non-Brazil screen.
                        if(CountryConstants.BRAZIL.getCountry().equals(userEntity.getCountry())){
                            depositIntent = new Intent(this, DepositBrzActivity.class);

                        }else{
                            depositIntent = new Intent(this, DepositeActivity.class);
                        }
                        // With CLEAR_TOP and SINGLE_TOP, an existing deposit screen in the task
                        // has the activities above it removed and gets the intent through
                        // onNewIntent instead of being recreated.
                        depositIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(depositIntent);
                        // Returning here skips the finish() call at the end of onCreate.
                        return;
                    }
                }
            }
        }
        // 直接关闭
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        TAPushTrackHelper.onNewIntent(this, intent);
    }
}
