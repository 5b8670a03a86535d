/*
 * Routes lifecycle events to ImageViewerActivityPresenter without reflection; only ON_CREATE is
 * handled, and it calls the presenter's onCreate.
 */
package com.torvera.android.ui.views.image.viewer;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ImageViewerActivityPresenter_LifecycleAdapter implements GeneratedAdapter {
    final ImageViewerActivityPresenter presenter;

    ImageViewerActivityPresenter_LifecycleAdapter(ImageViewerActivityPresenter imageViewerActivityPresenter) {
        this.presenter = imageViewerActivityPresenter;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // No handler listens for every event, so the ON_ANY pass does nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // With a logger, approveCall lets the call through only once for this method and event
            // type; with no logger it always runs.
            if (!hasLogger || logger.approveCall("onCreate", 1))
                this.presenter.onCreate();
        }
    }
}
