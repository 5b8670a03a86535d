package com.torvera.android.onboarding.registration;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Routes lifecycle events to the presenter's annotated methods. Only ON_CREATE, ON_START and
 * ON_DESTROY reach it.
 */
public class AccountRegistrationPresenter_LifecycleAdapter implements GeneratedAdapter {
    /**
     * Member variable representing the {@link AccountRegistrationPresenter}
     */
    final AccountRegistrationPresenter mReceiver;

    /**
     * Constructor of {@link AccountRegistrationPresenter_LifecycleAdapter} that initializes the
     * member variable representing the {@link AccountRegistrationPresenter} object whose methods
     * will be called
     */
    AccountRegistrationPresenter_LifecycleAdapter(AccountRegistrationPresenter receiver) {
        mReceiver = receiver;
    }

    /**
     * Calls the {@link AccountRegistrationPresenter} method matching the passed lifecycle event
     */
    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The presenter has no ON_ANY handler, so the ON_ANY pass does nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // With a logger, the method runs only if approveCall accepts it, which keeps it from
            // being invoked twice for the same receiver. Without a logger it always runs.
            if (!hasLogger || logger.approveCall("onCreate", 1)) {
                mReceiver.onCreate();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                mReceiver.onStart();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                mReceiver.onDestroy();
            }
            return;
        }
    }
}
