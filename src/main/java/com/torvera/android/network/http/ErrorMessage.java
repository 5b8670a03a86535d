/*
 * Holds the code and message pair of an error body that Moshi reads from JSON. The JsonClass
 * annotation makes Moshi use the generated ErrorMessageJsonAdapter, and the class gives value
 * equality over both fields.
 */
package com.torvera.android.network.http;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class ErrorMessage {
    private final String code;
    private final String message;

    /**
     * Both values must be non-null; a null argument fails the Kotlin parameter check before any
     * field is set.
     */
    public ErrorMessage(@Json(name = "code") String code, @Json(name = "message") String message) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        Intrinsics.checkParameterIsNotNull(message, "message");
        this.code = code;
        this.message = message;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ErrorMessage) {
                ErrorMessage errorMessage = (ErrorMessage) other;
                if (Intrinsics.areEqual(this.code, errorMessage.code)) {
                    if (Intrinsics.areEqual(this.message, errorMessage.message)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String value = this.code;
        int i = 0;
        // The hash is 31 * code hash + message hash. For code "a" (hash 97) and message "b" (hash
        // 98) it gives 97 * 31 + 98 = 3105.
        int hashCode = (value != null ? value.hashCode() : 0) * 31;
        value = this.message;
        if (value != null) {
            i = value.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "ErrorMessage(code=" + this.code + ", message=" + this.message + ")";
    }
}
