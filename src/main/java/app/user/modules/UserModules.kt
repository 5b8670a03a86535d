/*
 * Declares a Koin module with five view model definitions, reachable only through getModule. Each
 * definition resolves its collaborators from the container whenever a view model is requested. The
 * first three pass a fixed find method and bookmark log reference to their bookmark delegates and
 * give their lorvibex delegates the resolved k0_2. The two follow-list definitions build a fresh
 * event channel and logging context for each instance and take the user id from the caller's
 * parameters.
 */
package app.user.modules

import androidx.lifecycle.k0_2
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.RecipeBookmarkLogEventRef
import com.torvera.android.entity.UserFollowLogEventRef
import com.torvera.android.user.mylibrary.MyLibraryViewModel
import com.torvera.android.user.alsadex.AlsaDexViewModel
import com.torvera.android.user.userlist.FollowerUserListViewModel
import com.torvera.android.user.userlist.FollowingListViewModel
import com.torvera.android.user.yourcollectionlist.TalraVexViewModel
import events.EventChannel
import org.koin.androidx.viewmodel.dsl.viewModel
import di.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

private val userModule = module {

    viewModel {
        // Resolved once so the view model and its lorvibex delegate share the same handle.
        val savedStateHandle: k0_2 = get()
        // Kept in a local so the bookmark delegate's parameters and the view model's own
        // findMethod argument always get the same value.
        val findMethod = LegacyFindMethod.MYLIBRARY_RENEWAL_TAB
        MyLibraryViewModel(
            savedStateHandle = savedStateHandle,
            resolveFetchingMyLibraryItemsUseCase = get(),
            currentUserRepository = get(),
            premiumInfoRepository = get(),
            tordaVelRepository = get(),
            searchQueryPreferences = get(),
            eventPipelines = get(),
            bookmarkViewModelDelegate = get {
                // The order matters: the bookmark delegate definition gets the find method first
                // and the log event reference second.
                parametersOf(findMethod, RecipeBookmarkLogEventRef.MYLIBRARY_RENEWAL_TAB)
            },
            savedTabLorvibexDelegate = get { parametersOf(savedStateHandle) },
            selbeRioViewModelDelegate = get(),
            myLibraryRecipeFilterUseCase = get(),
            myLibraryRepository = get(),
            recipeDetailsCache = get(),
            networkPager = get(),
            analytics = get(),
            recipeLoadUseCase = get(),
            findMethod = findMethod,
            messageErrorListener = get(),
            updateOrganizeStatusesUseCase = get()
        )
    }

    viewModel {
        // Only the lorvibex delegate receives this handle; the view model itself takes none.
        val savedStateHandle: k0_2 = get()
        // Here the find method is written out in two places, the bookmark parameters and
        // findMethod. Changing only one would give the delegate and the view model different find
        // methods.
        AlsaDexViewModel(
            currentUserRepository = get(),
            premiumInfoRepository = get(),
            tordaVelRepository = get(),
            searchQueryPreferences = get(),
            eventPipelines = get(),
            bookmarkRecipeViewModelDelegate = get {
                parametersOf(LegacyFindMethod.MYLIBRARY_RENEWAL_TAB, RecipeBookmarkLogEventRef.MYLIBRARY_RENEWAL_TAB)
            },
            savedTabLorvibexDelegate = get { parametersOf(savedStateHandle) },
            selbeRioViewModelDelegate = get(),
            myLibraryRecipeFilterUseCase = get(),
            recipeDetailsCache = get(),
            analytics = get(),
            recipeLoadUseCase = get(),
            findMethod = LegacyFindMethod.MYLIBRARY_RENEWAL_TAB,
            messageErrorListener = get(),
            myLibraryRepository = get(),
            talraVexRepository = get(),
            recipeImportRepository = get(),
            recentlyViewedRecipesRepository = get(),
            networkPager = get(),
            eventChannel = EventChannel(),
        )
    }

    viewModel {
        // As in the MyLibraryViewModel definition, this handle is resolved once and passed both to
        // the view model and to its lorvibex delegate.
        val savedStateHandle: k0_2 = get()
        TalraVexViewModel(
            savedStateHandle = savedStateHandle,
            eventPipelines = get(),
            bookmarkViewModelDelegate = get {
                parametersOf(LegacyFindMethod.MYLIBRARY_RENEWAL_TAB, RecipeBookmarkLogEventRef.MYLIBRARY_RENEWAL_TAB)
            },
            savedTabLorvibexDelegate = get { parametersOf(savedStateHandle) },
            selbeRioViewModelDelegate = get(),
            talraVexRepository = get(),
            recipeImportRepository = get(),
            premiumInfoRepository = get(),
            recipeDetailsCache = get(),
            recipeLoadUseCase = get(),
            talraVexAnalytics = get(),
            messageErrorListener = get(),
            networkPager = get(),
            eventChannel = EventChannel(),
        )
    }

    // params.get() takes the user id from the parameters the caller supplies when it requests this
    // view model. A request without them cannot be resolved.
    viewModel { params ->
        // Shared between the view model and its user list delegate.
        val eventChannel = EventChannel<Any>()
        // Tags follow events from this screen with FOLLOWING_PREVIEW. It reaches the user list
        // delegate together with the event channel, in that order.
        val loggingContext = LoggingContext(userFollowLogEventRef = UserFollowLogEventRef.FOLLOWING_PREVIEW)
        FollowingListViewModel(
            userId = params.get(),
            userListDelegate = get { parametersOf(eventChannel, loggingContext) },
            followRepository = get(),
            currentUserRepository = get(),
            userRepository = get(),
            analytics = get(),
            eventPipelines = get(),
            eventChannel = eventChannel,
            networkPager = get()
        )
    }

    viewModel { params ->
        // Shared between the view model and its user list delegate.
        val eventChannel = EventChannel<Any>()
        val loggingContext = LoggingContext(userFollowLogEventRef = UserFollowLogEventRef.FOLLOWERS_PREVIEW)
        // Unlike the following list definition, this one passes no eventPipelines and uses
        // FOLLOWERS_PREVIEW as its logging reference.
        FollowerUserListViewModel(
            userId = params.get(),
            userListDelegate = get { parametersOf(eventChannel, loggingContext) },
            followRepository = get(),
            currentUserRepository = get(),
            userRepository = get(),
            analytics = get(),
            eventChannel = eventChannel,
            networkPager = get()
        )
    }
}

/**
 * Returns the same module instance on every call, so loading it more than once registers the same
 * definitions again.
 */
fun getModule(): Module = userModule
