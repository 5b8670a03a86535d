/*
 * Fixed-content analytics log for navigating from the challenge tab; all three fields are final
 * and initialized inline, so every instance serializes the same event, ref and via values.
 */
package com.torvera.android.analyticscontract.puree.logs.challenges;

import analytics.AnalyticsLog;
import com.torvera.android.entity.FindMethod;
import com.torvera.android.entity.Via;
import com.google.gson.annotations.SerializedName;

public final class ChallengesNavigateToLog implements AnalyticsLog {

    @SerializedName("event")
    private final String event = "challenge_tab.navigate_to";

    @SerializedName("ref")
    private final FindMethod ref = FindMethod.CREATE_PAGE;

    @SerializedName("via")
    private final Via via = Via.SHOW_CHALLENGES_BUTTON;
}
