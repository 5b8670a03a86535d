/*
 * Presenter for the about screen, driven by lifecycle events from its host. On create it has the
 * View show the version name and code read from an AboutProxy, and it subscribes to the View's
 * licenses click stream, opening licenses on each click. On start it calls the proxy's refresh. On
 * destroy it disposes the CompositeDisposable that holds the click subscription.
 */
package com.torvera.android.settings.about;

import android.annotation.SuppressLint;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.shared.android.core.extensions.rx.DisposableExtensions;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

@SuppressLint({"NewApi"})
public final class AboutPresenter implements LifecycleObserver {

    private final AboutPresenter.View view;

    private final AboutProxy proxy;

    private final CompositeDisposable disposables;

    public interface View {
        Observable<Unit> getLicensesButtonClicks2();

        void openLicenses();

        void showVersion(String versionName, int versionCode);
    }

    public AboutPresenter(AboutPresenter.View view, AboutProxy aboutProxy) {
        this.view = view;
        this.proxy = aboutProxy;
        this.disposables = new CompositeDisposable();
    }

    // Default-argument constructor: bit 2 of the mask selects a fresh AboutProxy.
    public AboutPresenter(AboutPresenter.View view, AboutProxy aboutProxy, int mask, DefaultConstructorMarker marker) {
        // For example, AboutActivity passes mask 2 with a null proxy, so a new AboutProxy is used;
        // mask 0 keeps the passed proxy.
        this(view, (mask & 2) != 0 ? new AboutProxy() : aboutProxy);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        // Runs on every ON_START, so refresh repeats each time the host is started again, while
        // the version shown in onCreate is read only once.
        this.proxy.refresh();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        AboutPresenter.View presenterView = this.view;
        presenterView.showVersion(this.proxy.getVersionName(), this.proxy.getVersionCode());
        // Every click emission calls openLicenses on the View captured above.
        Disposable subscribe = presenterView.getLicensesButtonClicks2().subscribe(unit -> presenterView.openLicenses());
        DisposableExtensions.addTo(subscribe, this.disposables);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // Disposing stops click events from reaching openLicenses once the host is destroyed.
        this.disposables.dispose();
    }
}
