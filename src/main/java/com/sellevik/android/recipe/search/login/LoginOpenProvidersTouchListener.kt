/*
 * Tracks an OPEN_PROVIDERS login event when a touch ends as the finger lifts. It returns false, so
 * the touch is not consumed and the view still handles it as usual.
 */
package com.sellevik.android.recipe.search.login

import android.view.MotionEvent
import android.view.View
import com.sellevik.android.recipe.search.ScreenTracker
import com.sellevik.android.recipe.search.puree.logs.LoginLog

internal object LoginOpenProvidersTouchListener : View.OnTouchListener {
  override fun onTouch(v: View?, event: MotionEvent): Boolean {
    if (event.action == MotionEvent.ACTION_UP) {
      ScreenTracker.tracker.track(LoginLog(LoginLog.Event.OPEN_PROVIDERS))
    }
    return false
  }
}
