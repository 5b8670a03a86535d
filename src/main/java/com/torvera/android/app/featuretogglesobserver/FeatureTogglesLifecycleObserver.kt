/*
 * Refreshes feature toggles on each lifecycle start and cancels that work on stop. Each start
 * launches one job that runs a live toggle update, applies pending toggles, logs the current
 * toggles and then runs the toggle-dependent initializers, in that order. Failures other than
 * cancellation are logged, not thrown.
 */
package com.torvera.android.app.featuretogglesobserver

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.crash.report.MessageErrorListener
import feature.toggle.FeatureToggleStore
import initializers.Initializers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import usecase.UpdatePendingFeatureToggles

class FeatureTogglesLifecycleObserver(
    private val featureTogglesRepository: FeatureToggleStore,
    private val logger: MessageErrorListener,
    private val updatePendingFeatureToggles: UpdatePendingFeatureToggles,
    private val featureToggleDependantInitializerGroup: Initializers,
    private val applicationScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
) : DefaultLifecycleObserver {

    var enabled: Boolean = true

    private var started: Boolean = false
    private var job: Job? = null

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Captured before launching, because started turns true below and the coroutine body may
        // run only after that.
        val wasStarted = started
        job = applicationScope.launch {
            try {
                if (wasStarted) {
                    featureTogglesRepository.runLiveUpdate {
                        false
                    }
                } else {
                    // Only the first start passes the enabled flag, which is read when the store
                    // evaluates the lambda; later starts pass false.
                    featureTogglesRepository.runLiveUpdate {
                        enabled
                    }
                }
                updatePendingFeatureToggles.execute(wasStarted)
                logger.onMessage("Feature toggles: ${featureTogglesRepository.getToggles()}")
                featureToggleDependantInitializerGroup.run()
            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (throwable: Throwable) {
                logger.onError(throwable)
            }
        }
        // onStop never resets this flag, so every start after the first counts as a repeat for the
        // observer's lifetime.
        if (!started) {
            started = true
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        job?.cancel()
        super.onStop(owner)
    }
}
