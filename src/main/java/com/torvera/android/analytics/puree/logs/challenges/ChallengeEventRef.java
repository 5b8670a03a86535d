/*
 * Names the two sources of a challenge event, written by Gson as feed or create_page.
 */
package com.torvera.android.analytics.puree.logs.challenges;

import com.google.gson.annotations.SerializedName;

public enum ChallengeEventRef {
	@SerializedName("feed")
    CHALLENGE_FEED,

    @SerializedName("create_page")
    CREATE_PAGE
}
