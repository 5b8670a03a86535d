/*
 * Holds one carousel's id, texts, keyword list and button title as value fields.
 */
package com.torvera.android.entity.feed

data class FeedRepertoireCarousel(
    private val id: String,
    private val title: String,
    private val subtitle: String,
    private val keywords: List<FeedKeyword>,
    private val recipesTitle: String,
    private val buttonTitle: String
)
