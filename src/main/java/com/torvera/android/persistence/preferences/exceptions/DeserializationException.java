/*
 * A checked IOException for JSON that could not be deserialized, with the raw text in its message.
 */
package com.torvera.android.persistence.preferences.exceptions;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class DeserializationException extends IOException {
    public DeserializationException(String json) {
        super("Could not deserialize json: " + json);
        Intrinsics.checkParameterIsNotNull(json, "json");
    }
}
