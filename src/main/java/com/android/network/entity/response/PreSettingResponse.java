/*
 * Gson model of preset values: a rate-us star count, a landing delay, and adjust and
 * promotion-video statuses as ints, plus an aging test id as a String.
 */
package com.android.network.entity.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * aging information settings
 */
public class PreSettingResponse extends BaseResponse {
    /**
     * The int fields keep 0 when the key is missing from the JSON.
     */
    @Expose
    @SerializedName("rateus_star")
    public int rateUs_Star;
    @Expose
    @SerializedName("landing_x_delay")
    public int landingXDelay;
    @Expose
    @SerializedName("adjust_status")
    public int adjust_status;
    @Expose
    @SerializedName("aging_test_id")
    public String aging_test_id;
    @Expose
    @SerializedName("promotion_video_status")
    public int promotion_video_status;


}
