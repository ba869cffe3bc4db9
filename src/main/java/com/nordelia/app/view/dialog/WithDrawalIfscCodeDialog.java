/*
 * Drives a four-step picker for an IFSC code: bank, then state, then city, then branch, and
 * finally a lookup that shows the resulting code. Tapping a step's row either reuses that step's
 * cached list or asks the host, through OnWithdrawalListener.onRequestIFSCCode, to fetch options,
 * passing the earlier choices as a map. The host answers by calling updateDataList, which files
 * the list according to selectedTypeId. Choosing an item fills that step, clears every later step
 * when the value changed, and moves the highlight to the next row. Three panels, selection, search
 * list and result, are switched by visibility as the user moves through these stages.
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
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.ViewTouchUtils;
import com.nordelia.app.view.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WithDrawalIfscCodeDialog extends DialogNormalBase implements View.OnClickListener {

    private RelativeLayout relativeToolBar;
    private LinearLayout linearSelected;
    private RelativeLayout relativeBankName;
    private RelativeLayout relativeState;
    private RelativeLayout relativeCity;
    private RelativeLayout relativeBranch;
    private LinearLayout linearSearch;
    private LinearLayout linearResult;
    private TextView tvBankName;
    private TextView tvState;
    private TextView tvCity;
    private TextView tvBranch;
    private ConstraintLayout constraintLayout;
    private RecyclerView recyclerViewCode;
    private ClearEditText clearSearchEditText;
    private TextView tvSearch;
    private TextView tvCode;
    /**
     * Backing list shared with the adapter. Each step copies its options in here with clear/addAll
     * and the field is never reassigned after initView, so the adapter keeps seeing the same list.
     */
    private List<IFSCCodeBean> dataList;
    private SearchIfscCodeAdapter ifscCodeAdapter;
    private RelativeLayout loadingView;
    private LottieAnimationView lottieAnimationView;
    private OnWithdrawalListener onWithdrawalListener;
    private TextView tvBack;
    private TextView tvApply;
    private ImageView ivBankDelete;
    private ImageView ivStateDelete;
    private ImageView ivCityDelete;
    private ImageView ivBranchDelete;
    private TextView tvBankNameError;
    private TextView tvStateError;
    private TextView tvCityError;
    private TextView tvBranchError;
    /**
     * Per-step option caches. An empty cache means the next tap on that row fetches from the host.
     * Changing or deleting a step clears the caches of all steps after it, because their options
     * were fetched for the old value.
     */
    private List<IFSCCodeBean> bankNameList;
    private List<IFSCCodeBean> stateList;
    private List<IFSCCodeBean> cityList;
    private List<IFSCCodeBean> branchList;
    /**
     * View id of the last step row tapped, or R.id.tv_search after a full lookup. It decides how
     * updateDataList files an incoming list and which step an item click fills. It starts at 0,
     * which matches no branch, so a list that arrives before any tap only hides the loading view
     * and empties dataList.
     */
    private int selectedTypeId;
    public WithDrawalIfscCodeDialog(Context context) {
        super(context,R.style.style_dialog);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_withdrawal_ifsc_code;
    }

    /**
     * Binds the views, builds the empty caches and adapter, and registers this dialog as click
     * listener for every tappable view. The dialog opens on the selection panel with the search
     * and result panels hidden.
     */
    @Override
    protected void initView() {
        findViewById(R.id.iv_cancel).setOnClickListener(this);
        ViewTouchUtils.getInstance().addTouchEffect((View) findViewById(R.id.iv_cancel));
        bankNameList = new ArrayList<>();
        stateList = new ArrayList<>();
        cityList = new ArrayList<>();
        branchList = new ArrayList<>();
        dataList = new ArrayList<>();
        // The cast only works while dataList is created as an ArrayList, as on the line above;
        // another List type would throw ClassCastException here.
        ifscCodeAdapter = new SearchIfscCodeAdapter((ArrayList<IFSCCodeBean>) dataList);
        relativeToolBar = findViewById(R.id.relative_title_bar);
        linearSelected = findViewById(R.id.linear_selected);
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
        tvBankNameError = findViewById(R.id.tv_bank_name_error);
        tvStateError = findViewById(R.id.tv_state_error);
        tvCityError = findViewById(R.id.tv_city_error);
        tvBranchError = findViewById(R.id.tv_branch_error);
        recyclerViewCode.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewCode.setAdapter(ifscCodeAdapter);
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
        linearSelected.setVisibility(View.VISIBLE);
        linearSearch.setVisibility(View.GONE);
        linearResult.setVisibility(View.GONE);
        ViewTouchUtils.getInstance().addTouchEffects(relativeBankName,relativeState,relativeCity,relativeBranch);
        ViewTouchUtils.getInstance().addTouchEffects(tvSearch,tvBack,tvApply);
        ViewTouchUtils.getInstance().addTouchEffects(ivBankDelete,ivStateDelete,ivCityDelete,ivBranchDelete);
        // Re-filters the adapter on every edit with the trimmed query, so leading or trailing
        // spaces do not change the matches.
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
        // Handles a choice from the search list: it hides the keyboard when a listener exists,
        // returns to the selection panel and fills the step named by selectedTypeId.
        ifscCodeAdapter.setOnItemClickListener(new SearchIfscCodeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(IFSCCodeBean ifscCodeBean,int position) {
                if(onWithdrawalListener !=null) {
                    onWithdrawalListener.hideSoftWindow(relativeToolBar.getWindowToken());
                }
                linearSearch.setVisibility(View.GONE);
                linearSelected.setVisibility(View.VISIBLE);
                // The item is read from dataList by position rather than taken from the callback's
                // bean argument.
                IFSCCodeBean bean = dataList.get(position);
                // A chosen bank moves the highlight on to the state row. Downstream values are
                // cleared only when the bank actually changed. Example: with "A" shown, picking
                // "A" again keeps stateList and the later caches, while picking "B" empties them
                // so the next tap on state fetches with bank=B.
                if(selectedTypeId == R.id.relative_bank_name){
                    relativeBankName.setSelected(false);
                    relativeState.setSelected(true);
                    relativeCity.setSelected(false);
                    relativeBranch.setSelected(false);
                    if(!bean.getBank().equals(tvBankName.getText().toString())) {
                        tvBankName.setText(bean.getBank());
                        tvBankNameError.setVisibility(View.GONE);
                        // Theme value 2 takes the _light variant of the filled-row background.
                        // Every step uses this same choice.
                        if (ThemeManager.getCurrentTheme() == 2) {
                            relativeBankName.setBackgroundResource(R.drawable.with_draw_ifsc_selected_bg_light);
                        } else {
                            relativeBankName.setBackgroundResource(R.drawable.with_draw_ifsc_selected_bg);
                        }
                        stateList.clear();
                        cityList.clear();
                        branchList.clear();
                        tvState.setText("");
                        tvCity.setText("");
                        tvBranch.setText("");
                        relativeCity.setSelected(false);
                        relativeBranch.setSelected(false);
                        ivBankDelete.setVisibility(View.GONE);
                        ivStateDelete.setVisibility(View.GONE);
                        ivCityDelete.setVisibility(View.GONE);
                        ivBranchDelete.setVisibility(View.GONE);
                        // Later steps are now empty, so the search button goes back to its gray
                        // look.
                        tvSearch.setBackgroundResource(R.drawable.btn_shape_gray);
                    }
                }else if(selectedTypeId == R.id.relative_state){
                    relativeBankName.setSelected(false);
                    relativeState.setSelected(false);
                    relativeCity.setSelected(true);
                    relativeBranch.setSelected(false);
                    if(!bean.getState().equals(tvState.getText().toString())) {
                        tvState.setText(bean.getState());
                        tvStateError.setVisibility(View.GONE);
                        if (ThemeManager.getCurrentTheme() == 2) {
                            relativeState.setBackgroundResource(R.drawable.with_draw_ifsc_selected_bg_light);
                        } else {
                            relativeState.setBackgroundResource(R.drawable.with_draw_ifsc_selected_bg);
                        }
                        cityList.clear();
                        branchList.clear();
                        tvCity.setText("");
                        tvBranch.setText("");
                        relativeBranch.setSelected(false);
                        ivStateDelete.setVisibility(View.GONE);
                        ivCityDelete.setVisibility(View.GONE);
                        ivBranchDelete.setVisibility(View.GONE);
                        tvSearch.setBackgroundResource(R.drawable.btn_shape_gray);
                    }
                }else if(selectedTypeId == R.id.relative_city){
                    relativeBankName.setSelected(false);
                    relativeState.setSelected(false);
                    relativeCity.setSelected(false);
                    relativeBranch.setSelected(true);
                    if(!bean.getCity().equals(tvCity.getText().toString())) {
                        tvCity.setText(bean.getCity());
                        tvCityError.setVisibility(View.GONE);
                        if (ThemeManager.getCurrentTheme() == 2) {
                            relativeCity.setBackgroundResource(R.drawable.with_draw_ifsc_selected_bg_light);
                        } else {
                            relativeCity.setBackgroundResource(R.drawable.with_draw_ifsc_selected_bg);
                        }
                        branchList.clear();
                        tvBranch.setText("");
                        ivCityDelete.setVisibility(View.GONE);
                        ivBranchDelete.setVisibility(View.GONE);
                        tvSearch.setBackgroundResource(R.drawable.btn_shape_gray);
                    }
                }else if(selectedTypeId == R.id.relative_branch){
                    relativeBankName.setSelected(false);
                    relativeState.setSelected(false);
                    relativeCity.setSelected(false);
                    relativeBranch.setSelected(true);
                    if(!bean.getBranch().equals(tvBranch.getText().toString())) {
                        tvBranch.setText(bean.getBranch());
                        tvBranchError.setVisibility(View.GONE);
                        if (ThemeManager.getCurrentTheme() == 2) {
                            relativeBranch.setBackgroundResource(R.drawable.with_draw_ifsc_selected_bg_light);
                        } else {
                            relativeBranch.setBackgroundResource(R.drawable.with_draw_ifsc_selected_bg);
                        }
                        ivBranchDelete.setVisibility(View.GONE);
                    }
                    tvSearch.setBackgroundResource(R.drawable.button_click_blue);
                }
            }
        });
    }

    /**
     * Dispatches on the clicked view's id. Branches that finish normally fall through to the
     * tracking call at the end, and early returns make that call themselves, so each click is
     * tracked exactly once.
     */
    @Override
    public void onClick(View v) {
        // Bank needs no earlier choice, so its request map is empty. With a cached bank list the
        // search panel opens at once; otherwise loading is shown and the panel opens when
        // updateDataList delivers. With no listener set, nothing is fetched and only the highlight
        // changes.
        if(v.getId() == R.id.relative_bank_name){
            selectedTypeId = R.id.relative_bank_name;
            // Clearing the search box and setting a step-specific hint prepares the search panel
            // for this step's options.
            clearSearchEditText.setText("");
            clearSearchEditText.setHint(R.string.tv_select_bank_name);
            if(bankNameList.size() == 0){
                if(onWithdrawalListener !=null) {
                    showLoading();
                    HashMap<String, String> hashMap = new HashMap<>();
                    onWithdrawalListener.onRequestIFSCCode(hashMap);
                }
            }else{
                dataList.clear();
                dataList.addAll(bankNameList);
                // The number passed to notifyDataByType follows the step order: 1 bank, 2 state, 3
                // city, 4 branch. updateDataList uses the same numbering.
                ifscCodeAdapter.notifyDataByType(1);
                linearSearch.setVisibility(View.VISIBLE);
                linearSelected.setVisibility(View.GONE);
            }
            relativeBankName.setSelected(true);
            relativeState.setSelected(false);
            relativeCity.setSelected(false);
            relativeBranch.setSelected(false);
        }else if(v.getId() == R.id.relative_state){
            if(TextUtils.isEmpty(tvBankName.getText().toString())){
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            selectedTypeId = R.id.relative_state;
            clearSearchEditText.setText("");
            clearSearchEditText.setHint(R.string.tv_select_state);
            if(stateList.size() == 0){
                if(onWithdrawalListener !=null) {
                    showLoading();
                    HashMap<String, String> hashMap = new HashMap<>();
                    // The state request carries the chosen bank so the host can narrow the
                    // options.
                    hashMap.put("bank",tvBankName.getText().toString());
                    onWithdrawalListener.onRequestIFSCCode(hashMap);
                }
            }else{
                dataList.clear();
                dataList.addAll(stateList);
                ifscCodeAdapter.notifyDataByType(2);
                linearSearch.setVisibility(View.VISIBLE);
                linearSelected.setVisibility(View.GONE);
            }
            relativeBankName.setSelected(false);
            relativeState.setSelected(true);
            relativeCity.setSelected(false);
            relativeBranch.setSelected(false);
        }else if(v.getId() == R.id.relative_city){
            if(TextUtils.isEmpty(tvBankName.getText().toString()) || TextUtils.isEmpty(tvState.getText().toString())){
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            selectedTypeId = R.id.relative_city;
            clearSearchEditText.setText("");
            clearSearchEditText.setHint(R.string.tv_select_city);
            if(cityList.size() == 0){
                if(onWithdrawalListener !=null) {
                    showLoading();
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("bank",tvBankName.getText().toString());
                    hashMap.put("state",tvState.getText().toString());
                    onWithdrawalListener.onRequestIFSCCode(hashMap);
                }
            }else{
                dataList.clear();
                dataList.addAll(cityList);
                ifscCodeAdapter.notifyDataByType(3);
                linearSearch.setVisibility(View.VISIBLE);
                linearSelected.setVisibility(View.GONE);
            }
            relativeBankName.setSelected(false);
            relativeState.setSelected(false);
            relativeCity.setSelected(true);
            relativeBranch.setSelected(false);
        }else if(v.getId() == R.id.relative_branch){
            if(TextUtils.isEmpty(tvBankName.getText().toString()) || TextUtils.isEmpty(tvState.getText().toString())||TextUtils.isEmpty(tvCity.getText().toString())){
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            selectedTypeId = R.id.relative_branch;
            clearSearchEditText.setText("");
            clearSearchEditText.setHint(R.string.tv_select_branch);
            if(branchList.size() == 0){
                if(onWithdrawalListener !=null) {
                    showLoading();
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("bank",tvBankName.getText().toString());
                    hashMap.put("state",tvState.getText().toString());
                    hashMap.put("city",tvCity.getText().toString());
                    onWithdrawalListener.onRequestIFSCCode(hashMap);
                }
            }else{
                dataList.clear();
                dataList.addAll(branchList);
                ifscCodeAdapter.notifyDataByType(4);
                linearSearch.setVisibility(View.VISIBLE);
                linearSelected.setVisibility(View.GONE);
            }
            relativeBankName.setSelected(false);
            relativeState.setSelected(false);
            relativeCity.setSelected(false);
            relativeBranch.setSelected(true);
        }else if(v.getId() == R.id.tv_search){
            if(TextUtils.isEmpty(tvBankName.getText().toString())){
                showLayoutErrorView(relativeBankName);
                showErrorView(tvBankNameError,"Please choose a bank name.");
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            if(TextUtils.isEmpty(tvState.getText().toString())){
                showLayoutErrorView(relativeState);
                showErrorView(tvStateError,"Please choose a State.");
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            if(TextUtils.isEmpty(tvCity.getText().toString())){
                showLayoutErrorView(relativeCity);
                showErrorView(tvCityError,"Please choose a city.");
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            if(TextUtils.isEmpty(tvBranch.getText().toString())){
                showLayoutErrorView(relativeBranch);
                showErrorView(tvBranchError,"Please choose a branch.");
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            // Marking the search as the pending request makes updateDataList show the first
            // returned code in the result panel instead of filling a step.
            selectedTypeId = R.id.tv_search;
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("bank",tvBankName.getText().toString());
            hashMap.put("state",tvState.getText().toString());
            hashMap.put("city",tvCity.getText().toString());
            hashMap.put("branch",tvBranch.getText().toString());
            onWithdrawalListener.onRequestIFSCCode(hashMap);
        }else if(v.getId() == R.id.iv_cancel){
            cancelLoading();
            cancel();
        }else if(v.getId() == R.id.tv_back){
            linearResult.setVisibility(View.GONE);
            linearSelected.setVisibility(View.VISIBLE);
        }else if(v.getId() == R.id.tv_apply){
            String code = tvCode.getText().toString();
            if(onWithdrawalListener !=null) {
                onWithdrawalListener.onIFSCCodeValue(code);
                cancel();
            }
        }else if(v.getId() == R.id.iv_bank_delete){
            stateList.clear();
            cityList.clear();
            branchList.clear();
            tvBankName.setText("");
            tvState.setText("");
            tvCity.setText("");
            tvBranch.setText("");
            relativeBankName.setSelected(true);
            relativeState.setSelected(false);
            relativeCity.setSelected(false);
            relativeBranch.setSelected(false);
            ivBankDelete.setVisibility(View.GONE);
            ivStateDelete.setVisibility(View.GONE);
            ivCityDelete.setVisibility(View.GONE);
            ivBranchDelete.setVisibility(View.GONE);
            tvSearch.setBackgroundResource(R.drawable.btn_shape_gray);
        }else if(v.getId() == R.id.iv_state_delete){
            tvState.setText("");
            tvCity.setText("");
            tvBranch.setText("");
            cityList.clear();
            branchList.clear();
            relativeState.setSelected(true);
            relativeCity.setSelected(false);
            relativeBranch.setSelected(false);
            ivStateDelete.setVisibility(View.GONE);
            ivCityDelete.setVisibility(View.GONE);
            ivBranchDelete.setVisibility(View.GONE);
            tvSearch.setBackgroundResource(R.drawable.btn_shape_gray);
        }else if(v.getId() == R.id.iv_city_delete){
            tvCity.setText("");
            tvBranch.setText("");
            branchList.clear();
            relativeCity.setSelected(true);
            relativeBranch.setSelected(false);
            ivCityDelete.setVisibility(View.GONE);
            ivBranchDelete.setVisibility(View.GONE);
            tvSearch.setBackgroundResource(R.drawable.btn_shape_gray);
        }else if(v.getId() == R.id.iv_branch_delete){
            tvBranch.setText("");
            relativeBranch.setSelected(true);
            ivBranchDelete.setVisibility(View.GONE);
            tvSearch.setBackgroundResource(R.drawable.btn_shape_gray);
        }else if(v.getId() == R.id.constrain_root){
            if(linearSearch.getVisibility() == View.VISIBLE) {
                linearSearch.setVisibility(View.GONE);
                linearSelected.setVisibility(View.VISIBLE);
            }
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    /**
     * The listener both serves data requests and receives the final code. Nearly every fetch and
     * the apply step do nothing until it is set.
     */
    public void setOnWithdrawalListener(OnWithdrawalListener onWithdrawalListener) {
        this.onWithdrawalListener = onWithdrawalListener;
    }

    /**
     * Each time the dialog is shown, all four values are blanked and the bank row is highlighted.
     * The option caches are not cleared here. Because the bank text is now empty, any bank pick
     * counts as a change and clears the state, city and branch caches, so a previous session's
     * dependent options are not reused.
     */
    @Override
    public void showDialog() {
        super.showDialog();
        linearSearch.setVisibility(View.GONE);
        linearResult.setVisibility(View.GONE);
        linearSelected.setVisibility(View.VISIBLE);
        relativeBankName.setSelected(true);
        relativeState.setSelected(false);
        relativeCity.setSelected(false);
        relativeBranch.setSelected(false);
        tvBankName.setText("");
        tvState.setText("");
        tvCity.setText("");
        tvBranch.setText("");
        ivBankDelete.setVisibility(View.GONE);
        ivStateDelete.setVisibility(View.GONE);
        ivCityDelete.setVisibility(View.GONE);
        ivBranchDelete.setVisibility(View.GONE);
        tvSearch.setBackgroundResource(R.drawable.btn_shape_gray);
    }

    /**
     * Shows the loading overlay and starts its Lottie animation. Callers show this while waiting
     * for the host to answer a request.
     */
    private void showLoading(){
        loadingView.setVisibility(View.VISIBLE);
        lottieAnimationView.playAnimation();
    }

    /**
     * Hides the overlay and stops the animation. It runs on every updateDataList call and before
     * cancel.
     */
    private void cancelLoading(){
        loadingView.setVisibility(View.GONE);
        lottieAnimationView.cancelAnimation();
    }

    /**
     * Entry point for the host's answer to onRequestIFSCCode. Like all view updates it belongs on
     * the main thread. The list is stored in the cache of the step named by selectedTypeId and
     * copied into dataList for display. Example: after a tap on the city row with an empty
     * cityList, the returned list fills cityList, is shown with type 3, and later city taps reuse
     * it without a request. A null list throws for any step or search.
     */
    public void updateDataList(List<IFSCCodeBean> list){
        cancelLoading();
        // dataList is emptied before the branch is chosen, so even an unmatched selectedTypeId
        // leaves the adapter's list empty.
        dataList.clear();
        if(selectedTypeId == R.id.relative_bank_name){
            bankNameList.clear();
            bankNameList.addAll(list);
            dataList.addAll(bankNameList);
            ifscCodeAdapter.notifyDataByType(1);
            linearSelected.setVisibility(View.GONE);
            linearSearch.setVisibility(View.VISIBLE);
        }else if(selectedTypeId == R.id.relative_state){
            stateList.clear();
            stateList.addAll(list);
            dataList.addAll(stateList);
            ifscCodeAdapter.notifyDataByType(2);
            linearSelected.setVisibility(View.GONE);
            linearSearch.setVisibility(View.VISIBLE);
        }else if(selectedTypeId == R.id.relative_city){
            cityList.clear();
            cityList.addAll(list);
            dataList.addAll(cityList);
            ifscCodeAdapter.notifyDataByType(3);
            linearSelected.setVisibility(View.GONE);
            linearSearch.setVisibility(View.VISIBLE);
        }else if(selectedTypeId == R.id.relative_branch){
            branchList.clear();
            branchList.addAll(list);
            dataList.addAll(branchList);
            ifscCodeAdapter.notifyDataByType(4);
            linearSelected.setVisibility(View.GONE);
            linearSearch.setVisibility(View.VISIBLE);
        }else if(selectedTypeId == R.id.tv_search){
            if(list.size()>0) {
                IFSCCodeBean bean = list.get(0);
                tvCode.setText(bean.getIfsc());
                linearResult.setVisibility(View.VISIBLE);
                linearSelected.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the message under a step. The text stays visible until a new value is chosen for that
     * step.
     */
    private void showErrorView(TextView errorView,String error){
        if(errorView !=null){
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(error);
        }
    }

    /**
     * First gives all four rows the normal filled background for the current theme, then paints
     * only errorLayout with the red border. This way an earlier error highlight on another row is
     * cleared, and at most one row is red at a time.
     */
    private void showLayoutErrorView(RelativeLayout errorLayout){
        if(relativeBankName !=null && relativeState !=null&&relativeCity !=null &&relativeBranch !=null) {
            if (ThemeManager.getCurrentTheme() == 2) {
                relativeBankName.setBackgroundResource(R.drawable.with_draw_ifsc_selected_bg_light);
                relativeState.setBackgroundResource(R.drawable.with_draw_ifsc_selected_bg_light);
                relativeCity.setBackgroundResource(R.drawable.with_draw_ifsc_selected_bg_light);
                relativeBranch.setBackgroundResource(R.drawable.with_draw_ifsc_selected_bg_light);
            } else {
                relativeBankName.setBackgroundResource(R.drawable.with_draw_ifsc_selected_bg);
                relativeState.setBackgroundResource(R.drawable.with_draw_ifsc_selected_bg);
                relativeCity.setBackgroundResource(R.drawable.with_draw_ifsc_selected_bg);
                relativeBranch.setBackgroundResource(R.drawable.with_draw_ifsc_selected_bg);
            }
        }
        if(errorLayout !=null){
            errorLayout.setBackgroundResource(R.drawable.red_input_bd);
        }
    }
}
