/*
 * Holds a backend result as either typed Success data or a coded Error.
 */
package com.ixnefen.cryptowallet.network.model.offers.response.common

/**
 * Out-variance lets the Nothing-typed Error stand in for any BackendResponse<T>.
 */
sealed class BackendResponse<out T> {
    data class Success<out T>(val data: T) : BackendResponse<T>()
    data class Error(val message: String, val code: Int) : BackendResponse<Nothing>()
}
