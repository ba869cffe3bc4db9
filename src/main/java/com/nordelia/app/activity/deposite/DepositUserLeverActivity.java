/*
 * Shows a deposit-tier screen: five tiers with their limits, emphasis on the user's current tier,
 * and a sentence describing the user's status and the deposit needed for the next tier. The
 * presenter created in initView answers through respStatuses or respError. A shared 18-second
 * countdown, started before each request, forces respError if no answer comes first. On success,
 * showViewLogic runs three passes in order: description text, current-tier emphasis, then per-tier
 * values. The retry button hides the error layout and repeats the request.
 */
package com.nordelia.app.activity.deposite;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.adapter.recycle.QuickAdapter;
import com.nordelia.app.databinding.ActivityLayoutUserLeverBinding;
import com.nordelia.app.entity.model.DepositStatusesItemModel;
import com.nordelia.app.entity.model.DepositStatusesModel;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.CustomTypefaceSpan;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.StringUtil;
import com.nordelia.app.view.AppTypeFace;
import com.nordelia.app.view.custom.GOSTextView;
import com.braratra.library.webview.util.CountDownTimerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户档位升级
 */
public class DepositUserLeverActivity extends BaseNewActivity implements View.OnClickListener, DepositeStatusesContract.View {
    /**
     * 模块化DataBinding
     */
    private ActivityLayoutUserLeverBinding binding;

    /**
     * 档位升级列表
     */
    private List<DepositStatusesItemModel> mList;
    /**
     * 档位升级适配器
     */
    private QuickAdapter<DepositStatusesItemModel> mAdapter;
    /**
     * 档位升级 P 层
     */
    private DepositeStatusesPresent present;

    /**
     * 第一档
     */
    private List<View> view1List;
    /**
     * 第二档
     */
    private List<View> view2List;
    /**
     * 第三档
     */
    private List<View> view3List;
    /**
     * 第四档
     */
    private List<View> view4List;
    /**
     * 第五档
     */
    private List<View> view5List;

    /**
     * Currency unit, read only in initView from CountryFormatUtils, so a later unit change does
     * not reach this screen. It is placed before the description amounts and in the fifteen unit
     * labels of the tier table.
     */
    private String mUnit;
    /**
     * Last successful response. respStatuses sets it only when the payload is a
     * DepositStatusesModel; any other payload leaves the previous value in place.
     */
    private DepositStatusesModel mStatusesModel;

    @Override
    public int getLayoutId() {
        // The binding cast in initView assumes baseBinding belongs to this layout; pairing another
        // layout with this activity would make that cast throw.
        return R.layout.activity_layout_user_lever;
    }

    /**
     * No extras are read; everything shown comes from the network response.
     */
    @Override
    public void getIntentData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The cast must match getLayoutId, because every later access goes through the typed
        // fields of this binding.
        binding = (ActivityLayoutUserLeverBinding) baseBinding;
        mList = new ArrayList<>();
        // The presenter is given this activity as its contract View, so results return through
        // respStatuses, respError or tokenInvalid below.
        present = new DepositeStatusesPresent(this);

        binding.titleBar.backLayout.setOnClickListener(this);
        initViewTouchEffect(binding.titleBar.backLayout);
        GOSTextView title = binding.titleBar.titleText;
        title.setText(getResources().getString(R.string.tv_statuses));
        title.setVisibility(View.VISIBLE);
        binding.titleBar.rightText.setVisibility(View.GONE);
        mUnit = CountryFormatUtils.getInstance().getUnit();


