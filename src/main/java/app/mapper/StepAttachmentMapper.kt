/*
 * Maps a step attachment DTO to a video or image attachment according to its media type. The DTO
 * id is kept as a local id, and the media is left null when the payload lacks it.
 */
package app.mapper

import com.torvera.android.entity.LocalId
import com.torvera.android.entity.StepAttachment
import com.torvera.android.openapi.data.StepAttachmentDTO

class StepAttachmentMapper(
    private val imageMapper: ImageMapper,
    private val videoMapper: VideoMapper,
) {
    fun toStepAttachment(dto: StepAttachmentDTO): StepAttachment {
        return when (dto.mediaType) {
            StepAttachmentDTO.MediaType.VIDEO -> {
                StepAttachment.VideoStepAttachment(LocalId(dto.id.toString()), dto.video?.let { videoMapper.mapToVideo(it) })

            }

            StepAttachmentDTO.MediaType.IMAGE -> {
                StepAttachment.ImageStepAttachment(LocalId(dto.id.toString()), dto.image?.let(imageMapper::mapImage))
            }
        }
    }
}
