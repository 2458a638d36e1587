/*
 * String keys for ad SDKs, matching the serialized names in MediationType.
 */
package com.android.constants;

public class AdSdkType {
    public final static String ADMOB = "admob";
    public final static String FACEBOOK = "facebook";
    public final static String ADMOST = "admost";
}
