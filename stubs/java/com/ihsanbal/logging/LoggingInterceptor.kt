// Stand-in for com.ihsanbal.logging's LoggingInterceptor (not served: published on JitPack only), with
// the builder the code calls. It logs through OkHttp's HttpLoggingInterceptor to the Android log:
// requests under the request tag, responses under the response tag, at the priority given to log().
package com.ihsanbal.logging

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

enum class Level(internal val okHttpLevel: HttpLoggingInterceptor.Level) {
    NONE(HttpLoggingInterceptor.Level.NONE),
    BASIC(HttpLoggingInterceptor.Level.BASIC),
    HEADERS(HttpLoggingInterceptor.Level.HEADERS),
    BODY(HttpLoggingInterceptor.Level.BODY)
}

class LoggingInterceptor private constructor(builder: Builder) : Interceptor {
    private val delegate = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
        private var tag = builder.requestTag

        override fun log(message: String) {
            if (message.startsWith("-->")) tag = builder.requestTag
            else if (message.startsWith("<--")) tag = builder.responseTag
            Log.println(builder.priority, tag, message)
        }
    }).apply { level = if (builder.loggable) builder.level.okHttpLevel else HttpLoggingInterceptor.Level.NONE }

    override fun intercept(chain: Interceptor.Chain): Response = delegate.intercept(chain)

    class Builder {
        internal var loggable = false
        internal var level = Level.BASIC
        internal var priority = Log.INFO
        internal var requestTag = "Request"
        internal var responseTag = "Response"

        fun loggable(loggable: Boolean) = apply { this.loggable = loggable }

        fun setLevel(level: Level) = apply { this.level = level }

        /** The Android log priority (OkHttp's Platform.INFO is Log.INFO). */
        fun log(priority: Int) = apply { this.priority = priority }

        fun request(tag: String) = apply { requestTag = tag }

        fun response(tag: String) = apply { responseTag = tag }

        fun build() = LoggingInterceptor(this)
    }
}
