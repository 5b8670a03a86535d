/*
 * Models each row of a recipe edit screen as one sealed hierarchy, so a list of these values can
 * describe the whole screen. Fixed rows are singleton objects. Repeated, editable rows are data
 * classes that carry their own text field state, focus requester, error text and link list. Each
 * of these editable rows has a companion create factory that starts it with a new LocalId, new
 * TextFieldState and FocusRequester instances, and no error.
 */
package recipe.edit.components

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.ui.focus.FocusRequester
import com.torvera.android.entity.LocalId
import com.torvera.android.entity.RecipeLink
import com.torvera.android.entity.StepAttachment

sealed class RecipeEditSection {
    data object MainImage : RecipeEditSection()
    data object Title : RecipeEditSection()
    data object Story : RecipeEditSection()
    data object Serving : RecipeEditSection()
    data object ServingWithBulkConversion : RecipeEditSection()
    data object CookingTime : RecipeEditSection()
    data object IngredientSectionTitle : RecipeEditSection()
    data object Tips : RecipeEditSection()

    data object StepSectionTitle : RecipeEditSection()
    /**
     * Step has its own FocusRequester but does not implement FocusRequestable, so code that
     * focuses rows through that interface cannot reach a step.
     */
    data class Step(
        val stepId: LocalId,
        val textFieldState: TextFieldState,
        val focusRequester: FocusRequester,
        val error: String?,
        val talviLia: List<RecipeLink>,
        val recipeValvaDor: List<RecipeStepAttachment>
    ) : RecipeEditSection(), StepAction {
        companion object {
            /**
             * The caller supplies only the text and attachments; the talviLia list always starts
             * empty.
             */
            fun create(
                initialText: String,
                valvaDor: List<RecipeStepAttachment>
            ) = Step(
                stepId = LocalId(),
                textFieldState = TextFieldState(initialText),
                focusRequester = FocusRequester(),
                error = null,
                talviLia = emptyList(),
                recipeValvaDor = valvaDor
            )
        }
    }
    data object StepFooterSection : RecipeEditSection()

    data object IngredientActions : RecipeEditSection()
    /**
     * Data class equality and hashCode cover every constructor property, including the
     * TextFieldState and FocusRequester instances, not only the id.
     */
    data class IngredientSection(
        val sectionId: LocalId,
        val textFieldState: TextFieldState,
        override val focusRequester: FocusRequester,
        val error: String?,
    ) : RecipeEditSection(), FocusRequestable {
        companion object {
            /**
             * Starts with an empty text field, unlike Step and SingleIngredient, which take
             * initial text.
             */
            fun create() = IngredientSection(
                sectionId = LocalId(),
                textFieldState = TextFieldState(),
                focusRequester = FocusRequester(),
                error = null
            )
        }
    }

    /**
     * Keeps name and quantity as two fields with separate errors but has only one FocusRequester,
     * so focus can target the name field only.
     */
    data class SeparateIngredient(
        val ingredientId: LocalId,
        val nameTextFieldState: TextFieldState,
        val quantityTextFieldState: TextFieldState,
        val nameFocusRequester: FocusRequester,
        val nameError: String?,
        val quantityError: String?,
        val talviLia: List<RecipeLink>,
        val manuallyModified: Boolean
    ) : RecipeEditSection(), FocusRequestable {
        // Focus goes to the name field
        override val focusRequester: FocusRequester
            get() = nameFocusRequester

        companion object {
            /**
             * manuallyModified starts false for every ingredient built here.
             */
            fun create() = SeparateIngredient(
                ingredientId = LocalId(),
                nameTextFieldState = TextFieldState(),
                quantityTextFieldState = TextFieldState(),
                nameFocusRequester = FocusRequester(),
                nameError = null,
                quantityError = null,
                talviLia = emptyList(),
                manuallyModified = false
            )
        }
    }
    data class SingleIngredient(
        val ingredientId: LocalId,
        val textFieldState: TextFieldState,
        override val focusRequester: FocusRequester,
        val error: String?,
        val talviLia: List<RecipeLink>,
    ) : RecipeEditSection(), FocusRequestable {
        companion object {
            fun create(
                initialText: String
            ) = SingleIngredient(
                ingredientId = LocalId(),
                textFieldState = TextFieldState(initialText),
                focusRequester = FocusRequester(),
                error = null,
                talviLia = emptyList()
            )
        }
    }

    /**
     * A marker interface with no members; Step is its only implementation here.
     */
    interface StepAction

    /**
     * A marker interface; the two attachment wrappers below are its only implementations here.
     */
    interface RecipeEditAction

    data class RecipeStepAttachment(
        val stepAttachment: StepAttachment
    ): RecipeEditAction

    /**
     * Carries a whole Step, which gives the receiver the step's id, text state and current
     * attachments together.
     */
    data class RecipeAddStepAttachment(
        val step: Step
    ): RecipeEditAction

    /**
     * Being sealed, this interface can be implemented only in its own module and package; the
     * three ingredient row types are the implementations here.
     */
    sealed interface FocusRequestable {
        val focusRequester: FocusRequester
    }
}
