/*
 * Carries the same fifteen string fields under the same JSON keys as RegisterRequest, but it does
 * not extend BaseResponse, so it has no inherited fields. Every field is a String, so by default
 * Gson leaves a null field out of the JSON it writes.
 */
package com.android.network.entity.request;

import com.google.gson.annotations.SerializedName;

/**
 * 版本参数模型
 */
public class VersionRequest {

    @SerializedName("uuid")
    public String uuid;
    @SerializedName("os")
    public String os;
    @SerializedName("gps-adid")
    public String gps_adid;
    @SerializedName("adjust_id")
    public String adjust_id;
    @SerializedName("app_version")
    public String app_version;
    @SerializedName("os_version")
    public String os_version;
    @SerializedName("registration_id")
    public String registration_id;
    @SerializedName("lang")
    public String lang;
    @SerializedName("country")
    public String country;
    @SerializedName("network_country")
    public String network_country;
    @SerializedName("sim_country")
    public String sim_country;
    @SerializedName("android_id")
    public String android_id;
    @SerializedName("device_id")
    public String device_id;
    @SerializedName("uuidv")
    public String uuidv;
    @SerializedName("token")
    public String token;
}
