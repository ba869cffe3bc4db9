/*
 * Base activity for transaction screens: it offers bottom popups to take a photo or pick one from
 * the gallery, gates the camera on runtime permissions, and launches the system capture or pick
 * activity under RC_OPEN_CARMERA or RC_CHOOSE_PHOTO. It maps order status codes to label text and
 * colours, and shows themed date and time wheel pickers whose callbacks are empty hooks for
 * subclasses. It uploads JPEG bytes as the multipart field "payFile" through either OkHttp or
 * Volley. Both upload paths parse the reply in doUploadSuccessDataCall, which passes the returned
 * URL to OnCallback.onSuccess or yields a message to toast. State shared across calls is
 * popupWindow, permissionsCamera (written by checkCameraPermission, read by
 * isNeedShowSettingDialog), permissionUtil and imageUri.
 */
package com.nordelia.app.activity.transaction;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.listener.OnCallback;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.PermissionManagerUtil;
import com.nordelia.app.util.PictureCompressUtils;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.util.VolleyMultipartRequest;
import com.nordelia.app.view.date.wheel.listener.OnDatePickedListener;
import com.nordelia.app.view.date.wheel.listener.OnTimePickedListener;
import com.nordelia.app.view.date.wheel.listener.UnitTimeFormatter;
import com.nordelia.app.view.date.wheel.model.DateEntity;
import com.nordelia.app.view.date.wheel.model.TimeEntity;
import com.nordelia.app.view.date.wheel.model.UnitDateFormatter;
import com.nordelia.app.view.date.wheel.widget.DatePicker;
import com.nordelia.app.view.date.wheel.widget.DateWheelLayout;
import com.nordelia.app.view.date.wheel.widget.TimePicker;
import com.nordelia.app.view.date.wheel.widget.TimeWheelLayout;
import com.nordelia.app.view.dialog.BasePopupWindow;
import com.nordelia.app.view.dialog.PermissonDialog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Subclasses must implement permissionGranted; the date and time listener methods here have empty
 * bodies, so a subclass overrides them to receive picked values.
 */
public abstract class TransactionsBaseActivity extends BaseNewActivity implements OnDatePickedListener, OnTimePickedListener {

    /**
     * Evaluated per instance, so it holds the concrete subclass's simple name; it is passed as the
     * page name in the events recorded by the permission, camera, gallery and upload steps.
     */
    protected final String TAG = getClass().getSimpleName();
    /**
     * Order status codes compared with String.equals, so "0" and "00" are distinct states;
     * getContentByState groups them into coarse labels, getContentByState2 gives a message per
     * code, and getColorByState picks a colour.
     */
    protected final static String dropOrderStatueSubmit = "0";
    protected final static String dropOrderStatueCustomer = "00";
    protected final static String dropOrderStatueSuccess = "01";
    protected final static String dropOrderStatueFail = "02";
    protected final static String dropOrderStatueCancel = "03";
    protected final static String dropOrderStatueRefuseByCustomer = "04";
    protected final static String dropOrderStatueProcessing = "06";
    protected final static String dropOrderStatueRefuseByCalculate = "07";
    protected final static String dropOrderStatueReview_final_processing = "08";
    protected final static String dropOrderStatueReview_final_reject = "09";

    /**
     * Request codes passed to startActivityForResult; the picked or captured image comes back
     * through onActivityResult tagged with one of these two values.
     */
    public static final int RC_CHOOSE_PHOTO = 2; //启动相册
    public static final int RC_OPEN_CARMERA = 3; //启动相机
    /**
     * Set by toCamera (and inside getOutputMediaFileUri on Android 10+) before the capture intent
     * starts; it is the location the camera app writes the full-size photo to, kept public so
     * result handling can read it afterwards.
     */
    public Uri imageUri;

