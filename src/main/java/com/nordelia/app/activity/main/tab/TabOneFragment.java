/*
 * Shows an informational tab whose content depends on the logged-in user's country and language,
 * with Brazil as the only special case. initView hides the support section and swaps the top image
 * for Brazil. initViewData fills three texts with currency-prefixed amounts. onResume and
 * onHiddenChanged (when shown) set the status bar to the title-bar color.
 */
package com.nordelia.app.activity.main.tab;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nordelia.app.R;
import com.nordelia.app.activity.base.TabBaseFragment;
import com.nordelia.app.databinding.FragmentTabOneBinding;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.CountryConstants;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.NumberUtils;
import com.jaeger.library.StatusBarUtil;

public class TabOneFragment extends TabBaseFragment {

    FragmentTabOneBinding binding;

    public TabOneFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_one;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        binding = (FragmentTabOneBinding) baseBinding;

        // With no user, the layout keeps its default support section and image.
        UserEntity userEntity = UserManager.getInstance().getUserEntity();
        if (userEntity != null) {
            // Country and language are checked separately, so a Brazilian language setting swaps
            // the image even when the country differs.
            if(CountryConstants.BRAZIL.getCountry().equals(userEntity.getCountry())){
                binding.relativeSupport.setVisibility(View.GONE);
            }
            if(CountryConstants.BRAZIL.getLanguage().equals(userEntity.getLanguage())){
                binding.ivTop.setImageResource(R.mipmap.icon_about_one_pt);
            }
        }
    }

    @Override
    public void initViewData() {
        UserEntity userEntity = UserManager.getInstance().getUserEntity();
        // With no user, all three texts keep their layout defaults.
        if(null == userEntity){
            return;
        }
        try{

            // For Brazil, the security text has a pt or en variant chosen by language, and the
            // easy-start amount is 10.0 instead of 20.0 elsewhere. The free-demo amount is 10000.0
            // in both branches. Each amount is formatted to two decimals and prefixed with the
            // currency symbol, and the easy-start text also receives a fixed "90%".
            if(CountryConstants.BRAZIL.getCountry().equals(userEntity.getCountry())){
                if(CountryConstants.BRAZIL.getLanguage().equals(userEntity.getLanguage())){
                    binding.tvSecuritySys.setText(getResources().getString(R.string.tv_security_brz_pt));
                }else{
                    binding.tvSecuritySys.setText(getResources().getString(R.string.tv_security_brz_en));
                }
                binding.tvSimplicity.setText(String.format(getResources().getString(R.string.tv_easy_to_start), CountryFormatUtils.getInstance().getCurrencySymbol() + NumberUtils.formatDoubleTwoDecimals(10.0), "90%"));
                binding.tvFreeDemo.setText(String.format(getResources().getString(R.string.tv_free_demo_des), CountryFormatUtils.getInstance().getCurrencySymbol() + NumberUtils.formatDoubleTwoDecimals(10000.0)));
            }else{
                binding.tvSecuritySys.setText(getResources().getString(R.string.tv_security_sys_des));
                binding.tvSimplicity.setText(String.format(getResources().getString(R.string.tv_easy_to_start), CountryFormatUtils.getInstance().getCurrencySymbol() + NumberUtils.formatDoubleTwoDecimals(20.0), "90%"));
                binding.tvFreeDemo.setText(String.format(getResources().getString(R.string.tv_free_demo_des), CountryFormatUtils.getInstance().getCurrencySymbol() + NumberUtils.formatDoubleTwoDecimals(10000.0)));
            }
        }catch(Exception e){
            // Any exception from resources or formatting stops the remaining setText calls, and
            // texts already set keep their new values.
            new StringBuilder().append("error:0").append(e.getLocalizedMessage());
        }
    }

    @Override
    public void initViewListener() {

    }

    @Override
    public void initNetRequest() {

    }

    @Override
    public void fetchData() {
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    }

    @Override
    public void onClick(View v) {
    }


    /**
     * Both visibility hooks are empty here; onPause still calls the invisible one.
     */
    public void evnetFragmentVisible() {

    }

    public void evnetFragmentInVisible() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            try {
                StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_title_bar_bg), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike TabHistoryParent, this always applies the title-bar color on resume, without checking
     * visibility.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_title_bar_bg), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        evnetFragmentInVisible();
    }

}
