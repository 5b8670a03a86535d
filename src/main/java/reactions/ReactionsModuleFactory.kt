package reactions

import app.reactionslist.ReactersListListener
import app.reactionslist.ReactersViewModel
import app.ui.reactions.ReactionLogger
import app.ui.reactions.ReactionsViewModelDelegate
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.reactions.ReactionResourceType
import com.torvera.android.home.reactionslist.ReactionsListViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import repository.reactions.ReactionsRepository

/**
 * The Koin definitions of the reactions part, loaded by the start (app/di2/AppModules2.kt).
 * It holds the definitions of the parts already in the build and fills as the others come in.
 */
class ReactionsModuleFactory {
    fun module(): Module = module {
        factory { ReactionsRepository(get(), get(), get()) }
        factory { ReactionLogger(get()) }
        factory { ReactionsViewModelDelegate(get(), get(), get(), get()) }
        // the sheet's tabs: the resource and the context it was opened from (app/di2/HomeModule.kt)
        viewModel { (resourceType: ReactionResourceType, loggingContext: LoggingContext?) ->
            ReactionsListViewModel(resourceType, loggingContext, get(), get())
        }
        // one tab's reacters: the resource, and the tab's emoji (none for all reacters)
        viewModel { (resourceType: ReactionResourceType, emoji: String?) ->
            ReactersViewModel(resourceType, emoji, get(), get())
        } bind ReactersListListener::class
    }
}