    /**
     * Bottom popup with camera, gallery and cancel options; camera runs checkCameraPermission,
     * gallery runs checkPhotoPermission, cancel dismisses. The new popup replaces whatever
     * popupWindow held before.
     */
    protected void showCommitPopupWindow(View parent) {
        // 一个自定义的布局，作为显示的内容
        View contentView = View.inflate(this, R.layout.view_take_photo, null);

        popupWindow = new BasePopupWindow.Builder(this)
                .setView(R.layout.view_take_photo)
                .setAnimationStyle(R.style.anim_pop)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new BasePopupWindow.ViewInterface() {

                    @Override
                    public void getChildView(View view, int layoutResId) {
                        // These ids must exist in view_take_photo; a missing id gives null here
                        // and the setOnClickListener call below would throw.
                        TextView tv_avatar_photograph = view.findViewById(R.id.tv_avatar_photograph);
                        TextView tv_avatar_photo = view.findViewById(R.id.tv_avatar_photo);
                        TextView tv_avatar_cancel = view.findViewById(R.id.tv_avatar_cancel);
                        tv_avatar_photograph.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The click event is recorded before the permission check, so it
                                // is logged even when the user later denies the permission.
                                BaseBuried.getInstance().uploadBuried("camera", "photo_dialog", BaseBuried.buiriedClick);

                                checkCameraPermission();
                                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                            }
                        });
                        initViewTouchEffect(tv_avatar_photograph);
                        tv_avatar_photo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BaseBuried.getInstance().uploadBuried("photo", "photo_dialog", BaseBuried.buiriedClick);

