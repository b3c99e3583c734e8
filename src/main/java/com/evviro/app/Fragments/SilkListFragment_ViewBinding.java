/*
 * Connects the list screen's fields to their views. The constructor looks up the RecyclerView and
 * the waiting layout by ID inside the given root view, and fails if either view is missing or of
 * another type. unbind() clears both fields so the fragment stops holding the views.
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

public class SilkListFragment_ViewBinding implements Unbinder {
  private SilkListFragment target;

  @UiThread
  public SilkListFragment_ViewBinding(SilkListFragment target, View source) {
    this.target = target;

    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", RecyclerView.class);
    target.lyt_wait = Utils.findRequiredViewAsType(source, R.id.lyt_wait, "field 'lyt_wait'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SilkListFragment target = this.target;
    // A second unbind() throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerList = null;
    target.lyt_wait = null;
  }
}
