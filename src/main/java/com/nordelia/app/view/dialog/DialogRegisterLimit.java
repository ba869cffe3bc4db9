/*
 * Shows the accounts already registered, lets the user pick one, and only enables the log-in
 * button once a pick exists. setData fills the list from a RegisterModel. Item clicks go through
 * changeEmailSelectStatus, which marks the chosen entry, stores it in selectEmail, redraws the
 * list and refreshes the button. Log in cancels the dialog and hands selectEmail to
 * IDialogCall.sureClick. setData and changeBtnStatus dereference views found in initView, so they
 * need initView to have run first.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.adapter.recycle.QuickAdapter;
import com.nordelia.app.entity.model.RegisterEmailModel;
import com.nordelia.app.entity.model.RegisterModel;
import com.nordelia.app.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class DialogRegisterLimit extends DialogNormalBase{

    private static final String TAG = "register_limit_dialog";

    private TextView tvLogIn,tvDesc;

    private ImageView ivClose;
    private RecyclerView rvList;
    private List<RegisterEmailModel> emailList;
    private QuickAdapter<RegisterEmailModel> adapter;
    /**
     * Chosen entry. It stays null until a click or a row bound as selected sets it, and a null
     * value keeps log in disabled.
     */
    private RegisterEmailModel selectEmail;

    private IDialogCall dialogCall;

    public DialogRegisterLimit(Context context) {
        super(context, R.style.style_dialog);
    }

    public void setDialogCallback(IDialogCall dialogCall){
        this.dialogCall=dialogCall;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_register_limit;
    }

    @Override
    protected void initView() {
        tvLogIn=findViewById(R.id.tv_log_in);
        tvDesc=findViewById(R.id.tv_desc);
        ivClose=findViewById(R.id.iv_close);
        rvList=findViewById(R.id.rv_list);

        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        emailList=new ArrayList<>();

        adapter=new QuickAdapter<RegisterEmailModel>(emailList) {
            @Override
            public int getLayoutId(int itemType) {
                return R.layout.adapter_register_limit_item;
            }

            @Override
            public void convert(VH holder, RegisterEmailModel data, int position) {
                TextView tvEmail=holder.getView(R.id.tv_email);
                ImageView iv=holder.getView(R.id.iv_select);
                tvEmail.setText(data.getAccountNumber());
                iv.setImageResource(data.isSelect() ? R.mipmap.ic_selected : R.mipmap.ic_unselect);

                // Picks up rows that arrive already marked selected, so a preselected account is
                // captured when its row is drawn.
                if(data.isSelect()){
                    selectEmail=data;
                }

            }

            @Override
            public void itemClick(RegisterEmailModel data, int p) {
                changeEmailSelectStatus(data);
            }
        };

        rvList.setAdapter(adapter);

        ivClose.setOnClickListener(v -> {
            BaseBuried.getInstance().uploadBuried("close", TAG, BaseBuried.buiriedClick);
            DialogRegisterLimit.this.cancel();
            ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
        });

        tvLogIn.setOnClickListener(v -> {
            BaseBuried.getInstance().uploadBuried("log_in", TAG, BaseBuried.buiriedClick);
            // The dialog is cancelled before the callback runs. The button is disabled while
            // selectEmail is null, so a click normally passes a chosen entry.
            DialogRegisterLimit.this.cancel();
            if(dialogCall!=null){
                dialogCall.sureClick(selectEmail);
            }
            ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
        });
    }

    /**
     * Empty tips keep the layout's text. A null limit keeps the current list. A null account list
     * becomes an empty one so the adapter is never given null.
     */
    public void setData(String tips, RegisterModel limit){
        if(!TextUtils.isEmpty(tips)){
            tvDesc.setText(tips);
        }
        if(limit!=null){
            emailList=limit.getRegisteredAccount();
            if(emailList==null){
                emailList=new ArrayList<>();
            }
            if(adapter!=null){
                adapter.setData(emailList);
            }
        }

        // Runs even when limit is null, so the button always reflects the current selectEmail.
        changeBtnStatus();
    }

    /**
     * Half alpha and disabled while nothing is chosen; full alpha and enabled otherwise.
     */
    private void changeBtnStatus(){
        if(selectEmail==null){
            tvLogIn.setAlpha(0.5f);
            tvLogIn.setEnabled(false);
        }else{
            tvLogIn.setAlpha(1f);
            tvLogIn.setEnabled(true);
        }

    }

    /**
     * Matching is by account number, not identity. With entries [a, b, c] and a click on b, b is
     * set true and a and c false. If two entries share a number, both are marked and the field
     * ends on the later one.
     */
    private void changeEmailSelectStatus(RegisterEmailModel emailModel){
        if(emailModel==null){
            return;
        }
        if(ListUtils.isEmpty(emailList)){
            return;
        }
        // This local shadows the field, which is why the loop writes the field through this.
        String selectEmail=emailModel.getAccountNumber();

        for(RegisterEmailModel email:emailList){
            if(email.getAccountNumber().equals(selectEmail)){
                email.setSelect(true);
                this.selectEmail=email;

            }else{
                email.setSelect(false);
            }
        }

        // Resets the whole data set so every checkmark is redrawn, not just the clicked row.
        if(adapter!=null){
            adapter.setData(emailList);
        }

        changeBtnStatus();
    }
}
