/*
 * Dispatches lifecycle events to ImageViewerPresenter: ON_CREATE calls onCreate, ON_DESTROY calls
 * onDestroy, and other events are ignored.
 */
package com.torvera.android.ui.views.image.viewer;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ImageViewerPresenter_LifecycleAdapter implements GeneratedAdapter {
    final ImageViewerPresenter presenter;

    ImageViewerPresenter_LifecycleAdapter(ImageViewerPresenter imageViewerPresenter) {
        this.presenter = imageViewerPresenter;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Neither handler is bound to ON_ANY, so that pass does nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // When a logger is present, approveCall gates each call so a handler runs at most once
            // per event, even if several adapters dispatch it.
            if (!hasLogger || logger.approveCall("onCreate", 1))
                this.presenter.onCreate();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1))
                this.presenter.onDestroy();
        }
    }
}
