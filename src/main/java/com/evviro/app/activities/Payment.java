/*
 * Opens a Razorpay checkout for a fixed amount when the pay button is tapped and reports the
 * result on screen. onCreate binds the button and response text and preloads Checkout. A tap
 * builds the options and calls open(). Razorpay then calls back onPaymentSuccess or onPaymentError
 * on this activity, which implements PaymentResultListener.
 */
package com.evviro.app.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evviro.app.R;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Payment extends AppCompatActivity implements PaymentResultListener {
  public static final String TAG = "payment>>>>>";

  @BindView(R.id.btn_pay)
  Button btn_pay;
  @BindView(R.id.tv_response)
  TextView tv_response;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_payment);

    ButterKnife.bind(this);

    // Preloading with the application context lets Checkout prepare its resources before the first
    // tap, so open() starts faster.
    Checkout.preload(getApplicationContext());

    btn_pay.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startPayment();
      }
    });
  }

  private void startPayment() {

    /*
     * Instantiate Checkout
     */
    Checkout checkout = new Checkout();

        /*
          Set key ID
         */
    checkout.setKeyID("YOUR_RAZORPAY_KEY_ID");

    /*
     * Set up the checkout
     */
    try {
      JSONObject options = new JSONObject();
      // 1000 subunits of INR is 10 rupees.
      options.put("amount", 1000); // pass amount in currency subunits
      options.put("currency", "INR");
      options.put("receipt", "order_rcptid_11");
      options.put("payment_capture", false);

      // Passing this both launches checkout from this activity and makes it the receiver of the
      // result callbacks below.
      checkout.open(this, options);
    } catch (JSONException e) {
      e.printStackTrace();
      Log.e(TAG, "payment error: " + e.getMessage());
    }
  }

  @Override
  public void onPaymentSuccess(String paymentId) {
    // Any exception while updating the UI is logged instead of ending the activity.
    try {
      Toast.makeText(Payment.this, "payment Success: " + paymentId, Toast.LENGTH_SHORT).show();
      Log.e(TAG, "onPaymentSuccess: ID: " + paymentId);

      tv_response.setText("success: " + paymentId);
    } catch (Exception e) {
      Log.e(TAG, "onPaymentSuccess: error: " + e.getMessage());
    }
  }

  @Override
  public void onPaymentError(int code, String description) {
    // The error code is not shown. Exceptions while updating the UI are logged.
    try {
      Toast.makeText(Payment.this, "payment Failed: " + description, Toast.LENGTH_SHORT).show();
      Log.e(TAG, "onPaymentError: ID: " + description);

      tv_response.setText("fail: " + description);
    } catch (Exception e) {
      Log.e(TAG, "onPaymentError: error: " + e.getMessage());
    }
  }
}
