/*
 * Lazily builds one Retrofit client and hands it out through a singleton. getRetrofitInstance
 * creates the client on its first call via provideRetrofit, which joins a default Gson converter
 * to an OkHttpClient built with the connection, header and logging interceptors. Both fields are
 * static, so RequestBuilder, ErrorConverter and every other caller share the same client and
 * converter.
 */
package com.android.network;

import com.android.network.interceptor.ConnectionInterceptor;
import com.android.network.interceptor.HeaderInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ihsanbal.logging.Level;
import com.ihsanbal.logging.LoggingInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.internal.platform.Platform;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule {
    private static Retrofit retrofit;
    private static NetworkModule networkModule;

    private NetworkModule() {
    }

    public static NetworkModule getNetworkInstance() {
        if (networkModule == null) {
            networkModule = new NetworkModule();
        }
        return networkModule;
    }

    /**
     * Returns the cached instance and builds a new one only while the field is still null.
     */
    public Retrofit getRetrofitInstance() {
        if (retrofit == null) {
            retrofit = provideRetrofit();
        }
        return retrofit;
    }

    private Gson provideGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        return gsonBuilder.create();
    }

    private LoggingInterceptor provideLogInterceptor() {
        return new LoggingInterceptor.Builder()
                .loggable(false)
                .setLevel(Level.BASIC)
                .log(Platform.INFO)
                .request("Request")
                .response("Response")
                .build();
    }

    private ConnectionInterceptor provideConnectionInterceptor() {
        return new ConnectionInterceptor();
    }

    /**
     * OkHttp runs application interceptors in the order they are added: connection, then headers,
     * then logging. Connect and read timeouts are 60 seconds each.
     */
    private OkHttpClient provideOkHttpClient(LoggingInterceptor logInterceptor) {
        return new OkHttpClient.Builder()
                .addInterceptor(provideConnectionInterceptor())
                .addInterceptor(provideHeaderInterceptor())
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(logInterceptor)
                .build();
    }

    private HeaderInterceptor provideHeaderInterceptor() {
        return new HeaderInterceptor();
    }

    private Retrofit provideRetrofit() {
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(provideGson()))
                .baseUrl("https://api2.quizapp.example/api")
                .client(provideOkHttpClient(provideLogInterceptor()))
                .build();
    }
}
