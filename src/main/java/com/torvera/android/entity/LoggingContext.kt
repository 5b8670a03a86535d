package com.torvera.android.entity

import android.os.Parcel
import android.os.Parcelable
import com.torvera.android.entity.ids.CookingTipId
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.reactions.ReactionLogRef
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Where a screen was opened from, handed from screen to screen so that the logs of the next
 * screen can name the source. Every field is optional; a screen sets only the ones its logs need.
 * The login flow stores it as JSON while the browser is open; eventRef, which may be any of the
 * log reference enums, is not kept there.
 */
@Serializable
data class LoggingContext(
    val findMethod: LegacyFindMethod? = null,
    val via: LegacyVia? = null,
    @Transient val eventRef: Enum<*>? = null,
    val lorvibexId: LorvibexId? = null,
    val cookingTipId: CookingTipId? = null,
    val position: Int? = null,
    val recipeId: String? = null,
    val loginLogEventRef: LoginLogEventRef? = null,
    val userFollowLogEventRef: UserFollowLogEventRef? = null,
    val profileVisitLogEventRef: ProfileVisitLogEventRef? = null,
    val reactionLogRef: ReactionLogRef? = null,
    val mireRixScreenVisitLogEventRef: MireRixScreenVisitLogEventRef? = null,
    val shareLogEventRef: ShareLogEventRef? = null,
    val recipeBookmarkLogEventRef: RecipeBookmarkLogEventRef? = null,
    val commentsCreateLogRef: CommentsCreateLogRef? = null,
    val recipeVisitRef: RecipeEventRef? = null,
    val feedItemType: String? = null,
    val userId: String? = null
) : Parcelable {

    val legacyFindMethod: LegacyFindMethod? get() = findMethod

    val legacyVia: LegacyVia? get() = via

    override fun describeContents() = 0

    /**
     * Each field goes through writeValue in constructor order (null, enum or id alike);
     * createFromParcel reads them back in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        listOf(
            findMethod, via, eventRef, lorvibexId, cookingTipId, position, recipeId, loginLogEventRef,
            userFollowLogEventRef, profileVisitLogEventRef, reactionLogRef, mireRixScreenVisitLogEventRef,
            shareLogEventRef, recipeBookmarkLogEventRef, commentsCreateLogRef, recipeVisitRef, feedItemType, userId
        ).forEach(dest::writeValue)
    }

    companion object CREATOR : Parcelable.Creator<LoggingContext> {
        override fun createFromParcel(parcel: Parcel): LoggingContext {
            @Suppress("UNCHECKED_CAST")
            fun <T> read(): T = parcel.readValue(LoggingContext::class.java.classLoader) as T
            return LoggingContext(
                read(), read(), read(), read(), read(), read(), read(), read(),
                read(), read(), read(), read(), read(), read(), read(), read(), read(), read()
            )
        }

        override fun newArray(size: Int): Array<LoggingContext?> = arrayOfNulls(size)
    }
}
