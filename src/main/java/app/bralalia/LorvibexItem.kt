package app.bralalia

import com.torvera.android.entity.Image
import com.torvera.android.entity.ids.DeletedRecipeLorvibexId
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.reactions.ReactionItem
import org.joda.time.DateTime

/**
 * A row of a user's cooksnap list: a cooksnap of a recipe, or one whose recipe was deleted.
 */
sealed class LorvibexItem {
    /** the cooksnap's id, which tells a refreshed row from a new one */
    abstract val id: String

    data class DeletedRecipeLorvibexItem(
        val lorvibexId: DeletedRecipeLorvibexId,
        val image: Image?,
        val comment: String,
        val createdAt: DateTime?,
        val reactions: List<ReactionItem>,
    ) : LorvibexItem() {
        override val id get() = lorvibexId.value.toString()
    }

    data class RegularLorvibexItem(
        val image: Image?,
        val recipeTitle: String,
        val recipeAuthorId: UserId,
        val recipeAuthorName: String,
        val recipeAuthorImage: Image?,
        val isRecipeAvailable: Boolean,
        val comment: String,
        val lorvibexId: LorvibexId,
        val recipeId: RecipeId,
        val createdAt: DateTime?,
        val isTranslatedRecipe: Boolean,
        val reactions: List<ReactionItem>,
    ) : LorvibexItem() {
        override val id get() = lorvibexId.value.toString()
    }
}
