/*
 * Runs a feedback screen: a header form where the user picks a type, writes a description and
 * attaches images or PDFs, above a paged list of earlier feedback whose entries can be followed up
 * in a dialog. initView inflates the form as headView; initNetRequest then creates the presenter,
 * makes headView the history adapter's header and asks for page 1, and the presenter answers
 * through the resp* and update* callbacks. Submitting uploads queued files one at a time over
 * OkHttp, and doUploadSuccessData stores each returned URL, starts the next upload and finally
 * sends the record, with askFeedback choosing between the main form and a follow-up. When
 * scrolling comes to rest, visible unread customer-service replies are marked read.
 */
package com.nordelia.app.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.adapter.recycle.QuickAdapter;
import com.nordelia.app.constant.Constant;
import com.nordelia.app.databinding.ActivityFeedBackBinding;
import com.nordelia.app.databinding.LayoutFeedBackHeadViewBinding;
import com.nordelia.app.entity.EventResultBean;
import com.nordelia.app.entity.FeedbackHistoryBean;
import com.nordelia.app.entity.FeedbackHistoryDetailBean;
import com.nordelia.app.entity.FeedbackShotBean;
import com.nordelia.app.entity.FeedbackTypeBean;
import com.nordelia.app.entity.request.RequestFeedback;
import com.nordelia.app.entity.request.RequestFeedbackHistory;
import com.nordelia.app.entity.request.RequestFeedbackRead;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.DisplayUtil;
import com.nordelia.app.util.FileUtils;
import com.nordelia.app.util.GlideMG;
import com.nordelia.app.util.LogUtil;
import com.nordelia.app.util.PictureCompressUtils;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.util.VolleyMultipartRequest;
import com.nordelia.app.view.dialog.FeedbackChangeDetailDialog;
import com.nordelia.app.view.recycleview.GridSpacingItemDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 意见反馈页面
 * 1.意见反馈
 * 2.历史反馈列表
 */

