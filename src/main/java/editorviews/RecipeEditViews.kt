package editorviews

import android.content.Context
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.modules.recipe.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import editor.RecipeEditViewModel
import editorstate.RecipeEditViewEvent
import errorhandling.ErrorHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import state.ServingsState

/** A dialog the view-based editor shows: a publish that failed, with its error and a retry. */
sealed class RecipeEditDialogState {
    data class PublishFailed(val error: Throwable) : RecipeEditDialogState()
}

/** Shows the editor's dialogs while [owner] is started; a retry posts again. */
class RecipeEditDialogsDelegate(
    private val context: Context,
    owner: LifecycleOwner,
    dialogStates: Flow<RecipeEditDialogState>,
    private val viewModel: RecipeEditViewModel,
    private val errorHandler: ErrorHandler,
) {
    init {
        owner.lifecycleScope.launch {
            dialogStates.flowWithLifecycle(owner.lifecycle, Lifecycle.State.STARTED).collect { state ->
                when (state) {
                    is RecipeEditDialogState.PublishFailed -> MaterialAlertDialogBuilder(context)
                        .setMessage(errorHandler.message(state.error))
                        .setPositiveButton(R.string.retry) { _, _ -> viewModel.onEvent(RecipeEditViewEvent.PostClicked) }
                        .setNegativeButton(R.string.cancel, null)
                        .show()
                }
            }
        }
    }
}

/** Binds the editor's content that its fragment does not: the servings field, filled as the recipe loads. */
class RecipeEditBinding(fragment: Fragment, contentStates: Flow<ServingsState>, viewModel: RecipeEditViewModel) {
    val title: EditText = fragment.requireView().findViewById(R.id.recipeTitleText)
    private val servings: EditText = fragment.requireView().findViewById(R.id.metaDataServingText)

    init {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            contentStates.flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { state ->
                // The user's typing is never replaced.
                if (servings.text.toString() != state.text && !servings.hasFocus()) servings.setText(state.text)
            }
        }
    }
}
