/*
 * Presenter for the licenses screen that holds no subscriptions. On create it passes the value of
 * LicenseText.getText() to the View's loadUrl, and on start it calls load on its LicensesProxy.
 */
package com.torvera.android.settings.licenses;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LicensesPresenter implements LifecycleObserver {

    private final LicensesPresenter.View view;

    private final LicensesProxy proxy;

    public interface View {
        void loadUrl(String url);
    }

    public LicensesPresenter(LicensesPresenter.View view, LicensesProxy licensesProxy) {
        this.view = view;
        this.proxy = licensesProxy;
    }

    // Default-argument constructor: bit 2 of the mask selects a fresh LicensesProxy.
    public LicensesPresenter(LicensesPresenter.View view, LicensesProxy licensesProxy, int mask, DefaultConstructorMarker marker) {
        // LicensesActivity passes mask 2 with a null proxy, which gives a new LicensesProxy; with
        // mask 0 the given proxy is kept.
        this(view, (mask & 2) != 0 ? new LicensesProxy() : licensesProxy);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        this.view.loadUrl(LicenseText.getText());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        // Called on every ON_START, so load runs again each time the host is restarted, unlike the
        // single loadUrl call in onCreate.
        this.proxy.load();
    }
}
