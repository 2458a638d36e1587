/*
 * Pairs a language name with its code as an immutable value type.
 */
package app.main.model.response

data class Languages(val name: String, val code: String)
