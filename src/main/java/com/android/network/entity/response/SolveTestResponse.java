/*
 * Gson model holding the computed result of a solved test as one ResultModel under "result".
 */
package com.android.network.entity.response;

import com.android.network.entity.ResultModel;
import com.google.gson.annotations.SerializedName;

/**
 * 解/计算测试结果
 */
public class SolveTestResponse extends BaseResponse {


    @SerializedName("result")
    public ResultModel resultModel;

  }
