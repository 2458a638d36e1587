// Stand-in for the log helper of the company ad-mediation SDK hera (hera.utils; none is here).
package hera.utils

import android.util.Log

object Logger {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
