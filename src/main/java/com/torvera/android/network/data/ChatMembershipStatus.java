package com.torvera.android.network.data;

import com.squareup.moshi.Json;

/**
 * A member's standing in a chat as the API names it: an invitation still pending, accepted, dismissed, or the chat
 * left, blocked or reported.
 */
public enum ChatMembershipStatus {
    @Json(name = "pending") PENDING,
    @Json(name = "accepted") ACCEPTED,
    @Json(name = "dismissed") DISMISSED,
    @Json(name = "left") LEFT,
    @Json(name = "blocked") BLOCKED,
    @Json(name = "reported") REPORTED
}
