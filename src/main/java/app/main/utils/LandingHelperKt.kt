package app.main.utils

import com.teldetro.ares.landing.LANDINGSTATUS

/**
 * This is a getter, so the list is rebuilt from the enum values on every read.
 */
val LANDINGSTATUS_CODES: List<Int> get() = LANDINGSTATUS.values().map { it.resultCode }
