/*
 * Open base response holding nullable metadata and a success flag that defaults to false.
 */
package app.main.model.response

open class BaseResponse(var meta: Meta? = null, var isSuccess : Boolean = false) {
    /**
     * Nested metadata in which the id and the error text default to null and the HTTP status code
     * defaults to 0.
     */
    data class Meta (
        var requestId : String? = null,
        var errorMessage: String? = null,
        var httpStatusCode: Int = 0
    )
}
