/*
 * Reports whether any network the ConnectivityManager lists is connected. On Lollipop and later it
 * looks up each Network; before that it reads the older NetworkInfo array. Both branches stop at
 * the first connected entry.
 */
package com.android.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

public final class NetworkUtil {

    private NetworkUtil() {}

    public static boolean isConnectedToNet(Context context) {
        ConnectivityManager cm =(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo;
        boolean isConnected = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Network[] nets = cm.getAllNetworks();

            // A null or empty list means there is no network at all, so the method returns false
            // without looping.
            if (nets == null || nets.length == 0) {
                return false;
            }

            for (Network net : nets) {
                networkInfo = cm.getNetworkInfo(net);
                if (networkInfo != null) {
                    // isConnected is overwritten for each non-null entry, so after the loop it is
                    // true only if the break fired. For example, [disconnected, connected] returns
                    // true, and [connected, disconnected] also returns true because the loop
                    // breaks at once.
                    isConnected = networkInfo.isConnected() ;
                    if (isConnected){
                        break;

                    }
                }
            }
        } else {
            NetworkInfo[] nets = cm.getAllNetworkInfo();

            if (nets == null || nets.length == 0) {
                return false;
            }

            for (NetworkInfo net : nets) {
                networkInfo = net;
                if (networkInfo != null) {
                    isConnected = networkInfo.isConnected() ;
                    if (isConnected){
                        break;
                    }
                }
            }
        }

        return isConnected;
    }
}
