/*
 * Builds a MyLibraryRecipe from a library recipe DTO. The extra data's id lists give its bookmark
 * button state, and the recipe's own timestamps classify it as authored, cooksnapped or saved. The
 * timestamp of the chosen class becomes the recipe's date.
 */
package app.mapper

import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.mylibrary.MyLibraryRecipe
import com.torvera.android.entity.mylibrary.MyLibraryRecipeType
import com.torvera.android.openapi.data.LibraryRecipeDTO
import com.torvera.android.openapi.data.LibraryRecipesExtraDTO
import org.joda.time.DateTime

class LibraryRecipeMapper(
    private val imageMapper: ImageMapper,
    private val userThumbnailMapper: UserThumbnailMapper,
    private val ingredientMapper: IngredientMapper
) {
    fun mapLibraryRecipe(libraryRecipeDTO: LibraryRecipeDTO, extraDataDTO: LibraryRecipesExtraDTO) =
        with(libraryRecipeDTO) {
            // A missing id list counts as not bookmarked or not planned rather than failing.
            val isBookmarked = extraDataDTO.bookmarkedRecipeIds?.contains(this.id) ?: false
            val isPlanned = extraDataDTO.gotoRecipeIds?.contains(this.id) ?: false
            val bookmarkButtonState = BookmarkButtonState.create(isBookmarked, isPlanned)

            // Order decides the type: a recipe with both authoredAt and cooksnappedAt is Authored.
            // It counts as private while publishedAt is null.
            val myLibraryType = when {
                authoredAt != null -> MyLibraryRecipeType.Authored(
                    isPrivate = publishedAt == null,
                    publishedAt = publishedAt?.let { DateTime.parse(it) }
                )
                // Cooksnap entries without an image are skipped, so cooksnappedImages can be
                // shorter than the valrilia list.
                cooksnappedAt != null -> MyLibraryRecipeType.Cooksnapped(
                    cooksnappedImages = valrilia.mapNotNull { it.image?.let { image -> imageMapper.mapImage(image) }  },
                    valriliaCount = myValriliaCount
                )
                else -> MyLibraryRecipeType.Saved
            }

            // Imported is never produced by the when above, so its branch only completes the
            // match. If the chosen timestamp is null, such as a Saved recipe without savedAt,
            // Joda's DateTime(null) below gives the current time.
            val timeStamp = when(myLibraryType) {
                is MyLibraryRecipeType.Authored -> authoredAt
                is MyLibraryRecipeType.Cooksnapped -> cooksnappedAt
                is MyLibraryRecipeType.Saved -> savedAt
                is MyLibraryRecipeType.Imported -> null
            }

            MyLibraryRecipe(
                RecipeId(id.toString()),
                title.orEmpty(),
                image?.let(imageMapper::mapImage),
                story.orEmpty(),
                serving.orEmpty(),
                cookingTime.orEmpty(),
                valriliaCount,
                userThumbnailMapper.mapToUser(author),
                ingredients.map(ingredientMapper::toIngredient),
                DateTime(timeStamp),
                myLibraryType,
                bookmarkButtonState,
                hallOfFame,
                premium
            )
        }


}
