/*
 * Drives the community intro screen from lifecycle events. On create it asks the proxy for a
 * variant, shows background B for a non-zero variant and D for zero, and subscribes to continue
 * clicks. On start it reports which variant started, reading the variant again each time. On
 * destroy it drops the click subscription.
 */
package com.torvera.android.onboarding.communityintro;

import android.annotation.SuppressLint;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;


@SuppressLint({"NewApi"})
public final class TorveraCommunityIntroPresenter implements LifecycleObserver {
    // Holds the click subscription made in onCreate so that onDestroy can release it.
    private final CompositeDisposable disposables;
    private final CommunityIntroProxy proxy;
    private final View view;

    public interface View {
        Observable<Unit> getContinueToRegionSelctionButtonClick();

        void openRegionSelection(int providerId, String guessedRegionCode);

        void showExperimentB();

        void showExperimentD();
    }

    public TorveraCommunityIntroPresenter(View view, CommunityIntroProxy proxy) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(proxy, "proxy");
        this.view = view;
        this.proxy = proxy;
        this.disposables = new CompositeDisposable();
    }

    public final CommunityIntroProxy getProxy() {
        return this.proxy;
    }

    public final View getView() {
        return this.view;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        if (this.proxy.getVariant() != 0) {
            this.view.showExperimentB();
        } else {
            this.view.showExperimentD();
        }
        // Each click is handed to ContinueClickConsumer together with this presenter, and the
        // subscription lasts until ON_DESTROY.
        Disposable disposable = this.view.getContinueToRegionSelctionButtonClick().subscribe(new ContinueClickConsumer(this));
        Intrinsics.checkExpressionValueIsNotNull(disposable, "view.continueToRegionSel…tCountryCode())\n        }");
        this.disposables.add(disposable);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // Disposing cancels the click subscription, so no click reaches the view after destroy.
        this.disposables.dispose();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        if (this.proxy.getVariant() != 0) {
            this.proxy.onExperimentBStarted();
        } else {
            this.proxy.onExperimentDStarted();
        }
    }

    // Default-argument constructor: bit 2 of the mask selects a new proxy.
    public TorveraCommunityIntroPresenter(View view, CommunityIntroProxy proxy, int mask, DefaultConstructorMarker marker) {
        // With mask 2 the passed proxy is ignored, even if it is non-null. Any other mask passes
        // the proxy through, and the main constructor rejects null.
        this(view, (mask & 2) != 0 ? new CommunityIntroProxy() : proxy);
    }
}
