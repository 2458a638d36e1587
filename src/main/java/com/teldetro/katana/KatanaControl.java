/*
 * Entry point for the ticket screens. Each start or startDetail call stores the model and
 * interceptor list in static fields, builds the shared API, and launches either the ticket list or
 * one ticket's detail screen in a new task. The activities read katanaModel and apiInterface
 * straight from here, so one of these calls, or initRetrofit with a model already set, has to run
 * before they open.
 */
package com.teldetro.katana;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.teldetro.katana.activities.TicketDetailActivity;
import com.teldetro.katana.activities.TicketListActivity;
import com.teldetro.katana.helpers.OkHttpProvider;
import com.teldetro.katana.interfaces.ApiInterface;
import com.teldetro.katana.models.KatanaModel;

import java.util.ArrayList;

import okhttp3.Interceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class KatanaControl {
    /**
     * Default model until a start call replaces it; the activities take the token, headers and
     * first colour from it.
     */
    public static KatanaModel katanaModel = new KatanaModel();
    /**
     * Null until initRetrofit first runs; the activities call through it with no null check.
     */
    public static ApiInterface apiInterface;
    public static ArrayList<Interceptor> interceptorArrayList = new ArrayList<>();

    public static void start(Context context, KatanaModel katanaModel, ArrayList<Interceptor> interceptorArrayList) {
        KatanaControl.katanaModel = katanaModel;
        KatanaControl.interceptorArrayList = interceptorArrayList;
        initRetrofit();
        Intent intent = new Intent(context, TicketListActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a Context that is not an Activity, such as the application
        // context, start the screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void start(Context context, KatanaModel katanaModel, Interceptor interceptor) {
        KatanaControl.katanaModel = katanaModel;
        // A fresh one-element list replaces the previous list instead of adding to it.
        interceptorArrayList = new ArrayList<>();
        interceptorArrayList.add(interceptor);
        initRetrofit();
        Intent intent = new Intent(context, TicketListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startDetail(Context context, KatanaModel katanaModel, int ticketId, Interceptor interceptor) {
        KatanaControl.katanaModel = katanaModel;
        interceptorArrayList = new ArrayList<>();
        interceptorArrayList.add(interceptor);
        initRetrofit();
        Intent intent = new Intent(context, TicketDetailActivity.class);
        // The detail screen reads this extra with 0 as its default.
        intent.putExtra("ticketId", ticketId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startDetail(Context context, KatanaModel katanaModel, int ticketId, ArrayList<Interceptor> interceptorArrayList) {
        KatanaControl.katanaModel = katanaModel;
        KatanaControl.interceptorArrayList = interceptorArrayList;
        initRetrofit();
        Intent intent = new Intent(context, TicketDetailActivity.class);
        intent.putExtra("ticketId", ticketId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * The API is built only once. Later start calls keep the first base URL and client, even when
     * given a different model. Public for Desk360Constants, which returns the list's Intent instead
     * of starting it.
     */
    public static void initRetrofit() {
        if (apiInterface == null) {
            // Lenient Gson accepts JSON that does not strictly follow the standard, such as
            // unquoted names.
            Gson gson = new GsonBuilder().setLenient().create();
            apiInterface = new Retrofit.Builder()
                    .client(OkHttpProvider.getInstance().getClient())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .baseUrl(katanaModel.getBaseUrl())
                    // Callbacks on the main thread, as Retrofit does by itself only on a VM that
                    // names itself Dalvik.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build()
                    .create(ApiInterface.class);
        }
    }

}
