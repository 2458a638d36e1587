package com.android.network.entity.response;

/** The envelope every answer of the old API shares: its status ("success"/"error") and message. */
public class BaseResponse {
    public String status;
    public String message;
}
