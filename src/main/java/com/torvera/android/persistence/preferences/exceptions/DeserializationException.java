package com.torvera.android.persistence.preferences.exceptions;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

/**
 * An IOException, so callers reading stored JSON can handle it with other I/O failures.
 */
public final class DeserializationException extends IOException {
    public DeserializationException(String str) {
        super("Could not deserialize json: " + str);
        Intrinsics.checkParameterIsNotNull(str, "json");
    }
}
