/*
 * Serializable payload that pairs an app_id with a list of AddItemModel entries, both filled by
 * Gson from JSON.
 */
package com.android.network.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AddModel implements Serializable {

    @Expose
    @SerializedName("app_id")
    public String appId;

    @Expose
    @SerializedName("items")
    public List<AddItemModel> items;

}
