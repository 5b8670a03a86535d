package profile

import adapter.TipsListAdapter
import androidx.fragment.app.Fragment
import events.TipsListViewEvent
import org.koin.androidx.viewmodel.ext.android.getViewModel
import tipslist.TipsListFragmentArgs
import tipslist.TipsListViewModel

import com.torvera.android.recipe.stats.RecipeStatsApi
import com.torvera.android.recipeactivity.recipedetailreport.RecipeDetailReportViewModel
import mo.ReportActionViewModel
import mo.ReportParams
import retrofit2.Retrofit

import app.follow3.FollowUseCase
import app.paging2.PagingDataFlowTransformer
import app.userlist.UserListItem
import app.userlist.UserListViewModelDelegate
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.UserFollowLogEventRef
import com.torvera.android.entity.ids.UserId
import com.torvera.android.user.userlist.FolloweeUserListViewModel
import com.torvera.android.user.userlist.FollowerUserListViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import app.linkify2.HashtagLinkType
import app.linkify2.TextLinkHandler
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.userprofile.UserIdOrTorveraId
import com.torvera.android.userprofile.UserProfileComposeViewModel
import org.koin.core.qualifier.named
import profile.analytics.ProfileAnalytics
import userprofile.UserProfileComposeFragmentArgs
import app.currentuser.CurrentUserImageRepository
import app.profileedit.UserEditViewModel
import com.torvera.android.entity.cookpadid.TorveraIdChangeContext
import com.torvera.android.user.cookpadid.change.TorveraIdChangeViewModel
import viewmodel.CookpadIdReminderViewModel
import cookpadidintro.TorveraIdIntroSecondViewModel
import viewmodel.CookpadIdIntroSecondViewModel
import introfirst.TorveraIdIntroFirstViewModel
import introfinal.TorveraIdIntroFinalViewModel
import ez.TorveraIdChangeViewModel as TorveraIdEditorViewModel
import torvera.repository.me.MyRecipesRepository
import com.torvera.android.userprofile.recipes.RecipesViewModel
import user.search.UserProfileSearchViewModelDelegate
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.User
import com.torvera.android.follow.FollowUserViewModel
import com.torvera.android.entity.RecipeBookmarkLogEventRef
import com.torvera.android.entity.LegacyFindMethod
import app.linkify2.LinkSpanApplier
import app.feed.ui.FeedEventListener
import app.feed.ui.UserCardViewModelDelegate
import com.torvera.android.feed.followrecommendation.SuggestedCookViewHolder
import com.torvera.android.feed.followrecommendation.FollowRecommendationViewModel

/**
 * The Koin definitions of the profile part, loaded by the start (app/di2/AppModules2.kt).
 * It holds the definitions of the parts already in the build and fills as the others come in.
 */
