/*
 * Binds the back icon, title, ViewPager and TabLayout of the pricing screen into a PricingActivity
 * and nulls them in unbind(), which throws on a second call. Binding throws an
 * IllegalStateException naming the field if the layout lacks an id or holds another view type.
 */
package com.evviro.app.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evviro.app.R;

public class PricingActivity_ViewBinding implements Unbinder {
  private PricingActivity target;

  public PricingActivity_ViewBinding(PricingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PricingActivity_ViewBinding(PricingActivity target, View source) {
    this.target = target;

    // Unlike the order screens, the back icon here is looked up by the ic_back id, so the pricing
    // layout must define that id.
    target.ic_back = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'ic_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tv_title'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    PricingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ic_back = null;
    target.tv_title = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}
