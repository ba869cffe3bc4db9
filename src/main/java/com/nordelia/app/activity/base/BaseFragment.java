/*
 * Base fragment that inflates a data-bound layout, runs subclass setup hooks in a fixed order, and
 * calls fetchData only once the view exists and the fragment is marked visible. It forwards
 * lifecycle and visibility events to an analytics tracking helper and, under the B layout
 * configuration, re-checks screen density on resume or re-show. It also offers a lazily built
 * loading overlay, touch effects, login or registration routing, deposit routing, and a cached
 * push-token lookup.
 */
package com.nordelia.app.activity.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import cn.thinkingdata.analytics.aop.FragmentTrackHelper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.nordelia.app.activity.LoginActivity;
import com.nordelia.app.activity.deposite.DepositBrzActivity;
import com.nordelia.app.activity.deposite.DepositeActivity;
import com.nordelia.app.activity.login.LoginNewActivity;
import com.nordelia.app.activity.login.RegisterNewActivity;
import com.nordelia.app.application.InitABConfig;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.UserGAIDEntity;
import com.nordelia.app.listener.OnCallback;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.CountryConstants;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.util.ViewTouchUtils;
import com.nordelia.app.view.LoaderLayout;

public abstract class BaseFragment extends Fragment implements BaseView, View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Mirrors the last setUserVisibleHint value; together with isViewInitiated it gates fetchData.
     */
    protected boolean isVisibleToUser;
    /**
     * Set in onActivityCreated, so a visible hint arriving before the view exists does not fetch
     * yet.
     */
    protected boolean isViewInitiated;
    protected boolean isDataInitiated;
    protected View baseView = null;
    protected ViewDataBinding baseBinding = null;
    /**
     * Mirrors the last onHiddenChanged value so subclasses can tell whether they are hidden.
     */
    public boolean isGHidden = false;

    /**
     * Intent data is read first so that view setup, listeners and the initial network request can
     * all use it.
     */
    private void baseInit(Bundle savedInstanceState) {
        getIntentData();
        getLayoutId();
        initView(savedInstanceState);
        initViewData();
        initViewListener();
        initNetRequest();
    }

    private String mFirebaseMessagePushToken;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        prepareFetchData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is created unattached to the container; baseView keeps its root for later
        // loader placement.
        baseBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        baseView = baseBinding.getRoot();
        baseInit(savedInstanceState);
        return baseView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Whichever of this call and onActivityCreated happens second sees both flags true and
        // triggers fetchData; every later call made while both stay true fetches again.
        prepareFetchData();
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean isGHidden) {
        super.onHiddenChanged(isGHidden);
        this.isGHidden = isGHidden;
        // Density is only rechecked when the fragment becomes shown, not when it is hidden.
        if (!isGHidden && InitABConfig.getInstance().isVersionB()) {
            resetDensity(getActivity());
        }

        FragmentTrackHelper.trackOnHiddenChanged(this, isGHidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (InitABConfig.getInstance().isVersionB()) {
            resetDensity(getActivity());
        }

        FragmentTrackHelper.trackFragmentResume(this);
    }

    private void resetDensity(Context context) {
        // Only hosts of type BaseLandActivity are adjusted; any other host, or a null activity, is
        // skipped.
        if (context instanceof BaseLandActivity) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // The activity is asked to recheck only when the current display density differs from
            // the density cached in the configuration.
            if (InitABConfig.getInstance().getCachedDensity() != displayMetrics.density) {
                ((BaseLandActivity) context).checkAndChangeDensity();
            }
        }
    }

    public void prepareFetchData() {
        prepareFetchData(false);
    }

    public abstract void fetchData();

    /**
     * Called instead of fetchData whenever the visible-and-initiated gate is closed; empty by
     * default.
     */
    public void hideData() {

    }

    public void prepareFetchData(boolean forceUpdate) {
        if (isVisibleToUser && isViewInitiated) {
            fetchData();
        } else {
            hideData();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Created on first use and then reused; closeLoader only hides it.
     */
    private LoaderLayout loaderLayout;

    public void showLoader(ViewGroup loaderView) {
        try {
            if (loaderLayout == null) {
                loaderLayout = new LoaderLayout(getContext());
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                loaderLayout.setLayoutParams(params);
                // With no container given, the loader goes into the parent of the fragment root;
                // if that parent is null, the loader is built and made visible but never attached.
                if (loaderView == null)
                    loaderView = (ViewGroup) baseView.getParent();
                if (loaderView != null)
                    loaderView.addView(loaderLayout);
            }
            loaderLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing the field after a failure lets the next showLoader call build and attach a
            // fresh loader.
            loaderLayout = null;
        }
    }

    public void closeLoader() {
        if (loaderLayout != null)
            loaderLayout.setVisibility(View.GONE);
    }

    protected Resources getAppSource() {
        return MyApplication.getInstance().getResources();
    }

    protected void toLogin() {
        // judge clicked rapid
        if (ButtonUtils.isRapidClick())
            return;
        // Login requests use request code 136, so results come back to onActivityResult with that
        // code.
        intentToLoginOrRegisterForResult(null, 136);
    }

    protected void intentToLoginOrRegisterForResult(Bundle bundle, int requestCode) {
        Class<?> lCls;
        try {
            // Registration is the default; a stored GAID entity whose gaid and source are both
            // non-empty switches to the new login screen.
            lCls = RegisterNewActivity.class;
            UserGAIDEntity userGaidEntity = MyApplication.getInstance().getOrBuildUserGaid();
            if (userGaidEntity != null) {
                String gaid = userGaidEntity.getGaid();
                String source = userGaidEntity.getSource();
                if (!TextUtils.isEmpty(gaid) && !TextUtils.isEmpty(source)) {
                    lCls = LoginNewActivity.class;
                }
            }
        } catch (Exception e) {
            // Any exception while reading the GAID entity falls back to the older login screen.
            lCls = LoginActivity.class;
        }
        // If the fragment has no host activity, nothing is started even though a target was
        // chosen.
        if (getActivity() == null)
            return;
        Intent intent = new Intent(getActivity(), lCls);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 初始化触摸缩放效果
     */
    public void initViewTouchEffect(View... views) {
        ViewTouchUtils.getInstance().addTouchEffect(views);
    }

    public void initViewTouchLinkEffect(View eventView, View touchView) {
        ViewTouchUtils.getInstance().addLinkTouchEffect(eventView, touchView);
    }

    public void initViewTouchScale(View view) {
        ViewTouchUtils.getInstance().addScaleEffect(view);
    }

    public void removeViewTouchEffect(View v) {
        ViewTouchUtils.getInstance().removeTouchEffect(v);
    }

    /**
     * Returns the cached token at once, read from memory or else from user preferences (empty on
     * first run), while a fresh Firebase token is requested in the background.
     */
    public String getGPToken(final OnCallback onCallback) {
        if (TextUtils.isEmpty(mFirebaseMessagePushToken))
            mFirebaseMessagePushToken = SPUtils.getUserString("AppFirebaseMessagePushToken", "");
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (task.isSuccessful()) {
                    String token = task.getResult();
                    // The callback runs only for a successful, non-empty token that differs from
                    // the cached one. For example, with an empty cache the first call returns an
                    // empty string and the callback later receives the new token; when the token
                    // is unchanged or the task fails, the callback never runs.
                    if (!TextUtils.isEmpty(token) && !token.equals(mFirebaseMessagePushToken)) {
                        mFirebaseMessagePushToken = token;
                        SPUtils.putUserString("AppFirebaseMessagePushToken", mFirebaseMessagePushToken);
                        if (onCallback != null) {
                            onCallback.onSuccess(mFirebaseMessagePushToken);
                        }

                    }
                }
            }
        });
        return mFirebaseMessagePushToken;
    }


    /**
     * Does nothing when no user is logged in; requireActivity throws IllegalStateException if the
     * fragment is detached.
     */
    public void intentToDeposit() {
        UserEntity userInfo = UserManager.getInstance().getUserEntity();
        if (userInfo == null) {
            return;
        }
        // Users whose country matches the Brazil constant get the Brazil-specific deposit screen,
        // and every other country gets the general one.
        if (CountryConstants.BRAZIL.getCountry().equals(userInfo.getCountry())) {
            Intent toDeposit = new Intent(requireActivity(), DepositBrzActivity.class);
            ActivityUtil.startGuardedActivity(requireActivity(), toDeposit);
        } else {
            Intent toDeposit = new Intent(requireActivity(), DepositeActivity.class);
            ActivityUtil.startGuardedActivity(requireActivity(), toDeposit);
        }
    }

}
