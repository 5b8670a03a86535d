package com.sellevik.android.recipe.search.login

import android.view.MotionEvent
import android.view.View
import com.sellevik.android.recipe.search.ScreenTracker
import com.sellevik.android.recipe.search.puree.logs.LoginLog

internal object LoginProvidersTouchListener : View.OnTouchListener {
  /**
   * Logs OPEN_PROVIDERS when the finger lifts (no login variant is kept: no experiment sets one). Returning false lets
   * the view still handle the touch normally.
   */
  override fun onTouch(v: View?, event: MotionEvent): Boolean {
    if (event.action == MotionEvent.ACTION_UP) {
      ScreenTracker.tracker.track(LoginLog(LoginLog.Event.OPEN_PROVIDERS))
    }
    return false
  }
}
