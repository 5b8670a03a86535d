package app.recipe.edit

import com.torvera.android.entity.RecipeBasicInfo
import com.torvera.android.entity.RecipeWithAuthorPreview
import com.torvera.android.entity.UserThumbnail
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.repository.recipe.data.RecipeBasicInfoDAO

class RecipeBasicInfoMapper(private val imageMapper: ImageMapper) {

    /**
     * The image is converted only when present.
     */
    fun toRecipeBasicInfoDao(dto: RecipeBasicInfo): RecipeBasicInfoDAO {
        return RecipeBasicInfoDAO(
            id = dto.id.valueText,
            title = dto.title,
            image = dto.image?.let { imageMapper.toImageDao(it) }
        )
    }

    fun toBasicInfoDaoFromPreview(dto: RecipeWithAuthorPreview): RecipeBasicInfoDAO {
        return RecipeBasicInfoDAO(
            id = dto.id.valueText,
            title = dto.title,
            image = dto.image?.let { imageMapper.toImageDao(it) })
    }

    /**
     * Null id and title become empty strings. ingredients and user are not stored, so they
     * always come back as an empty list and a default thumbnail.
     */
    fun toRecipeBasicInfo(dto: RecipeBasicInfoDAO): RecipeBasicInfo {
        return RecipeBasicInfo(
            id = RecipeId(dto.id.orEmpty()),
            title = dto.title.orEmpty(),
            image = dto.image?.let { imageMapper.toImage(it) },
            ingredients = listOf(),
            user = UserThumbnail()
        )
    }
}
