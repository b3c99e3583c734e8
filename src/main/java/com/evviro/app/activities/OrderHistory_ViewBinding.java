/*
 * Binds the five views of the order-history screen into fields of an OrderHistory activity and
 * nulls them again in unbind(). A missing or wrongly typed view throws an IllegalStateException
 * during binding. A second unbind() throws because the target reference is cleared on the first.
 */
package com.evviro.app.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evviro.app.R;

public class OrderHistory_ViewBinding implements Unbinder {
  private OrderHistory target;

  public OrderHistory_ViewBinding(OrderHistory target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderHistory_ViewBinding(OrderHistory target, View source) {
    this.target = target;

    // ic_back comes from the ic_action_menu id, which the layout must contain along with the other
    // four ids.
    target.ic_back = Utils.findRequiredViewAsType(source, R.id.ic_action_menu, "field 'ic_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tv_title'", TextView.class);
    target.recycler_orders = Utils.findRequiredViewAsType(source, R.id.recycler_orders, "field 'recycler_orders'", RecyclerView.class);
    target.lyt_wait = Utils.findRequiredViewAsType(source, R.id.lyt_wait, "field 'lyt_wait'", LinearLayout.class);
    target.lyt_no_record = Utils.findRequiredViewAsType(source, R.id.lyt_no_record, "field 'lyt_no_record'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderHistory target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ic_back = null;
    target.tv_title = null;
    target.recycler_orders = null;
    target.lyt_wait = null;
    target.lyt_no_record = null;
  }
}
