/*
 * Models a load that is in progress, succeeded with non-null data, or failed.
 */
package com.torvera.android.entity

sealed class Result<out T> {
    object Loading : Result<Nothing>()
    data class Success<out T : Any>(val data: T) : Result<T>()
    data class Error(val error: Throwable) : Result<Nothing>()
}
