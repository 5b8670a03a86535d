/*
 * Generic envelope pairing a result of any type T with an optional ExtraDto, under the JSON keys
 * "result" and "extra". Equality and hashing cover both fields. The constructor checks nothing, so
 * a non-null result is enforced only when reading through the JSON adapter.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class WithExtraDto<T> {
    private final ExtraDto extra;
    private final T result;

    public WithExtraDto(@Json(name = "result") T t, @Json(name = "extra") ExtraDto extraDto) {
        this.result = t;
        this.extra = extraDto;
    }

    public final ExtraDto getExtra() {
        return this.extra;
    }

    public final T getResult() {
        return this.result;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof WithExtraDto) {
                WithExtraDto withExtraDto = (WithExtraDto) obj;
                // Type arguments are erased, so two envelopes compare by their stored values
                // alone, whatever T each was declared with.
                if (!Intrinsics.areEqual(this.result, withExtraDto.result) || !Intrinsics.areEqual(this.extra, withExtraDto.extra)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        T t = this.result;
        int i = 0;
        // Uses 31 * hash(result) + hash(extra), with null counting as 0 on either side.
        int hashCode = (t != null ? t.hashCode() : 0) * 31;
        ExtraDto extraDto = this.extra;
        if (extraDto != null) {
            i = extraDto.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        return "WithExtraDto(result=" + this.result + ", extraDto=" + this.extra + ")";
    }
}
