/*
 * Walks the PAN card step as the withdrawal starts it. A malformed number is refused, a gallery
 * photo is picked through the upload sheet, and a valid number saved with the photo returns to the
 * India withdrawal screen. The stub server's account then holds the number and a file URL on the
 * server's own host. Finally the profile's completed PAN link opens the card screen, which must
 * show the number.
 */
package com.nordelia.app.jobs;

import static com.nordelia.app.jobs.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordelia.app.AppDriver;
import com.nordelia.app.R;
import com.nordelia.app.activity.account.UserInfoActivity;
import com.nordelia.app.activity.account.kyc.KycPanCardActivity;
import com.nordelia.app.activity.account.kyc.KycPanCardEditActivity;
import com.nordelia.app.activity.withdrawal.v2.WithdrawIndiaActivity;
import com.nordelia.app.view.CustomLoadingBtnView;
import com.nordelia.stub.Api;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** KYC PAN card: the withdrawal's PAN step (a photo from the gallery uploaded with the number) leads back to the withdrawal; the profile then shows the card. */
@RunWith(RobolectricTestRunner.class)
public class KycPanCardTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void panWithPhotoFromTheWithdrawalGoesBackToIt() throws Exception {
        AppDriver app = new AppDriver();
        // The email returned by the real login keys the server account whose panNum and panImg are
        // checked after the save.
        Api.Account account = AppDriver.server.account(loginReal(app, "IN"));
        // as WithdrawBaseActivity.openKycAct starts it when the PAN is missing
        KycPanCardEditActivity edit = app.launch(KycPanCardEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KycPanCardEditActivity.class).putExtra("source", "withdraw"));
        // The linear_dialog view must be hidden before typing, which the test takes as the screen
        // having received its KYC answer.
        assertTrue("the screen's KYC answer comes", app.runUntil(() -> !edit.findViewById(R.id.linear_dialog).isShown(), 10000));
        // The last character is a digit where the accepted number has a letter, so the save must
        // show the PAN error text.
        edit(edit, R.id.edit_pan_number).setText("ABCDE12345");
        press(app, edit, R.id.tv_save);
        assertEquals(edit.getString(R.string.tv_pan_num_error), text(edit, R.id.tv_error));

        edit.findViewById(R.id.iv_upload).performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog's decor view is measured and laid out by hand at 1080 pixels wide, so the
        // list has laid-out child rows to count and click.
        sheet.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        sheet.layout(0, 0, 1080, sheet.getMeasuredHeight());
        RecyclerView choices = sheet.findViewById(R.id.rv_list);
        assertEquals("camera and gallery", 2, choices.getChildCount());
        // Index 1 is the second row, the gallery choice, following the camera-then-gallery order
        // that the count assertion names.
        choices.getChildAt(1).performClick();
        pickPhoto(edit);
        // The latest toast is added to the message, so a failed upload's reason appears in the
        // assertion failure.
        assertTrue("the photo shows " + lastToast(), app.runUntil(() -> ((ImageView) edit.findViewById(R.id.iv_upload)).getDrawable() instanceof BitmapDrawable, 15000));
        edit(edit, R.id.edit_pan_number).setText("ABCDE1234F");
        press(app, edit, R.id.tv_save);
        assertTrue("back to the withdrawal", app.runUntil(() -> app.current() instanceof WithdrawIndiaActivity, 20000));
        assertEquals("ABCDE1234F", account.panNum);
        // The upload is accepted only as a path under /files/ on the stub server's own host.
        assertTrue("the photo reached the server: " + account.panImg, account.panImg.startsWith(AppDriver.server.host() + "/files/"));

        UserInfoActivity info = openProfile(app);
        assertTrue(app.runUntil(() -> info.findViewById(R.id.tv_personal_pan_complete).isShown(), 10000));
        info.findViewById(R.id.tv_personal_pan_complete).performClick();
        assertTrue(app.runUntil(() -> app.current() instanceof KycPanCardActivity, 10000));
        KycPanCardActivity card = (KycPanCardActivity) app.current();
        assertTrue("the card shows the number", app.runUntil(() -> text(card, R.id.tv_pan_number).contains("ABCDE1234F"), 10000));
    }
}
