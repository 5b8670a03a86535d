package com.torvera.android.premium.c2c;

import app.crash.report.ErrorMessageListener;

import org.koin.java.KoinJavaComponent;

/**
 * Reports the purchase's errors to the app's crash reporter.
 */
public final class ErrorLogger {
    public final void log(Throwable error) {
        KoinJavaComponent.<ErrorMessageListener>get(ErrorMessageListener.class).onError(error);
    }
}
