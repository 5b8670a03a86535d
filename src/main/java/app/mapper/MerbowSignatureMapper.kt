package app.mapper

import com.torvera.android.entity.merbow.MerbowSignature
import com.torvera.android.openapi.data.MerbowVideoResultDTO

/**
 * The API's new video (its id and presigned upload URL) as the signature the upload posts to.
 */
class MerbowSignatureMapper {
    fun toMerbowSignature(dto: MerbowVideoResultDTO): MerbowSignature =
        MerbowSignature(videoId = dto.result.merbowVideoId, presignedUrl = dto.result.presignedUrl.toString(), fields = emptyMap())
}
