/*
 * Base for full-screen dialogs that are shown directly. Each constructor inflates getLayout() into
 * mView, through data binding when the layout supports it and by plain inflation otherwise, and
 * then calls initView. show and cancel upload dialog_show and dialog_cancel events tagged with the
 * class name and getBuriedMark(). show and dismiss register and unregister a VTouchAction that
 * sees every touch. A helper resolves a product icon from the Constant tables or loads it from a
 * remote URL through GlideMG.
 */
package com.nordelia.app.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.constant.Constant;
import com.nordelia.app.listener.ProductIconOnCallback;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.GlideMG;
import com.nordelia.app.view.viewtree.actionCollect.VTouchAction;

public abstract class DialogNormalBase extends Dialog {
    /**
     * Non-null only when getLayout() is a data-binding layout; subclasses cast it to their
     * generated binding type, and plain layouts leave it null.
     */
    protected ViewDataBinding baseBinding = null;
    public View mView;
    public Context context;
    private VTouchAction vTouchAction;

    public DialogNormalBase(Context context) {
        super(context);
        setCustomView(context);
    }

    public DialogNormalBase(Context context, int themeResId) {
        super(context, themeResId);
        setCustomView(context);
    }

    protected DialogNormalBase(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setCustomView(context);
    }

    protected abstract int getLayout();

    protected abstract void initView();

    /**
     * Called from every constructor, so it runs before the subclass constructor body and before
     * subclass field initializers; initView must not rely on subclass fields.
     */
    protected void setCustomView(Context context) {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        this.context = context;
        // DataBindingUtil.inflate returns null for a layout without a binding wrapper, and the
        // else branch then inflates it plainly.
        baseBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), getLayout(), null, false);
        if (baseBinding != null) {
            mView = baseBinding.getRoot();
        } else {
            mView = LayoutInflater.from(getContext()).inflate(getLayout(), null);
        }
        super.setContentView(mView);
        initView();

    }

    @Override
    public <T extends View> T findViewById(int resId) {
        // Searches only mView, so it works inside initView during construction.
        return mView.findViewById(resId);
    }

    @Override
    public void cancel() {
        super.cancel();
        // The payload is the class name, a comma and the mark; for example, a DialogLogout with
        // the default mark gives "DialogLogout,".
        BaseBuried.getInstance().uploadBuried("dialog_cancel", "dialog", BaseBuried.buiriedRequest,this.getClass().getSimpleName()+","+getBuriedMark());
    }

    private void unRegisterDialogViewTree() {
        if (isShowing()){
            if (vTouchAction == null){
                vTouchAction = new VTouchAction();
            }
            vTouchAction.dialogIsDismiss(context,getWindow().getDecorView().getRootView(),this.getClass().getSimpleName());
        }
    }

    /**
     * Subclasses override this to add context to the show and cancel events; the default adds an
     * empty mark.
     */
    public String getBuriedMark(){
        return "";
    }

    public void showDialog() {
        // Returns without showing when there is no context or when the Activity is finishing or
        // destroyed, since showing on such an Activity's window fails.
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing())
                return;
        }
        show();
    }

    /**
     * Plain Dialog dispatch, kept separate so a subclass can override it without losing the
     * VTouchAction forwarding below.
     */
    public boolean coverDispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        if (vTouchAction != null){
            vTouchAction.handleTouchEvent(ev);
        }
        return coverDispatchTouchEvent(ev);
    }

    @Override
    public void show() {
        super.show();
        // The event is uploaded only after super.show() returns, so a show that throws logs
        // nothing.
        BaseBuried.getInstance().uploadBuried("dialog_show", "dialog", BaseBuried.buiriedRequest,this.getClass().getSimpleName()+","+getBuriedMark());
        // Each show creates and registers a new VTouchAction with the decor root view.
        vTouchAction = new VTouchAction();
        vTouchAction.registerViewTDialog(context,getWindow().getDecorView().getRootView(),this.getClass().getSimpleName());
    }

    @Override
    public void dismiss() {
        super.dismiss();
        unRegisterDialogViewTree();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unRegisterDialogViewTree();
    }
    /**
     * 显示GuruProductIcon
     */
    protected void showGuruProductIconToImage(Context context, String pairName, final ImageView finalImageView) {
        showGuruProductIcon(context, finalImageView, pairName, new ProductIconOnCallback() {
            @Override
            public void onSuccess(Object object) {
                if (finalImageView != null) {
                    if (object instanceof Bitmap) {
                        finalImageView.setImageBitmap((Bitmap) object);
                    } else if (object instanceof Integer) {
                        int targetId = (int) object;
                        finalImageView.setImageResource(targetId);
                    }
                }
            }

            @Override
            public void onSuccessLocal(Object object) {
                if (finalImageView != null) {
                    if (object instanceof Bitmap) {
                        finalImageView.setImageBitmap((Bitmap) object);
                    } else if (object instanceof Integer) {
                        int targetId = (int) object;
                        finalImageView.setImageResource(targetId);
                    }
                }
            }

            @Override
            public void onFailed(Object object) {
                if (finalImageView != null) {
                    finalImageView.setImageResource(R.mipmap.ic_launcher);
                }
            }
        });
    }

    /**
     * Case-sensitive linear search of Constant.coinNames that returns the coinIcons entry at the
     * same index when that index exists; a name whose index is past the end of coinIcons keeps the
     * loop going and normally ends at ic_launcher.
     */
    private int getProductIconBySymbol(String _symbol) {
        for (int i = 0; i < Constant.coinNames.length; i++) {
            if (Constant.coinNames[i].equals(_symbol) && Constant.coinIcons.length > i) {
                return Constant.coinIcons[i];
            }
        }
        return R.mipmap.ic_launcher;
    }

    private void showGuruProductIcon(Context context, ImageView imageView, String pairName, ProductIconOnCallback productIconOnCallback) {
        // A null callback returns before any loading, so the image is left as it was.
        if (productIconOnCallback==null){
            return;
        }
        // For example, pairName "BTC" gives iconBaseUrl + "BTC.png".
        String iconUrl = NetworkAPIConstant.iconBaseUrl + pairName + ".png";
        int localIconResourceId = getProductIconBySymbol(pairName);
        // A result of 0 or ic_launcher means no bundled icon, so the remote URL is loaded straight
        // into the ImageView with ic_launcher as the placeholder, without using the callback;
        // otherwise the local resource id goes to onSuccessLocal.
        if (localIconResourceId==0 || localIconResourceId== R.mipmap.ic_launcher){
            GlideMG.getInstance().loadImageWithPlaceholder(context,iconUrl,imageView,R.mipmap.ic_launcher);
        }else {
            productIconOnCallback.onSuccessLocal(localIconResourceId);
        }
    }
}
