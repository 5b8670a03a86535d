/*
 * Converts a commentable API record into the app's Commentable entity. The author goes to
 * UserThumbnailMapper, an image goes to ImageMapper only when one is present, and the model enum
 * is translated by a private extension.
 */
package app.mapper

import com.torvera.android.entity.Commentable
import com.torvera.android.entity.CommentableModelType
import com.torvera.android.openapi.data.CommentableDTO

class CommentableMapper(
    private val userMapper: UserThumbnailMapper,
    private val imageMapper: ImageMapper,
) {

    fun mapToCommentable(dto: CommentableDTO) =
        Commentable(
            id = dto.id.toString(),
            heading = dto.heading,
            user = userMapper.mapToUserThumbnail(dto = dto.user),
            image = dto.image?.let(imageMapper::mapImage),
            modelType = dto.model.toCommentableModelType(),
        )

    /**
     * The when has no else branch, so adding a constant to CommentableDTO.Model stops compilation
     * until that constant gets a mapping here.
     */
    private fun CommentableDTO.Model.toCommentableModelType(): CommentableModelType =
        when (this) {
            CommentableDTO.Model.RECIPE -> CommentableModelType.RECIPE
            CommentableDTO.Model.LORVIBEX -> CommentableModelType.LORVIBEX
            CommentableDTO.Model.TIP -> CommentableModelType.TIP
        }
}
