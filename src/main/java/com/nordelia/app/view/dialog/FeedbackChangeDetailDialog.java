/*
 * Shows a feedback form dialog with a description field, a live character counter, a three-column
 * attachment grid and a submit button. Submit is enabled only while the description is non-empty.
 * Picking a file is delegated to IFeedbackActionListener.addImage; the host then calls showImage
 * with the result, and submit hands uploadPicList, the text and historyBean back to the listener.
 * shotList drives the grid: the attachments plus a trailing empty "add" slot while fewer than
 * three items fill it. uploadPicList holds only the attachments to send. A tap outside the focused
 * text field hides the soft keyboard.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.adapter.recycle.QuickAdapter;
import com.nordelia.app.constant.Constant;
import com.nordelia.app.entity.FeedbackHistoryBean;
import com.nordelia.app.entity.FeedbackShotBean;
import com.nordelia.app.util.DisplayUtil;
import com.nordelia.app.util.GlideMG;
import com.nordelia.app.view.LoaderLayout;
import com.nordelia.app.view.recycleview.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class FeedbackChangeDetailDialog extends DialogNormalBase{

    private EditText etDescription;
    private TextView tvCount;
    private TextView tvSubmit;
    private LoaderLayout loaderLayout;
    /**
     * Tapping view cancels the dialog; cl_loading is the container that showLoading fills with a
     * loader.
     */
    private ConstraintLayout view,cl_loading;
    /**
     * Its listener only tracks the tap, but having one makes the panel consume taps instead of
     * passing them on.
     */
    private LinearLayout layout_7;
    /**
     * An entry whose fileType is 0 is the empty "add" slot, not an attachment.
     */
    private List<FeedbackShotBean> shotList;
    /**
     * Null until the first showImage call, so submitFeedback receives null when nothing was
     * attached.
     */
    private List<FeedbackShotBean> uploadPicList; //实际 上传的图片数据
    private QuickAdapter<FeedbackShotBean> shotAdapter;
    private NestedScrollView layout_scroll;
    private RecyclerView rvList;
    /**
     * Guards showDialog so the spacing decoration is added only once across repeated shows.
     */
    private boolean addSpace;
    private IFeedbackActionListener callback;
    private Context mContext;

    /**
     * Passed back unchanged on submit; it is null if setFeedbackHistory was never called.
     */
    private FeedbackHistoryBean historyBean;

    public FeedbackChangeDetailDialog(Context context) {
        super(context, R.style.style_dialog);
        setCancelable(true);
        this.mContext = context;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_feed_back_change_detail;
    }

    @Override
    protected void initView() {
        etDescription = findViewById(R.id.et_description);
        tvCount = findViewById(R.id.tv_count);
        tvSubmit = findViewById(R.id.tv_submit);
        rvList = findViewById(R.id.rv_list);
        cl_loading = findViewById(R.id.cl_loading);
        layout_scroll = findViewById(R.id.layout_scroll);
        view = findViewById(R.id.view);
        layout_7 = findViewById(R.id.layout);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        layout_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null){
                    // Sends the current text at tap time, which may differ from what enabled the
                    // button earlier.
                    callback.submitFeedback(uploadPicList, etDescription.getText().toString(), historyBean);
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        etDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                int length = s.length();
                if(length >= 0){
                    // For 12 typed characters this shows "12/2000"; the code here only displays
                    // the limit and does not enforce it.
                    tvCount.setText(String.format("%s/2000", length+""));
                }

                // Re-evaluates the submit state on every edit, including deletions back to empty.
                checkButtonEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(layout_scroll != null){
                    // Posting defers the scroll until after layout has measured the new text, so
                    // the bottom of the field stays in view.
                    layout_scroll.post(new Runnable() {
                        @Override
                        public void run() {
                            layout_scroll.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                }
            }
        });
        // Submit starts disabled and dimmed until text is typed.
        changeSubmitBtnClickStatus(false);

        initShotList();
    }

    //检查按键是否可用
    private void checkButtonEnable() {
        // TextUtils.isEmpty only checks for null or zero length, so whitespace-only text still
        // enables submit.
        if(!TextUtils.isEmpty(etDescription.getText().toString())){
            changeSubmitBtnClickStatus(true);
        } else {
            changeSubmitBtnClickStatus(false);
        }
    }

    protected void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        // Only the finger-up event is checked, and the event is always passed on to super so
        // normal handling continues.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                if (isShouldHideInput(v, ev)) {
                    hideSoftInput(v.getWindowToken());
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
    /**
     * Compares the tap with the view's window rectangle using strict bounds. For a field at left
     * 40, top 300, sized 600x120, the box is 40..640 by 300..420; a tap at (700, 350) lies outside
     * and returns true. A tap exactly on an edge also counts as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    public void addFeedbackActionListener(IFeedbackActionListener callback) {
        this.callback = callback;
    }

    public void setFeedbackHistory(FeedbackHistoryBean bean){
        historyBean = bean;
    }

    //选择图片
    private void choosePhoto() {
        if(callback != null){
            callback.addImage();
        }
    }

    /**
     * The 20dp spacing for three columns, edges included, is added here on the first show rather
     * than in initView.
     */
    @Override
    public void showDialog() {
        super.showDialog();
        if(!addSpace){
            addSpace = true;
            int space = DisplayUtil.dp2px(20,mContext);
            rvList.addItemDecoration(new GridSpacingItemDecoration(3, space, true));
        }
    }

    //初始化list
    private void initShotList(){
        // The grid starts with a single empty bean acting as the "add" slot.
        shotList = new ArrayList<>();
        FeedbackShotBean bean = new FeedbackShotBean();
        shotList.add(bean);
        shotAdapter = new QuickAdapter<FeedbackShotBean>(shotList) {

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.adapter_feed_back_image_list_item;
            }

            @Override
            public void convert(VH holder, FeedbackShotBean o, int position) {
                View cardView = holder.getView(R.id.cd_image);
                View imageView = holder.getView(R.id.iv_image);
                View delete_view = holder.getView(R.id.img_delete);

                // Slots with fileType 0 hide the card, image and delete icon; itemClick turns a
                // tap on such a slot into a file chooser request.
                int fileType = o.getFileType();
                if(fileType > 0){  //0：无图片
                    if(imageView instanceof ImageView){
                        cardView.setVisibility(View.VISIBLE);
                        imageView.setVisibility(View.VISIBLE);
                        ImageView img = (ImageView) imageView;
                        delete_view.setVisibility(View.VISIBLE);
                        // Images are drawn from the bean's bitmap and stretched to fill, while
                        // PDFs show a centred PDF icon.
                        if(fileType == Constant.FILE_IMAGE){
                            GlideMG.getInstance().loadBitmapInto(FeedbackChangeDetailDialog.this.getContext(),o.getBitmap(),img);
                            img.setScaleType(ImageView.ScaleType.FIT_XY);
                        } else if(fileType == Constant.FILE_PDF){
                            img.setImageResource(R.mipmap.icon_pdf);
                            img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        }
                        delete_view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Removes the bean by object equality; the grid list is updated
                                // separately below.
                                if(uploadPicList != null){
                                    uploadPicList.remove(o);
                                }
                                // A full grid whose last item is an attachment has no "add" slot,
                                // so after removal a new empty bean is appended. For example,
                                // deleting B from [A,B,C] gives [A,C,empty].
                                if(shotList.size() == 3){
                                    FeedbackShotBean last = shotList.get(shotList.size() - 1);
                                    if(last.getFileType() > 0){ //最后一个是图片，执行移除position，再加空
                                        shotList.remove(position);
                                        shotList.add(new FeedbackShotBean());
                                        shotAdapter.notifyDataSetChanged();
                                    } else {
                                        // Here the last slot is the "add" slot, so plain removal
                                        // is enough: deleting A from [A,B,empty] gives [B,empty].
                                        if(shotList.size() > position){
                                            shotList.remove(position);
                                            shotAdapter.notifyDataSetChanged();
                                        }
                                    }
                                } else {
                                    // With fewer than three items, the "add" slot is still
                                    // present, so nothing needs restoring.
                                    if(shotList.size() > position){
                                        shotList.remove(position);
                                        shotAdapter.notifyDataSetChanged();
                                    }
                                }
                                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                            }
                        });
                    } else {
                        cardView.setVisibility(View.GONE);
                        imageView.setVisibility(View.GONE);
                        delete_view.setVisibility(View.GONE);
                    }
                } else {
                    cardView.setVisibility(View.GONE);
                    imageView.setVisibility(View.GONE);
                    delete_view.setVisibility(View.GONE);
                }
            }

            @Override
            public void itemClick(FeedbackShotBean o, int position) {
                int fileType2 = o.getFileType();
                // Only the empty slot opens the chooser; taps on attachments are ignored.
                if(fileType2 == 0){
                    choosePhoto();
                }
            }
        };
        // The three columns match the cap of three grid slots.
        rvList.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvList.setAdapter(shotAdapter);
    }

    //展示图片
    public void showImage(FeedbackShotBean bean,byte[] imgData) {

        if(uploadPicList == null){
            uploadPicList = new ArrayList<>();
        }
        // Every picked bean is queued for upload before the grid is updated.
        uploadPicList.add(bean);

        if(shotList == null){
            shotList = new ArrayList<>();
        }
        // When the list already holds three items, the new bean only replaces a trailing empty
        // slot. For example, [A,B,empty] becomes [A,B,bean], which leaves no "add" slot.
        if(shotList.size() >= 3){  //最多3张，超出3张图，就不在显示空图添加框了
            FeedbackShotBean feedbackShotBean = shotList.get(shotList.size() - 1);
            if(feedbackShotBean.getFileType() == 0){  //如果最有一个框为 空图添加框，则移除，插入选中的图片bean
                shotList.remove(shotList.size() - 1);
                shotList.add(bean);
            }
        } else { //加在空图框前面
            // Inserts before the trailing "add" slot: [empty] becomes [bean,empty].
            shotList.add(shotList.size() - 1,bean);
        }

        // The adapter is null if this runs before initView.
        if(shotAdapter != null){
            shotAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Half opacity marks the disabled state, and full opacity the enabled one.
     */
    private void changeSubmitBtnClickStatus(boolean canClick){
        if(canClick){
            tvSubmit.setAlpha(1.0f);
        } else {
            tvSubmit.setAlpha(0.5f);
        }
        tvSubmit.setEnabled(canClick);
    }

    public void showLoading() {
        cl_loading.setVisibility(View.VISIBLE);
        // Clears any earlier loader so repeated calls show exactly one fresh LoaderLayout filling
        // the container.
        cl_loading.removeAllViews();
        loaderLayout = new LoaderLayout(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        loaderLayout.setLayoutParams(layoutParams);
        cl_loading.addView(loaderLayout);
    }

    /**
     * Hides the loader and detaches it, so the next showLoading starts clean.
     */
    public void closeLoading() {
        if (loaderLayout != null) {
            loaderLayout.setVisibility(View.GONE);
        }
        cl_loading.setVisibility(View.GONE);
        cl_loading.removeAllViews();
    }

    public interface IFeedbackActionListener{
        void submitFeedback(List<FeedbackShotBean> list, String des,FeedbackHistoryBean historyBean);

        void addImage();
    }
}
