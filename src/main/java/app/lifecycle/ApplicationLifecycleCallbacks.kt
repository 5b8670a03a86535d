package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.Minutes

/**
 * A utility to detect when the app went back in foreground.
 *
 * Emits an item from [foregroundEvents] when the app goes back on screen after being in background
 * for more than 1 minute.
 */
class ApplicationLifecycleCallbacks(private val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob())) :
  Application.ActivityLifecycleCallbacks {

  @Volatile
  private var startedActivityCount = 0

  /**
   * replay = 1 lets a collector that subscribes after the app returns still receive the latest
   * foreground event.
   */
  private val foregroundFlow = MutableSharedFlow<Unit>(replay = 1)
  val foregroundEvents: SharedFlow<Unit> = foregroundFlow

  private val backgroundFlow = MutableSharedFlow<Unit>()
  private val backgroundEvents: SharedFlow<Unit> = backgroundFlow

  private var lastBackgroundTime = DateTime.now()

  override fun onActivityPaused(activity: Activity) {
    // Do nothing
  }

  override fun onActivityStarted(activity: Activity) {
    // A count rather than a flag: moving between activities starts the next one before the
    // previous one stops, so the count stays above zero.
    startedActivityCount++
    if (startedActivityCount == 1) {
      // No activity was started before
      coroutineScope.launch { backgroundFlow.emit(Unit) }
      if (isAwayTooLong()) {
        // emit suspends, and this callback cannot, so it runs in a launched coroutine.
        coroutineScope.launch { foregroundFlow.emit(Unit) }
      }
    }
  }

  override fun onActivityDestroyed(activity: Activity) {
    // Do nothing
  }

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    // Do nothing
  }

  override fun onActivityStopped(activity: Activity) {
    startedActivityCount--
    if (startedActivityCount == 0) {
      // No activities are started, so app is in background
      lastBackgroundTime = DateTime.now()
    }
  }

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    // Do nothing
  }

  override fun onActivityResumed(activity: Activity) {
    // Do nothing
  }

  private fun isAwayTooLong(): Boolean {
    // The full duration is compared, so any absence longer than one minute emits.
    val timeInBackground = Duration(lastBackgroundTime, DateTime.now())
    return timeInBackground.isLongerThan(Minutes.ONE.toStandardDuration())
  }

  companion object
}
