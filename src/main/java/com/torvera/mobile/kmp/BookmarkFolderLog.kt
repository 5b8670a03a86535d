/*
 * Holds one event, bookmark_folder.transfer, whose properties record a user id, a resource id and
 * a registered flag; the transfer factory forwards its three arguments to the Transfer
 * constructor.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

public sealed class BookmarkFolderLog : LogCategory {

    @Serializable(with = LogCategorySerializer::class)
    public class Transfer(
        private val userId: Long,
        private val resourceId: Long,
        private val registered: Boolean,
    ) : BookmarkFolderLog() {

        /**
         * No field is nullable, so registered is always a JSON boolean, e.g.
         * {"event":"bookmark_folder.transfer","user_id":7,"resource_id":9,"registered":true}.
         */
        override val properties = buildJsonObject {
            put("event",  "bookmark_folder.transfer")
            put("user_id", userId)
            put("resource_id", resourceId)
            put("registered", registered)
        }

        override val logEventName = "bookmark_folder.transfer"
    }
    companion object {

        public fun transfer(userId: Long, resourceId: Long, registered: Boolean): Transfer = Transfer(userId, resourceId, registered)
    }
}
