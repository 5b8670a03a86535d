/*
 * Calls the presenter's lifecycle methods without reflection: ON_CREATE, ON_START and ON_DESTROY
 * each go to the matching method. Any other event, and any call made for the ON_ANY pass, does
 * nothing.
 */
package com.torvera.android.ui.views.image.chooser;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ImageChooserPresenter_LifecycleAdapter implements GeneratedAdapter {
    final ImageChooserPresenter presenter;

    ImageChooserPresenter_LifecycleAdapter(ImageChooserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        // With no logger every matching call goes through; with one, approveCall decides per
        // method name and call type 1 whether the call runs.
        boolean hasLogger = logger != null;
        if (!onAny) {
            if (event == Lifecycle.Event.ON_CREATE) {
                if (!hasLogger || logger.approveCall("onCreate", 1)) {
                    this.presenter.onCreate();
                }
            } else if (event == Lifecycle.Event.ON_START) {
                if (!hasLogger || logger.approveCall("onStart", 1)) {
                    this.presenter.onStart();
                }
            } else if (event == Lifecycle.Event.ON_DESTROY && (!hasLogger || logger.approveCall("onDestroy", 1))) {
                this.presenter.onDestroy();
            }
        }
    }
}
