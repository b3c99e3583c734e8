/*
 * Shows the past orders for the registered mobile number, newest first, in a scrolling list.
 * onCreate inflates the layout, binds the views, reads the number from SharedPrefrenceConfig and
 * starts one Firestore query. The success and failure callbacks hide the wait layout. They then
 * either fill the RecyclerView through OrderListAdapter or show the no-record layout with a toast.
 */
package com.evviro.app.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.evviro.app.Models.OrderModel;
import com.evviro.app.R;
import com.evviro.app.adapters.OrderListAdapter;
import com.evviro.app.utils.SharedPrefrenceConfig;
import com.evviro.app.utils.UtilityOfActivity;

import java.util.List;

public class OrderHistory extends AppCompatActivity {
  FirebaseFirestore firestore;
  FirebaseAuth auth;

  @BindView(R.id.tv_page_title)
  TextView tv_title;
  @BindView(R.id.ic_action_menu)
  ImageView ic_back;

  @BindView(R.id.lyt_wait)
  LinearLayout lyt_wait;
  @BindView(R.id.lyt_no_record)
  LinearLayout lyt_no_record;
  @BindView(R.id.recycler_orders)
  RecyclerView recycler_orders;

  SharedPrefrenceConfig sharedPrefrenceConfig;
  String mId, mobile;
  OrderListAdapter orderListAdapter;
  List<OrderModel> orderModelList;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order_history);

    // Must follow setContentView, because binding looks the views up in the inflated layout.
    ButterKnife.bind(this);

    sharedPrefrenceConfig = new SharedPrefrenceConfig(OrderHistory.this);
    tv_title.setText("Order History");

    ic_back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    firestore = FirebaseFirestore.getInstance();
    auth = FirebaseAuth.getInstance();

    mobile = sharedPrefrenceConfig.getRegisteredMobile();
    getOrderHistory(mobile);
  }

  private void getOrderHistory(String mobile) {

    // Combines equality on mobile with ordering by createdDate; Firestore needs a composite index
    // for that pairing, and without one get() fails and the failure listener runs. The result
    // arrives asynchronously, so the wait layout stays visible until a callback fires.
    firestore.collection(UtilityOfActivity.ORDERS_COLLECTION)
      .whereEqualTo("mobile", mobile)
      .orderBy("createdDate", Query.Direction.DESCENDING)
      .get()
      .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
        @Override
        public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
          if (queryDocumentSnapshots.size() > 0) {
            lyt_wait.setVisibility(View.GONE);

            // Maps each document to an OrderModel, keeping the query's descending createdDate
            // order; the list goes to a new adapter, which replaces any earlier one.
            orderModelList = queryDocumentSnapshots.toObjects(OrderModel.class);
            recycler_orders.setLayoutManager(new LinearLayoutManager(OrderHistory.this));
            orderListAdapter = new OrderListAdapter(OrderHistory.this, orderModelList);
            recycler_orders.setAdapter(orderListAdapter);
          } else {
            lyt_wait.setVisibility(View.GONE);
            lyt_no_record.setVisibility(View.VISIBLE);
            Toast.makeText(OrderHistory.this, "No record found!", Toast.LENGTH_SHORT).show();
          }
        }
      })
      .addOnFailureListener(new OnFailureListener() {
        @Override
        public void onFailure(Exception e) {
          // A failed query is shown the same way as an empty result, with the error message also
          // written to the log and shown in a toast.
          lyt_wait.setVisibility(View.GONE);
          lyt_no_record.setVisibility(View.VISIBLE);
          Log.e("ORDER>>>", "error: " + e.getMessage());
          Toast.makeText(OrderHistory.this, "error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
      });
  }
}
