package com.android.network.entity.response;

/**
 * 用户反馈结果
 */
public class FeedBackResponse extends BaseResponse {


}
