/*
 * A shared Action whose run does nothing, so completion is ignored.
 */
package com.sellevik.android.recipe.search

internal class NoOpAction private constructor() : io.reactivex.functions.Action {

  override fun run() {
    // completion needs no handling
  }

  companion object {
    val instance = NoOpAction()
  }
}
