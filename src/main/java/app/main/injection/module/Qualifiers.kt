/*
 * Koin name qualifiers, each marking one named definition so a lookup can pick it among
 * definitions of the same type.
 */
package app.main.injection.module

import org.koin.core.qualifier.named

val JSON_CONVERTER_FACTORY = named("json_converter_factory")
val RETROFIT_JSON_INTERFACE = named("retrofit_json_interface")
val USER_TOKEN = named("user_token")
val AUTH_INTERCEPTOR = named("auth_interceptor")
val LOGGER_INTERCEPTOR = named("logger_interceptor")
