/*
 * Parses the leading number of the last match group, so "42-x" gives ChallengeId 42.
 */
package com.torvera.android.entity

import com.torvera.android.entity.ids.ChallengeId

fun DeepLink.toChallengeId(): ChallengeId {
    val splitted = matchGroups.last().split("-")
    return ChallengeId(splitted.first().toLong())
}
