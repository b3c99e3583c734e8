/*
 * Exercises the pickup booking screen NewOrder, opened from the first home card, for three kinds
 * of customer. These are a known customer with a saved mid, a first-time customer, and one whose
 * details are already waiting. Slot availability depends on the local hour, so tests move the
 * clock by swapping the default time zone, and restoreZone puts it back. submit opens the
 * confirmation dialog. confirmWhileWritesFail forces one failed Firestore write before the real
 * confirm, so each booking test also checks that a failed save leaves the dialog usable and stores
 * nothing twice.
 */
package com.evviro.app;

import static com.evviro.app.AppTestSupport.document;
import static com.evviro.app.AppTestSupport.text;
import static com.evviro.app.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evviro.app.Models.OrderModel;
import com.evviro.app.activities.NewOrder;
import com.evviro.app.activities.OrderHistory;
import com.evviro.app.utils.SharedPrefrenceConfig;
import com.evviro.app.utils.UtilityOfActivity;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class NewOrderTest {
    /**
     * Captured when the test instance is built, before setUp shifts the zone, so restoreZone can
     * put the original back.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private FirebaseFirestore firestore;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetStandIns();
        firestore = FirebaseFirestore.getInstance();
        // Every test starts at 09:30 local time, inside the morning slot, unless it calls
        // localTime again.
        localTime(9);
    }

    @After
    public void restoreZone() {
        // Without this, the shifted zone would leak into later tests in the same JVM.
        TimeZone.setDefault(zone);
    }

    /** Moves the local clock to half past the hour by the choice of time zone. */
    private static void localTime(int hour) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Minutes from the current UTC time to the wanted local time. Wanting 9 at UTC 04:10 gives
        // 570 − 250 = 320, so GMT+05:20 and local 09:30; at UTC 15:00 it gives 570 − 900 = −330,
        // so GMT-05:30. Both times lie within one day, so the offset stays under 24 hours.
        int offset = hour * 60 + 30 - (utc.get(Calendar.HOUR_OF_DAY) * 60 + utc.get(Calendar.MINUTE));
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.ROOT, "GMT%s%02d:%02d",
                offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
    }

    private static String today() {
        // Formats in the current default zone, so under a shifted zone it yields the same date the
        // app sees, which the created_date queries rely on.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private Activity openBooking(String phoneNumber, String mid) throws Exception {
        // home signs in as the given number. Saving a mid afterwards makes the booking screen
        // treat the user as an existing customer; the prefs keep the number without its
        // three-character +91 prefix.
        Activity home = AppTestSupport.home(phoneNumber);
        if (mid != null) {
            new SharedPrefrenceConfig(home).saveDetails(phoneNumber.substring(3), mid);
        }
        // Card 0 of the home screen opens the booking screen.
        Activity order = AppTestSupport.openCard(home, 0);
        assertTrue(order instanceof NewOrder);
        return order;
    }

    private View submit(Activity order) {
        order.findViewById(R.id.lyt_submit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns the dialog's root view, or null when no dialog is showing, so callers can assert
        // that validation blocked the confirmation; a dismissed earlier dialog also counts as
        // none.
        return dialog == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView();
    }

    /** Confirms while writes fail: the dialog shows its buttons again, for another try. */
    private static void confirmWhileWritesFail(View confirm) {
        // While failureForTest is set, Firestore writes fail with this message; it is cleared at
        // the end so the caller's next confirm succeeds.
        FirebaseFirestore.failureForTest = new Exception("UNAVAILABLE: the network is down");
        confirm.findViewById(R.id.card_confirm).performClick();
        AppTestSupport.idle();
        // After the failure the progress layout is gone and the confirm buttons are back, so the
        // same dialog can be confirmed again.
        assertEquals(View.GONE, confirm.findViewById(R.id.lyt_progress_order).getVisibility());
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.lyt_confirm).getVisibility());
        FirebaseFirestore.failureForTest = null;
    }

    @Test
    public void anExistingCustomerBooksAPickup() throws Exception {
        Activity order = openBooking("+915550001111", "PR101");
        assertEquals("Hi, Asha", text(order, R.id.tv_name_order));
        assertEquals(View.VISIBLE, order.findViewById(R.id.lyt_order_content).getVisibility());
        assertTrue(order.findViewById(R.id.lyt_morning).isEnabled());
        assertTrue(order.findViewById(R.id.lyt_submit).isEnabled());

        order.findViewById(R.id.lyt_morning).performClick();
        // Choosing a slot repaints its background in light_orange.
        assertEquals(order.getResources().getColor(R.color.light_orange),
                ((ColorDrawable) order.findViewById(R.id.lyt_morning).getBackground()).getColor());
        type(order, R.id.et_clothes, "12");
        View confirm = submit(order);
        assertEquals("MID: PR101", text(confirm, R.id.tv_mid_confirm));
        assertEquals("Name: Asha Rao", text(confirm, R.id.tv_name_confirm));
        assertEquals("No. of Clothes: 12", text(confirm, R.id.tv_no_of_clothes));
        assertEquals("Pickup Slot: 9 a.m to 11 a.m", text(confirm, R.id.tv_pickup));

        confirmWhileWritesFail(confirm);
        // The second confirm succeeds. The query below then finds exactly one order, so the failed
        // try left nothing behind.
        confirm.findViewById(R.id.card_confirm).performClick();
        AppTestSupport.idle();
        List<OrderModel> placed = firestore.collection(UtilityOfActivity.ORDERS_COLLECTION)
                .whereEqualTo("mid", "PR101").whereEqualTo("created_date", today()).get().getResult()
                .toObjects(OrderModel.class);
        assertEquals(1, placed.size());
        assertEquals(UtilityOfActivity.ORDER_PENDING, placed.get(0).getOrderStatus());
        assertEquals(12, placed.get(0).getCounts());
        // The order id is the mid, then the day and month as ddMM, then four capital letters.
        assertTrue(placed.get(0).getOrderId().matches("PR101-"
                + new SimpleDateFormat("ddMM").format(new Date()) + "-[A-Z]{4}"));
        DocumentSnapshot stored = document(UtilityOfActivity.ORDERS_COLLECTION, placed.get(0).getPushId());
        assertEquals("Ironing", stored.getString("orderType"));
        assertEquals("express", stored.getString("deliveryType"));
        assertEquals("Pickup booked", stored.getString("orderTitle"));
        assertEquals("5550001111", stored.getString("mobile"));
        assertNotNull(stored.getString("token"));
        // The user's order total is stored as a string on its record and reads "3" after this
        // booking.
        assertEquals("3", document(UtilityOfActivity.USER_MASTER, "PR101").getString("totalOrders"));

        // lyt_goto_orders in the success dialog leads to OrderHistory.
        ShadowDialog.getLatestDialog().findViewById(R.id.lyt_goto_orders).performClick();
        assertTrue(AppTestSupport.next(order) instanceof OrderHistory);
    }

    /** Geocodes every fix to one street, as a device's geocoder would to its street. */
    @Implements(Geocoder.class)
    public static class StreetGeocoder {
        /**
         * Ignores the coordinates and maxResults and always returns one fixed address, so the
         * shown geo address is predictable.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.ROOT);
            address.setAddressLine(0, "5 Temple Street, Chennai");
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = StreetGeocoder.class)
    public void aFirstTimeCustomerLeavesDetailsWithTheLocation() throws Exception {
        // Fine location must be granted before the activity starts so that it can listen for
        // fixes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity order = openBooking("+915550002222", null);
        assertEquals(View.VISIBLE, order.findViewById(R.id.lyt_newuser).getVisibility());
        assertEquals(View.GONE, order.findViewById(R.id.lyt_userexist).getVisibility());
        assertEquals("5550002222", text(order, R.id.et_mobile));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(13.08);
        fix.setLongitude(80.27);
        fix.setTime(System.currentTimeMillis());
        // simulateLocation hands this fix to registered listeners; idling then lets the geocoded
        // address reach tv_geoaddress.
        shadowOf((LocationManager) order.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        AppTestSupport.idle();
        assertEquals("5 Temple Street, Chennai", text(order, R.id.tv_geoaddress));

        order.findViewById(R.id.lyt_evening).performClick();
        // Clears the prefilled mobile. With the name also empty, submit is blocked and only the
        // name error is set, so validation stops at the first missing field.
        type(order, R.id.et_mobile, "");
        assertNull(submit(order));
        assertEquals("Please enter name", ((EditText) order.findViewById(R.id.et_name)).getError());
        assertNull(((EditText) order.findViewById(R.id.et_mobile)).getError());

        type(order, R.id.et_name, "Kiran");
        type(order, R.id.et_mobile, "5550002222");
        type(order, R.id.et_address, "5 Temple Street");
        View confirm = submit(order);
        // For a new customer, the dialog's first line shows the mobile where an existing customer
        // sees the mid.
        assertEquals("Mobile: 5550002222", text(confirm, R.id.tv_mid_confirm));
        assertEquals("Please confirm your Details", text(confirm, R.id.tv_pleaseconfirm));
        confirmWhileWritesFail(confirm);
        confirm.findViewById(R.id.card_confirm).performClick();
        AppTestSupport.idle();
        DocumentSnapshot details = document(UtilityOfActivity.NEW_USER, "+915550002222");
        assertEquals("Kiran", details.getString("name"));
        assertEquals("5 Temple Street, Chennai", details.getString("geoAddress"));
        // The latitude is stored as the text "13.08", and the slot as the evening label.
        assertEquals("13.08", details.getString("lat"));
        assertEquals("4 p.m to 6 p.m", details.getString("slot"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Details saved successfully"));
        // Saving the details finishes the booking screen.
        assertTrue(order.isFinishing());
    }

    @Test
    public void aWaitingCustomerCanOnlyCall() throws Exception {
        Map<String, Object> waiting = new HashMap<>();
        waiting.put("name", "Divya");
        // A NEW_USER document for this number makes the screen greet by its name and hide every
        // booking control.
        firestore.collection(UtilityOfActivity.NEW_USER).document("+915550003333").set(waiting);
        Activity order = openBooking("+915550003333", null);
        assertEquals("Hi, Divya", text(order, R.id.tv_name_order));
        assertEquals(View.VISIBLE, order.findViewById(R.id.lyt_new_exist).getVisibility());
        for (int hidden : new int[]{R.id.tv_mid_order, R.id.lyt_slots, R.id.lyt_submit, R.id.lyt_bookvia,
                R.id.lyt_newuser, R.id.lyt_userexist, R.id.tv_selectTime}) {
            assertEquals(View.GONE, order.findViewById(hidden).getVisibility());
        }
        order.findViewById(R.id.tv_call_phone).performClick();
        // Calling opens the dialer prefilled with a fixed number rather than placing the call.
        Intent dial = shadowOf(order).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100100", dial.getDataString());
    }

    @Test
    public void whatsAppNeedsTheAppAndCarriesTheMessage() throws Exception {
        Activity order = openBooking("+915550001111", "PR101");
        order.findViewById(R.id.card_whatsapp).performClick();
        // Without the com.whatsapp package installed, the click only shows a toast.
        assertEquals("Whatsapp app not installed in your phone", ShadowToast.getTextOfLatestToast());

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(order.getPackageManager()).installPackage(whatsapp);
        order.findViewById(R.id.card_whatsapp).performClick();
        Intent view = shadowOf(order).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The number and message go into an api.whatsapp.com link, with the message URL-encoded as
        // UTF-8; the count is empty because none was typed.
        assertEquals("https://api.whatsapp.com/send?phone=+91 5550100100&text="
                + URLEncoder.encode("*Hi Pressy,*\nPlease collect my order.\nTotal counts: ", "UTF-8"), view.getDataString());
    }

    @Test
    public void slotsCloseAtTheirCutOffAndOneMustBeChosen() throws Exception {
        // At 13:30 the morning slot is closed but the evening slot is still open.
        localTime(13);
        Activity order = openBooking("+915550001111", "PR101");
        assertFalse(order.findViewById(R.id.lyt_morning).isEnabled());
        assertTrue(order.findViewById(R.id.lyt_evening).isEnabled());

        // Submitting without a slot shows no dialog; tv_selectTime turns red and shakes instead.
        assertNull(submit(order));
        assertEquals(order.getResources().getColor(R.color.red_dark),
                ((TextView) order.findViewById(R.id.tv_selectTime)).getCurrentTextColor());
        assertNotNull(order.findViewById(R.id.tv_selectTime).getAnimation());

        localTime(19);
        // Slot state is set when the screen starts, so the activity is restarted with the same
        // intent after moving the clock to 19:30, when both slots are closed.
        order = AppTestSupport.start(order.getIntent());
        assertFalse(order.findViewById(R.id.lyt_morning).isEnabled());
        assertFalse(order.findViewById(R.id.lyt_evening).isEnabled());
    }

    @Test
    public void twoOrdersTodayStopAThird() throws Exception {
        // Two orders for this mid dated today are stored before the screen opens.
        for (String pushId : new String[]{"today00001", "today00002"}) {
            Map<String, Object> placed = new HashMap<>();
            placed.put("mid", "PR101");
            placed.put("created_date", today());
            firestore.collection(UtilityOfActivity.ORDERS_COLLECTION).document(pushId).set(placed);
        }
        Activity order = openBooking("+915550001111", "PR101");
        // With two orders already placed today, tv_only shows and submit is disabled.
        assertEquals(View.VISIBLE, order.findViewById(R.id.tv_only).getVisibility());
        assertFalse(order.findViewById(R.id.lyt_submit).isEnabled());
    }
}
