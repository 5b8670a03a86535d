package com.torvera.android.entity;

import serialization.SerializedValue;

/**
 * Each constant serializes as its snake_case string, not its Java name.
 */
public enum CookbookShareLogEventRef {
    @SerializedValue("cookbook_collaborator_screen")
    COOKBOOK_COLLABORATOR_SCREEN,
    @SerializedValue("cookbook_share_screen")
    COOKBOOK_SHARE_SCREEN,
    @SerializedValue("cookbook_collaborators_invite_screen")
    COOKBOOK_COLLABORATORS_INVITE_SCREEN
}
