/*
 * Looks up the views of the order-details screen in a source view hierarchy, stores each one in a
 * field of an OrderDetails activity, and clears those same fields on request. The constructor
 * fills all 35 fields in one pass through ButterKnife's Utils. unbind() is the only way back: it
 * drops its own reference to the activity and sets each of the 35 fields it wrote back to null.
 * The fields are written directly from this class, so they must stay non-private and in the same
 * package as OrderDetails.
 */
package com.evviro.app.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evviro.app.R;

public class OrderDetails_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it becomes null after unbind(), and that null is how a
   * second unbind() is detected.
   */
  private OrderDetails target;

  /**
   * Uses the window's decor view as the search root, so the activity must already have set its
   * content view; otherwise the required lookups below fail.
   */
  public OrderDetails_ViewBinding(OrderDetails target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an IllegalStateException naming the quoted field if the id is absent under
   * source or the view is not of the given class. A layout change that drops or retypes a view
   * therefore stops binding here instead of leaving a null field.
   */
  public OrderDetails_ViewBinding(OrderDetails target, View source) {
    this.target = target;

    // The back icon is bound through the shared ic_action_menu id, not an ic_back id; OrderHistory
    // uses the same pairing, while PricingActivity uses ic_back.
    target.ic_back = Utils.findRequiredViewAsType(source, R.id.ic_action_menu, "field 'ic_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tv_title'", TextView.class);
    target.ic_booked = Utils.findRequiredViewAsType(source, R.id.ic_booked, "field 'ic_booked'", ImageView.class);
    target.ic_accepted = Utils.findRequiredViewAsType(source, R.id.ic_accepted, "field 'ic_accepted'", ImageView.class);
    target.ic_progress = Utils.findRequiredViewAsType(source, R.id.ic_progress, "field 'ic_progress'", ImageView.class);
    target.ic_completed = Utils.findRequiredViewAsType(source, R.id.ic_completed, "field 'ic_completed'", ImageView.class);
    // The stage views come in parallel groups of four (icons, labels, texts, and later ticks),
    // each in booked, accepted, progress, completed order. A new stage needs an entry in every
    // group.
    target.tv_lbl_booked = Utils.findRequiredViewAsType(source, R.id.tv_lbl_booked, "field 'tv_lbl_booked'", TextView.class);
    target.tv_lbl_accepted = Utils.findRequiredViewAsType(source, R.id.tv_lbl_accepted, "field 'tv_lbl_accepted'", TextView.class);
    target.tv_lbl_progress = Utils.findRequiredViewAsType(source, R.id.tv_lbl_progress, "field 'tv_lbl_progress'", TextView.class);
    target.tv_lbl_completed = Utils.findRequiredViewAsType(source, R.id.tv_lbl_completed, "field 'tv_lbl_completed'", TextView.class);
    target.tv_booked = Utils.findRequiredViewAsType(source, R.id.tv_booked, "field 'tv_booked'", TextView.class);
    target.tv_accepted = Utils.findRequiredViewAsType(source, R.id.tv_accepted, "field 'tv_accepted'", TextView.class);
    target.tv_processing = Utils.findRequiredViewAsType(source, R.id.tv_processing, "field 'tv_processing'", TextView.class);
    target.tv_completed = Utils.findRequiredViewAsType(source, R.id.tv_completed, "field 'tv_completed'", TextView.class);
    target.tv_orderid = Utils.findRequiredViewAsType(source, R.id.tv_orderid, "field 'tv_orderid'", TextView.class);
    target.tv_ordertime = Utils.findRequiredViewAsType(source, R.id.tv_ordertime, "field 'tv_ordertime'", TextView.class);
    target.progressbar_order = Utils.findRequiredViewAsType(source, R.id.progressbar_order, "field 'progressbar_order'", ProgressBar.class);
    target.img_order_status = Utils.findRequiredViewAsType(source, R.id.img_order_status, "field 'img_order_status'", ImageView.class);
    // The content, wait and no-details containers are all bound here, but no visibility is set, so
    // which one shows is left to the activity.
    target.lyt_content = Utils.findRequiredViewAsType(source, R.id.lyt_content, "field 'lyt_content'", RelativeLayout.class);
    target.lyt_wait = Utils.findRequiredViewAsType(source, R.id.lyt_wait, "field 'lyt_wait'", LinearLayout.class);
    target.lyt_no_details = Utils.findRequiredViewAsType(source, R.id.lyt_no_details, "field 'lyt_no_details'", LinearLayout.class);
    target.progress_horizontal = Utils.findRequiredViewAsType(source, R.id.progress_horizontal, "field 'progress_horizontal'", ProgressBar.class);
    target.ic_tick1 = Utils.findRequiredViewAsType(source, R.id.ic_tick1, "field 'ic_tick1'", ImageView.class);
    target.ic_tick2 = Utils.findRequiredViewAsType(source, R.id.ic_tick2, "field 'ic_tick2'", ImageView.class);
    target.ic_tick3 = Utils.findRequiredViewAsType(source, R.id.ic_tick3, "field 'ic_tick3'", ImageView.class);
    target.ic_tick4 = Utils.findRequiredViewAsType(source, R.id.ic_tick4, "field 'ic_tick4'", ImageView.class);
    target.tv_order_status_lbl = Utils.findRequiredViewAsType(source, R.id.tv_order_status_lbl, "field 'tv_order_status_lbl'", TextView.class);
    target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", TextView.class);
    target.tv_callpressy = Utils.findRequiredViewAsType(source, R.id.tv_callpressy, "field 'tv_callpressy'", TextView.class);
    target.tv_contactus = Utils.findRequiredViewAsType(source, R.id.tv_contactus, "field 'tv_contactus'", TextView.class);
    target.lyt_rating = Utils.findRequiredViewAsType(source, R.id.lyt_rating, "field 'lyt_rating'", LinearLayout.class);
    target.rating_bar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'rating_bar'", RatingBar.class);
    target.tv_done = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tv_done'", TextView.class);
    target.tv_rating_text = Utils.findRequiredViewAsType(source, R.id.tv_rating_text, "field 'tv_rating_text'", TextView.class);
    target.progress_rating = Utils.findRequiredViewAsType(source, R.id.progress_rating, "field 'progress_rating'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    OrderDetails target = this.target;
    // Repeated calls are caught here, because the first call has already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails at the check above; the local copy is
    // what the lines below use.
    this.target = null;

    // Each field set in the constructor is nulled here in the same order, so the activity no
    // longer holds the views. A field added to the constructor needs a matching line here.
    target.ic_back = null;
    target.tv_title = null;
    target.ic_booked = null;
    target.ic_accepted = null;
    target.ic_progress = null;
    target.ic_completed = null;
    target.tv_lbl_booked = null;
    target.tv_lbl_accepted = null;
    target.tv_lbl_progress = null;
    target.tv_lbl_completed = null;
    target.tv_booked = null;
    target.tv_accepted = null;
    target.tv_processing = null;
    target.tv_completed = null;
    target.tv_orderid = null;
    target.tv_ordertime = null;
    target.progressbar_order = null;
    target.img_order_status = null;
    target.lyt_content = null;
    target.lyt_wait = null;
    target.lyt_no_details = null;
    target.progress_horizontal = null;
    target.ic_tick1 = null;
    target.ic_tick2 = null;
    target.ic_tick3 = null;
    target.ic_tick4 = null;
    target.tv_order_status_lbl = null;
    target.tv_order_status = null;
    target.tv_callpressy = null;
    target.tv_contactus = null;
    target.lyt_rating = null;
    target.rating_bar = null;
    target.tv_done = null;
    target.tv_rating_text = null;
    target.progress_rating = null;
  }
}
