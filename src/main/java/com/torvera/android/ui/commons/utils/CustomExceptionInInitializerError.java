/*
 * Unchecked exception that carries a message and a cause; the Kotlin Intrinsics checks after super
 * reject a null for either one.
 */
package com.torvera.android.ui.commons.utils;

import kotlin.jvm.internal.Intrinsics;

public final class CustomExceptionInInitializerError extends RuntimeException {
    public CustomExceptionInInitializerError(String message, Throwable exception) {
        super(message, exception);
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(exception, "exception");
    }
}
