package com.torvera.android.analytics.puree.logs.challenges;

import m70.JsonKey;

public enum ChallengeEventRef {
	/**
	 * JSON carries the annotated names, not the constant names.
	 */
	@JsonKey("feed")
    CHALLENGE_FEED,

    @JsonKey("create_page")
    CREATE_PAGE
}
