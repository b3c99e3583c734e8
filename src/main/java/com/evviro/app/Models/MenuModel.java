/*
 * Wraps a list of MenuArrModel entries in menu_arr, which is read and replaced only through its
 * accessors.
 */
package com.evviro.app.Models;

import java.util.List;

public class MenuModel {

    public List<MenuArrModel> getMenu_arr() {
        return menu_arr;
    }

    public void setMenu_arr(List<MenuArrModel> menu_arr) {
        this.menu_arr = menu_arr;
    }

    List<MenuArrModel> menu_arr;
}
