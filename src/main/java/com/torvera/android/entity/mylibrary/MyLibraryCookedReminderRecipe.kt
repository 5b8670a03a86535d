/*
 * Carries a recipe's id, optional title and image, and its user for a cooked reminder.
 */
package com.torvera.android.entity.mylibrary

import android.os.Parcelable
import com.torvera.android.entity.Image
import com.torvera.android.entity.User
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.translation.TranslatableContent
import kotlinx.parcelize.Parcelize

@Parcelize
data class MyLibraryCookedReminderRecipe(
    val id: RecipeId,
    val title: String?,
    val image: Image?,
    val user: User,
) : Parcelable, TranslatableContent
