/*
 * Shows a full-screen dialog that lists Pix payment apps in a three-column grid, or shows an
 * inflated "no app" panel when the list is empty. The caller sets the app list, the tracking
 * prefix and the callback, then calls showDialog, which builds a fresh UpiAppAdapter over the
 * dialog's own list. Both paths upload a "pix_app"/"deposit" tracking event. Tapping an app
 * reports its package and display name through UpiAppItemClickCallBack and closes the dialog. The
 * close button and back key report onDialogCancel, but tapping the outer container only cancels.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.entity.model.UPIPriorityAppBean;
import com.nordelia.app.util.ViewTouchUtils;

import java.util.ArrayList;

public class BrazilPixAppDialog extends DialogNormalBase implements View.OnClickListener {

    private LinearLayout layout_dialog_contain;
    private RecyclerView recycler_view;
    private ImageView img_close;
    private LinearLayout linear_contain;

    private View noAppContain;
    private ImageView tvCopyButton;

    /**
     * Created in initView and filled by setResolveInfoList. The adapter holds this same list
     * object rather than a copy.
     */
    private ArrayList<UPIPriorityAppBean> resolveInfoList;

    private UpiAppItemClickCallBack upiAppItemClickCallBack;
    public UpiAppAdapter upiAppAdapter;
    private TextView tvCodeDes;

    public BrazilPixAppDialog(Context context) {
        super(context, R.style.style_dialog);
        this.setCancelable(true);
    }

    /**
     * Drops the callback, so later app taps neither report nor close the dialog, and the close
     * button and back key no longer report a cancel.
     */
    public void clearListener() {
        upiAppItemClickCallBack = null;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_pix_upi_app_layout;
    }

    @Override
    protected void initView() {
        layout_dialog_contain = findViewById(R.id.layout_dialog_contain);
        recycler_view = findViewById(R.id.recycler_view);
        img_close = findViewById(R.id.img_close);
        linear_contain = findViewById(R.id.linear_contain);

        recycler_view.setNestedScrollingEnabled(true);
        img_close.setOnClickListener(this);

        resolveInfoList = new ArrayList<>();

        // Tapping the outer container cancels without calling onDialogCancel, unlike img_close and
        // the back key.
        layout_dialog_contain.setOnClickListener(view -> {
            this.cancel();
            ThinkingDataAutoTrackHelper.trackViewOnClick(view,"");
        });

        ViewTouchUtils.getInstance().applyTouchEffect(img_close);
    }

    @Override
    public void onBackPressed() {
        // The dialog is dismissed by super first, and the callback is told afterwards.
        super.onBackPressed();
        if (upiAppItemClickCallBack != null)
            upiAppItemClickCallBack.onDialogCancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                if (upiAppItemClickCallBack != null)
                    upiAppItemClickCallBack.onDialogCancel();
                cancel();
                break;
        }

        ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");
    }

    /**
     * Prefix for the app-name list sent in the tracking event; it stays empty unless setBuriedInfo
     * is called.
     */
    private String buriedInfo = "";

    public void setBuriedInfo(String buriedInfo) {
        this.buriedInfo = buriedInfo;
    }

    @Override
    protected void setCustomView(Context context) {
        // Makes the window fill the screen with no decor padding, inflates getLayout without a
        // parent, then runs initView so the views and resolveInfoList exist before any setter or
        // showDialog uses them.
        Window dialogWindow = this.getWindow();
        View view = dialogWindow.getDecorView();
        view.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        this.context = context;
        mView = LayoutInflater.from(getContext()).inflate(this
                .getLayout(), null);
        super.setContentView(mView);
        this.initView();
    }

    /**
     * Replaces the contents of the list created in initView, so it must run after initView. A null
     * argument leaves the previous contents in place.
     */
    public void setResolveInfoList(ArrayList<UPIPriorityAppBean> resolveInfoList) {
        if (resolveInfoList != null) {
            this.resolveInfoList.clear();
            this.resolveInfoList.addAll(resolveInfoList);
        }
    }

    public void setUpiAppItemClickCallBack(UpiAppItemClickCallBack upiAppItemClickCallBack) {
        this.upiAppItemClickCallBack = upiAppItemClickCallBack;
    }

    @Override
    public void showDialog() {
        // Content is chosen after the base show, based on whatever list was set beforehand.
        super.showDialog();

        if (resolveInfoList.size() == 0) {
            linear_contain.setVisibility(View.GONE);
            noAppLogic();
            BaseBuried.getInstance().uploadBuried("pix_app", "deposit", BaseBuried.buiriedLoadComplete, "no app");
        } else {
            if (noAppContain != null)
                noAppContain.setVisibility(View.GONE);
            linear_contain.setVisibility(View.VISIBLE);
            // A new adapter and grid manager are built on every show, so the grid reflects the
            // list at show time.
            upiAppAdapter = new UpiAppAdapter(context, resolveInfoList);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            recycler_view.setLayoutManager(gridLayoutManager);
            recycler_view.setAdapter(upiAppAdapter);

            // The event value is the prefix followed by each display name plus a comma, e.g.
            // prefix "x" with apps A and B gives "xA,B,".
            StringBuilder sb = new StringBuilder();
            sb.append(buriedInfo);
            for (UPIPriorityAppBean upiAppBean : resolveInfoList) {
                sb.append(upiAppBean.getDisplayName()).append(",");
            }
            BaseBuried.getInstance().uploadBuried("pix_app", "deposit", BaseBuried.buiriedLoadComplete, sb.toString());
        }
    }

    /**
     * Cached because a ViewStub leaves the hierarchy once inflated, so findViewById would no
     * longer locate it.
     */
    private ViewStub viewNoApp;

    private void noAppLogic() {
        if (viewNoApp == null)
            viewNoApp = findViewById(R.id.view_no_app);
        // Inflates at most once; later shows reuse noAppContain, since a stub cannot be inflated a
        // second time.
        if (viewNoApp != null && noAppContain == null) {
            noAppContain = viewNoApp.inflate();
        }
        if (noAppContain != null) {
            noAppContain.setVisibility(View.VISIBLE);
        }
        if (noAppContain != null) {
            tvCopyButton = noAppContain.findViewById(R.id.img_copy);

        }
    }

    /**
     * Implemented by the caller. onUpiAppClick always receives false for isActivityFinish from
     * this dialog.
     */
    public interface UpiAppItemClickCallBack {

        void onUpiAppClick(String packageName, String appName, boolean isActivityFinish);

        void onDialogCancel();
    }

    public class UpiAppAdapter extends RecyclerView.Adapter<UpiAppAdapter.UpiAdapterViewHolder> {

        private Context context;
        private ArrayList<UPIPriorityAppBean> resolveInfoList;

        public UpiAppAdapter(Context context, ArrayList<UPIPriorityAppBean> resolveInfoList) {
            this.context = context;
            this.resolveInfoList = resolveInfoList;
        }

        @Override
        public int getItemCount() {
            return resolveInfoList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull UpiAdapterViewHolder holder, final int position) {
            final UPIPriorityAppBean cfupiApp = resolveInfoList.get(position);
            // Items that are null or have a non-positive drawable id are skipped without binding
            // icon, title or click listener.
            if (cfupiApp == null) {
                return;
            }
            if (cfupiApp.getSourceId() <= 0) {
                return;
            }
            holder.icon.setImageResource(cfupiApp.getSourceId());
            // The column index in the three-column grid decides which side spacers show: column 0
            // hides the left, column 2 hides the right, and column 1 shows both. For example,
            // position 4 gives 4 % 3 = 1, so both spacers show.
            int type = position % 3;

            if (type == 0) {
                holder.viewLeft.setVisibility(View.GONE);
                holder.viewRight.setVisibility(View.VISIBLE);
            } else if (type == 1) {
                holder.viewLeft.setVisibility(View.VISIBLE);
                holder.viewRight.setVisibility(View.VISIBLE);
            } else if (type == 2) {
                holder.viewLeft.setVisibility(View.VISIBLE);
                holder.viewRight.setVisibility(View.GONE);
            }

            holder.tvTitle.setText(cfupiApp.getDisplayName());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes only when a callback is set. Tracking runs either way.
                    if (upiAppItemClickCallBack != null) {
                        upiAppItemClickCallBack.onUpiAppClick(cfupiApp.getPackageName(), cfupiApp.getDisplayName(), false);
                        BrazilPixAppDialog.this.cancel();
                    }
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");
                }
            });
        }

        @NonNull
        @Override
        public UpiAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new UpiAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_pix_app_item_layout, viewGroup, false));
        }

        class UpiAdapterViewHolder extends RecyclerView.ViewHolder {

            private ImageView icon;
            private TextView tvTitle;
            private View viewLeft, viewRight;

            public UpiAdapterViewHolder(@NonNull View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.iv_icon);
                tvTitle = itemView.findViewById(R.id.tv_title);
                viewLeft = itemView.findViewById(R.id.view_left);
                viewRight = itemView.findViewById(R.id.view_right);
            }
        }
    }
}
