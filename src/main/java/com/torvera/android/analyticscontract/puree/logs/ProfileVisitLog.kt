/*
 * Builds the analytics record for a visit to a user profile, serialized by Gson with a fixed
 * user.profile_visit event. Optional fields describe where the visit came from, and the FindMethod
 * argument is converted once at construction into the find_method string. The nested ComingFrom
 * enum maps each origin to a LoggingContext built on the matching legacy find method, and Metadata
 * nests extra profile facts under a single key.
 */
package com.torvera.android.analyticscontract.puree.logs

import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ProfileVisitLogEventRef
import com.torvera.android.entity.Via
import com.torvera.android.entity.feed.FeedItemType
import com.google.gson.annotations.SerializedName
import findmethod.toFindMethodString
import analytics.AnalyticsLog
data class ProfileVisitLog(
    @SerializedName("resource_id") private val profileId: String,
    @SerializedName("position") private val position: Int? = null,
    @SerializedName("target") private val target: String? = null,
    @SerializedName("feed_item_type") private val feedItemType: FeedItemType? = null,
    @SerializedName("via") private val via: Via? = null,
    @SerializedName("ref") private val refProfileVisitLog: ProfileVisitLogEventRef? = null,
    @SerializedName("total_hits") private val totalHits: Int? = null,
    @SerializedName("keyword") private val keyword: String? = null,
    @SerializedName("metadata") private val metadata: Metadata? = null,
    private val findMethod: FindMethod? = null,
    private val origin: String? = null,
    @SerializedName("tip_id") private val cookingTipId: Long? = null,
    @SerializedName("lorvibex_id") private val lorvibexId: Long? = null,
    @SerializedName("collection_id") private val collectionId: Int? = null
) : AnalyticsLog {

    @SerializedName("event")
    private val event = "user.profile_visit"

    @SerializedName("find_method")
    private val findMethodString: String? = findMethod?.let { it.toFindMethodString() }

    /**
     * Both flags default to false rather than null, so an instance built without arguments reports
     * the profile as lacking image and description.
     */
    class Metadata(
        @SerializedName("user_id") private val userId: String? = null,
        @SerializedName("has_profile_image") private val hasProfileImage: Boolean = false,
        @SerializedName("has_profile_description") private val hasProfileDescription: Boolean = false
    )

    /**
     * Wire names mix styles, with Home and Deeplink capitalized beside activity_tab and
     * recipe.author_preview, so each must stay exactly as annotated.
     */
    enum class ComingFrom {
        @SerializedName("Home")
        HOME,

        @SerializedName("Chat")
        CHAT,

        @SerializedName("Notification")
        NOTIFICATION,

        @SerializedName("Deeplink")
        DEEPLINK,

        @SerializedName("activity_tab")
        ACTIVITY_TAB,

        @SerializedName("Recipe")
        RECIPE,

        @SerializedName("UserList")
        USER_LIST,

        @SerializedName("comment")
        COMMENT,

        @SerializedName("profile")
        PROFILE,

        @SerializedName("recipe.author_preview")
        AUTHOR_PREVIEW,

        @SerializedName("settings")
        SETTINGS,

        @SerializedName("tip_page")
        TIP_PAGE;

        /**
         * The when is an expression with no else branch, so a new constant fails to compile until
         * it gets a mapping here; each constant maps to the same-named legacy method, e.g.
         * TIP_PAGE to LegacyFindMethod.TIP_PAGE.
         */
        fun toLoggingContext(): LoggingContext =
            when (this) {
                HOME -> LoggingContext(LegacyFindMethod.HOME)
                CHAT -> LoggingContext(LegacyFindMethod.CHAT)
                NOTIFICATION -> LoggingContext(LegacyFindMethod.NOTIFICATION)
                DEEPLINK -> LoggingContext(LegacyFindMethod.DEEPLINK)
                ACTIVITY_TAB -> LoggingContext(LegacyFindMethod.ACTIVITY_TAB)
                RECIPE -> LoggingContext(LegacyFindMethod.RECIPE)
                USER_LIST -> LoggingContext(LegacyFindMethod.USER_LIST)
                COMMENT -> LoggingContext(LegacyFindMethod.COMMENT)
                PROFILE -> LoggingContext(LegacyFindMethod.PROFILE)
                AUTHOR_PREVIEW -> LoggingContext(LegacyFindMethod.AUTHOR_PREVIEW)
                SETTINGS -> LoggingContext(LegacyFindMethod.SETTINGS)
                TIP_PAGE -> LoggingContext(LegacyFindMethod.TIP_PAGE)
            }
    }
}
