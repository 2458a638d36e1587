/*
 * Serializable Gson model of one page of tests: the "test_list" array as TestModel entries plus
 * the "pagination" object.
 */
package com.android.network.entity.response;

import com.android.network.entity.PaginationModel;
import com.android.network.entity.TestModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 测试列表
 */
public class TestListResponse extends BaseResponse implements Serializable {
    /**
     * Null, not an empty list, when the reply lacks the key.
     */
    @Expose
    @SerializedName("test_list")
    public List<TestModel> testList;
    @Expose
    @SerializedName("pagination")
    public PaginationModel pagination;
}
