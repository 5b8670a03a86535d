/*
 * Immutable screen event for the challenge details view, holding a challenge context and a screen
 * context that getContexts hands out as a Snowplow context list in that order. Its activity is
 * fixed to challenge.details.view and is left out of equals, hashCode and toString, so two events
 * are equal when their two contexts are equal. The @Json names on the constructor tie each
 * parameter to the JSON key its Moshi adapter reads and writes.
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
public final class ChallengeDetailsViewEvent implements ScreenEvent {
    private final ChallengeContext challengeContext;
    private final ScreenContext screenContext;

    /**
     * Set in the constructor rather than passed in, so it never appears in JSON and every
     * instance, copies included, gets a new TorveraActivity with the same name.
     */
    private final TorveraActivity activity;

    public ChallengeDetailsViewEvent(@Json(name = "challenge_context") ChallengeContext challengeContext,
                                     @Json(name = "screen_context") ScreenContext screenContext) {
        // A null context throws here, which lets getContexts and hashCode use both fields without
        // further checks.
        Intrinsics.checkNotNullParameter(challengeContext, "challengeContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.challengeContext = challengeContext;
        this.screenContext = screenContext;
        this.activity = new TorveraActivity("challenge.details.view");
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // The challenge context comes first and the screen context second.
        return CollectionsKt.listOf(this.challengeContext, this.screenContext);
    }

    @Override
    public TorveraActivity getActivity() {
        return this.activity;
    }

    /**
     * Builds a new event from the given contexts; both arguments are required and null-checked,
     * and the activity is recreated by the constructor.
     */
    public final ChallengeDetailsViewEvent copy(@Json(name = "challenge_context") ChallengeContext challengeContext,

                                                @Json(name = "screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(challengeContext, "challengeContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new ChallengeDetailsViewEvent(challengeContext, screenContext);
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
        if (!(other instanceof ChallengeDetailsViewEvent)) {
            return false;
        }
        ChallengeDetailsViewEvent challengeDetailsViewEvent = (ChallengeDetailsViewEvent) other;
        if (!Intrinsics.areEqual(this.challengeContext, challengeDetailsViewEvent.challengeContext)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.screenContext, challengeDetailsViewEvent.screenContext)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two hashes as h1 * 31 + h2 with int overflow wrapping, e.g. hashes 2 and 5
        // give 67. The activity is excluded, matching equals.
        return this.challengeContext.hashCode() * 31 + this.screenContext.hashCode();
    }

    @Override
    public String toString() {
        return "ChallengeDetailsViewEvent(challengeContext=" + this.challengeContext + ", screenContext=" + this.screenContext + ")";
    }
}
