/*
 * Holds three typed view references for an item layout (a rounded image and two text views) and
 * offers static inflate helpers that build the matching binding from the layout resource.
 */
package com.nordelia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.RoundImageView;
import com.nordelia.app.view.custom.GOSTextView;

public abstract class AdapterVideoLessonsItemBinding extends ViewDataBinding {
    @NonNull
    public final RoundImageView ivItemBg;
    @NonNull
    public final GOSTextView tvTime;
    @NonNull
    public final GOSTextView tvTitle;


    protected AdapterVideoLessonsItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RoundImageView ivItemBg
        , GOSTextView tvTime
        , GOSTextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivItemBg = ivItemBg;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static AdapterVideoLessonsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component, which DataBindingUtil returns as null
        // unless one has been set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterVideoLessonsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates adapter_video_lessons_item under root, attaching it only when
        // attachToRoot is true, and returns its binding, cast here to this type.
        return (AdapterVideoLessonsItemBinding)ViewDataBinding.inflateInternal(inflater, com.nordelia.app.R.layout.adapter_video_lessons_item, root, attachToRoot, bindingComponent);
    }
}
