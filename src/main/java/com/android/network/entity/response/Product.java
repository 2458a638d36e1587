/*
 * Plain Gson model of a purchasable product whose period, price, trial period and id are all kept
 * as strings; VersionResponse nests it.
 */
package com.android.network.entity.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Product {
    @Expose
    @SerializedName("period")
    public String period;
    @Expose
    @SerializedName("price")
    public String price;
    @Expose
    @SerializedName("trial_period")
    public String trialPeriod;
    @Expose
    @SerializedName("id")
    public String id;
}
