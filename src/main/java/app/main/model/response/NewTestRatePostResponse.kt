/*
 * Server reply to sending a rating, with a status string and message.
 */
package app.main.model.response

data class NewTestRatePostResponse(
    val status: String,
    val message: String,
)
