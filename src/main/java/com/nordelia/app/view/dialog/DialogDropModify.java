/*
 * Collects a screenshot, an email address, a mobile number and a remark, and reports them through
 * a DialogDropCall set by the host. Tapping "open" asks the host to pick a photo and shows a
 * background overlay; the host later calls setImage, which stores the bitmap and path and hides
 * the overlay. Submit checks the image, then the email, then the mobile number, stops at the first
 * failure, and shows it in one shared error text and a red field border. Each failure is logged
 * through BaseBuried. Focus listeners shift the input labels, and a touch outside a focused
 * EditText hides the keyboard.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.google.android.material.textfield.TextInputLayout;
import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.Utils;
import com.nordelia.app.util.ViewTouchUtils;
import com.nordelia.app.view.AppCompatMLengthEditText;

public class DialogDropModify extends DialogNormalBase {

    /**
     * Set only by setImage; isImageRight needs it to be non-empty before a submit can go through.
     */
    private String bitmapPath;
    /**
     * Shown in imgUpload and handed to callMaxImage; it stays null until setImage receives a
     * non-null bitmap.
     */
    private Bitmap bitmap;
    private DialogDropCall dialogDropCall;
    private ImageView imgUpload;
    private TextView tvSubmit;
    private AppCompatMLengthEditText editEmail;
    private AppCompatMLengthEditText editMobile;
    private EditText editRemark;
    private LinearLayout layoutEmail;
    private LinearLayout layoutMobile;
    private TextInputLayout layoutEmailInput;
    private TextInputLayout layoutMobileInput;
    private TextView tvUpiAppName;


    /**
     * Overlay shown while the host picks a photo; resetBg hides it again.
     */
    private View view_pop_bg;

    private TextView tvImageError;
    private TextView tvErrorMsg;
    private TextView tvOpenImage;
    private ImageView img_close;


    public DialogDropModify(final Context context) {
        super(context, R.style.style_dialog);
        // Cancelable, so the back key dismisses the form without submitting.
        setCancelable(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_pop_drop_edit;
    }

    @Override
    protected void initView() {
        layoutEmail = findViewById(R.id.layout_email);
        layoutMobile = findViewById(R.id.layout_mobile);
        layoutEmailInput = findViewById(R.id.layout_email_input);
        layoutMobileInput = findViewById(R.id.layout_mobile_input);
        imgUpload = findViewById(R.id.img_upload_pic);
        tvSubmit = findViewById(R.id.tv_submit);
        editEmail = findViewById(R.id.edit_email);
        editMobile = findViewById(R.id.edit_mobile);
        editRemark = findViewById(R.id.edit_commend);
        tvOpenImage = findViewById(R.id.tv_open);
        view_pop_bg = findViewById(R.id.view_pop_bg);
        tvImageError = findViewById(R.id.tv_img_error_msg);
        tvErrorMsg = findViewById(R.id.tv_error_msg);
        tvUpiAppName = findViewById(R.id.tv_upi_app_name);
        img_close = findViewById(R.id.img_close);
        // When the base class provides a root view, a tap on it cancels the dialog.
        if (mView != null) {
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancel();
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                }
            });
        }
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records a "close" event for edit_dialog before the dialog is cancelled.
                BaseBuried.getInstance().uploadBuried("close", "edit_dialog", BaseBuried.buiriedClick);
                cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        imgUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current bitmap, which is null if no image has been chosen yet, so the
                // host can show it enlarged.
                if (dialogDropCall != null) {
                    dialogDropCall.callMaxImage(bitmap);
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        tvOpenImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image error is hidden and the overlay shown only when a callback exists to
                // pick the photo. The overlay stays up until setImage or resetBg runs.
                if (dialogDropCall != null) {
                    dialogDropCall.callPhoto(mView);
                    tvImageError.setVisibility(View.GONE);
                    if (view_pop_bg != null) {
                        view_pop_bg.setVisibility(View.VISIBLE);
                    }
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogDropCall != null) {
                    // Email and mobile are trimmed, so surrounding spaces don't fail validation;
                    // the remark is kept exactly as typed.
                    String email = editEmail.getText().toString().trim();
                    String mobile = editMobile.getText().toString().trim();
                    String remark = editRemark.getText().toString();
                    if (isAllRight(bitmapPath, email, mobile)) {
                        // bitmapPath only decides whether submission may go ahead. submitCall
                        // receives null and 0 for its first two arguments, and the dialog closes
                        // only after all checks pass, so a failed check leaves the form open with
                        // its error showing.
                        dialogDropCall.submitCall(null, 0, email, mobile, remark);
                        cancel();
                    }
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });

        editEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The first edit after an error hides the shared message and restores the email
                // border; theme 2 picks the light drawable. Because tvErrorMsg is shared, typing
                // here also hides a message raised by the mobile check, but only the email border
                // is reset.
                if (tvErrorMsg.getVisibility() == View.VISIBLE) {
                    tvErrorMsg.setVisibility(View.GONE);
                    int id = ThemeManager.getCurrentTheme() == 2 ? R.drawable.select_edittext_bd_light : R.drawable.select_edittext_bd;
                    layoutEmail.setBackgroundResource(id);
                }
            }
        });

        editEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The selected state lets the border drawable show the focused look.
                layoutEmail.setSelected(hasFocus);
                final String text = editEmail.getText().toString();
                // A field that already holds text is left alone, so the margin shift below applies
                // only while the field is empty.
                if (text != null && text.length() > 0) {
                    return;
                } else {
                    if (hasFocus) {
                        if (tvErrorMsg.getVisibility() == View.VISIBLE) {
                            tvErrorMsg.setVisibility(View.GONE);
                            int id = ThemeManager.getCurrentTheme() == 2 ? R.drawable.select_edittext_bd_light : R.drawable.select_edittext_bd;
                            layoutEmail.setBackgroundResource(id);
                        }
                        // Gaining focus on an empty field adds mExtralSpace pixels to the label's
                        // top margin, and losing focus removes the same amount. For example, a
                        // margin of 0 becomes 15 on focus and returns to 0 on blur.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutEmailInput.getLayoutParams();
                        params.topMargin = params.topMargin + mExtralSpace;
                        layoutEmailInput.setLayoutParams(params);
                    } else {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutEmailInput.getLayoutParams();
                        params.topMargin = params.topMargin - mExtralSpace;
                        layoutEmailInput.setLayoutParams(params);
                    }
                }
            }
        });

        editMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the email watcher: it hides the shared message and restores only the
                // mobile border.
                if (tvErrorMsg.getVisibility() == View.VISIBLE) {
                    tvErrorMsg.setVisibility(View.GONE);
                    int id = ThemeManager.getCurrentTheme() == 2 ? R.drawable.select_edittext_bd_light : R.drawable.select_edittext_bd;
                    layoutMobile.setBackgroundResource(id);
                }

            }
        });

        editMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Same selected-state and margin handling as the email field, applied to the
                // mobile input.
                layoutMobile.setSelected(hasFocus);
                final String text = editMobile.getText().toString();
                if (text != null && text.length() > 0) {
                    return;
                } else {
                    if (hasFocus) {
                        if (tvErrorMsg.getVisibility() == View.VISIBLE) {
                            tvErrorMsg.setVisibility(View.GONE);
                            int id = ThemeManager.getCurrentTheme() == 2 ? R.drawable.select_edittext_bd_light : R.drawable.select_edittext_bd;
                            layoutMobile.setBackgroundResource(id);
                        }
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutMobileInput.getLayoutParams();
                        params.topMargin = params.topMargin + mExtralSpace;
                        layoutMobileInput.setLayoutParams(params);
                    } else {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutMobileInput.getLayoutParams();
                        params.topMargin = params.topMargin - mExtralSpace;
                        layoutMobileInput.setLayoutParams(params);
                    }
                }
            }
        });
        ViewTouchUtils.getInstance().addTouchEffects(img_close,imgUpload,tvOpenImage,tvSubmit);
    }


    /**
     * Runs the image, email and mobile checks in that order and returns at the first failure, so
     * each tap shows and logs only one error. For example, a missing image together with a bad
     * email reports only the image.
     */
    private boolean isAllRight(String bitmapPath, String email, String mobile) {
        if (!isImageRight(bitmapPath)) {
            return false;
        }
        if (!isEmailRight(email)) {
            return false;
        }

        if (!isMobileNumberRight(mobile)) {
            return false;
        }

        return true;
    }

    /**
     * A number is accepted when it is non-empty, has at least 10 characters and starts with 6, 7,
     * 8 or 9; no maximum length or digit check is applied here. For example, "9123456789" passes,
     * "912345" fails on length and "5123456789" fails on its first digit. Each failure turns the
     * border red, sets the message and logs the value.
     */
    private boolean isMobileNumberRight(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            layoutMobile.setBackgroundResource(R.drawable.view_drop_error_bg);
            tvErrorMsg.setVisibility(View.VISIBLE);
            tvErrorMsg.setText(getAppSource().getString(R.string.tv_mobile_empty));
            BaseBuried.getInstance().uploadBuried("submit", "edit_dialog", BaseBuried.buiriedClick, "error:mobile is empty");
            return false;
        } else if (mobile.length() < 10) {
            layoutMobile.setBackgroundResource(R.drawable.view_drop_error_bg);
            tvErrorMsg.setVisibility(View.VISIBLE);
            tvErrorMsg.setText(getAppSource().getString(R.string.tv_mobile_error));
            BaseBuried.getInstance().uploadBuried("submit", "edit_dialog", BaseBuried.buiriedClick, "error: mobile length <10:" + mobile);
            return false;
        } else if (mobile.startsWith("6") || mobile.startsWith("7") || mobile.startsWith("8") || mobile.startsWith("9")) {
        } else {
            layoutMobile.setBackgroundResource(R.drawable.view_drop_error_bg);
            tvErrorMsg.setVisibility(View.VISIBLE);
            tvErrorMsg.setText(getAppSource().getString(R.string.tv_mobile_error));
            BaseBuried.getInstance().uploadBuried("submit", "edit_dialog", BaseBuried.buiriedClick, "error:mobile is not valid:" + mobile);
            return false;
        }

        return true;
    }

    /**
     * An empty address gets the "input" prompt. Otherwise the address must pass
     * Utils.isValidEmailAddress and be at most 40 characters long, so a well-formed 41-character
     * address still gets the invalid-email message.
     */
    private boolean isEmailRight(String email) {
        if (email == null || "".equals(email)) {
            BaseBuried.getInstance().uploadBuried("submit", "edit_dialog", BaseBuried.buiriedClick, "error:email is null");
            layoutEmail.setBackgroundResource(R.drawable.view_drop_error_bg);
            tvErrorMsg.setVisibility(View.VISIBLE);
            tvErrorMsg.setText(getAppSource().getString(R.string.tv_email_input));
            return false;
        } else if (!Utils.isValidEmailAddress(email) || (email.length() > 40)) {
            BaseBuried.getInstance().uploadBuried("submit", "edit_dialog", BaseBuried.buiriedClick, "error: email:" + email);
            layoutEmail.setBackgroundResource(R.drawable.view_drop_error_bg);
            tvErrorMsg.setVisibility(View.VISIBLE);
            tvErrorMsg.setText(getAppSource().getString(R.string.tv_invlid_email));
            return false;
        }

        return true;
    }

    /**
     * Only the presence of a path is checked. Failure shows tvImageError without changing any
     * border, and tapping "open" hides that error again.
     */
    private boolean isImageRight(String bitmapPath) {

        if (TextUtils.isEmpty(bitmapPath)) {
            BaseBuried.getInstance().uploadBuried("submit", "edit_dialog", BaseBuried.buiriedClick, "error: bitmap is null");
            tvImageError.setVisibility(View.VISIBLE);
            return false;
        }

        return true;
    }

    /**
     * Only ACTION_DOWN is inspected, to hide the keyboard for a touch outside the focused input.
     * The event is always passed on to the base class afterwards, so the touch still reaches its
     * target.
     */
    @Override
    public boolean coverDispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.coverDispatchTouchEvent(ev);
    }

    /**
     * Compares the touch point with the focused EditText's window bounds using strict
     * inequalities. For example, a field at left 40, top 200, sized 300x50, keeps the keyboard
     * only for x in (40,340) and y in (200,250), so x = 40 counts as outside. Focus on anything
     * other than an EditText never hides the keyboard.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing without a context or a window token; HIDE_NOT_ALWAYS leaves a keyboard alone if
     * it was explicitly forced open.
     */
    protected void hideSoftInput(IBinder token) {
        if (getContext() == null) {
            return;
        }

        if (token != null) {
            InputMethodManager im = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void setDialogDropCall(DialogDropCall dialogDropCall) {
        this.dialogDropCall = dialogDropCall;
    }

    public void setImage(Bitmap bitmap, String bitmapPath) {
        // A null bitmap is ignored entirely, so the previous image and path stay and the overlay
        // remains visible.
        if (bitmap == null) {
            return;
        }
        this.bitmapPath = bitmapPath;
        this.bitmap = bitmap;
        if (imgUpload != null) {
            imgUpload.setImageBitmap(bitmap);
        }
        resetBg();
    }

    public void resetBg() {
        if (view_pop_bg != null) {
            view_pop_bg.setVisibility(View.GONE);
        }
    }

    /**
     * An empty name keeps whatever text the layout already shows.
     */
    public void setUpiAppName(String upiAppName) {
        if (!TextUtils.isEmpty(upiAppName)) {
            tvUpiAppName.setText(upiAppName);
        }
    }

    /**
     * Error strings come from the application's resources rather than from the dialog's own
     * context.
     */
    private Resources getAppSource() {
        return MyApplication.getInstance().getResources();
    }


    /**
     * Pixel amount added to or removed from an empty input's top margin on focus changes; it is
     * protected so subclasses can change it.
     */
    protected int mExtralSpace = 15;

    /**
     * The click handlers invoke callPhoto, callMaxImage and submitCall; the host supplies the
     * image back through setImage.
     */
    public interface DialogDropCall {
        void callDate();

        void callTime();

        void callPhoto(View view);

        void submitCall(String bitmap, long date, String email, String mobile, String remark);

        void callMaxImage(Bitmap bitmap);
    }


}
