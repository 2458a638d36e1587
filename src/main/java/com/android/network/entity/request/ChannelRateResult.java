package com.android.network.entity.request;

import com.android.network.entity.response.BaseResponse;

/**
 * 频道评分结果模型
 */
public class ChannelRateResult extends BaseResponse {

}
