/*
 * run sets the cached pro flag true only when header Premium-State is exactly "1", and false
 * otherwise.
 */
package app.main.injection.module

import com.android.utils.cache.Cache
import okhttp3.Headers
import org.koin.core.scope.Scope

internal class PremiumStateUpdater(private val headers : Headers,private val scope: Scope) {

    fun run(){
        scope.get<Cache>().setPro(headers["Premium-State"] == "1")
    }
}