class ProfileModuleFactory {
    fun module(): Module = module {
        // as app/di2/AppModuleKt2.kt, app/di2/AppModules3.kt and app/user/modules/UserModules.kt bind them
        factory { FollowUseCase(get(), get(), get()) }
        // the follow recommendations (FollowRecommendationFragment), as feed/di/FeedModule.kt and app/di2/FeedModule.kt
        // bind them: the cards log the list as their find method, the bookmarks the feed's event ref
        viewModel {
            val findMethod = LegacyFindMethod.FOLLOW_RECOMMENDATION_LIST
            FollowRecommendationViewModel(
                UserCardViewModelDelegate(get(), get(), get(), findMethod),
                get { parametersOf(findMethod, RecipeBookmarkLogEventRef.FEED) }, get(), get(), get()
            )
        }
        factory { (eventListener: FeedEventListener, findMethod: LegacyFindMethod) ->
            SuggestedCookViewHolder.SuggestedCookViewHolderFactory(LinkSpanApplier(get(), HashtagLinkType()), eventListener, findMethod)
        }
        // the follow prompt after a save (FollowUserDialog): the user and the saved recipe as parameters
        viewModel { (user: User, recipeId: RecipeId) -> FollowUserViewModel(user, recipeId, get(), get(), get()) }
        // a user list's delegate patches the rows of its view model's pager through the same transformer
        factory { (transformer: PagingDataFlowTransformer<UserListItem>, loggingContext: LoggingContext) ->
            UserListViewModelDelegate(transformer, loggingContext, get(), get(), get(), get())
        }
        viewModel { (userId: UserId) ->
            val transformer = PagingDataFlowTransformer<UserListItem>()
            val loggingContext = LoggingContext(userFollowLogEventRef = UserFollowLogEventRef.FOLLOWERS_PREVIEW)
            FollowerUserListViewModel(
                userId, get { parametersOf(transformer, loggingContext) }, get(), get(), get(), get(), transformer, get()
            )
        }
        viewModel { (userId: UserId) ->
            val transformer = PagingDataFlowTransformer<UserListItem>()
            val loggingContext = LoggingContext(userFollowLogEventRef = UserFollowLogEventRef.FOLLOWING_PREVIEW)
            FolloweeUserListViewModel(
                userId, get { parametersOf(transformer, loggingContext) }, get(), get(), get(), get(), get(), transformer, get()
            )
        }
        // a user's recipes (UserRecipesFragment): the user's id as parameter, a search bar delegate of its own
        viewModel { (userId: UserId) ->
            RecipesViewModel(userId, get(), get(), get(), get(), get(), get(), UserProfileSearchViewModelDelegate(), get())
        }
        // profiles2: a user's cookbooks (UserCookbooksFragment): the user as parameter
        viewModel { (user: com.torvera.android.entity.User) -> usercookbooks.UserCookbooksViewModel(user, get(), get()) }
        // the profile (UserProfileComposeFragment): the user and the logging context from the navigation bundle
        factory { MyRecipesRepository(get(), get()) }
        factory(named("hashtagify")) { (context: Context, navController: NavController, linkColor: Color) ->
            TextLinkHandler(context, navController, linkColor, get(), HashtagLinkType())
        }
        // the profile editor (UserEditFragment), as app/di2/UserModuleKt2.kt binds it
        factory { CurrentUserImageRepository(get(), get(), get()) }
        viewModel { UserEditViewModel(get(), get(), get(), get(), get(), get()) }
        // the handle change (TorveraIdChangeFragment): where it was opened as parameter
        viewModel { (context: TorveraIdChangeContext) -> TorveraIdChangeViewModel(context, get(), get(), get()) }
        // the handle reminder (TorveraIdReminderFragment)
        viewModel { CookpadIdReminderViewModel(get(), get(), get()) }
        // the handle intro: its first and last steps, and its second
        viewModel { TorveraIdIntroSecondViewModel(get(), get(), get()) }
        viewModel { CookpadIdIntroSecondViewModel(get(), get(), get()) }
        // the handle intro's Compose design (its second step is TorveraIdIntroSecondViewModel's) and its handle editor
        viewModel { TorveraIdIntroFirstViewModel(get()) }
        viewModel { TorveraIdIntroFinalViewModel(get()) }
        viewModel { (torveraId: String?, showEditor: Boolean) -> TorveraIdEditorViewModel(torveraId, showEditor, get()) }
        // the recipe report and a recipe's detail report: the recipe's stats from the API stand-in
        factory { get<Retrofit>().create(RecipeStatsApi::class.java) }
        viewModel { (params: ReportParams) -> ReportActionViewModel(params, get()) }
        viewModel { RecipeDetailReportViewModel(get(), get(), get()) }
        // the achievements (AchievementFragment; its host's view model) and the popular recipes: the signed-in cook's
        // achievements from the API stand-in; the page's tracker takes the fragment's image loader and that view model
        factory { get<Retrofit>().create(achievements.AchievementsApi::class.java) }
        factory { achievements.AchievementsRepository(get(), get(), get()) }
        viewModel { recipeactivity.RecipeReportViewModel(get()) }
        factory { (owner: imageloader.ImageLoader, _: recipeactivity.RecipeReportViewModel) -> tracker.AchievementTracker(owner) }
        viewModel { popularrecipes.PopularRecipesViewModel(get()) }
        factory { (fragment: Fragment, viewModel: popularrecipes.PopularRecipesViewModel) ->
            popularrecipes.PopularRecipesAdapter(fragment, viewModel)
        }
        // a cook's own tips list (TipsListFragment): its arguments as parameter; the rows' taps go to the fragment's
        // view model, which the fragment has made before it asks for the adapter
        viewModel { (args: TipsListFragmentArgs) -> TipsListViewModel(args, get(), get()) }
        // the tips search's tips list details (TipsListItemDetailsFragment): the list and the query as parameters; its rows'
        // adapter over that view model and the fragment's image loader
        viewModel { (item: tipslist.TipsListItem, query: String?) ->
            tipslist.TipsListItemDetailsViewModel(item, query, get(), get(), get(), get())
        }
        factory { (viewModel: tipslist.TipsListItemDetailsViewModel, imageLoader: imageloader.ImageLoader) ->
            tipslist.TipsListAdapter(viewModel, imageLoader)
        }
        // a cook's tips: the cook as parameter
        viewModel { (userId: UserId) -> usertips.UserTipsViewModel(userId, get()) }
        // the You tab: its header and menu, its pager (the fragment as parameter), its saved container's visits
        viewModel { youtab.YouTabViewModel(get()) }
        factory { (fragment: Fragment) -> youtab.YouTabAdapter(fragment, get()) }
        viewModel { savedcontainer.SavedContainerViewModel(get()) }
        factory { (fragment: Fragment) -> TipsListAdapter { fragment.getViewModel<TipsListViewModel>().onViewEvent(TipsListViewEvent.TipClicked(it)) } }
        viewModel {
            val bundle = UserProfileComposeFragmentArgs.fromSavedStateHandle(get()).bundle
            val loggingContext = bundle.loggingContext ?: LoggingContext()
            UserProfileComposeViewModel(
                userIdOrTorveraId = bundle.torveraId?.let { UserIdOrTorveraId.TorveraId(it) }
                    ?: UserIdOrTorveraId.UserId(bundle.userId),
                loggingContext = loggingContext,
                reactionsViewModelDelegate = get(),
                userRepository = get(),
                currentUserRepository = get(),
                myRecipesRepository = get(),
                featureTogglesRepository = get(),
                userLorvibexListUseCase = get(),
                analytics = ProfileAnalytics(get(), loggingContext),
                recipeMemoryCache = get(),
                userFollowUseCase = get(),
                eventPipelines = get(),
                logger = get(),
                pagerFactory = get(),
                premiumInfoRepository = get(),
                getSkuDetailsUseCase = get(),
                recipePagingDataTransformer = PagingDataFlowTransformer<Recipe>(),
                lorvibexPagingDataTransformer = PagingDataFlowTransformer(),
            )
        }
    }
}
