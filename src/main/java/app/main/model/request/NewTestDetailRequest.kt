/*
 * Holds only the id of a test as a mutable request field.
 */
package app.main.model.request

class NewTestDetailRequest(
    var test_id: Int,
)
