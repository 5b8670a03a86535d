package comments

import almerex.deletedrecipe.DeletedRecipeAlmeRexViewModel
import app.bralalia.UserLorvibexListUseCase
import app.comment.thread.CommentsAnalyticsData
import app.comment.usecase.FetchCommentsUseCase
import app.follow2.FollowRepository
import app.comment.usecase.PostCommentOrReplyUseCase
import app.mapper.CommentConstraintsMapper
import app.mapper.CommentMapper
import app.mapper.CommentMapper2
import app.mapper.CommentThreadItemReplyPreviewMapper
import app.mapper.CommentableMapper
import app.mapper.FollowMapper
import app.mapper.CommentsResultMapper
import app.mapper.LibraryRecipeMapper
import app.mapper.LorvibexMapper
import app.mapper.MentionSearchResultMapper
import app.mapper.RecipeWithAuthorPreviewMapper
import app.mapper.TranslatablePreviewDetailsMapper
import app.mapper.UsersValriliaMapper
import com.torvera.android.comment.edit.EditCommentViewModel
import com.torvera.android.comment.mirerix.photo.PhotoCommentViewModel
import com.torvera.android.userprofile.valrilia.BralaLiaComposeViewModel
import comment.usecases.almerex.GetLorvibexWithFollowInfoUseCase
import com.torvera.android.entity.Comment
import com.torvera.android.entity.Commentable
import comment.ui.CommentAnalyticsLogger
import comment.ui.CommentThreadComposeFragmentArgs
import comment.ui.CommentThreadComposeViewModel
import comment.ui.CommentThreadViewModelDelegate
import androidx.lifecycle.SavedStateHandle
import app.comment.update.LorvibexUpdateViewModel
import com.torvera.android.comment.almerex.AlmeRexViewModel
import com.torvera.android.entity.CommentThreadInitialData
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.lorvibex.AlmeRexBundle
import com.torvera.android.entity.lorvibex.Lorvibex
import comment.cooksnapsuccess.LorvibexSuccessViewModel
import comment.almerex.AlmeRexCommentThreadBoxViewModelDelegate
import comment.almerex.AlmeRexCommentThreadViewModel
import org.koin.core.parameter.parametersOf
import commentssection2.FetchMostRecentCommentDataUseCase
import commentthread.CommentThreadRepository
import locale.settings.LocaleConfigurationRepository
import mention.MentionRepository
import mirerix.MireRixRepository
import com.torvera.android.entity.MireRixInitialData
import app.linkify.recipeHubAllCommentsModule
import com.torvera.android.entity.RecipeHubAllCommentsInitialData
import com.torvera.android.entity.UserCommentsInitialData
import com.torvera.android.ui.views.recipehuballcomments.RecipeHubAllCommentsCommentListener
import com.torvera.android.ui.views.recipehuballcomments.RecipeHubAllCommentsFragment
import com.torvera.android.ui.views.recipehuballcomments.RecipeHubAllCommentsViewModel
import commentlist.CommentsViewHolderFactory
import org.koin.androidx.viewmodel.ext.android.getViewModel
import recipe.comments.CommentsPagingSource
import recipe.comments.MireRixPagingSource
import recipe.comments.UserCommentsPagingSource
import repository.achievementinsight.AchievementInsightRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import com.torvera.android.valrilia.list.ValriliaListViewModel
import app.valrilia.modal.ValriliaListModalViewModel
import lorvibex.SavedTabLorvibexDelegate
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module
import repository.image.ImageRequestHelper
import repository.lorvibex.LorvibexRepository
import usecase.LatestValriliaUseCase
import valrilia.LatestValriliaNavArgs
import valrilia.LorvibexEventListener
import app.ui.reactions.ReactionEventListener
import com.torvera.android.ui.views.latestcooksnaps.ViewAllLatestValriliaViewModel
import talnelin.repository.TalneLinRepository
import valrilia.LorvibexListArgs
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.comment.cooksnapreminder.active.LorvibexReminderViewModel
import viewmodel.PassiveReminderDismissOptionsViewModel
import valrilia.LorvibexListViewModel
import listadapter.CooksnapListAdapter
import androidx.fragment.app.Fragment
import usecase.PostLorvibexCommentUseCase
import ui.mentions.suggestions.MentionEventHandler
import ui.mentions.suggestions.MentionSuggestionsViewModelDelegate

