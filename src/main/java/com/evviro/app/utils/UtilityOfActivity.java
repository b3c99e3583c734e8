/*
 * Groups the string constants the screens share: Firestore collection names, the order status
 * labels, and the number that About shows and dials. Because they are compile-time constants,
 * renaming one changes every use in the code but not data already stored under the old name.
 */
package com.evviro.app.utils;

import android.content.Context;

/**
 * Names shared by the screens: the Firestore collections, the order states shown to the customer,
 * and the shop's phone number.
 */
public class UtilityOfActivity {
    public static final String USER_MASTER = "user_master";
    public static final String NEW_USER = "new_user";
    public static final String ORDERS_COLLECTION = "orders";
    public static final String RESOURCES_COLLECTION = "resources";
    public static final String IRON_PRICE = "iron_price";

    /**
     * Status values are the exact display words, so any comparison against stored orders must
     * match these strings including case and spaces.
     */
    public static final String ORDER_PENDING = "Pending";
    public static final String ORDER_ACCEPTED = "Accepted";
    public static final String ORDER_WIP = "In Progress";
    public static final String ORDER_COMPLETED = "Completed";

    public static final String PRESSY_MOBILE_NUMBER = "5550100100";

    Context context;

    public UtilityOfActivity(Context context) {
        this.context = context;
    }
}
