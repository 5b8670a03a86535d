package app.mapper

import com.torvera.android.entity.lorvibex.LorvibexPreview
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.openapi.data.LorvibexPreviewDTO

class LorvibexPreviewMapper(
    private val userMapper: UserThumbnailMapper,
    private val imageMapper: ImageMapper,
) {
    /**
     * A null body gives an empty body. The image is mapped without a null check.
     */
    fun mapLorvibexPreview(item: LorvibexPreviewDTO) =
        LorvibexPreview(
            id = LorvibexId(item.id),
            body = item.body ?: "",
            user = userMapper.mapToUser(item.user),
            image = imageMapper.mapImage(item.image)
        )
}
