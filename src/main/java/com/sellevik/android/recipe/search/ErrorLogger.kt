package com.sellevik.android.recipe.search

/**
 * Shared error callback that sends every Throwable to ScreenTracker.logError.
 */
internal class ErrorLogger private constructor() : io.reactivex.b.f<Throwable> {

  override fun a(throwable: Throwable) {
    ScreenTracker.logError(throwable)
  }

  companion object {
    private val instance = ErrorLogger()

    fun instance(): ErrorLogger {
      return instance
    }
  }
}
