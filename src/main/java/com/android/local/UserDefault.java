/*
 * Holds app-wide settings in one lazily created instance. Version and register responses (as Gson
 * JSON), the token, the localization map, the language, the version and a rate-us counter are
 * persisted in SharedPreferences. The various flags are plain fields that reset with the process.
 * Parsed version and register responses are cached in static fields after their first read. Most
 * setters call clearCache, so the next getVersionResponse parses storage again. The preferences
 * come from the Context held by Koin, so Koin must be started before first use.
 */
package com.android.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.network.entity.response.Product;
import com.android.network.entity.response.RegisterResponse;
import com.android.network.entity.response.VersionResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

import kotlin.jvm.JvmClassMappingKt;
import org.koin.core.context.GlobalContext;

public final class UserDefault {

    /**
     * Keys under which values are written to the preferences file.
     */
    private static final String VERSION_RESPONSE_TAG = "version";
    private static final String REGISTER_RESPONSE_TAG = "register";
    private static final String RATE_US_TAG = "rate_us";
    private static final String TOKEN = "token";
    private static final String LOCALIZATION_VERSION_TAG = "localization_version";
    private static final String LOCALIZATION_TAG = "localization";
    private static final String LOCALIZATION_VERSION_LANGUAGE = "localization_language";

    private static String USER_DEFAULT = "";
    private static SharedPreferences sharedPreferences;
    /**
     * The one instance that getInstance hands out.
     */
    private static UserDefault userDefault;
    /**
     * Parsed copies of the stored JSON. Null means the next getter call reads from preferences.
     */
    private static VersionResponse versionResponse;
    private static RegisterResponse registerResponse;

    /**
     * Has no setter, so getFlavor always returns "prod".
     */
    private String mFlavor = "prod";

    private boolean testRateUs = false;

    /**
     * These fields are never written to preferences and start from these defaults in each new
     * process.
     */
    private boolean adjustState = false;
    private boolean landingState = true;
    private boolean cancelButtonState = true;
    private boolean exploreAdsIsVisible = false;
    private boolean landingDescState = false;
    private String agingTestId = "";
    private boolean landingClose = false;
    private int rewardOrLandingStatus = 0;
    private boolean showProducInfoText =true;

    private UserDefault() {
    }

    public static UserDefault getInstance() {
        // Created on the first call; every later call returns the same object.
        if (userDefault == null) userDefault = new UserDefault();

        return userDefault;
    }

    private SharedPreferences getSharedPref() {
        // Opened on first use, from the application context that Koin holds.
        if (sharedPreferences == null) sharedPreferences = GlobalContext.get().getKoin().<Context>get(JvmClassMappingKt.getKotlinClass(Context.class), null, null).getSharedPreferences(USER_DEFAULT, Context.MODE_PRIVATE);
        return sharedPreferences;
    }

    public boolean getShowProductInfoText(){
        return showProducInfoText;
    }

    public void setShowProductInfoText(boolean state){
        showProducInfoText = state;
    }

    public void setLocalizationLanguage(String localizationlanguage) {
        clearCache();
        SharedPreferences.Editor editor = getSharedPref().edit();
        editor.putString(LOCALIZATION_VERSION_LANGUAGE, localizationlanguage);
        // apply writes to disk later, but the in-memory preferences change at once, so a following
        // getter already sees the new value.
        editor.apply();
    }

    public String getLocalizationLanguage() {
        return getSharedPref().getString(LOCALIZATION_VERSION_LANGUAGE, "");
    }

    public void setLocalizationVersion(String localizationVersion) {
        clearCache();
        SharedPreferences.Editor editor = getSharedPref().edit();
        editor.putString(LOCALIZATION_VERSION_TAG, localizationVersion);
        editor.apply();
    }

    public String getLocalizationVersion() {
        return getSharedPref().getString(LOCALIZATION_VERSION_TAG, "");
    }

    /**
     * The whole map is stored as one JSON object, replacing any earlier map rather than merging
     * with it.
     */
    public void setLocalization(HashMap<String, String> localization) {
        Gson gson = new Gson();
        String json = gson.toJson(localization);
        SharedPreferences.Editor editor = getSharedPref().edit();
        editor.putString(LOCALIZATION_TAG, json);
        editor.apply();
    }

    /**
     * Parses the entire stored map on every call. Returns "" when no map is stored, but null when
     * the stored map lacks the key; for example, with {"a":"x"} stored, "a" gives "x" and "b"
     * gives null.
     */
    public String getLocalization(String key) {
        Gson gson = new Gson();
        String json = getSharedPref().getString(LOCALIZATION_TAG, null);
        if (json != null) {
            HashMap<String, String> obj = gson.fromJson(json, new TypeToken<HashMap<String, String>>() {
            }.getType());
            return obj.get(key);
        } else return "";
    }

    /**
     * Returns null, not an empty map, when nothing has been stored.
     */
    public HashMap<String, String> getLocalizationHashmap() {
        Gson gson = new Gson();
        String json = getSharedPref().getString(LOCALIZATION_TAG, null);
        if (json != null) {
            return gson.fromJson(json, new TypeToken<HashMap<String, String>>() {
            }.getType());
        } else return null;
    }

