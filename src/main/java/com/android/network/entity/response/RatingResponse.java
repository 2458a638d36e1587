/*
 * Serializable Gson model that carries rating statistics as EmojiModel entries under "stats" and
 * the user's own rating as an int under "user_emoji".
 */
package com.android.network.entity.response;

import com.android.network.entity.EmojiModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * APP评分结果
 */
public class RatingResponse extends BaseResponse implements Serializable {

    @Expose
    @SerializedName("stats")
    public ArrayList<EmojiModel> emojiModels;
    @Expose
    @SerializedName("user_emoji")
    public int user_emoji;//用户评分值

}
