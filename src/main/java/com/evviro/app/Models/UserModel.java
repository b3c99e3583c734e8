/*
 * Read-only customer record with getters only; MainActivity builds it from a USER_MASTER snapshot
 * with toObject. Serializable lets the whole object travel in an Intent extra, and every field is
 * a String or a long, so it serializes without custom code.
 */
package com.evviro.app.Models;

import java.io.Serializable;

/**
 * A customer record of the USER_MASTER collection, keyed by its mId. Passed between screens as the
 * "CUSTOMER-MODEL" and "USER-MODEL" extras.
 */
public class UserModel implements Serializable {
    String name;
    String mId;
    String mobile;
    String deviceId;
    String address;
    String userId;
    long totalOrders;
    String appVersion;

    public String getName() {
        return name;
    }

    public String getmId() {
        return mId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getAddress() {
        return address;
    }

    public String getUserId() {
        return userId;
    }

    public long getTotalOrders() {
        return totalOrders;
    }

    public String getAppVersion() {
        return appVersion;
    }
}
