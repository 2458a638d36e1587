/*
 * Gson-filled test with its title, tags, images and type as Strings. It also has the int fields
 * emoji, is_paid and bookmark_status, and a list of QuestionModel.
 */
package com.android.network.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TestModel implements Serializable{

    public boolean isAds = false;

    @Expose
    @SerializedName("title")
	public String title;

    @Expose
    @SerializedName("emoji")
	public int emoji;

    @Expose
    @SerializedName("duration")
	public String duration;

    @Expose
    @SerializedName("is_paid")
	public int is_paid;

    @Expose
    @SerializedName("questions")
	public List<QuestionModel> questions;

    @Expose
    @SerializedName("tags")
	public String tags;

    @Expose
    @SerializedName("needed_data")
	public String neededData;

    @Expose
    @SerializedName("test_image")
	public String testImage;

    @Expose
    @SerializedName("bookmark_status")
	public int bookmarkStatus;

    @Expose
    @SerializedName("gender")
	public String gender;

    @Expose
    @SerializedName("cover_image")
	public String coverImage;

    @Expose
    @SerializedName("id")
	public String id;

    @Expose
    @SerializedName("test_type")
	public String testType;

}
