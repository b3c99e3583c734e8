/*
 * Connects a NewCustomer screen's view fields to the views in its layout, and later releases them.
 * The constructors look up each view by resource id under a root view and assign it to the
 * matching field on the target. unbind sets those fields back to null. Binding must come after the
 * target's layout is set, and each binding can be unbound once.
 */
package com.evviro.app.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.evviro.app.R;

public class NewCustomer_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null here is how a repeated unbind call is
   * detected.
   */
  private NewCustomer target;

  /**
   * Searches from the window's decor view, so every id below must already be in the activity's
   * content, or the first required lookup throws.
   */
  public NewCustomer_ViewBinding(NewCustomer target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewCustomer_ViewBinding(NewCustomer target, View source) {
    this.target = target;

    // Each lookup throws if the id is not under source or the view is not of the given class, and
    // the quoted text names the field in that error. Field names need not match ids: tv_title
    // reads tv_page_title and lyt_thnakyou reads lyt_thankyou.
    target.ic_back = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'ic_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tv_title'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", TextInputEditText.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", TextInputEditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", TextInputEditText.class);
    target.btn_submit_new = Utils.findRequiredViewAsType(source, R.id.btn_submit_new, "field 'btn_submit_new'", FloatingActionButton.class);
    target.progress_newuser = Utils.findRequiredViewAsType(source, R.id.progress_newuser, "field 'progress_newuser'", ProgressBar.class);
    target.lyt_thnakyou = Utils.findRequiredViewAsType(source, R.id.lyt_thankyou, "field 'lyt_thnakyou'", LinearLayout.class);
    target.lyt_details = Utils.findRequiredViewAsType(source, R.id.lyt_details, "field 'lyt_details'", LinearLayout.class);
    target.lyt_floatbtn = Utils.findRequiredViewAsType(source, R.id.lyt_floatbtn, "field 'lyt_floatbtn'", RelativeLayout.class);
    target.card_explore = Utils.findRequiredViewAsType(source, R.id.card_explore, "field 'card_explore'", CardView.class);
  }

  @Override
  public void unbind() {
    NewCustomer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second call stops at the check above.
    this.target = null;

    target.ic_back = null;
    target.tv_title = null;
    target.et_name = null;
    target.et_mobile = null;
    target.et_address = null;
    target.btn_submit_new = null;
    target.progress_newuser = null;
    target.lyt_thnakyou = null;
    target.lyt_details = null;
    target.lyt_floatbtn = null;
    target.card_explore = null;
  }
}
