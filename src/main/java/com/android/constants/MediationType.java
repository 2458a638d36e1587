/*
 * Mediation networks whose Gson names match the lowercase keys in AdSdkType.
 */
package com.android.constants;

import com.google.gson.annotations.SerializedName;

public enum MediationType {
    @SerializedName("admob")
    AdMob,
    @SerializedName("facebook")
    FbAn,
    @SerializedName("admost")
    AdMost
}
