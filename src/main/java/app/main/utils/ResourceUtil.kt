/*
 * Wraps a Context so string resources can be looked up by id.
 */
package app.main.utils

import android.content.Context

class ResourceUtil (private val context: Context) {
    fun getString(resId: Int): String = context.getString(resId)

}
