/*
 * Builds and launches the SDK screen. desk360Intent passes the cached push token, the device id,
 * the language code and a non-production flag from BuildConfig into initDesk360. startActivity
 * then starts the returned intent, with targetId defaulting to empty.
 */
package app.main.utils

import android.content.Context
import android.content.Intent
import com.android.BuildConfig
import com.android.utils.cache.Cache
import com.teldetro.desk360.helper.Desk360Constants

class Desk360Helper(private val cache: Cache, private val deviceUtils: DeviceUtils) {
    fun desk360Intent(context: Context, targetId: String): Intent? {
        return Desk360Constants.initDesk360(
            context,
            cache.getFcmToken(),
            targetId,
            "2.0.1",
            deviceUtils.getUuid(),
            "YOUR_DESK360_APP_KEY",
            deviceUtils.getLocal(),
            !BuildConfig.IS_PROD
        )
    }

    fun startActivity(context: Context, targetId: String =""){
        context.startActivity(desk360Intent(context, targetId))
    }
}
