/*
 * A popup for switching between a real and a demo account, showing both balances. After
 * construction, initView must run: it inflates the layout, sets up the window and binds views and
 * listeners. It also sets the open-account label from the user's sign-up source. setUserType then
 * shows either the logged-in or the logged-out section, marks the chosen account and fills in both
 * balances. Taps are forwarded to OnPopBtnClick, and the marked account is updated locally when
 * real or demo is picked.
 */
package com.nordelia.app.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.UserGAIDEntity;
import com.nordelia.app.entity.model.BalanceModel;
import com.nordelia.app.entity.model.DealInitModel;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.ViewTouchUtils;
import com.nordelia.app.view.dialog.BasePop;

public class PopChooseAccount extends BasePop implements View.OnClickListener {

    private Context mContext;
    private TextView tv_open_account;
    private TextView tv_deposit;
    private ImageView img_real_select;
    private ImageView img_demo_select;
    private RelativeLayout rlt_real;
    private RelativeLayout rlt_demo;
    private TextView tv_demo_balance;
    private TextView tv_real_balance;
    private ConstraintLayout layout_main;
    private LinearLayout layout_refill;
    private ImageView img_demo_desc;
    private LinearLayout layout_login;
    private LinearLayout layout_un_login;
    private OnPopBtnClick onPopBtnClick;
    private String userType;
    /**
     * Prefix put in front of both balance texts.
     */
    private String unit = "\u20b9";
    /**
     * Kept from the last setUserType call.
     */
    DealInitModel dealInitModel;

    public PopChooseAccount(Context context) {
        super(context);
        this.mContext = context;
    }

    private void addTouchEffect() {
        ViewTouchUtils.getInstance().addTouchEffect(rlt_demo, rlt_real,img_demo_desc);

        ViewTouchUtils.getInstance().addTouchEffect(tv_open_account,tv_deposit);
    }

