/*
 * Creates a fresh EndpointInterface implementation from NetworkModule's shared Retrofit instance
 * on each call.
 */
package com.android.network;

public final class RequestBuilder {

    private RequestBuilder() {}

    public static EndpointInterface getEndpoints() {
        return NetworkModule.getNetworkInstance().getRetrofitInstance().create(EndpointInterface.class);
    }
}
