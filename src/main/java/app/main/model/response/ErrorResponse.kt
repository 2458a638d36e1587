/*
 * Open error type whose constructor gives defaults to both the error string and showLanding, which
 * starts at 1.
 */
package app.main.model.response

open class ErrorResponse (
    val error : String = "INPUT_MAX_LENGTH_TRANSLATE_TEXT",
    val showLanding : Int = 1
    )
