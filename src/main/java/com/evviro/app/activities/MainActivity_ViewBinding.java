/*
 * Binds MainActivity's two view fields by id under a root view and clears them on unbind; the
 * one-argument constructor uses the activity's decor view as the root. findRequiredViewAsType
 * throws if a view is missing or has another type, naming the field in its message.
 */
package com.evviro.app.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evviro.app.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.viewpager_slides = Utils.findRequiredViewAsType(source, R.id.viewpager_slides, "field 'viewpager_slides'", ViewPager.class);
    target.recycler_menu = Utils.findRequiredViewAsType(source, R.id.recycler_menu, "field 'recycler_menu'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // unbind works once: the first call nulls target, so a second call throws
    // IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager_slides = null;
    target.recycler_menu = null;
  }
}
