/*
 * Blank fragment: it supplies only the fragment_empty layout and leaves every view, listener, data
 * and request hook empty. hideData only defers to the base class. The view stays static, with no
 * state and no network traffic.
 */
package com.nordelia.app.activity.main.tab;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseFragment;

public class EmptyFragment extends BaseFragment {

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_empty;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initViewData() {
    }

    @Override
    public void initViewListener() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void hideData() {
        super.hideData();
    }

    private void initDatas() {

    }

    @Override
    public void initNetRequest() {
    }


    @Override
    public void fetchData() {

    }

}
