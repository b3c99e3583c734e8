package com.evviro.app.Fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evviro.app.R;

/**
 * Looks up recyclerList and lyt_wait in the inflated layout and writes them into
 * OthersListFragment's fields, then nulls them on unbind. ButterKnife.bind in onCreateView creates
 * it.
 */
public class OthersListFragment_ViewBinding implements Unbinder {
  private OthersListFragment target;

  @UiThread
  public OthersListFragment_ViewBinding(OthersListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or not of the requested class, using
    // the field description in the message.
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", RecyclerView.class);
    target.lyt_wait = Utils.findRequiredViewAsType(source, R.id.lyt_wait, "field 'lyt_wait'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OthersListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any repeated unbind throws at the guard above.
    this.target = null;

    target.recyclerList = null;
    target.lyt_wait = null;
  }
}
