/*
 * Inflates a data-binding layout, runs a fixed initialisation sequence, and forwards lifecycle
 * callbacks to abstract hooks unless the host is stuck in the wrong orientation. onCreateView sets
 * isReturnRecreateFragment when landscape is requested but the configuration is portrait. In that
 * case baseInit and the callOnStart, callOnResume and callOnPause hooks are skipped, while
 * FragmentTrackHelper tracking still runs. fetchData is called through prepareFetchData only after
 * both onActivityCreated and setUserVisibleHint have marked the fragment ready. Helpers cover a
 * loader overlay, push-token lookup, touch effects, and navigation to deposit or login screens.
 */
package com.nordelia.app.activity.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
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
import com.nordelia.app.activity.device.BaseBuried;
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

public abstract class BaseLandFragment extends Fragment implements BaseView, View.OnClickListener, AdapterView.OnItemClickListener {

    protected boolean isViewInitiated;
    protected boolean isVisibleToUser;
    protected boolean isDataInitiated;
    protected View baseView = null;
    protected ViewDataBinding baseBinding = null;
    /**
     * Created on the first showLoader call and reused afterwards; it is reset to null if adding it
     * fails.
     */
    private LoaderLayout loaderLayout;
    /**
     * True while the host requested landscape but the configuration is portrait; it gates
     * initialisation and lifecycle hooks.
     */
    public boolean isReturnRecreateFragment = false;
    public boolean isGHidden = false;

    /**
     * Memory cache of the push token, filled from preferences and refreshed by the asynchronous
     * Firebase request.
     */
    private String firebaseMsgPushToken ;

