/*
 * Gson-mapped set of device and app identification strings. Each field maps to the JSON key in its
 * @SerializedName, so renaming a Java field leaves the wire name unchanged. It also inherits the
 * fields of BaseResponse.
 */
package com.android.network.entity.request;

import com.android.network.entity.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 注册请求参数模型
 */
public class RegisterRequest extends BaseResponse {

    @SerializedName("uuid")
    public String uuid;
    @SerializedName("os")
    public String os;
    /**
     * The JSON key uses a hyphen, unlike the underscore keys around it, so the field name and the
     * key differ.
     */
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
