package com.torvera.android.entity

import android.os.Parcelable
import com.torvera.android.entity.ids.UserId
import kotlinx.parcelize.Parcelize

/**
 * Every property has a default, so User() builds a blank user; registered defaults to null rather
 * than false.
 */
@Parcelize
data class User(
    val userId: UserId = UserId(),
    val name: String = "",
    val email: String = "",
    val profileMessage: String = "",
    val currentLocation: String = "",
    val image: Image? = null,
    val recipeCount: Int = 0,
    val followerCount: Int = 0,
    val followeeCount: Int = 0,
    val torveraId: String = "",
    val isStaff: Boolean = false,
    val isMyFollowee: Boolean = false,
    val isMyself: Boolean = false,
    val publishedValriliaCount: Int = 0,
    val publishedTipsCount: Int = 0,
    val registered: Boolean? = null
) : Parcelable

/**
 * The short form of a user shown beside comments and recipes; a user without an image gets an
 * empty one.
 */
fun User.toUserThumbnail(): UserThumbnail =
    UserThumbnail(userId = userId, name = name, torveraId = torveraId, image = image ?: Image(), publishedRecipeCount = recipeCount)
