/*
 * Gson model of a language code, a version string and a string-to-string localization map under
 * the "localization" key.
 */
package com.android.network.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * 多语言
 */
public class LocalizationResponse extends BaseResponse {


    @SerializedName("language")
    public String language;

    @SerializedName("version")
    public String version;

    @SerializedName("localization")
    public HashMap<String, String> localizationList;


}
