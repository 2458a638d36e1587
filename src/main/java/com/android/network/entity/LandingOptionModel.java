/*
 * Gson-filled set of button title, subtitle and restore texts, with icon values held as ints.
 */
package com.android.network.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LandingOptionModel implements Serializable {

  @Expose
  @SerializedName("button_title")
  public String buttonTitle;

  @Expose
  @SerializedName("button_subtitle")
  public String buttonSubtitle;

  @Expose
  @SerializedName("button_icon")
  public int buttonIcon;

  @Expose
  @SerializedName("restore_icon")
  public int restoreIcon;

  @Expose
  @SerializedName("restore_text")
  public String restoreText;

  /**
   * This is an int, not a boolean, so the JSON must carry a number here. A missing key reads as 0.
   */
  @Expose
  @SerializedName("show_subscription_content")
  public int showSubscriptionContent;

}
