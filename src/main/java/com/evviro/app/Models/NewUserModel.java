/*
 * Collects a new customer's details before they are written to the store; every field has a
 * setter, but only name has a getter. NewCustomer sets only name, mobile, address and createdDate.
 */
package com.evviro.app.Models;

import java.util.Date;

/**
 * Details left by a customer who has no record yet, stored in NEW_USER under the signed-in phone
 * number.
 */
public class NewUserModel {
    String name;
    String mobile;
    String address;
    /**
     * createdDate is a Date set by the caller; NewCustomer passes new Date(), so it is the device
     * clock at submit time.
     */
    Date createdDate;
    String geoAddress;
    String remarks;
    String slot;
    /**
     * lat and lng are primitives, so an unset position is written as 0.0 rather than left out.
     */
    double lat;
    double lng;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setGeoAddress(String geoAddress) {
        this.geoAddress = geoAddress;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSlot(String slot) {
        this.slot = slot;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
