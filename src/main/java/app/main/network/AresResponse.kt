/*
 * Sealed outcome of a call: a success with a value, a throwable, or a network error with no
 * payload.
 */
package app.main.network

sealed class AresResponse<out T : Any> {

    class Success<out T : Any>(val result: T) : AresResponse<T>()
    class Exception<out T : Any>(val exception: Throwable) : AresResponse<T>()
    class NetworkError<out T : Any> : AresResponse<T>()
}
