/*
 * Reacts to update-status changes for the host activity. A pending check collects the in-app
 * update flow in the lifecycle scope, and a support status shows the store redirect dialog. Flow
 * results drive one shared progress indicator and indefinite snackbars. Downloading shows
 * progress, while a failed install hides it and offers a restart that reruns the check. A finished
 * download offers an action that completes the update, and an available update that is at least 30
 * days stale starts a flexible update. Errors go to the logger rather than being thrown.
 */
package app.support

import android.app.Activity
import android.content.IntentSender
import androidx.lifecycle.LifecycleCoroutineScope
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.store.StoreRedirectDialog
import app.ui.snackbar.SnackBarController
import app.ui.snackbar.SnackBarController.SnackAction
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.ktx.AppUpdateResult
import com.google.android.play.core.ktx.requestUpdateFlow
import resources.StringIds
import kotlinx.coroutines.launch

class AppSupportCheck constructor(
  private val logger: MessageErrorListener,
  private val supportStatusDialog: StoreRedirectDialog,
  private val homeActivity: Activity,
  private val lifecycleScope: LifecycleCoroutineScope,
  private val linearProgressIndicator: LinearProgressIndicator,
) {

  private fun applyProgressVisible(isVisible: Boolean) {
    if (isVisible) {
      linearProgressIndicator.show()
    } else {
      linearProgressIndicator.hide()
    }
  }

  /**
   * Each call creates a fresh update manager and launches a separate collection in the lifecycle
   * scope, so repeated calls run independent collections.
   */
  private fun checkForGooglePlayUpdate() {
    val updateManager = AppUpdateManagerFactory.create(homeActivity)
    lifecycleScope.launch {
      suspendRunCatching {
        updateManager.requestUpdateFlow()
          .collect {
            when (it) {
              is AppUpdateResult.InProgress -> {
                when (it.installState.installStatus()) {
                  // downloading
                  2 -> applyProgressVisible(true)
                  // failed
                  5 -> {
                    applyProgressVisible(false)
                    showRestartSnackbar()
                  }
                  else -> Unit
                }
              }
              is AppUpdateResult.Downloaded -> {
                applyProgressVisible(false)
                showUpdateSnackbar {
                  // The snackbar action runs outside the collecting coroutine, so completing the
                  // update needs its own launch; its failures are only logged.
                  lifecycleScope.launch {
                    suspendRunCatching { it.completeUpdate() }
                      .onFailure(logger::onError)
                  }
                }
              }
              is AppUpdateResult.Available -> {
                // Unknown staleness counts as 0, so it never triggers an update; for example, 29
                // days does nothing and 30 starts the flexible flow.
                val stalenessDays = it.updateInfo.clientVersionStalenessDays() ?: 0
                if (stalenessDays >= 30) {
                  try {
                    it.startFlexibleUpdate(homeActivity, 22341)
                  } catch (sendIntentException: IntentSender.SendIntentException) {
                    logger.onError(sendIntentException)
                  }
                }
              }
              AppUpdateResult.NotAvailable -> Unit
            }
          }
      }
        .onFailure {
          // Wraps the cause so the logged error keeps the original throwable attached.
          val error = Throwable("Failure calling Google Play Update API", it)
          logger.onError(error)
        }
    }
  }

  fun onStatusChanged(status: UpdateStatus) {
    when (status) {
      UpdateStatus.PendingCheck -> checkForGooglePlayUpdate()
      UpdateStatus.ShowSupportStatus -> supportStatusDialog.show(homeActivity)
      // Being up to date needs no action.
      UpdateStatus.UpToDateStatus -> {
      }
    }
  }

  /**
   * If the activity is not a SnackBarController, the cast yields null, no snackbar appears and the
   * action can never run.
   */
  private fun showUpdateSnackbar(action: () -> Unit) {
    (homeActivity as? SnackBarController)?.showSnackBar(
      messageRes = StringIds.updateAvailable,
      length = Snackbar.LENGTH_INDEFINITE,
      snackAction = SnackAction(
        actionButtonRes = StringIds.updateAction,
        capitalizeText = false,
        action = action
      )
    )
  }

  /**
   * The restart action reruns the whole check, which starts a new update flow collection.
   */
  private fun showRestartSnackbar() {
    (homeActivity as? SnackBarController)?.showSnackBar(
      messageRes = StringIds.restartMessage,
      length = Snackbar.LENGTH_INDEFINITE,
      snackAction = SnackAction(
        actionButtonRes = StringIds.restartAction,
        capitalizeText = false,
        action = ::checkForGooglePlayUpdate
      )
    )
  }
}
