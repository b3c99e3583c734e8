/*
 * Open shows no checkout screen and ignores its options, while setKeyID and preload do nothing,
 * unlike the real library.
 */
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/**
 * Stand-in (stubs/) for Razorpay Checkout, a billing service that is not rebuilt: it takes no
 * payment and answers unpaid, later on the main thread, through the activity's
 * PaymentResultListener. Only a test may set paymentIdForTest to make it answer paid.
 */
public class Checkout {
    public static final int NETWORK_ERROR = 2;
    public static String paymentIdForTest;

    public static void preload(Context context) {
    }

    public void setKeyID(String keyId) {
    }

    public void open(Activity activity, JSONObject options) {
        final PaymentResultListener listener = (PaymentResultListener) activity;
        final String paymentId = paymentIdForTest;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (paymentId != null) {
                    listener.onPaymentSuccess(paymentId);
                } else {
                    listener.onPaymentError(NETWORK_ERROR, "No payment service is reachable; nothing was paid.");
                }
            }
        });
    }
}
