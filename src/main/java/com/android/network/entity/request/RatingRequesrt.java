package com.android.network.entity.request;

import com.android.network.entity.response.BaseResponse;

/**
 * APP评分请求
 */
public class RatingRequesrt extends BaseResponse {




}