                                checkPhotoPermission();
                                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                            }
                        });
                        initViewTouchEffect(tv_avatar_photo);
                        tv_avatar_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BaseBuried.getInstance().uploadBuried("cancels", "photo_dialog", BaseBuried.buiriedClick);

                                // popupWindow is a shared field that showPhotoSelectPop may have
                                // replaced, so this dismisses whichever popup is currently stored.
                                if (popupWindow != null) {
                                    popupWindow.dismiss();
                                }
                                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                            }
                        });
                        initViewTouchEffect(tv_avatar_cancel);
                    }
                })
                .setOutsideTouchable(true)
                .create();
        // With no parent, the activity's decor view serves as the anchor; the popup
        // sits 50 px up from the bottom edge.
        popupWindow.showAtLocation(parent == null ? getWindow().getDecorView() : parent, Gravity.BOTTOM, 0, 50);
    }

    /**
     * Gallery-only variant of showCommitPopupWindow built from view_take_photo_only; it has no
     * camera entry, so no camera permission is ever requested from it.
     */
    protected void showPhotoSelectPop(View parent) {
        // 一个自定义的布局，作为显示的内容
        View contentView = View.inflate(this, R.layout.view_take_photo_only, null);

        popupWindow = new BasePopupWindow.Builder(this)
                .setView(R.layout.view_take_photo_only)
                .setAnimationStyle(R.style.anim_pop)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new BasePopupWindow.ViewInterface() {

                    @Override
                    public void getChildView(View view, int layoutResId) {
                        TextView tv_avatar_photo = view.findViewById(R.id.tv_avatar_photo);
                        TextView tv_avatar_cancel = view.findViewById(R.id.tv_avatar_cancel);
                        tv_avatar_photo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BaseBuried.getInstance().uploadBuried("photo", "photo_dialog", BaseBuried.buiriedClick);

                                checkPhotoPermission();
                                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                            }
                        });
                        initViewTouchEffect(tv_avatar_photo);
                        tv_avatar_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BaseBuried.getInstance().uploadBuried("cancels", "photo_dialog", BaseBuried.buiriedClick);

                                if (popupWindow != null) {
                                    popupWindow.dismiss();
                                }
                                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                            }
                        });
                        initViewTouchEffect(tv_avatar_cancel);
                    }
                })
                .setOutsideTouchable(true)
                .create();
        popupWindow.showAtLocation(parent == null ? getWindow().getDecorView() : parent, Gravity.BOTTOM, 0, 50);
    }

    /**
     * Shared by both popup builders; only the most recently shown popup stays reachable through
     * this field.
     */
    public BasePopupWindow popupWindow;

    /**
     * No runtime permission is requested for the gallery: it goes straight to permissionsGranted
     * with REQUEST_PHOTO_CODE and an empty permission name, so the subclass hook runs and the
     * picker opens at once.
     */
    public void checkPhotoPermission() {
        permissionsGranted("", REQUEST_PHOTO_CODE);
    }

    /**
     * Permission dispatch codes used only by permissionsGranted and permissionDenied; they are
     * separate from the RC_ activity result codes above.
     */
    public static final int REQUEST_PHOTO_CODE = 1000;
    public static final int REQUEST_CAMERA_CODE = 1001;
    private PermissionManagerUtil permissionUtil;
    /**
     * Rebuilt on every checkCameraPermission call; isNeedShowSettingDialog iterates it, so it is
     * only meaningful after a camera request has been made.
     */
    private String[] permissionsCamera;

    public void checkCameraPermission() {
        // On API 33 and above only CAMERA is requested; below that the two storage permissions are
        // added, matching the pre-Android 10 branch of getOutputMediaFileUri that writes into
        // external storage.
        if (Build.VERSION.SDK_INT >= 33) {
            permissionsCamera = new String[]{
                    Manifest.permission.CAMERA
            };
        } else {
            permissionsCamera = new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        }

        BaseBuried.getInstance().uploadBuried("open_camera_permission", TAG, BaseBuried.buiriedLoadStart);
        // A fresh PermissionManagerUtil is created per request and kept in permissionUtil so
        // onRequestPermissionsResult can forward the system's answer to this listener.
        permissionUtil = new PermissionManagerUtil(new PermissionManagerUtil.OnPermissionListener() {
            @Override
            public void granted(String permission) {
                BaseBuried.getInstance().uploadBuried("camera_permission_granted", TAG, BaseBuried.buiriedLoadComplete);
                permissionsGranted(permission, REQUEST_CAMERA_CODE);
            }

            @Override
            public void denied(String permission, boolean neverAskAgain) {
                // A plain denial returns silently with no dialog, letting the user tap the camera
                // option again; only a never-ask-again denial goes on to permissionDenied.
                if (!neverAskAgain) {
                    return;
                } else {
                    BaseBuried.getInstance().uploadBuried("camera_permission_denied", TAG, BaseBuried.buiriedLoadComplete);
                    permissionDenied(permission, REQUEST_CAMERA_CODE);
                }
            }
        });
        // The system dialog result returns asynchronously through onRequestPermissionsResult,
        // which is what finally triggers granted or denied above.
        permissionUtil.requestPermissions(this, permissionsCamera);
    }

    /**
     * Runs the subclass hook permissionGranted first, then opens the gallery or camera by request
     * code; the permission argument is not used, and any other code does nothing.
     */
    public void permissionsGranted(String permission, int requestCode) {
        switch (requestCode) {
            case REQUEST_PHOTO_CODE:
                permissionGranted();
                //申请相册权限通过，打开相册
                choosePhoto();
                break;
            case REQUEST_CAMERA_CODE:
                permissionGranted();
                //申请相机权限通过，打开相机
                toCamera();
                break;

        }
    }

    /**
     * Hook invoked just before the gallery or camera intent is launched, for both permission
     * paths.
     */
    public abstract void permissionGranted();

    /**
     * Only REQUEST_CAMERA_CODE is handled; a photo denial cannot occur because
     * checkPhotoPermission never requests anything.
     */
    public void permissionDenied(String permission, int requestCode) {
        switch (requestCode) {
            case REQUEST_CAMERA_CODE:
                if (isNeedShowSettingDialog()) {

                    BaseBuried.getInstance().uploadBuried("show_permission_dialog", TAG, BaseBuried.buiriedLoadStart);
                    // The dialog is built once and reused on later denials; its OK action closes
                    // it and opens this app's system settings page so the user can grant the
                    // permission there.
                    if (permissonDialog == null) {
                        permissonDialog = new PermissonDialog(this);
                        permissonDialog.setOkClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                permissonDialog.cancel();
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // A "package:" URI carrying this app's package name is what
                                // ACTION_APPLICATION_DETAILS_SETTINGS needs to open this app's
                                // details page rather than a generic list.
                                Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                            }
                        });
                    }
                    permissonDialog.showDialog();
                    BaseBuried.getInstance().uploadBuried("show_permission_dialog", TAG, BaseBuried.buiriedLoadComplete);
                }
                break;
        }
    }

    private boolean isNeedShowSettingDialog() {
        // true as soon as one camera permission no longer asks for a rationale
        for (int i = 0; i < permissionsCamera.length; i++) {
            // Android also returns false for a permission that is already granted, so with CAMERA
            // denied forever or a storage permission already held, this loop returns true on that
            // entry.
            boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(this, permissionsCamera[i]);
            if (!shouldShow) {
                return true;
            }
        }
        return false;
    }

    private PermissonDialog permissonDialog;

    /**
     * Fixed when the activity object is created; Q is API 29, where the capture target switches
     * from a file path to a MediaStore row.
     */
    private boolean isAndroidQ = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q;

    private void choosePhoto() {
        //调用相册
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, RC_CHOOSE_PHOTO);

            // Recorded only after the picker launched without an exception; the failure path
            // records the same event name with the exception message.
            BaseBuried.getInstance().uploadBuried("choose_pic", TAG, BaseBuried.buiriedClick);
        } catch (Exception ex) {
            BaseBuried.getInstance().uploadBuried("choose_pic", TAG, BaseBuried.buiriedClick, ex.getLocalizedMessage());
            ToastUtils.getInstance().showErrorToastSimple(getAppSource().getString(R.string.tv_can_not_find_photo));
        }
    }

    public void toCamera() {
        try {
            Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // This assignment is what the result handler reads later; on Android 10+
            // getOutputMediaFileUri has already set the same value.
            imageUri = getOutputMediaFileUri(this);
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            takePhotoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(takePhotoIntent, RC_OPEN_CARMERA);
        } catch (Exception ex) {
            BaseBuried.getInstance().uploadBuried("open_camera", TAG, BaseBuried.buiriedClick, ex.getLocalizedMessage());
            ToastUtils.getInstance().showErrorToastSimple(getResources().getString(R.string.tv_can_not_camera));
        }
    }
    /**
     * On Android 10+ it returns a new MediaStore image row. Below that it targets
     * Pictures/temp.jpg under the external storage root, returning null if that root cannot be
     * created.
     */
    public Uri getOutputMediaFileUri(Context context) {
        if (isAndroidQ) {
            // 适配android 10
            imageUri = createImageUri();
            return imageUri;
        } else {

            File file = null;
            try {
                File mediaStorageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
                if (!mediaStorageDir.exists()) {
                    if (!mediaStorageDir.mkdirs()) {
                        return null;
                    }
                }
                // The path is fixed, so each capture on pre-Android 10 devices overwrites the
                // previous temp.jpg.
                file = new File(mediaStorageDir.getPath() + File.separator + "Pictures/temp.jpg");
                    file.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (Build.VERSION.SDK_INT >= 24) {
                //适配安卓7.0,使用provider管理该文件
                return FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileProvider", file);
            } else {
                return Uri.fromFile(file);
            }
        }
    }
    /**
     * Inserts an empty image row and returns its content URI for the camera to fill, using
     * external storage when mounted and internal storage otherwise; ContentResolver.insert can
     * return null.
     */
    private Uri createImageUri() {
        String status = Environment.getExternalStorageState();
        // 判断是否有SD卡,优先使用SD卡存储,当没有SD卡时使用手机存储
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            return getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
    }
    /**
     * Default no-op; subclasses that call onTime24 override this to receive the picked time.
     */
    @Override
    public void onTimePicked(int hour, int minute, int second) {

    }

    /**
     * Forwards the system's permission answer so the listener created in checkCameraPermission
     * receives granted or denied; permissionUtil is null until the first camera request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionUtil != null) {
            permissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    /**
     * Shows a date wheel limited to 2000-01-01 through 2080-12-31 with today preselected; theme 2
     * is treated as light for every colour choice. A pick calls onDatePicked on this activity, and
     * dismissal calls dateCancel.
     */
    public void onYearMonthDay() {
        boolean isLightTheme = ThemeManager.getCurrentTheme() == 2;
        DatePicker picker = new DatePicker(this);
        DateWheelLayout wheelLayout = picker.getWheelLayout();
        wheelLayout.setDateMode(0);
        wheelLayout.setDateFormatter(new UnitDateFormatter());
        wheelLayout.setRange(
                DateEntity.target(2000, 1, 1),
                DateEntity.target(2080, 12, 31),
                DateEntity.today());
        wheelLayout.setCurtainEnabled(true);
        wheelLayout.setCurtainColor(getAppSource().getColor(isLightTheme ? R.color.color_translate : R.color.color_303E64));
        wheelLayout.setIndicatorEnabled(false);
        wheelLayout.setCyclicEnabled(true);
        // Sizes are converted to pixels: 1 times density for the indicator, and 14 times
        // scaledDensity for the text, so at a scaled density of 3.0 the text is 42 px.
        wheelLayout.setIndicatorSize(1 * getAppSource().getDisplayMetrics().density);
        // Raw ARGB ints: 0x66 alpha is about 40% opacity on dark grey for the light theme, and
        // 0xcc is about 80% opacity on white for the dark theme.
        wheelLayout.setTextColor(isLightTheme ? 0x66333333 : 0xccFFFFFF);
        wheelLayout.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        wheelLayout.setSelectedTextColor(getAppSource().getColor(isLightTheme ? R.color.color_333333 : R.color.white));
        picker.setBackgroundColor(getAppSource().getColor(isLightTheme ? R.color.white : R.color.color_242E4E));
        picker.setOnDatePickedListener(this);
        picker.setTitle("Select Date");
        picker.getTitleView().setTextColor(getAppSource().getColor(isLightTheme ? R.color.color_333333 : R.color.white));
        picker.getWheelLayout().setResetWhenLinkage(false);
        picker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dateCancel();
            }
        });
        picker.show();
    }

    /**
     * Hook run by the date picker's dismiss listener; empty by default for subclasses to override.
     */
    public void dateCancel() {

    }

    /**
     * Default no-op receiver for onYearMonthDay; subclasses override it to use the chosen date.
     */
    @Override
    public void onDatePicked(int year, int month, int day) {

    }

    /**
     * Shows a time wheel preset to the current time with hour, minute and second column labels; a
     * pick calls onTimePicked and dismissal calls timeCancel, using the same theme rules as
     * onYearMonthDay.
     */
    public void onTime24() {
        boolean isLightTheme = ThemeManager.getCurrentTheme() == 2;
        TimePicker picker = new TimePicker(this);
        TimeWheelLayout wheelLayout = picker.getWheelLayout();

        wheelLayout.setTimeMode(1);
        wheelLayout.setTimeFormatter(new UnitTimeFormatter());
        wheelLayout.setDefaultValue(TimeEntity.now());
        wheelLayout.setIndicatorEnabled(false);
        wheelLayout.setCurtainEnabled(true);
        wheelLayout.setCyclicEnabled(true);
        wheelLayout.setCurtainColor(getAppSource().getColor(isLightTheme ? R.color.color_translate : R.color.color_303E64));
        wheelLayout.setIndicatorSize(1 * getAppSource().getDisplayMetrics().density);
        wheelLayout.setTextColor(isLightTheme ? 0x66333333 : 0xccFFFFFF);
        wheelLayout.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        wheelLayout.setSelectedTextColor(getAppSource().getColor(isLightTheme ? R.color.color_333333 : R.color.white));
        wheelLayout.setResetWhenLinkage(false);
        picker.setOnTimePickedListener(this);
        picker.setTitle(getAppSource().getString(R.string.tv_select_time));
        picker.getTitleView().setTextColor(getAppSource().getColor(isLightTheme ? R.color.color_333333 : R.color.white));
        picker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                timeCancel();
            }
        });
        picker.setBackgroundColor(getAppSource().getColor(isLightTheme ? R.color.white : R.color.color_242E4E));
        picker.getTv_modal_item_1().setText(getAppSource().getString(R.string.tv_hour));
        picker.getTv_modal_item_2().setText(getAppSource().getString(R.string.tv_minute));
        picker.getTv_modal_item_3().setText(getAppSource().getString(R.string.tv_second));
        picker.show();
    }

    /**
     * Hook run when the time picker is dismissed; empty by default.
     */
    public void timeCancel() {}

    /**
     * Coarse label: "0", "00" and "06" are pending, "01" success, "02", "04" and "07" failed, and
     * "03" closed. Codes "08" and "09", unknown codes and null all give an empty string; constants
     * sit on the left of equals, so null does not throw.
     */
    public String getContentByState(String state) {
        if (dropOrderStatueSubmit.equals(state) || dropOrderStatueCustomer.equals(state)) {
            return getAppSource().getString(R.string.tv_pending);
        } else if (dropOrderStatueSuccess.equals(state)) {
            return getAppSource().getString(R.string.tv_success);
        } else if (dropOrderStatueFail.equals(state) || dropOrderStatueRefuseByCustomer.equals(state) || dropOrderStatueRefuseByCalculate.equals(state)) {
            return getAppSource().getString(R.string.tv_failed);
        } else if (dropOrderStatueCancel.equals(state)) {
            return getAppSource().getString(R.string.tv_closed);
        } else if (dropOrderStatueProcessing.equals(state)) {
            return getAppSource().getString(R.string.tv_pending);
        } else {
            return "";
        }
    }

    /**
     * Detailed message per code; "06" and "08" share the bank-review-in-progress text, and "09" is
     * rejected. Unknown codes or null return an empty string.
     */
    public String getContentByState2(String state) {
        if (dropOrderStatueSubmit.equals(state)) {
            return getAppSource().getString(R.string.tv_ticket_submitted);
        } else if (dropOrderStatueCustomer.equals(state)) {
            return getAppSource().getString(R.string.tv_payment_info_review);
        } else if (dropOrderStatueSuccess.equals(state)) {
            return getAppSource().getString(R.string.tv_order_processing_completed);
        } else if (dropOrderStatueFail.equals(state)) {
            return getAppSource().getString(R.string.tv_ticket_closed);
        } else if (dropOrderStatueRefuseByCustomer.equals(state) ) {
            return getAppSource().getString(R.string.tv_payment_verification_failed);
        } else if (dropOrderStatueRefuseByCalculate.equals(state)) {
            return getAppSource().getString(R.string.tv_bank_review_not_pass);
        }else if (dropOrderStatueReview_final_reject.equals(state)) {
            return getAppSource().getString(R.string.tv_ticket_rejected);
        } else if (dropOrderStatueCancel.equals(state)) {
            return getAppSource().getString(R.string.tv_ticket_cancelled_by_user);
        } else if (dropOrderStatueProcessing.equals(state) || dropOrderStatueReview_final_processing.equals(state)) {
            return getAppSource().getString(R.string.tv_bank_review_in_process);
        } else {
            return "";
        }
    }
    /**
     * "01" uses color_00B154; "02", "04", "07" and "09" use color_FF2620; and "03" uses
     * color_839BC1. Every other value, including pending codes, unknown codes and null, falls to a
     * theme-dependent colour, color_1E76FF when the theme is 2 and color_F56531 otherwise.
     */
    public int getColorByState(String state) {
        if (dropOrderStatueSuccess.equals(state)) {
            return getAppSource().getColor(R.color.color_00B154);
        } else if (dropOrderStatueFail.equals(state) || dropOrderStatueRefuseByCustomer.equals(state) || dropOrderStatueRefuseByCalculate.equals(state)||dropOrderStatueReview_final_reject.equals(state)) {
            return getAppSource().getColor(R.color.color_FF2620);
        } else if (dropOrderStatueCancel.equals(state)) {
            return getAppSource().getColor(R.color.color_839BC1);
        } else {
            return ThemeManager.getCurrentTheme() == 2 ? getAppSource().getColor(R.color.color_1E76FF) : getAppSource().getColor(R.color.color_F56531);
        }
    }

    /**
     * Returns before any request when no user entity is logged in. When no bytes are supplied
     * (null or length 0), it compresses the image at pointUri to get them, then sends them through
     * the OkHttp path. Exceptions from compression or request setup go to firebaseCrashlytics.
     */
    public void uploadPic(String pointUri, byte[] fileBytes, OnCallback onCallback) {
        showLoading();
        BaseBuried.getInstance().uploadBuried("up_load_img", TAG, BaseBuried.buiriedRequest);
        if (UserManager.getInstance().getUserEntity() == null) {
            return;
        }
        try {
            showLoader();
            if (fileBytes==null || fileBytes.length == 0){
                fileBytes =  new PictureCompressUtils().compressBitmap(TransactionsBaseActivity.this, pointUri);
            }
            requestUploadPic(fileBytes, onCallback);
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }
    }




    /**
     * Builds a multipart body with the single part "payFile" named dropOrder.jpeg of type
     * image/jpeg, and POSTs it to uploadImageUrl. Each call creates its own OkHttpClient. The call
     * runs asynchronously, and its callbacks arrive on an OkHttp background thread, hence the
     * runOnUiThread hops below.
     */
    public void requestUploadPic(byte[] postData, OnCallback onCallback) {
        try {
            RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), postData);
            RequestBody requestBody = new MultipartBody.Builder()
                    .addFormDataPart("payFile", "dropOrder.jpeg", body)
                    .build();

            Request request = new Request.Builder()
                    .url(NetworkAPIConstant.getSocializeApi().uploadImageUrl)
                    .post(requestBody)
                    .build();

            // Connect, read and write are each capped at 15 s, while callTimeout caps the whole
            // call at 25 s, so a slow but steady upload can still be cut off.
            OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15 * 1000, TimeUnit.MILLISECONDS)
                    .callTimeout(25 * 1000, TimeUnit.MILLISECONDS)
                    .readTimeout(15 * 1000, TimeUnit.MILLISECONDS)
                    .writeTimeout(15 * 1000, TimeUnit.MILLISECONDS)
                    .build();
            Call call = mOkHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The callback can arrive after the user has left the screen, so a
                            // finishing or destroyed activity is skipped rather than having its
                            // loader closed or a toast shown.
                            if (isFinishing() || isDestroyed()) {
                                // 如果 Activity 已经结束，不执行任何操作
                                return;
                            }
                            closeLoader();
                            ToastUtils.getInstance().showErrorToastSimple(getResources().getString(R.string.tv_net_error));
                        }
                    });
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    // The body is read on the background thread because string() performs I/O and
                    // consumes the stream; a read failure is routed through onFailure so it ends
                    // in the same UI handling.
                    String bodyText = null;
                    try {
                        if (response.body() != null) {
                            bodyText = response.body().string();
                        }
                    } catch (IOException e) {
                        onFailure(call, e);
                        return;
                    }
                    final String bodyResult = bodyText;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (isFinishing() || isDestroyed()) {
                                    // 如果 Activity 已经结束，不执行任何操作
                                    return;
                                }
                                closeLoader();
                                String errorMessage = getResources().getString(R.string.tv_net_error);
                                // HTTP status is not checked on this path; any non-null body is
                                // parsed. An empty result means onCallback already ran, so there
                                // is no toast; a non-empty result is the server's message, and a
                                // null body keeps the generic network error.
                                if (bodyResult != null) {
                                    errorMessage = doUploadSuccessDataCall(bodyResult, onCallback);
                                    if (TextUtils.isEmpty(errorMessage)) return;
                                }
                                ToastUtils.getInstance().showErrorToastSimple(errorMessage);
                                BaseBuried.getInstance().uploadBuried("upload_pic", "contact_email_sure", BaseBuried.buiriedResponse, errorMessage);
                            } catch (Exception e) {
                                e.printStackTrace();
                                closeLoader();
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
        }

    }

    //--------------------------------------volley--------------------------------------------

    public void uploadImageToServer(byte[] postData, OnCallback onCallback) {
        // Volley alternative using the same field name, file name and URL as requestUploadPic;
        // Volley delivers both listeners on the main thread, so no runOnUiThread is needed.
        String fileName = "dropOrder.jpeg";
        String url = NetworkAPIConstant.getSocializeApi().uploadImageUrl;
        VolleyMultipartRequest.DataPart dataPart = new VolleyMultipartRequest.DataPart(fileName, postData, "image/jpeg");
        Map<String, VolleyMultipartRequest.DataPart> params = new HashMap<>();
        params.put("payFile", dataPart);

        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(com.android.volley.Request.Method.POST, url,
                params, new com.android.volley.Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                if (isFinishing() || isDestroyed()) {
                    // 如果 Activity 已经结束，不执行任何操作
                    return;
                }
                volleyUploadSuccess(response, onCallback);
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (isFinishing() || isDestroyed()) {
                    // 如果 Activity 已经结束，不执行任何操作
                    return;
                }
                closeLoader();
                ToastUtils.getInstance().showErrorToastSimple(getResources().getString(R.string.tv_net_error));
                BaseBuried.getInstance().uploadBuried("v_upload_pic", "drop_order", BaseBuried.buiriedResponse, "error");
            }
        }
        );
        // newRequestQueue creates and starts a fresh queue for every upload instead of sharing
        // one.
        Volley.newRequestQueue(this).add(multipartRequest);
    }

    /**
     * Only status 200 with a non-null body is parsed, decoded with the charset from the response
     * headers (HttpHeaderParser falls back to ISO-8859-1). Any other outcome, or a parse
     * exception, keeps the generic network-error message for the toast and event.
     */
    private void volleyUploadSuccess(NetworkResponse response, OnCallback onCallback) {
        closeLoader();
        String errorMessage = getResources().getString(R.string.tv_net_error);
        if (response.statusCode == 200) {
            if (response.data != null) {
                try {
                    errorMessage = doUploadSuccessDataCall(new String(response.data, HttpHeaderParser.parseCharset(response.headers)), onCallback);
                    if (TextUtils.isEmpty(errorMessage)) {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    firebaseCrashlytics(e);
                }
            }
        }
        ToastUtils.getInstance().showErrorToastSimple(errorMessage);
        BaseBuried.getInstance().uploadBuried("v_upload_pic", "drop_order", BaseBuried.buiriedResponse, errorMessage);
    }

    /**
     * An empty return means success or nothing to report, and callers then stay silent. For
     * example, {"status":"0","data":{"data_url":"u"}} calls onSuccess("u") and returns "", and
     * {"status":"1","msg":"bad"} returns "bad". Status "0" without a data object, or empty input,
     * also returns "" without the callback. Malformed JSON throws to the caller.
     */
    private String doUploadSuccessDataCall(String responseData, OnCallback onCallback) throws Exception {
        String errorMessage = "";
        if (!TextUtils.isEmpty(responseData)) {
            JSONObject jsonObject = new JSONObject(responseData);
            // optString also turns a numeric 0 into "0", so a numeric status matches too; a
            // missing status gives "" and falls to the msg branch.
            if ("0".equals(jsonObject.optString("status"))) {
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    // A missing data_url gives "" from optString, so onSuccess is still called
                    // with an empty string.
                    String pointUrl = data.optString("data_url");
                    if (onCallback != null) {
                        onCallback.onSuccess(pointUrl);
                    }
                    return "";
                }
            } else {
                errorMessage = jsonObject.optString("msg");
            }
        }
        return errorMessage;
    }
}
