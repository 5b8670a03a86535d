/*
 * Lifecycle observer that, on ON_CREATE, first initializes its proxy and then tells the view, here
 * the activity that registers it, to show its images.
 */
package com.torvera.android.ui.views.image.viewer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ImageViewerActivityPresenter implements LifecycleObserver {
    private final View view;
    private final PresenterProxy proxy;

    public interface View {
        void showImages();
    }

    public ImageViewerActivityPresenter(View view, PresenterProxy proxy) {
        this.view = view;
        this.proxy = proxy;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        // The proxy is set up before the view is told to draw, so pages are shown only after that
        // setup.
        this.proxy.initialize();
        this.view.showImages();
    }

    // Uses a new proxy when bit 2 of the mask marks the argument as omitted.
    public ImageViewerActivityPresenter(View view, PresenterProxy proxy, int mask, DefaultConstructorMarker marker) {
        this(view, (mask & 2) != 0 ? new PresenterProxy() : proxy);
    }
}
