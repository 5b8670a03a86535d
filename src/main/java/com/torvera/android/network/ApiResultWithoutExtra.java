/*
 * Immutable generic wrapper for a JSON body whose only field is "result", with equality, hash and
 * string form based on that one value; Moshi serializes it through the generated adapter requested
 * by @JsonClass.
 */
package com.torvera.android.network;

import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class ApiResultWithoutExtra<T> {
    private final T result;

    public ApiResultWithoutExtra(T result) {
        this.result = result;
    }

    public final T getResult() {
        return this.result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof ApiResultWithoutExtra) && Intrinsics.areEqual(this.result, ((ApiResultWithoutExtra) obj).result)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        T value = this.result;
        // A null result hashes to 0, which matches equals treating two null results as equal.
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ApiResultWithoutExtra(result=" + this.result + ")";
    }
}
