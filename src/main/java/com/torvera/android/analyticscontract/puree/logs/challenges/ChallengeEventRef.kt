/*
 * Names the places a challenge event can come from.
 */
package com.torvera.android.analyticscontract.puree.logs.challenges

enum class ChallengeEventRef {
    CHALLENGE_FEED,
    CREATE_PAGE,
    CHALLENGE_LIST_PAGE;
}
