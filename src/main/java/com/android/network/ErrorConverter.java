package com.android.network;

import com.android.network.entity.response.BaseResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;

public class ErrorConverter {

    /**
     * Method to parse the actual message out of error response
     * @param response the error response passed as a parameter
     * @return the BaseResponse with appropriate message
     * @throws Exception exception in case of wrong parsing
     */
    public static BaseResponse parseError(Response<?> response) throws Exception {
        // Reuses the shared Retrofit's Gson converter, so error JSON maps by the same rules as
        // success bodies. Never returns null: a missing body, an IOException or a null conversion
        // all give an empty BaseResponse. Other exceptions propagate.
        Converter<ResponseBody, BaseResponse> converter =
                NetworkModule.getNetworkInstance().getRetrofitInstance()
                        .responseBodyConverter(BaseResponse.class, new Annotation[0]);
        BaseResponse error;

        try {
            ResponseBody errorBody = response.errorBody();

            if (errorBody != null) {
                // Converting reads and consumes the error body, so each response can be parsed
                // only once.
                error = converter.convert(errorBody);
            } else {
                error = null;
            }
        } catch (IOException e) {
            return new BaseResponse();
        }

        if (error == null) {
            error = new BaseResponse();
        }

        return error;
    }
}
