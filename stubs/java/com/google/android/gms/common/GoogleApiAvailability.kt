// Stand-in for GoogleApiAvailability of Google Play services (play-services-base, left out of the
// build: nothing but base itself calls it). It tells whether the device's Play services can be used;
// this host has none to ask, so it answers ConnectionResult.SUCCESS (ConnectionResult is the served
// play-services-basement one).
package com.google.android.gms.common

import android.content.Context

class GoogleApiAvailability private constructor() {
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS

    companion object {
        private val instance = GoogleApiAvailability()

        @JvmStatic
        fun getInstance() = instance
    }
}
