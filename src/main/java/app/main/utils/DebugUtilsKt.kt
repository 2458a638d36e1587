package app.main.utils

// Logging is disabled; these only keep the call sites.
fun log(message: String, tag: String = "com.teldetro.ares.landing"){
}

fun log(throwable: Throwable, tag: String = "com.teldetro.ares.landing"){
}

/**
 * When no tag is given, the receiver's reified class name is used, or an empty tag if the receiver
 * is null.
 */
inline fun <reified T> T.log(message: String, tag: String = "") = log(message,if(tag.isNotBlank()) tag else this?.let { T::class.java.name } ?:"")
inline fun <reified T> T.log(throwable: Throwable, tag: String = "") = log(throwable,if(tag.isNotBlank()) tag else this?.let { T::class.java.name }?:"")
