/*
 * Builds the SDK's analytics events. Each factory returns a named event with empty params, except
 * landingNotOpened, which adds the reason's enum name and a message that may be null.
 */
package com.teldetro.logger.model

import android.os.Bundle
import androidx.core.os.bundleOf

/** Why a landing was not opened. */
enum class LandingPassReason { SERVER_ERROR }

/** An analytics event of the SDK. */
class AresFirebaseEvents(val name: String, val params: Bundle = Bundle()) {
    companion object {
        fun aresLandingCannotOpenEmpty() = AresFirebaseEvents("aresLandingCannotOpenEmpty")
        fun aresPurchaseCannotOpenEmpty() = AresFirebaseEvents("aresPurchaseCannotOpenEmpty")
        fun landingNotOpened(reason: LandingPassReason, message: String?) =
            AresFirebaseEvents("landingNotOpened", bundleOf("reason" to reason.name, "message" to message))
    }
}
