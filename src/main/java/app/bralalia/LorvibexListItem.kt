package app.bralalia

import com.torvera.android.entity.Image
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.ids.DeletedRecipeLorvibexId
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.reactions.ReactionItem
import org.joda.time.DateTime

/**
 * Lorvibex entry; [id] is the lorvibex id as text.
 */
sealed class LorvibexListItem(val id: String) {

    /**
     * The base id is the text form of lorvibexId's value. Image and createdAt may be null.
     */
    data class LorvibexItem(
        val image: Image?,
        val recipeTitle: String,
        val recipeAuthorUserId: UserId,
        val recipeAuthorName: String,
        val recipeAuthorImage: Image,
        val recipeAvailable: Boolean,
        val comment: String,
        val lorvibexId: LorvibexId,
        val recipeId: RecipeId,
        val createdAt: DateTime?,
        val isTranslatedRecipe: Boolean,
        val reactions: List<ReactionItem>
    ) : LorvibexListItem(lorvibexId.value.toString())


    /**
     * Lorvibex whose recipe is gone. It carries no recipe fields, and its id comes from a
     * DeletedRecipeLorvibexId rather than a LorvibexId.
     */
    data class DeletedRecipeLorvibexItem(
        val lorvibexId: DeletedRecipeLorvibexId,
        val image: Image?,
        val comment: String,
        val createdAt: DateTime?,
        val reactions: List<ReactionItem>
    ) : LorvibexListItem(lorvibexId.value.toString())
}
