/*
 * Checks what the home screen shows and what its cards open; each test begins signed in as
 * +915550001111 on the MainActivity that the launcher opens. The booking tests save a mobile and a
 * MID before tapping card 0, so bookPickup's lookup uses them. The last test follows About into
 * Payment and switches the payment outcome with Checkout.paymentIdForTest.
 */
package com.evviro.app;

import static com.evviro.app.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evviro.app.Models.UserModel;
import com.evviro.app.activities.About;
import com.evviro.app.activities.MainActivity;
import com.evviro.app.activities.NewOrder;
import com.evviro.app.activities.OrderHistory;
import com.evviro.app.activities.Payment;
import com.evviro.app.activities.PricingActivity;
import com.evviro.app.activities.Registration;
import com.evviro.app.utils.SharedPrefrenceConfig;
import com.razorpay.Checkout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private Activity home;

    @Before
    public void setUp() throws Exception {
        // Reset comes before sign-in, so the user and data start from the seed.
        AppTestSupport.resetStandIns();
        home = AppTestSupport.home("+915550001111");
        assertTrue(home instanceof MainActivity);
    }

    @Test
    public void homeShowsSlidesAndMenuCardsThatOpenTheScreens() throws Exception {
        ViewPager slides = home.findViewById(R.id.viewpager_slides);
        // Two slides and five cards follow the seed's resources document, not the code.
        assertEquals(2, slides.getAdapter().getCount());
        // The drawable shows the first slide's image was loaded, not just counted.
        assertNotNull(((ImageView) slides.getChildAt(0).findViewById(R.id.img_view)).getDrawable());

        RecyclerView menu = home.findViewById(R.id.recycler_menu);
        assertEquals(5, menu.getAdapter().getItemCount());
        assertEquals("Book a pickup", text(menu.getChildAt(0), R.id.tv_menu_name));

        // Card 0 is left to the booking tests, since it reads Firestore before anything opens.
        assertTrue(AppTestSupport.openCard(home, 1) instanceof OrderHistory);
        assertTrue(AppTestSupport.openCard(home, 2) instanceof PricingActivity);
        assertTrue(AppTestSupport.openCard(home, 3) instanceof Registration);
        assertTrue(AppTestSupport.openCard(home, 4) instanceof About);
    }

    @Test
    public void bookingWithALinkedRecordPassesIt() throws Exception {
        // PR101 has a USER_MASTER document in the seed, so bookPickup passes existingUser true
        // with the record.
        new SharedPrefrenceConfig(home).saveDetails("5550001111", "PR101");
        Activity order = AppTestSupport.openCard(home, 0);
        assertTrue(order instanceof NewOrder);
        assertTrue(order.getIntent().getBooleanExtra("existingUser", false));
        // A name read from the extra shows the record came through toObject and Serializable
        // transport intact.
        assertEquals("Asha Rao", ((UserModel) order.getIntent().getSerializableExtra("USER-MODEL")).getName());
    }

    @Test
    public void bookingWithoutARecordGoesAsANewUser() throws Exception {
        // PR999 has no document, so the exists check sends the booking down the new-user branch.
        new SharedPrefrenceConfig(home).saveDetails("5550009999", "PR999");
        Activity order = AppTestSupport.openCard(home, 0);
        assertTrue(order instanceof NewOrder);
        // A default of true makes this prove the extra was set to false, not merely absent.
        assertFalse(order.getIntent().getBooleanExtra("existingUser", true));
        assertEquals(null, order.getIntent().getSerializableExtra("USER-MODEL"));
    }

    @Test
    public void aboutDialsTheShopAndOpensPaymentWhichIsUnpaid() throws Exception {
        Activity about = AppTestSupport.openCard(home, 4);
        TextView number = about.findViewById(R.id.tv_number_g);
        assertEquals("5550100100", number.getText().toString());
        assertTrue(((TextView) about.findViewById(R.id.tv_terms)).getText().length() > 0);
        number.performClick();
        // The dial intent has no component, so it is read directly rather than through next, which
        // would skip it.
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100100", dial.getDataString());

        about.findViewById(R.id.btn_pay).performClick();
        Activity payment = AppTestSupport.next(about);
        assertTrue(payment instanceof Payment);
        payment.findViewById(R.id.btn_pay).performClick();
        AppTestSupport.idle();
        // With paymentIdForTest still null, the pay tap reports a failure.
        assertTrue(text(payment, R.id.tv_response).startsWith("fail: "));

        Checkout.paymentIdForTest = "pay_test_1";
        payment.findViewById(R.id.btn_pay).performClick();
        AppTestSupport.idle();
        assertEquals("success: pay_test_1", text(payment, R.id.tv_response));

        // Back finishes About.
        about.findViewById(R.id.ic_back).performClick();
        assertTrue(about.isFinishing());
    }
}
