/*
 * One question with template_type, image, id and title as Strings, plus its options. Gson builds
 * each list element as an OptionModel, and the list stays null when "options" is absent.
 */
package com.android.network.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QuestionModel implements Serializable {

    @Expose
    @SerializedName("template_type")
    public String templateType;

    @Expose
    @SerializedName("image")
    public String image;

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("options")
    public List<OptionModel> options;

}
