/*
 * Connects Login's view fields to the inflated layout and releases them again. The constructor
 * looks up each view by its id under the given root, casts it to the field's type and writes it
 * straight into Login's package-visible fields, while unbind nulls the same fields so the views
 * can be released.
 */
package com.evviro.app.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evviro.app.R;

public class Login_ViewBinding implements Unbinder {
  /**
   * The activity being filled; null after unbind, which is how a second unbind is detected.
   */
  private Login target;

  /**
   * Uses the window's decor view as the root, so it must run after setContentView or the lookups
   * find nothing.
   */
  public Login_ViewBinding(Login target) {
    this(target, target.getWindow().getDecorView());
  }

  public Login_ViewBinding(Login target, View source) {
    this.target = target;

    // Fails at once if the id is missing or the view has the wrong type; the quoted text names the
    // field in that error.
    target.float_btn_go = Utils.findRequiredViewAsType(source, R.id.float_btn_go, "field 'float_btn_go'", FloatingActionButton.class);
    target.lyt_mbl = Utils.findRequiredViewAsType(source, R.id.lyt_mbl, "field 'lyt_mbl'", LinearLayout.class);
    target.lyt_otp = Utils.findRequiredViewAsType(source, R.id.lyt_otp, "field 'lyt_otp'", LinearLayout.class);
    target.lyt_mbl_lbl = Utils.findRequiredViewAsType(source, R.id.lyt_mbl_lbl, "field 'lyt_mbl_lbl'", LinearLayout.class);
    target.lyt_otp_lbl = Utils.findRequiredViewAsType(source, R.id.lyt_otp_lbl, "field 'lyt_otp_lbl'", LinearLayout.class);
    target.tv_pleasewait = Utils.findRequiredViewAsType(source, R.id.tv_wait, "field 'tv_pleasewait'", TextView.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.et_otp = Utils.findRequiredViewAsType(source, R.id.et_otp, "field 'et_otp'", EditText.class);
    target.loginProgress = Utils.findRequiredViewAsType(source, R.id.progress_login, "field 'loginProgress'", ProgressBar.class);
    target.lyt_roundbutton = Utils.findRequiredViewAsType(source, R.id.lyt_roundbutton, "field 'lyt_roundbutton'", RelativeLayout.class);
    target.lyt_resend = Utils.findRequiredViewAsType(source, R.id.lyt_resend, "field 'lyt_resend'", RelativeLayout.class);
    target.lyt_resend_text = Utils.findRequiredViewAsType(source, R.id.lyt_resend_text, "field 'lyt_resend_text'", LinearLayout.class);
    target.progress_resend = Utils.findRequiredViewAsType(source, R.id.progress_resend, "field 'progress_resend'", ProgressBar.class);
    target.tv_timer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tv_timer'", TextView.class);
    target.tv_resend = Utils.findRequiredViewAsType(source, R.id.tv_resend, "field 'tv_resend'", TextView.class);
  }

  @Override
  public void unbind() {
    Login target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding no longer refers to the activity.
    this.target = null;

    target.float_btn_go = null;
    target.lyt_mbl = null;
    target.lyt_otp = null;
    target.lyt_mbl_lbl = null;
    target.lyt_otp_lbl = null;
    target.tv_pleasewait = null;
    target.et_mobile = null;
    target.et_otp = null;
    target.loginProgress = null;
    target.lyt_roundbutton = null;
    target.lyt_resend = null;
    target.lyt_resend_text = null;
    target.progress_resend = null;
    target.tv_timer = null;
    target.tv_resend = null;
  }
}
