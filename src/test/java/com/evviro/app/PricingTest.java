/*
 * Checks the pricing screen reached through home card 2: five tabs over a ViewPager whose
 * fragments list items with a normal and a priority price. row flattens one list item to "name |
 * normal | priority" so each assertion fits on one line. The second test makes Firestore fail and
 * tears the activity down while its pages are still loading, then checks that no toast appeared
 * afterwards.
 */
package com.evviro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evviro.app.activities.PricingActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PricingTest {
    private Activity pricing;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetStandIns();
        pricing = AppTestSupport.openCard(AppTestSupport.home("+915550001111"), 2);
        assertTrue(pricing instanceof PricingActivity);
    }

    private String row(int tab, int position) {
        ViewPager pager = pricing.findViewById(R.id.viewpager);
        // instantiateItem returns the fragment the adapter already holds for that position, so
        // this reads the list on screen rather than building a new one.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, tab);
        View list = page.getView();
        // The wait layout being gone means that page's prices have arrived before a row is read.
        assertEquals(View.GONE, list.findViewById(R.id.lyt_wait).getVisibility());
        // getChildAt returns only rows already laid out, so position must be among the visible
        // rows.
        View item = ((RecyclerView) list.findViewById(R.id.recyclerList)).getChildAt(position);
        return ((TextView) item.findViewById(R.id.tv_itemName)).getText() + " | "
                + ((TextView) item.findViewById(R.id.tv_normalPrice)).getText() + " | "
                + ((TextView) item.findViewById(R.id.tv_priorityPrice)).getText();
    }

    @Test
    public void tabsShowFixedAndPerItemRates() {
        TabLayout tabs = pricing.findViewById(R.id.tabLayout);
        assertEquals(5, tabs.getTabCount());
        String[] titles = {"Small", "Regular", "Silk", "Large", "Others"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        // Idles so the first pages' price loads arrive.
        AppTestSupport.idleFor(100);
        assertEquals("Handkerchief | ₹8 | ₹12", row(0, 0));
        assertEquals("Trousers | ₹12 | ₹18", row(1, 2));

        // Selecting the tab moves the pager as well; idling lets that page load before its row is
        // read.
        tabs.getTabAt(4).select();
        AppTestSupport.idleFor(100);
        assertEquals(4, ((ViewPager) pricing.findViewById(R.id.viewpager)).getCurrentItem());
        // This tab shows a space between the currency sign and the amount, unlike the first two.
        assertEquals("Lehenga | ₹ 150 | ₹ 220", row(4, 1));
    }

    @Test
    public void leavingBeforeThePricesArriveIsSafe() {
        // Every Firestore call fails from here on in this test.
        FirebaseFirestore.failureForTest = new Exception("UNAVAILABLE: the network is down");
        ActivityController<PricingActivity> again = Robolectric.buildActivity(PricingActivity.class, pricing.getIntent()).setup();
        ViewPager pager = again.get().findViewById(R.id.viewpager);
        // Moving across pages creates further fragments, each starting its own load.
        pager.setCurrentItem(2, false);
        pager.setCurrentItem(4, false);
        pager.setCurrentItem(0, false);
        // The toast count is taken before teardown. An equal count after idling shows that no
        // failed load produced a toast once the activity was gone.
        int shown = ShadowToast.shownToastCount();
        again.pause().stop().destroy();
        AppTestSupport.idle();
        assertEquals(shown, ShadowToast.shownToastCount());
    }
}
