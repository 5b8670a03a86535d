/*
 * Holds one timestamp string for a visit. The no-argument constructor fills it with the current
 * time, formatted by formatIsoWithColonOffset, through a constructor that takes a default mask.
 * The one-argument constructor and copy store whatever string they are given, null included, and
 * equality and hashing go by that string alone.
 */
package com.torvera.android.network.data;

import app.datetime2.IsoDateFormatterKt;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class VisitTimestampDto {
    private final String timestamp;

    /**
     * Stores the given value as is; no default applies here.
     */
    public VisitTimestampDto(@Json(name = "timestamp") String timestamp) {
        this.timestamp = timestamp;
    }

    public final String getTimestamp() {
        return this.timestamp;
    }

    public String toString() {
        return "VisitTimestampDto(timestamp=" + this.timestamp + ")";
    }

    // Uses the current time as the timestamp when bit 0 of mask is set.
    public VisitTimestampDto(String timestamp, int mask, DefaultConstructorMarker marker) {
        // new Date() is evaluated on each construction, so each defaulted instance holds the time
        // at which it was built.
        this((mask & 1) != 0 ? IsoDateFormatterKt.formatIsoWithColonOffset(new Date()) : timestamp);
    }

    public VisitTimestampDto() {
        // Mask 1 selects the default for timestamp, so the null passed here is discarded.
        this((String) null, 1, (DefaultConstructorMarker) null);
    }

    /**
     * A null timestamp hashes to 0.
     */
    public int hashCode() {
        String timestamp = this.timestamp;
        if (timestamp != null) {
            return timestamp.hashCode();
        }
        return 0;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof VisitTimestampDto) {
                return Intrinsics.areEqual((Object) this.timestamp, (Object) ((VisitTimestampDto) obj).timestamp);
            }
            return false;
        }
        return true;
    }

    /**
     * Builds a new instance from the given string only. Unlike the no-argument constructor it
     * never substitutes the current time, so copy(null) holds null.
     */
    public final VisitTimestampDto copy(@Json(name = "timestamp") String timestamp) {
        return new VisitTimestampDto(timestamp);
    }
}
