/*
 * Holds an id and two premium-status integers, each defaulting to zero.
 */
package app.main.model.response

data class Data(
    var id : Int = 0,
    var is_premium: Int = 0,
    var is_premium_gift_active: Int = 0
)
