/*
 * Immutable record of one feed action: its optional actor, untyped subject and via, verb, and
 * time.
 */
package com.torvera.android.entity.feed

import com.torvera.android.entity.User
import org.joda.time.DateTime

data class FeedActivity(
    val actor: User?,
    val subject: Any?,
    val via: Any?,
    val verb: FeedActivityVerb,
    private val occurredAt: DateTime
)
