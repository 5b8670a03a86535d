package app.mapper

import com.torvera.android.entity.MerbowVideo
import com.torvera.android.entity.TranscodeErrorMerbowVideo
import com.torvera.android.entity.Video
import com.torvera.android.openapi.data.VideoDTO

class VideoMapper {
    /**
     * ERROR and CANCELED both give TranscodeErrorMerbowVideo; every other status gives
     * MerbowVideo. A missing fine URL becomes an empty string, while a missing eco URL stays null.
     */
    fun mapToVideo(dto: VideoDTO): Video =
        if (dto.merbowTranscodeStatus == VideoDTO.MerbowTranscodeStatus.ERROR || dto.merbowTranscodeStatus == VideoDTO.MerbowTranscodeStatus.CANCELED) {
            TranscodeErrorMerbowVideo(
                id = dto.merbowVideoId.orEmpty(),
                videoUrl = dto.merbowFineUrl?.toString().orEmpty(),
                thumbnailUrl = dto.thumbnailUrl.toString(),
                videoForPlayback = dto.merbowEcoUrl?.toString(),
                audioEnabled = dto.audioEnabled,
            )
        } else {
            // canNotifyFineVideoUrl is true for every status except COMPLETE.
            MerbowVideo(
                id = dto.merbowVideoId.orEmpty(),
                videoUrl = dto.merbowFineUrl?.toString().orEmpty(),
                thumbnailUrl = dto.thumbnailUrl.toString(),
                videoForPlayback = dto.merbowEcoUrl?.toString(),
                audioEnabled = dto.audioEnabled,
                canNotifyFineVideoUrl = (dto.merbowTranscodeStatus != VideoDTO.MerbowTranscodeStatus.COMPLETE),
            )
        }
}
