/*
 * Serializable Gson model of deep-link settings: a test id, a rate-us switch, a product-info
 * toggle and two delay values.
 */
package com.android.network.entity.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeeplinkResponse extends BaseResponse implements Serializable {

    @Expose
    @SerializedName("test_id")
    public String testId;

    @Expose
    @SerializedName("show_rate_us")
    public String showRateUs; //是否显示rateus

    @Expose
    @SerializedName("show_product_info_text")
    public boolean show_product_info_text;
    @Expose
    @SerializedName("advertisement_landing_x_delay")
    public int advertisement_landing_x_delay;
    /**
     * Kept as a String, unlike the int advertisement_landing_x_delay above, so any numeric use
     * needs parsing first.
     */
    @Expose
    @SerializedName("delay")
    public String delay;

}
