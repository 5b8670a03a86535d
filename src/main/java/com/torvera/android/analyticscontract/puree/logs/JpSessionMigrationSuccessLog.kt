/*
 * Serializable analytics record holding premium status and whether bookmarks exist, the latter
 * written under the key has_bookmarks.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class JpSessionMigrationSuccessLog(
    val premium: Boolean,
    @SerialName("has_bookmarks")
    val hasBookmarks: Boolean,
) : AnalyticsLog {

    val event: String = "jp_session_migration.success"
}
