/*
 * Gson model pairing an OS string with a receipt token; it does not extend BaseResponse.
 */
package com.android.network.entity.request;

import com.google.gson.annotations.SerializedName;

/**
 * 订阅参数请求模型
 */
public class SubscriptionRequest {

    @SerializedName("os")
    public String os;
    @SerializedName("receipt_token")
    public String receipt_token;

}
