/*
 * Extension checks that classify a Throwable by HTTP status or error code; anything that is not a
 * TorveraHttpException yields false.
 */
package errors

import com.torvera.android.networkcontract.TorveraHttpException

/**
 * The error code comparison ignores case.
 */
fun Throwable.isGotoLimitReached(): Boolean = this is TorveraHttpException && this.errorCode.equals("goto_limit_reached", true)

fun Throwable.isNotFound(): Boolean = this is TorveraHttpException && this.httpCode == 404

fun Throwable.isUnprocessableEntity(): Boolean = this is TorveraHttpException && this.httpCode == 422
