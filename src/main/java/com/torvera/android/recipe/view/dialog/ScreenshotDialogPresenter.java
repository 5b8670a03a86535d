/*
 * Drives a screenshot dialog. On ON_CREATE it subscribes to the view's dismiss-button stream with
 * a handler that gets both the view and this presenter, then logs through the proxy that the
 * dialog was shown, along with its screenshot URL. The subscription goes into the shared
 * disposables field, which ON_DESTROY disposes.
 */
package com.torvera.android.recipe.view.dialog;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.torvera.android.logger.data.events.ScreenshotDialogShowLog;

import app.modules.core.common.extensions.rx.DisposableExtensions;

import kotlin.Unit;

public final class ScreenshotDialogPresenter implements LifecycleObserver {
    private final e.b.b.b_2 disposables;
    private final DialogProxy proxy;
    private final View view;

    public static abstract interface View {
        void close();

        e.b.l.b_2<Unit> onDismissButtonClicked();

        String getScreenshotUrl();
    }

    public ScreenshotDialogPresenter(View view, DialogProxy screenshotDialogProxy) {
        this.view = view;
        this.proxy = screenshotDialogProxy;
        this.disposables = new e.b.b.b_2();
    }

    public final DialogProxy getProxy() {
        return this.proxy;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        e.b.b.c_2 disposable = this.view.onDismissButtonClicked().d(new ScreenshotDismissClickAction(this.view, this));
        DisposableExtensions.addTo(disposable, this.disposables);
        // The URL is read from the view at this moment, so a show event is logged once per
        // ON_CREATE.
        this.proxy.log(new ScreenshotDialogShowLog(this.view.getScreenshotUrl()));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        this.disposables.dispose();
    }
}
