/*
 * Pairs a test id with an integer rating, both read-only after construction.
 */
package app.main.model.request

class NewTestRatePostRequest(
    val test_id: Int,
    val rating: Int
)
