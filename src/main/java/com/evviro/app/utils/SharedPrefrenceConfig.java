/*
 * Stores the user's registration and profile values in one private SharedPreferences file whose
 * name comes from a string resource. Values are saved in pairs, mobile number with MID and name
 * with address, and each getter returns an empty string when its key was never saved or has been
 * cleared.
 */
package com.evviro.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evviro.app.R;

public class SharedPrefrenceConfig {
    private SharedPreferences sharedPreferences;
    private Context context;

    public SharedPrefrenceConfig(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences(context.getResources().getString(R.string.shared_pref_key), Context.MODE_PRIVATE);
    }

    /**
     * commit writes to disk synchronously and both keys land in one write; its boolean success
     * result is not checked here.
     */
    public void saveDetails(String mobileNo,String MID) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("REGISTERED-MOBILE", mobileNo);
        editor.putString("MID", MID);
        editor.commit();
    }

    public void saveNameAddress(String name, String address) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("NAME", name);
        editor.putString("ADDRESS", address);
        editor.commit();
    }

    public String getRegisteredMobile() {
        return sharedPreferences.getString("REGISTERED-MOBILE", "");
    }

    public String getMid() {
        return sharedPreferences.getString("MID", "");
    }

    /**
     * Removes every key in this preferences file, so all four getters fall back to the empty
     * string until new values are saved.
     */
    public void clearPrefrences() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.commit();
    }

    public String getName() {
        return sharedPreferences.getString("NAME", "");
    }
    public String getAddress() {
        return sharedPreferences.getString("ADDRESS", "");
    }
}
