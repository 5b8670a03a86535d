/*
 * Builds a RecipeWithAuthorPreview from two recipe DTO shapes. Both turn the numeric id into a
 * string RecipeId, replace a null title with "", and map an image only when one is present. They
 * differ in where the author and country come from.
 */
package app.mapper

import com.torvera.android.entity.RecipeWithAuthorPreview
import com.torvera.android.entity.User
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.toUserThumbnail
import com.torvera.android.openapi.data.FeedRecipeDTO
import com.torvera.android.openapi.data.RecipeAndAuthorPreviewDTO

class RecipeWithAuthorPreviewMapper(
    private val imageMapper: ImageMapper,
    private val userThumbnailMapper : UserThumbnailMapper
    ) {
    /**
     * The author is supplied by the caller and shrunk with toUserThumbnail, and the country is
     * read from the DTO's countryCode field.
     */
    fun toFeedRecipePreview(dto: FeedRecipeDTO, author: User): RecipeWithAuthorPreview =
        with(dto) {
            RecipeWithAuthorPreview(
                id = RecipeId(id.toString()),
                title = title ?: "",
                user = author.toUserThumbnail(),
                image = image?.let(imageMapper::mapImage),
                country = countryCode,
                language = language,
            )
        }
    /**
     * Here the author comes from the DTO's user, with the DTO's country.
     */
    fun toRecipeAndAuthorPreview(dto: RecipeAndAuthorPreviewDTO): RecipeWithAuthorPreview = with(dto) {
        RecipeWithAuthorPreview(
            id = RecipeId(id.toString()),
            title = title ?: "",
            image = image?.let(imageMapper::mapImage),
            user = userThumbnailMapper.mapToUserThumbnail(user),
            country = country,
            language = language,
        )
    }
}
