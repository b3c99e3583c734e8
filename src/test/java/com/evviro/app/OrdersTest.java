/*
 * Covers order history, order details and push notifications. setUp fixes the zone to UTC so
 * timestamps render the same everywhere, then signs in a known customer. History lists that
 * customer's orders only once a mid is saved, as the no-record test shows by skipping that step.
 * details opens OrderDetails directly by push id, and the push test finds the messaging service
 * through the manifest and starts it with a message.
 */
package com.evviro.app;

import static com.evviro.app.AppTestSupport.document;
import static com.evviro.app.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evviro.app.activities.OrderDetails;
import com.evviro.app.activities.OrderHistory;
import com.evviro.app.utils.SharedPrefrenceConfig;
import com.evviro.app.utils.UtilityOfActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    private final TimeZone zone = TimeZone.getDefault();
    private Activity home;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetStandIns();
        // UTC makes the tv_date text independent of the machine's zone; restoreZone undoes it.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        home = AppTestSupport.home("+915550001111");
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private Activity details(String pushId) throws Exception {
        // OrderDetails takes the order's Firestore push id from the ORDER-PUSHID extra.
        return AppTestSupport.start(new Intent(home, OrderDetails.class).putExtra("ORDER-PUSHID", pushId));
    }

    @Test
    public void historyListsTheOrdersNewestFirstAndOpensOne() throws Exception {
        // Saving the mid before opening card 1 is what lets the history find this customer's
        // orders.
        new SharedPrefrenceConfig(home).saveDetails("5550001111", "PR101");
        Activity history = AppTestSupport.openCard(home, 1);
        assertTrue(history instanceof OrderHistory);
        // The short idle lets the query result reach the adapter and the list lay out its rows.
        AppTestSupport.idleFor(100);
        RecyclerView orders = history.findViewById(R.id.recycler_orders);
        assertEquals(2, orders.getAdapter().getItemCount());
        View newest = orders.getChildAt(0);
        assertEquals("PR101-1012-QWLM", text(newest, R.id.tv_order_id));
        assertEquals("6", text(newest, R.id.tv_counts));
        assertEquals(UtilityOfActivity.ORDER_ACCEPTED, text(newest, R.id.tv_status));
        // An accepted status is drawn in blue_btn_stroke.
        assertEquals(history.getResources().getColor(R.color.blue_btn_stroke),
                ((TextView) newest.findViewById(R.id.tv_status)).getCurrentTextColor());
        // The case of the AM/PM marker depends on locale data, so it is upper-cased before
        // comparing.
        assertEquals("2025-12-10 \n 4:00 PM", text(newest, R.id.tv_date).replace("pm", "PM"));
        // The amount is shown as a double's text, so 144 appears as 144.0.
        assertEquals("144.0", text(orders.getChildAt(1), R.id.tv_amt));

        newest.findViewById(R.id.card_item).performClick();
        Activity details = AppTestSupport.next(history);
        assertTrue(details instanceof OrderDetails);
        assertEquals("PR101-1012-QWLM", text(details, R.id.tv_orderid));
        // An accepted order maps to the "PICKUP COLLECTED !" label and to progress 33, a third, on
        // both bars, while the completed label stays grey.
        assertEquals("PICKUP COLLECTED !", text(details, R.id.tv_order_status_lbl));
        assertEquals(33, ((ProgressBar) details.findViewById(R.id.progress_horizontal)).getProgress());
        assertEquals(33, ((ProgressBar) details.findViewById(R.id.progressbar_order)).getProgress());
        assertEquals(details.getResources().getColor(R.color.greay_background),
                ((TextView) details.findViewById(R.id.tv_lbl_completed)).getCurrentTextColor());
        // Rating is offered only for completed orders.
        assertEquals(View.GONE, details.findViewById(R.id.lyt_rating).getVisibility());
    }

    @Test
    public void noOrdersShowsNoRecord() throws Exception {
        Activity history = AppTestSupport.openCard(home, 1);
        // With no saved mid, the history shows the empty layout, hides the wait layout and shows a
        // toast.
        assertEquals(View.VISIBLE, history.findViewById(R.id.lyt_no_record).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.lyt_wait).getVisibility());
        assertEquals("No record found!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCompletedOrderIsRatedOnce() throws Exception {
        Activity details = details("ord0000001");
        assertEquals("ORDER COMPLETED !", text(details, R.id.tv_order_status_lbl));
        assertEquals(100, ((ProgressBar) details.findViewById(R.id.progress_horizontal)).getProgress());
        RatingBar stars = details.findViewById(R.id.rating_bar);
        assertEquals(View.VISIBLE, details.findViewById(R.id.lyt_rating).getVisibility());
        // The rating is set directly on the bar, as a tap would set it.
        stars.setRating(4);
        details.findViewById(R.id.tv_done).performClick();
        AppTestSupport.idle();
        // The rating is stored on the order document as the text "4.0".
        assertEquals("4.0", document(UtilityOfActivity.ORDERS_COLLECTION, "ord0000001").getString("rating"));
        assertFalse(stars.isEnabled());
        assertEquals("Thank you for 4.0 Rating", text(details, R.id.tv_rating_text));

        // Reopening the same order reads the stored rating back, so it cannot be rated twice: the
        // bar is disabled and tv_done is hidden.
        Activity again = details("ord0000001");
        assertFalse(((RatingBar) again.findViewById(R.id.rating_bar)).isEnabled());
        assertEquals("Thank you for 4.0 Rating", text(again, R.id.tv_rating_text));
        assertEquals(View.GONE, again.findViewById(R.id.tv_done).getVisibility());
    }

    @Test
    public void anUnknownOrderShowsNoDetails() throws Exception {
        Activity details = details("nosuchorder");
        // An unknown push id shows lyt_no_details and hides both the content and wait layouts.
        assertEquals(View.VISIBLE, details.findViewById(R.id.lyt_no_details).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.lyt_content).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.lyt_wait).getVisibility());
    }

    @Test
    public void aPushMessageNotifiesAndOpensTheHistory() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The explicit package makes resolveService find the app's own messaging service.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName())
                .putExtra("orderTitle", "Pickup booked").putExtra("order_no", "PR101-1612-ABCD")
                .putExtra("orderPlaced", "We will collect your clothes.");
        ResolveInfo receiver = app.getPackageManager().resolveService(message, 0);
        // Takes the service class from its manifest entry, so the test need not name it.
        Class<? extends Service> service = Class.forName(receiver.serviceInfo.name).asSubclass(Service.class);
        // startCommand hands the message extras to the service as a delivered message.
        Robolectric.buildService(service, message).create().startCommand(0, 1);

        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        Notification note = posted.get(0);
        // The title comes from orderTitle and the text from order_no; the big text wraps the order
        // number in parentheses and adds orderPlaced on a new line.
        assertEquals("channel01", note.getChannelId());
        assertEquals("Pickup booked", note.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("PR101-1612-ABCD", note.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Your order (PR101-1612-ABCD)\nWe will collect your clothes.",
                note.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(OrderHistory.class.getName(),
                shadowOf(note.contentIntent).getSavedIntent().getComponent().getClassName());

        // A second message with another order number adds a second notification instead of
        // replacing the first, so the two are posted under different ids.
        Robolectric.buildService(service, message.putExtra("order_no", "PR101-1612-WXYZ")).create().startCommand(0, 2);
        posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(2, posted.size());
        for (Notification each : posted) {
            // getNextStartedActivity takes started intents in order, so each send is checked
            // against the activity it started.
            each.contentIntent.send();
            assertEquals(OrderHistory.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
