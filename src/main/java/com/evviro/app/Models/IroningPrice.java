/*
 * Holds one ironing price category: the express and priority prices as whole numbers, plus its
 * list of Items. The Gson annotations tie each field to the JSON key of the same name. items stays
 * null until it is set or read in.
 */
package com.evviro.app.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IroningPrice {

    @SerializedName("price_express")
    @Expose
    private long price_express;

    @SerializedName("price_priority")
    @Expose
    private long price_priority;

    public long getPrice_express() {
        return price_express;
    }

    public void setPrice_express(long price_express) {
        this.price_express = price_express;
    }

    public long getPrice_priority() {
        return price_priority;
    }

    public void setPrice_priority(long price_priority) {
        this.price_priority = price_priority;
    }

    public List<Items> getItems() {
        return items;
    }

    public void setItems(List<Items> items) {
        this.items = items;
    }

    @SerializedName("items")
    @Expose
    private List<Items> items = null;
}
