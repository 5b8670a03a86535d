/*
 * Registers a Koin view-model factory that builds the all-comments view model from initial data
 * passed at injection time. The factory reads that data, hands it on as the sole parameter when
 * asking the scope for a comments paging source, and adds the shared event pipelines.
 */
package app.linkify

import com.torvera.android.entity.RecipeHubAllCommentsInitialData
import com.torvera.android.ui.views.recipehuballcomments.RecipeHubAllCommentsViewModel
import recipe.comments.CommentsPagingSource
import app.events.EventPipelines
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import org.koin.dsl.module

val recipeHubAllCommentsModule = module {
    viewModel { params -> createViewModel(this, params) }
}

private fun createViewModel(scope: Scope, params: ParametersHolder): RecipeHubAllCommentsViewModel {
    // The caller must pass the initial data as the first view-model parameter.
    val initialParams: RecipeHubAllCommentsInitialData = params.component1()
    val pagingSource = scope.get<CommentsPagingSource<*>> { createInitialParams(initialParams) }
    val eventPipelines = scope.get<EventPipelines>()
    return RecipeHubAllCommentsViewModel(pagingSource, eventPipelines)
}

private fun createInitialParams(initialData: RecipeHubAllCommentsInitialData): ParametersHolder {
    return parametersOf(initialData)
}
