/*
 * Gson-filled result record with text, image, audio and share fields, plus the int flags
 * is_rating_show and is_owner.
 */
package com.android.network.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class ResultModel implements Serializable{

	@Expose
	@SerializedName("result_text")
	public String resultText;

	@Expose
	@SerializedName("is_rating_show")
	public int isRatingShow;

	@Expose
	@SerializedName("share_url")
	public String shareUrl;

	@Expose
	@SerializedName("test_id")
	public String testId;

	@Expose
	@SerializedName("result_audio")
	public String resultAudio;

	/**
	 * Decoded as a String-to-String map, so each value in result_data must be a JSON string or a
	 * primitive that Gson reads as text. A nested object or array makes parsing fail.
	 */
	@Expose
	@SerializedName("result_data")
	public HashMap<String,String> resultData;

	@Expose
	@SerializedName("result_image")
	public String resultImage;

	@Expose
	@SerializedName("create_date")
	public String createDate;

	@Expose
	@SerializedName("id")
	public String id;

	@Expose
	@SerializedName("share_text")
	public String shareText;

	@Expose
	@SerializedName("result_type")
	public String resultType;

	@Expose
	@SerializedName("social_image")
	public String socialImage;

	@Expose
	@SerializedName("is_owner")
	public int isOwner;

}
