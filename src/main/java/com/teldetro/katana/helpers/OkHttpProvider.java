/*
 * Supplies one lazily created shared provider that builds OkHttp clients with fixed timeouts, full
 * body logging and every interceptor in KatanaControl.interceptorArrayList. Each getClient call
 * builds a fresh client rather than reusing one, so interceptors added to the list later reach
 * only clients built after that.
 */
package com.teldetro.katana.helpers;

import com.teldetro.katana.KatanaControl;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpProvider {

    private static OkHttpProvider okHttpProvider;

    public static synchronized OkHttpProvider getInstance() {
        if (okHttpProvider == null) {
            okHttpProvider = new OkHttpProvider();
        }
        return okHttpProvider;
    }

    public OkHttpClient getClient() {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        okHttpBuilder.connectTimeout(20, TimeUnit.SECONDS);
        okHttpBuilder.writeTimeout(20, TimeUnit.SECONDS);
        okHttpBuilder.readTimeout(30, TimeUnit.SECONDS);
        okHttpBuilder.addInterceptor(logging);

        // Extra interceptors come after the logging one, in list order, so logging sees each
        // request before they change it.
        for (int i = 0; i < KatanaControl.interceptorArrayList.size(); i++) {
            okHttpBuilder.addInterceptor(KatanaControl.interceptorArrayList.get(i));
        }
        return okHttpBuilder.build();
    }

}
