/*
 * Full-screen picker that lists bank branches, filters them as the user types, and returns the
 * tapped branch through IDialogCall.sureClick. setCustomView sizes the window, inflates the layout
 * and calls initView, which wires the search field and creates the adapter and its backing
 * dataList. setData must come after that, since it writes the bank header and copies the caller's
 * branches into dataList. searchIfsc then filters that full list into a new list for the adapter
 * without changing dataList. Closing or picking hides the keyboard and cancels the dialog.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.adapter.recycle.QuickAdapter;
import com.nordelia.app.databinding.DialogSearchIfscCodeBinding;
import com.nordelia.app.entity.IFSCBankBean;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.GsonUtil;
import com.nordelia.app.util.IfscUtils;
import com.nordelia.app.util.TDSdkAnalyticsUtils;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class WithdrawSearchIfscDialog extends DialogNormalBase implements View.OnClickListener {
    private static final String TAG = "search_ifsc_dialog";
    private DialogSearchIfscCodeBinding binding;
    private IDialogCall callback;
    private QuickAdapter<IFSCBankBean> adapter;
    /**
     * Full branch list from setData; search results are new lists, so this copy stays complete.
     */
    private List<IFSCBankBean> dataList;

    public WithdrawSearchIfscDialog(Context context) {
        super(context, R.style.style_dialog);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_search_ifsc_code;
    }

    @Override
    protected void initView() {
        // The load-start and load-complete events bracket view setup; an early return on a null
        // binding skips the complete event.
        BaseBuried.getInstance().uploadBuried(TAG, TAG, BaseBuried.buiriedLoadStart);

        binding = (DialogSearchIfscCodeBinding) baseBinding;
        if (binding == null) {
            return;
        }
        binding.ivClose.setOnClickListener(this);
        binding.etSearch.setHint(getContext().getResources().getString(R.string.txt_gu_search_branch_name));
        // Theme 1 gets one clear icon, and every other theme gets the light variant.
        if (ThemeManager.getCurrentTheme() == 1) {
            binding.etSearch.setClearDrawable(R.mipmap.ic_edit_clear);
        } else {
            binding.etSearch.setClearDrawable(R.mipmap.ic_edit_clear_light);
        }
        binding.etSearch.setOnSearchTextChangeListener(new ClearEditText.OnSearchTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit searches the trimmed text, so leading or trailing spaces never affect
                // matching.
                String search = s.toString().trim();
                searchIfsc(search);
            }
        });
        initAdapter();
        TDSdkAnalyticsUtils.getInstance().track(TAG);

        BaseBuried.getInstance().uploadBuried(TAG, TAG, BaseBuried.buiriedLoadComplete);
    }

    private void initAdapter() {
        dataList = new ArrayList<>();
        // The adapter starts on the empty dataList, and setData fills it later.
        adapter = new QuickAdapter<IFSCBankBean>(dataList) {

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.adapter_search_ifsc_list_item;
            }

            @Override
            public void convert(VH holder, IFSCBankBean item, int position) {
                holder.setText(R.id.tv_name, item.getAddress());
            }

            @Override
            public void itemClick(IFSCBankBean item, int position) {
                if (item == null) {
                    return;
                }
                // The chosen item is sent as JSON with the click event.
                BaseBuried.getInstance().uploadBuried("select_branch", TAG, BaseBuried.buiriedClick, "IFSCBankBean:" + GsonUtil.toJsonString(item));
                // The keyboard is hidden before the dialog closes, and the callback gets the item
                // before cancel runs.
                hideSoftInput(binding.etSearch.getWindowToken());
                if (callback != null) {
                    callback.sureClick(item);
                }
                cancel();
            }
        };
        binding.rvList.setAdapter(adapter);
        // Uses the context field set in setCustomView before initView runs.
        binding.rvList.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * The no-data text is refreshed with the key on every call, even when it stays hidden.
     */
    private void searchIfsc(String key) {
        //搜不到数据的手动显示
        binding.tvNoData.setText(
                String.format(getContext().getResources()
                        .getString(R.string.txt_gu_no_results_found), key));
        // With no branches loaded, a non-empty key shows the no-data text; an empty key leaves
        // both views as they were.
        if (dataList == null || dataList.isEmpty()) {
            if (!TextUtils.isEmpty(key)) {
                binding.tvNoData.setVisibility(View.VISIBLE);
                binding.rvList.setVisibility(View.GONE);
            }
            return;
        }

        List<IFSCBankBean> result = new ArrayList<>();
        // An empty key restores the whole list.
        if (TextUtils.isEmpty(key)) {
            result.addAll(dataList);
        } else {
            // The key is uppercased but the branch is matched case-sensitively, so only uppercase
            // branch text matches: "andh" becomes "ANDH" and matches "ANDHERI EAST" but not
            // "Andheri East".
            String searchKey = key.toUpperCase();
            for (IFSCBankBean item : dataList) {
                if (item.getBranch().contains(searchKey)) {
                    result.add(item);
                }
            }
        }
        // On no match the list is hidden, but the adapter keeps its previous rows until the next
        // hit.
        if (result.isEmpty()) {
            binding.tvNoData.setVisibility(View.VISIBLE);
            binding.rvList.setVisibility(View.GONE);
        } else {
            binding.tvNoData.setVisibility(View.GONE);
            binding.rvList.setVisibility(View.VISIBLE);
            if (adapter != null) {
                adapter.setData(result);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (ButtonUtils.isRapidClickByType(id)) {
            ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            return;
        }
        // Every click that passes the rapid check drops focus and the keyboard first, whichever
        // view it came from.
        binding.etSearch.clearFocus();
        hideSoftInput(binding.etSearch.getWindowToken());
        if (id == R.id.iv_close) {
            BaseBuried.getInstance().uploadBuried("close", TAG, BaseBuried.buiriedClick);
            cancel();
            if (callback != null) {
                callback.cancelClick();
            }
        }

        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    private void hideSoftInput(IBinder token) {
        // With no window token or no context there is nothing to hide.
        if (token == null || context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves a keyboard that was opened explicitly on screen.
        imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void setCustomView(Context context) {
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams p = dialogWindow
                .getAttributes(); // 获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度设置为全屏
        p.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度设置为全屏
        dialogWindow.setAttributes(p); // 设置生效
        // Lets the window draw behind the system bars.
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        dialogWindow
                .setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Stored before initView, which needs it for the list layout manager and for hiding the
        // keyboard.
        this.context = context;
        baseBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), getLayout(), null, false);
        // A layout without data binding gives null here; the plain inflated view is then used, and
        // initView returns early, leaving binding null.
        if (baseBinding != null) {
            mView = baseBinding.getRoot();
        } else {
            mView = LayoutInflater.from(getContext()).inflate(getLayout(), null);
        }
        super.setContentView(mView);

        // Views are wired only after the content view is set.
        initView();
    }

    /**
     * Needs initView to have run, since it writes to binding and dataList.
     */
    public void setData(IFSCBankBean ifscBankBean, List<IFSCBankBean> list) {
        // A null bank skips the header, but the list is still applied.
        if (ifscBankBean != null) {
            binding.tvBankName.setText(ifscBankBean.getBankName());
            binding.ivBankIcon.setImageResource(IfscUtils.getInstance().getBankIcon(ifscBankBean.getIfscPrefix()));
        }

        // A null or empty list keeps the previous branches instead of clearing them.
        if (list == null || list.isEmpty()) {
            return;
        }
        // Copying keeps the dialog's own list independent of the caller's list.
        dataList.clear();
        dataList.addAll(list);
        if (adapter != null) {
            adapter.setData(dataList);
        }
    }

    public void setDialogCallback(IDialogCall callback) {
        this.callback = callback;
    }
}
