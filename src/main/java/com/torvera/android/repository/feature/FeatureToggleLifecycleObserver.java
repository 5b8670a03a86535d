/*
 * Refreshes feature toggles each time the observed lifecycle starts, and cancels pending fetch
 * work when it stops. The first start applies any pending toggles and fetches with a callback tied
 * to this observer. Later starts apply pending toggles, reset AppComponent when they were applied,
 * and fetch again with different success and error handlers. Each fetch subscription lands in
 * disposables, which ON_STOP disposes and replaces.
 */
package com.torvera.android.repository.feature;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.modules.core.di.AppComponent;

import java.io.IOException;

public final class FeatureToggleLifecycleObserver implements LifecycleObserver {
    private e.b.b.b_2 disposables = new e.b.b.b_2();
    private boolean enabled = true;
    /**
     * This is false until the first ON_START and chooses between the first-start and restart
     * paths.
     */
    private boolean hasStarted;

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onAppClosed() {
        this.disposables.dispose();
        // A fresh container is needed because the next ON_START adds its fetch to this field.
        this.disposables = new e.b.b.b_2();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onAppStarted() throws IOException {
        e.b.b.c_2 disposable;
        if (this.hasStarted) {
            if (FeatureToggleRepository.INSTANCE.hasPendingToggles()) {
                FeatureToggleRepository.INSTANCE.applyPendingToggles();
                // The reset happens only on restarts and only after pending toggles were applied;
                // the first start applies them without a reset.
                AppComponent.Companion.reset();
            }
            // mask 1: the first argument takes its default value
            disposable = FeatureToggleRepository.fetchToggles$default(FeatureToggleRepository.INSTANCE, null, false, 1, null)
                    .b(e.b.k.b_2.b()).a(RestartFetchAction.INSTANCE, RestartFetchErrorHandler.INSTANCE);
            this.disposables.b(disposable);
        } else {
            // This is set before fetching, so any later ON_START takes the restart path even if
            // this fetch fails.
            this.hasStarted = true;
            if (FeatureToggleRepository.INSTANCE.hasPendingToggles()) {
                FeatureToggleRepository.INSTANCE.applyPendingToggles();
            }
            // Mask 1 again defaults only the first argument, and FirstStartCallback receives this
            // observer.
            disposable = FeatureToggleRepository.fetchTogglesThen$default(FeatureToggleRepository.INSTANCE, null, new FirstStartCallback(this), 1, null)
                    .b(e.b.k.b_2.b()).a(FirstFetchAction.INSTANCE, FirstFetchErrorHandler.INSTANCE);
            this.disposables.b(disposable);
        }
    }
}
