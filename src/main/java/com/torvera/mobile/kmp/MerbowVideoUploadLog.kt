/*
 * Wraps a video upload error as a LogCategory event carrying free-form target, failure reason and
 * metadata strings. error() is the public way to create one, and the JSON payload is built once
 * when the object is created.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class MerbowVideoUploadLog : LogCategory {
    @Serializable(with = LogCategorySerializer::class)
    class Error internal constructor(
        private val target: String?,
        private val failureReason: String,
        private val metadata: String?,
    ) : MerbowVideoUploadLog() {
        override val properties = buildJsonObject {
            put("event", "merbow_video_upload.error")
            // A null target or metadata becomes a JSON null value, so all four keys always appear;
            // only failureReason must be non-null by its type.
            put("target", target)
            put("failure_reason", failureReason)
            put("metadata", metadata)
        }

        override val logEventName: String = "merbow_video_upload.error"
    }

    companion object {
        fun error(
            target: String?,
            failureReason: String,
            metadata: String?,
        ) = Error(
            target = target,
            failureReason = failureReason,
            metadata = metadata,
        )
    }
}
