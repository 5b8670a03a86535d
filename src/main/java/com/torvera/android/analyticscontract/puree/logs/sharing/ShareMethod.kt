/*
 * Enumerates share channels, each tagged with a query-parameter string.
 */
package com.torvera.android.analyticscontract.puree.logs.sharing

/**
 * The string is private, so only members of this enum can read it.
 */
enum class ShareMethod(private val urlQueryParam: String) {
    ANDROID_SHARE_SHEET("androidsharesheet"),
    WHATS_APP("whatsapp"),
    EMAIL("email"),
    CHAT("chat"),
    INSTAGRAM_POST("instagrampost"),
    INSTAGRAM_STORY("instagramstory"),
    TWITTER_POST("twitterpost"),
    FACEBOOK_POST("facebookpost"),
    COPY_LINK(""),
    COPY_INVITATION_LINK(""),
    SAVE_IMAGE(""),
    USER_SEARCH_INVITATION("");
}
