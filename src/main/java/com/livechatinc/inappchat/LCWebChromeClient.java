package com.livechatinc.inappchat;

import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Routes WebView permission requests and file-chooser requests to the chat view and presenter.
 */
class LCWebChromeClient extends WebChromeClient {
    final ChatWindowViewImpl chatWindowView;
    final ChatWindowPresenter presenter;

    LCWebChromeClient(ChatWindowViewImpl chatWindowViewImpl, ChatWindowPresenter chatWindowPresenter) {
        this.chatWindowView = chatWindowViewImpl;
        this.presenter = chatWindowPresenter;
    }

    private FileChooserMode getFileChooserMode(int i) {
        // Every other mode opens a single-file picker.
        return i == FileChooserParams.MODE_OPEN_MULTIPLE ? FileChooserMode.MULTIPLE : FileChooserMode.SINGLE;
    }

    @Override
    // android.webkit.WebChromeClient
    public void onPermissionRequest(PermissionRequest permissionRequest) {
        // The request is stored on the view so it can be answered after the host handles the
        // permission prompt.
        this.chatWindowView.permissionRequest = permissionRequest;
        this.presenter.eventsListener.onRequestAudioPermissions(new String[]{"android.permission.RECORD_AUDIO", "android.permission.CAMERA", "android.permission.MODIFY_AUDIO_SETTINGS"}, 89292);
    }

    @Override
    // android.webkit.WebChromeClient
    public boolean onShowFileChooser(WebView webView, ValueCallback valueCallback, FileChooserParams fileChooserParams) {
        this.chatWindowView.startFileChooser(valueCallback, getFileChooserMode(fileChooserParams.getMode()));
        // Returning true tells WebView that the callback will be invoked later, so
        // startFileChooser must always eventually call it.
        return true;
    }
}
