/*
 * Shows the pricing screen as five swipeable tabs, one list fragment per item category. onCreate
 * binds the views and wires the back icon to finish(). It then creates the five fragments and
 * registers each with a TabAdapter under a title. Finally it attaches the adapter to the ViewPager
 * and links the TabLayout to that pager.
 */
package com.evviro.app.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.evviro.app.Fragments.LargeListFragment;
import com.evviro.app.Fragments.OthersListFragment;
import com.evviro.app.Fragments.RegularListFragment;
import com.evviro.app.Fragments.SilkListFragment;
import com.evviro.app.Fragments.SmallListFragment;
import com.evviro.app.Models.Items;
import com.evviro.app.R;
import com.evviro.app.adapters.PricingAdapter;
import com.evviro.app.adapters.TabAdapter;

import java.util.List;

public class PricingActivity extends AppCompatActivity {
  private static final String TAG = "price>>>>>>.";
  FirebaseFirestore firestore;
  FirebaseAuth auth;

  @BindView(R.id.ic_back)
  ImageView ic_back;
  @BindView(R.id.tv_page_title)
  TextView tv_title;
  @BindView(R.id.viewpager)
  ViewPager viewPager;
  @BindView(R.id.tabLayout)
  TabLayout tabLayout;

  PricingAdapter pricingAdapter;
  TabAdapter tabAdapter;

  List<Items> smallList;
  List<Items> regularList;
  List<Items> silkList;
  List<Items> largeList;
  List<Items> specialList;

  SmallListFragment smallListFragment;
  RegularListFragment regularListFragment;
  SilkListFragment silkListFragment;
  LargeListFragment largeListFragment;
  OthersListFragment othersListFragment;

  long price_priority, price_express;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pricing);
    // Binding must come after setContentView so the annotated ids can be found in the inflated
    // layout.
    ButterKnife.bind(this);

    tv_title.setText("Pricing");

    ic_back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    //Instantiate Firestore
    firestore = FirebaseFirestore.getInstance();
    auth = FirebaseAuth.getInstance();

    // A fresh instance of each fragment is created on every onCreate and handed to the adapter
    // below along with its tab title.
    smallListFragment = new SmallListFragment();
    regularListFragment = new RegularListFragment();
    silkListFragment = new SilkListFragment();
    largeListFragment = new LargeListFragment();
    othersListFragment = new OthersListFragment();

    // The adapter is given the support FragmentManager, so the pages live as fragments of this
    // activity; each addFragment call pairs one fragment with the title shown on its tab.
    tabAdapter = new TabAdapter(getSupportFragmentManager());
    tabAdapter.addFragment(smallListFragment, "Small");
    tabAdapter.addFragment(regularListFragment, "Regular");
    tabAdapter.addFragment(silkListFragment, "Silk");
    tabAdapter.addFragment(largeListFragment, "Large");
    tabAdapter.addFragment(othersListFragment, "Others");

    viewPager.setAdapter(tabAdapter);
    // Linking after setAdapter lets the TabLayout build its tabs right away from the adapter's
    // pages and keeps the selected tab in step with swipes.
    tabLayout.setupWithViewPager(viewPager);
    // The same white is passed for normal and selected text, so the selected tab is not told apart
    // by text color.
    tabLayout.setTabTextColors(getResources().getColor(R.color.white), getResources().getColor(R.color.white));
  }
}
