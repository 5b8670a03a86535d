/*
 * Immutable wrapper around an optional NextDto, read from the JSON key "next". Its equals,
 * hashCode and toString depend on that field alone.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
        generateAdapter = true
)
public final class LinkDto {
    private final NextDto next;

    public final NextDto getNext() {
        return this.next;
    }

    public LinkDto(@Json(name = "next") NextDto next) {
        this.next = next;
    }

    @Override
    public String toString() {
        return "LinkDto(next=" + this.next + ")";
    }

    @Override
    public int hashCode() {
        // A null next hashes to 0, matching equals, which uses a null-safe comparison and so
        // treats two null values as equal.
        return this.next != null ? this.next.hashCode() : 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LinkDto) {
                LinkDto dto = (LinkDto) other;
                if (Intrinsics.areEqual(this.next, dto.next)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
