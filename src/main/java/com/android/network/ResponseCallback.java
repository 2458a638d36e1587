package com.android.network;

import android.text.TextUtils;

import com.android.network.entity.response.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Routes each outcome to exactly one of onSuccess, onError or onConnectionFail, always after
 * removeLoading(). onError may receive null.
 */
public abstract class ResponseCallback<T extends BaseResponse> implements Callback<T> {
    public interface NetworkStatus {
        String SUCCESS = "success";
        String ERROR = "error";
    }

    public abstract void showLoading();

    public abstract void onSuccess(Call<T> call, T response);

    public abstract void onError(Call<T> call, BaseResponse error);

    public abstract void onConnectionFail();

    public abstract void removeLoading();

    /**
     * Constructor method - show loading screen
     */
    public ResponseCallback() {
        // Runs before subclass field initializers, so an override must not rely on subclass
        // fields. Loading shows when the callback is created, not when the call is enqueued.
        showLoading();
    }

    /**
     * Overrided onResponse method to check if a {@link retrofit2.Response} is successful or not. If not,
     * parse the error body and pass it to onError
     * @param call the {@link Call} object
     * @param response the {@link retrofit2.Response} object
     */
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        removeLoading();

        BaseResponse error;

        if (response.isSuccessful()) {
            T t = response.body();

            if (t != null) {
                error = t;

                // A 2xx body whose status is "error" is still treated as an error. A null or any
                // other status counts as success.
                if (!TextUtils.equals(error.status, NetworkStatus.ERROR)) {
                    onSuccess(call, response.body());
                } else {
                    onError(call, error);
                }
            } else {
                // A 2xx response with no body, such as 204, reaches onError with null.
                onError(call, null);
            }
        } else {
            try {
                // parseError yields null only through the catch below.
                error = ErrorConverter.parseError(response);
            } catch (Exception e) {
                e.printStackTrace();
                error = null;
            }

            onError(call, error);
        }
    }

    /**
     * Override onFailure method to determine the method of failure, no connection or other error
     * @param call the {@link Call} object
     * @param t the {@link Throwable} object
     */
    @Override
    public void onFailure(Call<T> call, Throwable t) {
        removeLoading();

        // Other failures, such as timeouts or cancellation, go to onError with null.
        if (t instanceof NoConnectivityException) {
            onConnectionFail();
        } else {
            onError(call, null);
        }
    }
}
