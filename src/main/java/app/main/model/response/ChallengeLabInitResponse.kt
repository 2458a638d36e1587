/*
 * Extends AresInitResponse with required data and meta properties, and gains data-class equality
 * and copy.
 */
package app.main.model.response

import com.teldetro.ares.helper.AresInitResponse

data class ChallengeLabInitResponse (
    var data: Data,
    var meta: Meta,
) : AresInitResponse()
