/*
 * Keyword entry with a title, a query, a selection flag, and an optional image and subtitle, built
 * for kotlinx serialization.
 */
package com.torvera.android.entity.feed

import com.torvera.android.entity.Image
import com.torvera.android.entity.Text
import com.torvera.android.entity.serializer.DateTimeSerializer
import kotlinx.serialization.Serializable
import org.joda.time.DateTime

/**
 * DateTimeSerializer converts the Joda occurredAt, whose null default lets input without that
 * field still decode.
 */
@Serializable
data class FeedKeyword(
    private val image: Image?,
    val title: String,
    private val query: String,
    private val isSelected: Boolean,
    private val subtitle: Text?,
    @Serializable(with = DateTimeSerializer::class) private val occurredAt: DateTime? = null
)
