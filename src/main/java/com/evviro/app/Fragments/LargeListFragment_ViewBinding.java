package com.evviro.app.Fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evviro.app.R;

/**
 * Copies the two views the fragment needs out of its inflated layout into the fragment's fields,
 * and clears them again on unbind. It is created by ButterKnife.bind in
 * LargeListFragment.onCreateView.
 */
public class LargeListFragment_ViewBinding implements Unbinder {
  private LargeListFragment target;

  @UiThread
  public LargeListFragment_ViewBinding(LargeListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or has another type, naming
    // the field in the message.
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", RecyclerView.class);
    target.lyt_wait = Utils.findRequiredViewAsType(source, R.id.lyt_wait, "field 'lyt_wait'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LargeListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the guard above and throw instead of nulling
    // the fields twice.
    this.target = null;

    target.recyclerList = null;
    target.lyt_wait = null;
  }
}
