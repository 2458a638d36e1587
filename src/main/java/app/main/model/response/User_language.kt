/*
 * Plain data pair holding a language's name and its code.
 */
package app.main.model.response

data class User_language(
    val name: String,
    val code: String
)
