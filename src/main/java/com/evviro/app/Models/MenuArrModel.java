/*
 * Read-only menu card data: only getters exist, so name and icon are filled in from outside the
 * class.
 */
package com.evviro.app.Models;

/** One card of the home menu: its name and the URL of its icon. */
public class MenuArrModel {
    String name;
    String icon;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
