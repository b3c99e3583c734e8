/*
 * Connects a NewOrder screen's view fields to the views in its layout, and releases them again.
 * One constructor resolves every field from a root view by resource id. unbind drops the target
 * reference and sets each of the same fields back to null. Binding must follow setting the layout.
 * A binding can be unbound only once, because a second call finds the target already cleared.
 */
package com.evviro.app.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.evviro.app.R;

public class NewOrder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a repeat call and rejects
   * it.
   */
  private NewOrder target;

  /**
   * Searches from the window's decor view, so the layout must already be set on the activity, or
   * the first missing id throws.
   */
  public NewOrder_ViewBinding(NewOrder target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Source may be any view that contains all the listed ids, so callers can bind against a root
   * other than the window.
   */
  public NewOrder_ViewBinding(NewOrder target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws, and the quoted
    // field name appears in the message. Fields assigned before the failing line stay assigned.
    target.lyt_morning = Utils.findRequiredViewAsType(source, R.id.lyt_morning, "field 'lyt_morning'", LinearLayout.class);
    target.lyt_evening = Utils.findRequiredViewAsType(source, R.id.lyt_evening, "field 'lyt_evening'", LinearLayout.class);
    target.tv_morning = Utils.findRequiredViewAsType(source, R.id.tv_morning, "field 'tv_morning'", TextView.class);
    target.tv_evening = Utils.findRequiredViewAsType(source, R.id.tv_evening, "field 'tv_evening'", TextView.class);
    // Several fields read ids spelled differently from their names: ic_back, tv_name and tv_mid
    // use the _order ids, and lyt_book_via reads lyt_bookvia.
    target.ic_back = Utils.findRequiredViewAsType(source, R.id.ic_back_order, "field 'ic_back'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name_order, "field 'tv_name'", TextView.class);
    target.tv_mid = Utils.findRequiredViewAsType(source, R.id.tv_mid_order, "field 'tv_mid'", TextView.class);
    target.card_Call = Utils.findRequiredViewAsType(source, R.id.card_call, "field 'card_Call'", CardView.class);
    target.card_whatsapp = Utils.findRequiredViewAsType(source, R.id.card_whatsapp, "field 'card_whatsapp'", CardView.class);
    target.lyt_submit = Utils.findRequiredViewAsType(source, R.id.lyt_submit, "field 'lyt_submit'", LinearLayout.class);
    target.tv_selectTime = Utils.findRequiredViewAsType(source, R.id.tv_selectTime, "field 'tv_selectTime'", TextView.class);
    target.et_clothes = Utils.findRequiredViewAsType(source, R.id.et_clothes, "field 'et_clothes'", TextInputEditText.class);
    target.et_instructions = Utils.findRequiredViewAsType(source, R.id.et_instructions, "field 'et_instructions'", TextInputEditText.class);
    target.tv_only = Utils.findRequiredViewAsType(source, R.id.tv_only, "field 'tv_only'", TextView.class);
    target.lyt_order_content = Utils.findRequiredViewAsType(source, R.id.lyt_order_content, "field 'lyt_order_content'", RelativeLayout.class);
    target.lyt_wait = Utils.findRequiredViewAsType(source, R.id.lyt_wait, "field 'lyt_wait'", LinearLayout.class);
    target.lyt_userexist = Utils.findRequiredViewAsType(source, R.id.lyt_userexist, "field 'lyt_userexist'", LinearLayout.class);
    target.lyt_newuser = Utils.findRequiredViewAsType(source, R.id.lyt_newuser, "field 'lyt_newuser'", LinearLayout.class);
    // These ids repeat those of the customer form; because the search starts at source, each
    // screen finds them in its own layout.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", TextInputEditText.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", TextInputEditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", TextInputEditText.class);
    target.tv_geoaddress = Utils.findRequiredViewAsType(source, R.id.tv_geoaddress, "field 'tv_geoaddress'", TextView.class);
    target.et_remarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'et_remarks'", TextInputEditText.class);
    target.lyt_slots = Utils.findRequiredViewAsType(source, R.id.lyt_slots, "field 'lyt_slots'", LinearLayout.class);
    target.lyt_new_exist = Utils.findRequiredViewAsType(source, R.id.lyt_new_exist, "field 'lyt_new_exist'", LinearLayout.class);
    target.lyt_book_via = Utils.findRequiredViewAsType(source, R.id.lyt_bookvia, "field 'lyt_book_via'", LinearLayout.class);
    target.tv_call_phone = Utils.findRequiredViewAsType(source, R.id.tv_call_phone, "field 'tv_call_phone'", TextView.class);
  }

  @Override
  public void unbind() {
    NewOrder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second call throw at the check above instead of
    // running again.
    this.target = null;

    // Nulls exactly the fields the constructor assigned, so the activity holds no reference to
    // these views after unbinding.
    target.lyt_morning = null;
    target.lyt_evening = null;
    target.tv_morning = null;
    target.tv_evening = null;
    target.ic_back = null;
    target.tv_name = null;
    target.tv_mid = null;
    target.card_Call = null;
    target.card_whatsapp = null;
    target.lyt_submit = null;
    target.tv_selectTime = null;
    target.et_clothes = null;
    target.et_instructions = null;
    target.tv_only = null;
    target.lyt_order_content = null;
    target.lyt_wait = null;
    target.lyt_userexist = null;
    target.lyt_newuser = null;
    target.et_name = null;
    target.et_mobile = null;
    target.et_address = null;
    target.tv_geoaddress = null;
    target.et_remarks = null;
    target.lyt_slots = null;
    target.lyt_new_exist = null;
    target.lyt_book_via = null;
    target.tv_call_phone = null;
  }
}
