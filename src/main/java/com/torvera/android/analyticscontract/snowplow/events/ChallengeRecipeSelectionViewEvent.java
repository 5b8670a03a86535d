/*
 * Immutable screen event for the challenge recipe selection view, holding a challenge context and
 * a screen context that getContexts returns as a Snowplow context list in that order. Its activity
 * is fixed to challenge.recipe_selection.view for every instance and takes no part in equals,
 * hashCode or toString. The @Json names on the constructor and on copy map the parameters to the
 * JSON keys used by its Moshi adapter.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.ChallengeContext;
import com.torvera.android.analyticscontract.snowplow.data.TorveraActivity;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import analytics.ScreenEvent;

import snowplow.SnowplowContext;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class ChallengeRecipeSelectionViewEvent implements ScreenEvent {
    private final ChallengeContext challengeContext;
    private final ScreenContext screenContext;

    /**
     * Built in the constructor and not a constructor parameter, so it is never read from or
     * written to JSON and each instance gets a new one with the same name.
     */
    private final TorveraActivity activity;

    public ChallengeRecipeSelectionViewEvent(@Json(name = "challenge_context") ChallengeContext challengeContext,
                                             @Json(name = "screen_context") ScreenContext screenContext) {
        // Both contexts must be non-null; a null throws here, so later methods can dereference
        // them freely.
        Intrinsics.checkNotNullParameter(challengeContext, "challengeContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.challengeContext = challengeContext;
        this.screenContext = screenContext;
        this.activity = new TorveraActivity("challenge.recipe_selection.view");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // The challenge context is listed before the screen context.
        return CollectionsKt.listOf(this.challengeContext, this.screenContext);
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    /**
     * Returns a new event from two required, null-checked contexts; the activity is recreated by
     * the constructor rather than carried over.
     */
    public final ChallengeRecipeSelectionViewEvent copy(@Json(name = "challenge_context") ChallengeContext challengeContext,

                                                        @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(challengeContext, "challengeContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new ChallengeRecipeSelectionViewEvent(challengeContext, screenContext);
    }

    public final ChallengeContext getChallengeContext() {
        return this.challengeContext;
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChallengeRecipeSelectionViewEvent)) {
            return false;
        }
        ChallengeRecipeSelectionViewEvent challengeRecipeSelectionViewEvent = (ChallengeRecipeSelectionViewEvent) other;
        // Only the two contexts are compared, so events built at different times with equal
        // contexts are equal.
        if (!Intrinsics.areEqual(this.challengeContext, challengeRecipeSelectionViewEvent.challengeContext)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.screenContext, challengeRecipeSelectionViewEvent.screenContext)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computed as h1 * 31 + h2 with wrapping int arithmetic, e.g. challenge hash 3 and screen
        // hash 4 give 97. The activity is left out, in line with equals.
        return this.challengeContext.hashCode() * 31 + this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        return "ChallengeRecipeSelectionViewEvent(challengeContext=" + this.challengeContext + ", screenContext=" + this.screenContext + ")";
    }
}