    /**
     * Returns the cached or stored token right away, before the asynchronous Firebase request
     * finishes. When that request later yields a non-empty token different from the cached one,
     * the cache and preference are updated and onCallback.onSuccess receives it. An unchanged
     * token triggers no callback.
     */
    public String getGPToken(OnCallback onCallback) {
        if(TextUtils.isEmpty(firebaseMsgPushToken)){
            firebaseMsgPushToken = SPUtils.getString("AppFirebaseMessagePushToken","");
        }
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull @io.reactivex.annotations.NonNull Task<String> task) {
                if(task.isSuccessful()){
                    String token = task.getResult();
                    if(!TextUtils.isEmpty(token)&&!token.equals(firebaseMsgPushToken)){
                        firebaseMsgPushToken = token;
                        SPUtils.putString("AppFirebaseMessagePushToken", token);
                        if(onCallback != null) onCallback.onSuccess(token);
                    }
                }
            }
        });
        return firebaseMsgPushToken;
    }


    /**
     * 准备获取数据
     */
    public void prepareFetchData() {
        prepareFetchData(false);
    }

    /**
     * fetchData runs only when both the visibility hint and onActivityCreated have set their
     * flags; otherwise hideData, which is empty here, is called.
     */
    public void prepareFetchData(boolean forceUpdate) {
        if (isVisibleToUser && isViewInitiated) {
            fetchData();
        } else {
            hideData();
        }
    }

    public void hideData() {
    }

    public void initViewTouchEffect(View... views) {
        ViewTouchUtils.getInstance().addTouchEffect(views);
    }

    public void initViewTouchLinkEffect(View parent, View view) {
        ViewTouchUtils.getInstance().addTouchLinkEffect(parent, view);
    }

    public void initViewTouchScale(View parent) {
        ViewTouchUtils.getInstance().addTouchScale(parent);
    }

    public void removeViewTouchEffect(View parent) {
        ViewTouchUtils.getInstance().removeTouchEffect(parent);
    }

    /**
     * Does nothing without a logged-in user; Brazilian users get DepositBrzActivity and everyone
     * else gets DepositeActivity.
     */
    public void intentToDeposit(){
        UserEntity user = UserManager.getInstance().getUserEntity();
        if(user == null) return;
        if(CountryConstants.BRAZIL.getCountry().equals(user.getCountry())){
            Intent intent = new Intent(requireActivity(), DepositBrzActivity.class);
            ActivityUtil.startGuardedActivity(requireActivity(), intent);
        }else {
            Intent intent = new Intent(requireActivity(), DepositeActivity.class);
            ActivityUtil.startGuardedActivity(requireActivity(), intent);
        }
    }

    /**
     * Rapid repeated clicks are ignored; the result comes back to onActivityResult under request
     * code 136.
     */
    protected void toLogin() {
        if (ButtonUtils.isRapidClick()) return;
        intentToLoginOrRegisterForResult(null, 136);
    }

    /**
     * Defaults to RegisterNewActivity, switches to LoginNewActivity when both the GAID and its
     * source are present, and falls back to LoginActivity if building that entity throws. The
     * target is chosen before the detached-fragment check, so a detached fragment simply returns.
     */
    protected void intentToLoginOrRegisterForResult(@Nullable Bundle bundle, int requestCode) {
        Class<?> intentTarget;
        try{
            intentTarget = RegisterNewActivity.class;
            UserGAIDEntity userGAIDEntity = MyApplication.getInstance().getOrBuildUserGaid();
            if (userGAIDEntity != null) {
                String gaid = userGAIDEntity.getGaid();
                String gaidSource = userGAIDEntity.getSource();
                if (!TextUtils.isEmpty(gaid) && !TextUtils.isEmpty(gaidSource)) {
                    intentTarget = LoginNewActivity.class;
                }
            }
        }catch (Exception e){
            intentTarget = LoginActivity.class;
        }
        if (getActivity() == null) return;
        Intent intent = new Intent(getActivity(), intentTarget);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marks the view as ready so a fragment already visible to the user can fetch its data
        // now.
        isViewInitiated = true;
        prepareFetchData();
    }

    protected Resources getAppSource() {
        return MyApplication.getInstance().getResources();
    }

    private boolean isLandValue ;

    public boolean isLandValue() {
        return isLandValue;
    }

    /**
     * Example: the activity requested landscape but the configuration reports portrait, so the
     * flag is set and the layout is still inflated and returned, but without initialisation. That
     * keeps the fragment from running its setup in the wrong orientation.
     */
    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isReturnRecreateFragment = false;
        isLandValue = getActivity() != null && getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        baseBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        baseView = baseBinding.getRoot();
        if (isLandValue) {
            if (getContext() != null && getContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                isReturnRecreateFragment = true;
                BaseBuried.getInstance().uploadBuried("stop_recreate_fragment", "main", BaseBuried.buiriedLoadStart, "request is land,but orientation is portrait");
            }
        }
        if (!isReturnRecreateFragment) {
            baseInit(savedInstanceState);
        }
        return baseView;
    }

    /**
     * Order is fixed: intent data, then views, view data and listeners, then network requests, so
     * each step can rely on the ones before it.
     */
    private void baseInit(Bundle savedInstanceState) {
        getIntentData();
        getLayoutId();
        initView(savedInstanceState);
        initViewData();
        initViewListener();
        initNetRequest();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getActivity() == null) return;
        if (isReturnRecreateFragment) return;
        callOnStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracking still runs on the early-return path, so resume and pause events stay paired.
        if (getActivity() == null || isReturnRecreateFragment) {
            FragmentTrackHelper.trackFragmentResume(this);
            return;
        }
        if(InitABConfig.getInstance().isVersionB()){
            resetDensity(getActivity());
        }
        callOnResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onHiddenChanged(boolean isGHidden) {
        super.onHiddenChanged(isGHidden);
        this.isGHidden = isGHidden;
        if(!isGHidden){
            if(InitABConfig.getInstance().isVersionB()){
                resetDensity(getActivity());
            }
        }
        FragmentTrackHelper.trackOnHiddenChanged(this, isGHidden);
    }

    /**
     * Same check as BaseLandActivity.resetDensity, applied to the host activity.
     */
    private void resetDensity(Context context) {
        if (context instanceof BaseLandActivity) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            if (InitABConfig.getInstance().getCachedDensity()
                    != displayMetrics.density) {
                ((BaseLandActivity) context).checkAndChangeDensity();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() == null || isReturnRecreateFragment) {
            FragmentTrackHelper.trackFragmentPause(this);
            return;
        }
        callOnPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    /**
     * With no parent given, the overlay is added to the parent of baseView. If that is also null,
     * the overlay is created but never attached, and later calls only change its visibility.
     */
    public void showLoader(ViewGroup parent) {
        try {
            if (loaderLayout == null) {
                loaderLayout = new LoaderLayout(getContext());
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                loaderLayout.setLayoutParams(layoutParams);
                if (parent == null) {
                    parent = (ViewGroup) baseView.getParent();
                }
                if (parent != null) {
                    parent.addView(loaderLayout);
                }
            }
            loaderLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            loaderLayout = null;
        }
    }

    public void closeLoader() {
        if (loaderLayout != null)
            loaderLayout.setVisibility(View.GONE);
    }

    /**
     * Records visibility and re-runs the readiness check, so data is fetched when the fragment
     * becomes visible after its view is ready.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        prepareFetchData();
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    public abstract void fetchData();

    public abstract void callOnPause();

    public abstract void callOnResume();

    public abstract void callOnStart();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
