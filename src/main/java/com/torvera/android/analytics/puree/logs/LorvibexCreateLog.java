package com.torvera.android.analytics.puree.logs;

import com.torvera.android.entity.CommentsCreateLogRef;
import com.torvera.android.entity.Via;

import kotlin.jvm.internal.Intrinsics;

import logging.LogEntry;

import m70.b_2;

public final class LorvibexCreateLog implements LogEntry {
    @b_2(value = "lorvibex_id")
    private final String lorvibexId;
    @b_2(value = "recipe_id")
    private final String recipeId;
    @b_2(value = "ref")
    private final CommentsCreateLogRef ref;
    @b_2(value = "via")
    private final Via via;
    @b_2(value = "event")
    private final String event = "lorvibex.create";

    /**
     * Only the two ids are null-checked, so ref and via may be null. No equals is defined, so
     * entries compare by identity.
     */
    public LorvibexCreateLog(String lorvibexId, String recipeId, CommentsCreateLogRef ref, Via via) {
        Intrinsics.checkNotNullParameter(lorvibexId, "lorvibexId");
        Intrinsics.checkNotNullParameter(recipeId, "recipeId");
        this.lorvibexId = lorvibexId;
        this.recipeId = recipeId;
        this.ref = ref;
        this.via = via;
    }
}
