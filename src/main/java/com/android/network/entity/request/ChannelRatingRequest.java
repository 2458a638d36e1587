/*
 * Gson-mapped model that holds the title, description, explanation and accept and refuse button
 * texts of a channel rating prompt, plus the fields inherited from BaseResponse.
 */
package com.android.network.entity.request;

import com.android.network.entity.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 频道评分请求模型
 */
public class ChannelRatingRequest extends BaseResponse {


    @SerializedName("title")
    public String title;
    @SerializedName("description")
    public String description;
    @SerializedName("explanation")
    public String explanation;
    @SerializedName("accept_button")
    public String accept_button;
    @SerializedName("refuse_button")
    public String refuse_button;

}
