/*
 * Packs a cookbook id and how it was found, plus optional context, into one Parcelable value.
 */
package com.torvera.android.entity.cookbooks

import android.os.Parcelable
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import com.torvera.android.entity.ids.CookbookId
import com.torvera.android.entity.ids.CookbookInvitationId
import com.torvera.android.entity.ids.RecipeId
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties; only cookbookId and
 * findMethod are required, the rest default to null.
 */
@Parcelize
data class CookbookDetailBundle(
    val cookbookId: CookbookId,
    val findMethod: FindMethod,
    val via: Via? = null,
    val analyticsMetadata: String? = null,
    val invitationId: CookbookInvitationId? = null,
    val addedRecipeId: RecipeId? = null
) : Parcelable
