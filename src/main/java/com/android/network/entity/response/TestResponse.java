/*
 * Serializable Gson model carrying a single TestModel under the "test" key.
 */
package com.android.network.entity.response;

import com.android.network.entity.TestModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 获取单条测试返回模型
 */
public class TestResponse extends BaseResponse implements Serializable {

    @SerializedName("test")
    public TestModel testModel;

}
