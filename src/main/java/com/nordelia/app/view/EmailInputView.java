/*
 * Builds an email entry field from an inflated layout with an edit text, clear icon, error label
 * and floating hint, and suggests full addresses from a fixed list of domains. On each edit it
 * hides the error, works out suggestions on an EasyThread and forwards the text to an optional
 * OnEditTextChange listener. Focus changes toggle the clear icon and the container's selected
 * state, and shift the hint layout's top margin by mExtralSpace. isEmailRight runs checkEmail on
 * the text with spaces removed and shows the first failed rule's message. The suggestion callback
 * uses the list, adapter and view that setRecyclerView creates, so that call needs to come before
 * the user types.
 */
package com.nordelia.app.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.google.android.material.textfield.TextInputLayout;
import com.nordelia.app.R;
import com.nordelia.app.adapter.recycle.QuickAdapter;
import com.nordelia.app.util.Utils;
import com.nordelia.app.util.ViewTouchUtils;
import com.nordelia.app.util.easythread.AsyncCallback;
import com.nordelia.app.util.easythread.EasyThread;
import com.nordelia.app.view.custom.GOSLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmailInputView extends GOSLinearLayout implements View.OnClickListener {

    private TextView tvErrorDes;
    private AppCompatEditText viewEmailInput;
    private ImageView img_clear;
    private LinearLayout linearEmail;
    private TextInputLayout textInputLayout;
    /**
     * Added to the hint layout's top margin on focus gain and subtracted on loss, so a gain
     * followed by a loss leaves the margin unchanged.
     */
    protected int mExtralSpace = 15;
    private ImageView iv_email;
    /**
     * Suggestions keep this order, both for the full list and for matches found by search.
     */
    protected String[] emailEnd = new String[]{"@gmail.com", "@hotmail.com", "@yahoo.com", "@outlook.com", "@live.com", "@rediffmail.com", "@rocketmail.com"};//邮箱后缀
    protected List<String> emailList;
    private RecyclerView recyclerView;
    private QuickAdapter<String> emailAdapter;
    private EasyThread easyThread;
    private OnEditTextChange onEditTextChange;

    public EmailInputView(Context context) {
        super(context);
    }

    public EmailInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this layout adds the inflated children to it directly.
        View viewInsert = LayoutInflater.from(context).inflate(R.layout.view_email_input_layout, this, true);
        tvErrorDes = viewInsert.findViewById(R.id.tv_error_des);
        viewEmailInput = viewInsert.findViewById(R.id.view_email_input);
        img_clear = viewInsert.findViewById(R.id.img_clear);
        linearEmail = (LinearLayout) viewInsert.findViewById(R.id.linear_email);
        textInputLayout = (TextInputLayout) viewInsert.findViewById(R.id.layout_name_input);
        iv_email = (ImageView) viewInsert.findViewById(R.id.iv_email);
        img_clear.setOnClickListener(this);
        ViewTouchUtils.getInstance().addTouchFeedback(img_clear);
        easyThread = EasyThread.Builder.create().build();

        viewEmailInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Passing an empty string hides the clear icon on focus loss whatever the
                    // field holds.
                    setClearIconVisible("");
                } else {
                    setClearIconVisible(viewEmailInput.getText().toString());
                    clearErrorView();
                }
                linearEmail.setSelected(hasFocus);
                if (hasFocus) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textInputLayout.getLayoutParams();
                    layoutParams.topMargin = layoutParams.topMargin + mExtralSpace;
                    textInputLayout.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textInputLayout.getLayoutParams();
                    layoutParams.topMargin = layoutParams.topMargin - mExtralSpace;
                    textInputLayout.setLayoutParams(layoutParams);
                }
            }
        });
        viewEmailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setClearIconVisible(editable.toString());
                clearErrorView();
                notifyEmailData(editable.toString());
                if (onEditTextChange != null) {
                    onEditTextChange.afterTextChanged(editable.toString());
                }
            }
        });
    }

    /**
     * Builds the suggestion list off the calling thread and then replaces the shared adapter list
     * with it, or hides the list when there is nothing to show.
     */
    private void notifyEmailData(final String inputEmail) {
        Callable<List<String>> callable = new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                List<String> emailList = new ArrayList<>();
                String input = inputEmail;
                if (TextUtils.isEmpty(input)) {
                    return emailList;
                }

                if (input.contains("@") && !input.endsWith("@")) {
                    //查找后缀
                    String[] inputEmail = input.split("@");
                    if (inputEmail.length > 0) {
                        List<String> finalEmail = search("@" + inputEmail[inputEmail.length - 1]);
                        if (finalEmail.size() <= 0) {
                            emailList.clear();
                        } else {
                            for (String number : finalEmail) {
                                emailList.add(inputEmail[0] + number);
                            }
                        }
                    }
                } else {
                    if (input.endsWith("@")) {
                        input = input.replace("@", "");
                    }
                    //添加后缀
                    emailList.clear();
                    for (int i = 0; i < emailEnd.length; i++) {
                        emailList.add(input + emailEnd[i]);
                    }
                }
                if (emailList.size() == 1) { //只有一个时，检验输入内容是否已经以它结尾
                    String theStuff = emailList.get(0);
                    if (inputEmail.endsWith(theStuff)) {
                        emailList.clear();
                    }
                }
                return emailList;
            }
        };

        AsyncCallback<List<String>> asynCallback = new AsyncCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                // An empty field or empty result hides the list; a null result changes nothing.
                if (TextUtils.isEmpty(inputEmail) || (data != null && data.size() <= 0)) {
                    emailList.clear();
                    emailAdapter.notifyDataSetChanged();
                    recyclerView.setVisibility(GONE);
                    return;
                }
                if (data != null && data.size() > 0) {
                    emailList.clear();
                    emailList.addAll(data);
                    emailAdapter.notifyDataSetChanged();
                    if (recyclerView.getVisibility() != VISIBLE) {
                        recyclerView.setVisibility(VISIBLE);
                    }
                }
            }

            @Override
            public void onFailed(Throwable throwable) {

            }
        };
        easyThread.async(callable, asynCallback);

    }

    private void setClearIconVisible(String input) {
        // A null input leaves the icon's visibility unchanged.
        if (input != null) {
            int visible = input.length() > 0 ? VISIBLE : GONE;
            img_clear.setVisibility(visible);
        }
    }

    /**
     * Checks run in a fixed order on the text with spaces removed, and the first failure returns
     * its message; an empty string means every check passed. The 5 to 60 length limit is
     * inclusive.
     */
    protected String checkEmail(String s) {
        String email;
        email = s.replace(" ", "");

        if (email == null || "".equals(email)) {
            return getContext().getString(R.string.tv_email_input);
        } else if (Utils.containsAccentedChars(email)) {
            return getContext().getString(R.string.tv_email_format_invalid_2);
        } else if (email.length() > 0 && !Utils.startsWithAlphanumeric(email)) {
            return getContext().getString(R.string.tv_email_first_chart_invalid);
        } else if (!email.contains("@")) {
            return getContext().getString(R.string.tv_email_format_no_tag);
        } else if (!Utils.hasSingleAtSign(email)) {
            return getContext().getString(R.string.tv_email_format_invalid_3);
        } else if (!Utils.isValidEmailLocalPart(email)) {
            return getContext().getString(R.string.tv_email_format_invalid);
        } else if (email.length() < 5 || email.length() > 60) {
            return getContext().getString(R.string.tv_email_length_error);
        } else if (!Utils.isValidEmailDomain(email)) {
            return getContext().getString(R.string.tv_email_format_invalid_3);
        } else {
            return "";
        }
    }

    public void clearErrorView() {

        if (tvErrorDes.getVisibility() != GONE) {
            tvErrorDes.setVisibility(GONE);
        }
    }

    /**
     * Trims only the ends, while isEmailRight also removes inner spaces.
     */
    public String getEditTextStr() {
        Editable editable = viewEmailInput.getText();
        if (null != editable) {
            return editable.toString().trim();
        }
        return "";
    }


    /**
     * Returns true only when checkEmail returns an empty string; otherwise it shows the message
     * and returns false. "amy gmail.com" becomes "amygmail.com" and, if the earlier checks pass,
     * fails the missing-@ rule.
     */
    public boolean isEmailRight() {
        Editable editable = viewEmailInput.getText();
        String curData = "";
        if (null != editable) {
            curData = editable.toString().trim();
            curData = curData.replace(" ", "");
        } else {
            curData = null;
        }
        String logErrorDes = checkEmail(curData);
        if (!TextUtils.isEmpty(logErrorDes)) {
            tvErrorDes.setVisibility(VISIBLE);
            tvErrorDes.setText(logErrorDes);
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_clear) {
            // Clearing the text also runs the watcher, which hides the icon and empties the
            // suggestions.
            viewEmailInput.setText("");
            clearErrorView();
        }
        // Every click is tracked, not only clicks on the clear icon.
        ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
    }

    public void releaseInputView() {
        if (null != easyThread) {
            easyThread.async(null, null);
        }
    }

    public List<String> search(String info) {
        List<String> theStuff = new ArrayList();
        String number = info;
        // 按字面文本匹配，避免输入中的正则特殊字符
        Pattern pattern = Pattern.compile(Pattern.quote(number.toString()), Pattern.CASE_INSENSITIVE);
        for (int i = 0; i < emailEnd.length; i++) {
            Matcher matcher = pattern.matcher(emailEnd[i]);
            if (matcher.find()) {
                theStuff.add(emailEnd[i]);
            }
        }
        return theStuff;
    }

    public void setEmailText(String email) {
        if (!TextUtils.isEmpty(email)) {
            // Focus is requested before the text is set, so the focus listener runs first and the
            // caret is then moved to the end.
            viewEmailInput.requestFocus();
            viewEmailInput.setText(email);
            viewEmailInput.setSelection(email.length());
        }
    }

    public void setHintText(String hint) {
        textInputLayout.setHint(hint);
    }

    public void setNormalStyle() {
        if (null != linearEmail) {
            // Replaces the container background with the bottom-border selector.
            linearEmail.setBackgroundResource(R.drawable.select_edittext_bd_bottom);
        }
        if (null != iv_email) {
            LinearLayout.LayoutParams layoutParams = (LayoutParams) iv_email.getLayoutParams();
            layoutParams.leftMargin = 0;
        }
    }

    public void setOnEditTextChange(OnEditTextChange onEditTextChange) {
        this.onEditTextChange = onEditTextChange;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;

        // The adapter keeps this same list; onSuccess clears and refills it in place rather than
        // replacing it, so the adapter sees each update.
        emailList = new ArrayList<>();
        emailAdapter = new QuickAdapter<String>(emailList) {
            @Override
            public int getLayoutId(int itemType) {
                return R.layout.view_email_list_item;
            }

            @Override
            public void convert(VH holder, String data, int position) {
                if (!TextUtils.isEmpty(data)) {
                    holder.setText(R.id.tv_title, data);
                }
            }

            @Override
            public void itemClick(String s, int i) {
                if (!TextUtils.isEmpty(s)) {
                    // Setting the chosen address runs the watcher again; each listed domain
                    // matches only itself, so the suggestion equals the text, is cleared and the
                    // list hides.
                    viewEmailInput.setText(s);
                    String emailString = viewEmailInput.getText().toString();
                    if (emailString != null && emailString.length() > 0) {
                        viewEmailInput.setSelection(emailString.length());
                    }
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(emailAdapter);
    }


    public interface OnEditTextChange {
        void afterTextChanged(String content);
    }
}
