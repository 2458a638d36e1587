/*
 * Gson-filled entry of an AddModel items list, with length, type and unit_id all kept as Strings.
 */
package com.android.network.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddItemModel implements Serializable {

    @Expose
    @SerializedName("length")
    public String length;

    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("unit_id")
    public String unitId;

}
