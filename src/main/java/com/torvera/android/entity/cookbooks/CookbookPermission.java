/*
 * Named actions a cookbook permission can stand for; declaration order sets each constant's
 * ordinal.
 */
package com.torvera.android.entity.cookbooks;

public enum CookbookPermission {
    INVITE_COLLABORATORS,
    ADD_RECIPES,
    UPDATE_COOKBOOK,
    FOLLOW_COOKBOOK,
    SHARE_COOKBOOK,
    REMOVE_MEMBERS,
    LEAVE_COOKBOOK,
    UNKNOWN,
    MANAGE_OWN_ENTRIES
}
