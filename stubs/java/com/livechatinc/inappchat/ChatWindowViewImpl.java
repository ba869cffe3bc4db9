// Stand-in for the LiveChat chat-window library (package com.livechatinc.inappchat): the chat view: a web view showing the configured chat page.
package com.livechatinc.inappchat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultRegistry;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

public class ChatWindowViewImpl extends FrameLayout {
    static final int AUDIO_PERMISSION_REQUEST = 89292;

    private final ChatWindowPresenter presenter = new ChatWindowPresenter(this);
    private WebView webView;
    private ChatWindowConfiguration configuration;
    private ChatWindowLifecycleObserver fileObserver;
    private ValueCallback<Uri[]> fileCallback;
    PermissionRequest permissionRequest;
    boolean chatLoaded;

    public ChatWindowViewImpl(Context context) {
        super(context);
    }

    public ChatWindowViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatWindowViewImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEventsListener(ChatWindowEventsListener listener) {
        presenter.eventsListener = listener;
    }

    /** Lets the chat page pick files through the host's activity-result registry. */
    @SuppressWarnings("unchecked")
    public void supportFileSharing(ActivityResultRegistry registry, Lifecycle lifecycle, LifecycleOwner owner) {
        fileObserver = new ChatWindowLifecycleObserver(registry, () -> {
            if (presenter.eventsListener != null) presenter.eventsListener.onFilePickerActivityNotFound();
        });
        lifecycle.addObserver(fileObserver);
        fileObserver.getFilesLiveData().observe(owner, files -> {
            if (fileCallback == null) return;
            List<Uri> uris = (List<Uri>) files;
            fileCallback.onReceiveValue(uris.toArray(new Uri[0]));
            fileCallback = null;
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void init(ChatWindowConfiguration configuration) {
        this.configuration = configuration;
        if (webView == null) {
            webView = new WebView(getContext());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setWebViewClient(new LCWebViewClient(presenter));
            webView.setWebChromeClient(new LCWebChromeClient(this, presenter));
            addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        chatLoaded = false;
        webView.loadUrl(configuration.getChatUrl());
    }

    public boolean isChatLoaded() {
        return chatLoaded;
    }

    public void showChatWindow() {
        setVisibility(View.VISIBLE);
        if (presenter.eventsListener != null) presenter.eventsListener.onChatWindowVisibilityChanged(true);
    }

    /** Hides a shown chat window; returns whether it was shown. */
    public boolean onBackPressed() {
        if (getVisibility() != View.VISIBLE) return false;
        setVisibility(View.GONE);
        if (presenter.eventsListener != null) presenter.eventsListener.onChatWindowVisibilityChanged(false);
        return true;
    }

    void startFileChooser(ValueCallback<Uri[]> callback, FileChooserMode mode) {
        if (fileCallback != null) fileCallback.onReceiveValue(null);
        fileCallback = callback;
        if (fileObserver == null) {
            callback.onReceiveValue(null);
            fileCallback = null;
        } else if (mode == FileChooserMode.MULTIPLE) {
            fileObserver.launchMultipleFilesPicker();
        } else {
            fileObserver.launchSingleFilePicker();
        }
    }

    /** Answers the web page's audio/camera request; returns false for other request codes. */
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != AUDIO_PERMISSION_REQUEST) return false;
        if (permissionRequest != null) {
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) granted &= r == PackageManager.PERMISSION_GRANTED;
            if (granted) permissionRequest.grant(permissionRequest.getResources());
            else permissionRequest.deny();
            permissionRequest = null;
        }
        return true;
    }
}
