/*
 * Serializable Gson model that wraps the "notification_list" array as NotificationModel entries.
 * @Expose only matters when the Gson instance is built to exclude fields without it.
 */
package com.android.network.entity.response;

import com.android.network.entity.NotificationModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NotificationResponse extends BaseResponse implements Serializable {

    @Expose
    @SerializedName("notification_list")
    public List<NotificationModel> notificationList;
}
