/*
 * Binds the pay button and response text of the payment screen into a Payment activity and nulls
 * both in unbind(), which throws if called a second time. A missing or wrongly typed view fails
 * binding with an IllegalStateException naming the field.
 */
package com.evviro.app.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evviro.app.R;

public class Payment_ViewBinding implements Unbinder {
  private Payment target;

  public Payment_ViewBinding(Payment target) {
    this(target, target.getWindow().getDecorView());
  }

  public Payment_ViewBinding(Payment target, View source) {
    this.target = target;

    target.btn_pay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btn_pay'", Button.class);
    target.tv_response = Utils.findRequiredViewAsType(source, R.id.tv_response, "field 'tv_response'", TextView.class);
  }

  @Override
  public void unbind() {
    Payment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_pay = null;
    target.tv_response = null;
  }
}
