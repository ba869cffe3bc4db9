/*
 * Shows a two-step deposit form and flips between the steps on each submit click. The step labels,
 * their content labels and the submit text are restyled so that the active step is highlighted in
 * one color at full opacity, while the other step is white at 0.8 alpha, and only that step's
 * layout is visible. The submit listener is attached in initNetRequest, so clicks take effect only
 * after that hook has run.
 */
package com.nordelia.app.activity.charge.tab;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseFragment;
import com.nordelia.app.databinding.FragmentChargeDepositBinding;
import com.nordelia.app.util.ButtonUtils;

public class DepositFragment extends BaseFragment {

    private FragmentChargeDepositBinding binding;
    private static final int STEP_ONE = 0;
    private static final int STEP_TWO = 1;
    private static final int STEP_THREE = 2;
    /**
     * Counts submit clicks starting from STEP_ONE; it only grows, and its parity picks the step
     * shown.
     */
    private int currentStep = STEP_ONE;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_charge_deposit;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        binding = (FragmentChargeDepositBinding) baseBinding;
    }

    @Override
    public void initViewData() {

    }

    @Override
    public void initViewListener() {

    }

    @Override
    public void initNetRequest() {
        binding.tvSubmit.setOnClickListener(this);
        initViewTouchEffect(binding.tvSubmit);
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void fetchData() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // Clicks that ButtonUtils reports as rapid are dropped before the counter moves.
                if (ButtonUtils.isRapidClick()) {
                    return;
                }
                // The counter is pre-incremented and reduced modulo 2: starting from 0, the first
                // click gives 1 (odd, STEP_TWO), the second gives 2 (even, STEP_ONE), and so on,
                // alternating.
                currentViewState(++currentStep % 2 == 0 ? STEP_ONE : STEP_TWO);
                break;
        }
    }

    /**
     * The parameter shadows the field and holds the mapped step, not the click count; STEP_THREE
     * leaves the views as they are.
     */
    private void currentViewState(int currentStep) {
        switch (currentStep) {
            case STEP_ONE:
                stepOne();
                break;
            case STEP_TWO:
                stepTwo();
                break;
            case STEP_THREE:

                break;
        }
    }

    private void stepOne() {
        binding.layoutFirst.setVisibility(View.VISIBLE);
        binding.layoutSecond.setVisibility(View.GONE);
        binding.tvStepOne.setTextColor(getResources().getColor(R.color.color_04A941));
        binding.tvStepOne.setAlpha(1);
        binding.tvStepTwo.setTextColor(getResources().getColor(R.color.white));
        binding.tvStepTwo.setAlpha(0.8f);
        binding.tvSubmit.setText(getResources().getString(R.string.tv_submit));
        // The content labels copy color and alpha from the step labels, so these lines must come
        // after the step labels are set.
        binding.tvStepOneContent.setTextColor(binding.tvStepOne.getCurrentTextColor());
        binding.tvStepOneContent.setAlpha(binding.tvStepOne.getAlpha());
        binding.tvStepTwoContent.setTextColor(binding.tvStepTwo.getCurrentTextColor());
        binding.tvStepTwoContent.setAlpha(binding.tvStepTwo.getAlpha());
    }

    private void stepTwo() {
        binding.layoutFirst.setVisibility(View.GONE);
        binding.layoutSecond.setVisibility(View.VISIBLE);
        binding.tvStepOne.setTextColor(getResources().getColor(R.color.white));
        binding.tvStepOne.setAlpha(0.8f);
        binding.tvStepTwo.setTextColor(getResources().getColor(R.color.color_04A941));
        binding.tvStepTwo.setAlpha(1);
        binding.tvSubmit.setText(getResources().getString(R.string.tv_submit_next));
        binding.tvStepOneContent.setTextColor(binding.tvStepOne.getCurrentTextColor());
        binding.tvStepOneContent.setAlpha(binding.tvStepOne.getAlpha());
        binding.tvStepTwoContent.setTextColor(binding.tvStepTwo.getCurrentTextColor());
        binding.tvStepTwoContent.setAlpha(binding.tvStepTwo.getAlpha());
    }

}
