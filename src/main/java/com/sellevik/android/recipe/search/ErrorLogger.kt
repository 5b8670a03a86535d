package com.sellevik.android.recipe.search

import app.crash.report.ErrorMessageListener
import org.koin.java.KoinJavaComponent

/**
 * Shared error callback that sends every Throwable to the crash reporter.
 */
internal class ErrorLogger private constructor() : io.reactivex.functions.Consumer<Throwable> {

  override fun accept(throwable: Throwable) {
    KoinJavaComponent.get<ErrorMessageListener>(ErrorMessageListener::class.java).onError(throwable)
  }

  companion object {
    private val instance = ErrorLogger()

    fun instance(): ErrorLogger {
      return instance
    }
  }
}
