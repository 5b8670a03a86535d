package editor

import android.view.View
import androidx.fragment.app.Fragment
import errorhandling.ErrorHandler
import kotlinx.coroutines.flow.Flow
import mentions.CommentEditor
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import ui.mentions.suggestions.MentionEventHandler
import ui.mentions.suggestions.model.MentionSuggestionsUiState

/**
 * The Koin definitions of the editor part, loaded by the start (app/di2/AppModules2.kt).
 * It holds the definitions of the parts already in the build and fills as the others come in.
 */
class EditorModuleFactory {
    fun module(): Module = module {
        // the view-based editor (RecipeEditFragment): its view model over its arguments, its mention suggestions
        // and its error messages
        viewModel { (args: RecipeEditFragmentArgs) -> RecipeEditViewModel(args, get(), get(), get(), androidContext().resources) }
        factory { (fragment: Fragment, view: View, suggestions: Flow<MentionSuggestionsUiState?>, handler: MentionEventHandler) ->
            CommentEditor(fragment, view, suggestions, handler)
        }
        factory { ErrorHandler(androidContext().resources) }
    }
}
