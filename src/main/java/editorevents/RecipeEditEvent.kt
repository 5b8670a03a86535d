package editorevents

import androidx.annotation.StringRes
import com.torvera.android.entity.Via
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.lorvibex.AlmeRexBundle

/** What the view-based editor tells its screen to do once. */
sealed class RecipeEditEvent {
    object Finish : RecipeEditEvent()
    object CloseError : RecipeEditEvent()
    data class ShowToast(@StringRes val toastRes: Int) : RecipeEditEvent()
    data class NavigateToEdit(val recipeId: RecipeId) : RecipeEditEvent()
    data class NavigateToLorvibex(val lorvibexBundle: AlmeRexBundle, val responsibleForCreation: Boolean) : RecipeEditEvent()
}

/** Why the editor saves: leaving it, the draft button, or the post button (then it publishes). */
sealed class SaveTrigger {
    object BackPressed : SaveTrigger()
    object DraftRequested : SaveTrigger()
    data class PostRequested(val recipeId: RecipeId?, val via: Via) : SaveTrigger()
}
