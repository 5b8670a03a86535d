package navigators

import analytics.Analytics
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import app.auth.repository.AuthParamsRepository
import app.recipe.storage.RecipeIdStore
import com.sellevik.android.recipe.search.restoftheworld.R
import kotlinx.coroutines.CoroutineScope
import locale.settings.ApiEndpointRepositoryHandler
import locale.settings.LocaleConfigurationRepository
import usercredentials.UserCredentialsProvider

/**
 * NavWrapperActivity's screen navigator: shows the graph's fragment destinations in the activity's nav host
 * (`R.id.navHostFragment`), in place of the host's own fragment navigator. The activity hands it its services as well;
 * showing a screen needs none of them.
 */
@Suppress("UNUSED_PARAMETER")
@Navigator.Name("fragment")
class ScreenNavigator(
    activity: FragmentActivity,
    localeConfigurationRepository: LocaleConfigurationRepository,
    apiEndpointRepositoryHandler: ApiEndpointRepositoryHandler,
    authParamsRepository: AuthParamsRepository,
    userCredentialsProvider: UserCredentialsProvider,
    recipeIdStore: RecipeIdStore,
    analytics: Analytics,
    scope: CoroutineScope,
) : FragmentNavigator(
    activity,
    activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager,
    R.id.navHostFragment
)