    /**
     * Reports the exception to Crashlytics. If that call itself throws, an upload through
     * BaseBuried is sent instead, so nothing escapes to the caller.
     */
    private void firebaseCrashlytics(Exception e) {
        try {
            //记录错误信息
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (Exception firebaseException) {
            BaseBuried.getInstance().uploadBuried("firebaseAppFail", "main", BaseBuried.buiriedResponse);
        }
    }

    private void init(View parent) {
        layout_main = parent.findViewById(R.id.layout_main);
        layout_login = parent.findViewById(R.id.layout_login);
        layout_un_login = parent.findViewById(R.id.layout_un_login);
        layout_refill = parent.findViewById(R.id.layout_refill);
        tv_open_account = parent.findViewById(R.id.tv_open_account);
        tv_deposit = parent.findViewById(R.id.tv_deposit);
        img_real_select = parent.findViewById(R.id.img_real_select);
        img_demo_select = parent.findViewById(R.id.img_demo_select);
        tv_demo_balance = parent.findViewById(R.id.tv_demo_balance);
        tv_real_balance = parent.findViewById(R.id.tv_real_balance);
        img_demo_desc = parent.findViewById(R.id.img_demo_desc);
        rlt_real = parent.findViewById(R.id.rlt_real);
        rlt_demo = parent.findViewById(R.id.rlt_demo);

        rlt_real.setOnClickListener(this);
        rlt_demo.setOnClickListener(this);
        tv_deposit.setOnClickListener(this);
        tv_open_account.setOnClickListener(this);
        layout_refill.setOnClickListener(this);
        img_demo_desc.setOnClickListener(this);

        // Needs tv_open_account already bound, so it has to follow the lookups above.
        initLogoutView();

        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        addTouchEffect();
    }

    //是否是老用户
    protected boolean isOldUser() {
        // True only when both the GAID and the source are non-empty and the lowercased source is
        // "facebook" or "email". For example, a source of "Email" yields true, while an empty GAID
        // yields false.
        boolean bRet = false;
        UserGAIDEntity gaidEntity = MyApplication.getInstance().getOrBuildUserGaid();
        if (gaidEntity != null) {
            String strGaid = gaidEntity.getGaid();
            String strSource = gaidEntity.getSource();
            if (!TextUtils.isEmpty(strGaid)
                    && !TextUtils.isEmpty(strSource)) {
                if ("facebook".equals(strSource.toLowerCase()) ||
                        "email".equals(strSource.toLowerCase())) {
                    bRet = true;
                }
            }
        }
        return bRet;
    }
    private void initLogoutView(){
        // Any failure while setting the label is reported instead of thrown, so init still goes on
        // to register the dismiss and touch handlers.
        try {
            if (isOldUser()) {
                tv_open_account.setText(mContext.getResources().getString(R.string.tv_log_in));
            } else {
                tv_open_account.setText(mContext.getString(R.string.tv_open_account));
            }
        }catch (Exception e){
            firebaseCrashlytics(e);
        }

    }

    /**
     * "1" marks the real account; any other value, including null, marks demo.
     */
    public void checkUserType(String userType) {
        if ("1".equals(userType)) {
            img_real_select.setImageResource(R.mipmap.icon_real_select);
            img_demo_select.setImageResource(R.mipmap.icon_real_unselect);
        } else {
            img_real_select.setImageResource(R.mipmap.icon_real_unselect);
            img_demo_select.setImageResource(R.mipmap.icon_demo_select);
        }
    }

    public void initView(Context context) {
        View parent = LayoutInflater.from(context).inflate(R.layout.pop_choose_account_layout, null);
        this.setContentView(parent);
        this.setWidth(ConstraintLayout.LayoutParams.WRAP_CONTENT);
        this.setHeight(ConstraintLayout.LayoutParams.WRAP_CONTENT);

        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(0));

        init(parent);

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_deposit) {
            if (onPopBtnClick != null) {
                onPopBtnClick.onToDeposit();
            }

        } else if (i == R.id.layout_refill) {
            if (onPopBtnClick != null) {
                onPopBtnClick.onRefillDemoBalance();
            }

        } else if (i == R.id.tv_open_account) {
            if (onPopBtnClick != null) {
                onPopBtnClick.onToOpenAccount();
            }

        } else if (i == R.id.rlt_real) {
            if (onPopBtnClick != null) {
                // When logged out, tapping real goes to account opening and leaves the marked
                // account unchanged.
                if (UserManager.getInstance().isLogin()) {
                    onPopBtnClick.onChooseReal();
                    checkUserType("1");
                } else {
                    onPopBtnClick.onToOpenAccount();
                }
            }

        } else if (i == R.id.rlt_demo) {
            if (onPopBtnClick != null) {
                onPopBtnClick.onChooseDemo();
                checkUserType("0");
            }

        } else if (i == R.id.img_demo_desc) {
            if (onPopBtnClick != null) {
                onPopBtnClick.onDemoDes();
            }

        }
        // Runs for every click, including ids not handled above.
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");

    }

    /**
     * Casts to RelativeLayout.LayoutParams, so layout_main's parent must be a RelativeLayout.
     */
    public void setContentMarge(int leftMargin) {
        if (layout_main != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_main.getLayoutParams();
            layoutParams.leftMargin = leftMargin;
            layout_main.setLayoutParams(layoutParams);
        }
    }

    public void setOnPopBtnClick(OnPopBtnClick onPopBtnClick) {
        this.onPopBtnClick = onPopBtnClick;
    }

    /**
     * dealInitModel is dereferenced without a check, so it must not be null. The views must
     * already be bound by initView.
     */
    public void setUserType(String userType, DealInitModel dealInitModel) {
        this.userType = userType;
        this.dealInitModel = dealInitModel;
        if (!UserManager.getInstance().isLogin()){
            layout_login.setVisibility(View.GONE);
            layout_un_login.setVisibility(View.VISIBLE);
        }else {
            layout_login.setVisibility(View.VISIBLE);
            layout_un_login.setVisibility(View.GONE);
        }
        if ("1".equals(userType)) {
            img_real_select.setImageResource(R.mipmap.icon_real_select);
            img_demo_select.setImageResource(R.mipmap.icon_real_unselect);
        } else {
            img_real_select.setImageResource(R.mipmap.icon_real_unselect);
            img_demo_select.setImageResource(R.mipmap.icon_demo_select);
        }

        BalanceModel demoModel = dealInitModel.getDemoBalanceModel();
        BalanceModel realModel = dealInitModel.getRealBalanceModel();
        // Falls back to "0" when there is no demo model, so the demo line always gets text.
        String demBalance = "0";
        if (demoModel != null) {
            demBalance = demoModel.getSimulation();

        }

        // The refill control is hidden on every call, so its click handler is not reachable from
        // this state.
        layout_refill.setVisibility(View.GONE);
        tv_demo_balance.setText(unit + NumberUtils.formatGroupedTwoDecimals(demBalance));
        // Without a real model, the real balance keeps whatever text it had before.
        if (realModel != null) {
            tv_real_balance.setText(unit + NumberUtils.formatTwoDecimalsString(realModel.getBalance()));
        }
    }

    /**
     * Callbacks for each action in the popup; none of them are called when no listener is set.
     */
    public interface OnPopBtnClick {
        public void onRefillDemoBalance();

        public void onToOpenAccount();

        public void onToDeposit();

        public void onChooseReal();

        public void onChooseDemo();

        public void onDemoDes();
    }
}
