/*
 * Extension helpers that wrap a throwable or a non-null value as a Result.
 */
@file:JvmName("ResultKt")

package com.torvera.android.entity

fun Throwable.toError() = Result.Error(this)

fun <T : Any> T.toSuccess() = Result.Success(this)
