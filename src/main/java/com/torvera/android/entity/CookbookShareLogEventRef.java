/*
 * Holds three screen references that Gson serializes to and from the snake_case names given in
 * each SerializedName annotation.
 */
package com.torvera.android.entity;

import com.google.gson.annotations.SerializedName;

public enum CookbookShareLogEventRef {
    @SerializedName("cookbook_collaborator_screen")
    COOKBOOK_COLLABORATOR_SCREEN,
    @SerializedName("cookbook_share_screen")
    COOKBOOK_SHARE_SCREEN,
    @SerializedName("cookbook_collaborators_invite_screen")
    COOKBOOK_COLLABORATORS_INVITE_SCREEN
}
