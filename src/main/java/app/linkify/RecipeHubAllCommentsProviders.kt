/*
 * Stateless factory methods that assemble objects for the all-comments screen from dependencies
 * passed in as arguments. The comments paging source is picked by the concrete type of the initial
 * data. The view is wrapped around a view model resolved in the fragment's own view-model store
 * and Koin scope, so that model lives as long as the store.
 */
package app.linkify

import repository.achievementinsight.AchievementInsightRepository
import android.content.Context
import com.torvera.android.entity.MireRixInitialData
import com.torvera.android.entity.RecipeHubAllCommentsInitialData
import com.torvera.android.entity.UserCommentsInitialData
import com.torvera.android.ui.views.latestcooksnaps.LorvibexViewHolder
import com.torvera.android.ui.views.latestcooksnaps.ViewAllLatestValriliaViewModel
import com.torvera.android.ui.views.recipehuballcomments.RecipeHubAllCommentsFragment
import com.torvera.android.ui.views.recipehuballcomments.RecipeHubAllCommentsViewImpl
import com.torvera.android.ui.views.recipehuballcomments.RecipeHubAllCommentsViewModel
import recipe.comments.CommentsPagingSource
import recipe.comments.MireRixPagingSource
import recipe.comments.UserCommentsPagingSource
import commentsview.RecipeHubAllCommentsView
import config.ProviderConfigUseCase
import app.linkify2.LinkSpanApplier
import app.util2.LocaleContextWrapper
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import paging.NetworkPager
import mirerix.MireRixRepository

class RecipeHubAllCommentsProviders {
    fun provideLocaleContext(context: Context, providerConfigUseCase: ProviderConfigUseCase): LocaleContextWrapper {
        val localeOverride = LocaleContextWrapper.createLocaleConfiguration(context, providerConfigUseCase)
        // When no override configuration comes back, the original context is wrapped unchanged.
        val localeContext = localeOverride?.let { context.createConfigurationContext(it) } ?: context
        return LocaleContextWrapper(localeContext)
    }

    fun provideValriliaAdapter(
        viewModel: ViewAllLatestValriliaViewModel,
        linkHandler: LinkSpanApplier
    ): LorvibexViewHolder.LorvibexViewHolderFactory =
        LorvibexViewHolder.LorvibexViewHolderFactory(viewModel, linkHandler, viewModel)

    fun provideCommentsDataSource(
        initialData: RecipeHubAllCommentsInitialData,
        mireRixRepository: MireRixRepository,
        achievementInsightRepository: AchievementInsightRepository,
        pagerFactory: NetworkPager
    ): CommentsPagingSource<*> = when (initialData) {
        is MireRixInitialData -> MireRixPagingSource(
            initialData,
            mireRixRepository,
            pagerFactory
        )
        is UserCommentsInitialData -> UserCommentsPagingSource(
            initialData,
            achievementInsightRepository,
            pagerFactory
        )
    }

    @OptIn(KoinInternalApi::class)
    fun provideCommentsView(fragment: RecipeHubAllCommentsFragment): RecipeHubAllCommentsView {
        val extras = fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        // Resolving through the fragment's view-model store returns the instance already held
        // there, so the same model survives configuration changes.
        val viewModel = resolveViewModel(
            RecipeHubAllCommentsViewModel::class,
            fragment.viewModelStore,
            null,
            extras,
            null,
            scope,
            null
        )
        return RecipeHubAllCommentsView(RecipeHubAllCommentsViewImpl(viewModel))
    }
}
