/*
 * One answer option with image, id and title as Strings.
 */
package com.android.network.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OptionModel implements Serializable {

    @Expose
    @SerializedName("image")
    public String image;

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("title")
    public String title;

    /**
     * A numeric flag rather than a boolean. A missing value reads as 0.
     */
    @Expose
    @SerializedName("is_correct")
    public int isCorrect;

}
