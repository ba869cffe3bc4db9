/*
 * A dialog that walks the user through picking a state, then a city, then a bank, then a branch,
 * and then looks up the branch number for that combination. Each pick row either reuses a cached
 * list or asks the listener for one through onRequestIFSCCode, passing a map of the earlier picks,
 * while a loading animation plays. The owner returns data through updateDataList, which uses
 * selectedTypeId to decide which cache and panel the data belongs to. Choosing a different value
 * for a level clears every later pick and its cache. Three panels (selection, search list and
 * result) take turns being visible.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.nordelia.app.R;
import com.nordelia.app.adapter.recycle.SearchIfscCodeAdapter;
import com.nordelia.app.entity.IFSCCodeBean;
import com.nordelia.app.listener.OnWithdrawalListener;
import com.nordelia.app.util.ViewTouchUtils;
import com.nordelia.app.view.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Order of levels is state, city, bank, branch; each later row refuses clicks until the earlier
 * texts are filled, and the displayed texts, not the caches, are what the guards check.
 */
public class WithDrawBraBranchNumberDialog extends DialogNormalBase implements View.OnClickListener {

    /**
     * One cache per level plus dataList, the list handed to the adapter. dataList is only ever
     * refilled in place with clear/addAll, and item clicks index into it by position.
     */
    private List<IFSCCodeBean> stateList, bankNameList, dataList, cityList,branchList;
    private SearchIfscCodeAdapter ifscCodeAdapter;
    private LinearLayout linearSearch,linearSelected,linearResult;
    private RelativeLayout relativeBankName,relativeState,relativeCity,
            relativeBranch,loadingView,relativeTitleBar;
    private TextView tvBankName,tvState,tvCity,tvBranch,tvSearch,tvBack,tvApply,tvCode,tvResultTitle;
    private ImageView ivStateDelete,ivBankDelete,ivCityDelete,ivBranchDelete;
    /**
     * Id of the row opened last, or of tv_search, so the later updateDataList call and item click
     * know which level they belong to. It starts at 0, which matches no row, so a data update
     * before any click only hides loading and empties dataList.
     */
    private int selectedTypeId ;
    private ClearEditText clearSearchEditText;
    private RecyclerView recyclerViewCode;
    private ConstraintLayout constraintLayout;
    private OnWithdrawalListener onWithdrawalListener;
    private LottieAnimationView lottieAnimationView;


    /**
     * All views are looked up in initView, so the view fields stay null until the base class runs
     * it.
     */
    public WithDrawBraBranchNumberDialog(Context context) {
        super(context, R.style.style_dialog);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_withdraw_branch_number_layout;
    }

