/*
 * Carries launch options for recipe editing as one parcelable value; every field has a default, so
 * callers can pass only the ones that apply.
 */
package com.torvera.android.entity.recipe

import android.os.Parcelable
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.Recipe
import kotlinx.parcelize.Parcelize

@Parcelize
data class EditRecipeBundle(
    val conflictingRecipe: Recipe? = null,
    val recipeId: String = "",
    val isLaunchForRestore: Boolean = false,
    val isLaunchFromEligibleRecipes: Boolean = false,
    val findMethod: LegacyFindMethod = LegacyFindMethod.UNKNOWN,
    val ref: LegacyFindMethod = LegacyFindMethod.UNKNOWN,
    val via: LegacyVia? = null,
    val openingMessage: String? = null
) : Parcelable
