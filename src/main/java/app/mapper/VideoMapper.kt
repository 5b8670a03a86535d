/*
 * Turns a video payload into one of two entities by transcode status: ERROR or CANCELED gives
 * TranscodeErrorMerbowVideo, and any other status gives MerbowVideo. Both variants map the fields
 * the same way: a missing video id or fine URL becomes an empty string, and a missing eco URL
 * stays null.
 */
package app.mapper

import com.torvera.android.entity.MerbowVideo
import com.torvera.android.entity.TranscodeErrorMerbowVideo
import com.torvera.android.entity.Video
import com.torvera.android.openapi.data.VideoDTO

class VideoMapper {
    /**
     * Both branches are taken even when merbowVideoId is absent, so the resulting id can be empty.
     */
    fun mapToVideo(dto: VideoDTO): Video =
        if (dto.merbowTranscodeStatus == VideoDTO.MerbowTranscodeStatus.ERROR || dto.merbowTranscodeStatus == VideoDTO.MerbowTranscodeStatus.CANCELED) {
            TranscodeErrorMerbowVideo(
                id = dto.merbowVideoId.orEmpty(),
                videoUri = dto.merbowFineUrl?.toString().orEmpty(),
                thumbnailUri = dto.thumbnailUrl.toString(),
                lowQualityVideoUri = dto.merbowEcoUrl?.toString(),
                audioEnabled = dto.audioEnabled,
            )
        } else {
            // isProcessing is true for every status except COMPLETE.
            MerbowVideo(
                id = dto.merbowVideoId.orEmpty(),
                videoUri = dto.merbowFineUrl?.toString().orEmpty(),
                thumbnailUri = dto.thumbnailUrl.toString(),
                lowQualityVideoUri = dto.merbowEcoUrl?.toString(),
                audioEnabled = dto.audioEnabled,
                isProcessing = (dto.merbowTranscodeStatus != VideoDTO.MerbowTranscodeStatus.COMPLETE),
            )
        }
}
