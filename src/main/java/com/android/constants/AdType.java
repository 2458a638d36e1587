/*
 * String constants naming ad formats by their lowercase text key.
 */
package com.android.constants;

public class AdType {
    public final static String promotion = "promotion";
    public final static String nativeAd = "native";
    public final static String intersitialAd = "interstitial";
}
