/*
 * Parcelable value for one cookbook entry: the recipe's basic info, the user's name, image and
 * ids, the addedAt time, optional context text and two permission flags, so it can pass between
 * Android components.
 */
package com.torvera.android.entity.cookbooks

import android.os.Parcelable
import com.torvera.android.entity.Image
import com.torvera.android.entity.RecipeBasicInfo
import com.torvera.android.entity.ids.CookbookEntryId
import com.torvera.android.entity.ids.UserId
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

@Parcelize
data class CookbookRecipe(
    val cookbookEntryId: CookbookEntryId,
    val recipe: RecipeBasicInfo,
    val userImage: Image?,
    val userName: String,
    val addedAt: DateTime,
    val userId: UserId,
    val userTorveraId: String,
    val contextText: String?,
    val isDeletable: Boolean = false,
    val canAddContext: Boolean = false
) : Parcelable
