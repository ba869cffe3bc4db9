/*
 * Base fragment that inflates getLayoutID() in onCreateView and then runs onInit, initView,
 * initStatusBar and initListener in that order. It records the inflation and init durations into
 * buiredJson. Lazy loading depends on two flags: onActivityCreated sets isViewInitiated and
 * setUserVisibleHint sets isVisibleToUser, and both call prepareFetchData, so fetchData runs once
 * both are true and hideData runs otherwise. It also provides a reusable loader overlay,
 * touch-effect helpers, analytics lifecycle hooks, error toasts, product-icon loading and
 * navigation to login, register or deposit screens.
 */
package com.nordelia.app.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.thinkingdata.analytics.aop.FragmentTrackHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.R;
import com.nordelia.app.activity.LoginActivity;
import com.nordelia.app.activity.deposite.DepositBrzActivity;
import com.nordelia.app.activity.deposite.DepositeActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.login.LoginNewActivity;
import com.nordelia.app.activity.login.RegisterNewActivity;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.constant.Constant;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.UserGAIDEntity;
import com.nordelia.app.listener.ProductIconOnCallback;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.networkapi.NetworkAPIException;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.CountryConstants;
import com.nordelia.app.util.GlideMG;
import com.nordelia.app.util.LogUtil;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.util.ViewTouchUtils;
import com.nordelia.app.view.LoaderLayout;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

public abstract class NBaseFragment extends Fragment {
    /**
     * Set in onCreate and used as the baseline for both timings stored in onCreateView.
     */
    protected long startTime = 0;
    /**
     * The hosting activity, captured in onCreate; showLoader and showToast depend on it being set.
     */
    protected Context context;
    /**
     * Created lazily in onCreateView if a subclass has not already provided one; holds
     * layout_init_time and init_data_time in milliseconds.
     */
    protected JSONObject buiredJson;
    protected View rootView;

    /**
     * 标志位，标志Fragment中view已经初始化完成
     * */
    protected boolean isViewInitiated;
    /**
     * 标志位，标志已经初始化完成
     * */
    protected boolean isDataInitiated;
    protected boolean isCreateFirst;
    /**
     * 标志位，标志Fragment是否可见
     * */
    protected boolean isVisibleToUser;
    /**
     * Built on the first showLoader call and reused afterwards; closeLoader only hides it.
     */
    private LoaderLayout loaderLayout;


    /**
     * These touch helpers only forward to the ViewTouchUtils singleton.
     */
    public void initViewTouchScale(View view) {
        ViewTouchUtils.getInstance().addScaleEffect(view);
    }
    public void initViewTouchEffect(View... views) {
        ViewTouchUtils.getInstance().addTouchEffect(views);
    }

    public void initViewTouchLinkEffect(View linkView, View view) {
        ViewTouchUtils.getInstance().addLinkEffect(linkView, view);
    }

    public void initViewTouchLinkEffect(View linkView, View... views) {
        ViewTouchUtils.getInstance().addLinkEffects(linkView, views);
    }

    public void removeViewTouchEffect(View view) {
        ViewTouchUtils.getInstance().removeTouchEffect(view);
    }



    public void showLoader() {
        showLoader(null);
    }

