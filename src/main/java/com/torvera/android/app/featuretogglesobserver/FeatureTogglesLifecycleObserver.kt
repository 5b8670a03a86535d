package com.torvera.android.app.featuretogglesobserver

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import initializers.FeatureToggleDependantInitializerGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.b1_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.u2_2
import logging.Logger
import repository.FeatureTogglesRepository
import usecase.UpdatePendingFeatureToggles

internal class FeatureTogglesLifecycleObserver(
    private val featureTogglesRepository: FeatureTogglesRepository,
    private val logger: Logger,
    private val updatePendingFeatureToggles: UpdatePendingFeatureToggles,
    private val featureToggleDependantInitializerGroup: FeatureToggleDependantInitializerGroup,
    private val applicationScope: CoroutineScope = CoroutineScope(u2_2.b() + b1_2.c())
) : DefaultLifecycleObserver {

    var enabled: Boolean = true

    private var started: Boolean = false
    /**
     * Holds only the latest launch; each onStart replaces it, and onStop cancels that one.
     */
    private var job: Job? = null

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        job = applicationScope.launch {
            try {
                // Later starts always give the refresh callback false; only the first start gives
                // it enabled, read when this line runs.
                if (started) {
                    featureTogglesRepository.refresh {
                        false
                    }
                } else {
                    featureTogglesRepository.refresh {
                        enabled
                    }
                }
                // Tells the use case whether this is the first start.
                updatePendingFeatureToggles.execute(started)
                logger.logToggles(featureTogglesRepository.getToggles())
                featureToggleDependantInitializerGroup.initialize()
            } catch (throwable: Throwable) {
                // Any failure in refresh, update or initialization is logged here rather than
                // thrown.
                logger.log(throwable)
            }
        }
        if (!started) {
            started = true
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // Stops any refresh still running when the owner stops, so it does not keep going in the
        // background.
        job?.cancel()
        super.onStop(owner)
    }
}
