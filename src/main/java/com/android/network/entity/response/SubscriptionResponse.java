/*
 * Gson model holding the subscription state as an int under "is_subscribed".
 */
package com.android.network.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * 订阅返回结果模型
 */
public class SubscriptionResponse extends BaseResponse {

    @SerializedName("is_subscribed")
    public int isSubscribed;
}
