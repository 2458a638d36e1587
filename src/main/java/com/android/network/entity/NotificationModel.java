/*
 * Gson-filled notification entry holding a notif_type, message text, a cover image reference and a
 * test_id, which is kept as a String, not a number.
 */
package com.android.network.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotificationModel implements Serializable {

    @Expose
    @SerializedName("notif_type")
    public String notifType;

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("test_id")
    public String testId;

    @Expose
    @SerializedName("cover_image")
    public String coverImage;

}
