/*
 * Builds the analytics payload for a visit to a recipe's comments screen. The object only holds
 * data: Gson turns its private fields into JSON under their @SerializedName keys. The event name
 * is fixed, and the other context fields are optional.
 */
package com.torvera.android.analytics.puree.logs

import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.MireRixScreenVisitLogEventRef
import com.torvera.android.entity.Via
import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog
import r6.FindMethodKeyMapper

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

    @SerializedName("event")
    private val event: String = "recipe.comments.visit"

    /**
     * Only the mapped key is stored, not the FindMethod itself, so a null method leaves this null
     * too.
     */
    @SerializedName("find_method")
    private val findMethodString: String? = method?.let { FindMethodKeyMapper.mapKey(it) }

    companion object {
        const val HAS_ATTACHMENT = "Image"
    }
}
