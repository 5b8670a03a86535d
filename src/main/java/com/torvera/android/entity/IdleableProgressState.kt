/*
 * Sealed set of four progress states: Error carries a Throwable, Success a result, and Idle and
 * Loading carry nothing.
 */
package com.torvera.android.entity

public sealed class IdleableProgressState<T> {

    public data class Error<T>(val error: Throwable) : IdleableProgressState<T>()

    public class Idle<T> : IdleableProgressState<T>()

    public data class Success<T>(val result: T) : IdleableProgressState<T>()

    public class Loading<T> : IdleableProgressState<T>()
}
