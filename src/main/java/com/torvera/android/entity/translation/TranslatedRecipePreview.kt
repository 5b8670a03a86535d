/*
 * Holds a translated recipe's ID, optional title and language codes. Only the source language code
 * may be missing.
 */
package com.torvera.android.entity.translation

import com.torvera.android.entity.ids.RecipeId

data class TranslatedRecipePreview(
    val id: RecipeId,
    val title: String?,
    val sourceLanguageCode: String?,
    val targetLanguageCode: String
) {
    override fun toString(): String =
        "TranslatedRecipePreview(id=$id, title=$title, sourceLanguageCode=$sourceLanguageCode" +
            ", targetLanguageCode=$targetLanguageCode)"
}
