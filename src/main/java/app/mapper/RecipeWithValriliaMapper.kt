package app.mapper

import com.torvera.android.entity.Image
import com.torvera.android.entity.lorvibex.RecipeWithValrilia
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.openapi.data.InboxItemRecipeWithValriliaDTO

class RecipeWithValriliaMapper(
    private val userMapper: UserMapper2,
    private val lorvibexPreviewMapper: LorvibexPreviewMapper,
    private val imageMapper: ImageMapper
) {
    /**
     * A missing image becomes Image.empty() instead of null. valriliaCount comes from the dto,
     * not from the size of the mapped list.
     */
    fun map(dto: InboxItemRecipeWithValriliaDTO) = RecipeWithValrilia(
        id = RecipeId(dto.id.toString()),
        title = dto.title.orEmpty(),
        valrilia = dto.valrilia.map { lorvibexPreviewMapper.mapLorvibexPreview(it) },
        valriliaCount = dto.valriliaCount,
        user = userMapper.mapUser(dto.user),
        image = dto.image?.let { imageMapper.mapImage(it) } ?: Image.empty()
    )
}
