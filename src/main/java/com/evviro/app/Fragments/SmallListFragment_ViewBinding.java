/*
 * Connects the small-category list screen's fields to their views. The constructor finds the
 * RecyclerView and the waiting layout by ID in the given root and fails if either is missing or of
 * another type. unbind() nulls both fields and drops the fragment reference.
 */
package com.evviro.app.Fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evviro.app.R;

public class SmallListFragment_ViewBinding implements Unbinder {
  private SmallListFragment target;

  @UiThread
  public SmallListFragment_ViewBinding(SmallListFragment target, View source) {
    this.target = target;

    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", RecyclerView.class);
    target.lyt_wait = Utils.findRequiredViewAsType(source, R.id.lyt_wait, "field 'lyt_wait'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallListFragment target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerList = null;
    target.lyt_wait = null;
  }
}