    /**
     * The lists are created before the adapter so the adapter receives the same dataList instance
     * that later clear/addAll calls refill. The dialog starts on the selection panel, with the
     * search and result panels hidden.
     */
    @Override
    protected void initView() {
        findViewById(R.id.iv_cancel).setOnClickListener(this);
        ViewTouchUtils.getInstance().addTouchEffect((View) findViewById(R.id.iv_cancel));
        stateList = new ArrayList<>();
        bankNameList = new ArrayList<>();
        cityList = new ArrayList<>();
        branchList = new ArrayList<>();
        dataList = new ArrayList<>();
        ifscCodeAdapter = new SearchIfscCodeAdapter(dataList);
        //<--------初始化控件------>
        linearSelected = findViewById(R.id.linear_selected);
        relativeTitleBar = findViewById(R.id.relative_title_bar);
        relativeBankName = findViewById(R.id.relative_bank_name);
        relativeState = findViewById(R.id.relative_state);
        relativeCity = findViewById(R.id.relative_city);
        relativeBranch = findViewById(R.id.relative_branch);
        linearSearch = findViewById(R.id.linear_search);
        linearResult = findViewById(R.id.linear_result);
        tvBankName = findViewById(R.id.tv_bank_name);
        tvState = findViewById(R.id.tv_select_state);
        tvCity = findViewById(R.id.tv_select_city);
        tvBranch = findViewById(R.id.tv_select_branch);
        tvSearch = findViewById(R.id.tv_search);
        constraintLayout = findViewById(R.id.constrain_root);
        recyclerViewCode = findViewById(R.id.recycler_bank_name);
        clearSearchEditText = findViewById(R.id.search_edit);
        loadingView = findViewById(R.id.relative_loading);
        lottieAnimationView = findViewById(R.id.view_lottie_loading);
        tvBack = findViewById(R.id.tv_back);
        tvApply = findViewById(R.id.tv_apply);
        tvCode = findViewById(R.id.tv_code);
        ivBankDelete = findViewById(R.id.iv_bank_delete);
        ivStateDelete = findViewById(R.id.iv_state_delete);
        ivCityDelete = findViewById(R.id.iv_city_delete);
        ivBranchDelete = findViewById(R.id.iv_branch_delete);
        tvResultTitle = findViewById(R.id.tv_result_title);
        //<--------初始化控件结束------>
        recyclerViewCode.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewCode.setAdapter(ifscCodeAdapter);
        //<--------设置点击事件------>
        relativeBankName.setOnClickListener(this);
        relativeState.setOnClickListener(this);
        relativeCity.setOnClickListener(this);
        relativeBranch.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        tvApply.setOnClickListener(this);
        constraintLayout.setOnClickListener(this);
        ivBankDelete.setOnClickListener(this);
        ivStateDelete.setOnClickListener(this);
        ivCityDelete.setOnClickListener(this);
        ivBranchDelete.setOnClickListener(this);
        //<--------设置点击事件结束------>
        linearSelected.setVisibility(View.VISIBLE);
        linearSearch.setVisibility(View.GONE);
        linearResult.setVisibility(View.GONE);
        //<----设置可触控的view------>
        ViewTouchUtils.getInstance().addTouchEffects(relativeBankName,relativeState,relativeCity,relativeBranch);
        ViewTouchUtils.getInstance().addTouchEffects(tvSearch,tvBack,tvApply);
        ViewTouchUtils.getInstance().addTouchEffects(ivBankDelete,ivStateDelete,ivCityDelete,ivBranchDelete);
        //<----设置可触控的view结束------>
        clearSearchEditText.setOnSearchTextChangeListener(new ClearEditText.OnSearchTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ifscCodeAdapter.searchAdapter(s.toString().trim());
            }
        });
        //<----初始化完成，设置条目监听事件------>
        ifscCodeAdapter.setOnItemClickListener(new SearchIfscCodeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(IFSCCodeBean bean, int position) {
                if (onWithdrawalListener != null){
                    onWithdrawalListener.hideSoftWindow(relativeTitleBar.getWindowToken());
                }
                linearSearch.setVisibility(View.GONE);
                linearSelected.setVisibility(View.VISIBLE);
                IFSCCodeBean ifscCodeBean = dataList.get(position);
                // For a state pick, the state row and the next row, city, are marked selected.
                // Later picks are reset only when the value differs. For example, re-picking the
                // shown state keeps city, bank and branch; picking another one empties their texts
                // and caches. The state cache itself is kept.
                if (selectedTypeId == relativeState.getId()) {
                    relativeState.setSelected(true);
                    relativeCity.setSelected(true);
                    if (!ifscCodeBean.getState().equals(tvState.getText().toString())) {
                        tvState.setText(ifscCodeBean.getState());
                        bankNameList.clear();
                        cityList.clear();
                        branchList.clear();
                        tvBankName.setText("");
                        tvCity.setText("");
                        tvBranch.setText("");
                        relativeBankName.setSelected(false);
                        relativeBranch.setSelected(false);
                        ivStateDelete.setVisibility(View.VISIBLE);
                        ivBankDelete.setVisibility(View.INVISIBLE);
                        ivCityDelete.setVisibility(View.INVISIBLE);
                        ivBranchDelete.setVisibility(View.INVISIBLE);
                        tvSearch.setBackgroundResource(R.drawable.btn_shape_gray);
                    }
                } else if (selectedTypeId == relativeCity.getId()) {
                    relativeBankName.setSelected(true);
                    relativeCity.setSelected(true);
                    if (!ifscCodeBean.getCity().equals(tvCity.getText().toString())) {
                        tvCity.setText(ifscCodeBean.getCity());
                        bankNameList.clear();
                        branchList.clear();
                        tvBankName.setText("");
                        tvBranch.setText("");
                        relativeBranch.setSelected(false);
                        ivCityDelete.setVisibility(View.VISIBLE);
                        ivBankDelete.setVisibility(View.INVISIBLE);
                        ivBranchDelete.setVisibility(View.INVISIBLE);
                        tvSearch.setBackgroundResource(R.drawable.btn_shape_gray);
                    }
                } else if (selectedTypeId == relativeBankName.getId()) {
                    relativeBankName.setSelected(true);
                    relativeBranch.setSelected(true);
                    if (!ifscCodeBean.getBank().equals(tvBankName.getText().toString())) {
                        tvBankName.setText(ifscCodeBean.getBank());
                        branchList.clear();
                        tvBranch.setText("");
                        ivBankDelete.setVisibility(View.VISIBLE);
                        ivBranchDelete.setVisibility(View.INVISIBLE);
                        tvSearch.setBackgroundResource(R.drawable.btn_shape_gray);
                    }
                } else if (selectedTypeId == relativeBranch.getId()) {
                    relativeBranch.setSelected(true);
                    if (!ifscCodeBean.getBranch().equals(tvBranch.getText().toString())) {
                        tvBranch.setText(ifscCodeBean.getBranch());
                        ivBranchDelete.setVisibility(View.VISIBLE);
                    }
                    tvSearch.setBackgroundResource(R.drawable.button_click_blue);
                }
            }
        });
    }
    /**
     * 点击事件处理
     * @param v view
     */
    @Override
    public void onClick(View v) {
        // Each guarded branch returns early, so it records the click itself; otherwise the
        // tracking call at the end would be skipped.
        int id = v.getId();
        if (id == R.id.relative_bank_name){
            if (TextUtils.isEmpty(tvState.getText().toString())){
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            if (TextUtils.isEmpty(tvCity.getText().toString())){
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            // selectedTypeId is set before the request so the response is routed to the bank
            // cache.
            selectedTypeId = R.id.relative_bank_name;
            clearSearchEditText.setText("");
            clearSearchEditText.setHint(R.string.tv_select_bank_name);
            // An empty cache triggers a request filtered by city and state. Otherwise the cached
            // list is copied into dataList and shown with adapter type 1. When there is no
            // listener and no cache, nothing opens, although selectedTypeId has already changed.
            if (bankNameList.size() == 0){
                if (onWithdrawalListener != null){
                    showLoading();
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("city", tvCity.getText().toString());
                    hashMap.put("state", tvState.getText().toString());
                    onWithdrawalListener.onRequestIFSCCode(hashMap);
                }
            }else {
                dataList.clear();
                dataList.addAll(bankNameList);
                ifscCodeAdapter.notifyDataByType(1);
                linearSearch.setVisibility(View.VISIBLE);
                linearSelected.setVisibility(View.GONE);
            }
        }else if (id == R.id.relative_state){
            // State needs no earlier pick, so this row has no guard.
            selectedTypeId = R.id.relative_state;
            clearSearchEditText.setText("");
            clearSearchEditText.setHint(R.string.tv_select_state);
            if (stateList.size() == 0){
                if (onWithdrawalListener != null){
                    showLoading();
                    // The state request sends an empty map, meaning no filter. A filled cache is
                    // shown with adapter type 2.
                    HashMap<String, String> hashMap = new HashMap<>();
                    onWithdrawalListener.onRequestIFSCCode(hashMap);
                }
            }else {
                dataList.clear();
                dataList.addAll(stateList);
                ifscCodeAdapter.notifyDataByType(2);
                linearSearch.setVisibility(View.VISIBLE);
                linearSelected.setVisibility(View.GONE);
            }
        }else if (id == R.id.relative_city){
            // City requires a state.
            if (TextUtils.isEmpty(tvState.getText().toString())){
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            selectedTypeId = R.id.relative_city;
            clearSearchEditText.setText("");
            clearSearchEditText.setHint(R.string.tv_select_city);
            // The city request is filtered by state only. A filled cache is shown with adapter
            // type 3.
            if (cityList.size() == 0){
                if (onWithdrawalListener != null){
                    showLoading();
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("state", tvState.getText().toString());
                    onWithdrawalListener.onRequestIFSCCode(hashMap);
                }
            }else {
                dataList.clear();
                dataList.addAll(cityList);
                ifscCodeAdapter.notifyDataByType(3);
                linearSearch.setVisibility(View.VISIBLE);
                linearSelected.setVisibility(View.GONE);
            }
        }else if (id == R.id.relative_branch){
            // Branch requires bank, state and city, which are checked in that order.
            if (TextUtils.isEmpty(tvBankName.getText().toString())){
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            if (TextUtils.isEmpty(tvState.getText().toString())){
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            if (TextUtils.isEmpty(tvCity.getText().toString())){
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            selectedTypeId = R.id.relative_branch;
            clearSearchEditText.setText("");
            clearSearchEditText.setHint(R.string.tv_select_branch);
            // The branch request carries bank, state and city. A filled cache is shown with
            // adapter type 4.
            if (branchList.size() == 0){
                if (onWithdrawalListener != null){
                    showLoading();
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("bank", tvBankName.getText().toString());
                    hashMap.put("state", tvState.getText().toString());
                    hashMap.put("city", tvCity.getText().toString());
                    onWithdrawalListener.onRequestIFSCCode(hashMap);
                }
            }else {
                dataList.clear();
                dataList.addAll(branchList);
                ifscCodeAdapter.notifyDataByType(4);
                linearSearch.setVisibility(View.VISIBLE);
                linearSelected.setVisibility(View.GONE);
            }
        }else if (id == R.id.tv_search){
            // Search requires all four values.
            if (TextUtils.isEmpty(tvBankName.getText().toString())){
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            if (TextUtils.isEmpty(tvState.getText().toString())){
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            if (TextUtils.isEmpty(tvCity.getText().toString())){
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            if (TextUtils.isEmpty(tvBranch.getText().toString())){
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            // Marking tv_search as the current type makes updateDataList treat the reply as a
            // lookup result instead of a pick list. No loading view is shown for this request.
            selectedTypeId = R.id.tv_search;
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("bank", tvBankName.getText().toString());
            hashMap.put("state", tvState.getText().toString());
            hashMap.put("city", tvCity.getText().toString());
            hashMap.put("branch", tvBranch.getText().toString());
            onWithdrawalListener.onRequestIFSCCode(hashMap);
        }else if (id == R.id.iv_cancel){
            cancelLoading();
            cancel();
        }else if (id == R.id.tv_back){
            // Leaves the result panel and returns to the selection panel. All four picks stay
            // filled, so the same search can be run again.
            linearResult.setVisibility(View.GONE);
            linearSelected.setVisibility(View.VISIBLE);
        }else if (id == R.id.tv_apply){
            // Passes whatever text the result panel shows and closes the dialog. Without a
            // listener, the dialog stays open.
            String code = tvCode.getText().toString();
            if (onWithdrawalListener != null){
                onWithdrawalListener.onIFSCCodeValue(code);
                cancel();
            }
        }else if (id == R.id.iv_state_delete){
            // Resets everything to the initial state, where only the state row is selected. Unlike
            // an item pick, this also clears the state cache, so reopening the state row fetches
            // again. bankNameList is not cleared here.
            stateList.clear();
            cityList.clear();
            branchList.clear();
            tvBankName.setText("");
            tvState.setText("");
            tvCity.setText("");
            tvBranch.setText("");
            relativeState.setSelected(true);
            relativeBankName.setSelected(false);
            relativeCity.setSelected(false);
            relativeBranch.setSelected(false);
            ivBankDelete.setVisibility(View.INVISIBLE);
            ivStateDelete.setVisibility(View.INVISIBLE);
            ivCityDelete.setVisibility(View.INVISIBLE);
            ivBranchDelete.setVisibility(View.INVISIBLE);
            tvSearch.setBackgroundResource(R.drawable.btn_shape_gray);
        }else if (id == R.id.iv_city_delete){
            // Clears city, bank and branch, and the city and branch caches. The state pick and its
            // cache stay, so reopening city fetches cities for the same state again.
            tvBankName.setText("");
            tvCity.setText("");
            tvBranch.setText("");
            cityList.clear();
            branchList.clear();
            relativeCity.setSelected(true);
            relativeBankName.setSelected(false);
            relativeBranch.setSelected(false);
            ivBankDelete.setVisibility(View.INVISIBLE);
            ivCityDelete.setVisibility(View.INVISIBLE);
            ivBranchDelete.setVisibility(View.INVISIBLE);
            tvSearch.setBackgroundResource(R.drawable.btn_shape_gray);
        }else if (id == R.id.iv_bank_delete){
            // Clears bank and branch and the branch cache. bankNameList is kept, so reopening the
            // bank row shows the cached banks without a request.
            tvBankName.setText("");
            tvBranch.setText("");
            branchList.clear();
            relativeBankName.setSelected(true);
            relativeBranch.setSelected(false);
            ivBankDelete.setVisibility(View.INVISIBLE);
            ivBranchDelete.setVisibility(View.INVISIBLE);
            tvSearch.setBackgroundResource(R.drawable.btn_shape_gray);
        }else if (id == R.id.iv_branch_delete){
            // Only the branch text is cleared; branchList stays, so reopening the row reuses the
            // cached branches.
            tvBranch.setText("");
            relativeBranch.setSelected(true);
            ivBranchDelete.setVisibility(View.INVISIBLE);
            tvSearch.setBackgroundResource(R.drawable.btn_shape_gray);
        }else if (id == R.id.constrain_root){
            // A tap on the background closes the search panel only while it is open; otherwise the
            // tap does nothing besides tracking.
            if (linearSearch.getVisibility() == View.VISIBLE ){
                linearSearch.setVisibility(View.GONE);
                linearSelected.setVisibility(View.VISIBLE);
            }
        }
        // Reached by every branch that did not return early, so each handled click is tracked
        // exactly once.
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }


    /**
     * 取消加载动画
     */
    private void cancelLoading(){
        loadingView.setVisibility(View.GONE);
        lottieAnimationView.cancelAnimation();
    }
    /**
     * Must be set before rows are clicked; while it is null, rows with empty caches open nothing.
     */
    public void setOnWithdrawalListener(OnWithdrawalListener listener){
        this.onWithdrawalListener = listener;
    }

    @Override
    public void showDialog() {
        super.showDialog();
        linearSearch.setVisibility(View.GONE);
        linearResult.setVisibility(View.GONE);
        linearSelected.setVisibility(View.VISIBLE);
        relativeBankName.setSelected(false);
        relativeState.setSelected(true);
        relativeCity.setSelected(false);
        relativeBranch.setSelected(false);
        tvBankName.setText("");
        tvState.setText("");
        tvCity.setText("");
        tvBranch.setText("");
        ivBankDelete.setVisibility(View.INVISIBLE);
        ivStateDelete.setVisibility(View.INVISIBLE);
        ivCityDelete.setVisibility(View.INVISIBLE);
        ivBranchDelete.setVisibility(View.INVISIBLE);
        tvSearch.setBackgroundResource(R.drawable.btn_shape_gray);
    }

    /**
     * 更新区域信息
     * @param list 数据
     */
    public void updateDataList(List<IFSCCodeBean> list) {
        cancelLoading();
        dataList.clear();
        if (selectedTypeId == relativeBankName.getId()) {
            bankNameList.clear();
            bankNameList.addAll(list);
            dataList.addAll(bankNameList);
            ifscCodeAdapter.notifyDataByType(1);
            linearSelected.setVisibility(View.GONE);
            linearSearch.setVisibility(View.VISIBLE);
        } else if (selectedTypeId == relativeState.getId()) {
            stateList.clear();
            stateList.addAll(list);
            dataList.addAll(stateList);
            ifscCodeAdapter.notifyDataByType(2);
            linearSelected.setVisibility(View.GONE);
            linearSearch.setVisibility(View.VISIBLE);
        } else if (selectedTypeId == relativeCity.getId()) {
            cityList.clear();
            cityList.addAll(list);
            dataList.addAll(cityList);
            ifscCodeAdapter.notifyDataByType(3);
            linearSelected.setVisibility(View.GONE);
            linearSearch.setVisibility(View.VISIBLE);
        } else if (selectedTypeId == relativeBranch.getId()) {
            branchList.clear();
            branchList.addAll(list);
            dataList.addAll(branchList);
            ifscCodeAdapter.notifyDataByType(4);
            linearSelected.setVisibility(View.GONE);
            linearSearch.setVisibility(View.VISIBLE);
        }else if (selectedTypeId == tvSearch.getId()){
            // For a lookup, only the first bean is used. Its branch number fills the code, and the
            // title joins bank and branch with a dash, so bank "A" and branch "B" give "A-B". An
            // empty list leaves the selection panel showing and the result panel hidden.
            if (list.size()>0){
                IFSCCodeBean ifscCodeBean = list.get(0);
                tvCode.setText(ifscCodeBean.getBranchNumber());
                linearResult.setVisibility(View.VISIBLE);
                tvResultTitle.setText(ifscCodeBean.getBank()+"-"+ifscCodeBean.getBranch());
                linearSelected.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The loading overlay stays up until updateDataList, or the cancel icon, calls cancelLoading.
     */
    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        lottieAnimationView.playAnimation();
    }
}
