/*
 * Holds a cookbook's detailed state: the base cookbook, preview images and counts for
 * collaborators and followers, the viewer's follow and hidden state, and the viewer's permission
 * list, from which a set of capability flags is derived.
 */
package com.torvera.android.entity.cookbooks

import com.torvera.android.entity.Image
import com.torvera.android.entity.ids.UserId

/**
 * Each capability flag defaults to whether its permission appears in permissions, and isTheOwner
 * defaults to isEditable; for example, a list holding only UPDATE_COOKBOOK makes isEditable and
 * isTheOwner true and every other flag false. Passing a flag explicitly overrides this, so flags
 * can disagree with permissions.
 */
data class CookbookDetail(
    val basicCookbook: Cookbook,
    val collaboratorsImages: List<Image>,
    val followersImages: List<Image>,
    val collaboratorsCount: Int,
    val followersCount: Int,
    val maxRecipesLimit: Int,
    val isFollowing: Boolean,
    val isHidden: Boolean,
    val href: String,
    val permissions: List<CookbookPermission> = emptyList(),
    val canInviteOthers: Boolean = CookbookPermission.INVITE_COLLABORATORS in permissions,
    val isEditable: Boolean = CookbookPermission.UPDATE_COOKBOOK in permissions,
    val isFollowable: Boolean = CookbookPermission.FOLLOW_COOKBOOK in permissions,
    val isShareable: Boolean = CookbookPermission.SHARE_COOKBOOK in permissions,
    val canAddRecipes: Boolean = CookbookPermission.ADD_RECIPES in permissions,
    val canManageTheirOwnEntries: Boolean = CookbookPermission.MANAGE_OWN_ENTRIES in permissions,
    val canRemoveMembers: Boolean = CookbookPermission.REMOVE_MEMBERS in permissions,
    val canLeave: Boolean = CookbookPermission.LEAVE_COOKBOOK in permissions,
    val isTheOwner: Boolean = isEditable,
    val userName: String?,
    val userTorveraId: String?,
    val userImage: Image?,
    val userId: UserId?
)
