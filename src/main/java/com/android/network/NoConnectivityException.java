/*
 * ResponseCallback.onFailure routes this IOException subtype to onConnectionFail instead of
 * onError.
 */
package com.android.network;

import java.io.IOException;

public class NoConnectivityException extends IOException {
}
