/*
 * Pairs an int read from the JSON key "key" with an int count. A missing key leaves 0.
 */
package com.android.network.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EmojiModel implements Serializable {

    @Expose
    @SerializedName("key")
    public int emoji;

    @Expose
    @SerializedName("count")
    public int count;

}