    /**
     * The overlay is created once and added as a sibling of rootView inside its parent, which must
     * be a FrameLayout. Later calls just make it visible again. A null message leaves the text
     * already shown, and any exception is printed and ignored.
     */
    public void showLoader(String msgContent) {
        try {
            if (loaderLayout == null) {
                loaderLayout = new LoaderLayout(context);
                // MATCH_PARENT in both directions so the overlay covers the whole parent
                // container.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                loaderLayout.setLayoutParams(params);
                if (rootView != null) {
                    ((FrameLayout) rootView.getParent()).addView(loaderLayout);
                }
            }
            loaderLayout.setVisibility(View.VISIBLE);
            if (msgContent != null) {
                loaderLayout.setMsgContent(msgContent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoader(int stringID) {
        showLoader(getString(stringID));
    }


    /**
     * Hides rather than removes, so the next showLoader reuses the same view.
     */
    public void closeLoader() {
        if (loaderLayout != null) {
            loaderLayout.setVisibility(View.GONE);
        }
    }


    @Override
    protected void finalize() throws Throwable {
        // Logs when the instance is garbage-collected.
        LogUtil.logInfo("finalize() " + this.toString());
        super.finalize();
    }

    public void initStatusBar() {

    }

    public void showToast(@NonNull CharSequence charSequence) {
        Toast.makeText(context, charSequence, Toast.LENGTH_SHORT).show();
    }


    /**
     * Records to Crashlytics; if that call itself throws, a firebaseAppFail event is uploaded
     * instead.
     */
    protected void firebaseCrashlytics(Exception e) {
        try {
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (Exception e2) {
            BaseBuried.getInstance().uploadBuried("firebaseAppFail", "main", BaseBuried.buiriedResponse);
        }
    }

    protected Resources getAppSource() {
        return MyApplication.getInstance().getResources();
    }


    protected abstract int getLayoutID();

    protected void initView() {
    }

    protected void initData() {

    }

    protected void initListener() {

    }

    /**
     * xUtils annotation injection bound to rootView, so it needs the inflated view. An override
     * that skips super skips injection, and initView runs after this.
     */
    protected void onInit() {
        x.view().inject(this, rootView);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        prepareFetchData();
        initData();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        startTime = System.currentTimeMillis();
        isCreateFirst = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(getLayoutID(), container, false);
        // Milliseconds from onCreate to the end of inflation.
        long layoutTime = System.currentTimeMillis() - startTime;

        try {
            if (buiredJson == null) {
                buiredJson = new JSONObject();
            }
            buiredJson.put("layout_init_time", layoutTime);
        } catch (JSONException e) {
            firebaseCrashlytics(e);
            e.printStackTrace();
        }

        onInit();
        initView();
        initStatusBar();
        initListener();

        try {
            // Second interval: time since startTime minus the first interval, which is the time
            // spent in the init steps. For example, startTime 1000, inflation ending at 1040 gives
            // 40; init ending at 1100 gives 1100 - 1000 - 40 = 60.
            layoutTime = System.currentTimeMillis() - startTime - layoutTime;
            buiredJson.put("init_data_time", layoutTime);
        } catch (JSONException e) {
            firebaseCrashlytics(e);
            e.printStackTrace();
        }

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * The toast is shown only while the activity exists and is not finishing; the error is logged
     * regardless, and failures inside are swallowed.
     */
    protected void onToastError(Throwable error, String desc) {
        try {

            if (getActivity() != null
                    && !getActivity().isFinishing()) {
                ToastUtils.getInstance()
                        .showErrorToastSimple(NetworkAPIException.formatException(error, desc));
            }
            LogUtil.logException((Exception) error);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the two-argument form, this also hides the loader.
     */
    protected void onToastError(Throwable error) {
        onToastError(error, null);
        closeLoader();
    }

    public void fetchData() {

    }

    public void hideData() {

    }

    protected void next(Class<? extends Activity> tClass) {
        startActivity(new Intent(getActivity(), tClass));
    }



    /**
     * Returns early with no callback. A local icon counts only when the lookup gives something
     * other than 0 or the launcher fallback, and it is set directly and again through Glide. Any
     * other key loads iconBaseUrl + key + ".png" with the launcher icon as placeholder.
     */
    private void showGuruProductIcon(Context mContext, ImageView imageView, String key, ProductIconOnCallback productIconCallback) {
        if (productIconCallback == null) {
            return;
        }
        String productIconUrl = NetworkAPIConstant.iconBaseUrl + key + ".png";
        int localIconRes = getProductIconBySymbol(key);
        if (localIconRes != 0 && localIconRes != R.mipmap.ic_launcher) {
            imageView.setImageResource(localIconRes);
            ((RequestBuilder) Glide.with(mContext).load(localIconRes).error(localIconRes)).into(imageView);
        } else {
            GlideMG.getInstance().loadImageWithPlaceholder(mContext, productIconUrl, imageView, R.mipmap.ic_launcher);
        }
    }

    protected void showGuruProductIconToImage(Context mContext, String key, ImageView imageView) {
        // Placeholder shown until the icon lookup or remote load replaces it.
        imageView.setImageResource(R.mipmap.icon_no_img);
        showGuruProductIcon(mContext, imageView, key, new ProductIconOnCallback() {
            @Override
            public void onFailed(Object o) {
                if (imageView != null) {
                    imageView.setImageResource(R.mipmap.ic_launcher);
                }
            }

            @Override
            public void onSuccess(Object object) {
                if (object instanceof Bitmap) {
                    Bitmap bitmap = (Bitmap) object;
                    if (imageView != null) {
                        imageView.setImageBitmap(bitmap);
                    }
                } else if (object instanceof Integer) {
                    int resId = (int) object;
                    if (imageView != null) {
                        imageView.setImageResource(resId);
                    }
                }
            }

            @Override
            public void onSuccessLocal(Object object) {
                if (object instanceof Bitmap) {
                    Bitmap bitmap = (Bitmap) object;
                    if (imageView != null) {
                        imageView.setImageBitmap(bitmap);
                    }
                } else if (object instanceof Integer) {
                    int resId = (int) object;
                    if (imageView != null) {
                        imageView.setImageResource(resId);
                    }
                }
            }
        });
    }


    /**
     * Linear search of Constant.coinNames, returning the icon at the same index in coinIcons. A
     * match whose index is beyond coinIcons, a null symbol or no match at all returns the launcher
     * icon. For example, names {"A","B"} with one icon and symbol "B" gives index 1, which is out
     * of range, so the launcher icon is returned.
     */
    public int getProductIconBySymbol(String symbol) {
        for (int i = 0; i < Constant.coinNames.length; i++) {
            if (Constant.coinNames[i].equals(symbol)) {
                if (Constant.coinIcons.length > i) {
                    return Constant.coinIcons[i];
                }
            }
        }
        return R.mipmap.ic_launcher;
    }

    public void prepareFetchData() {
        prepareFetchData(false);
    }

    /**
     * Both flags must be true to fetch. Because it is called from both onActivityCreated and
     * setUserVisibleHint, whichever of those arrives second triggers fetchData.
     */
    public void prepareFetchData(boolean forceUpdate) {
        if (isVisibleToUser && isViewInitiated) {
            fetchData();
        } else {
            hideData();
        }
    }

    /**
     * A visibility hint arriving before the view exists leads to hideData; the fetch then happens
     * in onActivityCreated.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        prepareFetchData();
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }


    /**
     * 跳转登录或注册页面
     */
    protected void toLogin() {
        // Ignores rapid repeat clicks, then opens the login or register screen with request code
        // 136 and no extras.
        if (ButtonUtils.isRapidClick()) return;
        intentToLoginOrRegisterForResult(null, 136);
    }

    public void intentToDeposit() {
        // Stops if the activity is gone or finishing, or if no user is logged in.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        UserEntity entity = UserManager.getInstance().getUserEntity();
        if (entity == null) return;
        // Users whose country equals the Brazil constant get DepositBrzActivity; everyone else
        // gets DepositeActivity.
        if (CountryConstants.BRAZIL.getCountry().equals(entity.getCountry())) {
            Intent intent = new Intent(requireActivity(), DepositBrzActivity.class);
            ActivityUtil.startGuardedActivity(requireActivity(), intent);
        } else {
            Intent intent = new Intent(requireActivity(), DepositeActivity.class);
            ActivityUtil.startGuardedActivity(requireActivity(), intent);
        }
    }

    /**
     * 跳转 登录 ||   注册
     */
    protected void intentToLoginOrRegisterForResult(Bundle bundle, int requestCode) {
        // Defaults to registration. LoginNewActivity is chosen when the GAID entity has both a
        // non-empty gaid and source, and LoginActivity when building it throws. The activity check
        // comes after the choice, so nothing starts once the fragment is detached.
        Class<?> tClass = RegisterNewActivity.class;
        try {
            UserGAIDEntity userGAIDEntity = MyApplication.getInstance()
                    .getOrBuildUserGaid();
            if (userGAIDEntity != null) {
                String gaid = userGAIDEntity.getGaid();
                String source = userGAIDEntity.getSource();
                if (!TextUtils.isEmpty(gaid) && !TextUtils.isEmpty(source)) {
                    tClass = LoginNewActivity.class;
                }
            }
        } catch (Exception exception) {
            tClass = LoginActivity.class;
        }

        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), tClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

}
