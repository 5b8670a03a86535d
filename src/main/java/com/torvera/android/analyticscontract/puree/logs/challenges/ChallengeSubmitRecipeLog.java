/*
 * Builds the analytics record for submitting a recipe to a challenge, which Gson writes under the
 * annotated keys; callers pass only the challenge id.
 */
package com.torvera.android.analyticscontract.puree.logs.challenges;

import com.torvera.android.entity.FindMethod;
import com.torvera.android.entity.Via;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

public final class ChallengeSubmitRecipeLog implements AnalyticsLog {
    @SerializedName("event")
    private final String event;

    /**
     * The challenge id is written under the JSON key "contest_id", not under a key matching its
     * field name.
     */
    @SerializedName("contest_id")
    private final String challengeId;

    @SerializedName("via")
    private final Via via;

    @SerializedName("ref")
    private final FindMethod ref;

    /**
     * Only the challenge id varies. The event, ref and via fields are always the same fixed
     * values.
     */
    public ChallengeSubmitRecipeLog(String challengeId) {
        // A null challenge id throws here, before any field is assigned.
        Intrinsics.checkNotNullParameter(challengeId, "challengeId");
        this.challengeId = challengeId;
        this.event = "challenge_recipe_selector.navigate_to";
        this.ref = FindMethod.CHALLENGE_PAGE;
        this.via = Via.SUBMIT_RECIPE;
    }
}
