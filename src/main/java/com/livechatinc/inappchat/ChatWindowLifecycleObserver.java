package com.livechatinc.inappchat;

import android.content.ActivityNotFoundException;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Collections;

/**
 * Owns the file-picker launchers and publishes picked files as a list of Uris through
 * filesLiveData.
 */
class ChatWindowLifecycleObserver implements DefaultLifecycleObserver {
    private final MutableLiveData filesLiveData = new MutableLiveData<>();
    private final ActivityResultRegistry registry;
    private final ActivityNotFoundCallback callback;
    private ActivityResultLauncher fileLauncher;
    private ActivityResultLauncher multipleFilesLauncher;

    public ChatWindowLifecycleObserver(ActivityResultRegistry activityResultRegistry, ActivityNotFoundCallback activityNotFoundCallback) {
        this.registry = activityResultRegistry;
        this.callback = activityNotFoundCallback;
    }

    /**
     * A null Uri (nothing picked) becomes an empty list, so observers always get a list and never
     * null.
     */
    private void onFileResult(Uri uri) {
        filesLiveData.postValue(uri != null ? Collections.singletonList(uri) : Collections.emptyList());
    }

    private void registerMultipleFiles(LifecycleOwner lifecycleOwner) {
        // Registry keys must be unique in this registry. The single-file launcher uses a different
        // key.
        this.multipleFilesLauncher = registry.register("chatWindowMultipleFilesResultRegisterKey", lifecycleOwner, new ActivityResultContracts.GetMultipleContents(),
                filesLiveData::postValue);
    }

    private void registerSingleFile(LifecycleOwner lifecycleOwner) {
        this.fileLauncher = registry.register("chatWindowFileResultRegisterKey", lifecycleOwner, new ActivityResultContracts.GetContent(),
                uri -> onFileResult(uri));
    }

    @Override
    public void onStart(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onStart(lifecycleOwner);
    }

    @Override
    public void onCreate(LifecycleOwner lifecycleOwner) {
        // The launchers exist only after this runs. Calling either launch method earlier
        // dereferences a null launcher.
        registerSingleFile(lifecycleOwner);
        registerMultipleFiles(lifecycleOwner);
    }

    @Override
    public void onResume(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onResume(lifecycleOwner);
    }

    @Override
    public void onPause(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onPause(lifecycleOwner);
    }

    @Override
    public void onStop(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onStop(lifecycleOwner);
    }

    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onDestroy(lifecycleOwner);
    }

    public LiveData getFilesLiveData() {
        return filesLiveData;
    }

    /**
     * The picker accepts any MIME type.
     */
    public void launchSingleFilePicker() {
        try {
            this.fileLauncher.launch("*/*");
        } catch (ActivityNotFoundException e) {
            // The callback runs first, then an empty list is posted, so anything waiting on
            // filesLiveData still gets a result.
            this.callback.onActivityNotFound();
            filesLiveData.postValue(Collections.emptyList());
        }
    }

    public void launchMultipleFilesPicker() {
        try {
            this.multipleFilesLauncher.launch("*/*");
        } catch (ActivityNotFoundException e) {
            this.callback.onActivityNotFound();
            filesLiveData.postValue(Collections.emptyList());
        }
    }
}
