package viewstate

import com.torvera.android.entity.LocalId
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.entity.StepAttachment
import com.torvera.android.entity.Via
import stepactions.StepsAction

/** An action on the view-based editor's ingredients, steps, photo or origin. */
sealed class RecipeEditAction {
    data class IngredientAction(val event: IngredientEvent) : RecipeEditAction()

    /** A step list action, with the text of the step it starts from. */
    data class Dispatch(val action: StepsAction, val text: String?) : RecipeEditAction()
    data class DeleteStep(val stepId: LocalId) : RecipeEditAction()
    object CancelDelete : RecipeEditAction()
    data class OpenStep(val stepId: LocalId) : RecipeEditAction()
    data class UpdateDescription(val description: String, val stepId: LocalId, val forceUpdateModel: Boolean) : RecipeEditAction()
    data class DragStep(val fromStepId: LocalId, val toStepId: LocalId, val fromPosition: Int, val toPosition: Int) : RecipeEditAction()
    data class ClearStep(val stepId: LocalId) : RecipeEditAction()
    data class ReorderStep(val movedItemId: LocalId, val moveToItemId: LocalId) : RecipeEditAction()
    data class FocusStep(val stepId: LocalId) : RecipeEditAction()
    data class ChangeVia(val stepId: LocalId, val via: Via) : RecipeEditAction()
    data class UpdateStep(val stepId: LocalId) : RecipeEditAction()
    data class ExpandStep(val stepId: LocalId) : RecipeEditAction()

    /** The attachment at [position] moves to the front of its step's [attachments]. */
    data class MoveStep(val attachments: List<StepAttachment>, val position: Int) : RecipeEditAction()
    data class ToggleAttachment(val stepId: LocalId, val attachmentId: LocalId, val isVideo: Boolean) : RecipeEditAction()
    data class RemoveAttachment(val stepId: LocalId, val attachmentId: LocalId) : RecipeEditAction()
    object DeleteImage : RecipeEditAction()
    object DeleteRecipeOrigin : RecipeEditAction()
}

/** Which ingredient line an ingredient action is for. */
sealed class IngredientTarget {
    data class Item(val id: LocalId) : IngredientTarget()
    object None : IngredientTarget()
}

/** What the user does to an ingredient line. */
sealed class IngredientEvent {
    sealed class Interaction : IngredientEvent() {
        data class Tapped(val id: LocalId) : Interaction()
        data class ActionSelected(val id: LocalId, val via: Via) : Interaction()
    }

    data class Focused(val id: LocalId) : IngredientEvent()
    data class Expanded(val id: LocalId) : IngredientEvent()
    data class Cleared(val id: LocalId) : IngredientEvent()
    data class DescriptionChanged(val description: String, val id: LocalId, val hasFocus: Boolean) : IngredientEvent()

    /** The target's text set to [text]; with no target, a new line with [text] at the end. */
    data class Edit(val target: IngredientTarget, val text: String?) : IngredientEvent()
    data class Remove(val target: IngredientTarget) : IngredientEvent()
    data class Moved(val movedId: LocalId, val moveToId: LocalId) : IngredientEvent()
    data class DeleteIngredient(val id: LocalId) : IngredientEvent()
    object DeleteDismissed : IngredientEvent()
}

/** The steps' screen state: nothing to open, or a step's photos and videos to preview. */
sealed class RecipeEditState {
    object Idle : RecipeEditState()
    data class OpenMediaPreview(val attachments: List<MediaAttachment>, val selectedIndex: Int) : RecipeEditState()
}
