/*
 * Shows a non-cancellable bottom sheet while a payment's status is verified for up to five
 * minutes. onCreate finds the views, shows a logo chosen by payment mode, applies the theme
 * colours and then starts two timers. The polling timer comes from NativeCheckoutDAO and reports
 * the status back through PollingListener. The countdown timer updates the remaining-time text
 * every second and reports failure when it runs out. A complete or failed status plays a circular
 * reveal, then notifies the listener and dismisses. Every dismissal ends in onDismissed, which
 * cancels both timers and calls onDialogClosed.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Base64;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.core.api.utils.ThreadUtil;
import com.cashfree.pg.network.NetworkConnectivityUtil;
import com.cashfree.pg.ui.R;
import com.cashfree.pg.ui.api.CFDropCheckoutPayment;
import com.cashfree.pg.ui.api.view.CFNetworkImageView;
import com.cashfree.pg.ui.hidden.checkout.PaymentInitiationData;
import com.cashfree.pg.ui.hidden.dao.NativeCheckoutDAO;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class PVBottomSheetDialog extends BottomSheetDialog {

    private final PaymentInitiationData paymentData;
    private final CFTheme theme;
    private final PaymentVerificationListener verificationListener;

    private MaterialButton cancelButton;
    private ProgressBar progressBar;
    private TextView timerText;
    private TextView messageText;
    private LinearLayoutCompat timerLayout;
    private CFNetworkImageView logoImage;
    private CoordinatorLayout successLayout;
    private CoordinatorLayout failureLayout;

    private final NativeCheckoutDAO checkoutDao;
    /**
     * Shared by the polling and countdown timers, so both span the same 300000 ms window.
     */
    private final int timeoutMinutes = 5;
    private CountDownTimer pollingTimer;
    private CountDownTimer countdownTimer;

    public interface PaymentVerificationListener {
        void onPaymentSuccess(String orderId);
        void onVerificationFailed();
        void onDialogClosed();
    }

    public PVBottomSheetDialog(
            Context context,
            PaymentInitiationData paymentData,
            CFTheme theme,
            PaymentVerificationListener verificationListener) {
        super(context);
        this.paymentData = paymentData;
        this.theme = theme;
        this.verificationListener = verificationListener;

        // The DAO gets its own single-thread executor and a connectivity check that is evaluated
        // on each call rather than once here.
        checkoutDao = new NativeCheckoutDAO(
                Executors.newSingleThreadExecutor(),
                () -> isNetworkConnected(context));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view lookup must finish before loadLogo, applyTheme and startTimers run, since
        // those methods use these fields.
        setContentView(R.layout.cf_dialog_item_pv);
        logoImage = findViewById(R.id.iv_logo);
        cancelButton = findViewById(R.id.btn_cancel);
        progressBar = findViewById(R.id.pb_pv);
        timerText = findViewById(R.id.tv_time);
        messageText = findViewById(R.id.tv_message);
        timerLayout = findViewById(R.id.ll_timer);

        successLayout = findViewById(R.id.cf_crcl_success);
        failureLayout = findViewById(R.id.cf_crcl_failure);

        // Back presses and touches outside the sheet do not close it; only the cancel button, the
        // countdown ending or a status result does.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Routing all dismissals through one handler means the timers are cancelled and
        // onDialogClosed is called whichever path closed the dialog.
        setOnDismissListener(this::onDismissed);

        loadLogo();
        applyTheme();
        setupClickListeners();
        startTimers();
    }

    private void applyTheme() {
        // Both theme colour strings must be parseable by Color.parseColor, which throws
        // IllegalArgumentException otherwise.
        int navColor = Color.parseColor(theme.getNavigationBarBackgroundColor());
        int primaryColor = Color.parseColor(theme.getPrimaryTextColor());

        ColorStateList backgroundColorStateList = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_enabled}
                },
                new int[]{
                        navColor,
                        Color.GRAY
                });
        ViewCompat.setBackgroundTintList(timerLayout, backgroundColorStateList);

        // The UPI_INTENT logo is a decoded bitmap, and a tint would recolour it; the other modes
        // show icons tinted with the navigation colour.
        if (paymentData.getPaymentMode() != PaymentMode.UPI_INTENT) {
            logoImage.setSupportImageTintList(backgroundColorStateList);
        }

        progressBar.getIndeterminateDrawable()
                .setColorFilter(navColor, PorterDuff.Mode.MULTIPLY);

        timerText.setTextColor(backgroundColorStateList);
        messageText.setTextColor(primaryColor);
    }

    private void loadLogo() {

        // The payment mode must be non-null, because switching on a null enum throws
        // NullPointerException. Modes not listed leave the logo view unset.
        switch (paymentData.getPaymentMode()) {
            case UPI_INTENT:
                // The raw data is decoded as Base64 with NO_WRAP. If the bytes are not a decodable
                // image, decodeByteArray returns null and the view shows no bitmap.
                byte[] imageBytes = Base64.decode(paymentData.getRawImageData(), Base64.NO_WRAP);
                Bitmap decodedBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                logoImage.setImageBitmap(decodedBitmap);
                break;
            case UPI_COLLECT:
                logoImage.setImageResource(R.drawable.cf_ic_upi);
                break;
            case NET_BANKING:
                // Network logos load from the stored URL, and each mode supplies its own
                // placeholder drawable.
                logoImage.loadUrl(paymentData.getImageUrl(), R.drawable.cf_ic_bank_placeholder);
                break;
            case WALLET:
                logoImage.loadUrl(paymentData.getImageUrl(), R.drawable.cf_ic_wallet);
                break;
            case PAY_LATER:
                logoImage.loadUrl(paymentData.getImageUrl(), R.drawable.cf_ic_pay_later);
                break;
            case CARD:
                logoImage.setImageResource(R.drawable.cf_ic_card);
                break;
            default:
                break;
        }

    }

    private void setupClickListeners() {
        cancelButton.setOnClickListener(this::onCancelClicked);
    }

    private void startTimers() {

        final String timerLabel = getContext().getString(R.string.cf_pv_timer);

        // The two timers are created and then started back to back, so polling and the visible
        // countdown cover the same window.
        pollingTimer = createPollingTimer(timeoutMinutes);

        countdownTimer = new CountDownTimer(
                TimeUnit.MINUTES.toMillis(timeoutMinutes),
                TimeUnit.SECONDS.toMillis(1)) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Example: with 185000 ms left, minutes is 3 and seconds is 185 % 60 = 5, and
                // these are passed as the two format arguments.
                long minutes = millisUntilFinished / 60000;
                long seconds = (millisUntilFinished / 1000) % 60;
                timerText.setText(String.format(timerLabel, minutes, seconds));
            }

            @Override
            public void onFinish() {
                timerText.setText(String.format(timerLabel, 0, 0));
                // Failure is reported before dismiss, so the listener receives
                // onVerificationFailed and then onDialogClosed from onDismissed.
                verificationListener.onVerificationFailed();
                dismiss();
            }
        };

        pollingTimer.start();
        countdownTimer.start();
    }

    // Polls the payment status; results are shown on the UI thread
    public CountDownTimer createPollingTimer(
            int timeoutMinutes) {

        // The payment is read once and captured, so the success handler takes its order id from
        // the same object that is being polled.
        final CFDropCheckoutPayment payment = checkoutDao.getCheckoutPayment();

        return checkoutDao.createVerificationTimer(payment, timeoutMinutes,new NativeCheckoutDAO.PollingListener() {
            @Override
            public void onPending() {
            }

            @Override
            public void onComplete() {
                // DAO callbacks may arrive off the main thread, so the view work is posted to the
                // UI thread.
                ThreadUtil.runOnUIThread(() -> handleSuccess(payment));
            }

            @Override
            public void onFailure() {
                ThreadUtil.runOnUIThread(() -> handleFailure(payment));
            }
        });
    }

    private void handleSuccess(CFDropCheckoutPayment payment) {
        showSuccess(payment);
    }

    private void handleFailure(CFDropCheckoutPayment payment) {
        showFailure(payment);
    }

    private void showSuccess(CFDropCheckoutPayment payment) {
        // The reveal grows from a radius of 0 to the larger side of the layout; for example, a 400
        // by 300 layout ends at radius 400.
        int cx = (successLayout.getLeft() + successLayout.getRight()) / 2;
        int cy = (successLayout.getTop() + successLayout.getBottom()) / 2;
        int finalRadius = Math.max(successLayout.getWidth(), successLayout.getHeight());

        Animator circularReveal = ViewAnimationUtils.createCircularReveal(
                successLayout, cx, cy, 0, finalRadius);
        circularReveal.setDuration(500);
        circularReveal.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);

                // After the 500 ms reveal there is a further 1000 ms pause, so the listener hears
                // about success about 1.5 s after the result. dismiss then triggers onDialogClosed
                // as well.
                successLayout.postDelayed(() -> {
                    verificationListener.onPaymentSuccess(
                            payment.getCfSession().getOrderId());
                    dismiss();
                }, 1000);
            }
        });
        successLayout.setVisibility(View.VISIBLE);
        // If the dialog is no longer showing, the animation never starts, its end listener never
        // fires, and no result callback comes from this path.
        if(isShowing()){
            circularReveal.start();
        }
    }

    private void showFailure(CFDropCheckoutPayment payment) {

        int cx = (failureLayout.getLeft() + failureLayout.getRight()) / 2;
        int cy = (failureLayout.getTop() + failureLayout.getBottom()) / 2;
        int finalRadius = Math.max(failureLayout.getWidth(), failureLayout.getHeight());

        Animator circularReveal = ViewAnimationUtils.createCircularReveal(
                failureLayout, cx, cy, 0, finalRadius);
        circularReveal.setDuration(500);

        circularReveal.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Mirrors the success path: after the reveal and a 1000 ms pause, failure is
                // reported and the dialog dismisses, which also triggers onDialogClosed.
                failureLayout.postDelayed(() -> {
                    verificationListener.onVerificationFailed();
                    dismiss();
                }, 1000);
            }
        });
        failureLayout.setVisibility(View.VISIBLE);
        if(isShowing()) {
            circularReveal.start();
        }
    }

    private void onCancelClicked(View view) {
        // Cancelling does not report a verification failure; the listener only receives
        // onDialogClosed through onDismissed.
        dismiss();
        ThinkingDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onDismissed(DialogInterface dialogInterface) {
        // The null checks cover a dismissal that happens before startTimers has assigned the
        // timers.
        if (pollingTimer != null) {
            pollingTimer.cancel();
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }

        verificationListener.onDialogClosed();
    }

    private static boolean isNetworkConnected(final Context context) {
        // Passes the application context, so the check does not use the dialog's own context.
        return NetworkConnectivityUtil.isConnected(
                context.getApplicationContext());
    }
}
