/*
 * Shows a categorised FAQ read from an XML resource and lets the user browse it by category or
 * search it. parseFAQList fills fAQModelList with one FAQModel per category element, each holding
 * its FAQItemBean list. showList is the list the RecyclerView adapter draws. notifyDataByType
 * rebuilds it in place from the checked radio button, and getSearchList rebuilds it from the
 * search text. Expand flags and search highlights are stored on the shared item objects
 * themselves, so clearData resets them before each rebuild. initViewData must run before
 * initViewListener, whose final radio check reads fAQModelList and fills showList through the new
 * adapter.
 */
package com.nordelia.app.activity.other;

import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.adapter.recycle.QuickAdapter;
import com.nordelia.app.databinding.ActivityFaqLayoutBinding;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.model.FAQModel;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.CountryConstants;
import com.nordelia.app.util.StringUtil;
import com.nordelia.app.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class FAQActivity extends BaseNewActivity implements View.OnClickListener {

    private ActivityFaqLayoutBinding binding;

    /**
     * Category models in the order their closing tags appear in the XML. Their items are the same
     * objects placed into showList, so a flag changed through one list is seen through the other.
     */
    private List<FAQModel> fAQModelList;
    /**
     * Backing list of mAdapter. After initViewData it is only cleared and refilled, never
     * replaced, so the adapter keeps pointing at the live contents.
     */
    private List<FAQModel.FAQItemBean> showList;
    /**
     * Built in initViewListener; notifyDataByType and getSearchList call it, so neither may run
     * before that.
     */
    private QuickAdapter<FAQModel.FAQItemBean> mAdapter;

    @Override
    public void closeLoading() {
    }

    @Override
    public void tokenInvalid() {
    }

    @Override
    public void getIntentData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_faq_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The cast holds only while getLayoutId returns the FAQ layout that this binding class
        // belongs to.
        binding = (ActivityFaqLayoutBinding) baseBinding;
        binding.recycleFaq.setLayoutManager(new LinearLayoutManager(this));
        initTitle();
    }

    @Override
    public void initNetRequest() {
    }

    @Override
    public void initViewData() {
        fAQModelList = new ArrayList<>();
        showList = new ArrayList<>();
        parseFAQList();
    }

    @Override
    public void initViewListener() {
        // Each row shows a question that can expand to reveal its answer. Binding reads the expand
        // flag and signText that other methods of this class set on the item.
        mAdapter = new QuickAdapter<FAQModel.FAQItemBean>(showList) {
            @Override
            public int getLayoutId(int itemType) {
                return R.layout.view_faq_item;
            }

            @Override
            public void itemClick(FAQModel.FAQItemBean enumModel, int position) {
            }

            @Override
            public void convert(QuickAdapter.VH holder, final FAQModel.FAQItemBean data, final int position) {
                if (data == null) {
                    return;
                }

                String title = data.question;
                String signText = data.signText;
                // With a non-empty signText the title is passed to StringUtil.getHighlightText
                // with that text and the accent colour. A null result, or an empty signText, falls
                // back to the plain title.
                SpannableStringBuilder builder = null;
                if (!TextUtils.isEmpty(signText)) {
                    builder = StringUtil.getHighlightText(
                            title,
                            signText,
                            getAppSource().getColor(R.color.color_00B0FF)
                    );
                }
                if (builder == null) {
                    holder.getText(R.id.tv_title).setText(title);
                } else {
                    holder.getText(R.id.tv_title).setText(builder);
                }

                // The selected state of the title and the arrow follows the expand flag. The
                // answer is set only when the row is expanded and is otherwise GONE, so a recycled
                // row never shows a stale answer.
                holder.getView(R.id.tv_title).setSelected(data.isExpand());
                holder.getView(R.id.img_more).setSelected(data.isExpand());
                if (data.isExpand()) {
                    holder.setText(R.id.tv_content, data.answer).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tv_content).setVisibility(View.GONE);
                }
                // This gives accordion behaviour. If row 2 is open and row 4 is tapped,
                // clearDataByPosition(4) collapses row 2 and every other row, row 4 is toggled
                // open, and a full refresh redraws them all. Tapping row 4 again closes it.
                holder.getView(R.id.layout_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearDataByPosition(position);
                        data.setExpand(!data.isExpand());
                        notifyDataSetChanged();
                        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                    }
                });
                initViewTouchEffect(holder.getView(R.id.layout_more));
            }
        };
        binding.recycleFaq.setAdapter(mAdapter);


        // Each button id maps to the same localized string that parseFAQList stored as
        // FAQModel.type, so notifyDataByType matches categories by display name. Any other id
        // leaves the list unchanged.
        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.radio_trade) {
                    notifyDataByType(getResources().getString(R.string.tv_trade));
                } else if (i == R.id.radio_deposit) {
                    notifyDataByType(getResources().getString(R.string.tv_deposit));
                } else if (i == R.id.radio_withdrawal) {
                    notifyDataByType(getResources().getString(R.string.tv_withdrawal));
                } else if (i == R.id.radio_other) {
                    notifyDataByType(getResources().getString(R.string.tv_other));
                }

                ThinkingDataAutoTrackHelper.trackRadioGroup(radioGroup, i, "");
            }
        });
        // Checking Trade fires the listener above and fills showList for the first time. It must
        // come after setAdapter because notifyDataByType calls mAdapter.
        binding.radioGroup.check(R.id.radio_trade);

        // Every edit re-runs the search with isAncy true, which caps the result count. The
        // tvSearch button runs the same search without the cap.
        binding.editSearch.setOnSearchTextChangeListener(new ClearEditText.OnSearchTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                getSearchList(s.toString(), true);
            }
        });
        binding.editSearch.setClearErrorListener(new ClearEditText.ClearEditErrorInfo() {
            @Override
            public void clearErrorInfo() {
                clearFocus();
            }
        });
        binding.tvSearch.setOnClickListener(this);
        initViewTouchEffect(binding.tvSearch);

        initViewTouchEffect(binding.radioTrade, binding.radioDeposit,
                binding.radioWithdrawal, binding.radioOther);
    }


    private void clearFocus() {
        binding.editSearch.clearFocus();
    }

    /**
     * Category last chosen by a radio button; it is restored when the search text becomes empty.
     */
    private String currentType;

    /**
     * Resets all items, then copies the items of every category whose type equals the given name.
     * Two models with the same type would be concatenated in parse order.
     */
    private void notifyDataByType(String type) {
        currentType = type;
        clearData();
        showList.clear();
        for (FAQModel faqModel : fAQModelList) {
            if (type.equals(faqModel.type)) {
                showList.addAll(faqModel.faqList);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Empty text returns to the category view and shows the radio group again. Otherwise the group
     * is hidden and every category is scanned for questions that contain signText as a
     * case-sensitive substring. Each match is tagged with signText so convert can highlight it.
     */
    private void getSearchList(String signText, boolean isAncy) {
        clearData();
        if (TextUtils.isEmpty(signText)) {
            notifyDataByType(currentType);
            binding.radioGroup.setVisibility(View.VISIBLE);
        } else {
            binding.radioGroup.setVisibility(View.GONE);
            showList.clear();
            for (FAQModel faqModel : fAQModelList) {
                List<FAQModel.FAQItemBean> searchList = faqModel.faqList;
                for (FAQModel.FAQItemBean itemBean : searchList) {
                    if (itemBean.question.contains(signText)) {
                        itemBean.signText = signText;
                        // while typing, stop scanning this category once more than five results are listed
                        if (isAncy) {
                            // Size is checked before adding, so the list can hold six items: at
                            // five a match is still added, and at six the next match ends that
                            // category's loop. Later categories are still scanned, but each breaks
                            // on its first match, so the total stays at six.
                            if (showList.size() > 5) {
                                break;
                            }
                        }
                        showList.add(itemBean);
                    }
                }
            }

            // runOnUiThread runs the refresh at once when already on the main thread and posts it
            // there from any other thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Clears the highlight and expand state on every item of every category, not only the shown
     * ones. A row changed in one view therefore does not reappear changed in the next.
     */
    private void clearData() {
        for (FAQModel faqModel : fAQModelList) {
            List<FAQModel.FAQItemBean> searchList = faqModel.faqList;
            for (FAQModel.FAQItemBean itemBean : searchList) {
                itemBean.signText = "";
                itemBean.setExpand(false);
            }
        }
    }

    /**
     * Collapses every shown row except the one at position, leaving that row's flag for the caller
     * to toggle.
     */
    private void clearDataByPosition(int position) {
        for (int i = 0; i < showList.size(); i++) {
            FAQModel.FAQItemBean itemBean = showList.get(i);
            if (i != position) {
                itemBean.setExpand(false);
            }
        }
    }

    /**
     * Walks the XML once with a pull parser, keeping the current category, its item list and the
     * current item in local variables between events.
     */
    private void parseFAQList() {
        XmlResourceParser xrp = getFalXml();
        try {
            int event = xrp.getEventType();
            FAQModel faqModel = null;
            List<FAQModel.FAQItemBean> dogList = null;
            FAQModel.FAQItemBean faqItemBean = null;
            while (event != XmlResourceParser.END_DOCUMENT) {
                String nodeName = xrp.getName();
                switch (event) {
                    // Each of the four category tags starts a fresh model and item list with its
                    // localized type and icon. An item tag creates a bean stamped with the current
                    // category type. The q and a tags fill its question and answer through
                    // nextText, which consumes the text and its closing tag.
                    case XmlPullParser.START_TAG:
                        if ("Trade".equals(nodeName)) {
                            faqModel = new FAQModel();
                            dogList = new ArrayList<>();
                            faqModel.type = getResources().getString(R.string.tv_trade);
                            faqModel.typeSource = R.mipmap.icon_faq_trade;
                        } else if ("Deposit".equals(nodeName)) {
                            faqModel = new FAQModel();
                            dogList = new ArrayList<>();
                            faqModel.type = getResources().getString(R.string.tv_deposit);
                            faqModel.typeSource = R.mipmap.icon_faq_deposit;
                        } else if ("Withdraw".equals(nodeName)) {
                            faqModel = new FAQModel();
                            dogList = new ArrayList<>();
                            faqModel.type = getResources().getString(R.string.tv_withdrawal);
                            faqModel.typeSource = R.mipmap.icon_faq_withdrawal;
                        } else if ("Other".equals(nodeName)) {
                            faqModel = new FAQModel();
                            dogList = new ArrayList<>();
                            faqModel.type = getResources().getString(R.string.tv_other);
                            faqModel.typeSource = R.mipmap.icon_faq_other;
                        } else if ("item".equals(nodeName)) {
                            faqItemBean = new FAQModel.FAQItemBean();
                            if (faqModel != null) {
                                faqItemBean.type = faqModel.type;
                            }
                        } else if ("q".equals(nodeName)) {
                            if (faqItemBean != null) {
                                faqItemBean.question = xrp.nextText();
                            }

                        } else if ("a".equals(nodeName)) {
                            if (faqItemBean != null) {
                                faqItemBean.answer = xrp.nextText();
                            }
                        }
                        break;
                    // Closing a category tag attaches the collected items and appends the model.
                    // Closing an item tag adds the item to the current category's list. Tags with
                    // other names, such as the root, fall through both branches.
                    case XmlPullParser.END_TAG:
                        if ("Trade".equals(nodeName)) {
                            if (faqModel != null) {
                                faqModel.faqList = dogList;
                                fAQModelList.add(faqModel);
                            }

                        } else if ("Deposit".equals(nodeName)) {
                            if (faqModel != null) {
                                faqModel.faqList = dogList;
                                fAQModelList.add(faqModel);
                            }
                        } else if ("Withdraw".equals(nodeName)) {
                            if (faqModel != null) {
                                faqModel.faqList = dogList;
                                fAQModelList.add(faqModel);
                            }
                        } else if ("Other".equals(nodeName)) {
                            if (faqModel != null) {
                                faqModel.faqList = dogList;
                                fAQModelList.add(faqModel);
                            }
                        } else if ("item".equals(nodeName)) {
                            if (faqItemBean != null) {
                                dogList.add(faqItemBean);
                            }
                        }
                        break;
                }
                event = xrp.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the FAQ resource. The default list is used when there is no user. Users whose country
     * is Brazil get the Portuguese file if their language equals Brazil's language, and the
     * English Brazil file otherwise.
     */
    public XmlResourceParser getFalXml() {
        XmlResourceParser xrp = getResources().getXml(R.xml.faq_list);
        UserEntity userEntity = UserManager.getInstance().getUserEntity();
        if (userEntity == null) {
            return xrp;
        }
        if (CountryConstants.BRAZIL.getCountry().equals(userEntity.getCountry())) {
            if (CountryConstants.BRAZIL.getLanguage().equals(userEntity.getLanguage())) {
                xrp = getResources().getXml(R.xml.faq_brz_list_pt);
            } else {
                xrp = getResources().getXml(R.xml.faq_brz_list_en);
            }
        }

        return xrp;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_search) {
            // The button search passes false, so all matches are listed, not only the first six.
            getSearchList(binding.editSearch.getEditTextString(), false);
        } else if (id == R.id.cl_left_back) {
            finish();
        }

        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    /**
     * Hides the title-bar image, shows the FAQ title and routes back-area clicks to onClick. Any
     * exception, such as a missing view, is ignored and the screen still opens.
     */
    private void initTitle() {
        try {
            View titleBarView = binding.titleBar.containerLayout;
            final ImageView backView = (ImageView) titleBarView.findViewById(R.id.img_title);
            TextView titleView = (TextView) titleBarView.findViewById(R.id.titleText);
            backView.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(getAppSource().getString(R.string.tv_faq));
            binding.titleBar.backLayout.setOnClickListener(this);
            initViewTouchEffect(binding.titleBar.backLayout);

        } catch (Exception ex) {

        }
    }
}
