/*
 * Builds Koin dependency definitions, where each block says how to construct one type when
 * something asks the container for it. Constructor arguments written as get() are resolved by type
 * from the same container when the instance is built, so each of those types must be registered in
 * some loaded module or resolution fails at runtime. Lambdas with destructured parameters take
 * values the caller passes at request time, in the order written. factory builds a new object per
 * request, viewModel keeps one instance per requesting owner's ViewModel store, and single keeps
 * one shared instance. bind and binds also make an instance resolvable under the listed types.
 */
package app.di2

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.SavedStateHandle
import app.bookmark.BookmarkEventHandler
import app.bookmark.BookmarkRecipeUseCase
import app.bookmark.BookmarkRecipeViewModelDelegate
import app.bookmark.RatingDialogHelper
import app.feedmenu.FeedHeaderViewModelDelegate
import app.follow.FollowViewModelPool
import app.imageviewer.ImageViewerViewModel
import app.linkify.RecipeHubAllCommentsProviders
import app.linkify2.BoldLinkType
import app.linkify2.TorveraUrlLinkType
import app.linkify2.EmailAddressLinkType
import app.linkify2.HashtagLinkType
import app.linkify2.IdLinkType
import app.linkify2.LinkSpanApplier
import app.linkify2.LinkType
import app.linkify2.SeeRecipeOrTipLinkType
import app.linkify2.UnderlineLinkType
import app.linkify2.UrlLinkType
import app.linkify2.UserLinkType
import app.mediaviewer.AudioModeHolder
import app.mediaviewer.MediaPlayerFactory
import app.paging2.PagingDataFlowTransformer
import app.ui.helpers.ShareIntentHandler
import app.ui.reactions.ReactionEventListener
import app.ui.reactions.ReactionLogger
import app.ui.reactions.ReactionsViewModelDelegate
import app.userlist.UserEventListener
import app.userlist.UserListViewModelDelegate
import app.util2.DeepLinkViaParser
import app.util2.InviteFriendsSharer
import app.util2.LocaleContextWrapper
import components.AudioSettingsViewModel
import author.AuthorFactory
import author.Placeholder
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.RecipeBookmarkLogEventRef
import com.torvera.android.entity.MireRixInitialData
import com.torvera.android.entity.RecipeHubAllCommentsInitialData
import com.torvera.android.entity.UserCommentsInitialData
import com.torvera.android.ui.views.latestcooksnaps.LorvibexViewHolder
import com.torvera.android.ui.views.latestcooksnaps.ViewAllLatestValriliaViewModel
import com.torvera.android.ui.views.media.editor.ImageEditorViewModel
import com.torvera.android.ui.views.media.editor2.VideoEditorViewModel
import com.torvera.android.ui.views.media.iconeditor.IconEditorViewModel
import com.torvera.android.ui.views.media.viewer.MediaViewerViewModel
import com.torvera.android.ui.views.media.viewer.videoviewer.VideoViewerViewModel
import com.torvera.android.ui.views.recipehuballcomments.RecipeHubAllCommentsFragment
import lorvibex.SavedTabLorvibexDelegate
import cooksnapfeed.LorvibexEventListener
import cooksnapfeed.LatestValriliaSource
import garsalio.GarsaLioFailDialogHelper
import garsalio.RecipeDraftChecker
import hubcomments.RecipeHubAllCommentsView
import imagepreview.ImagePreviewHelper
import chooser.MediaChooserViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module
import reactionevents.ReactionsEventCallbacks
import reactionevents.ReactionsEventSource
import reactionhandler.ReactionsEventHandler
import recipe.comments.CommentsPagingSource
import recipe.comments.MireRixPagingSource
import recipe.comments.UserCommentsPagingSource
import dorveto.DorveToViewModel
import translations.ViewModelTranslations
import ui.mentions.suggestions.MentionEventHandler
import ui.mentions.suggestions.MentionSuggestionsViewModelDelegate
import videoviewernav.VideoViewerNavArgs

/**
 * Each call builds a fresh Module, and nothing is registered until that module is loaded into a
 * Koin application.
 */
