/*
 * Wraps a single language code in an immutable data class.
 */
package app.main.model.response

data class LocalizationLanguage(val code: String)