    /**
     * The parameter shadows the static cache. clearCache empties the static field, so the next
     * getVersionResponse parses the JSON written here. Each save with is_deep_link == 1 adds one
     * to the rate-us counter, so two such saves take it from 0 to 2.
     */
    public void setVersionResponse(VersionResponse versionResponse) {
        clearCache();
        Gson gson = new Gson();
        String json = gson.toJson(versionResponse);
        SharedPreferences.Editor editor = getSharedPref().edit();
        editor.putString(VERSION_RESPONSE_TAG, json);
        editor.apply();
        if (versionResponse.is_deep_link == 1) increaseRateUsPeriod();
    }

    public void setToken(String token) {
        // This key is separate from VersionResponse.token. getNewToken reads this value, while
        // getToken reads the one inside the version response.
        clearCache();
        SharedPreferences.Editor editor = getSharedPref().edit();
        editor.putString(TOKEN, token);
        editor.apply();
    }

    public void setRegisterResponse(RegisterResponse register) {
        clearCache();
        // drop the cached copy so the next read returns the stored response
        registerResponse = null;
        Gson gson = new Gson();
        String json = gson.toJson(register);
        SharedPreferences.Editor editor = getSharedPref().edit();
        editor.putString(REGISTER_RESPONSE_TAG, json);
        editor.apply();
    }

    public int getRewardOrLangindStatus() {
        return rewardOrLandingStatus;
    }

    public void setRewardOrLangindStatus(int state) {
        rewardOrLandingStatus = state;
    }

    public boolean getALandingClose() {
        return landingClose;
    }

    public void setLandingClose(boolean state) {
        landingClose = state;
    }

    public String getAgingTestId() {
        return agingTestId;
    }

    public void setAgingTestId(String agingTestId) {
        this.agingTestId = agingTestId;
    }

    public boolean getLandingDescState() {
        return landingDescState;
    }

    public void setLandingDescState(boolean state) {
        landingDescState = state;
    }

    public boolean getExploreAdsVisible() {
        return exploreAdsIsVisible;
    }

    public void setExploreAdsIsVisible(boolean state) {
        exploreAdsIsVisible = state;
    }

    public boolean getCancelButtonState() {
        return cancelButtonState;
    }

    public void setCancelButtonState(boolean state) {
        cancelButtonState = state;
    }

    public boolean getLandingState() {
        return landingState;
    }

    public void setLandingState(boolean state) {
        landingState = state;
    }

    public String getFlavor() {
        return mFlavor;
    }

    public boolean getStateRateUs() {
        return testRateUs;
    }

    public void setStateRateUs(boolean state) {
        testRateUs = state;
    }

    public boolean getAdjustState() {
        return adjustState;
    }

    public void setAdjustState(boolean state) {
        adjustState = state;
    }

    /**
     * Only the version cache is dropped here. The register cache is reset directly in
     * setRegisterResponse.
     */
    private void clearCache() {
        versionResponse = null;
    }


    public VersionResponse getVersionResponse() {
        Gson gson = new Gson();

        // When nothing is stored, getString gives null and Gson's fromJson returns null for it.
        // The cache then stays null, and every call reads storage again.
        if (versionResponse == null) {
            String response = getSharedPref().getString(VERSION_RESPONSE_TAG, null);
            versionResponse = gson.fromJson(response, VersionResponse.class);
        }
        return versionResponse;
    }

    public RegisterResponse getRegisterResponse() {
        Gson gson = new Gson();

        // Parsed once and reused until setRegisterResponse empties the cache.
        if (registerResponse == null) {
            String response = getSharedPref().getString(REGISTER_RESPONSE_TAG, null);
            registerResponse = gson.fromJson(response, RegisterResponse.class);
        }
        return registerResponse;
    }

    public void increaseRateUsPeriod() {
        // The counter starts at 0 when it has never been written; for example, a stored 3 becomes
        // 4.
        int rateUsTime = getRateUsPeriod() + 1;
        SharedPreferences.Editor editor = getSharedPref().edit();
        editor.putInt(RATE_US_TAG, rateUsTime);
        editor.apply();
    }

    public int getRateUsPeriod() {
        return getSharedPref().getInt(RATE_US_TAG, 0);
    }

    public String getNewToken() {
        // Returns the value saved by setToken, or null if none was saved.
        return getSharedPref().getString(TOKEN, null);
    }

    public Product getProduct() {
        VersionResponse versionResponse = getVersionResponse();
        // Returns null when no version response has been stored.
        if (versionResponse != null) {
            return versionResponse.product;
        }
        return null;
    }

    public String getToken() {
        if (getVersionResponse() != null) {
            return getVersionResponse().token;
        }
        return null;
    }

    public String getRegisterToken() {
        if (getRegisterResponse() != null) {
            return getRegisterResponse().token;
        }
        return null;

    }

    /**
     * Expects a stored version response, since the result is used without a null check. Saving
     * goes through setVersionResponse, so it also clears the cache and, if is_deep_link is 1,
     * raises the rate-us counter.
     */
    public void updateSubscription() {
        VersionResponse versionResponse = getVersionResponse();
        versionResponse.isSubscribed = "1";
        setVersionResponse(versionResponse);
    }

    /**
     * Same path as updateSubscription, but writes "-1" instead of "1".
     */
    public void reUpdateSubscription() {
        VersionResponse versionResponse = getVersionResponse();
        versionResponse.isSubscribed = "-1";
        setVersionResponse(versionResponse);
    }
}