fun createAppModule(): Module {
    return module {
        // Created once per createAppModule call and captured by the lambdas below, so every
        // instance built through providers, on any request, goes through this same provider
        // object.
        val providers = RecipeHubAllCommentsProviders()
        viewModel {
            ViewModelTranslations(
                    get(),
                    get())
        }
        factory {
            BookmarkRecipeUseCase(
                    get(),
                    get(),
                    get(),
                    get())
        }
        // Callers must pass a LegacyFindMethod and then a RecipeBookmarkLogEventRef, because
        // destructuring is positional and swapped arguments fail their casts. The binding lets a
        // request for BookmarkEventHandler receive this delegate.
        factory { (method: LegacyFindMethod, ref: RecipeBookmarkLogEventRef) ->
            BookmarkRecipeViewModelDelegate(
                    method,
                    ref,
                    get(),
                    get())
        } bind BookmarkEventHandler::class
        factory {
            RatingDialogHelper(
                    get(),
                    get(),
                    get(),
                    get(),
                    get())
        }
        // The SavedStateHandle comes from the caller, so each request gets a delegate over the
        // handle it passed, plus four dependencies from the container.
        factory { (handle: SavedStateHandle) ->
            SavedTabLorvibexDelegate(
                    handle,
                    get(),
                    get(),
                    get(),
                    get()
            )
        }
        // Also resolvable as LocaleContextWrapper. The caller passes the Context to wrap, and the
        // second argument comes from the container.
        factory { (context: Context) ->
            providers.provideLocaleContext(
                    context,
                    get())
        } bind LocaleContextWrapper::class
        // The adapter's second dependency is the definition registered under the qualifier
        // hashtagify. An unqualified definition of the same type would not satisfy this get.
        factory { (viewModel: ViewAllLatestValriliaViewModel) ->
            providers.provideValriliaAdapter(
                    viewModel,
                    get(named("hashtagify"))
            )
        } bind LorvibexViewHolder.Factory::class
        // Each request builds a new source around the initial data the caller passes, with three
        // more dependencies from the container. The result is also resolvable as
        // CommentsPagingSource.
        factory { (initialData: RecipeHubAllCommentsInitialData) ->
            providers.provideCommentsDataSource(
                    initialData,
                    get(),
                    get(),
                    get()
            )
        } bind CommentsPagingSource::class
        // Nothing is resolved from the container here. The view is built only from the fragment
        // the caller passes.
        factory { (fragment: RecipeHubAllCommentsFragment) ->
            providers.provideCommentsView(fragment)
        } bind RecipeHubAllCommentsView::class
        factory {
            FeedHeaderViewModelDelegate(
                    get(),
                    get())
        } bind FeedHeaderViewModelDelegate::class
        // Registered as a view model, so an owner that asks again receives the instance already in
        // its ViewModel store rather than a new pool.
        viewModel {
            FollowViewModelPool(
                    get(),
                    get(),
                    get(),
                    get(),
                    get())
        }
        // The Fragment is passed per request, so each request builds a new handler around the
        // fragment it was given.
        factory { (fragment: Fragment) ->
            ShareIntentHandler(
                    fragment,
                    get(),
                    get())
        }
        // The valrilia source must be supplied as a parameter. This view model is also registered
        // as a LorvibexEventListener and a ReactionEventListener.
        viewModel { (source: LatestValriliaSource) ->
            ViewAllLatestValriliaViewModel(
                    source,
                    get(),
                    get(),
                    get(),
                    get(),
                    get()
            )
        } binds arrayOf(LorvibexEventListener::class, ReactionEventListener::class)
        factory {
            ImagePreviewHelper(get())
        }
        viewModel {
            MediaChooserViewModel(
                    get(),
                    get(),
                    get(),
                    get())
        }
        viewModel {
            VideoEditorViewModel(
                    get(),
                    get())
        }
        viewModel {
            ImageEditorViewModel(
                    get())
        }
        viewModel {
            IconEditorViewModel(
                    get(),
                    get())
        }
        viewModel {
            DorveToViewModel(
                    get(),
                    get())
        }
        viewModel {
            AudioSettingsViewModel(
                    get()
            )
        }
        // Has no constructor dependencies, but it is still kept per owner in the ViewModel store
        // like the other view models.
        viewModel {
            ImageViewerViewModel()
        }
        // The navigation arguments are used only when the view model is first created for an
        // owner. A later request from the same owner returns the stored instance and ignores any
        // new arguments.
        viewModel { (navArgs: VideoViewerNavArgs) ->
            VideoViewerViewModel(
                    navArgs,
                    get())
        }
        // The only single in this module. One AudioModeHolder lives for the whole container, so
        // any state it holds is shared by everything that resolves it.
        single {
            AudioModeHolder()
        }
        viewModel {
            MediaViewerViewModel(
                    get())
        }
        factory {
            MediaPlayerFactory(
                    get())
        }
        // The last two arguments are passed by name, so they do not rely on the constructor's
        // parameter order. The delegate is also resolvable as MentionEventHandler.
        factory {
            MentionSuggestionsViewModelDelegate(
                    get(),
                    get(),
                    analytics = get(),
                    currentUserRepository = get())
        } bind MentionEventHandler::class
        factory {
            ReactionLogger(
                    get())
        }
        factory {
            ReactionsViewModelDelegate(
                    get(),
                    get(),
                    get(),
                    get())
        } bind ReactionsViewModelDelegate::class
        // Bound as LifecycleObserver, so a caller resolving that type with a fragment parameter
        // receives this helper built for that fragment.
        factory { (fragment: Fragment) ->
            GarsaLioFailDialogHelper(
                    fragment,
                    get(),
                    get(),
                    get())
        } bind LifecycleObserver::class
        factory {
            RecipeDraftChecker(
                    get(),
                    get())
        }
        // Follows the same pattern as the comments source above. The caller passes the initial
        // data, two dependencies come from the container, and the result is also resolvable as
        // CommentsPagingSource.
        factory { (initialData: MireRixInitialData) ->
            MireRixPagingSource(
                    initialData,
                    get(),
                    get())
        } bind CommentsPagingSource::class
        factory { (initialData: UserCommentsInitialData) ->
            UserCommentsPagingSource(
                    initialData,
                    get(),
                    get())
        } bind CommentsPagingSource::class
        // Both constructor arguments come from the caller and the container supplies nothing. The
        // result is also resolvable as ReactionsEventSource.
        factory { (callbacks: ReactionsEventCallbacks, listener: ReactionEventListener) ->
            ReactionsEventHandler(
                    callbacks,
                    listener)
        } bind ReactionsEventSource::class
        factory {
            AuthorFactory(
                    get(),
                    get())
        }
        factory {
            Placeholder()
        }
        // The caller must pass the transformer first and the logging context second. Four more
        // dependencies are resolved, and the delegate is also resolvable as UserEventListener.
        factory { (transformer: PagingDataFlowTransformer, loggingContext: LoggingContext) ->
            UserListViewModelDelegate(
                    transformer,
                    loggingContext,
                    get(),
                    get(),
                    get(),
                    get()
            )
        } bind UserEventListener::class
        factory {
            TorveraUrlLinkType(
                    get()
            )
        } bind TorveraUrlLinkType::class
        factory {
            EmailAddressLinkType(get())
        } bind EmailAddressLinkType::class
        factory {
            HashtagLinkType()
        } bind HashtagLinkType::class
        // Resolves an Array<LinkType> from the container and spreads it into the constructor's
        // vararg. The applier therefore receives that array's elements in their order, and an
        // empty array passes no link types.
        factory {
            LinkSpanApplier(
                    get(),
                    *get<Array<LinkType>>()
            )
        } bind LinkSpanApplier::class
        // Within this module, this is the only definition bound as LinkType. It is also resolvable
        // as UrlLinkType itself.
        factory {
            UrlLinkType(get())
        } bind LinkType::class
        // The Int comes from the caller at each request, and nothing is resolved from the
        // container.
        factory { (value: Int) ->
            BoldLinkType(value)
        } bind BoldLinkType::class
        // This factory passes the caller's list of strings straight to the constructor.
        factory { (items: List<String>) ->
            UserLinkType(items)
        } bind UserLinkType::class
        factory { (items: List<String>) ->
            UnderlineLinkType(items)
        } bind UnderlineLinkType::class
        factory { (value: Int) ->
            SeeRecipeOrTipLinkType(value)
        } bind SeeRecipeOrTipLinkType::class
        // Takes a single IdLinkType.Params value from the caller.
        factory { (params: IdLinkType.Params) ->
            IdLinkType(params)
        } bind IdLinkType::class
        // Has no dependencies, and a new parser is built for each request.
        factory {
            DeepLinkViaParser()
        }
        // Needs three dependencies from the container, and a new sharer is built each time one is
        // requested.
        factory {
            InviteFriendsSharer(
                    get(),
                    get(),
                    get())
        }
    }
}

// The receiver is not used; the module creates its own providers instance.
fun RecipeHubAllCommentsProviders.createAppModuleFor() = createAppModule()
