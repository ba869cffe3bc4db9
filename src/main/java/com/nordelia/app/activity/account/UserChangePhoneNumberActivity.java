/*
 * Edits an existing phone number and works like the add screen. The number passed in under
 * "phone_number" by the account screen is prefilled with changeEditTextColor(0), which switches to
 * 1 once the field gains focus. The text listener is attached only after the prefill, so setting
 * the starting number neither reports an input event nor re-checks the button. Instead, the button
 * state is set once from an empty entry. TAG is assigned first in initView so later reports carry
 * this screen's name, and closeLoader is overridden to hide the button spinner and layoutContainer
 * together.
 */
package com.nordelia.app.activity.account;

import android.os.Bundle;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;

import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.databinding.ActivityUserChangePhoneNumberBinding;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.view.ClearEditText;
import com.nordelia.app.view.CustomLoadingBtnView;

public class UserChangePhoneNumberActivity extends UserPhoneNumberActivity {

    /**
     * Cast from baseBinding in initView; the listeners and loading methods rely on it being set.
     */
    private ActivityUserChangePhoneNumberBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_change_phone_number;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        TAG = "user_change_phone";

        //页面加载开始
        BaseBuried.getInstance().uploadBuried(TAG, TAG, BaseBuried.buiriedLoadStart);
        binding = (ActivityUserChangePhoneNumberBinding) baseBinding;
        // Gives the superclass the input and its error label for its checks.
        setView(binding.editPhoneNumber, binding.tvPhoneNumberError);
        if (ThemeManager.getCurrentTheme() == 2) {
            initNavigationStatusBar(getAppSource().getColor(R.color.white));
        } else {
            initNavigationStatusBar(getAppSource().getColor(R.color.color_031027));
        }
        //页面加载结束
        BaseBuried.getInstance().uploadBuried(TAG, TAG, BaseBuried.buiriedLoadComplete);
    }

    @Override
    public void initViewData() {

    }

    @Override
    public void initViewListener() {
        binding.titleBar.tvBack.setOnClickListener(this);
        binding.layoutContainer.setOnClickListener(this);

        binding.tvContinue.changeButtonText(getAppSource().getString(R.string.tv_continue));
        binding.tvContinue.addClickListener(new CustomLoadingBtnView.IClickListener() {
            @Override
            public void click(View view) {
                BaseBuried.getInstance().uploadBuried("continue", TAG, BaseBuried.buiriedClick);

                binding.editPhoneNumber.clearFocus();

                String phoneNumber = getPhone();
                // The text is read at tap time, so a prefilled number left unchanged is validated
                // as it stands.
                checkPhoneNumber(phoneNumber);
            }
        });

        initViewTouchEffect(binding.titleBar.tvBack);

        String hint = getAppSource().getString(R.string.txt_gu_enter_phone_number);
        binding.editPhoneNumber.setDefaultValue(hint, 2, 10);
        String headText = getAppSource().getString(R.string.tv_sub_phone);
        binding.editPhoneNumber.setHeadText(headText, true);

        Bundle bundle=getIntent().getExtras();
        // Without extras nothing is prefilled and the text colour is not changed here.
        if(bundle!=null){
            String phoneNumber = bundle.getString("phone_number");
            binding.editPhoneNumber.setEditText(phoneNumber);
            binding.editPhoneNumber.changeEditTextColor(0);
        }

        binding.editPhoneNumber.addEditFocusChangeListener(new ClearEditText.EditFocusChangeListener() {
            @Override
            public void hasFocus(boolean hasFocus) {
                // Gaining focus shows the phone view and switches the text colour to 1; losing
                // focus does not switch it back.
                if (hasFocus) {
                    showMobilePhoneView(true);
                    binding.editPhoneNumber.changeEditTextColor(1);
                }
            }
        });
        binding.editPhoneNumber.addSearchTextChangeListener(new ClearEditText.OnSearchTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String mobile = s.toString().trim();
                // Every text change uploads an input event.
                BaseBuried.getInstance().uploadBuried("mobile_input", TAG, BaseBuried.buiriedClick);

                // The trimmed text decides the button state, so leading and trailing spaces do not
                // count.
                checkBtnStatus(mobile, binding.tvContinue);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Runs after the prefill with an empty string, so the starting button state is whatever
        // checkBtnStatus gives for empty input, whatever number was prefilled.
        checkBtnStatus("",binding.tvContinue);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Rapid repeats are dropped without being reported.
        if (ButtonUtils.isRapidClickByType(viewId)) {
            return;
        }
        if (viewId == R.id.tv_back) {
            //返回点击
            BaseBuried.getInstance().uploadBuried("back", TAG, BaseBuried.buiriedClick);
            finish();
        } else if (viewId == R.id.layout_container) {
            BaseBuried.getInstance().uploadBuried("layout_container", TAG, BaseBuried.buiriedClick);
        }
    }

    @Override
    public boolean coverDispatchTouchEvent(MotionEvent ev) {
        // a press on the continue button triggers its click directly
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // binding is null-checked because a touch can arrive before initView assigns it. A
            // press inside the button fires sureClick and returns true, so the superclass never
            // sees that press.
            if (binding != null && isTouchInView(binding.tvContinue, ev)) {
                binding.tvContinue.sureClick();
                return true;
            }
        }
        return super.coverDispatchTouchEvent(ev);
    }

    @Override
    public void showLoading() {
        binding.tvContinue.showLoadingView();
        // layoutContainer stays visible only until closeLoader hides it again.
        binding.layoutContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void closeLoading() {
        // Delegates so both closing paths hide the same views.
        closeLoader();
    }

    @Override
    public void closeLoader() {
        binding.tvContinue.hideLoadingView();
        binding.layoutContainer.setVisibility(View.GONE);
    }

    private String getPhone() {
        // Returns the raw input text, without the trimming the text-change listener applies.
        return binding.editPhoneNumber.getEditTextStr();
    }
}
