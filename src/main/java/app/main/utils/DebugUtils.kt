package app.main.utils

// Logging is disabled; these only keep the call sites.
fun log(message: String, tag: String = "com.teldetro.ares.landing"){
}

fun log(throwable: Throwable, tag: String = "com.teldetro.ares.landing"){
}
