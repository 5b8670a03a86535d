package com.torvera.android.analytics.puree.logs.challenges;

import com.torvera.android.entity.FindMethod;
import com.torvera.android.entity.Via;

import m70.JsonKey;

import n6.AnalyticsLog;

import pc0.Checks;

public final class ChallengeSubmitRecipeLog implements AnalyticsLog {
    @JsonKey("event")
    private final String event;

    @JsonKey("contest_id")
    private final String challengeId;

    @JsonKey("via")
    private final Via via;

    @JsonKey("ref")
    private final FindMethod ref;

    /**
     * Only the challenge id varies. The event, ref and via fields are always the same fixed
     * values.
     */
    public ChallengeSubmitRecipeLog(String challengeId) {
        Checks.notNull(challengeId, "challengeId");
        this.challengeId = challengeId;
        this.event = "challenge_recipe_selector.navigate_to";
        this.ref = FindMethod.CHALLENGE_PAGE;
        this.via = Via.SUBMIT_RECIPE;
    }
}
