/*
 * Exposes the title bar, as its own nested LyTitleBar2Binding, and the GOSRecyclerView of a video
 * lessons screen, through final fields filled once by the constructor.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.GOSRecyclerView;

public abstract class ActVideoLessonsBinding extends ViewDataBinding{
  public final LyTitleBar2Binding titleBar;

  public final GOSRecyclerView videoList;

  protected ActVideoLessonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LyTitleBar2Binding titleBar, GOSRecyclerView videoList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.videoList = videoList;
  }
}
