package com.sellanor.inappchat;

import android.content.ActivityNotFoundException;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.a_2;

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
        filesLiveData.m(uri != null ? Collections.singletonList(uri) : Collections.emptyList());
    }

    private void registerMultipleFiles(LifecycleOwner lifecycleOwner) {
        // Registry keys must be unique in this registry. The single-file launcher uses a different
        // key.
        this.multipleFilesLauncher = registry.register("chatWindowMultipleFilesResultRegisterKey", lifecycleOwner, new ActivityResultContracts.GetMultipleContents(),
                filesLiveData::m);
    }

    private void registerSingleFile(LifecycleOwner lifecycleOwner) {
        this.fileLauncher = registry.register("chatWindowFileResultRegisterKey", lifecycleOwner, new ActivityResultContracts.GetContent(),
                uri -> onFileResult(uri));
    }

    @Override
    public void a(LifecycleOwner lifecycleOwner) {
        a_2.d(this, lifecycleOwner);
    }

    @Override
    public void b(LifecycleOwner lifecycleOwner) {
        // The launchers exist only after this runs. Calling either launch method earlier
        // dereferences a null launcher.
        registerSingleFile(lifecycleOwner);
        registerMultipleFiles(lifecycleOwner);
    }

    @Override
    public void c(LifecycleOwner lifecycleOwner) {
        a_2.c(this, lifecycleOwner);
    }

    @Override
    public void d(LifecycleOwner lifecycleOwner) {
        a_2.f(this, lifecycleOwner);
    }

    @Override
    public void e(LifecycleOwner lifecycleOwner) {
        a_2.b(this, lifecycleOwner);
    }

    @Override
    public void f(LifecycleOwner lifecycleOwner) {
        a_2.e(this, lifecycleOwner);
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
            filesLiveData.m(Collections.emptyList());
        }
    }

    public void launchMultipleFilesPicker() {
        try {
            this.multipleFilesLauncher.launch("*/*");
        } catch (ActivityNotFoundException e) {
            this.callback.onActivityNotFound();
            filesLiveData.m(Collections.emptyList());
        }
    }
}
