/*
 * Base for full-screen dialogs that are handed to the MainDialogManger singleton instead of being
 * shown directly. Each constructor inflates getLayout() into mView and calls the subclass's
 * initView. showDialog passes the dialog to the manager and logs dialog_show, and cancel removes
 * it from the manager and logs dialog_cancel. show and dismiss register and unregister the
 * dialog's view tree with a VTouchAction, which also receives every touch event in between.
 */
package com.nordelia.app.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.view.viewtree.actionCollect.VTouchAction;

public abstract class DialogLevelBase extends Dialog {
    public View mView;
    public Context context;
    /**
     * Fetched in setCustomView before initView runs, and used by showDialog and cancel.
     */
    public MainDialogManger mainDialogManger;
    //viewTree对Dialog的注册
    private VTouchAction vTouchAction;

    public DialogLevelBase(Context context) {
        super(context);
        setCustomView(context);
    }

    public DialogLevelBase(Context context, int themeResId) {
        super(context, themeResId);
        setCustomView(context);
    }
    /**
     * Reports the exception to Crashlytics; if reporting itself throws, a firebaseAppFail event is
     * uploaded instead, so no exception leaves this method.
     */
    private void firebaseCrashlytics(Exception e){
        try {
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (Exception ex) {
            BaseBuried.getInstance().uploadBuried("firebaseAppFail","main",BaseBuried.buiriedResponse);
        }
    }

    protected DialogLevelBase(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setCustomView(context);
    }

    protected abstract int getLayout();
    protected abstract void initView();

    /**
     * Called from every constructor, so it runs before the subclass constructor body and before
     * subclass field initializers; initView may only touch views, and a subclass field with an
     * initializer would overwrite any value initView gave it.
     */
    protected void setCustomView(Context context) {
        mainDialogManger = MainDialogManger.getInstance();
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        this.context = context;
        // Inflated with no parent, then set as the whole content of a window stretched to
        // MATCH_PARENT in both directions with the decor padding removed.
        mView = LayoutInflater.from(getContext()).inflate(getLayout(), null);
        super.setContentView(mView);
        initView();

    }

    @Override
    public <T extends View> T findViewById(int resId) {
        // Searches only the inflated mView, so lookups already work inside initView during
        // construction and return null for ids outside this layout.
        return mView.findViewById(resId);
    }

    @Override
    public void cancel() {
        super.cancel();
        // A failed removal is reported to Crashlytics rather than thrown, so the dialog_cancel
        // event below is still uploaded.
        try {
            mainDialogManger.removeDialog(this);
        }catch (Exception e){
            firebaseCrashlytics(e);
        }
        BaseBuried.getInstance().uploadBuried("dialog_cancel","dialog",BaseBuried.buiriedRequest,this.getClass().getSimpleName());
    }

    private void unRegisterDialogViewTree() {
        // Acts only while isShowing() is true, and creates a VTouchAction if show() never made
        // one, so dialogIsDismiss always has an instance to call.
        if (isShowing()){
            if (vTouchAction == null){
                vTouchAction = new VTouchAction();
            }
            vTouchAction.dialogIsDismiss(context,getWindow().getDecorView().getRootView(),this.getClass().getSimpleName());
        }
    }

    public void showDialog() {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // A finishing or destroyed Activity makes this return without logging or showing; any
            // other context goes on to the manager.
            if (activity.isFinishing() || activity.isDestroyed())
                return;
        }
        mainDialogManger.showDialog(this);
        BaseBuried.getInstance().uploadBuried("dialog_show","dialog",BaseBuried.buiriedRequest,this.getClass().getSimpleName());
    }

    /**
     * Plain Dialog dispatch, kept separate so a subclass can override it without losing the
     * VTouchAction forwarding in dispatchTouchEvent.
     */
    public boolean coverDispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        // vTouchAction stays null until the first show(), so touches before that go straight to
        // normal dispatch.
        if (vTouchAction != null) {
            vTouchAction.handleTouchEvent(ev);
        }
        return coverDispatchTouchEvent(ev);
    }

    @Override
    public void show() {
        super.show();
        // Each show creates and registers a new VTouchAction with the decor root view and the
        // class's simple name.
        vTouchAction = new VTouchAction();
        vTouchAction.registerViewTDialog(context,getWindow().getDecorView().getRootView(),this.getClass().getSimpleName());
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The unregister step runs after the dialog is dismissed and depends on isShowing() at
        // that moment.
        unRegisterDialogViewTree();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unRegisterDialogViewTree();
    }
}
