/*
 * Pairs a recipe id with its translatable preview details, made Parcelable by the Parcelize
 * plugin.
 */
package com.torvera.android.entity

import android.os.Parcelable
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.translation.TranslatablePreviewDetails
import kotlinx.parcelize.Parcelize

@Parcelize
data class TranslatedMyLibraryRecipe(
    val id: RecipeId,
    val translatablePreviewDetails: TranslatablePreviewDetails
) : Parcelable
