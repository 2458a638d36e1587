/*
 * Gson model of the registration reply: a token, a subscription end date and a user message as
 * strings, plus update, forced-update and maintenance flags as ints.
 */
package com.android.network.entity.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 注册结果模型
 */
public class RegisterResponse extends BaseResponse {


   @Expose
    @SerializedName("token")
    public String token;
    @Expose
    @SerializedName("subscription_end_date")
    public String subscription_end_date;
    @Expose
    @SerializedName("user_message")
    public String user_message;
    @Expose
    @SerializedName("has_update")
    public int has_update;
    @Expose
    @SerializedName("maintenance_mode")
    public int maintenance_mode;
    @Expose
    @SerializedName("force_update")
    public int force_update;
    /**
     * Subscription state arrives as a String here, while SubscriptionResponse keeps is_subscribed
     * as an int.
     */
    @Expose
    @SerializedName("is_subscribed")
    public String is_subscribed;
}
