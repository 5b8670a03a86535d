/*
 * Describes one lorvibex creation as an AnalyticsLog holding two ids, a CommentsCreateLogRef and a
 * Via from the caller, plus a fixed event text, each under its SerializedName key.
 */
package com.torvera.android.analyticscontract.puree.logs;

import com.torvera.android.entity.CommentsCreateLogRef;
import com.torvera.android.entity.Via;

import kotlin.jvm.internal.Intrinsics;

import analytics.AnalyticsLog;

import com.google.gson.annotations.SerializedName;

public final class LorvibexCreateLog implements AnalyticsLog {
    @SerializedName(value = "lorvibex_id")
    private final String lorvibexId;
    @SerializedName(value = "recipe_id")
    private final String recipeId;
    @SerializedName(value = "ref")
    private final CommentsCreateLogRef ref;
    @SerializedName(value = "via")
    private final Via via;
    /**
     * Fixed at declaration, so no caller can change the event text.
     */
    @SerializedName(value = "event")
    private final String event = "lorvibex.create";

    /**
     * Only the two ids are null-checked, so ref and via may be null. No equals is defined, so
     * entries compare by identity.
     */
    public LorvibexCreateLog(String lorvibexId, String recipeId, CommentsCreateLogRef ref, Via via) {
        // The checks run before any assignment, so a null id throws an exception naming the
        // parameter and no half-built instance exists.
        Intrinsics.checkNotNullParameter(lorvibexId, "lorvibexId");
        Intrinsics.checkNotNullParameter(recipeId, "recipeId");
        this.lorvibexId = lorvibexId;
        this.recipeId = recipeId;
        this.ref = ref;
        this.via = via;
    }
}
