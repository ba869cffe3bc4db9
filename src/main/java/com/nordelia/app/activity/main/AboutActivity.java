/*
 * Shows a static about screen. It reuses the shared title bar, recolours it to the title-bar
 * background with white text, and hides the title image in favour of a text title. Tapping the
 * back arrow closes the screen. No data is loaded, so the network, data and intent hooks stay
 * empty.
 */
package com.nordelia.app.activity.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.databinding.ActivityAboutLayoutBinding;
import com.nordelia.app.util.Android15StatusBarUtil;

/**
 * 关于界面
 */
public class AboutActivity extends BaseNewActivity implements View.OnClickListener {
	private ActivityAboutLayoutBinding binding;

	private ImageView imgTitle;
	private TextView leftText;
	private TextView titleText, rightText, rightTextTop;
	private ImageButton leftImage;


	@Override
	public int getLayoutId() {
		return R.layout.activity_about_layout;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		// baseBinding comes from the base activity and is inflated from getLayoutId(), so this
		// cast only holds while that method returns activity_about_layout.
		binding = (ActivityAboutLayoutBinding) baseBinding;
		titleText = findViewById(R.id.titleText);
		rightText = findViewById(R.id.rightText);
		rightTextTop = findViewById(R.id.rightTextTop);
		leftImage = findViewById(R.id.leftImage);
		imgTitle = findViewById(R.id.img_title);
		leftText = findViewById(R.id.leftText);

		titleText.setText(getAppSource().getString(R.string.tv_tab_about));
		imgTitle.setVisibility(View.GONE);
		titleText.setVisibility(View.VISIBLE);
		RelativeLayout relativeLayout = findViewById(R.id.layout_container);
		relativeLayout.setBackgroundResource(R.color.color_title_bar_bg);
		titleText.setTextColor(ContextCompat.getColor(this, R.color.white));
		leftText.setTextColor(ContextCompat.getColor(this, R.color.white));
		leftImage.setImageResource(R.mipmap.icon_arrow_left_balance);
		binding.titleBar.leftImage.setOnClickListener(this);
		initViewTouchEffect(binding.titleBar.leftImage);
		// Both colour arguments are the title-bar background, the same colour given to
		// layout_container above, so the system bar area matches the header.
		Android15StatusBarUtil.setStatusBarColors(this,getResources().getColor(R.color.color_title_bar_bg),getResources().getColor(R.color.color_title_bar_bg),false);
	}

	@Override
	public void initViewListener() {
		initViewTouchEffect(rightText);
	}

	@Override
	public void initNetRequest() {

	}

	@Override
	public void initViewData() {

	}

	@Override
	public void onClick(View v) {
		// Only the back arrow closes the screen; any other clicked view still reaches the click
		// tracking below.
		if (v.getId() == R.id.leftImage) {
			finish();
		}
		// Tracking also runs after finish(), with an empty label.
		ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
	}

	@Override
	public void getIntentData() {
	}

	@Override
	public void tokenInvalid() {
	}

	@Override
	public void closeLoading() {

	}
}
