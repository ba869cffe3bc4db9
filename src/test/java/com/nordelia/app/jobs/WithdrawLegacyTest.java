package com.nordelia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordelia.app.AppDriver;
import com.nordelia.app.R;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.activity.login.LoginNewActivity;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.otp.OTPChangeEmailActivity;
import com.nordelia.app.activity.otp.OTPChangePhoneActivity;
import com.nordelia.app.activity.otp.OTPCodeEmailActivity;
import com.nordelia.app.activity.otp.OTPCodePhoneActivity;
import com.nordelia.app.activity.withdrawal.WithDrawBrazilActivity;
import com.nordelia.app.activity.withdrawal.WithDrawProcessActivity;
import com.nordelia.app.activity.withdrawal.WithDrawTypeActivity;
import com.nordelia.app.activity.withdrawal.v2.WithdrawChannelForIndiaActivity;
import com.nordelia.app.activity.withdrawal.v2.WithdrawEditIfscActivity;
import com.nordelia.app.activity.withdrawal.v2.WithdrawIndiaActivity;
import com.nordelia.app.activity.withdrawal.v2.WithdrawSelectReceiverBankActivity;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.view.CustomEditInputView;
import com.nordelia.app.view.dialog.DialogCancelWithdrawConfirm;
import com.nordelia.app.view.IfscEditInputView;
import com.nordelia.stub.Api;
import com.nordelia.stub.StubServer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The legacy withdrawal entry, started with the intent its callers build. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawLegacyTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void oldEntryHandsOverToTheNewWithdrawScreen() throws Exception {
        AppDriver app = new AppDriver();
        WithdrawTest.loginWithBalance(app, 1000, "BR");
        android.content.Context context = RuntimeEnvironment.getApplication();
        app.launch(WithDrawTypeActivity.class, new Intent(context, WithDrawTypeActivity.class));
        assertTrue("the old entry hands over to the new withdraw screen", app.runUntil(() -> app.current() instanceof WithdrawIndiaActivity, 10000));
        WithdrawIndiaActivity withdraw = (WithdrawIndiaActivity) app.current();
        assertTrue("with the account's balance", app.runUntil(() -> AppDriver.texts(withdraw.getWindow().getDecorView()).stream()
                .anyMatch(t -> t.replaceAll("[^0-9]", "").contains("100000")), 10000));
    }
}
