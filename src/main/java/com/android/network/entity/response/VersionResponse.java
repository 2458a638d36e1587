/*
 * Gson model of the version-check reply. It holds update, forced-update and maintenance flags as
 * ints, messages, subscription state, landing options, a deep-link test id, an in-app Product, a
 * token, ad entries, and gift and promoted-test values.
 */
package com.android.network.entity.response;

import com.android.network.entity.AddModel;
import com.android.network.entity.LandingOptionModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * 版本返回模型
 */
public class VersionResponse extends BaseResponse {

    @Expose
    @SerializedName("has_update")
    public int hasUpdate;
    @Expose
    @SerializedName("force_update")
    public int forceUpdate;
    @Expose
    @SerializedName("maintenance_mode")
    public int maintenanceMode;
    @Expose
    @SerializedName("user_message")
    public String userMessage;
    @Expose
    @SerializedName("is_deep_link")
    public int is_deep_link;
    @Expose
    @SerializedName("subs_message")
    public String subsMessage;
    /**
     * A String here, as in RegisterResponse, so any check against it compares text.
     */
    @Expose
    @SerializedName("is_subscribed")
    public String isSubscribed;
    @Expose
    @SerializedName("landing_options")
    public LandingOptionModel landingOption;
    @Expose
    @SerializedName("deep_link_test_id")
    public int deepLinkTestId;
    @Expose
    @SerializedName("product")
    public Product product;//内购商品
    @Expose
    @SerializedName("token")
    public String token;
    /**
     * Maps a string key to an AddModel; the map stays null when the key is absent.
     */
    @Expose
    @SerializedName("ads")
    public HashMap<String, AddModel> ads;
    @Expose
    @SerializedName("has_gift_subscription")
    public boolean has_gift_subscription;
    @Expose
    @SerializedName("promoted_test_id")
    public int promoted_test_id;
}
