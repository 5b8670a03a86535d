/*
 * Converts recipe preview DTOs into RecipePreview and RecipeWithAuthorPreview entities. Images are
 * mapped through ImageMapper and authors through UserThumbnailMapper, and a null image stays null.
 */
package app.mapper

import com.torvera.android.entity.RecipePreview
import com.torvera.android.entity.RecipeWithAuthorPreview
import com.torvera.android.entity.UserThumbnail
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId
import com.torvera.android.openapi.data.RecipeAndAuthorPreviewDTO
import com.torvera.android.openapi.data.RecipePreviewDTO

class RecipePreviewMapper(
    private val imageMapper: ImageMapper,
    private val userThumbnailMapper: UserThumbnailMapper
) {

    /**
     * The id is wrapped as a string RecipeId and userId as a Long UserId. The title is passed
     * through as is, and reactions always start empty.
     */
    fun toRecipePreview(dto: RecipeAndAuthorPreviewDTO) = RecipePreview(
        id = RecipeId(dto.id.toString()),
        title = dto.title,
        userId = UserId(dto.userId.toLong()),
        image = dto.image?.let { imageMapper.mapImage(it) },
        reactions = emptyList()
    )

    /**
     * Same mapping as toRecipePreview, applied to the simpler RecipePreviewDTO.
     */
    fun toSimpleRecipePreview(dto: RecipePreviewDTO) = RecipePreview(
        id = RecipeId(dto.id.toString()),
        title = dto.title,
        userId = UserId(dto.userId.toLong()),
        image = dto.image?.let { imageMapper.mapImage(it) },
        reactions = emptyList()
    )

    /**
     * A null title becomes an empty string. Country and language are copied from the dto.
     */
    fun toRecipeWithAuthorPreview(dto: RecipeAndAuthorPreviewDTO) = RecipeWithAuthorPreview(
        id = RecipeId(dto.id.toString()),
        title = dto.title.orEmpty(),
        image = dto.image?.let { imageMapper.mapImage(it) },
        user = userThumbnailMapper.mapToUserThumbnail(dto.user),
        country = dto.country,
        language = dto.language
    )

    /**
     * No author data is read from this dto. The user is a default UserThumbnail, and country and
     * language are empty strings.
     */
    fun toRecipeWithEmptyAuthorPreview(dto: RecipePreviewDTO) = RecipeWithAuthorPreview(
        id = RecipeId(dto.id.toString()),
        title = dto.title.orEmpty(),
        image = dto.image?.let { imageMapper.mapImage(it) },
        user = UserThumbnail(),
        country = "",
        language = ""
    )
}
