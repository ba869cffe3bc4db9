/*
 * Walks the support features from the app's start as a user would, with the stub server holding
 * the account state each step must change. Most tests log in a real account for India through
 * AccountSteps and reach screens from the main screen's tabs. me and help find the visible tab
 * fragment and return null until it shows, so callers poll them. tap and swipe send raw touch
 * events where a performClick is not enough. Gallery, registered as a content provider, stands in
 * for the phone's picture store in the feedback image pick.
 */
package com.nordelia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.TextView;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.nordelia.app.AppDriver;
import com.nordelia.app.R;
import com.nordelia.app.activity.main.HelpFullActivity;
import com.nordelia.app.activity.main.LiveChatActivity;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.main.tab.HelpNFragmentTree;
import com.nordelia.app.activity.main.tab.MyNFragmentTree;
import com.nordelia.app.activity.other.FAQActivity;
import com.nordelia.app.activity.other.FeedbackActivity;
import com.nordelia.app.activity.other.NotificationsActivity;
import com.nordelia.app.activity.other.SettingAboutActivity;
import com.nordelia.app.activity.other.VideoLessonsActivity;
import com.nordelia.app.activity.webview.WebPlayerActivity;
import com.nordelia.app.activity.webview.WebViewCommonActivity;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.view.dialog.DialogNotificationPush;
import com.nordelia.stub.Api;
import com.livechatinc.inappchat.ChatWindowViewImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Notifications, push opt-in, feedback, help and chat, FAQ and videos, community links: each from the start, as a user reaches it. */
@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    /**
     * Runs once before the tests, which all use AppDriver.server.api.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void inboxListsAndMarksReadAndMeTabDotFollows() throws Exception {
        AppDriver app = new AppDriver();
        // The value loginReal returns is resolved through server.account to the server's record,
        // so the test can watch its read notes.
        Api.Account account = AppDriver.server.account(AccountSteps.loginReal(app, "IN"));
        // The message is posted on the server before the Me tab opens, so the unread dot has
        // something to show.
        AppDriver.server.api.notify(account.userId, "Bonus credited", "Your bonus is on your account.");
        NewMainActivity main = app.find(NewMainActivity.class);
        main.findViewById(R.id.rb_me).performClick();
        // me(main) is null until the Me fragment is visible, so it is checked before its view is
        // read.
        assertTrue("the Me tab marks unread messages", app.runUntil(() -> me(main) != null
                && me(main).getView().findViewById(R.id.vv_notification_dot).getVisibility() == View.VISIBLE, 20000));

        me(main).getView().findViewById(R.id.layout_notification).performClick();
        assertTrue("the inbox lists the messages", app.runUntil(() -> app.current() instanceof NotificationsActivity
                && AppDriver.texts(app.current().getWindow().getDecorView()).contains("Bonus credited"), 20000));
        AppDriver.show(app.current());
        // Opening the inbox is what makes the app report the messages read. The test waits for
        // exactly two read entries on the account.
        assertTrue("the server marks them read", app.runUntil(() -> account.readNotes.size() == 2, 10000));
        NotificationsActivity inbox = (NotificationsActivity) app.current();
        inbox.findViewById(R.id.cl_left_back).performClick();
        // The back tap finishes the inbox at once, with no wait needed.
        assertTrue(inbox.isFinishing());
        // The dot clears only after the Me tab asks the server again once the inbox has closed.
        assertTrue("the dot clears", app.runUntil(() -> me(main).getView().findViewById(R.id.vv_notification_dot).getVisibility() != View.VISIBLE, 20000));
    }

    @Test
    public void pushOptInFromTheDialogAndTheSettingsSwitch() throws Exception {
        // The tip carries the texts the opt-in dialog must show; with push off both by default and
        // on every existing account, the login has a reason to show it.
        AppDriver.server.api.tips.add(Map.of("type", 4, "title", "Stay informed", "subtitle", "Trade results and bonuses",
                "content", "Turn on notifications", "buttonText", "Turn on", "interval", "1"));
        AppDriver.server.api.defaultPushStatus = "02";
        AppDriver.server.api.accounts.values().forEach(a -> a.pushStatus = "02");
        AppDriver app = new AppDriver();
        Api.Account account = AppDriver.server.account(AccountSteps.loginReal(app, "IN"));
        assertTrue("after the login the opt-in dialog shows the server's text", app.runUntil(() -> WithdrawLegacyTest.newest(DialogNotificationPush.class, List.of()) != null, 20000));
        // The tip and the default are reset as soon as the dialog has shown, so later logins don't
        // get it; this account itself stays at "02" until the button is tapped.
        AppDriver.server.api.tips.clear();
        AppDriver.server.api.defaultPushStatus = "01";
        Dialog dialog = WithdrawLegacyTest.newest(DialogNotificationPush.class, List.of());
        assertTrue(AppDriver.texts(dialog.getWindow().getDecorView()).contains("Turn on notifications"));
        assertEquals("02", account.pushStatus);
        // Tapping the open button sends the change, and the button turns selected only after the
        // server holds "01".
        dialog.findViewById(R.id.iv_open_btn).performClick();
        assertTrue("the server turns push on", app.runUntil(() -> "01".equals(account.pushStatus)
                && dialog.findViewById(R.id.iv_open_btn).isSelected(), 10000));
        // The dialog is closed so that it no longer covers the main screen for the taps that
        // follow.
        dialog.findViewById(R.id.iv_delete).performClick();

        NewMainActivity main = app.find(NewMainActivity.class);
        main.findViewById(R.id.rb_me).performClick();
        assertTrue(app.runUntil(() -> me(main) != null, 10000));
        me(main).getView().findViewById(R.id.layout_setting).performClick();
        assertTrue("settings open", app.runUntil(() -> app.current() instanceof SettingAboutActivity, 10000));
        View key = app.current().findViewById(R.id.img_notify_key);
        // Checked without waiting: the settings screen reads the server's "01", which was set from
        // the dialog.
        assertTrue("the switch shows push on", key.isSelected());
        key.performClick();
        // Turning the switch off must both reach the server as "02" and deselect the switch.
        assertTrue("the switch turns push off on the server", app.runUntil(() -> "02".equals(account.pushStatus) && !key.isSelected(), 10000));
    }

    @Test
    public void feedbackWithImageThenReplyIsRead() throws Exception {
        AppDriver app = new AppDriver();
        Api.Account account = AppDriver.server.account(AccountSteps.loginReal(app, "IN"));
        NewMainActivity main = app.find(NewMainActivity.class);
        main.findViewById(R.id.rb_me).performClick();
        assertTrue(app.runUntil(() -> me(main) != null, 10000));
        me(main).getView().findViewById(R.id.layout_feed_back).performClick();
        assertTrue("feedback opens", app.runUntil(() -> app.current() instanceof FeedbackActivity, 10000));
        Activity feedback = app.current();
        View submit = feedback.findViewById(R.id.tv_submit);

        // Opening the type picker fills a list of four rows; the third row is picked with touch
        // events through tap().
        feedback.findViewById(R.id.cl_select_type).performClick();
        RecyclerView types = feedback.findViewById(R.id.rv_type_list);
        app.runUntil(() -> types.getChildCount() == 4, 5000);
        tap(types.getChildAt(2).findViewById(R.id.tv_name));
        // With a type but no description, submit stays disabled; typing text enables it.
        assertFalse("no description: submit stays off", submit.isEnabled());
        ((EditText) feedback.findViewById(R.id.et_description)).setText("The chart froze during a trade");
        assertTrue(submit.isEnabled());

        RecyclerView shots = feedback.findViewById(R.id.rv_list);
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        Uri picture = Uri.parse("content://gallery/shot.jpg");
        shadowOf(feedback.getContentResolver()).registerInputStreamSupplier(picture, () -> new ByteArrayInputStream(Gallery.JPEG));
        // The first item of the image list starts a chooser for a picture, as an activity for
        // result.
        shots.getChildAt(0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(feedback).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        // The result is delivered as if the user had picked the picture, and the app then reads it
        // through the provider.
        shadowOf(feedback).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        assertTrue("the image is added", app.runUntil(() -> shots.getAdapter().getItemCount() == 2, 10000));

        // The server's feedback count is taken first, so the new entry is found by index even if
        // earlier tests left feedback there.
        int before = AppDriver.server.api.feedback.size();
        submit.performClick();
        assertTrue("the server holds the feedback with the image", app.runUntil(() -> AppDriver.server.api.feedback.size() > before, 20000));
        Map<String, Object> sent = AppDriver.server.api.feedback.get(before);
        // The third type row reaches the server as "03", and the one picked image arrives as one
        // uploaded URL.
        assertEquals("03", sent.get("type"));
        assertEquals("The chart froze during a trade", sent.get("description"));
        assertEquals(1, ((List<?>) sent.get("urls")).size());
        // A successful submit empties the description field.
        assertTrue("the form clears", app.runUntil(() -> ((EditText) feedback.findViewById(R.id.et_description)).length() == 0, 10000));
        RecyclerView history = feedback.findViewById(R.id.rv_history_list);
        // The first feedback brings the history list to two items.
        assertTrue("the history below the form lists it", app.runUntil(() -> history.getAdapter().getItemCount() == 2, 10000));
        feedback.findViewById(R.id.cl_select_type).performClick();
        app.runUntil(() -> types.getChildCount() == 4, 5000);
        // A second, text-only feedback is sent with the first row's type and adds one more history
        // item.
        tap(types.getChildAt(0).findViewById(R.id.tv_name));
        ((EditText) feedback.findViewById(R.id.et_description)).setText("Where is my bonus?");
        app.runUntil(() -> false, 1100); // a user's pause: submit drops a second tap within a second
        submit.performClick();
        assertTrue("a text-only feedback is listed too", app.runUntil(() -> history.getAdapter().getItemCount() == 3, 20000));

        // A reply to the first feedback is posted on the server, which makes the Me tab show its
        // red point.
        AppDriver.server.api.replyFeedback((String) sent.get("feedbackId"), "We are looking into it");
        feedback.findViewById(R.id.cl_left_back).performClick();
        assertTrue("the Me tab marks the reply", app.runUntil(() -> me(main).getView().findViewById(R.id.v_feed_back_red_point).getVisibility() == View.VISIBLE, 20000));
        me(main).getView().findViewById(R.id.layout_feed_back).performClick();
        // A new FeedbackActivity is required, not the one just closed, so its history is loaded
        // afresh.
        assertTrue(app.runUntil(() -> app.current() instanceof FeedbackActivity && app.current() != feedback, 10000));
        RecyclerView again = app.current().findViewById(R.id.rv_history_list);
        // Waits until all three items are in and the list can still scroll down, so some of the
        // history lies off screen.
        assertTrue("the history loads below the form", app.runUntil(() -> again.getAdapter().getItemCount() == 3 && again.canScrollVertically(1), 20000));
        List<String> want = List.of("Where is my bonus?", "The chart froze during a trade", "We are looking into it");
        Set<String> seen = new HashSet<>();
        // A RecyclerView shows only some rows at a time, so seen gathers texts across scroll
        // positions. The loop polls for a second and swipes once more while the list can scroll.
        // It stops when all three texts have been seen or the bottom is reached.
        BooleanSupplier read = () -> { seen.addAll(words(again)); return seen.containsAll(want); };
        while (!app.runUntil(read, 1000) && again.canScrollVertically(1)) swipe(again);
        assertTrue("scrolling the history shows both feedback texts and the reply: " + seen, seen.containsAll(want));
        // Scrolling the reply into view is what clears the account's feedbackUnread flag on the
        // server.
        assertTrue("reading the history marks the reply read on the server", app.runUntil(() -> !account.feedbackUnread, 10000));
        app.current().findViewById(R.id.cl_left_back).performClick();
        assertTrue("the Me tab's dot clears", app.runUntil(() -> me(main).getView().findViewById(R.id.v_feed_back_red_point).getVisibility() != View.VISIBLE, 20000));
    }

    @Test
    public void helpTabCopiesEmailOpensFullScreenAndLiveChat() throws Exception {
        AppDriver app = new AppDriver();
        Api.Account account = AppDriver.server.account(AccountSteps.loginReal(app, "IN"));
        NewMainActivity main = app.find(NewMainActivity.class);
        main.findViewById(R.id.rb_news).performClick();
        assertTrue(app.runUntil(() -> help(main) != null, 10000));
        TextView email = help(main).getView().findViewById(R.id.tv_email);
        email.performClick();
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied clip must equal the email's shown text with surrounding spaces trimmed.
        assertEquals("the support email is copied", email.getText().toString().trim(), clip.getPrimaryClip().getItemAt(0).getText().toString());

        // The app runs for 1.5 s between taps, here and again after the full-screen help closes.
        app.runUntil(() -> false, 1500);
        help(main).getView().findViewById(R.id.img_open).performClick();
        assertTrue("the full-screen help opens", app.runUntil(() -> app.current() instanceof HelpFullActivity, 10000));
        app.current().findViewById(R.id.img_back).performClick();
        app.runUntil(() -> false, 1500);
        help(main).getView().findViewById(R.id.tv_whats_app).performClick();
        assertTrue("live chat opens", app.runUntil(() -> app.current() instanceof LiveChatActivity, 15000));
        ChatWindowViewImpl chat = app.current().findViewById(R.id.chatWindow);
        assertEquals(View.VISIBLE, chat.getVisibility());
        // The chat window's page is its first child WebView. Since && binds tighter than ||, the
        // URL passes either with group=default and an encoded userId, or with a plain userId=.
        WebView page = (WebView) chat.getChildAt(0);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue("the chat page is for this user and group: " + url, url.contains("group=default") && url.contains("userId%3D" + account.userId)
                || url.contains("userId=" + account.userId));
    }

    @Test
    public void faqByCountryVideoLessonAndWebPage() throws Exception {
        AppDriver app = new AppDriver();
        NewMainActivity main = app.startToMain();
        main.findViewById(R.id.rb_news).performClick();
        assertTrue(app.runUntil(() -> help(main) != null, 10000));
        help(main).getView().findViewById(R.id.layout_faq).performClick();
        // The FAQ opens on trade questions; the deposit radio button swaps in the deposit
        // questions.
        assertTrue("the FAQ opens on trade questions", app.runUntil(() -> app.current() instanceof FAQActivity
                && AppDriver.texts(app.current().getWindow().getDecorView()).contains("How do I place a trade?"), 10000));
        Activity faq = app.current();
        faq.findViewById(R.id.radio_deposit).performClick();
        assertTrue("deposit questions", app.runUntil(() -> AppDriver.texts(faq.getWindow().getDecorView()).contains("How do I deposit?"), 5000));
        faq.findViewById(R.id.cl_left_back).performClick();
        // The app runs for 1.5 s after the FAQ closes, before the next row on the help tab is
        // tapped.
        app.runUntil(() -> false, 1500);

        help(main).getView().findViewById(R.id.layout_video_lessons).performClick();
        assertTrue("video lessons open", app.runUntil(() -> app.current() instanceof VideoLessonsActivity, 10000));
        RecyclerView videos = app.current().findViewById(R.id.rv_video_list);
        assertTrue(app.runUntil(() -> videos.getChildCount() > 0, 5000));
        videos.getChildAt(0).performClick();
        assertTrue("the player opens", app.runUntil(() -> app.current() instanceof WebPlayerActivity, 10000));
        WebView player = app.current().findViewById(R.id.web_video_view);
        // The first video's player loads the primary embed URL constant.
        assertEquals(NetworkAPIConstant.embedUrlPrimary, shadowOf(player).getLastLoadedUrl());

        // the Me tab's FAQ row (for a logged-in user) opens the web FAQ with this intent
        Intent web = new Intent(main, WebViewCommonActivity.class).putExtra("url", NetworkAPIConstant.FAQ_URL)
                .putExtra("title", "Back").putExtra("centerTitle", "FAQ");
        // Launched straight with the intent the comment above describes; the page loads FAQ_URL,
        // and its title bar shows the centerTitle text.
        WebViewCommonActivity page = app.launch(WebViewCommonActivity.class, web);
        assertEquals(NetworkAPIConstant.FAQ_URL, shadowOf((WebView) page.findViewById(R.id.webview_common)).getLastLoadedUrl());
        assertTrue(AppDriver.texts(page.getWindow().getDecorView()).contains("FAQ"));
    }

    @Test
    public void communityIconsOpenTheirPagesInTheBrowser() throws Exception {
        AppDriver app = new AppDriver();
        NewMainActivity main = app.startToMain();
        main.findViewById(R.id.rb_me).performClick();
        assertTrue(app.runUntil(() -> me(main) != null, 10000));
        // Each pair is a view id name on the Me tab and the URL its icon must open.
        String[][] links = {{"icon_ins", "https://www.instagram.com/examplebroker_/"}, {"icon_twitter", "https://twitter.com/ExampleBroker_IN"},
                {"icon_fb", "https://www.facebook.com/ExampleBroker"}, {"icon_ytb", "https://www.youtube.com/@ExampleBrokerPro"},
                {"icon_tel", "https://t.me/ExampleBroker"}};
        for (String[] link : links) {
            // getIdentifier looks up the id by name at run time; it returns 0 for an unknown name,
            // which leads to a null view and a failure here.
            me(main).getView().findViewById(main.getResources().getIdentifier(link[0], "id", main.getPackageName())).performClick();
            // getNextStartedActivity takes the next started intent off the queue, so each pass
            // reads the intent of its own tap.
            Intent chooser = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The chooser wraps the real ACTION_VIEW intent in EXTRA_INTENT, and that inner
            // intent's data is the page URL.
            Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(link[1], view.getDataString());
        }
    }

    /**
     * Returns the first visible help fragment, or null while it is not shown, so callers poll it
     * through runUntil.
     */
    static HelpNFragmentTree help(NewMainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof HelpNFragmentTree && f.isVisible()) return (HelpNFragmentTree) f;
        return null;
    }

    /** The phone's gallery: one JPEG picture. */
    public static class Gallery extends ContentProvider {
        /**
         * Built once at class load: a blank 40×30 bitmap compressed as JPEG at quality 90. Its
         * byte length is what query reports.
         */
        static final byte[] JPEG = jpeg();
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        /**
         * Answers every query with one row holding only the size column, whatever the projection
         * or selection asked.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[] {MediaStore.Images.Media.SIZE});
            c.addRow(new Object[] {JPEG.length});
            return c;
        }
        private static byte[] jpeg() {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            return out.toByteArray();
        }
        /**
         * Writes are not supported: insert returns null, and delete and update change nothing and
         * return 0.
         */
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The texts a list shows, without the break marks the message view puts between characters. */
    static List<String> words(View v) {
        // Takes every text under the view and removes the two marks the regex names, so that split
        // message text compares equal to the plain strings.
        return AppDriver.texts(v).stream().map(t -> t.replaceAll("[\u200B\b]", "")).collect(java.util.stream.Collectors.toList());
    }

    /** A finger's slow swipe up a list, from its bottom to its top, coming to rest. */
    static void swipe(View v) {
        // Starts at the bottom row, y = height − 1. Ten moves 100 ms apart each go a tenth of the
        // way up; for a height of 1001, y runs 900, 800 … 0.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, v.getHeight() - 1, 0));
        for (int i = 1; i <= 10; i++) v.dispatchTouchEvent(MotionEvent.obtain(0, 100 * i, MotionEvent.ACTION_MOVE, 10, (v.getHeight() - 1) * (10 - i) / 10f, 0));
        // The up event comes 1000 ms after the last move, so the gesture has almost no speed left
        // and the list comes to rest without flinging.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 10, 0, 0));
    }

    /** A finger's tap: down, then up. */
    static void tap(View v) {
        // Down and up at the same point and time: a tap reaching the view's own touch handling.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /**
     * Returns the visible Me fragment, or null while another tab shows.
     */
    static MyNFragmentTree me(NewMainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MyNFragmentTree && f.isVisible()) return (MyNFragmentTree) f;
        return null;
    }

}
