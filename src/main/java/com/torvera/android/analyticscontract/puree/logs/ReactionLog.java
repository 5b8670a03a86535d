/*
 * Describes a react or unreact action on a recipe, cooking tip or lorvibex as an immutable
 * analytics record. The Event constant chooses which action it is, and Gson writes that constant
 * as its @SerializedName string, such as "recipe.unreact". The three required values are
 * null-checked before any field is assigned, so a null argument stops construction at once.
 */
package com.torvera.android.analyticscontract.puree.logs;

import com.torvera.android.entity.FindMethod;
import com.torvera.android.entity.Via;
import com.torvera.android.entity.reactions.ReactionLogRef;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

/**
 * event, reaction and resourceId are required, while findMethod, ref and via may be null.
 */
public final class ReactionLog implements AnalyticsLog {

    @SerializedName("event")
    private final Event event;

    /**
     * The reaction string goes out under the key "target", not "reaction".
     */
    @SerializedName("target")
    private final String reaction;

    @SerializedName("resource_id")
    private final String resourceId;

    @SerializedName("find_method")
    private final FindMethod findMethod;

    @SerializedName("ref")
    private final ReactionLogRef ref;

    @SerializedName("via")
    private final Via via;

    /**
     * Arguments are stored exactly as given. Nothing is mapped here, unlike logs that convert
     * FindMethod to a string.
     */
    public ReactionLog(Event event, String reaction, String resourceId, FindMethod findMethod, ReactionLogRef ref, Via via) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(reaction, "reaction");
        Intrinsics.checkNotNullParameter(resourceId, "resourceId");
        this.event = event;
        this.reaction = reaction;
        this.resourceId = resourceId;
        this.findMethod = findMethod;
        this.ref = ref;
        this.via = via;
    }

    /**
     * Each constant pairs an item kind with react or unreact. The annotation value is what gets
     * logged, not the constant name, so renaming a constant keeps the logged string, while editing
     * an annotation changes it.
     */
    public enum Event {
        @SerializedName("recipe.react")
        RECIPE_REACT,
        @SerializedName("recipe.unreact")
        RECIPE_UNREACT,
        @SerializedName("cooking_tip.react")
        TIP_REACT,
        @SerializedName("cooking_tip.unreact")
        TIP_UNREACT,
        @SerializedName("lorvibex.react")
        LORVIBEX_REACT,
        @SerializedName("lorvibex.unreact")
        LORVIBEX_UNREACT
    }
}
