/*
 * Connects Registration's view fields to the views of its layout and clears them again. Either
 * constructor fills all six fields in one pass, and unbind nulls them and drops the target.
 */
package com.evviro.app.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.evviro.app.R;

@SuppressWarnings("ALL")
public class Registration_ViewBinding implements Unbinder {
  private Registration target;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run.
   */
  public Registration_ViewBinding(Registration target) {
    this(target, target.getWindow().getDecorView());
  }

  public Registration_ViewBinding(Registration target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class. The quoted field name goes into that error message.
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", TextInputEditText.class);
    target.et_mid = Utils.findRequiredViewAsType(source, R.id.et_mid, "field 'et_mid'", TextInputEditText.class);
    target.progress_register = Utils.findRequiredViewAsType(source, R.id.progress_register, "field 'progress_register'", ProgressBar.class);
    target.btn_existing = Utils.findRequiredViewAsType(source, R.id.float_btn_existing, "field 'btn_existing'", FloatingActionButton.class);
    target.tv_wait = Utils.findRequiredViewAsType(source, R.id.tv_wait, "field 'tv_wait'", TextView.class);
    target.lyt_newCustomer = Utils.findRequiredViewAsType(source, R.id.lyt_newCustomer, "field 'lyt_newCustomer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Registration target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_mobile = null;
    target.et_mid = null;
    target.progress_register = null;
    target.btn_existing = null;
    target.tv_wait = null;
    target.lyt_newCustomer = null;
  }
}
