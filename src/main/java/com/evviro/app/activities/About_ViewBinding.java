/*
 * Attaches the About screen's back icon, two text views and pay button to its fields. The
 * one-argument constructor uses the activity window's decor view as the root, so it must run after
 * the content view is set. The two-argument form looks up each view by ID and fails if one is
 * missing or of the wrong type.
 */
package com.evviro.app.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evviro.app.R;

public class About_ViewBinding implements Unbinder {
  private About target;

  @UiThread
  public About_ViewBinding(About target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public About_ViewBinding(About target, View source) {
    this.target = target;

    target.ic_back = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'ic_back'", ImageView.class);
    target.tv_number_g = Utils.findRequiredViewAsType(source, R.id.tv_number_g, "field 'tv_number_g'", TextView.class);
    target.tv_terms = Utils.findRequiredViewAsType(source, R.id.tv_terms, "field 'tv_terms'", TextView.class);
    target.btn_pay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btn_pay'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    About target = this.target;
    // unbind is one-shot: the target reference is cleared, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ic_back = null;
    target.tv_number_g = null;
    target.tv_terms = null;
    target.btn_pay = null;
  }
}
