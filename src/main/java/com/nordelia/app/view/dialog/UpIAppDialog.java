/*
 * Shows the UPI payment apps as a four-column grid, or a "no app" panel when the list is empty,
 * and reports which case was shown to BaseBuried. Callers set the app list, an optional tracking
 * prefix and a callback, then call showDialog, which builds a new adapter over the list held at
 * that moment. Tapping an app passes its app id and display name to the callback and closes the
 * dialog; the cancel text and the back key call onDialogCancel instead. The inner adapter reads
 * the dialog's callback field at click time, so the current callback is used.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.entity.model.UPIPriorityModel;
import com.nordelia.app.util.ViewTouchUtils;

import java.util.ArrayList;

public class UpIAppDialog extends DialogNormalBase implements View.OnClickListener {

    private RecyclerView recycler_view;
    private TextView tvCancel;
    /**
     * Owned by the dialog; setResolveInfoList copies entries into this instance, so later changes
     * to the caller's list do not reach the grid.
     */
    private ArrayList<UPIPriorityModel> resolveInfoList;
    private UpiAppItemClickCallBack upiAppItemClickCallBack;
    /**
     * Prefix for the tracked string of app names built in showDialog; stays empty unless
     * setBuriedInfo is called.
     */
    public String buriedInfo = "";
    public UpiAdapter upiAdapter;
    private LinearLayout linear_contain;
    private LinearLayout linear_no_app;

    public int dpToPx(float dp) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so dp is scaled by screen density and truncated;
        // for example 190 dp at density 2.0 gives 380 px.
        return (int) TypedValue.applyDimension(1, dp, this.getContext().getResources().getDisplayMetrics());
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_upi_app_layout;
    }

    @Override
    protected void initView() {
        recycler_view = findViewById(R.id.recycler_view);
        this.tvCancel = this.findViewById(R.id.tv_cancel);
        linear_contain = findViewById(R.id.linear_contain);
        linear_no_app = findViewById(R.id.linear_no_app);
        recycler_view.setNestedScrollingEnabled(true);
        this.tvCancel.setOnClickListener(this);
        // The list is created once here, and setResolveInfoList clears and refills this same
        // instance rather than replacing it.
        this.resolveInfoList = new ArrayList<UPIPriorityModel>();
        ViewTouchUtils.getInstance().applyTouchEffect(tvCancel);
    }

    @Override
    public void onBackPressed() {
        // The callback runs after the default back handling, so pressing back reports a cancel
        // just like the cancel text.
        super.onBackPressed();
        if (upiAppItemClickCallBack != null) {
            upiAppItemClickCallBack.onDialogCancel();
        }
    }

    public UpIAppDialog(@NonNull Context context) {
        super(context, R.style.style_dialog);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel text registers this listener, so other ids fall through to the tracking
        // call alone.
        if (v.getId() == R.id.tv_cancel) {
            if (upiAppItemClickCallBack != null) {
                upiAppItemClickCallBack.onDialogCancel();
            }
            cancel();
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    public void setBuriedInfo(String buriedInfo) {
        this.buriedInfo = buriedInfo;
    }

    public void setResolveInfoList(ArrayList<UPIPriorityModel> resolveInfoList) {
        // A null argument keeps the previous entries; a non-null one replaces them entirely,
        // duplicates included.
        if (resolveInfoList != null) {
            this.resolveInfoList.clear();
            this.resolveInfoList.addAll(resolveInfoList);
        }
    }

    public void setUpiItemClickCallBack(UpiAppItemClickCallBack callBack) {
        this.upiAppItemClickCallBack = callBack;
    }

    @Override
    public void showDialog() {
        super.showDialog();
        // With no apps the grid is hidden and the tracked detail is "no app" instead of a list of
        // names.
        if (resolveInfoList.size() == 0) {
            linear_contain.setVisibility(View.GONE);
            linear_no_app.setVisibility(View.VISIBLE);
            BaseBuried.getInstance()
                    .uploadBuried("upi_app", "deposit", BaseBuried.buiriedLoadComplete, "no app");
        } else {
            linear_no_app.setVisibility(View.GONE);
            linear_contain.setVisibility(View.VISIBLE);
            upiAdapter = new UpiAdapter(context, resolveInfoList);
            recycler_view.setLayoutManager(new GridLayoutManager(context, 4));
            recycler_view.setAdapter(upiAdapter);
            // Four columns fit one row, so more than four apps get a fixed 190 dp height and the
            // grid scrolls; for example 6 apps make two rows inside that height, while 1 to 4 apps
            // wrap to their single row.
            if (resolveInfoList.size() > 4) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recycler_view.getLayoutParams();
                layoutParams.height = dpToPx(190.0f);
            } else {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recycler_view.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            // The tracked detail is the prefix followed by each display name and a comma; prefix
            // "dep:" with apps A and B gives "dep:A,B,".
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(buriedInfo);
            for (UPIPriorityModel item : resolveInfoList) {
                stringBuilder.append(item.getDisplayName());
                stringBuilder.append(",");
            }
            BaseBuried.getInstance()
                    .uploadBuried("upi_app", "deposit", BaseBuried.buiriedLoadComplete, stringBuilder.toString());
        }
    }

    public interface UpiAppItemClickCallBack {

        void onDialogCancel();

         /**
          * This dialog always passes false for isFromDefault and passes the model's app id as
          * packageName.
          */
         void onUpiAppClick(String packageName, String appName, boolean isFromDefault);
    }

    /**
     * An inner (non-static) class so its item clicks can reach the dialog's callback and cancel
     * it.
     */
    public class UpiAdapter extends RecyclerView.Adapter<UpiAdapter.UpiAdapterViewHolder> {
        private Context context;
        private ArrayList<UPIPriorityModel> resolveInfoList;

        public UpiAdapter(Context context, ArrayList<UPIPriorityModel> resolveInfoList) {
            this.context = context;
            this.resolveInfoList = resolveInfoList;
        }

        @Override
        public int getItemCount() {
            return resolveInfoList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull UpiAdapterViewHolder holder, int position) {
            UPIPriorityModel cfupiApp = resolveInfoList.get(position);

            // A positive source id is treated as a drawable resource; otherwise the icon comes
            // from the Base64 string decoded to a bitmap.
            int firstColor = cfupiApp.getSourceId();
            if (firstColor > 0) {
                holder.icon.setImageResource(firstColor);
            } else {
                byte[] decodedBytes = Base64.decode(cfupiApp.getBase64Icon(), Base64.NO_WRAP);
                Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                holder.icon.setImageBitmap(bitmap);
            }
            holder.tvTitle.setText(cfupiApp.getDisplayName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a callback the click is only tracked and the dialog stays open.
                    if (upiAppItemClickCallBack != null) {
                        upiAppItemClickCallBack.onUpiAppClick(cfupiApp.getAppId(), cfupiApp.getDisplayName(), false);
                        UpIAppDialog.this.cancel();
                    }
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                }
            });

        }

        @NonNull
        @Override
        public UpiAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new UpiAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_upi_item_layout, parent, false));
        }

        class UpiAdapterViewHolder extends RecyclerView.ViewHolder {
            private ImageView icon;
            private TextView tvTitle;

            public UpiAdapterViewHolder(@NonNull View itemView) {
                super(itemView);
                this.icon = itemView.findViewById(R.id.iv_icon);
                this.tvTitle = itemView.findViewById(R.id.tv_title);
            }
        }
    }
}
