/*
 * Describes a serializable analytics record for a failed video upload. It carries the target, a
 * failure reason and optional metadata (null when absent), plus a fixed event name held in a
 * private property.
 */
package com.torvera.android.analyticscontract.puree.logs.video

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MerbowVideoUploadErrorLog(
    val target: String,
    @SerialName("failure_reason")
    val failureReason: FailureReason,
    val metadata: String?
) : AnalyticsLog {
    /**
     * Each reason is encoded as the string in its SerialName rather than the constant's name, so
     * changing those strings changes the logged values.
     */
    @Serializable
    enum class FailureReason {

        @SerialName("video_data_cannot_load")
        VideoDataCannotLoad,

        @SerialName("polling_in_progress")
        PollingInProgress,

        @SerialName("view_model_terminated")
        ViewModelTerminated,

        @SerialName("presigned_url_generation_failed")
        PresignedUrlGenerationFailed,

        @SerialName("s3UploadFailed")
        S3UploadFailed,

        @SerialName("pollingFailed")
        PollingFailed,
    }

    private val event = "merbow_video_upload.error"
}
