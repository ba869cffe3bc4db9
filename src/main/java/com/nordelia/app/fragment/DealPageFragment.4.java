package com.nordelia.app.fragment;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import c5.CurrencyHelper;
import c5.LogUtils;
import c5.ClickUtils;
import c5.NumberUtils;
import c5.PrefUtils;
import c5.ToastUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.nordelia.app.R;
import com.nordelia.app.activity.deposite.DepositeStatusesContract;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.main.envent.EventManage;
import com.nordelia.app.activity.main.tab.deal.DealContract;
import com.nordelia.app.activity.transaction.kyc.KycStepFirstActivity;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.CurrentPositionListReturnEntity;
import com.nordelia.app.entity.CurrentTimeLineReturnEntity;
import com.nordelia.app.entity.HistoryPositionListReturnEntity;
import com.nordelia.app.entity.KycInfoBean;
import com.nordelia.app.entity.model.CurrentProductModel;
import com.nordelia.app.entity.model.ProductAllModel;
import com.nordelia.app.entity.model.ProductModel;
import com.nordelia.app.fragment.base.BaseDealFragment;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.view.DialogChoose;
import com.nordelia.app.view.dialog.DialogAccountDescript;
import com.nordelia.app.view.dialog.DialogAlert;
import com.nordelia.app.view.dialog.DialogCommonAlert;

import g9.BindId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 主交易界面信息
 */
