package challenges

import challenges.list.ChallengeListAdapter
import challenges.list.ChallengeListViewModel
import challenges.list.ChallengeViewHolderFactory
import com.torvera.android.challenges.list.ChallengeListFragment
import com.torvera.android.challenges.recipes.EligibleRecipeListFragment
import com.torvera.android.challenges.recipes.EligibleRecipeListViewModel
import com.torvera.android.challenges.recipes.RecipeAdapter
import com.torvera.android.challenges.webview.ChallengeWebviewViewModel
import app.util2.DeepLinkViaParser
import navargs.ChallengeWebviewFragmentArgs
import com.torvera.android.entity.ids.ChallengeId
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * The Koin definitions of the challenges part, loaded by the start (app/di2/AppModules2.kt).
 * It holds the definitions of the parts already in the build and fills as the others come in.
 */
class ChallengesModuleFactory {
    fun module(): Module = module {
        // the challenge list: the list's adapter over the fragment's view model (parametersOf(fragment))
        factory { ChallengesRepository(get(), get()) }
        viewModel { ChallengeListViewModel(get(), get(), get(), get()) }
        factory { (fragment: ChallengeListFragment) ->
            ChallengeListAdapter(ChallengeViewHolderFactory(fragment.getViewModel<ChallengeListViewModel>()))
        }
        // a challenge's eligible recipes: the view model of the challenge (parametersOf(challengeId)), the grid's
        // adapter over the fragment's view model (parametersOf(fragment))
        viewModel { (challengeId: ChallengeId) ->
            EligibleRecipeListViewModel(challengeId, get(), get(), get(), get(), get(), get())
        }
        factory { (fragment: EligibleRecipeListFragment) -> RecipeAdapter(fragment.getViewModel<EligibleRecipeListViewModel>()) }
        // a challenge's web page (parametersOf(args)), as app/di2/ChallengeModuleKt.kt builds it
        viewModel { (args: ChallengeWebviewFragmentArgs) ->
            ChallengeWebviewViewModel(get(), args.bundle, get(), DeepLinkViaParser(), get(), get(), get())
        }
    }
}