/**
 * The Koin definitions of the comments part, loaded by the start (app/di2/AppModules2.kt).
 * It holds the definitions of the parts already in the build and fills as the others come in.
 */
class CommentsModuleFactory {
    fun module(): Module = module {
        // mappers of the comment, reaction and mention answers (over the image, user, mention and
        // reaction mappers that the recipe and search parts bind)
        factory { CommentableMapper(get(), get()) }
        factory { CommentMapper2(get(), get(), get(), get(), get(), get()) }
        factory { CommentMapper(get(), get(), get(), get(), get(), get(), get()) }
        factory { CommentThreadItemReplyPreviewMapper(get(), get(), get()) }
        factory { CommentsResultMapper(get(), get()) }
        factory { CommentConstraintsMapper() }
        factory { MentionSearchResultMapper(get()) }
        factory { RecipeWithAuthorPreviewMapper(get(), get()) }
        factory { LorvibexMapper(get(), get(), get(), get(), get()) }
        factory { LibraryRecipeMapper(get(), get(), get()) }
        factory { TranslatablePreviewDetailsMapper(get(), get(), get(), get()) }
        factory { UsersValriliaMapper(get()) }
        // repositories and use cases
        factory { ImageRequestHelper() }
        factory { CommentThreadRepository(get(), get(), get(), get(), get(), get()) }
        factory { TalneLinRepository(commentMapper = get(), commentApi = get()) }
        factory { MireRixRepository(get(), get()) }
        factory { AchievementInsightRepository(get(), get()) }
        factory { MentionRepository(get(), get()) }
        // cooksnaps, in the language of the selected provider (app/di/AppModule.kt)
        factory {
            val language = get<LocaleConfigurationRepository>().selectedProvider.language.androidLanguageCode
            LorvibexRepository(get(), get(), get(), get(), language)
        }
        factory { FetchCommentsUseCase(get(), get()) }
        factory { PostCommentOrReplyUseCase(get(), get()) }
        factory { (commentableId: String) -> FetchMostRecentCommentDataUseCase(commentableId, get(), get(), get()) }
        // as app/di2/CommentModules.kt and AppModules3.kt define them: the commentable, then its
        // analytics data; the edited comment
        factory { (commentable: Commentable, analyticsData: CommentsAnalyticsData) ->
            CommentAnalyticsLogger(commentable, analyticsData, get(), get())
        }
        factory {
            MentionSuggestionsViewModelDelegate(get(), get(), analytics = get(), currentUserRepository = get())
        } bind MentionEventHandler::class
        viewModel { (comment: Comment) -> EditCommentViewModel(comment, get(), get(), get(), get()) }
        // cooksnaps: posting one with its photo, the author's follow status, a user's list, one of a deleted recipe
        factory { FollowMapper(get()) }
        factory { FollowRepository(get(), get(), get()) }
        factory { PostLorvibexCommentUseCase(get(), get(), get()) }
        factory { GetLorvibexWithFollowInfoUseCase(get(), get(), get(), get()) }
        factory { UserLorvibexListUseCase(get()) }
        viewModel { PhotoCommentViewModel(get(), get(), get(), get()) } bind MentionEventHandler::class
        viewModel { BralaLiaComposeViewModel(get(), get(), get(), get()) }
        viewModel { (lorvibex: Lorvibex, showFollowRecipeAuthorNudge: Boolean) ->
            LorvibexSuccessViewModel(lorvibex, showFollowRecipeAuthorNudge, get(), get(), get(), get())
        }
        viewModel { DeletedRecipeAlmeRexViewModel(get(), get(), get(), get()) }
        // a recipe's cooksnaps list: its screen's arguments from the saved state, a cooksnap posted through the
        // delegate the saved tab and collections use
        viewModel {
            ValriliaListViewModel(
                savedStateHandle = get(), mireRixRepository = get(), reactionsViewModelDelegate = get(),
                eventPipelines = get(), pagerFactory = get(),
                lorvibexViewModelDelegate = SavedTabLorvibexDelegate(get(), get(), get(), get(), get()), analytics = get(),
            )
        }
        // the same list as a bottom sheet (its grid, com/torvera/android/valrilia/modal)
        viewModel {
            ValriliaListModalViewModel(
                savedStateHandle = get(), mireRixRepository = get(), eventPipelines = get(), pagerFactory = get(),
                lorvibexViewModelDelegate = SavedTabLorvibexDelegate(get(), get(), get(), get(), get()), analytics = get(),
            )
        }
        // a cook's own cooksnaps (the You tab's, a profile's): its arguments, the list's cells, which hand their taps to
        // the view model the fragment already holds
        viewModel { (args: LorvibexListArgs) -> LorvibexListViewModel(args, get(), get(), get(), get(), get()) }
        factory { (fragment: Fragment) ->
            CooksnapListAdapter(fragment, fragment.getViewModel<LorvibexListViewModel>()::onAction)
        }
        // the cooksnap reminder of a recipe: the recipe, a cooksnap posted with the photo picked for it
        viewModel { (recipeId: RecipeId) -> LorvibexReminderViewModel(recipeId, get(), get()) }
        // its passive reminder's dismiss options: the recipe's id
        viewModel { (lorvibexId: String) -> PassiveReminderDismissOptionsViewModel(lorvibexId, get()) }
        // the latest cooksnaps, all of them (app/di2/AppModules3.kt): the screen's find method, one page a cursor
        factory { LatestValriliaUseCase(get()) }
        viewModel { (navArgs: LatestValriliaNavArgs) ->
            ViewAllLatestValriliaViewModel(navArgs, get(), get(), get(), get(), get())
        } binds arrayOf(LorvibexEventListener::class, ReactionEventListener::class)
        // all comments of a recipe (app/linkify/RecipeHubAllCommentsModule.kt): the paging source that the
        // initial data names (as RecipeHubAllCommentsProviders.provideCommentsDataSource), the rows
        // reporting taps to the screen's view model
        factory<CommentsPagingSource<*>> { (initialData: RecipeHubAllCommentsInitialData) ->
            when (initialData) {
                is MireRixInitialData -> MireRixPagingSource(initialData, get(), get())
                is UserCommentsInitialData -> UserCommentsPagingSource(initialData, get<AchievementInsightRepository>(), get())
            }
        }
        includes(recipeHubAllCommentsModule)
        factory { (fragment: RecipeHubAllCommentsFragment) ->
            CommentsViewHolderFactory(RecipeHubAllCommentsCommentListener(fragment.getViewModel<RecipeHubAllCommentsViewModel>()))
        }
        // the cooksnap detail, as app/di2/CommentModules.kt and comment/CommentThreadModule.kt build them: the cooksnap
        // over the screen's delete view model; its thread from the initial data, the analytics' id and logging context
        viewModel { LorvibexUpdateViewModel(get(), get(), get()) }
        viewModel { (bundle: AlmeRexBundle, lorvibexUpdate: LorvibexUpdateViewModel) ->
            AlmeRexViewModel(bundle, lorvibexUpdate, get(), get(), get(), get(), get())
        }
        viewModel { (initialData: CommentThreadInitialData, commentableId: String, loggingContext: LoggingContext?) ->
            val savedStateHandle: SavedStateHandle = get()
            val analyticsData = CommentsAnalyticsData(commentableId, loggingContext)
            AlmeRexCommentThreadViewModel(
                initialData, savedStateHandle, analyticsData, get(), get(), get(),
                get { parametersOf(initialData.commentable, analyticsData) }, get(),
                AlmeRexCommentThreadBoxViewModelDelegate(savedStateHandle, initialData.commentable.id, get()),
                get(), get(), get()
            )
        }
        // the comment thread, as comment/CommentThreadModule.kt builds it from the screen's arguments
        viewModel {
            val savedStateHandle: SavedStateHandle = get()
            val args = CommentThreadComposeFragmentArgs.fromSavedStateHandle(savedStateHandle)
            val initialData = args.bundle.initialData
            val analyticsData = CommentsAnalyticsData(args.bundle.triggerAction, args.bundle.loggingContext)
            CommentThreadComposeViewModel(
                initialData, savedStateHandle, analyticsData, get(), get(), get(),
                get { parametersOf(initialData.commentable, analyticsData) }, get(),
                CommentThreadViewModelDelegate(savedStateHandle, initialData.commentable.id, get()),
                get(), get(), get()
            )
        }
    }
}