public class DealPageFragment extends BaseDealFragment implements View.OnClickListener,
    DealContract.View, DepositeStatusesContract.View {
  @BindId(2131361886)
  LottieAnimationView animalCall;
  @BindId(2131361888)
  LottieAnimationView animalPut;
  @BindId(2131361939)
  CheckBox cbLock;
  @BindId(2131361887)
  LottieAnimationView chartLoading;
  @BindId(2131362440)
  LinearLayout demoDes;
  private DialogChoose dialogChoose;
  private String guidePositionId;
  @BindId(2131362242)
  ImageView img_loading_logo;
  @BindId(2131361953)
  private KChartFragment4 kChartFragment4;
  @BindId(2131362416)
  RelativeLayout layout_chart_animal;
  @BindId(2131362617)
  LinearLayout linearAmountShadow;
  @BindId(2131362643)
  LinearLayout linearRadioGroupShadow;
  private CountDownTimer resetTimeCutDown;
  private String userType = "0";
  private double currentAmount = 0.0;
  private boolean productHaveChanged;

  private AlphaAnimation kycViewAnimation;
  private int currentDownType;

  private int currentType = 0;
  Runnable runnableNow;

  private boolean isNeedShowWarningDialog;
  private ProductModel mProductModel;
  private CurrentProductModel mCurrentProductModel;
  /**数据点集合**/
  private final List<CurrentTimeLineReturnEntity> dataPointList;

  /**
   * Handles a successful order submission. The response must be a HistoryPositionListReturnEntity,
   * or the cast fails. It then refreshes the chart marker, the balance and the open orders, in
   * that order.
   */
  private void respTradeSubmitLogic(Object response, String useType) {

    // The flag is persisted, so this event fires only for the first order on this install. The
    // trial event below fires on every order.
    if (!PrefUtils.getBoolean("user_create_demo_order", false)) {
      EventManage.getInstance().eventGP_AF(getContext(), "parameter1");
      PrefUtils.setBoolean("user_create_demo_order", true);
    }
    EventManage.getInstance().eventFB(getContext(), "StartTrial");

    closeLoader();
    HistoryPositionListReturnEntity entity = (HistoryPositionListReturnEntity) response;
    if (isDemoType(useType)) {
      BaseBuried.getInstance()
          .uploadBuried("down_order_demo", "main", BaseBuried.buiriedResponse,
              "trade no:" + entity.getPositionId());
    } else {
      BaseBuried.getInstance()
          .uploadBuried("down_order_real", "main", BaseBuried.buiriedResponse,
              "trade no:" + entity.getPositionId());
    }
    // 只刷新这个点
    CurrentPositionListReturnEntity mCurrentPositionListReturnEntity =
        new CurrentPositionListReturnEntity();
    mCurrentPositionListReturnEntity.setPositionId(entity.getPositionId());
    mCurrentPositionListReturnEntity.setPositionTime(entity.getOpenPositionTime());
    mCurrentPositionListReturnEntity.setOpenPrice(entity.getOpenPrice());
    mCurrentPositionListReturnEntity.setAmount(entity.getAmount());
    mCurrentPositionListReturnEntity.setBuySell(entity.getBuySell());
    mCurrentPositionListReturnEntity.setInterval(entity.getInterval());
    mCurrentPositionListReturnEntity.setSymbol(entity.getSymbol());
    mCurrentPositionListReturnEntity.setGrossProfit(entity.getGrossProfit() + "");
    mCurrentPositionListReturnEntity.setName(entity.getName());
    mCurrentPositionListReturnEntity.setDoPositionTime(entity.getPositionTime());
    mCurrentPositionListReturnEntity.setProductId(entity.getProductId());
    mCurrentPositionListReturnEntity.setOrderTimestamp(entity.getOrderTimestamp());
    mCurrentPositionListReturnEntity.setSettleTimestamp(entity.getSettleTimestamp());
    mCurrentPositionListReturnEntity.setOpenPositionTimestamp(entity.getOpenPositionTimestamp());
    mCurrentPositionListReturnEntity.setClosePositionTimestamp(entity.getClosePositionTimestamp());
    // Set only while the "guide" preference is true; otherwise it is cleared to an empty string.
    guidePositionId = PrefUtils.getBoolean("guide", false) ? mCurrentPositionListReturnEntity.getPositionId() + "" : "";

    // Adds only the new position instead of reloading every position.
    singleAddPoint(mCurrentPositionListReturnEntity, true);
    requestBalanceByType(useType);

    LogUtils.log("select entity:" + mCurrentPositionListReturnEntity);


    requestUnCompleteOrder();
  }

  private Handler handler;

  private ValueAnimator numberRunAnimal;

  /**
   * 数字递增动画
   */
  private void runFloat(float min, final float max, final String amountStr) {
    // Cancels any running animation first, so two animators never post competing values to the
    // same view.
    if (numberRunAnimal != null) {
      numberRunAnimal.cancel();
      numberRunAnimal = null;
    }
    numberRunAnimal = ValueAnimator.ofFloat(min, max);
    // Picks the duration from the remainder of the difference. For example, min 100 and max 260
    // gives 160 % 100 = 60, which is over 50, so 2000 ms. If the smaller value is 0 the remainder
    // is NaN, which fails the test, so 1000 ms.
    float absValue = Math.abs(min - max) % Math.min(min, max);
    int time = 1000;
    if (absValue > 50) {
      time = 2000;
    }
    numberRunAnimal.setDuration(time);
    numberRunAnimal.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        if (numberAnimRun != null && numberRunHandler != null) {
          numberAnimRun.setValue(animation.getAnimatedValue().toString());
          numberRunHandler.post(numberAnimRun);
          // On the last frame, pending posts are dropped and the exact amountStr is posted. The
          // display therefore ends on the formatted string, not on a float's toString().
          if (animation.getAnimatedFraction() >= 1) {
            numberRunHandler.removeCallbacks(numberAnimRun);
            numberAnimRun.setValue(amountStr);
            numberRunHandler.post(numberAnimRun);
          }
        }
      }
    });
    numberRunAnimal.start();
  }

  private void saveProductAccuracy(List<ProductAllModel> data) {
    try {
      // If this map is null, nothing is recorded. For a duplicate symbol, the later product's
      // accuracy overwrites the earlier one.
      Map<String, Integer> accuracyMap = MyApplication.h().l();
      if (accuracyMap == null) {
        return;
      }
      for (ProductAllModel entity : data) {
        List<ProductModel> list = entity.getProductList();
        for (ProductModel product : list) {
          accuracyMap.put(product.getSymbol(), product.getAccuracy());
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      System.gc();
    }
  }

  /**
   * Overwritten from the selected product on each showButtonDialog call. It stays 0 until a
   * product is available.
   */
  private int MAX_ORDER_COUNT = 0;

  /**
   * K线图填入数据
   */
  private void setChartData(List<CurrentTimeLineReturnEntity> entityList) {

    // Rebuilds the point list from scratch. With an empty input, an empty list still reaches the
    // chart.
    dataPointList.clear();
    if (entityList.size() > 0) {
      dataPointList.addAll(entityList);
      // Every element was just copied, so this empties the caller's list as a side effect.
      entityList.removeAll(dataPointList);
      // Sorted ascending by getPriceTime, so the last element is the newest point.
      Collections.sort(dataPointList, new Comparator<CurrentTimeLineReturnEntity>() {
        @Override
        public int compare(CurrentTimeLineReturnEntity o1, CurrentTimeLineReturnEntity o2) {
          return (int) (o1.getPriceTime() - o2.getPriceTime());
        }
      });

      // The newest point drives the current price and time before any filtering.
      CurrentTimeLineReturnEntity mCurrentTimeLineReturnEntity =
          dataPointList.get(dataPointList.size() - 1);
      if (mCurrentTimeLineReturnEntity != null) {
        if (mCurrentProductModel == null) {
          mCurrentProductModel = new CurrentProductModel();
        }
        mCurrentProductModel.setCurrentPrice(mCurrentTimeLineReturnEntity.getCp());
        mCurrentProductModel.setCurrentUnixTime(mCurrentTimeLineReturnEntity.getPriceTime());
        checkSDelayLogic(mCurrentTimeLineReturnEntity.getPriceTime());
      }

      // 按所选周期过滤数据点
      if (currentType != 0) {
        int len = dataPointList.size();
        CurrentTimeLineReturnEntity lastEntity = dataPointList.get(len - 1);
        // The chart gets the newest point even if the interval filter below drops it.
        kChartFragment4.notifyLastItem(lastEntity);
        List<CurrentTimeLineReturnEntity> its = new ArrayList<>();
        for (int i = 0; i < dataPointList.size(); i++) {
          CurrentTimeLineReturnEntity tmp = dataPointList.get(i);
          // 900, 1800 and 3600 keep points whose getIt() is at least 15, 30 and 60. Any other
          // non-zero currentType keeps nothing.
          if (currentType == 900) {
            if (tmp.getIt() >= 15) {
              its.add(tmp);
            }
          } else if (currentType == 1800) {
            if (tmp.getIt() >= 30) {
              its.add(tmp);
            }
          } else if (currentType == 3600) {
            if (tmp.getIt() >= 60) {
              its.add(tmp);
            }
          }
        }
        dataPointList.clear();
        dataPointList.addAll(its);
        // If filtering leaves no points, the method returns before the chart is updated.
        if (dataPointList.size() <= 0) return;
      }
    }

    ProductModel mProductModel = getCurrentSelectProduct();
    if (mProductModel == null) {
      return;
    }
    if (kChartFragment4 == null) {
      return;
    }
    kChartFragment4.addPointList(dataPointList);
    // 画图第一次
    if (chartLoadingIsShow && (kChartFragment4.getChartPointCount() > 100)) {
      cancelChartLoading();
    }
  }

  /**
   * 是否重置模拟账户倒计时
   */
  boolean isResetSimulateIng = false;

  private void setResetTimeCutDown() {
    try {

      if (resetTimeCutDown == null) {

        // 15-second window with unused one-second ticks. The toast appears only if the reset is
        // still pending when time runs out.
        resetTimeCutDown = new CountDownTimer(15 * 1000, 1000) {
          @Override
          public void onTick(long millisUntilFinished) {
          }

          @Override
          public void onFinish() {
            if (isResetSimulateIng) {
              ToastUtils.getInstance().showToast(MyApplication.h().getResources().getString(2131821225));
              isResetSimulateIng = false;
            }
          }
        };
      }
      timeDownCancel();
      resetTimeCutDown.start();
    } catch (Exception e) {
    }
  }

  /**
   * Floor applied to the demo maximum, not a cap.
   */
  private int DEMO_MAX_AMOUNT = 3000;

  /**
   * Checks run in order: KYC prompt, demo balance, maximum, minimum. The first failing check shows
   * its message and stops the order.
   */
  private void showButtonDialog(final int type) {
    if (isShowKYCCompleteDialog()) {
      return;
    }

    currentDownType = type;
    isNeedShowWarningDialog = false;
    // Defaults used when no product is selected.
    int maxAmount = 10000;
    int minAmount = 10;
    ProductModel mProductModel = getCurrentSelectProduct();
    if (mProductModel != null) {
      maxAmount = (int) mProductModel.getMax();
      minAmount = (int) mProductModel.getMin();
      MAX_ORDER_COUNT = (int) mProductModel.getMaxNumber();
    }
    if (isDemoType(userType)) {
      // Raises the demo maximum to at least 3000. A product maximum of 1000 becomes 3000, while
      // 5000 stays 5000.
      maxAmount = maxAmount < DEMO_MAX_AMOUNT ? DEMO_MAX_AMOUNT : maxAmount;
      double clearBalance = UserManager.getInstance().getUserEntity().getSimulateBalance();
      // Insufficient demo balance triggers the refill dialog only while the amount is within the
      // maximum. Larger amounts fall through to the maximum message.
      if (currentAmount > clearBalance && currentAmount <= maxAmount) {// 余额不足弹出充值
        showRefillDialog(NumberUtils.format(clearBalance));
        return;
      }
    }
    if (currentAmount > maxAmount) {// 大于最大值
      ToastUtils.getInstance().showToast(getAppSource().getString(2131821030));
      return;
    }
    if (currentAmount < minAmount) {// 小于最小值
      ToastUtils.getInstance().showToast(getAppSource().getString(2131821028));
      return;
    }
    // One-click mode buys immediately without the confirmation dialog.
    if (cbLock.isChecked()) {
      // Reachable only when the product minimum truncates to 0 or below.
      if (currentAmount <= 0) {
        ToastUtils.getInstance().showToast(getAppSource().getString(2131821029));
        return;
      }
      buyProduct(type, currentAmount);
    } else {
      if (dialogChoose == null) {
        // The dialog is created once and reused. Dismissing it removes runnableNow, which is
        // posted when the dialog is shown.
        dialogChoose = new DialogChoose(getContext(), new DialogChoose.Dialogcallback() {
          @Override
          public void onDissmiss() {
            try {
              synchronized (this) {
                handler.removeCallbacks(runnableNow);
              }
            } catch (Exception e) {
            }
          }

          @Override
          public void confirmClick(int downType, double momey) {
            buyProduct(downType, momey);
          }
        });
      }
      // Data is reset only when the direction changes. Reopening in the same direction keeps the
      // previous entries.
      if (type != dialogChoose.getType()) {
        dialogChoose.setData("", "", "", "", "", "", "", type, 0, "");
      }
      // The icon comes from the mProductModel field, not the locally selected product.
      if (this.mProductModel != null) {
        int resId = getProductIconBySymbol(this.mProductModel.getSymbol());
        if (resId != -1) {
          dialogChoose.iconImageSet(resId);
        }
      }

      dialogChoose.setType(type);
      if (!isCurrentFragment(dialogChoose.getDialog())) return;
      dialogChoose.show();
      handler.post(runnableNow);
    }
  }

  /**
   * 展示一键投资弹窗
   */
  private void showBuyInOneDialog() {
    try {
      if (getActivity() == null || getActivity().isFinishing()) {
        return;
      }
      final DialogCommonAlert dialogCommonAlert = new DialogCommonAlert(getActivity());
      dialogCommonAlert.initDatas(getAppSource().getString(2131820585),
          getAppSource().getString(2131820587),
          getAppSource().getString(2131820588),
          getAppSource().getString(2131821995),
          getAppSource().getString(2131821099));
      dialogCommonAlert.onOkClick(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Only confirming sets the one-click flag. Both buttons persist "trade_lock" to match
          // the checkbox.
          PrefUtils.setBoolean("user_buy_in_one_click_flag", true);
          cbLock.setChecked(true);
          PrefUtils.setBoolean("trade_lock", true);
          dialogCommonAlert.cancel();
        }
      });
      dialogCommonAlert.onCancelClick(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          cbLock.setChecked(false);
          PrefUtils.setBoolean("trade_lock", false);
          dialogCommonAlert.cancel();
        }
      });
      if (!isCurrentFragment(dialogCommonAlert)) return;
      dialogCommonAlert.showDialog();
    } catch (Exception e) {

    }
  }

  private boolean chartLoadingIsShow;

  /**
   * The guard stops repeat calls. The flag is set only after the overlay is shown, and an
   * exception leaves it false.
   */
  private void showChartLoading() {
    if (chartLoadingIsShow) {
      return;
    }
    try {
      layout_chart_animal.setVisibility(View.VISIBLE);
      chartLoading.v();
      if (img_loading_logo != null) {
        img_loading_logo.setVisibility(View.VISIBLE);
      }
      chartLoadingIsShow = true;

      orderButtonLogic();
      linearAmountShadow.setVisibility(View.VISIBLE);
      linearRadioGroupShadow.setVisibility(View.VISIBLE);

    } catch (Exception e) {
    }
  }


  private void showDemoDes() {
    try {

      // Always shows a fixed 10000 with the current currency symbol, whatever the account balance.
      String symbol = CurrencyHelper.getInstance().getSymbol() + NumberUtils.format(10000.0);
      String result = String.format(MyApplication.h().getResources().getString(2131821228), symbol);

      showAlertDialog(MyApplication.h().getResources().getString(2131822044),
          result,
          MyApplication.h().getResources().getString(2131821226),
          MyApplication.h().getResources().getString(2131821602));
    } catch (Exception e) {
    }
  }



  /**
   * 根据用户类型显示或隐藏标题中心DEMO字符
   */

  private void showDemoDesIconByUser(String userType) {
    if (demoDes == null) {
      return;
    }
    // Only "0" shows the label; any other value, including null, hides it.
    if ("0".equals(userType)) {
      demoDes.setVisibility(View.VISIBLE);
    } else {
      demoDes.setVisibility(View.GONE);
    }
  }

  private void showErrorLogic(boolean isFromSpeed) {
    if (getContext() != null) {
      ((NewMainActivity) getContext()).showErrorLoading(isFromSpeed);
      ((NewMainActivity) getContext()).showLoadingErrorDialog(isFromSpeed);
    }
  }

  private ViewStub kycViewStub;
  private View kycView;

  private ConstraintLayout relativeKycFloatView;
  private TextView tvKycBg;
  private TextView tvCompleteNow;

  private void showKycView(KycInfoBean kycInfoBean) {
    // The stub is looked up only until it has been inflated. A ViewStub can be inflated once, so
    // kycView caches the result.
    if (rootView != null && kycView == null) {
      kycViewStub = rootView.findViewById(R.id.viewstub_kyc);
    }
    if (kycViewStub == null) {
      return;
    }
    if (kycView == null) {
      kycView = kycViewStub.inflate();
    }
    if (kycView == null) {
      return;
    }
    relativeKycFloatView = kycView.findViewById(R.id.relative_kyc_float_view);
    tvKycBg = kycView.findViewById(R.id.tv_kyc_bg);
    tvCompleteNow = kycView.findViewById(R.id.tv_complete_now);

    // When the bean says not to show the float, it is hidden and no click listener is set.
    if (!kycInfoBean.isShowTradeFloat()) {
      if (relativeKycFloatView != null) {
        relativeKycFloatView.setVisibility(View.GONE);
      }
      return;
    }
    // User type "0" never sees the float. Others get a pulsing background that fades 0.4 to 1.0
    // over one second, repeating forever and reversing each cycle.
    if ("0".equals(userType)) {
      if (relativeKycFloatView != null) {
        relativeKycFloatView.setVisibility(View.GONE);
      }
    } else {
      if (relativeKycFloatView != null) {
        relativeKycFloatView.setVisibility(View.VISIBLE);
      }
      if (kycViewAnimation == null) {
        kycViewAnimation = new AlphaAnimation(0.4f, 1.0f);
        kycViewAnimation.setDuration(1000);
        kycViewAnimation.setRepeatCount(-1);
        kycViewAnimation.setRepeatMode(AlphaAnimation.REVERSE);
      }
      if (tvKycBg != null) {
        // Clears the previous animation so repeated calls do not stack.
        tvKycBg.clearAnimation();
        tvKycBg.startAnimation(kycViewAnimation);
      }
    }
    if (tvCompleteNow != null) {
      tvCompleteNow.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          BaseBuried.getInstance()
              .uploadBuried("complete_now", "main", BaseBuried.buiriedClick, "to_verification");
          Intent intent = new Intent(getContext(), KycStepFirstActivity.class);
          intent.putExtra("sourceFlag", 1);
          startActivity(intent);
        }
      });
    }
  }

  /**
   * 加载成功逻辑处理
   */
  private void showLoadLogic() {
    // For real accounts, the loaders are closed only after a product change. Simulated users, or a
    // null user, always close them.
    if (changeProdcutIsNormal()) {
      if (!productHaveChanged
          && UserManager.getInstance().getUserEntity() != null
          && !UserManager.getInstance().getUserEntity().isSimulate()) {
        return;
      }
      if (getContext() != null) {
        ((NewMainActivity) getContext()).closeLoad();
        ((NewMainActivity) getContext()).cancelLoadingDialog();
      }
      productHaveChanged = false;
    }
  }

  /**
   * 主账户热点弹窗
   */
  private DialogAccountDescript accountDescript;

  private void showMainAccountDialog() {
    if (getActivity() == null) {
      return;
    }
    if (!(getActivity() instanceof NewMainActivity)) {
      return;
    }
    boolean isShow = ((NewMainActivity) getActivity()).isNeedShowDescript();
    if (!isShow) {
      return;
    }
    // The tag is written before the dialog is shown, so it appears at most once per install.
    String tag = PrefUtils.getString("USER_ACCOUNT_DIALOG_TAG", "");
    if (!TextUtils.isEmpty(tag)) {
      return;
    }
    if (accountDescript == null) {
      accountDescript = new DialogAccountDescript(getActivity());
    }
    if (!accountDescript.isShowing()) {
      PrefUtils.setString("USER_ACCOUNT_DIALOG_TAG", "USER_ACCOUNT_DIALOG_TAG");
      accountDescript.showDialog();
    }
    // The listener is attached whether or not this call showed the dialog.
    accountDescript.setOkButtonClick(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Ignores rapid repeat taps so deposit is not opened twice.
        if (ClickUtils.isFastClick()) return;
        BaseBuried.getInstance()
            .uploadBuried("deposit_with", "main", BaseBuried.buiriedClick, "to deposit");
        intentToDeposit();
        accountDescript.cancel();
      }
    });
    updateMainAccountInfo();

  }



  private void showNum(int num) {
    if (getContext() != null) {
      ((NewMainActivity) getContext()).showNum(num);
    }
  }

  private void showOneClickAlertDialog() {
    if (getContext() == null) return;
    final DialogAlert dialogAlert = new DialogAlert(getContext());
    dialogAlert.initDatas(2131624132,
        getAppSource().getString(2131821580), getAppSource().getString(2131821016),
        getAppSource().getString(2131821602),
        null);
    dialogAlert.onOkClick(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Acknowledging this alert turns one-click mode off.
        cbLock.setChecked(false);
        dialogAlert.cancel();
      }
    });
    if (!isCurrentFragment(dialogAlert)) return;
    dialogAlert.showDialog();
  }



  private void showOrderButtonEnable() {
    try {
      orderEnable();
      if (animalPut != null && animalCall != null) {
        animalPut.setVisibility(View.GONE);
        animalPut.j();
        animalCall.setVisibility(View.GONE);
        animalCall.j();
      }
    } catch (Exception e) {
    }
  }

  private void showOrderButtonUnEnable() {
    orderUnEnable();
    animalPut.setVisibility(View.VISIBLE);
    animalPut.v();
    animalCall.setVisibility(View.VISIBLE);
    animalCall.v();
  }
}
