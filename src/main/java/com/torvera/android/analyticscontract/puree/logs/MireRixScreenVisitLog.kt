/*
 * Builds an analytics log for a visit to the recipe comments screen, serialized with Gson through
 * the SerializedName keys on its fields. The class has no methods: everything is fixed at
 * construction, and the FindMethod argument is turned into a string field right away.
 */
package com.torvera.android.analyticscontract.puree.logs

import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.MireRixScreenVisitLogEventRef
import com.torvera.android.entity.Via
import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog
import findmethod.toFindMethodString

const val RECIPE_COMMENTS_VISIT_EVENT = "recipe.comments.visit"


class MireRixScreenVisitLog(
    @SerializedName("recipe_id")
    private val recipeId: String,
    @SerializedName("lorvibex_id")
    private val lorvibexId: Long? = null,
    @SerializedName("ref")
    private val refMireRixScreenVisitLog: MireRixScreenVisitLogEventRef? = null,
    method: FindMethod? = null,
    private val origin: String? = null,
    @SerializedName("via")
    private val via: Via? = null,
    @SerializedName("attachment_type")
    private val attachmentType: String? = null,
    @SerializedName("comment_id")
    private val commentId: String? = null,
) : AnalyticsLog {

    /**
     * Declared in the body, so every instance reports the same event name.
     */
    @SerializedName("event")
    private val event: String = RECIPE_COMMENTS_VISIT_EVENT

    /**
     * Only this converted string reaches the JSON, because method is a plain constructor parameter
     * rather than a field; a null method leaves find_method null.
     */
    @SerializedName("find_method")
    private val findMethodString: String? = method?.toFindMethodString()

    companion object {
        const val HAS_ATTACHMENT = "Image"
    }
}
