/*
 * Three call outcomes: Success with a body, ApiError with a body and status code, and NetworkError
 * with the throwable.
 */
package com.pelleza.networking.models

sealed class NetworkResponse<out T : Any, out U : Any> {
    data class Success<T : Any>(val body: T) : NetworkResponse<T, Nothing>()

    data class ApiError<U : Any>(val body: U, val code: Int) : NetworkResponse<Nothing, U>()

    data class NetworkError(val error: Throwable) : NetworkResponse<Nothing, Nothing>()
}
