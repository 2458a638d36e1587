/*
 * Declares the HTTP API as a Retrofit service interface. RequestBuilder.getEndpoints passes it to
 * the shared Retrofit instance from NetworkModule, which generates an implementation. Each
 * generated method builds one request against the base URL and decodes the JSON reply with Gson
 * into the declared response type. A method returns an unstarted Call, so nothing is sent until
 * the caller runs execute or enqueue, for example with a ResponseCallback that splits success,
 * error and no-connection outcomes. All but two endpoints are form-encoded POSTs whose @Field
 * values travel in the request body, and Retrofit leaves out any field whose value is null.
 */
package com.android.network;

import com.android.network.entity.request.ChannelRateResult;
import com.android.network.entity.request.ChannelRatingRequest;
import com.android.network.entity.request.RatingRequesrt;
import com.android.network.entity.response.CategoriesResponse;
import com.android.network.entity.response.DeeplinkResponse;
import com.android.network.entity.response.FeedBackResponse;
import com.android.network.entity.response.LocalizationResponse;
import com.android.network.entity.response.NotificationResponse;
import com.android.network.entity.response.PreSettingResponse;
import com.android.network.entity.response.PromotedTestResponse;
import com.android.network.entity.response.RatingResponse;
import com.android.network.entity.response.RegisterResponse;
import com.android.network.entity.response.SolveTestResponse;
import com.android.network.entity.response.SubscriptionResponse;
import com.android.network.entity.response.TestListResponse;
import com.android.network.entity.response.TestResponse;
import com.android.network.entity.response.VersionResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface EndpointInterface{
    /**
     * Posts device and app details to "register" as fifteen form fields. The last parameter, idfa,
     * is sent under the key "gps-adid", so renaming the Java parameter does not change the name
     * sent to the server.
     */
    @FormUrlEncoded
    @POST("register")
    Call<RegisterResponse> register(@Field("os") String os,
                                    @Field("os_version") String os_version,
                                    @Field("app_version") String app_version,
                                    @Field("device_id") String device_id,
                                    @Field("uuid") String uuid,
                                    @Field("uuidv") String uuidv,
                                    @Field("country") String country,
                                    @Field("network_country") String network_country,
                                    @Field("sim_country") String sim_country,
                                    @Field("token") String token,
                                    @Field("registration_id") String registration_id,
                                    @Field("timezone") String timezone,
                                    @Field("adjust_id") String adjust_id,
                                    @Field("android_id") String android_id,
                                    @Field("gps-adid") String idfa);

    /**
     * Takes the same field set as register plus deep_link, sixteen fields in all. Callers must
     * pass deep_link as the eleventh argument, between token and registration_id. All of these are
     * Strings, so the compiler cannot catch a swapped argument.
     */
    @FormUrlEncoded
    @POST("version")
    Call<VersionResponse> version(@Field("os") String os,
                                  @Field("os_version") String os_version,
                                  @Field("app_version") String app_version,
                                  @Field("device_id") String device_id,
                                  @Field("uuid") String uuid,
                                  @Field("uuidv") String uuidv,
                                  @Field("country") String country,
                                  @Field("network_country") String network_country,
                                  @Field("sim_country") String sim_country,
                                  @Field("token") String token,
                                  @Field("deep_link") String deep_link,
                                  @Field("registration_id") String registration_id,
                                  @Field("timezone") String timezone,
                                  @Field("adjust_id") String adjust_id,
                                  @Field("android_id") String android_id,
                                  @Field("gps-adid") String idfa);

    /**
     * Sends a feedback message with the sender's name and email alongside the token field.
     */
    @FormUrlEncoded
    @POST("feedback")
    Call<FeedBackResponse> feedback(@Field("token") String token,
                                    @Field("name") String name,
                                    @Field("email") String email,
                                    @Field("message") String message);

    /**
     * A plain GET with no parameters, so the request carries only what the OkHttp interceptors
     * add.
     */
    @GET("get-categories")
    Call<CategoriesResponse> getCategories();

    /**
     * category_id is an int and goes out as its decimal text, e.g. 7 becomes "category_id=7".
     * search_keyword is form URL encoded, so Retrofit escapes its spaces and symbols.
     */
    @FormUrlEncoded
    @POST("search-tests")
    Call<TestListResponse> getSearch(@Field("token") String token,
                                     @Field("category_id") int category_id,
                                     @Field("search_keyword") String search_keyword);

    /**
     * The four int fields are always sent, even when 0, because primitives cannot be null. Only
     * token, category_id and sort_type can be dropped by passing null, and category_id is a String
     * here although getSearch takes an int.
     */
    @FormUrlEncoded
    @POST("get-tests")
    Call<TestListResponse> getTestList(@Field("token") String token,
                                       @Field("items_per_page") int items_per_page,
                                       @Field("category_id") String category_id,
                                       @Field("page") int page,
                                       @Field("related_test_id") int related_test_id,
                                       @Field("ignored_ids") int ignored_ids,
                                       @Field("sort_type") String sort_type);

    /**
     * The int id replaces {id} in the path, e.g. 42 gives "test/42", while token still travels in
     * the form body of the POST.
     */
    @FormUrlEncoded
    @POST("test/{id}")
    Call<TestResponse> getTest(@Path("id") int id,
                               @Field("token") String token);

    /**
     * All answers go in the single String field multiple_answers. recalculate is an int sent as
     * its decimal value.
     */
    @FormUrlEncoded
    @POST("solve-test")
    Call<SolveTestResponse> solveTest(@Field("test_id") int test_id,
                                      @Field("user_access_token") String user_access_token,
                                      @Field("multiple_answers") String multiple_answers,
                                      @Field("token") String token,
                                      @Field("recalculate") int recalculate);

    /**
     * Sends count as a decimal integer together with the token.
     */
    @FormUrlEncoded
    @POST("notification")
    Call<NotificationResponse> getNotifications(@Field("token") String token,
                                                @Field("count") int count);

    /**
     * Sends the token, device id, deep link and an adjust_data string; any of them passed as null
     * is left out of the body.
     */
    @FormUrlEncoded
    @POST("deeplink")
    Call<DeeplinkResponse> getDeeplink(@Field("token") String token,
                                       @Field("device_id") String device_id,
                                       @Field("deep_link") String deep_link,
                                       @Field("adjust_data") String adjust_data);

    /**
     * lang and localization_version are Strings, sent as given apart from form encoding.
     */
    @FormUrlEncoded
    @POST("localization")
    Call<LocalizationResponse> postLocalization(@Field("token") String token,
                                                @Field("lang") String lang,
                                                @Field("localization_version") String localization_version);

    /**
     * Posts a receipt token with the os and token fields. gift is an int and is sent even when 0.
     */
    @FormUrlEncoded
    @POST("receipt")
    Call<SubscriptionResponse> subscription(@Field("receipt_token") String receipt_token,
                                            @Field("os") String os,
                                            @Field("token") String token,
                                            @Field("gift") int gift);

    /**
     * Rating lookup keyed by device_id and test_id, with no token field. test_id is a String here
     * although getTest takes an int id.
     */
    @FormUrlEncoded
    @POST("test-ratings/get")
    Call<RatingResponse> getTestRatings(@Field("device_id") String device_id,
                                        @Field("test_id") String test_id);

    /**
     * The declared result type is RatingRequesrt, so Gson maps the reply from "test-ratings/rate"
     * onto that class.
     */
    @FormUrlEncoded
    @POST("test-ratings/rate")
    Call<RatingRequesrt> postTestRatings(@Field("device_id") String device_id,
                                         @Field("token") String token,
                                         @Field("test_id") String test_id,
                                         @Field("rating") String rating);


    /**
     * device_id is the only form field, and the reply is decoded as ChannelRatingRequest.
     */
    @FormUrlEncoded
    @POST("channel-ratings/get")
    Call<ChannelRatingRequest> postChannelRatings(@Field("device_id") String device_id);

    /**
     * rate_status is an int that is always sent; message is dropped from the body when null.
     */
    @FormUrlEncoded
    @POST("channel-ratings/rate")
    Call<ChannelRateResult> postRateResult(@Field("device_id") String device_id,
                                           @Field("rate_status") int rate_status,
                                           @Field("message") String message);

    /**
     * Sends the token as a URL query parameter rather than a form field, e.g.
     * "get-promoted-test?token=abc".
     */
    @GET("get-promoted-test")
    Call<PromotedTestResponse> getPromotedTest(@Query("token") String token);

    /**
     * The token is the only form field.
     */
    @FormUrlEncoded
    @POST("get-pre-settings")
    Call<PreSettingResponse> getPreSettings(@Field("token") String token);
}
