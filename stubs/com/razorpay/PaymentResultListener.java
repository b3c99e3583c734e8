package com.razorpay;

/** Stand-in (stubs/) for Razorpay's result listener, which the paying activity implements. */
public interface PaymentResultListener {
    void onPaymentSuccess(String paymentId);

    void onPaymentError(int code, String description);
}
