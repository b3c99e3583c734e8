/*
 * Shows the progress of one order fetched from Cloud Firestore and lets the customer rate it once
 * it is complete. onCreate binds the views, reads the document id from the ORDER-PUSHID extra and
 * starts getOrderDetails. Its success callback turns the document into an OrderModel, and
 * setDetails paints one of four stages plus the rating area. The fields firestore, pushId and
 * rating are shared between these steps. setRating writes back to the document named by pushId, so
 * it relies on setDetails having run first. A wait panel, the content and a no-details message
 * take turns on screen.
 */
package com.evviro.app.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.evviro.app.Models.OrderModel;
import com.evviro.app.R;
import com.evviro.app.utils.UtilityOfActivity;

import java.util.Calendar;

public class OrderDetails extends AppCompatActivity {

    private static final String TAG = "orderdetails>>>>>";
    /**
     * Bound by ButterKnife.bind in onCreate; every field here stays null until that call.
     */
    @BindView(R.id.img_order_status)
    ImageView img_order_status;
    /**
     * The back arrow is bound from ic_action_menu; onCreate makes tapping it finish the activity.
     */
    @BindView(R.id.ic_action_menu)
    ImageView ic_back;
    @BindView(R.id.tv_page_title)
    TextView tv_title;
    @BindView(R.id.tv_orderid)
    TextView tv_orderid;
    @BindView(R.id.tv_ordertime)
    TextView tv_ordertime;
    @BindView(R.id.tv_order_status_lbl)
    TextView tv_order_status_lbl;
    @BindView(R.id.tv_order_status)
    TextView tv_order_status;
    /**
     * The four tick icons mark reached stages, and the two progress bars show 0, 33, 66 or 100
     * percent.
     */
    @BindView(R.id.ic_tick1)
    ImageView ic_tick1;
    @BindView(R.id.ic_tick2)
    ImageView ic_tick2;
    @BindView(R.id.ic_tick3)
    ImageView ic_tick3;
    @BindView(R.id.ic_tick4)
    ImageView ic_tick4;
    @BindView(R.id.progress_horizontal)
    ProgressBar progress_horizontal;
    @BindView(R.id.progressbar_order)
    ProgressBar progressbar_order;

    /**
     * Each of the booked, accepted, progress and completed rows has a text, a label and an icon;
     * the enable and disable helpers below restyle the last three rows.
     */
    @BindView(R.id.tv_booked)
    TextView tv_booked;
    @BindView(R.id.tv_lbl_booked)
    TextView tv_lbl_booked;
    @BindView(R.id.ic_booked)
    ImageView ic_booked;

    @BindView(R.id.tv_accepted)
    TextView tv_accepted;
    @BindView(R.id.tv_lbl_accepted)
    TextView tv_lbl_accepted;
    @BindView(R.id.ic_accepted)
    ImageView ic_accepted;

    @BindView(R.id.tv_processing)
    TextView tv_processing;
    @BindView(R.id.tv_lbl_progress)
    TextView tv_lbl_progress;
    @BindView(R.id.ic_progress)
    ImageView ic_progress;

    @BindView(R.id.tv_completed)
    TextView tv_completed;
    @BindView(R.id.tv_lbl_completed)
    TextView tv_lbl_completed;
    @BindView(R.id.ic_completed)
    ImageView ic_completed;

    /**
     * Rating area, shown only for completed orders; tv_done sends the picked rating, and
     * progress_rating is visible while it is written.
     */
    @BindView(R.id.lyt_rating)
    LinearLayout lyt_rating;
    @BindView(R.id.rating_bar)
    RatingBar rating_bar;
    @BindView(R.id.progress_rating)
    ProgressBar progress_rating;
    @BindView(R.id.tv_rating_text)
    TextView tv_rating_text;
    @BindView(R.id.tv_done)
    TextView tv_done;

    @BindView(R.id.tv_contactus)
    TextView tv_contactus;
    @BindView(R.id.tv_callpressy)
    TextView tv_callpressy;

    /**
     * hideContent and showContent swap these so that the wait panel is hidden and only one of the
     * other two is visible.
     */
    @BindView(R.id.lyt_wait)
    LinearLayout lyt_wait;
    @BindView(R.id.lyt_no_details)
    LinearLayout lyt_no_details;
    @BindView(R.id.lyt_content)
    RelativeLayout lyt_content;

