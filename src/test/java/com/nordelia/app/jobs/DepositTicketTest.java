/*
 * Files a deposit ticket with a payment screenshot for an unpaid UPI order and follows it to the
 * server and the Me tab's ticket list. The order is created through the API, and the ticket form
 * is opened directly with the order as JSON, as the transactions list opens it. The screenshot
 * reaches the form through a simulated gallery result, and screenshot backs its URI with a small
 * PNG in the shadow content resolver. DepositIndiaTest's proof upload uses the same helper. The
 * ticket is then read back from the stub server's ticket list and opened again from the Me tab.
 */
package com.nordelia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.nordelia.app.AppDriver;
import com.nordelia.app.R;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.transaction.TransactionDropManageActivity;
import com.nordelia.app.activity.transaction.detail.TransactionOrderDropCommitActivity;
import com.nordelia.app.activity.transaction.detail.TransactionOrderDropStateActivity;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManager;
import com.nordelia.stub.Api;
import com.nordelia.stub.StubServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;

/** Deposit tickets: a ticket with a payment screenshot for an unpaid deposit, its state, and the Me tab's ticket list. */
@RunWith(RobolectricTestRunner.class)
public class DepositTicketTest {

    /**
     * Brings the stub server up once, before the test runs.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void ticketWithScreenshotReachesTheServerAndTheTicketList() throws Exception {
        StubServer server = AppDriver.server();
        AppDriver app = new AppDriver();
        String email = AccountSteps.loginReal(app, "IN");
        // Builds the token once as a JSON member, so it can be pasted into the request body.
        String token = "\"token\":\"" + UserManager.getInstance().getUserEntity().getJavaToken() + "\"";
        AppDriver.post(NetworkAPIConstant.getInstance().createOrderApi, "{" + token + ",\"amount\":\"800\",\"channelCode\":\"UPI\"}");
        // The last value is the newest order, the one just created.
        Api.Order order = server.api.orders.values().stream().reduce((a, b) -> b).get();

        // The transactions list opens the ticket form of a deposit row with the row's model as JSON.
        Intent form = new Intent(app.current(), TransactionOrderDropCommitActivity.class).putExtra("detail", new Gson().toJson(order));
        // The form must show the order number it was opened with.
        TransactionOrderDropCommitActivity commit = app.launch(TransactionOrderDropCommitActivity.class, form);
        assertTrue(AppDriver.texts(commit.getWindow().getDecorView()).contains(order.orderNo));
        ((EditText) commit.findViewById(R.id.edit_email)).setText(email);
        ((EditText) commit.findViewById(R.id.edit_mobile)).setText("9876543210");
        commit.findViewById(R.id.tv_submit).performClick();
        // Submitting with e-mail and mobile but no picture must show the image error.
        assertEquals("no screenshot yet", View.VISIBLE, commit.findViewById(R.id.tv_img_error).getVisibility());

        app.runUntil(() -> false, 1500); // taps within the app's rapid-click window are ignored
        // The upload area opens a popup, and its photo entry starts the gallery pick that
        // receiveResult answers below.
        commit.findViewById(R.id.view_upload_bg).performClick();
        commit.popupWindow.getContentView().findViewById(R.id.tv_avatar_photo).performClick();
        Uri picked = screenshot(commit);
        shadowOf(commit).receiveResult(new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"),
                Activity.RESULT_OK, new Intent().setData(picked));
        // img_clear appears once the picked picture is loaded into the form.
        assertTrue("the screenshot is shown", app.runUntil(() -> commit.findViewById(R.id.img_clear).getVisibility() == View.VISIBLE, 20000));
        // The ticket list's size before the submit is the index where the new ticket is expected.
        int files = server.api.tickets.size();
        app.runUntil(() -> false, 1500);
        commit.findViewById(R.id.tv_submit).performClick();

        assertTrue("the ticket's state opens", app.runUntil(() -> app.current() instanceof TransactionOrderDropStateActivity, 20000));
        Map<String, Object> ticket = server.api.tickets.get(files);
        assertEquals(order.orderNo, ticket.get("orderNo"));
        assertEquals(email, ticket.get("contactEmail"));
        // payPic holding a "/files/" path shows the screenshot was uploaded before the ticket was
        // filed.
        assertTrue("the screenshot was uploaded", ((String) ticket.get("payPic")).contains("/files/"));
        Activity state = app.current();
        // The state page is kept so the ticket list's row can later be shown to open a different
        // state screen.
        assertTrue(app.runUntil(() -> AppDriver.texts(state.getWindow().getDecorView()).contains(order.orderNo), 20000));

        NewMainActivity main = app.find(NewMainActivity.class);
        main.findViewById(R.id.rb_me).performClick();
        // The Me tab's ticket entry may be null until the tab is inflated, hence the null check.
        assertTrue(app.runUntil(() -> main.findViewById(R.id.layout_drop_order) != null && main.findViewById(R.id.layout_drop_order).isShown(), 10000));
        app.runUntil(() -> false, 1100); // the Me tab's items ignore a tap within a second of the last one
        main.findViewById(R.id.layout_drop_order).performClick();
        assertTrue("the ticket list opens", app.runUntil(() -> app.current() instanceof TransactionDropManageActivity, 10000));
        androidx.recyclerview.widget.RecyclerView list = app.current().findViewById(R.id.recycle_drop);
        // Exactly one row, the ticket just filed, is expected.
        assertTrue("it lists the ticket", app.runUntil(() -> list.getChildCount() == 1, 20000));
        list.getChildAt(0).performClick();
        // The row must open a new state screen, not the one from the submit.
        assertTrue(app.runUntil(() -> app.current() instanceof TransactionOrderDropStateActivity && app.current() != state, 10000));
    }

    /** A picture in the gallery, as the picker hands it back. */
    static Uri screenshot(Activity activity) {
        // The URI only serves as a key; the shadow content resolver answers it with the bytes
        // below.
        Uri uri = Uri.parse("content://com.google.android.apps.photos.contentprovider/0/1/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 40x40 ARGB bitmap compressed to PNG gives a real image to decode; the quality of
        // 100 does not matter for PNG.
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] bytes = png.toByteArray();
        // The supplier makes a new stream on every open, so the picture can be read more than
        // once.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        // The cursor has one row, and every column resolves to index 0 and reads as the byte
        // count. A size query therefore returns the PNG's length.
        shadowOf(activity.getContentResolver()).setCursor(uri, new BaseCursor() {
            @Override
            public int getColumnIndex(String column) { return 0; }

            @Override
            public boolean moveToFirst() { return true; }

            @Override
            public long getLong(int column) { return bytes.length; }

            @Override
            public void close() { }
        });
        return uri;
    }
}
