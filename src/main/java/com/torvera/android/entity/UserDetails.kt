/*
 * Holds a user's profile as seen by the current viewer: identity, picture, counts, premium and
 * block flags, and follow state in both directions. As a data class, its equality, hashing and
 * copy use all twenty-one constructor properties, including the private href and lastPublishedAt.
 */
package com.torvera.android.entity

import com.torvera.android.entity.ids.UserId
import org.joda.time.DateTime

data class UserDetails(
    val isMyself: Boolean,
    val userId: UserId,
    val name: String?,
    val profileMessage: String?,
    val currentLocation: String?,
    val image: Image?,
    val recipeCount: Int,
    val followerCount: Int,
    val followeeCount: Int,
    private val href: String,
    val torveraId: String,
    val publishedValriliaCount: Int,
    val publishedTipsCount: Int,
    private val lastPublishedAt: DateTime?,
    val premium: Boolean,
    val isBlockedByCurrentUser: Boolean,
    val mutualFollowingsCount: Int,
    val relevantMutualFollowings: List<UserThumbnail>,
    val affiliationName: String?,
    val userFollowsMe: Boolean,
    val followedByCurrentUser: Boolean
)
