/*
 * Serializable Gson model holding an access token, a numeric test id, a recalculate flag as an
 * int, and the answers keyed by string.
 */
package com.android.network.entity.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 提交答案请求模型
 */
public class SolveTestRequest  implements Serializable {

    @SerializedName("user_access_token")
    public String  userAccessToken;
    @SerializedName("test_id")
    public int testId;
    @SerializedName("recalculate")
    public int recalculate;
    @SerializedName("multiple_answers")
    public HashMap<String,String> answers;


}
