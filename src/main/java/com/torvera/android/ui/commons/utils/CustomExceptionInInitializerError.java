package com.torvera.android.ui.commons.utils;

import kotlin.jvm.b.j_2;

/**
 * Unchecked exception that carries a message and the throwable that caused it.
 */
public final class CustomExceptionInInitializerError extends RuntimeException {
    public CustomExceptionInInitializerError(String message, Throwable exception) {
        super(message, exception);
        j_2.b(message, "message");
        j_2.b(exception, "exception");
    }
}
