/*
 * Read-only price-list row: no constructor or setter assigns the fields, so their values are
 * filled in from outside the class.
 */
package com.evviro.app.Models;

/** One row of a price list: the item's name with its express and priority rates. */
public class Items {
    String name;
    long express;
    long priority;

    public String getName() {
        return name;
    }

    public long getExpress() {
        return express;
    }

    public long getPriority() {
        return priority;
    }
}
