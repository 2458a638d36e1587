/*
 * Adds an Authorization bearer header to outgoing OkHttp requests, using a token resolved from the
 * Koin scope under USER_TOKEN at each intercept call.
 */
package app.main.injection.module

import app.main.utils.log
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.koin.core.scope.Scope
import java.io.IOException

class AuthInterceptor(val scope: Scope) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val tokenString: String = scope.get(qualifier = USER_TOKEN)

        // Get the request from the chain.
        val request = chain.request()
        // A blank token, whether empty or whitespace only, sends the request unchanged rather than
        // with an empty bearer value.
        return if (tokenString.isBlank()) {
            log("no token", Scope::class.java.name)
            chain.proceed(request)

        } else {
            log("has token", Scope::class.java.name)
            val builder: Request.Builder = request.newBuilder()
            builder.header("Authorization", "Bearer $tokenString")
            chain.proceed(builder.build())
        }

    }
}
