/*
 * Holds a titled carousel of cooking-tool keywords, with variationsTitle and ctaTitle texts.
 */
package com.torvera.android.entity.feed

data class FeedCookingToolCarousel(
    private val id: String,
    private val title: String,
    private val tools: List<FeedKeyword>,
    private val variationsTitle: String,
    private val ctaTitle: String
)
