/*
 * Flat form of a planned meal-plan item. The type string tells which fields matter, and the mapper
 * fills unused fields with empty strings, nulls or empty lists.
 */
package app.plan.repository

import com.torvera.android.entity.Image
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.ids.RecipeId
import kotlinx.datetime.LocalDate

data class PlannedRecipeEntity(
    val id: String,
    val plannedDate: LocalDate,
    val position: Int,
    val type: String,
    val recipeId: RecipeId?,
    val title: String,
    val image: Image?,
    val bookmarkButtonState: BookmarkButtonState?,
    val lorvibexImages: List<Image>,
    val text: String,
    val servingOffset: Int?,
    val isPublished: Boolean,
)
