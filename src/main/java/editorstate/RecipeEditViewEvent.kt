package editorstate

import editorevents.SaveTrigger
import viewstate.RecipeEditAction

/** What the user does in the view-based editor. */
sealed class RecipeEditViewEvent {
    data class TitleChanged(val text: String) : RecipeEditViewEvent()
    data class TitleFocusChanged(val hasFocus: Boolean) : RecipeEditViewEvent()
    data class DescriptionChanged(val text: String) : RecipeEditViewEvent()
    data class DescriptionFocusChanged(val hasFocus: Boolean) : RecipeEditViewEvent()

    /** The servings field's text; [position] is the field's place in the editor. */
    data class ServingsChanged(val text: String, val hasFocus: Boolean, val position: Int) : RecipeEditViewEvent()

    /** The cooking time field's text. */
    data class IntroChanged(val text: String, val hasFocus: Boolean, val position: Int) : RecipeEditViewEvent()
    data class SoundToggled(val isSoundOn: Boolean) : RecipeEditViewEvent()
    data class SaveRequested(val trigger: SaveTrigger) : RecipeEditViewEvent()
    object AddIngredient : RecipeEditViewEvent()
    object AddPhoto : RecipeEditViewEvent()
    object ActionClicked : RecipeEditViewEvent()
    object PostClicked : RecipeEditViewEvent()

    /** An ingredient's or a step's action. */
    data class Action(val action: RecipeEditAction) : RecipeEditViewEvent()
}

/** The editor's screen state: idle, saving (the post menu hidden), a message, or the saved recipe to open. */
sealed class RecipeEditViewState {
    object Idle : RecipeEditViewState()
    data class Loading(val enabled: Boolean) : RecipeEditViewState()
    object ShowError : RecipeEditViewState()
    data class ShowMessage(val message: String) : RecipeEditViewState()
    data class NavigateToRecipe(val viewData: com.torvera.android.entity.Recipe) : RecipeEditViewState()
}
