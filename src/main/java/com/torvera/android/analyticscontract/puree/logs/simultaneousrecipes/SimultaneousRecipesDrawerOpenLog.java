/*
 * Describes the event for opening the simultaneous recipes drawer, with a fixed event name, a ref
 * that must be non-null, and a string list as metadata that may be null.
 */
package com.torvera.android.analyticscontract.puree.logs.simultaneousrecipes;

import com.torvera.android.entity.simultaneousrecipes.SimultaneousRecipesLogRef;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class SimultaneousRecipesDrawerOpenLog implements AnalyticsLog {

    @SerializedName("event")
    private final String event;

    @SerializedName("metadata")
    private final List<String> metadata;

    @SerializedName("ref")
    private final SimultaneousRecipesLogRef ref;

    /**
     * Only ref is checked. A null metadata is accepted and stored as is.
     */
    public SimultaneousRecipesDrawerOpenLog(SimultaneousRecipesLogRef ref, List<String> metadata) {
        Intrinsics.checkNotNullParameter(ref, "ref");
        this.ref = ref;
        this.metadata = metadata;
        this.event = "simultaneous_recipes.drawer.open";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SimultaneousRecipesDrawerOpenLog)) {
            return false;
        }
        SimultaneousRecipesDrawerOpenLog log = (SimultaneousRecipesDrawerOpenLog) obj;
        // ref is compared by reference, and metadata goes through the null-safe
        // Intrinsics.areEqual, which treats two nulls as equal.
        return this.ref == log.ref && Intrinsics.areEqual(this.metadata, log.metadata);
    }

    @Override
    public int hashCode() {
        int hashCode = this.ref.hashCode() * 31;
        List<String> metadata = this.metadata;
        // Null metadata contributes 0 to the hash, so for a ref hash of 4 the result is 4 * 31 =
        // 124.
        return hashCode + (metadata == null ? 0 : metadata.hashCode());
    }

    @Override
    public String toString() {
        SimultaneousRecipesLogRef ref = this.ref;
        List<String> metadata = this.metadata;
        return "SimultaneousRecipesDrawerOpenLog(ref=" + ref + ", metadata=" + metadata + ")";
    }
}
