/*
 * Screen with the bonus detail layout. It hides the title bar's right image, shows a fixed
 * "Deposit" title and routes back-area clicks to onClick, which finishes the activity only for the
 * cl_left_back id. Every click, including back, is reported to ThinkingData afterwards.
 */
package com.nordelia.app.activity.deposite;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.databinding.LayoutBonusDetailBinding;
import com.nordelia.app.view.custom.GOSTextView;

public class DepositeBonusActivity extends BaseNewActivity implements View.OnClickListener {
    private LayoutBonusDetailBinding binding;

    @Override
    public void getIntentData() {

    }

    @Override
    public void tokenInvalid() {

    }

    @Override
    public void initNetRequest() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_bonus_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        binding = (LayoutBonusDetailBinding) this.baseBinding;

        binding.titleBar.rightImage1.setVisibility(View.GONE);
        GOSTextView textView = binding.titleBar.titleText;
        // Literal English title rather than a string resource, so it is not localized.
        textView.setText("Deposit");
        textView.setVisibility(View.VISIBLE);
        // Only the back area is given a listener here; initViewListener adds none.
        binding.titleBar.backLayout.setOnClickListener(this);
        initViewTouchEffect(binding.titleBar.backLayout);
    }

    @Override
    public void initViewListener() {
    }

    @Override
    public void initViewData() {
    }

    @Override

    public void closeLoading() {

    }

    @Override
    public void onClick(View v) {
        // Any other view id falls through to tracking without closing the screen.
        if (v.getId() == R.id.cl_left_back){
            finish();
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
