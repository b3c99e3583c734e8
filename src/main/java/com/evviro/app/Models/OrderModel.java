/*
 * Carries one pickup order: identity keys (pushId, orderId, uid, mid, deviceId, token), the
 * customer's contact details, the scheduling choices, the status and the amounts. Most fields can
 * only be written through setters; getters exist only for pushId, counts, createdDate,
 * orderStatus, orderId, billAmount and rating. No method checks or links values, so whoever builds
 * an order must fill each field it needs, including pushId, which must match the document key.
 */
package com.evviro.app.Models;

import java.util.Date;

/** A pickup order of the ORDERS_COLLECTION, stored under its pushId. */
public class OrderModel {
    String pushId;
    String appVersion;
    /**
     * counts is an int that defaults to 0 when never set.
     */
    int counts;
    String instructions;
    String mid;
    String mobile;
    String name;
    String address;
    /**
     * The creation time is held twice, as a Date here and as text in created_date; each is set on
     * its own, and nothing in this class keeps the two in step.
     */
    Date createdDate;
    String created_date;
    String orderStatus;
    String orderType;
    String deliveryType;
    String timeSlot;
    String token;
    String uid;
    String deviceId;
    String orderId;
    String orderMessage;
    String orderTitle;
    /**
     * billAmount and rating are floats, holding about seven significant digits: 1234.5 is stored
     * exactly, but a value such as 12345678.9 is rounded.
     */
    float billAmount;
    float rating;

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setTimeSlot(String timeSlot) {
        this.timeSlot = timeSlot;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderMessage(String orderMessage) {
        this.orderMessage = orderMessage;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    public float getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(float billAmount) {
        this.billAmount = billAmount;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }
}
