/*
 * Builds the objects for the challenge screens. The list and recipe functions return adapters, not
 * view models. They resolve a view model through Koin with the fragment as owner and pass it into
 * the adapter. The web function builds ChallengeWebviewViewModel directly from the dependencies
 * the caller supplies, and it holds no state of its own.
 */
package challenges.di

import analytics.Analytics
import androidx.lifecycle.SavedStateHandle
import challenges.list.ChallengeListAdapter
import challenges.list.ChallengeListViewModel
import challenges.list.ChallengeViewHolderFactory
import challenges.ChallengesRepository
import challengewebview.ChallengeWebViewArgs
import com.torvera.android.challenges.list.ChallengeListFragment
import com.torvera.android.challenges.recipes.EligibleRecipeListFragment
import com.torvera.android.challenges.recipes.EligibleRecipeListViewModel
import com.torvera.android.challenges.recipes.RecipeAdapter
import com.torvera.android.challenges.webview.ChallengeWebviewViewModel
import torvera.device.DeviceInfo
import app.util2.DeepLinkViaParser
import errors.ErrorDetails
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Creates the challenge screens' adapters, with their view models resolved from the fragment,
 * and the challenge web view model.
 */
class ChallengeViewModelProvider {

    /**
     * Koin returns the same ChallengeListViewModel for the same fragment, so each new adapter
     * shares it.
     */
    fun createChallengeListViewModel(
        fragment: ChallengeListFragment
    ) = ChallengeListAdapter(
        ChallengeViewHolderFactory(
            fragment.getViewModel<ChallengeListViewModel>()
        )
    )

    /**
     * Only challengeBundle is read from args, and networkConfiguration is passed as
     * challengesConfig. Each call builds a new instance that no ViewModelStore owns.
     */
    fun createChallengeWebViewModel(
        args: ChallengeWebViewArgs,
        savedStateHandle: SavedStateHandle,
        appInfoRepository: DeviceInfo,
        torveraLinkUtils: DeepLinkViaParser,
        networkConfiguration: ErrorDetails,
        analytics: Analytics,
        challengesRepository: ChallengesRepository
    ): ChallengeWebviewViewModel = ChallengeWebviewViewModel(
        savedStateHandle = savedStateHandle,
        challengeBundle = args.challengeBundle,
        appInfoRepository = appInfoRepository,
        torveraLinkUtils = torveraLinkUtils,
        challengesConfig = networkConfiguration,
        analytics = analytics,
        challengesRepository = challengesRepository
    )

    /**
     * As with the list, the recipe view model comes from the fragment's Koin scope.
     */
    fun createEligibleRecipeViewModel(
        fragment: EligibleRecipeListFragment
    ) = RecipeAdapter(fragment.getViewModel<EligibleRecipeListViewModel>())
}
