/*
 * Serializable Gson model carrying one TestModel under the "test" key, together with the fields
 * inherited from BaseResponse.
 */
package com.android.network.entity.response;

import com.android.network.entity.TestModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PromotedTestResponse extends BaseResponse implements Serializable {

    @Expose
    @SerializedName("test")
    public TestModel testModel;

}
