/*
 * Shows the signed-in user's transactions as a paged list with pull-to-refresh and pull-up
 * load-more. initView builds the adapter and presenter, then initNetRequest and the two refresh
 * listeners call requestFundTradeDeposit. That method sends a page request through
 * TransactionPresent and starts an 18 second timer. The results come back through
 * respTransactions, respError and closeLoading. mPageNum and isBottom are shared across all of
 * these: mPageNum is rolled back whenever a page fails, times out or comes back empty, and
 * isBottom blocks further load-more until the next refresh. Loading indicators and status colours
 * depend on the host activity being a TransactionsBrActivity.
 */
package com.nordelia.app.activity.transaction;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseFragment;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.tab.IDataListener;
import com.nordelia.app.activity.transaction.detail.TransactionsBrzDetailsActivity;
import com.nordelia.app.activity.transaction.detail.TransactionsNewDetailsActivity;
import com.nordelia.app.adapter.recycle.QuickAdapter;
import com.nordelia.app.databinding.FragmentTabTransactionBinding;
import com.nordelia.app.entity.model.TransationModel;
import com.nordelia.app.entity.request.RequestTransation;
import com.nordelia.app.entity.response.ResponseTransation;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.CountryConstants;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.NumberUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.braratra.library.webview.util.CountDownTimerUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/** Tela de Transação */

