// Stand-in for Firebase Performance's OkHttp wrapper: the only served firebase-perf (22.0.5) pulls
// appcompat 1.7 and core 1.13, whose resources Debian's aapt with the API-29 framework cannot build.
// Nothing is measured: the call goes to OkHttp as it is.
package com.google.firebase.perf.network

import okhttp3.Call
import okhttp3.Callback

object FirebasePerfOkHttpClient {
    @JvmStatic
    fun enqueue(call: Call, callback: Callback) = call.enqueue(callback)
}
