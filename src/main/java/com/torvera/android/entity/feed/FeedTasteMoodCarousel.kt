/*
 * Holds a taste-mood carousel's id, texts, keywords and button title as value fields.
 */
package com.torvera.android.entity.feed

data class FeedTasteMoodCarousel(
    private val id: String,
    private val title: String,
    private val subtitle: String,
    private val keywords: List<FeedKeyword>,
    private val buttonTitle: String
)
