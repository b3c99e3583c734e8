/*
 * Connects ConfirmDetails' ten view fields to the views of its layout. The one-argument
 * constructor searches from the window's decor view, so the content view must already be set. The
 * two-argument form finds each view by ID and fails on one that is missing or of another type.
 * Some field names differ from their IDs, such as tv_title for tv_page_title and btn_confirm for
 * float_btn_confirm, so renaming either side means changing this mapping too. unbind() nulls every
 * field and clears its own reference, so a second call throws.
 */
package com.evviro.app.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.evviro.app.R;

public class ConfirmDetails_ViewBinding implements Unbinder {
  private ConfirmDetails target;

  @UiThread
  public ConfirmDetails_ViewBinding(ConfirmDetails target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmDetails_ViewBinding(ConfirmDetails target, View source) {
    this.target = target;

    target.ic_back = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'ic_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tv_title'", TextView.class);
    target.tv_big_name = Utils.findRequiredViewAsType(source, R.id.tv_big_name, "field 'tv_big_name'", TextView.class);
    target.tv_mid = Utils.findRequiredViewAsType(source, R.id.tv_mid, "field 'tv_mid'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", TextInputEditText.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", TextInputEditText.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.float_btn_confirm, "field 'btn_confirm'", FloatingActionButton.class);
    target.tv_wait_confirm = Utils.findRequiredViewAsType(source, R.id.tv_wait_confirm, "field 'tv_wait_confirm'", TextView.class);
    target.progress_confirm = Utils.findRequiredViewAsType(source, R.id.progress_confirm, "field 'progress_confirm'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's hold on its view tree once it is unbound.
    target.ic_back = null;
    target.tv_title = null;
    target.tv_big_name = null;
    target.tv_mid = null;
    target.et_name = null;
    target.tv_mobile = null;
    target.et_address = null;
    target.btn_confirm = null;
    target.tv_wait_confirm = null;
    target.progress_confirm = null;
  }
}
