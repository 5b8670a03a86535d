/*
 * Holds a fridge carousel: the offered ingredient keywords, several section titles, ctaTitle, and
 * maxIngredientsToSelect, which nothing in this class checks against selections.
 */
package com.torvera.android.entity.feed

data class FeedFridgeCarousel(
    private val id: String,
    private val title: String,
    private val maxIngredientsToSelect: Int,
    private val ingredientsTitle: String,
    private val variationsTitle: String,
    private val recipesTitle: String,
    private val fridgeIngredients: List<FeedKeyword>,
    private val ctaTitle: String
)
