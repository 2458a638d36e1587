/*
 * Serializable category record that Gson fills from keys such as admin_id and update_date. Every
 * field, including id and the dates, is a String, so numeric or date values need parsing before
 * use.
 */
package com.android.network.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CategoryModel implements Serializable {

    @Expose
    @SerializedName("status")
    public String status;

    @Expose
    @SerializedName("admin_id")
    public String adminId;

    @Expose
    @SerializedName("icon")
    public String icon;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("update_date")
    public String updateDate;

    @Expose
    @SerializedName("channel")
    public String channel;

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("create_date")
    public String createDate;
}
