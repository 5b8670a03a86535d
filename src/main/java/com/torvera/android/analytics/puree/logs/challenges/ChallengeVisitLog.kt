package com.torvera.android.analytics.puree.logs.challenges

import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via

import m70.b_2

import n6.i_2

/**
 * challengeId is annotated contest_id, not challenge_id; keep that string when renaming the
 * property.
 */
class ChallengeVisitLog constructor(
    @b_2("contest_id")
    private val challengeId: String,

    @b_2("ref")
    private val ref: ChallengeEventRef,

    @b_2("via")
    private val via: Via? = null,

    @b_2("find_method")
    private val findMethod: FindMethod? = null
) : i_2 {
    @b_2("event")
    private val event = "challenge.visit"
}