public class TransationAllFragment
        extends BaseFragment
        implements IDataListener, TransactionContract.View
{
    /** binding */
    private FragmentTabTransactionBinding binding;
    /** dados da requisição */
    private List<TransationModel> dataList;
    /** transationPresent  */
    private TransactionPresent present;
    /** Adapter */
    private QuickAdapter<TransationModel> mAdapter;
    /** Página atual */
    private int mPageNum = 1;
    /** Tamanho da página */
    private int pageSize = 10;
    /** Chegou ao fim da lista */
    private boolean isBottom = false;
    /** String moeda */
    private String currency;
    /** Primeira requisição (mostra o loading) */
    private boolean isFirst;

    // método de ciclo de vida
    @Override
    public void initNetRequest()
    {
        // isFirst is set true in initView and cleared by requestFundTradeDeposit, so only the
        // first request after initView shows the activity's loader; refreshes rely on the refresh
        // animation instead.
        if (isFirst) {  showLoad(); }
        // Função de requisição
        requestFundTradeDeposit(mPageNum);
    }

    // método de ciclo de vida
    @Override
    public void initView(Bundle savedInstanceState)
    {
        // bindingView
        binding = (FragmentTabTransactionBinding) baseBinding;
        // inicia o Símbolo monetário
        currency = CountryFormatUtils.getInstance().getCurrencySymbol();
        // Iniciar os dados
        isFirst = true;
        // The presenter keeps this fragment as its view; requestFundTradeDeposit uses present, so
        // this must run before any request is sent.
        present = new TransactionPresent(this);
        // Os dados da requisição são definidos como custom da classe QuickAdapter<TransationModel>
        initListView();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_tab_transaction;
    }

    @Override
    public void initViewData()
    {
    }

    @Override
    public void initViewListener()
    {
    }

    @Override
    public void getIntentData()
    {
    }

    @Override
    public void fetchData()
    {
    }

    @Override
    public void respTransactions(Object result)
    {
        closeLoad();
        if (result instanceof ResponseTransation)
        {
            ResponseTransation response = (ResponseTransation) result;
            // Page 1 comes from a first load or a pull-to-refresh, so it replaces the list instead
            // of adding to it.
            if (mPageNum == 1)
            {
                dataList.clear();
            }

            if (response.getData().size() > 0)
            {
                // A page shorter than pageSize is the last one. The page rollback happens before
                // resetDatas runs. For example, if page 2 returns 4 of 10 rows, mPageNum drops to
                // 1, so resetDatas redraws the whole list instead of inserting a range.
                if (response.getData().size() < pageSize)
                {
                    isBottom = true; // 已到列表底部
                    if (mPageNum > 1)
                    {
                        mPageNum = mPageNum - 1;
                    }
                }

                // Rows are appended after any clear, so dataList always holds every page loaded
                // since the last page-1 load.
                dataList.addAll(response.getData());
                // 设置数据
                resetDatas(response.getData().size());
            }
            else
            {
                // An empty page ends paging. On page 1 the list was just cleared, so the adapter
                // is refreshed to show nothing. On later pages the counter goes back to the last
                // page that had rows.
                isBottom = true; // 已到列表底部
                if (mPageNum == 1)
                {
                    mAdapter.notifyDataSetChanged();
                    return;
                }
                mPageNum = mPageNum - 1;
            }
        }
    }

    @Override
    public void showLoading()
    {
    }

    @Override
    public void closeLoading()
    {
        // Stops the timeout timer so it cannot cancel a request that has already finished, ends
        // both refresh animations and shows or hides the empty view based on dataList.
        cancelOrderButtonCountDown();
        finishRefresh();
        showEmptyViewLogic();
    }

    @Override
    public void noDatasCall()
    {
    }

    @Override
    public void tokenInvalid()
    {
    }

    @Override
    public void respError()
    {
        closeLoad();
        // Rolls back the page that failed, so the next load-more asks for that same page again;
        // page 1 is never decremented.
        if (mPageNum > 1)
        {
            mPageNum = mPageNum - 1;
        }
        showErrorView();
    }

    @Override
    public void dataComplete(int command)
    {
    }

    @Override
    public void onClick(View v)
    {
        // Reports the click to ThinkingData auto-tracking with an empty label.
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    private void initListView()
    {
        // The adapter is built on the same dataList instance, so every change to dataList must be
        // followed by an adapter notify call; the cast works because that list is an ArrayList.
        binding.recyclerList.setLayoutManager(new LinearLayoutManager(getContext()));
        dataList = new ArrayList<>();
        // 自定义方法
        mAdapter = new QuickAdapter<TransationModel>((ArrayList<TransationModel>) dataList)
        {
            @Override
            public int getLayoutId(int itemViewType)
            {
                // Every row uses one layout, whatever its view type.
                return R.layout.view_item_br_transaction;
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void convert (VH holder, TransationModel data, int position)
            {
                if (data != null)
                {
                    // The holder may be reused for another row, so any earlier touch effect is
                    // removed before the scale effect is added.
                    removeViewTouchEffect(holder.itemView);
                    initViewTouchScale(holder.itemView);
                    // 第一列 title _ item
                    holder.setText(R.id.tv_title, data.getTitle());
                    // 第二列 amount _ item
                    String amount = currency + NumberUtils.formatTwoDecimalsString(data.getApplyAmount());
                    // Order types "10" and "-1" are shown as outgoing with a leading " - "; every
                    // other type gets " + ". For example, an amount of 50 becomes " - " plus the
                    // currency symbol and the two-decimal formatted value.
                    if("10".equals(data.getOrderType()) || "-1".equals(data.getOrderType()))
                    {
                        amount = " - " + amount;
                    }
                    else
                    {
                        amount = " + " + amount;
                    }
                    holder.setText(R.id.tv_amount, amount);
                    // 第三列 status _ item
                    holder.setText(R.id.tv_status, data.getStatusContent())
                            .setTextColor(getProcessColor(data.getOrderStatus()));
                    // 第四列 date _ item
                    holder.setText(R.id.tv_date, data.getTransactionTime());
                    // 第五列
                    TextView tv_deposit_amount = holder.getText(R.id.tv_deposit_amount);
                    /** 显示充值金额 */
                    if ("2".equals(data.getOrderType()))
                    {
                        // Deposits (type "2") add a localized label followed by the raw deposit
                        // amount, which is not passed through the two-decimal formatter.
                        tv_deposit_amount.setText(getAppSource().getString(R.string.tv_deposit_amount) + ":" + currency + data.getDepositAmount());
                        tv_deposit_amount.setVisibility(View.VISIBLE);
                    }
                    /** 显示收款账户信息 */
                    else if ("10".equals(data.getOrderType()))
                    {
                        // For type "10" the fifth line describes the receiving account, chosen by
                        // collection account type: "01" is a bank account, "03" is PIX, and any
                        // other type falls to the last branch.
                        String currencyType = data.getCurrencyType();
                        String bankUserInformationContent = null;
                        if ("01".equals(data.getCollectionAccountType()))
                        {
                            // Brazilian currency shows the account number and check digit on one
                            // line and the bank name below it. When a branch number exists it is
                            // added in parentheses, for example bank name B and branch 0001 give
                            // "B-(0001)".
                            if (CountryConstants.BRAZIL.getCurrency().equals(currencyType))
                            {
                                bankUserInformationContent = data.getPaytmNo() + "-" + data.getBankAccountDigit();
                                if (TextUtils.isEmpty(data.getBankBranchNumber()))
                                {
                                    bankUserInformationContent += "\n" + data.getBankName();
                                }
                                else
                                {
                                    bankUserInformationContent += "\n" + String.format("%s-(%s)", data.getBankName(), data.getBankBranchNumber());
                                }
                            }
                            else
                            {
                                //银行账号一号码为IFSC代码，手机错号为paytm
                                if ("01".equals(data.getCollectionAccountType()))
                                {
                                    // Other currencies show the bank-account label, then the IFSC
                                    // code and the bank number separated by two spaces.
                                    bankUserInformationContent = getAppSource().getString(R.string.tv_bank_account) + "\n" + data.getIfscCode() + "  " + data.getBankNum();
                                }
                                else
                                {
                                    bankUserInformationContent = getAppSource().getString(R.string.tv_paytm_wallet) + "\n" + getResources().getString(R.string.tv_mobile_phone_head) + " " + data.getPaytmNo();
                                }
                            }
                        }
                        else if ("03".equals(data.getCollectionAccountType()))
                        {
                            // The known PIX key types EVP, PHONE and CPF are replaced by a
                            // localized "PIX-label" text; any other value is kept as it is, and an
                            // empty value drops the type from the text.
                            String toBank = getResources().getString(R.string.tv_to_bank);
                            String pixType = data.getPixType();
                            if ("EVP".equals(pixType))
                            {
                                String titleValue = getResources().getString(R.string.tv_copy_des_title);
                                pixType = getResources().getString(R.string.tv_deposit_pix) + "-" + titleValue;
                            }
                            else if ("PHONE".equals(pixType))
                            {
                                String titleValue = getResources().getString(R.string.tv_cell_phone_number);
                                pixType = getResources().getString(R.string.tv_deposit_pix) + "-" + titleValue;
                            }
                            else if ("CPF".equals(pixType))
                            {
                                String titleValue = getResources().getString(R.string.tv_cpf);
                                pixType = getResources().getString(R.string.tv_deposit_pix) + "-" + titleValue;
                            }
                            if (TextUtils.isEmpty(pixType))
                            {
                                bankUserInformationContent = toBank + "\n" + data.getPixKey();
                            }
                            else
                            {
                                // toBank and pixType are joined with no separator, and the key
                                // goes on the next line.
                                bankUserInformationContent = toBank + pixType + "\n" + data.getPixKey();
                            }
                        }
                        else
                        {
                            //银行账号一号码为IFSC代码，手机错号为paytm
                            if ("01".equals(data.getCollectionAccountType()))
                            {
                                bankUserInformationContent = getAppSource().getString(R.string.tv_bank_account) + "\n" + data.getIfscCode() + "  " + data.getBankNum();
                            }
                            else
                            {
                                // Account types other than "01" and "03" end here, showing the
                                // wallet label and the phone prefix with paytmNo.
                                bankUserInformationContent = getAppSource().getString(R.string.tv_paytm_wallet) + "\n" + getResources().getString(R.string.tv_mobile_phone_head) + " " + data.getPaytmNo();
                            }
                        }
                        tv_deposit_amount.setText(bankUserInformationContent);
                        tv_deposit_amount.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        // The text is cleared because the holder may still show another row's
                        // info. INVISIBLE keeps the line's space, so all rows keep the same
                        // height.
                        tv_deposit_amount.setText("");
                        tv_deposit_amount.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void itemClick(TransationModel model,int position)
            {
                // Rows with no data ignore taps.
                if(model==null)
                    return;

                // Only type "01" and type "10" orders open a detail screen; other rows do nothing
                // on tap.
                if("10".equals(model.getOrderType()) || "01".equals(model.getOrderType()))
                {
                    final String country = UserManager.getInstance().getUserEntity().getCountry();
                    // The user's country, not the order's currency, decides which detail screen
                    // opens. The Brazil screen also receives the collection account type.
                    if (CountryConstants.BRAZIL.getCountry().equals(country))//巴西业务跳转
                    {
                        Bundle args = new Bundle();
                        Intent intent = new Intent(getContext(), TransactionsBrzDetailsActivity.class);
                        args.putString("OrderNo", model.getOrderNo());
                        // The detail screen gets OrderType 1 for "01" and 2 for "10"; the raw type
                        // is also passed as refund_type.
                        args.putInt("OrderType", "01".equals(model.getOrderType()) ? 1 : 2);
                        args.putString("refund_type",model.getOrderType());
                        args.putString("collection",model.getCollectionAccountType());
                        intent.putExtras(args);
                        ActivityUtil.startGuardedActivity(getContext(), intent);
                    }
                    else
                    {
                        Bundle args2 = new Bundle();
                        Intent intent2 = new Intent(getContext(), TransactionsNewDetailsActivity.class);
                        args2.putString("OrderNo", model.getOrderNo());
                        args2.putInt("OrderType", "01".equals(model.getOrderType()) ? 1 : 2);
                        args2.putString("refund_type",model.getOrderType());
                        intent2.putExtras(args2);
                        ActivityUtil.startGuardedActivity(getContext(), intent2);
                    }
                }
            }


        };
        binding.recyclerList.setAdapter(mAdapter);
        ((SimpleItemAnimator) Objects.requireNonNull(binding.recyclerList.getItemAnimator())).setSupportsChangeAnimations(false);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener()
        {
            @SuppressLint("SetTextI18n")
            @Override
            public void onRefresh(RefreshLayout refreshlayout)
            {

                // Refresh always restarts at page 1 and clears isBottom, so load-more works again
                // after the list was exhausted.
                mPageNum = 1;
                requestFundTradeDeposit(mPageNum);
                isBottom = false;
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore(@NonNull @NotNull RefreshLayout refreshLayout)
            {
                // Once the last page has arrived, load-more only stops its own animation and sends
                // no request.
                if (isBottom)
                {
                    binding.refreshLayout.finishLoadMore(); // Finalização carregada
                    return;
                }
                // The page counter moves forward before the request; respError, an empty reply and
                // the timeout each move it back.
                mPageNum = mPageNum + 1;
                requestFundTradeDeposit(mPageNum);
            }
        });
    }

    /**
     * Consulta das transações da página
     */
    private void requestFundTradeDeposit(int pageNum)
    {
        // Any request, including refresh and load-more, stops the loader from showing on later
        // initNetRequest calls.
        isFirst = false;
        // The same requestParam value is passed as both constructor arguments.
        RequestTransation request = new RequestTransation(
                    NetworkAPIConstant.getSocializeApi().requestParam,
                    NetworkAPIConstant.getSocializeApi().requestParam);
        request.setPageNum(pageNum);
        request.setPageSize(pageSize);
        request.setOrderType(null);
        // The timer starts before the request is sent, so a reply that never arrives is still
        // handled after 18 seconds.
        startOrderButtonCountDown();
        present.reqTransactions(request);
        // Logs the request to analytics together with the page number.
        BaseBuried.getInstance().uploadBuried("transationAll", "transation", BaseBuried.buiriedRequest, "number:" + pageNum);
    }

    /**
     * 更新数据
     */
    private void resetDatas(int addNumber)
    {
        /** Set data for dataList */
        for (int i = 0; i < dataList.size(); i++)
        {
            TransationModel model = dataList.get(i);

            // isFirstItem marks the first row of each date group. For example, dates A, A, B give
            // true, false, true. The whole list is checked again because the first row of a new
            // page depends on the last row of the page before it.
            if(i==0)
                model.setFirstItem(true);

            if(dataList.size()>0 && i>0)
                if (dataList.get(i-1).getDate().equals(model.getDate()))
                    model.setFirstItem(false);
                else
                    model.setFirstItem(true);
        }

            // Notify calls are skipped while the RecyclerView is computing layout. In that case
            // only an error event is logged and the new rows appear on the next full redraw.
            if (!binding.recyclerList.isComputingLayout()) {
                if (mPageNum == 1)
                    mAdapter.notifyDataSetChanged();
                else
                    mAdapter.notifyItemRangeInserted(dataList.size()-addNumber,addNumber);

                BaseBuried.getInstance().uploadBuried("transationAll", "transation", BaseBuried.buiriedResponse);
            } else {
                BaseBuried.getInstance().uploadBuried("transationAll", "transation", BaseBuried.buiriedResponse, "error:is Compu");
            }
    }

    /**
     * status
     */
    public int getProcessColor(String status)
    {
        // Colours come from the host activity. This throws if the fragment is detached or hosted
        // by any other activity type.
        return ((TransactionsBrActivity) Objects.requireNonNull(getActivity())).getProcessColor(status);
    }

    /**
     * 保持 showLoad() closeLoad() 在一起改变UI时使用
     */
    public void showLoad()
    {
        TransactionsBrActivity activity = (TransactionsBrActivity)getActivity();
        // Skips the call when the fragment is detached or the activity is closing, so late replies
        // do not touch a dead activity.
        if(activity==null || activity.isFinishing() || activity.isDestroyed())
            return;
        activity.showLoading();
    }

    /**
     * 保持 showLoad() closeLoad() 在一起改变UI时使用
     */
    public void closeLoad()
    {
        TransactionsBrActivity activity = (TransactionsBrActivity)getActivity();
        if(activity==null || activity.isFinishing() || activity.isDestroyed())
            return;
        activity.closeLoading();
    }

    /**
     *  End the animation of pull-down refresh and pull-up load more
     */
    private void finishRefresh()
    {
        // Both animations are finished because the request may have come from either gesture.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    public void requestAuto()
    {
        // autoRefresh runs the refresh listener above, which reloads page 1. The check allows this
        // to be called before initView has set binding.
        if (binding!=null && binding.refreshLayout!=null)
            binding.refreshLayout.autoRefresh();
    }

    private void showEmptyViewLogic()
    {
        // The empty view follows dataList only, so a failed first load with no rows also shows it.
        if(dataList.size() <= 0)
            binding.relativeEmpty.setVisibility(View.VISIBLE);
        else
            binding.relativeEmpty.setVisibility(View.GONE);
    }

    /**
     * Solicitar exceção da interface
     */
    private void showErrorView()
    {
        if(getActivity() instanceof TransactionsBrActivity) {
            TransactionsBrActivity activity = (TransactionsBrActivity)getActivity();
            if (activity != null && !activity.isFinishing())
                activity.isDestroyed();
        }
    }

    /**
     * Iniciar o temporizador 是否在时间结束之前结束 (任务  18 s)
     */
    private void startOrderButtonCountDown()
    {
        // CountDownTimerUtils is a shared instance, so each request replaces the previous duration
        // and finish delegate before starting again.
        CountDownTimerUtils.getInstance().setMillisInFuture(18 * 1000L);
        CountDownTimerUtils.getInstance().setFinishDelegate(new CountDownTimerUtils.FinishDelegate()
            {
                @Override
                public void onFinish() {
                    if (present != null) {
                        // On timeout the pending request is cancelled and the page counter is
                        // rolled back in the same way as in respError. Then the loader and both
                        // refresh animations are closed.
                        present.cancelExistRequest();  // cancelar a requisição
                    }
                    if (mPageNum > 1)
                    {
                        mPageNum = mPageNum - 1;
                    }
                    closeLoad();
                    showErrorView();
                    finishRefresh();
                }
            });
        CountDownTimerUtils.getInstance().start();
    }

    /**
     * Cancelar o Timer
     */
    public void cancelOrderButtonCountDown()
    {
        // Called from closeLoading, so a request that finishes normally stops the timeout from
        // running its cancel logic.
        CountDownTimerUtils.getInstance().cancel();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
    }
}