        //Tag:埋点档位统计页面加载完成
        BaseBuried.getInstance().uploadBuried("level_status","level_status",BaseBuried.buiriedLoadComplete);
    }

    @Override
    public void initViewData() {
        // Fills the five per-tier view lists that initViewAlpha walks when a response is rendered;
        // they must be filled before then or the emphasis loop finds nothing.
        initViewList();
    }

    @Override
    public void initNetRequest() {
        // The timer starts before the request, so an answer that never arrives still ends in
        // respError after 18 s. Because startOrderButtonCountDown cancels first, a retry restarts
        // the full period.
        startOrderButtonCountDown();
        showLoading();
        // The result arrives later in respStatuses or respError; respError is the path that closes
        // the loader opened just above.
        present.reqStatuses();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void initViewListener() {
        binding.retryNow.setOnClickListener(this);
        binding.tvDeposit.setOnClickListener(this);
        initViewTouchEffect(binding.retryNow,binding.tvDeposit);
    }

    @Override
    public void onClick(View v) {
        // Back and retry are throttled through ButtonUtils, and both pass the same key,
        // R.id.leftText, rather than their own ids.
        switch (v.getId()) {
            case R.id.cl_left_back: {
                if (ButtonUtils.isRapidClickByType(R.id.leftText)) {
                    // A throttled tap is still reported to the click tracker before returning,
                    // because the return skips the tracking call after the switch; each path
                    // therefore tracks a click exactly once.
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                    return;
                }
                finish();
                break;
            }
            case R.id.view_retryn_now: {
                if (ButtonUtils.isRapidClickByType(R.id.leftText)) {
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                    return;
                }
                // The error layout is hidden before the request restarts; another timeout or
                // failure shows it again through respError.
                cancelErrorView();
                initNetRequest();
                break;
            }
            case R.id.tv_deposit:
                //Tag:出入金按钮点击
                BaseBuried.getInstance().uploadBuried("deposit","statuses",BaseBuried.buiriedClick);
                // Navigation is done by the inherited intentToDeposit after the click event is
                // uploaded.
                intentToDeposit();
                break;
        }
        // Reached by deposit taps, unthrottled back and retry taps, and any id without a case.
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    @Override
    public void closeLoading() {
        // closeLoader is inherited and pairs with showLoading in initNetRequest.
        closeLoader();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown is a singleton obtained through getInstance, and its finish delegate, an
        // inner class, holds this activity. Cancelling here stops it from calling respError on a
        // destroyed screen.
        cancelOrderButtonCountDown();
    }

    private void startOrderButtonCountDown() {
        //  启动18s倒计时
        cancelOrderButtonCountDown();
        // 18000 ms is 18 s. The delegate is replaced on each start, so only the most recent
        // caller's respError is wired to the timer.
        CountDownTimerUtils.getInstance().setMillisInFuture(18000);
        CountDownTimerUtils.getInstance().setFinishDelegate(new CountDownTimerUtils.FinishDelegate() {
            @Override
            public void onFinish() {
                respError();
            }
        });
        CountDownTimerUtils.getInstance().start();
    }

    private void cancelOrderButtonCountDown() {
        // Called by both responses too, so the timeout cannot fire after a result has already been
        // handled.
        CountDownTimerUtils.getInstance().cancel();
    }

    private void cancelErrorView() {
        binding.layoutError.setVisibility(View.GONE);
    }

    private void showErrorView() {
        binding.layoutError.setVisibility(View.VISIBLE);
    }

    @Override
    public void respError() {
        // Serves both a presenter failure and the timeout; on the timeout path, cancel is applied
        // to the timer that has just finished.
        showErrorView();
        cancelOrderButtonCountDown();
        closeLoading();
    }

    @Override
    public void respStatuses(Object data) {
        // The timer stops before the type check, so even an unexpected payload ends the timeout. A
        // payload that is not a DepositStatusesModel returns without rendering and leaves
        // mStatusesModel and the views unchanged.
        cancelOrderButtonCountDown();
        if (data instanceof DepositStatusesModel) {
            mStatusesModel = (DepositStatusesModel) data;
        } else {
            return;
        }
        showViewLogic(mStatusesModel);
    }


    /**
     * 全部逻辑
     */
    private void showViewLogic(DepositStatusesModel statusesModel) {
        // Order matters only in that all three read the same model. initTitleDes tolerates a null
        // model and catches its own exceptions, while initViewAlpha calls getUserLevel directly on
        // it.
        initTitleDes(statusesModel);
        initViewAlpha(statusesModel);
        initViewData(statusesModel);
    }

    /**
     * 根据逻辑动态显示档位升级View
     */
    private void initViewData(DepositStatusesModel statusesModel) {
        if (statusesModel == null)
            return;
        // Rule index i maps to tier i + 1, so rule 0 fills the views numbered 01.
        List<DepositStatusesItemModel> list = statusesModel.getUserRuleList();
        //设置后面的标识
        binding.viewDepositUnitText01.setText(mUnit);
        binding.viewDepositUnitText02.setText(mUnit);
        binding.viewDepositUnitText03.setText(mUnit);
        binding.viewDepositUnitText04.setText(mUnit);
        binding.viewDepositUnitText05.setText(mUnit);

        // The deposit, amount and transaction unit labels of all five tiers get the same unit
        // string.
        binding.viewUnitAmount01.setText(mUnit);
        binding.viewUnitAmount02.setText(mUnit);
        binding.viewUnitAmount03.setText(mUnit);
        binding.viewUnitAmount04.setText(mUnit);
        binding.viewUnitAmount05.setText(mUnit);

        binding.viewUnitTransaction01.setText(mUnit);
        binding.viewUnitTransaction02.setText(mUnit);
        binding.viewUnitTransaction03.setText(mUnit);
        binding.viewUnitTransaction04.setText(mUnit);
        binding.viewUnitTransaction05.setText(mUnit);

        int userLevel = statusesModel.getUserLevel();//用户投资档位
        // Level 0 or above shows the from-price label and a negative level hides it. At level 0
        // the loop below never sets its text, so it keeps whatever text it had.
        if (userLevel >= 0) {
            binding.tvFromPrice.setVisibility(View.VISIBLE);
        } else {
            binding.tvFromPrice.setVisibility(View.GONE);
        }
        for (int i = 0; i < list.size(); i++) {//遍历档位参数设置
            // Only indices 0 to 4 have views. Rules past the fifth are iterated but not shown, and
            // with fewer than five rules the remaining tiers keep their earlier values.
            DepositStatusesItemModel model = statusesModel.getUserRuleList().get(i);
            if (userLevel >= 1) {
                if (userLevel - 1 == i) {
                    // Example: userLevel 3 matches i = 2, so the label reads the from string, then
                    // the unit, then the third rule's minimum deposit formatted with two decimals.
                    binding.tvFromPrice.setText(String.format("%s %s%s", getResources().getText(R.string.tv_from), mUnit, NumberUtils.formatTwoDecimalsString(model.getMinInputAmount())));
                }
            }
            //设置参数
            if (i == 0) {
                if (binding.tvLever11 != null) {
                    binding.viewAmount01.setText(NumberUtils.formatTwoDecimalsString(model.getMaxInvestmentAmount()));//设置最大跟单金额
                }
                if (binding.viewPositions01 != null) {
                    binding.viewPositions01.setText(model.getMaxOpenPositions());//设置最大跟单仓位
                }
                if (binding.viewTransaction01 != null) {
                    binding.viewTransaction01.setText(NumberUtils.formatTwoDecimalsString(model.getMaxWithdrawAmount())); //设置最大提现金额
                }
                if (binding.viewDay01 != null) {
                    binding.viewDay01.setText(model.getMaxWithdrawNumber()); //设置最大提现次数
                }
                if (binding.viewDepositText01 != null) {
                    binding.viewDepositText01.setText(NumberUtils.formatTwoDecimalsString(model.getMinInputAmount())); //设置最小充值金额
                }
            }


            // Same five values as tier one, written to the views numbered 02 from the second rule;
            // tiers three to five below follow the same pattern.
            if (i == 1) {
                if (binding.viewAmount02 != null) {
                    binding.viewAmount02.setText(NumberUtils.formatTwoDecimalsString(model.getMaxInvestmentAmount()));//设置最大跟单金额
                }
                if (binding.viewPositions02 != null) {
                    binding.viewPositions02.setText(model.getMaxOpenPositions());//设置最大跟单仓位
                }
                if (binding.viewTransaction02 != null) {
                    binding.viewTransaction02.setText(NumberUtils.formatTwoDecimalsString(model.getMaxWithdrawAmount())); //设置最大提现金额
                }
                if (binding.viewDay02 != null) {
                    binding.viewDay02.setText(model.getMaxWithdrawNumber()); //设置最大提现次数
                }
                if (binding.viewDepositText02 != null) {
                    binding.viewDepositText02.setText(NumberUtils.formatTwoDecimalsString(model.getMinInputAmount())); //设置最小充值金额
                }

            }
            if (i == 2) {
                if (binding.viewAmount03 != null) {
                    binding.viewAmount03.setText(NumberUtils.formatTwoDecimalsString(model.getMaxInvestmentAmount()));//设置最大跟单金额
                }
                if (binding.viewPositions03 != null) {
                    binding.viewPositions03.setText(model.getMaxOpenPositions());//设置最大跟单仓位
                }
                if (binding.viewTransaction03 != null) {
                    binding.viewTransaction03.setText(NumberUtils.formatTwoDecimalsString(model.getMaxWithdrawAmount())); //设置最大提现金额
                }
                if (binding.viewDay03 != null) {
                    binding.viewDay03.setText(model.getMaxWithdrawNumber()); //设置最大提现次数
                }
                if (binding.viewDepositText03 != null) {
                    binding.viewDepositText03.setText(NumberUtils.formatTwoDecimalsString(model.getMinInputAmount())); //设置最小充值金额
                }

            }
            if (i == 3) {
                if (binding.viewAmount04 != null) {
                    binding.viewAmount04.setText(NumberUtils.formatTwoDecimalsString(model.getMaxInvestmentAmount()));//设置最大跟单金额
                }
                if (binding.viewPositions04 != null) {
                    binding.viewPositions04.setText(model.getMaxOpenPositions());//设置最大跟单仓位
                }
                if (binding.viewTransaction04 != null) {
                    binding.viewTransaction04.setText(NumberUtils.formatTwoDecimalsString(model.getMaxWithdrawAmount())); //设置最大提现金额
                }
                if (binding.viewDay04 != null) {
                    binding.viewDay04.setText(model.getMaxWithdrawNumber());//设置最大提现次数
                }
                if (binding.viewDepositText04 != null) {
                    binding.viewDepositText04.setText(NumberUtils.formatTwoDecimalsString(model.getMinInputAmount())); //设置最小充值金额
                }

            }
            if (i == 4) {
                if (binding.viewAmount05 != null) {
                    binding.viewAmount05.setText(NumberUtils.formatTwoDecimalsString(model.getMaxInvestmentAmount()));//设置最大跟单金额
                }
                if (binding.viewPositions05 != null) {
                    binding.viewPositions05.setText(model.getMaxOpenPositions());//设置最大跟单仓位
                }
                if (binding.viewDay05 != null) {
                    binding.viewDay05.setText(model.getMaxWithdrawNumber()); //设置最大提现次数
                }
                if (binding.viewDepositText05 != null) {
                    binding.viewDepositText05.setText(NumberUtils.formatTwoDecimalsString(model.getMinInputAmount())); //设置最小充值金额
                }
                // Tier five writes its withdrawal amount last; the order has no effect because
                // each value targets its own view.
                if (binding.viewTransaction05 != null) {
                    binding.viewTransaction05.setText(NumberUtils.formatTwoDecimalsString(model.getMaxWithdrawAmount())); //设置最大提现金额
                }
            }
        }
    }

    /**
     * 将所有View加入集合
     */
    private void initViewList() {
        // Each list is created once and cleared on later calls, so running initViewList again does
        // not duplicate entries.
        if (view1List == null) {
            view1List = new ArrayList<>();
        }
        view1List.clear();

        if (view2List == null) {
            view2List = new ArrayList<>();
        }
        view2List.clear();

        if (view3List == null) {
            view3List = new ArrayList<>();
        }
        view3List.clear();

        if (view4List == null) {
            view4List = new ArrayList<>();
        }
        view4List.clear();

        if (view5List == null) {
            view5List = new ArrayList<>();
        }
        view5List.clear();
        // Each tier list receives six views from the binding; initViewAlpha treats TextView
        // entries and other entries differently.
        view1List.add(binding.tvLever11);
        view1List.add(binding.tvLever12);
        view1List.add(binding.tvLever13);
        view1List.add(binding.tvLever14);
        view1List.add(binding.tvLever15);
        view1List.add(binding.tvLever16);

        view2List.add(binding.tvLever21);
        view2List.add(binding.tvLever22);
        view2List.add(binding.tvLever23);
        view2List.add(binding.tvLever24);
        view2List.add(binding.tvLever25);
        view2List.add(binding.tvLever26);

        view3List.add(binding.tvLever31);
        view3List.add(binding.tvLever32);
        view3List.add(binding.tvLever33);
        view3List.add(binding.tvLever34);
        view3List.add(binding.tvLever35);
        view3List.add(binding.tvLever36);

        view4List.add(binding.tvLever41);
        view4List.add(binding.tvLever42);
        view4List.add(binding.tvLever43);
        view4List.add(binding.tvLever44);
        view4List.add(binding.tvLever45);
        view4List.add(binding.tvLever46);

        view5List.add(binding.tvLever51);
        view5List.add(binding.tvLever52);
        view5List.add(binding.tvLever53);
        view5List.add(binding.tvLever54);
        view5List.add(binding.tvLever55);
        view5List.add(binding.tvLever56);
    }

    /**
     * 根据参数设置透明度
     */
    private void initViewAlpha(DepositStatusesModel statusesModel) {
        // Only levels 1 to 5 change anything; level 0, a negative level or one above 5 leaves the
        // badge image and every tier's styling untouched. Example: level 2 selects ic_level_b2 and
        // walks view2List.
        if (statusesModel.getUserLevel() == 1) {
            binding.ivCurrentLevel.setImageResource(R.mipmap.ic_level_b1);
            for (View view :
                    view1List) {
                // TextView entries are set to the bold style. A non-TextView entry instead applies
                // bold to this tier's value and unit labels and turns tvFrom01 white, once per
                // such entry.
                if (view instanceof TextView) {
                    ((TextView) view).setTextAppearance(this, R.style.style_text_bold);
                } else {
                    binding.tvFrom01.setTextAppearance(this, R.style.style_text_bold);
                    binding.tvFrom01.setTextColor(getResources().getColor(R.color.white));
                    binding.viewDepositUnitText01.setTextAppearance(this, R.style.style_text_bold);
                    binding.viewDepositText01.setTextAppearance(this, R.style.style_text_bold);
                    binding.viewUnitAmount01.setTextAppearance(this, R.style.style_text_bold);
                    binding.viewAmount01.setTextAppearance(this, R.style.style_text_bold);
                    binding.viewPositions01.setTextAppearance(this, R.style.style_text_bold);
                    binding.viewUnitTransaction01.setTextAppearance(this, R.style.style_text_bold);
                    binding.viewTransaction01.setTextAppearance(this, R.style.style_text_bold);
                    binding.viewDay01.setTextAppearance(this, R.style.style_text_bold);
                }
                // Each entry of the current tier is made fully opaque; the alpha of other tiers'
                // views is not touched here.
                view.setAlpha(1f);
            }
        } else if (statusesModel.getUserLevel() == 2) {
            // Same handling as level 1, applied to view2List and the labels numbered 02; levels 3
            // to 5 repeat it for their own lists and labels.
            binding.ivCurrentLevel.setImageResource(R.mipmap.ic_level_b2);
            for (View view :
                    view2List) {
                if (view instanceof TextView) {
                    ((TextView) view).setTextAppearance(this, R.style.style_text_bold);
                } else {
                    binding.tvFrom02.setTextAppearance(this, R.style.style_text_bold);
                    binding.tvFrom02.setTextColor(getResources().getColor(R.color.white));
                    binding.viewDepositUnitText02.setTextAppearance(this, R.style.style_text_bold);
                    binding.viewDepositText02.setTextAppearance(this, R.style.style_text_bold);
                    binding.viewUnitAmount02.setTextAppearance(this, R.style.style_text_bold);
                    binding.viewAmount02.setTextAppearance(this, R.style.style_text_bold);
                    binding.viewPositions02.setTextAppearance(this, R.style.style_text_bold);
                    binding.viewUnitTransaction02.setTextAppearance(this, R.style.style_text_bold);
                    binding.viewTransaction02.setTextAppearance(this, R.style.style_text_bold);
                    binding.viewDay02.setTextAppearance(this, R.style.style_text_bold);
                }
                view.setAlpha(1f);
            }
        } else if (statusesModel.getUserLevel() == 3) {
            binding.ivCurrentLevel.setImageResource(R.mipmap.ic_level_b3);
            for (View view :
                    view3List) {
                if (view instanceof TextView) {
                    ((TextView) view).setTextAppearance(this, R.style.style_text_bold);
                } else {
                    binding.tvFrom03.setTextAppearance(this, R.style.style_text_bold);
                    binding.tvFrom03.setTextColor(getResources().getColor(R.color.white));
                    binding.viewDepositUnitText03.setTextAppearance(this, R.style.style_text_bold);
                    binding.viewDepositText03.setTextAppearance(this, R.style.style_text_bold);
                    binding.viewUnitAmount03.setTextAppearance(this, R.style.style_text_bold);
                    binding.viewAmount03.setTextAppearance(this, R.style.style_text_bold);
                    binding.viewPositions03.setTextAppearance(this, R.style.style_text_bold);
                    binding.viewUnitTransaction03.setTextAppearance(this, R.style.style_text_bold);
                    binding.viewTransaction03.setTextAppearance(this, R.style.style_text_bold);
                    binding.viewDay03.setTextAppearance(this, R.style.style_text_bold);
                }
                view.setAlpha(1f);
            }
        } else if (statusesModel.getUserLevel() == 4) {
            binding.ivCurrentLevel.setImageResource(R.mipmap.ic_level_b4);
            for (View view :
                    view4List) {
                if (view instanceof TextView) {
                    ((TextView) view).setTextAppearance(this, R.style.style_text_bold);
                } else {
                    binding.tvFrom04.setTextAppearance(this, R.style.style_text_bold);
                    binding.tvFrom04.setTextColor(getResources().getColor(R.color.white));
                    binding.viewDepositUnitText04.setTextAppearance(this, R.style.style_text_bold);
                    binding.viewDepositText04.setTextAppearance(this, R.style.style_text_bold);
                    binding.viewUnitAmount04.setTextAppearance(this, R.style.style_text_bold);
                    binding.viewAmount04.setTextAppearance(this, R.style.style_text_bold);
                    binding.viewPositions04.setTextAppearance(this, R.style.style_text_bold);
                    binding.viewUnitTransaction04.setTextAppearance(this, R.style.style_text_bold);
                    binding.viewTransaction04.setTextAppearance(this, R.style.style_text_bold);
                    binding.viewDay04.setTextAppearance(this, R.style.style_text_bold);
                }
                view.setAlpha(1f);
            }
        } else if (statusesModel.getUserLevel() == 5) {
            binding.ivCurrentLevel.setImageResource(R.mipmap.ic_level_b5);
            for (View view :
                    view5List) {
                if (view instanceof TextView) {
                    ((TextView) view).setTextAppearance(this, R.style.style_text_bold);
                } else {
                    binding.tvFrom05.setTextAppearance(this, R.style.style_text_bold);
                    binding.tvFrom05.setTextColor(getResources().getColor(R.color.white));
                    binding.viewDepositUnitText05.setTextAppearance(this, R.style.style_text_bold);
                    binding.viewDepositText05.setTextAppearance(this, R.style.style_text_bold);
                    binding.viewUnitAmount05.setTextAppearance(this, R.style.style_text_bold);
                    binding.viewAmount05.setTextAppearance(this, R.style.style_text_bold);
                    binding.viewPositions05.setTextAppearance(this, R.style.style_text_bold);
                    binding.viewUnitTransaction05.setTextAppearance(this, R.style.style_text_bold);
                    binding.viewTransaction05.setTextAppearance(this, R.style.style_text_bold);
                    binding.viewDay05.setTextAppearance(this, R.style.style_text_bold);
                }
                view.setAlpha(1f);
            }
        }
    }

    /**
     * 根据档位获取档位名称
     */
    private String leverName(int lever) {
        // The initial value is the default for any level outside 0 to 5. For example, 6 and -1
        // both return the basic name, while 0 returns an empty string.
        String title = getAppRes().getString(R.string.tv_basic);
        switch (lever) {
            case 0:
                title = "";
                break;
            case 1:
                title = getAppRes().getString(R.string.tv_basic);
                break;
            case 2:
                title = getAppRes().getString(R.string.tv_silver);
                break;
            case 3:
                title = getAppRes().getString(R.string.tv_gold);
                break;
            case 4:
                title = getAppRes().getString(R.string.tv_platinum);
                break;
            case 5:
                title = getAppRes().getString(R.string.tv_diamond);
                break;
        }
        return title;
    }

    @Override
    public void tokenInvalid() {}

    /**
     * 显示标题下的文字描述
     */
    private void initTitleDes(DepositStatusesModel statusesModel) {
        try {
            // A missing or empty rule list leaves tvDes as it was.
            if (statusesModel == null || statusesModel.getUserRuleList() == null || statusesModel.getUserRuleList().size() <= 0) {
                return;
            }
            int realLever = statusesModel.getUserLevel();//用户真实档位
            String curLeverName = "";
            String upLeverName = "";
            String showTotalAmount = "";
            String showUpgradeAmount = "";
            // For positive levels, names and amounts are filled only when the rule list has more
            // entries than the level. Level 4 with five rules gives the platinum and diamond
            // names; a list no longer than the level leaves all four strings empty.
            if (realLever >= 1) {
                if (statusesModel.getUserRuleList().size() > realLever) {
                    curLeverName = leverName(realLever);
                    upLeverName = leverName(realLever + 1);
                    showTotalAmount = statusesModel.getTotalDepositAmount();
                    showUpgradeAmount = statusesModel.getUpgradeAmount();
                }

                // Level 5 uses its own clickable text and skips the rest. With six or more rules
                // the values computed above, including leverName(6) falling back to the basic
                // name, go unused.
                if (realLever == 5) {
                    initLv5Des(realLever);//显示第5档的TitleDes
                    return;
                }
                // An upgrade amount equal to the exact string "0" hides tvDes; the text below is
                // still built and assigned while hidden.
                if ("0".equals(statusesModel.getUpgradeAmount())) {
                    binding.tvDes.setVisibility(View.GONE);
                }
            } else {
                // Covers level 0 and negative levels. Level 0 gives an empty current name and the
                // basic name as the next tier; level -1 gives the basic name and an empty next
                // name.
                curLeverName = leverName(statusesModel.getUserLevel());//根据当前档位获取标识
                upLeverName = leverName(statusesModel.getUserLevel() + 1);//当前档位+1 为 要升级档位的名字
                showTotalAmount = statusesModel.getTotalDepositAmount();
                showUpgradeAmount = statusesModel.getUpgradeAmount();
            }
            String strComplete = "";
            // Each amount becomes the unit followed by its two-decimal form. These exact strings
            // are both placed in strComplete and passed for highlighting, so the highlighter can
            // find them.
            showTotalAmount = mUnit + NumberUtils.formatTwoDecimalsString(showTotalAmount);
            showUpgradeAmount = mUnit + NumberUtils.formatTwoDecimalsString(showUpgradeAmount);

            List<String> listHighlight = new ArrayList<>();
            // Only level 0 uses the no-status wording with three highlights; every other level
            // reaching here, negatives included, uses the current-level wording with four.
            if (realLever == 0) {
                strComplete = getResources().getString(R.string.no_status) + " " + showTotalAmount + ". "
                        + getResources().getString(R.string.make_deposit) + " " + showUpgradeAmount + " "
                        + getResources().getString(R.string.to_receive) + " " + upLeverName;

                listHighlight.add(showTotalAmount);
                listHighlight.add(showUpgradeAmount);
                listHighlight.add(upLeverName);
            } else {
                strComplete = getResources().getString(R.string.your_current_level) + " " + curLeverName + ", "
                        + getResources().getString(R.string.you_have_recharged) + " " + showTotalAmount + ", "
                        + getResources().getString(R.string.but_still) + " " + showUpgradeAmount + ", "
                        + getResources().getString(R.string.you_can_upgrade_to) + " " + upLeverName;

                listHighlight.add(curLeverName);
                listHighlight.add(showTotalAmount);
                listHighlight.add(showUpgradeAmount);
                listHighlight.add(upLeverName);
            }

            // Highlights are drawn in white. Any exception in this method is printed and leaves
            // tvDes with its previous text.
            initDes(strComplete, listHighlight, getAppSource().getColor(R.color.white));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initDes(String content, List<String> listHighlight, int highLightColor) {
        // Locating each highlight string is left to StringUtil.highlightPatterns; an empty entry,
        // such as an empty tier name, is passed along unchanged.
        SpannableStringBuilder builder = StringUtil.highlightPatterns(content, listHighlight, highLightColor);
        binding.tvDes.setText(builder);
    }

    /**
     * 只有VIP5有这个TitleDes
     *
     * @param lever
     */
    private void initLv5Des(int lever) {
        // Called only with level 5, so this is the fifth tier's name.
        String leverName = leverName(lever);

        String yourCurrentLevel = getResources().getString(R.string.your_current_level);
        String lv5Content = getResources().getString(R.string.lv5_content);
        String lv5ContentClick = getResources().getString(R.string.lv5_content_click);

        // The text is built piece by piece so span offsets can be derived from piece lengths.
        // There is no space after the comma before lv5Content.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(yourCurrentLevel);
        builder.append(" ");
        builder.append(leverName);
        builder.append(",");
        builder.append(lv5Content);
        builder.append(" ");
        builder.append(lv5ContentClick);

        // Makes the trailing link text tappable.
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                // Opens NewMainActivity with tabPosition 2 in its extras and
                // FLAG_ACTIVITY_NEW_TASK set, then finishes this screen.
                Intent intent = new Intent(DepositUserLeverActivity.this, NewMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bundle = new Bundle();
                bundle.putInt("tabPosition", 2);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super.updateDrawState is not called, so the default link colour is never
                // applied; the colour comes from the ForegroundColorSpan set below, and only the
                // underline is set here.
                ds.setUnderlineText(true);
            }
        };

        //高亮显示档位名字
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.white)),
                yourCurrentLevel.length() + 1,
                yourCurrentLevel.length() + 1 + leverName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // The name span starts after the prefix and its space. For a 20-character prefix and a
        // 7-character name it covers offsets 21 to 28. If getting the typeface throws, the
        // exception goes to firebaseCrashlytics and the name stays white without the bold face.
        try {
            //加粗档位名字
            builder.setSpan(new CustomTypefaceSpan("", new AppTypeFace().getTypeFace(this, 2)),
                    yourCurrentLevel.length() + 1,
                    yourCurrentLevel.length() + 1 + leverName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }

        //给最后的文字设置点击事件
        builder.setSpan(clickableSpan,
                builder.length() - lv5ContentClick.length(),
                builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // Both the click span and this colour span cover the last lv5ContentClick.length()
        // characters, which is exactly the appended link text because nothing follows it.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_00B0FF)),
                builder.length() - lv5ContentClick.length(),
                builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the span would
        // never receive onClick.
        binding.tvDes.setMovementMethod(LinkMovementMethod.getInstance());
        // Highlight colour 0 is fully transparent, so tapping the link shows no pressed
        // background.
        binding.tvDes.setHighlightColor(0);//修改背景颜色
        // The text is set after the movement method and highlight colour, with every span already
        // attached.
        binding.tvDes.setText(builder);
    }
}