    FirebaseFirestore firestore;
    String orderStatus;
    /**
     * Starts as the intent extra. setDetails then replaces it with the document's own pushId
     * field, which setRating uses as the document id.
     */
    String pushId;
    OrderModel orderModel;
    UtilityOfActivity utilityOfActivity;
    /**
     * Rating stored on the order; setDetails treats 0 as not yet rated.
     */
    float rating;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        // Must follow setContentView, since the bound ids are looked up in the layout just set.
        ButterKnife.bind(this);
        tv_title.setText("Details");
        ic_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Firestore is assigned before getOrderDetails below, which uses it at once.
        utilityOfActivity = new UtilityOfActivity(this);
        firestore = FirebaseFirestore.getInstance();

        Intent intent = getIntent();
        // Only a null intent shows the no-details panel; an intent lacking the extra still passes
        // a null id to getOrderDetails.
        if (intent != null) {
            pushId = intent.getStringExtra("ORDER-PUSHID");
            getOrderDetails(pushId);
        } else {
            hideContent();
        }
        tv_callpressy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeCall();
            }
        });
    }

    /**
     * Hides the wait panel and the content and shows the no-details message; used for a null
     * intent, a missing document and a failed fetch.
     */
    private void hideContent() {
        lyt_wait.setVisibility(View.GONE);
        lyt_content.setVisibility(View.GONE);
        lyt_no_details.setVisibility(View.VISIBLE);
    }

    /**
     * Reverse of hideContent; setDetails calls it first, so the content appears before its fields
     * are filled in that same call.
     */
    private void showContent() {
        lyt_wait.setVisibility(View.GONE);
        lyt_no_details.setVisibility(View.GONE);
        lyt_content.setVisibility(View.VISIBLE);
    }

    /**
     * Reads one document from the orders collection asynchronously. The listeners run later, so
     * the screen keeps its wait state until one of them fires.
     */
    private void getOrderDetails(String pushId) {
        firestore.collection(UtilityOfActivity.ORDERS_COLLECTION)
                .document(pushId)
                .get()
                .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(DocumentSnapshot documentSnapshot) {
                        orderModel = documentSnapshot.toObject(OrderModel.class);
                        // the document may not exist
                        if (orderModel == null) {
                            hideContent();
                            return;
                        }
                        setDetails(orderModel);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // Any read error leaves the no-details panel, plus a toast and a log entry
                        // with the exception message.
                        hideContent();
                        Toast.makeText(OrderDetails.this, "err in getting order details. " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        Log.e(TAG, "onFailure: " + e.getMessage());
                    }
                });
    }

    /**
     * Fills the header, then picks one of four stages by comparing orderStatus case-insensitively
     * with the utility constants. The created date and status must be non-null, because getTime
     * and equalsIgnoreCase are called on them directly. A status matching none of the four leaves
     * the stage views as the layout defines them.
     */
    private void setDetails(OrderModel model) {
        showContent();
        long createdDateMillis = model.getCreatedDate().getTime();
        // Converts the creation time to a relative label through getFormattedDate below.
        String formattedDate = getFormattedDate(createdDateMillis);
        tv_ordertime.setText(formattedDate);
        tv_orderid.setText(model.getOrderId());
        orderStatus = model.getOrderStatus();
        pushId = model.getPushId();
        rating = model.getRating();

        // Stages are cumulative: pending ticks one icon at 0%, accepted two at 33%, in progress
        // three at 66% and completed four at 100%. Each stage enables the rows up to itself and
        // greys the rest.
        if (orderStatus.equalsIgnoreCase(UtilityOfActivity.ORDER_PENDING)) {
            img_order_status.setImageDrawable(getResources().getDrawable(R.drawable.ic_order_received));
            progress_horizontal.setProgress(0);
            ic_tick1.setImageDrawable(getResources().getDrawable(R.drawable.ic_tick_enabled));
            tv_order_status_lbl.setText("PICKUP BOOKED !");
            tv_order_status.setText("Your pickup has been booked !");
            progressbar_order.setProgress(0);
            disableAccepted();
            disableProgress();
            disableCompleted();
        } else if (orderStatus.equalsIgnoreCase(UtilityOfActivity.ORDER_ACCEPTED)) {
            img_order_status.setImageDrawable(getResources().getDrawable(R.drawable.ic_order_accepted));
            progress_horizontal.setProgress(33);
            ic_tick1.setImageDrawable(getResources().getDrawable(R.drawable.ic_tick_enabled));
            ic_tick2.setImageDrawable(getResources().getDrawable(R.drawable.ic_tick_enabled));
            tv_order_status_lbl.setText("PICKUP COLLECTED !");
            tv_order_status.setText("We have collected your order");
            progressbar_order.setProgress(33);
            enableAccepted();
            disableProgress();
            disableCompleted();
        } else if (orderStatus.equalsIgnoreCase(UtilityOfActivity.ORDER_WIP)) {
            img_order_status.setImageDrawable(getResources().getDrawable(R.drawable.ic_order_progress));
            progress_horizontal.setProgress(66);
            ic_tick1.setImageDrawable(getResources().getDrawable(R.drawable.ic_tick_enabled));
            ic_tick2.setImageDrawable(getResources().getDrawable(R.drawable.ic_tick_enabled));
            ic_tick3.setImageDrawable(getResources().getDrawable(R.drawable.ic_tick_enabled));
            tv_order_status_lbl.setText("WORK IN PROGRESS");
            tv_order_status.setText("We are ironing your clothes with quality & care");
            progressbar_order.setProgress(66);
            enableAccepted();
            enableProgress();
            disableCompleted();
        } else if (orderStatus.equalsIgnoreCase(UtilityOfActivity.ORDER_COMPLETED)) {
            // A completed order still at rating 0 gets an editable bar with whole-star steps; an
            // order already rated shows its stored value read-only.
            lyt_rating.setVisibility(View.VISIBLE);
            if (rating ==0) {
                rating_bar.setStepSize(1);
                // Every change shows Done again and replaces its click listener, which captures
                // this callback's rating value. For example, picking 3 stars and then 4 leaves
                // only the listener that sends 4.
                rating_bar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                        tv_done.setVisibility(View.VISIBLE);
                        tv_done.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Done is hidden while the write runs so it cannot be tapped
                                // twice; setRating shows it again on failure.
                                tv_done.setVisibility(View.GONE);
                                progress_rating.setVisibility(View.VISIBLE);
                                setRating(rating);
                            }
                        });
                    }
                });
            } else {
                // Disabling the bar stops the stored rating from being changed. A stored 4 reads
                // "Thank you for 4.0 Rating", because the float is concatenated as is.
                rating_bar.setEnabled(false);
                tv_rating_text.setTextColor(getResources().getColor(R.color.green));
                tv_rating_text.setText("Thank you for " +rating + " Rating");
                rating_bar.setRating(rating);
                tv_done.setVisibility(View.GONE);
            }

            // Contact us is hidden only for completed orders; other stages leave it as the layout
            // sets it.
            tv_contactus.setVisibility(View.GONE);
            img_order_status.setImageDrawable(getResources().getDrawable(R.drawable.ic_order_completed));
            progress_horizontal.setProgress(100);
            ic_tick1.setImageDrawable(getResources().getDrawable(R.drawable.ic_tick_enabled));
            ic_tick2.setImageDrawable(getResources().getDrawable(R.drawable.ic_tick_enabled));
            ic_tick3.setImageDrawable(getResources().getDrawable(R.drawable.ic_tick_enabled));
            ic_tick4.setImageDrawable(getResources().getDrawable(R.drawable.ic_tick_enabled));
            tv_order_status_lbl.setText("ORDER COMPLETED !");
            tv_order_status.setText("Hurray! Your order has been delivered successfully");
            progressbar_order.setProgress(100);
            enableAccepted();
            enableProgress();
            enableCompleted();
        }
    }

    /**
     * Updates only the rating field of the document named by pushId. The parameter shadows the
     * rating field, which this method leaves unchanged. On success the bar is locked and the
     * thanks text shown. On failure the spinner is hidden and Done returns so the user can try
     * again.
     */
    private void setRating(final float rating) {
        firestore.collection(UtilityOfActivity.ORDERS_COLLECTION)
                .document(pushId)
                .update("rating", rating)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Toast.makeText(OrderDetails.this, "Thank You!", Toast.LENGTH_SHORT).show();
                        progress_rating.setVisibility(View.GONE);
                        rating_bar.setEnabled(false);
                        tv_rating_text.setTextColor(getResources().getColor(R.color.green));
                        tv_rating_text.setText("Thank you for " +rating + " Rating");

                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        progress_rating.setVisibility(View.GONE);
                        tv_done.setVisibility(View.VISIBLE);
                        Toast.makeText(OrderDetails.this, "error in rating: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        Log.e(TAG, "onFailure: " + e.getMessage());
                    }
                });
    }

    /**
     * Picks one of four formats by comparing year and day of year with today, and with a calendar
     * moved back one day. The year is checked as well because day of year repeats every year.
     * Moving back from the first day of a year gives the last day of the previous year, which the
     * yesterday test then matches.
     */
    public String getFormattedDate(long smsTimeInMilis) {
        Calendar smsTime = Calendar.getInstance();
        smsTime.setTimeInMillis(smsTimeInMilis);
        Calendar now = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        // h is the hour on a 12-hour clock without padding, mm the minutes and aa the AM or PM
        // marker, so 21:05 today gives "Today at 9:05 PM".
        String timeFormatString = "h:mm aa";
        String dateTimeFormatString = "MMM d 'at' " + timeFormatString;
        if (now.get(Calendar.YEAR) == smsTime.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == smsTime.get(Calendar.DAY_OF_YEAR)) {
            return   "Today at " + DateFormat.format(timeFormatString, smsTime);
        } else if (yesterday.get(Calendar.YEAR) == smsTime.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == smsTime.get(Calendar.DAY_OF_YEAR)) {
            return "Yesterday at " + DateFormat.format(timeFormatString, smsTime);
        } else if (now.get(Calendar.YEAR) == smsTime.get(Calendar.YEAR)) {
            return DateFormat.format(dateTimeFormatString, smsTime).toString();
        } else {
            return DateFormat.format("yyyy-MM-dd 'at' " + timeFormatString, smsTime).toString();
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to the
     * user.
     */
    private void makeCall() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + UtilityOfActivity.PRESSY_MOBILE_NUMBER));
        startActivity(intent);
    }

    /**
     * Greys one row's icon and both texts. The other helpers do the same for their rows, and the
     * enable versions use the dark text color and the active icon.
     */
    private void disableAccepted() {
        ic_accepted.setImageDrawable(getResources().getDrawable(R.drawable.ic_not_accpeted));
        tv_lbl_accepted.setTextColor(getResources().getColor(R.color.greay_background));
        tv_accepted.setTextColor(getResources().getColor(R.color.greay_background));
    }
    private void enableAccepted() {
        ic_accepted.setImageDrawable(getResources().getDrawable(R.drawable.ic_accepted));
        tv_lbl_accepted.setTextColor(getResources().getColor(R.color.light_black));
        tv_accepted.setTextColor(getResources().getColor(R.color.light_black));
    }

    private void disableProgress() {
        ic_progress.setImageDrawable(getResources().getDrawable(R.drawable.ic_notprocessing));
        tv_lbl_progress.setTextColor(getResources().getColor(R.color.greay_background));
        tv_processing.setTextColor(getResources().getColor(R.color.greay_background));
    }
    private void enableProgress() {
        ic_progress.setImageDrawable(getResources().getDrawable(R.drawable.ic_processing));
        tv_lbl_progress.setTextColor(getResources().getColor(R.color.light_black));
        tv_processing.setTextColor(getResources().getColor(R.color.light_black));
    }

    private void disableCompleted() {
        ic_completed.setImageDrawable(getResources().getDrawable(R.drawable.ic_notcompleted));
        tv_lbl_completed.setTextColor(getResources().getColor(R.color.greay_background));
        tv_completed.setTextColor(getResources().getColor(R.color.greay_background));
    }
    private void enableCompleted() {
        ic_completed.setImageDrawable(getResources().getDrawable(R.drawable.ic_completed));
        tv_lbl_completed.setTextColor(getResources().getColor(R.color.light_black));
        tv_completed.setTextColor(getResources().getColor(R.color.light_black));
    }

}
