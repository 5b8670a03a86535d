package recipecaption

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Image
import com.torvera.android.entity.RecipeBasicInfo
import com.torvera.android.entity.Via
import com.torvera.android.entity.ids.CookbookId
import com.torvera.android.entity.ids.RecipeId

/**
 * Safe Args of the caption with the recipe's preview (the home graph's cookbookRecipeCaption destination): the
 * recipe, how it was found ([attribution]) and where the screen was opened from ([source]), and the cookbook it is in.
 */
data class RecipeCaptionArgs(
    val recipeId: RecipeId,
    val attribution: FindMethod,
    val source: Via,
    val cookbookId: CookbookId,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("recipeId", recipeId)
        putSerializable("attribution", attribution)
        putSerializable("source", source)
        putParcelable("cookbookId", cookbookId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecipeCaptionArgs {
            bundle.classLoader = RecipeCaptionArgs::class.java.classLoader
            return RecipeCaptionArgs(
                requireNotNull(bundle.get("recipeId") as RecipeId?) { "Required argument \"recipeId\" is missing or null." },
                requireNotNull(bundle.get("attribution") as FindMethod?) { "Required argument \"attribution\" is missing or null." },
                requireNotNull(bundle.get("source") as Via?) { "Required argument \"source\" is missing or null." },
                requireNotNull(bundle.get("cookbookId") as CookbookId?) { "Required argument \"cookbookId\" is missing or null." },
            )
        }
    }
}

/** What the user does on the caption screen. */
sealed interface CaptionEvent {
    data class CaptionChanged(val caption: String?) : CaptionEvent
    data object SaveClicked : CaptionEvent
    data object BackPressed : CaptionEvent
    data object NavigationClicked : CaptionEvent
    data object DiscardConfirmed : CaptionEvent
}

/**
 * What the screen shows: the entry's [caption] (written by [author]) under the recipe's [title] and [image], with the
 * recipe's preview ([recipeInfo]); or, while the recipe loads or the caption is saved, its loading child.
 */
sealed interface CaptionState {
    data class Loaded(
        val caption: String,
        val title: String,
        val author: String,
        val image: Image?,
        val recipeInfo: RecipeBasicInfo,
    ) : CaptionState

    data object Reset : CaptionState
}

/** What the screen does once: hand the cookbook back to the add-to-cookbook caller and close, tell of an error, ask to discard. */
sealed interface CaptionAction {
    data class AddResult(val cookbookId: CookbookId) : CaptionAction
    data object ShowSnackbar : CaptionAction
    data object ShowDiscardDialog : CaptionAction
}