public class FeedbackActivity extends BaseNewActivity implements View.OnClickListener,
        FeedbackContract.View {
    /**
     * Passed as the page name to most BaseBuried.uploadBuried events in this class, so the load,
     * click, request and response events of this screen share one key.
     */
    private static final String T_TAG = "feed_back";
    private ActivityFeedBackBinding binding;
    /**
     * Binding for headView, which holds the type picker, description field, attachment grid and
     * the no-history labels; because headView becomes the history adapter's header, the form
     * scrolls together with the history list.
     */
    private LayoutFeedBackHeadViewBinding headViewBinding;
    private FeedbackPresenter present;
    private FeedbackHistoryAdapter historyAdapter;
    private View headView;
    /**
     * Type code of the chosen FeedbackTypeBean, sent unchanged with the feedback; an empty string
     * means nothing is chosen, and checkButtonEnable keeps submit disabled in that case.
     */
    private String selectType = "";
    /**
     * Pages of history accumulated for the adapter; entry i sits at adapter position i plus the
     * header count, which is why the scroll and follow-up code add or subtract
     * getHeaderLayoutCount.
     */
    private List<FeedbackHistoryBean> historyList;
    private QuickAdapter<FeedbackShotBean> shotAdapter;
    private QuickAdapter<FeedbackTypeBean> typeAdapter;
    private List<FeedbackTypeBean> typeList;
    /**
     * Backing list of the attachment grid: chosen files first, then an add slot, where an item
     * whose file type is 0 acts as that slot; with three files the slot is dropped.
     */
    private List<FeedbackShotBean> shotList;
    /**
     * Queue of files waiting to be uploaded for the main form; each successful upload removes the
     * head in doUploadSuccessData, so the list empties as the chain advances.
     */
    private List<FeedbackShotBean> uploadPicList;//选择的图片集合
    /**
     * URLs the upload endpoint returned for the main form, in upload order; uploadFeedbackInfo
     * sends them as proof URLs.
     */
    private List<String> uploadPicUrlList;//服务器返回的图片链接集合
    /**
     * URLs returned for the follow-up dialog's files; askFeedbackHistory sends them with the
     * follow-up.
     */
    private List<String> uploadPicUrlFeedbackList;//服务器返回的图片链接集合
    /**
     * Queue of the follow-up dialog's files still to upload, filled in submitFeedback and drained
     * by doUploadSuccessData.
     */
    private List<FeedbackShotBean> uploadPicFeedbackList;//选择的图片集合
    /**
     * Non-null while a follow-up is in progress; doUploadSuccessData and uploadFeedbackInfo use it
     * to choose the follow-up lists and request instead of the main form, and the submit button
     * sets it back to null.
     */
    private FeedbackHistoryBean askFeedback;//追问反馈
    private FeedbackChangeDetailDialog feedbackDialog;

    /**
     * Index in typeList of the last selected type, or -1 before any choice; clickTypeSelect uses
     * it to clear the old highlight.
     */
    private int lastPosition = -1;
    private PictureCompressUtils pictureCompressUtils;
    /**
     * Set to true when the dialog asks for a file and false when the grid does, so dealUri hands
     * the picked file to the dialog or to the grid.
     */
    private boolean selectImgForDialog;
    /**
     * One-based page of history requested next; load-more increments it before the request, and
     * the error and empty-page paths step it back so a retry asks for the same page.
     */
    private int pageNum = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initActivityResultCall() {
        // Both pickers launch through this one launcher, so every returned file arrives in
        // activityResultCall and then dealUri; AndroidX requires this registration to happen
        // before the activity is started.
        intentActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        FeedbackActivity.this.activityResultCall(result);
                    }
                });
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initNetRequest() {
        // The presenter receives this activity as its view, and every network answer comes back
        // through the resp* and update* callbacks below.
        present = new FeedbackPresenter(this);
        // The adapter is built before the request so respFeedbackHistory has an adapter to fill;
        // the header is attached here only if initView has already inflated headView.
        setHistoryAdapter();
        showLoading();
        getHistoryList();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // baseBinding is supplied by the base class for the layout returned by getLayoutId.
        binding = (ActivityFeedBackBinding) baseBinding;
        BaseBuried.getInstance().uploadBuried(T_TAG,
                T_TAG, BaseBuried.buiriedLoadStart);

        binding.titleBar.titleText.setText(getAppSource().getString(R.string.txt_feed_back));
        binding.titleBar.titleText.setVisibility(View.VISIBLE);
        binding.titleBar.rightImage.setVisibility(View.GONE);
        // Inflated without a parent because the history adapter, not a view group in the layout,
        // hosts it as a header.
        headView = getLayoutInflater().inflate(R.layout.layout_feed_back_head_view, null);
        headViewBinding = DataBindingUtil.bind(headView);
        initTypeList();
        initShotList();
        // Registers the result launcher during view setup, ahead of any picker launch.
        initActivityResultCall();
        BaseBuried.getInstance().uploadBuried(T_TAG,
                T_TAG, BaseBuried.buiriedLoadComplete);
    }

    @Override
    public void initViewListener() {
        // Subscribes updateView to EventBus; onDestroy unregisters, so the two calls must stay
        // paired.
        EventBus.getDefault().register(this);
        //通用的点击事件
        binding.titleBar.backLayout.setOnClickListener(this);
        headViewBinding.clSelectType.setOnClickListener(this);
        // Submit starts disabled and is enabled only by checkButtonEnable once a type and a
        // description both exist.
        changeSubmitBtnClickStatus(false);
        headViewBinding.tvSubmit.setOnClickListener(this);
        //通用的TouchEffect点击效果
        initViewTouchEffect(binding.titleBar.backLayout, headViewBinding.clSelectType, headViewBinding.tvSubmit);
        headViewBinding.etDescription.setMovementMethod(new ScrollingMovementMethod());
        headViewBinding.etDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.length();
                // Shows the current length against 2000, for example 15 typed characters display
                // as 15/2000.
                if (length >= 0) headViewBinding.tvCount.setText(length + "/2000");
                // Re-evaluated on each keystroke, so clearing the text disables submit again.
                checkButtonEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (headViewBinding != null) {
                    // Posted so the scroll runs after the field has been laid out with the new
                    // text; fullScroll(FOCUS_DOWN) then moves the header's scroll container to its
                    // bottom.
                    headViewBinding.layoutScroll.post(new Runnable() {
                        @Override
                        public void run() {
                            headViewBinding.layoutScroll.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                }
            }
        });
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes respFeedbackHistory clear the list before adding the
                // fresh page.
                pageNum = 1;
                getHistoryList();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request; respFeedbackHistoryError, respError and an empty
                // page undo the increment so the next attempt asks for the same page.
                pageNum = pageNum + 1;
                getHistoryList();
            }
        });
        // Coordinates the header's scrollable description with the pull-to-refresh layout around
        // the list, deciding on each touch who gets the gesture; it never consumes events itself.
        binding.rvHistoryList.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                if (e == null) {
                    return false;
                }
                // Touches that land on no child, such as empty space below the rows, are left
                // untouched.
                if (rv.findChildViewUnder(e.getX(), e.getY()) == null) {
                    return false;
                }
                // Raw coordinates are used because isTouchNsv compares against the scroll
                // container's position on screen.
                boolean touchNsv = isTouchNsv(e.getRawX(), e.getRawY());//判断按下的地方是否是ScrollView所在的区域内。
                if (touchNsv) {
                    // A touch inside the description area lets the field take focus by touch again
                    // after it was disabled below.
                    if (!headViewBinding.etDescription.isFocusableInTouchMode()) {
                        headViewBinding.etDescription.setFocusableInTouchMode(true);
                    }
                } else {
                    // A touch elsewhere drops the field's focus and stops it from taking focus by
                    // touch until a touch lands inside the area again.
                    if (headViewBinding != null) {
                        if (headViewBinding.etDescription.isFocused()) {
                            headViewBinding.etDescription.clearFocus();
                            headViewBinding.etDescription.setFocusableInTouchMode(false);
                        }
                    }
                }
                // Only a touch inside the area while the field is focused turns pull-to-refresh
                // off, so dragging there scrolls the text; every other touch re-enables refresh
                // and clears touchNsv.
                if (touchNsv && headViewBinding != null && headViewBinding.etDescription.isFocused()) {
                    binding.refreshLayout.setEnableRefresh(false);
                } else {
                    // 输入框未获取焦点时不拦截父布局的事件
                    touchNsv = false;
                    binding.refreshLayout.setEnableRefresh(true);
                }
                // With true, parents are asked not to intercept this gesture; returning false
                // still lets the RecyclerView handle the touch normally.
                rv.requestDisallowInterceptTouchEvent(touchNsv);
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
        // Marks customer-service replies read when the user stops on rows that contain them.
        binding.rvHistoryList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Work happens only when scrolling settles, not on each frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    try {
                        LinearLayoutManager manager =
                                (LinearLayoutManager) recyclerView.getLayoutManager();
                        // findFirstVisibleItemPosition and findLastVisibleItemPosition count
                        // partly visible rows too, despite the variable names.
                        int firstCompletelyVisibleItemPosition =
                                manager.findFirstVisibleItemPosition();
                        int lastCompletelyVisibleItemPosition =
                                manager.findLastVisibleItemPosition();
                        LogUtil.logDebug("firstVisible=" + firstCompletelyVisibleItemPosition +
                                ",lastVisible=" + lastCompletelyVisibleItemPosition);
                        // Adapter position 0 is the header, so the last visible position must be
                        // above 0 for any history row to be on screen.
                        if (lastCompletelyVisibleItemPosition > 0) {
                            List<String> updateIds = new ArrayList<>();
                            // Adapter positions become historyList indices by subtracting the
                            // header count; with one header and positions 0 to 4 visible, the
                            // range is -1 to 3 and the start is clamped to 0.
                            int visibleDataPosition =
                                    lastCompletelyVisibleItemPosition -
                                            historyAdapter.getHeaderLayoutCount();
                            int visibleDataStartPosition =
                                    firstCompletelyVisibleItemPosition -
                                            historyAdapter.getHeaderLayoutCount();
                            LogUtil.logDebug("visibleDataPosition=" + visibleDataPosition +
                                    ",visibleDataStartPosition=" + visibleDataStartPosition);
                            if (visibleDataStartPosition < 0) visibleDataStartPosition = 0;
                            // When more than one row is visible the range is walked; a single
                            // visible row is handled in the else branch.
                            if (visibleDataPosition > visibleDataStartPosition) {
                                boolean hasUnRead = false;
                                for (int i = visibleDataStartPosition; i <= visibleDataPosition;
                                     i++) {
                                    // The range is processed only if its last index lies inside
                                    // historyList.
                                    if (visibleDataPosition < historyList.size()) {
                                        FeedbackHistoryBean feedbackHistoryBean =
                                                historyList.get(i);
                                        List<FeedbackHistoryDetailBean> detailModels =
                                                feedbackHistoryBean.getDetailModels();
                                        if (detailModels == null || detailModels.size() == 0) {
                                            continue;
                                        }
                                        for (int k = 0; k < detailModels.size(); k++) {
                                            FeedbackHistoryDetailBean feedbackHistoryDetailBean
                                                    = detailModels.get(k);
                                            // An unread reply from customer service gets
                                            // setRealStatus(-1) in place, so the redraw below
                                            // picks up the new status without reloading the list.
                                            if (feedbackHistoryDetailBean.isCustomerService() &&
                                                    !feedbackHistoryDetailBean.hasRead()) {
                                                feedbackHistoryDetailBean.setRealStatus(-1);
                                                LogUtil.logDebug("notifyItemChanged====" + k);
                                                hasUnRead = true;
                                            }
                                        }
                                        LogUtil.logDebug("hasUnRead====" + hasUnRead + "");
                                        if (hasUnRead) {
                                            updateIds.add(feedbackHistoryBean.getFeedbackId());
                                            // The payload string lets the adapter do a partial
                                            // bind, and updateReadStatus then reports the feedback
                                            // ids gathered so far.
                                            historyAdapter.notifyItemRangeChanged(historyAdapter.
                                                            getHeaderLayoutCount() +
                                                            firstCompletelyVisibleItemPosition,
                                                    historyAdapter.getItemCount(),
                                                    "pay_load_content");
                                            updateReadStatus(updateIds);
                                        }
                                    }
                                }
                            } else {
                                // Single-row case: an index outside historyList ends the handler
                                // without changes.
                                if (visibleDataPosition < 0 || visibleDataPosition >=
                                        historyList.size()) {
                                    return;
                                }
                                FeedbackHistoryBean feedbackHistoryBean =
                                        historyList.get(visibleDataPosition);
                                List<FeedbackHistoryDetailBean> detailModels =
                                        feedbackHistoryBean.getDetailModels();
                                if (detailModels == null || detailModels.size() == 0) {
                                    return;
                                }
                                boolean hasUnRead = false;
                                for (int k = 0; k < detailModels.size(); k++) {
                                    FeedbackHistoryDetailBean feedbackHistoryDetailBean =
                                            detailModels.get(k);
                                    if (feedbackHistoryDetailBean.isCustomerService() &&
                                            !feedbackHistoryDetailBean.hasRead()) {
                                        feedbackHistoryDetailBean.setRealStatus(-1);
                                        LogUtil.logDebug("notifyItemChanged......" + k);
                                        hasUnRead = true;
                                    }
                                }
                                LogUtil.logDebug("hasUnRead......" + hasUnRead);
                                // Same marking as the range case, for the one visible row.
                                if (hasUnRead) {
                                    updateIds.add(feedbackHistoryBean.getFeedbackId());
                                    historyAdapter.notifyItemRangeChanged(firstCompletelyVisibleItemPosition +
                                            historyAdapter.getHeaderLayoutCount(), historyAdapter.getItemCount(), "pay_load_content");
                                    updateReadStatus(updateIds);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /***
     * 请求追问列表
     * */
    private void askFeedbackHistory() {
        // Needs askFeedback set by the dialog's submitFeedback; the request carries its
        // description and feedback id.
        if (askFeedback == null) return;
        RequestFeedback requestFeedback = new RequestFeedback(NetworkAPIConstant.getSocializeApi().feedbackAskUrl,
                NetworkAPIConstant.getSocializeApi().feedbackAskUrl);
        requestFeedback.setDescription(askFeedback.getDescription());
        requestFeedback.setFeedbackId(askFeedback.getFeedbackId());
        // Proof URLs are attached only when at least one file was uploaded, so a text-only
        // follow-up sends none.
        if (uploadPicUrlFeedbackList != null && uploadPicUrlFeedbackList.size() > 0) {
            requestFeedback.setProofUrl(uploadPicUrlFeedbackList);
        }
        BaseBuried.getInstance().uploadBuried("ask_feedback", T_TAG, BaseBuried.buiriedRequest);
        // The presenter answers in respFeedbackQuestion or respFeedbackQuestionError.
        present.reqFeedbackQuestion(requestFeedback);
    }

    /**
     * 设置提交按钮的点击状态
     *
     * @param isBtnClickable 是否可点击
     */
    private void changeSubmitBtnClickStatus(boolean isBtnClickable) {
        // Alpha 0.5 gives the disabled look and is always paired with setEnabled, so look and
        // clickability match.
        if (isBtnClickable) headViewBinding.tvSubmit.setAlpha(1f);
        else headViewBinding.tvSubmit.setAlpha(0.5f);
        headViewBinding.tvSubmit.setEnabled(isBtnClickable);
    }

    /**
     * 检查按钮是否可点击
     **/
    private void checkButtonEnable() {
        String describeStr = headViewBinding.etDescription.getText().toString();
        // Both a type and a non-empty description are required; TextUtils.isEmpty checks only
        // length, so a description of spaces counts as present.
        if (TextUtils.isEmpty(selectType) || TextUtils.isEmpty(describeStr)) {
            changeSubmitBtnClickStatus(false);
        } else {
            changeSubmitBtnClickStatus(true);
        }
    }

    /***
     * 照片,pdf
     * */
    private void chooseImageAndPDF() {
        try {
            BaseBuried.getInstance().uploadBuried("open_img_or_pdf", T_TAG,
                    BaseBuried.buiriedClick);
            Intent pictureIntent = new Intent(Intent.ACTION_GET_CONTENT);
            pictureIntent.setType("*/*"); // 设置文件类型
            pictureIntent.addCategory(Intent.CATEGORY_OPENABLE);
            Intent data = Intent.createChooser(pictureIntent, "Select File");
            // The chosen file comes back through the launcher registered in
            // initActivityResultCall.
            intentActivityResultLauncher.launch(data);
        } catch (Exception e) {
            BaseBuried.getInstance().uploadBuried("open_img_or_pdf", T_TAG,
                    BaseBuried.buiriedClick, e.getLocalizedMessage());
            ToastUtils.getInstance().showErrorToastSimple(getAppRes().
                    getString(R.string.tv_can_not_find_photo));
        }
    }

    /***
     * 清除上次选中的类型
     * */
    private void clickTypeSelect() {
        // Runs on touch-down in a type row so the previous highlight is cleared before itemClick
        // marks the new one; nothing happens before the first choice.
        if (typeAdapter == null || lastPosition == -1) {
            return;
        }
        typeList.get(lastPosition).setSelect(false);
        typeAdapter.notifyItemChanged(lastPosition);
    }

    /**
     * 关闭追问填写弹窗
     */
    private void closeAskFeedbackDialog() {
        // Closes the dialog's loader and the dialog, then drops the follow-up lists; askFeedback
        // is kept, which respFeedbackQuestion relies on after calling this.
        if (feedbackDialog == null) return;
        feedbackDialog.closeLoading();
        feedbackDialog.cancel();
        // Nulling the field makes showFeedbackAskDialog build a fresh dialog and listener next
        // time.
        feedbackDialog = null;
        uploadPicUrlFeedbackList = null;
        uploadPicFeedbackList = null;
    }

    /**
     * 处理选择的文件（图片或PDF）
     */
    private void dealUri(Uri imagePath) {
        // A cancelled or empty pick carries no URI and is ignored.
        if (null == imagePath){
            return;
        }
        try {
            // FileUtils.getFileType classifies the content; anything other than a PDF or an image
            // goes to the format-error branch.
            int fileType = FileUtils.getFileType(this,imagePath);
            if (fileType == Constant.FILE_PDF ||
                    fileType == Constant.FILE_IMAGE) {
                // The loader is closed in each success and failure callback below.
                showLoading();
                // One compressor is created lazily and reused for later picks.
                if (pictureCompressUtils == null) {
                    pictureCompressUtils = new PictureCompressUtils();
                }
                if (fileType == Constant.FILE_PDF) {
                    // PDFs are read as raw bytes asynchronously; onFileFail receives the file
                    // length and reports the file as too big.
                    pictureCompressUtils.loadFileAsync(this,
                            imagePath.toString(), new PictureCompressUtils.OnFileCallBack() {
                                @Override
                                public void onFileSuccess(byte[] fileBytes, String message) {
                                    // The callback may arrive after the user has left, so results
                                    // for a finishing or destroyed activity are dropped before
                                    // touching views.
                                    if (isDestroyed() || isFinishing()) {
                                        return;
                                    }
                                    // runOnUiThread moves the work to the main thread when the
                                    // callback comes from another thread and runs it at once
                                    // otherwise.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            closeLoading();
                                            // A pick started from the follow-up dialog goes to the
                                            // dialog and skips the main grid and queue.
                                            if (selectImgForDialog) {
                                                showPdfForDialog(fileBytes);
                                                return;
                                            }
                                            if (uploadPicList == null) {
                                                uploadPicList = new ArrayList<>();
                                            }
                                            FeedbackShotBean feedbackShotBean = new FeedbackShotBean();
                                            feedbackShotBean.setBytes(fileBytes);
                                            feedbackShotBean.setFileType(Constant.FILE_PDF);
                                            uploadPicList.add(feedbackShotBean);
                                            if (shotList == null) {
                                                shotList = new ArrayList<>();
                                            }
                                            // Grid rule with the add slot last: [slot] becomes
                                            // [pdf, slot], then [a, pdf, slot]; at size 3 a
                                            // trailing slot (file type 0) is replaced, giving
                                            // three files and no add cell.
                                            if (shotList.size() >= 3) {
                                                if (shotList.get(shotList.size() - 1).getFileType() == 0) {
                                                    shotList.remove(shotList.size() - 1);
                                                    shotList.add(feedbackShotBean);
                                                }
                                            } else {
                                                // Inserting at size - 1 places the file just before
                                                // the add slot, which stays last.
                                                shotList.add(shotList.size() - 1, feedbackShotBean);
                                            }
                                            if (shotAdapter != null) {
                                                shotAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onFileFail(long fileLength, String message) {
                                    if (isDestroyed() || isFinishing()) {
                                        return;
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            closeLoading();
                                            // While the dialog is showing, the toast is placed
                                            // inside the dialog's decor view so it appears over
                                            // the dialog; otherwise a normal toast is used.
                                            if (feedbackDialog != null &&
                                                    feedbackDialog.isShowing()) {
                                                Window window = feedbackDialog.getWindow();
                                                ViewGroup viewGroup =
                                                        (ViewGroup) window.getDecorView();
                                                ToastUtils.getInstance().showSuccessInGroup(viewGroup,
                                                        getAppRes().
                                                                getString(R.string.txt_file_size_too_big));
                                            } else {
                                                ToastUtils.getInstance().showErrorToastSimple(getAppRes().
                                                        getString(R.string.txt_file_size_too_big));
                                            }
                                            // The rejected file's length is logged with the event.
                                            BaseBuried.getInstance().
                                                    uploadBuried("choose_pdf", T_TAG,
                                                            BaseBuried.buiriedResponse,
                                                            "too large:" + fileLength);
                                        }
                                    });

                                }
                            });
                } else {
                    // Images are compressed asynchronously, giving a bitmap for the preview and
                    // compressed bytes for upload.
                    pictureCompressUtils.compressBitmapAsync(this,
                            imagePath.toString(), new PictureCompressUtils.OnBitmapCallBack() {
                                @Override
                                public void onBitMapSuccess(Bitmap bitmap, byte[] compressBytes,
                                                            String compressPath) {
                                    if (isDestroyed() || isFinishing()) {
                                        return;
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            closeLoading();
                                            // Same routing as the PDF case: a dialog pick goes to
                                            // the dialog.
                                            if (selectImgForDialog) {
                                                showImageForDialog(bitmap, compressBytes);
                                                return;
                                            }
                                            if (uploadPicList == null) {
                                                uploadPicList = new ArrayList<>();
                                            }
                                            FeedbackShotBean feedbackShotBean = new FeedbackShotBean();
                                            feedbackShotBean.setBitmap(bitmap);
                                            feedbackShotBean.setFileType(Constant.FILE_IMAGE);
                                            feedbackShotBean.setBytes(compressBytes);
                                            uploadPicList.add(feedbackShotBean);
                                            if (shotList == null) {
                                                shotList = new ArrayList<>();
                                            }
                                            // Same three-cell grid rule as for PDFs, with the
                                            // compressed image stored as both preview bitmap and
                                            // upload bytes.
                                            if (shotList.size() >= 3) {
                                                if (shotList.get(shotList.size() - 1).getFileType() == 0) {
                                                    shotList.remove(shotList.size() - 1);
                                                    shotList.add(feedbackShotBean);
                                                }
                                            } else {
                                                shotList.add(shotList.size() - 1, feedbackShotBean);
                                            }
                                            if (shotAdapter != null) {
                                                shotAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onBitmapFail(long imageLength, String errorMsg) {
                                    if (isDestroyed() || isFinishing()) {
                                        return;
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Mirrors the PDF failure path, reporting the image as
                                            // too big and logging its length.
                                            closeLoading();
                                            if (feedbackDialog != null && feedbackDialog.isShowing()) {
                                                Window window = feedbackDialog.getWindow();
                                                ViewGroup viewGroup =
                                                        (ViewGroup) window.getDecorView();
                                                ToastUtils.getInstance().showSuccessInGroup(viewGroup,
                                                        getAppRes().
                                                                getString(R.string.txt_image_size_too_big));
                                            } else {
                                                ToastUtils.getInstance().showErrorToastSimple(getAppRes().
                                                        getString(R.string.txt_image_size_too_big));
                                            }

                                            BaseBuried.getInstance().
                                                    uploadBuried("choose_pic", T_TAG,
                                                            BaseBuried.buiriedResponse,
                                                            "too large:" + imageLength);
                                        }
                                    });
                                }
                            });
                }
            } else {
                // Unsupported types get a format error, shown in the dialog when it is open, and
                // no upload state changes.
                if (feedbackDialog != null && feedbackDialog.isShowing()) {
                    Window window = feedbackDialog.getWindow();
                    ViewGroup viewGroup = (ViewGroup) window.getDecorView();
                    ToastUtils.getInstance().showSuccessInGroup(viewGroup,
                            getAppRes().getString(R.string.txt_upload_file_format_error));
                } else {
                    ToastUtils.getInstance().showErrorToastSimple(getAppRes().
                            getString(R.string.txt_upload_file_format_error));
                }
                BaseBuried.getInstance().uploadBuried("choose_file", T_TAG,
                        BaseBuried.buiriedResponse, "file format error:");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除图片
     */
    private void deleteImage(int index) {
        // Removes the pending upload at the same index as the deleted grid cell; an empty queue or
        // an index past its end leaves it unchanged.
        if (uploadPicList == null || uploadPicList.size() == 0) {
            return;
        }
        if (index < uploadPicList.size()) {
            uploadPicList.remove(index);
        }
    }

    /**
     * 上传之后的图片操作
     */
    private String doUploadSuccessData(String result, byte[] bitMapBytes) throws Exception {
        // Parses the upload response: status "0" with a data object counts as success and returns
        // "", another status returns the server's msg, and an empty result also returns "".
        // Callers treat "" as success and show no error.
        if (!TextUtils.isEmpty(result)) {
            JSONObject jsonObject = new JSONObject(result);
            String status = jsonObject.optString("status");
            // Status is compared as a string, so a missing status gives "" and takes the msg
            // branch.
            if ("0".equals(status)) {
                JSONObject optJSONObject = jsonObject.optJSONObject("data");
                // Status "0" without a data object returns "" without storing a URL or starting
                // another upload.
                if (optJSONObject != null) {
                    String dataUrl = optJSONObject.optString("data_url");
                    // Upload chain for the main form, traced with two files: submit uploads the
                    // first; its response stores URL1, drops it from the queue and uploads the
                    // second; that response stores URL2, empties the queue and sends the record
                    // with both URLs.
                    if (askFeedback == null) {
                        if (uploadPicUrlList == null) {
                            uploadPicUrlList = new ArrayList<>();
                        }
                        uploadPicUrlList.add(dataUrl);
                        if (uploadPicList.size() > 0) {
                            uploadPicList.remove(0);
                        }
                        if (uploadPicList.size() > 0) {
                            FeedbackShotBean feedbackShotBean = uploadPicList.get(0);
                            uploadFile(feedbackShotBean);
                        }
                        if (uploadPicList.size() == 0) {
                            // Passing false avoids a second showLoading, since submit already
                            // showed the loader before the first upload.
                            uploadFeedbackInfo(false);
                        }
                    } else {
                        // The follow-up chain works the same way on the follow-up lists and
                        // tolerates a null queue, which counts as empty.
                        if (uploadPicUrlFeedbackList == null) {
                            uploadPicUrlFeedbackList = new ArrayList<>();
                        }
                        uploadPicUrlFeedbackList.add(dataUrl);
                        if (uploadPicFeedbackList != null) {
                            if (uploadPicFeedbackList.size() > 0) {
                                uploadPicFeedbackList.remove(0);
                            }
                            if (uploadPicFeedbackList.size() > 0) {
                                FeedbackShotBean feedbackShotBean = uploadPicFeedbackList.get(0);
                                uploadFile(feedbackShotBean);
                            }
                        }
                        if (uploadPicFeedbackList == null || uploadPicFeedbackList.size() == 0) {
                            uploadFeedbackInfo(false);
                        }
                    }
                    return "";
                }
            } else {
                return jsonObject.optString("msg");
            }
        }
        return "";
    }

    /**
     * 关闭进度圈
     */
    private void finishLoading() {
        // Stops both the refresh and the load-more indicators, since either may have started the
        // request.
        if (binding != null) {
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
        }
    }

    /**
     * 历史反馈列表
     */
    private void getHistoryList() {
        // The endpoint URL is passed twice to the request constructor.
        RequestFeedbackHistory requestFeedbackHistory =
                new RequestFeedbackHistory(NetworkAPIConstant.getSocializeApi().feedbackHistoryUrl,
                        NetworkAPIConstant.getSocializeApi().feedbackHistoryUrl);
        requestFeedbackHistory.setPageNum(pageNum);
        // The page size of 10 matches the check in respFeedbackHistory that decides whether more
        // pages may exist.
        requestFeedbackHistory.setPageSize(10);
        BaseBuried.getInstance().uploadBuried("get_feedback_history", T_TAG, BaseBuried.buiriedRequest);
        present.reqFeedbackHistory(requestFeedbackHistory);
    }

    /**
     * 数据初始化
     */
    private void initFeedback() {
        // Resets the form after a successful submit; selectType is cleared before the text so the
        // TextWatcher's checkButtonEnable disables submit.
        if (headViewBinding != null){
            selectType = "";
            headViewBinding.etDescription.setText("");
            headViewBinding.tvSelectType.setText("");
            // Fresh lists replace the old queues, so no URL or file from this submit carries into
            // the next one.
            uploadPicList = new ArrayList<>();
            uploadPicUrlList = new ArrayList<>();

            if (null != shotList){
                // The grid goes back to a single add slot.
                shotList.clear();
                shotList.add(new FeedbackShotBean());
                if (null != shotAdapter){
                    shotAdapter.notifyDataSetChanged();
                }

            }
        }
    }

    /***
     * 图片初始化
     * */
    private void initShotList() {
        // The grid starts with only the add slot, which opens the file picker when tapped.
        shotList = new ArrayList<>();
        shotList.add(new FeedbackShotBean());
        shotAdapter = new QuickAdapter<FeedbackShotBean>(shotList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.adapter_feed_back_image_list_item;
            }

            @Override
            public void convert(@NonNull QuickAdapter.VH holder, FeedbackShotBean item,
                                final int position) {
                // Cells with a file type above 0 show their preview and delete button; the add
                // slot and any other value hide all three views.
                View containerView = holder.getView(R.id.cd_image);
                View imageView = holder.getView(R.id.iv_image);
                View deleteImageView = holder.getView(R.id.img_delete);
                int fileType = item.getFileType();
                if (fileType > 0) {
                    if (imageView instanceof ImageView) {
                        containerView.setVisibility(View.VISIBLE);
                        imageView.setVisibility(View.VISIBLE);
                        deleteImageView.setVisibility(View.VISIBLE);
                        ImageView uploadImg = (ImageView) imageView;
                        // Images are drawn from the stored bitmap and stretched with FIT_XY; PDFs
                        // show a fixed icon with CENTER_INSIDE.
                        if (fileType == Constant.FILE_IMAGE) {
                            GlideMG.getInstance().loadBitmapInto(FeedbackActivity.this,
                                    item.getBitmap(),
                                    uploadImg);
                            uploadImg.setScaleType(ImageView.ScaleType.FIT_XY);
                        } else if (fileType == Constant.FILE_PDF) {
                            uploadImg.setImageResource(R.mipmap.icon_pdf);
                            uploadImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        }
                        // Delete rule: from [a, b, c], deleting b gives [a, c, slot] because the
                        // add slot returns; from [a, b, slot] or any shorter grid the cell is
                        // simply removed. The matching queue entry is removed by the same index.
                        deleteImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (shotList.size() == 3) {
                                    if (shotList.get(shotList.size() - 1).getFileType() <= 0) {
                                        if (shotList.size() > position) {
                                            shotList.remove(position);
                                            // position is the value captured when the cell was
                                            // bound; notifyDataSetChanged rebinds every cell so
                                            // the next tap sees current positions.
                                            shotAdapter.notifyDataSetChanged();
                                            deleteImage(position);
                                        }
                                    } else {
                                        shotList.remove(position);
                                        shotList.add(new FeedbackShotBean());
                                        shotAdapter.notifyDataSetChanged();
                                        deleteImage(position);
                                    }
                                } else {
                                    if (shotList.size() > position) {
                                        shotList.remove(position);
                                        shotAdapter.notifyDataSetChanged();
                                        deleteImage(position);
                                    }
                                }
                                // Records the click with the ThinkingData tracker; it runs
                                // whatever the branch above did.
                                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                            }
                        });
                    } else {
                        containerView.setVisibility(View.GONE);
                        imageView.setVisibility(View.GONE);
                        deleteImageView.setVisibility(View.GONE);
                    }
                } else {
                    containerView.setVisibility(View.GONE);
                    imageView.setVisibility(View.GONE);
                    deleteImageView.setVisibility(View.GONE);
                }
            }

            @Override
            public void itemClick(FeedbackShotBean itemBean, int position) {
                // Only the add slot reacts to taps; the picker result is routed to the grid
                // because selectImgForDialog is set to false.
                if (itemBean.getFileType() == 0) {
                    selectImgForDialog = false;
                    choosePhoto(1);//选择图片
                }
            }
        };
        // Three columns match the three cells the grid rule allows.
        headViewBinding.rvList.setLayoutManager(new GridLayoutManager(this, 3));
        headViewBinding.rvList.setAdapter(shotAdapter);

        //设置item上下左右的间距
        int margin = DisplayUtil.dpToPx(20, this);
        // Spacing of 20 dp converted to pixels for the three-column decoration.
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, margin, true);
        headViewBinding.rvList.addItemDecoration(decoration);
    }

    /***
     * 设置TypeList列表
     * */
    private void initTypeList() {
        // Four fixed types, each with a resource name and a code that becomes selectType; the list
        // shows them in the order built here.
        typeList = new ArrayList<>();
        FeedbackTypeBean fit = new FeedbackTypeBean();
        fit.setTypeName(getAppRes().getString(R.string.tv_deposit));
        fit.setType("02");
        typeList.add(fit);

        FeedbackTypeBean sit = new FeedbackTypeBean();
        sit.setTypeName(getAppRes().getString(R.string.icon_with_draw));
        sit.setType("01");
        typeList.add(sit);

        FeedbackTypeBean tit = new FeedbackTypeBean();
        tit.setTypeName(getAppRes().getString(R.string.tv_trade));
        tit.setType("03");
        typeList.add(tit);

        FeedbackTypeBean frit = new FeedbackTypeBean();
        frit.setTypeName(getAppRes().getString(R.string.txt_others));
        frit.setType("04");
        typeList.add(frit);

        typeAdapter = new QuickAdapter<FeedbackTypeBean>(typeList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.adapter_feed_back_select_type_list_item;
            }

            @Override
            public void convert(@NonNull QuickAdapter.VH holder, FeedbackTypeBean item,
                                int position) {
                // The last row uses the bottom background variants and other rows the regular
                // ones; a selected row gets the pressed shape instead of the selector.
                TextView tvName = (TextView) holder.getView(R.id.tv_name);
                tvName.setText(item.getTypeName());
                int itemCount = getItemCount();
                if (position == (itemCount - 1)) {
                    if (item.isSelect()) {
                        tvName.setBackgroundResource(R.drawable.shape_type_item_bottom_press_bg);
                    } else {
                        tvName.setBackgroundResource(R.drawable.selector_type_item_bottom_bg);
                    }
                } else {
                    if (item.isSelect()) {
                        tvName.setBackgroundResource(R.drawable.shape_type_item_press_bg);
                    } else {
                        tvName.setBackgroundResource(R.drawable.selector_type_item_bg);
                    }
                }
                // The row's text view consumes its touches, so its own click never fires; down
                // clears the old selection and shows the press state, and up forwards the tap to
                // the row view via performClick.
                tvName.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                LogUtil.logDebug("MotionEvent.ACTION_DOWN。。。。。。");
                                clickTypeSelect();
                                v.setPressed(true);
                                return true;
                            case MotionEvent.ACTION_UP:
                                LogUtil.logDebug("MotionEvent.ACTION_UP。。。。。。");
                                holder.getConvertView().performClick();//可点击
                                v.setPressed(false);
                                return true;
                            // A cancelled gesture only drops the press state and makes no
                            // selection.
                            case MotionEvent.ACTION_CANCEL:
                                LogUtil.logDebug("MotionEvent.ACTION_CANCEL。。。。。。");
                                v.setPressed(false);
                                return true;
                        }
                        return false;
                    }
                });
            }

            @Override
            public void itemClick(FeedbackTypeBean itemBean, int position) {
                LogUtil.logDebug("itemClick。。。。。。");
                // Stores the type code, collapses the list and shows the name through
                // initTypeSelect, then rechecks the submit button.
                selectType = itemBean.getType();
                initTypeSelect(itemBean.getTypeName());
                checkButtonEnable();
                BaseBuried.getInstance().uploadBuried("" + selectType
                        , "type_select_list", BaseBuried.buiriedClick);
            }
        };
        headViewBinding.rvTypeList.setLayoutManager(new LinearLayoutManager(this));
        headViewBinding.rvTypeList.setAdapter(typeAdapter);
    }

    /**
     * 初始化Type选择
     */
    private void initTypeSelect(String typeName) {
        // Toggles the picker: when closed, selected becomes true, the arrow turns 180 degrees and
        // the list shows; the next call reverses all three.
        boolean selected = headViewBinding.clSelectType.isSelected();
        headViewBinding.clSelectType.setSelected(!selected);
        int rotation = selected ? 0 : 180;
        headViewBinding.ivSelectTypeArrow.setRotation(rotation);
        int visibility = selected ? View.GONE : View.VISIBLE;
        headViewBinding.rvTypeList.setVisibility(visibility);
        // The header's own click passes null, which only toggles; itemClick passes the chosen name
        // to show it and move the highlight.
        if (!TextUtils.isEmpty(typeName)) {
            headViewBinding.tvSelectType.setText(typeName);
        }
        // The highlight is matched by display name, marking that row selected, saving its index in
        // lastPosition and clearing every other row.
        if (typeAdapter != null && !TextUtils.isEmpty(typeName)) {
            for (int k = 0; k < typeList.size(); k++) {
                FeedbackTypeBean feedbackTypeBean = typeList.get(k);
                if (typeName.equals(feedbackTypeBean.getTypeName())) {
                    lastPosition = k;
                    feedbackTypeBean.setSelect(true);
                } else {
                    feedbackTypeBean.setSelect(false);
                }
            }
            typeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 判断事件的区域
     *
     * @param x 手指滑动或者点击x轴坐标
     * @param y 手指滑动或者点击y轴坐标
     *          return 返回手指滑动或者点击的区域是否在当前的scroll_view区域内
     */
    private boolean isTouchNsv(float x, float y) {
        // Takes screen coordinates and checks them against the scroll container's on-screen
        // rectangle, edges included; a container at (0, 400) measuring 1080 by 600 accepts y from
        // 400 to 1000.
        int[] listLocation = new int[2];//存储申明的view在Window屏幕左上角的位置坐标。左上角为原点
        // Without the header binding every touch counts as outside.
        if (headViewBinding == null) return false;
        headViewBinding.layoutScroll.getLocationOnScreen(listLocation);
        int width = headViewBinding.layoutScroll.getMeasuredWidth();
        int height = headViewBinding.layoutScroll.getMeasuredHeight();
        return !(x < listLocation[0]) && !(x > listLocation[0] + width) && !(y < listLocation[1]) && !(y > listLocation[1] + height);
    }

    /**
     * 显示追问弹窗
     **/
    private void showFeedbackAskDialog(FeedbackHistoryBean feedbackHistory) {
        // A null entry opens nothing.
        if (feedbackHistory == null) return;
        // The dialog and its listener are created once and reused until closeAskFeedbackDialog
        // clears the field.
        if (feedbackDialog == null) {
            feedbackDialog = new FeedbackChangeDetailDialog(this);
            feedbackDialog.addFeedbackActionListener(new FeedbackChangeDetailDialog.IFeedbackActionListener() {
                @Override
                public void addImage() {
                    // Routes the next picked file to the dialog instead of the main grid.
                    selectImgForDialog = true;
                    choosePhoto(1);//选择图片
                }

                @Override
                public void submitFeedback(List<FeedbackShotBean> list, String des,
                                           FeedbackHistoryBean feedbackHistory) {
                    // A description is required; attachments are optional.
                    if (feedbackHistory == null || TextUtils.isEmpty(des)) return;
                    // A new askFeedback carrying the typed text, feedback id and user id switches
                    // the upload chain and uploadFeedbackInfo to the follow-up path.
                    askFeedback = new FeedbackHistoryBean();
                    askFeedback.setDescription(des);
                    askFeedback.setFeedbackId(feedbackHistory.getFeedbackId());
                    askFeedback.setUserId(feedbackHistory.getUserId());
                    // Both follow-up lists are emptied so files and URLs from an earlier attempt
                    // are not sent again.
                    if (uploadPicFeedbackList == null) {
                        uploadPicFeedbackList = new ArrayList<>();
                    }
                    uploadPicFeedbackList.clear();
                    if (uploadPicUrlFeedbackList == null) {
                        uploadPicUrlFeedbackList = new ArrayList<>();
                    }
                    uploadPicUrlFeedbackList.clear();
                    if (feedbackDialog != null) feedbackDialog.showLoading();
                    // With attachments the upload chain starts at the first file and ends in
                    // askFeedbackHistory; without them the follow-up is sent at once.
                    if (list != null && list.size() != 0) {
                        uploadPicFeedbackList.addAll(list);
                        uploadFile(uploadPicFeedbackList.get(0));
                    } else {
                        askFeedbackHistory();
                    }

                }

            });
        }
        // The target entry is updated on each call, even when the dialog is already open, and a
        // second show is avoided.
        feedbackDialog.setFeedbackHistory(feedbackHistory);
        if (feedbackDialog.isShowing()) return;
        feedbackDialog.showDialog();
    }

    /**
     * 选择图片后更新数据
     */
    private void showImageForDialog(Bitmap bitmap, byte[] bytes) {
        // Picks that finish after the dialog was closed are dropped.
        if (feedbackDialog == null) return;
        if (!feedbackDialog.isShowing()) {
            return;
        }
        FeedbackShotBean feedbackShotBean = new FeedbackShotBean();
        feedbackShotBean.setBytes(bytes);
        feedbackShotBean.setBitmap(bitmap);
        feedbackShotBean.setFileType(Constant.FILE_IMAGE);
        feedbackDialog.showImage(feedbackShotBean, bytes);
    }

    /**
     * 选择PDF后更新数据
     */
    private void showPdfForDialog(byte[] bytes) {
        // Same as showImageForDialog but with no preview bitmap, only the PDF bytes.
        if (feedbackDialog == null) return;
        if (!feedbackDialog.isShowing()) {
            return;
        }
        FeedbackShotBean feedbackShotBean = new FeedbackShotBean();
        feedbackShotBean.setBytes(bytes);
        feedbackShotBean.setFileType(Constant.FILE_PDF);
        feedbackDialog.showImage(feedbackShotBean, bytes);
    }

    /**
     * 修改阅读状态
     */
    private void updateReadStatus(List<String> updateIds) {
        // Nothing is sent for a null or empty id list.
        if (updateIds == null || updateIds.size() == 0) return;
        BaseBuried.getInstance().uploadBuried("update_read_status", T_TAG, BaseBuried.buiriedRequest);
        RequestFeedbackRead requestFeedbackRead =
                new RequestFeedbackRead(NetworkAPIConstant.getSocializeApi().feedbackReadUrl,
                        NetworkAPIConstant.getSocializeApi().feedbackReadUrl);
        requestFeedbackRead.setFeedbackIds(updateIds);
        // The presenter answers in updateFeedbackReadStatus or updateFeedbackReadStatusError.
        present.updateFeedbackReadStatus(requestFeedbackRead);
    }

    /**
     * 上传反馈信息
     */
    private void uploadFeedbackInfo(boolean isShowLoading) {
        // Reads the text field inside runOnUiThread, so it works from any thread; on the main
        // thread the block runs immediately.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the direct submit without attachments asks for the loader here; the upload
                // chain already shows it.
                if (isShowLoading) showLoading();
                // askFeedback decides the target: null sends the main form with type, text and any
                // collected URLs, otherwise the follow-up request is sent.
                if (askFeedback == null) {
                    String description = headViewBinding.etDescription.getText().toString();
                    RequestFeedback requestFeedback = new RequestFeedback(NetworkAPIConstant.getSocializeApi().feedbackUpdateUrl,
                            NetworkAPIConstant.getSocializeApi().feedbackUpdateUrl);
                    requestFeedback.setType(selectType);
                    requestFeedback.setDescription(description);
                    if (uploadPicUrlList != null && uploadPicUrlList.size() > 0) {
                        requestFeedback.setProofUrl(uploadPicUrlList);
                    }
                    BaseBuried.getInstance().uploadBuried("upload_info",
                            "submit", BaseBuried.buiriedRequest);
                    present.reqUpdateFeedback(requestFeedback);
                } else {
                    askFeedbackHistory();

                }
            }
        });
    }

    /**
     * 上传文件
     */
    private void uploadFile(FeedbackShotBean covertToBitmap) {
        // Dispatches on file type; a bean that is neither image nor PDF, such as the add slot, is
        // not uploaded.
        if (covertToBitmap == null) return;
        int fileType = covertToBitmap.getFileType();
        if (fileType == Constant.FILE_IMAGE) {
            uploadImage(covertToBitmap.getBytes());
        } else if (fileType == Constant.FILE_PDF) {
            uploadPdf(covertToBitmap.getBytes());
        }
    }

    /**
     * 上传图片
     */
    private void uploadImage(byte[] bitMapBytes) {
        BaseBuried.getInstance().uploadBuried("upload_image", "submit",
                BaseBuried.buiriedRequest);
        requestUploadPic(bitMapBytes);
    }

    private void requestUploadPic(byte[] bitMapBytes) {
        try {
            //第一步，创建客户端
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // A new client per upload, with 15-second connect, read and write timeouts and a
            // 25-second limit for the whole call.
            OkHttpClient client = builder.connectTimeout(15 * 1000, TimeUnit.MILLISECONDS)
                    .callTimeout(25 * 1000, TimeUnit.MILLISECONDS)
                    .readTimeout(15 * 1000, TimeUnit.MILLISECONDS)
                    .writeTimeout(15 * 1000, TimeUnit.MILLISECONDS)
                    .build();
            //第二步，请求体的数据、提交的方式设置好
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"),
                    bitMapBytes);

            // The file goes in a multipart part named payFile with file name feedback.jpeg, the
            // form the upload endpoint receives.
            MultipartBody body = new MultipartBody.Builder()
                    .addFormDataPart("payFile", "feedback.jpeg", requestBody)
                    .build();
            //第三步，创建请求的方法
            Request request = new Request.Builder()
                    .url(NetworkAPIConstant.getSocializeApi().uploadFileUrl)
                    .post(body)
                    .build();
            Call call = client.newCall(request);
            // enqueue runs the request on OkHttp's worker threads, so both callbacks move to the
            // main thread before touching views.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            // A failed upload closes the screen loader and the dialog's loader, so
                            // either path that started the chain is released.
                            closeLoader();
                            if (feedbackDialog != null) feedbackDialog.closeLoading();
                            BaseBuried.getInstance().uploadBuried("upload_image", "submit",
                                    BaseBuried.buiriedResponse, "failed:" + e.getLocalizedMessage());
                            ToastUtils.getInstance().showErrorToastSimple(getResources()
                                    .getString(R.string.tv_net_error));
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read here, off the main thread, before the result is handed
                    // to the UI thread.
                    String bodyText = null;
                    try {
                        if (response.body() != null) {
                            bodyText = response.body().string();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    final String result = bodyText;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (isFinishing() || isDestroyed()) {
                                    return;
                                }
                                // The default message is the network error, shown when the body
                                // could not be read.
                                String infoMsg = getResources().getString(R.string.tv_net_error);
                                if (result != null) {
                                    // On success the method returns with the loader still showing,
                                    // because doUploadSuccessData has already started the next
                                    // upload or the final submit.
                                    infoMsg = doUploadSuccessData(result, bitMapBytes);
                                    if (TextUtils.isEmpty(infoMsg)) {
                                        BaseBuried.getInstance().uploadBuried("upload_image",
                                                "submit", BaseBuried.buiriedResponse);
                                        return;
                                    }
                                }
                                // A server message ends the chain: both loaders close and the
                                // message is shown.
                                closeLoading();
                                if (feedbackDialog != null) feedbackDialog.closeLoading();
                                ToastUtils.getInstance().showErrorToastSimple(infoMsg);
                                BaseBuried.getInstance().uploadBuried("upload_image",
                                        "submit", BaseBuried.buiriedResponse, infoMsg);
                            } catch (Exception e) {
                                e.printStackTrace();
                                closeLoader();
                                if (feedbackDialog != null) feedbackDialog.closeLoading();
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Volley-based upload of an image with the same part name and file name as the OkHttp path;
     * Volley delivers both listeners on the main thread.
     */
    private void uploadImageToServer(byte[] bitMapBytes) {
        String url = NetworkAPIConstant.getSocializeApi().uploadFileUrl;
        VolleyMultipartRequest.DataPart imagePart = new VolleyMultipartRequest.DataPart("feedback.jpeg", bitMapBytes, "image/jpeg");
        Map<String, VolleyMultipartRequest.DataPart> params = new HashMap<>();
        params.put("payFile", imagePart);
        com.android.volley.Response.Listener successListener = new com.android.volley.Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                volleyUploadSuccess(response, bitMapBytes);
            }
        };
        com.android.volley.Response.ErrorListener errorListener = new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                closeLoader();
                ToastUtils.getInstance().showErrorToastSimple(getResources()
                        .getString(R.string.tv_net_error));
                BaseBuried.getInstance().uploadBuried("upload_image",
                        "submit", BaseBuried.buiriedResponse, "error");
            }
        };
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(com.android.volley.Request.Method.POST,
                url, params, successListener, errorListener);
        // Each call creates a new request queue for this one request.
        RequestQueue mRequestQueue = Volley.newRequestQueue(this);
        mRequestQueue.add(multipartRequest);
    }

    /**
     * 上传PDF
     */
    private void uploadPdf(byte[] bitMapBytes) {
        BaseBuried.getInstance().uploadBuried("upload_pdf", "submit", BaseBuried.buiriedRequest);
        // Logs the request and starts the OkHttp PDF upload.
        requestUploadPdf(bitMapBytes);
    }

    private void requestUploadPdf(byte[] bitMapBytes) {
        try {
            //第一步，创建客户端
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Same client settings as requestUploadPic.
            OkHttpClient client = builder.connectTimeout(15 * 1000, TimeUnit.MILLISECONDS)
                    .callTimeout(25 * 1000, TimeUnit.MILLISECONDS)
                    .readTimeout(15 * 1000, TimeUnit.MILLISECONDS)
                    .writeTimeout(15 * 1000, TimeUnit.MILLISECONDS)
                    .build();
            //第二步，请求体的数据、提交的方式设置好
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/pdf"),
                    bitMapBytes);

            // Same multipart form as the image upload, but sent as application/pdf under the name
            // feedback.pdf.
            MultipartBody body = new MultipartBody.Builder()
                    .addFormDataPart("payFile", "feedback.pdf", requestBody)
                    .build();
            //第三步，创建请求的方法
            Request request = new Request.Builder()
                    .url(NetworkAPIConstant.getSocializeApi().uploadFileUrl)
                    .post(body)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            closeLoader();
                            if (feedbackDialog != null) feedbackDialog.closeLoading();
                            BaseBuried.getInstance().uploadBuried("upload_pdf", "submit",
                                    BaseBuried.buiriedResponse, "failed:" + e.getLocalizedMessage());
                            ToastUtils.getInstance().showErrorToastSimple(getResources()
                                    .getString(R.string.tv_net_error));
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String bodyText = null;
                    try {
                        if (response.body() != null) {
                            bodyText = response.body().string();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    final String result = bodyText;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (isFinishing() || isDestroyed()) {
                                    return;
                                }
                                String infoMsg = getResources().getString(R.string.tv_net_error);
                                if (result != null) {
                                    // Success hands control to doUploadSuccessData and keeps the
                                    // loader, just as for images.
                                    infoMsg = doUploadSuccessData(result, bitMapBytes);
                                    if (TextUtils.isEmpty(infoMsg)) {
                                        BaseBuried.getInstance().uploadBuried("upload_pdf",
                                                "submit", BaseBuried.buiriedResponse);
                                        return;
                                    }
                                }
                                closeLoading();
                                if (feedbackDialog != null) feedbackDialog.closeLoading();
                                ToastUtils.getInstance().showErrorToastSimple(infoMsg);
                                BaseBuried.getInstance().uploadBuried("upload_pdf",
                                        "submit", BaseBuried.buiriedResponse, infoMsg);
                            } catch (Exception e) {
                                e.printStackTrace();
                                closeLoader();
                                if (feedbackDialog != null) feedbackDialog.closeLoading();
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Volley-based PDF upload, mirroring uploadImageToServer with the PDF content type.
     */
    private void uploadPdfToServer(byte[] bitMapBytes) {
        String url = NetworkAPIConstant.getSocializeApi().uploadFileUrl;
        VolleyMultipartRequest.DataPart imagePart = new VolleyMultipartRequest.DataPart("feedback" +
                ".pdf", bitMapBytes, "application/pdf");
        Map<String, VolleyMultipartRequest.DataPart> params = new HashMap<>();
        params.put("payFile", imagePart);
        com.android.volley.Response.Listener successListener = new com.android.volley.Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                volleyUploadSuccess(response, bitMapBytes);
            }
        };
        com.android.volley.Response.ErrorListener errorListener = new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                closeLoader();
                ToastUtils.getInstance().showErrorToastSimple(getResources()
                        .getString(R.string.tv_net_error));
                BaseBuried.getInstance().uploadBuried("upload_pdf",
                        "submit", BaseBuried.buiriedResponse, "error");

            }
        };
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(com.android.volley.Request.Method.POST,
                url, params, successListener, errorListener);
        RequestQueue mRequestQueue = Volley.newRequestQueue(this);
        mRequestQueue.add(multipartRequest);
    }

    /**
     * Closes the loader first, then treats only status 200 with a body as a possible success; any
     * other case shows the default network-error text.
     */
    private void volleyUploadSuccess(NetworkResponse response, byte[] bitMapBytes) {
        closeLoader();
        String infoMsg = getResources().getString(R.string.tv_net_error);
        if (response.statusCode == 200) {
            if (response.data != null) {
                try {
                    // The body is decoded with the charset named in the response headers.
                    String result = new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers));
                    infoMsg = doUploadSuccessData(result, bitMapBytes);
                    if (TextUtils.isEmpty(infoMsg)) {
                        // Logged as upload_image for both images and PDFs, since both Volley paths
                        // end here.
                        BaseBuried.getInstance().uploadBuried("upload_image",
                                "submit", BaseBuried.buiriedResponse);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    firebaseCrashlytics(e);
                }
            }
        }
        ToastUtils.getInstance().showErrorToastSimple(infoMsg);
        BaseBuried.getInstance().uploadBuried("upload_image",
                "submit", BaseBuried.buiriedResponse, infoMsg);
    }

    @Override
    public void activityResultCall(ActivityResult result) {
        // The base class handles the result first; the rest is skipped once the activity is
        // destroyed.
        super.activityResultCall(result);
        if (isDestroyed()) {
            return;
        }
        // Only a confirmed pick with a data URI reaches dealUri; a cancel does nothing.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                Uri imagePath = data.getData();
                dealUri(imagePath);
                BaseBuried.getInstance().uploadBuried("open_img_gallery_back",
                        T_TAG, BaseBuried.buiriedResponse, "pic url:" + imagePath);
            }
        }
    }

    /**
     * 选择图片
     */
    protected void choosePhoto(int type) {
        // Type 1, which every caller here passes, opens the any-file chooser; other values open
        // the image gallery via ACTION_PICK.
        if (type == 1) {
            chooseImageAndPDF();
        } else {
            try {
                BaseBuried.getInstance().uploadBuried("open_img_gallery", T_TAG, BaseBuried.buiriedClick);
                /**
                 * 调用系统的内容管理器获取URI
                 * 并且指明获取的文件类型
                 * */
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                intentActivityResultLauncher.launch(intent);
            } catch (Exception e) {
                BaseBuried.getInstance().uploadBuried("choose_pic", T_TAG,
                        BaseBuried.buiriedClick, e.getLocalizedMessage());
                ToastUtils.getInstance().showErrorToastSimple(getAppRes().
                        getString(R.string.tv_can_not_find_photo));

            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus, drops every upload list and closes the follow-up dialog, so
        // late upload callbacks find no state to advance.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        uploadPicUrlList = null;
        uploadPicList = null;
        uploadPicFeedbackList = null;
        uploadPicUrlFeedbackList = null;
        selectType = "";
        closeAskFeedbackDialog();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back closes the screen; the type header toggles the type list.
        if (id == R.id.cl_left_back) {
            finish();
        } else if (id == R.id.cl_select_type) {
            BaseBuried.getInstance().uploadBuried("type_select", T_TAG, BaseBuried.buiriedClick);
            initTypeSelect(null);
        } else if (id == R.id.tv_submit) {
            // A second tap within ButtonUtils' rapid-click window is only tracked and does not
            // submit again.
            if (ButtonUtils.isRapidClickByType(v.getId())) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            // Clearing askFeedback sends this submit through the main-form path even if a
            // follow-up was sent earlier.
            askFeedback = null;
            String description = headViewBinding.etDescription.getText().toString();
            BaseBuried.getInstance().uploadBuried("submit",
                    T_TAG, BaseBuried.buiriedClick,
                    "type:" + selectType + ",description:" + description);
            // With attachments the first file is uploaded and the chain finishes the submit;
            // without any, the record is sent at once with the loader shown.
            if (uploadPicList != null && uploadPicList.size() > 0) {
                showLoading();
                FeedbackShotBean feedbackShotBean = uploadPicList.get(0);
                uploadFile(feedbackShotBean);
            } else {
                uploadFeedbackInfo(true);
            }
        }
        // Every click, handled or not, is reported to the ThinkingData tracker.
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateView(EventResultBean event) {
        // Only event code 3007 reloads, requesting the page currently in pageNum; other codes are
        // ignored here.
        if (3007 == event.getEventCode()) {
            // 收到刷新事件，重新请求反馈列表
            showLoading();
            getHistoryList();
        }
    }

    @Override
    public void closeLoading() {
        // The view interface's closeLoading maps onto the base class's closeLoader.
        closeLoader();
    }

    @Override
    public void respError() {
        closeLoading();
        // A network failure of the history or of a follow-up lands here: the follow-up dialog's
        // loader and the refresh indicator are closed, and a failed load-more steps pageNum back.
        if (feedbackDialog != null) feedbackDialog.closeLoading();
        if (binding != null && binding.refreshLayout.isLoading()) pageNum = pageNum - 1;
        finishLoading();
        // The generic network-error text is shown and logged under the upload_info event.
        String errorMsg = getResources().getString(R.string.tv_net_error);
        ToastUtils.getInstance().showErrorToastSimple(errorMsg);
        BaseBuried.getInstance().uploadBuried("upload_info",
                "submit", BaseBuried.buiriedResponse, errorMsg);
    }

    @Override
    public void tokenInvalid() {

    }

    @Override
    public void respFeedbackHistoryError(String erroMsg) {
        closeLoading();
        finishLoading();
        // Only pages above the first are stepped back, so pageNum never drops below 1 here.
        if (pageNum > 1) pageNum = pageNum - 1;
        BaseBuried.getInstance().uploadBuried("get_feedback_history", T_TAG,
                BaseBuried.buiriedResponse, erroMsg);
    }

    @Override
    public void respFeedbackHistory(Object body) {
        closeLoading();
        finishLoading();
        BaseBuried.getInstance().uploadBuried("get_feedback_history", T_TAG,
                BaseBuried.buiriedResponse);
        // The presenter passes the page as an untyped body, cast here to a list of history
        // entries.
        List<FeedbackHistoryBean> data = (List<FeedbackHistoryBean>) body;
        if (data == null || data.size() == 0) {
            // An empty first page shows the empty state; an empty later page undoes the load-more
            // increment.
            if (pageNum == 1) {
                showEmptyHistory();
            } else {
                pageNum = pageNum - 1;
            }
            return;
        }
        // A full page of 10 means more may exist; fewer ends paging, e.g. 23 entries arrive as 10,
        // 10 and 3, and the page of 3 sets no more data.
        if (data.size() >= 10) {
            binding.refreshLayout.setNoMoreData(false);
        } else {
            binding.refreshLayout.setNoMoreData(true);
        }
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        // Page 1 replaces the list and later pages append to it.
        if (pageNum == 1) {
            historyList.clear();
        }
        historyList.addAll(data);
        if (historyAdapter != null) {
            historyAdapter.setList(historyList);
        }
        // The no-history labels are hidden as soon as any entry exists.
        if (historyList != null && historyList.size() != 0) {
            headViewBinding.tvNoHistory.setVisibility(View.GONE);
            headViewBinding.txtHistory.setVisibility(View.GONE);
        } else {
            showEmptyHistory();
        }
    }

    private void showEmptyHistory() {
        // Resets paging to page 1, turns load-more off and shows both no-history labels.
        pageNum = 1;
        binding.refreshLayout.setNoMoreData(true);
        historyList = new ArrayList<>();
        headViewBinding.tvNoHistory.setVisibility(View.VISIBLE);
        headViewBinding.txtHistory.setVisibility(View.VISIBLE);
    }

    private void setHistoryAdapter() {
        try {
            historyList = new ArrayList<>();
            // The adapter is built on historyList, and its ask callback opens the follow-up dialog
            // for the tapped entry.
            historyAdapter = new FeedbackHistoryAdapter(R.layout.adapter_feed_back_history_list_item, historyList, this);
            historyAdapter.setFeedbackListener(new FeedbackHistoryAdapter.IFeedbackListener() {
                @Override
                public void clickAsk(FeedbackHistoryBean bean) {
                    showFeedbackAskDialog(bean);
                }
            });
            binding.rvHistoryList.setLayoutManager(new LinearLayoutManager(this));
            binding.rvHistoryList.setAdapter(historyAdapter);
            RecyclerView.ItemAnimator itemAnimator = binding.rvHistoryList.getItemAnimator();
            // Turning off change animations stops the cross-fade on notifyItemChanged, which the
            // scroll read-marking and follow-up updates trigger; a missing animator throws and is
            // caught below.
            Objects.requireNonNull(itemAnimator);
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            //添加头部布局
            if (headView != null) historyAdapter.addHeaderView(headView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void respFeedbackQuestion(Object data) {
        // On success the toast is shown and the dialog closed before the new reply is merged
        // locally.
        BaseBuried.getInstance().uploadBuried("ask_feedback",
                T_TAG, BaseBuried.buiriedResponse);
        ToastUtils.getInstance().showResultToast(getAppSource().
                getString(R.string.txt_successfully_submitted), getAppSource().
                getString(R.string.txt_get_back_soon), true);
        closeLoading();
        closeAskFeedbackDialog();
        if (data == null) {
            return;
        }
        // The returned detail is appended to every history entry whose id matches askFeedback,
        // which closeAskFeedbackDialog leaves set.
        FeedbackHistoryDetailBean bean = (FeedbackHistoryDetailBean) data;
        if (askFeedback == null) return;
        String feedbackId = askFeedback.getFeedbackId();
        if (TextUtils.isEmpty(feedbackId)) return;
        if (historyList.isEmpty() || historyList.size() == 0 || historyAdapter == null) return;
        int position = -1;
        for (int k = 0; k < historyList.size(); k++) {
            FeedbackHistoryBean bean1 = historyList.get(k);
            if (bean1.getFeedbackId().equals(feedbackId)) {
                List<FeedbackHistoryDetailBean> detailModels = bean1.getDetailModels();
                if (detailModels == null) {
                    detailModels = new ArrayList<>();
                }
                detailModels.add(bean);
                bean1.setDetailModels(detailModels);
                position = k;
            }
        }
        if (position != -1) {
            // Only the row of the last match is redrawn, at its index plus the header count.
            historyAdapter.notifyItemChanged(position + historyAdapter.getHeaderLayoutCount());
        }
    }

    @Override
    public void respFeedbackQuestionError(String des) {
        // Closes both loaders but leaves the dialog open with its text, so the user can submit
        // again.
        closeLoading();
        if (feedbackDialog != null) feedbackDialog.closeLoading();
        BaseBuried.getInstance().uploadBuried("ask_feedback",
                T_TAG, BaseBuried.buiriedResponse, des);
    }

    @Override
    public void respUpdateFeedback(Object body) {
        BaseBuried.getInstance().uploadBuried("upload_info",
                "submit", BaseBuried.buiriedResponse);
        ToastUtils.getInstance().showResultToast(getAppSource().
                getString(R.string.txt_successfully_submitted), getAppSource().
                getString(R.string.txt_get_back_soon), true);
        // Resets the form, then reloads history with the loader shown; respFeedbackHistory closes
        // it.
        initFeedback();
        showLoading();
        getHistoryList();
    }

    @Override
    public void respUpdateFeedbackError(String des) {
        // The form keeps its type and text after a failed submit.
        closeLoading();
        BaseBuried.getInstance().uploadBuried("upload_info",
                "submit", BaseBuried.buiriedResponse, des);
    }

    @Override
    public void respFeedbackReadStatus(Object body) {

    }

    @Override
    public void respFeedbackReadStatusError(String erroMsg) {

    }

    @Override
    public void updateFeedbackReadStatus(Object body) {
        BaseBuried.getInstance().uploadBuried("update_read_status", T_TAG,
                BaseBuried.buiriedResponse);
        // Posts event code 3008 for other subscribers; updateView here reacts only to 3007, so
        // this screen does not reload itself.
        EventResultBean eventResultBean = new EventResultBean("", 3008);
        EventBus.getDefault().post(eventResultBean);
    }

    @Override
    public void updateFeedbackReadStatusError(String erroMsg) {
        BaseBuried.getInstance().uploadBuried("update_read_status",
                T_TAG, BaseBuried.buiriedResponse, erroMsg);
    }

    @Override
    public void initViewData() {

    }

}
