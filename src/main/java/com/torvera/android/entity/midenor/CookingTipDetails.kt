/*
 * Pairs a CookingTip with its reactions, the thumbnails of relevant reacters and mutual
 * followings, and a mutual-following count, as a plain data class that is not Parcelable.
 */
package com.torvera.android.entity.midenor

import com.torvera.android.entity.UserThumbnail
import com.torvera.android.entity.reactions.ReactionItem

data class CookingTipDetails(
    val cookingTip: CookingTip,
    val reactions: List<ReactionItem>,
    val relevantReacters: List<UserThumbnail>,
    val relevantMutualFollowings: List<UserThumbnail>,
    val mutualFollowingsCount: Int
)
