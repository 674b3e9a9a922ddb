/*
 * Builds a common request body whose token and language are read from stored settings at
 * construction; the data list is set afterwards through setData.
 */
package com.evlerix.imi24.app.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evlerix.imi24.app.utils.AppUtils;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ApiRequest {

    @SerializedName("token")
    private String token;
    @SerializedName("lang")
    private String lang;
    @SerializedName("data")
    private ArrayList<String> data;

    public ApiRequest(Context context) {
        // The token is what AppUtils.getUserCity returns for the settings object from
        // AppUtils.getOrCreateSettings(context, null).
        this.token = AppUtils.getUserCity(AppUtils.getOrCreateSettings(context, null));
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Falls back to "fa" when the default shared preferences have no "q22" entry.
        this.lang = sharedPref.getString("q22", "fa");
    }

    public void setData(ArrayList<String> data) {
        this.data = data;
    }
}
