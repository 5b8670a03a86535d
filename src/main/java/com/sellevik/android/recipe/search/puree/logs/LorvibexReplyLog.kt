/*
 * Analytics record for a quick reply to a Lorvibex comment. The event field is fixed to
 * lorvibex.quick_reply for every instance, and reply is written through its SerializedName value.
 */
package com.sellevik.android.recipe.search.puree.logs

import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog

class LorvibexReplyLog(
    @SerializedName("comment_id")
    private var commentId: String,
    @SerializedName("reply")
    private var reply: Reply
) : AnalyticsLog {
    enum class Reply {
        @SerializedName("\u2764")
        QUICK_REPLY_HEART
    }

    @SerializedName("event")
    private val event = "lorvibex.quick_reply"
}
