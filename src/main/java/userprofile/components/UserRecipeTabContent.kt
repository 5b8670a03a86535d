/*
 * Renders a profile tab of recipes as a loading, error, empty or list panel, with a cross-fade
 * between them keyed on the paging refresh state. UserRecipeTabContent collects the paged flow and
 * the cached list, and renderRecipeState picks the panel for each refresh state. Retry on the
 * error panel refreshes the same paging items, so the state passes through Loading again. The list
 * scroll state comes from the caller and is not rebuilt when panels swap.
 */
package userprofile.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.LazyPagingItems
import app.mise.compose.AppTheme
import app.mise.compose.LoadingStateContent
import app.scrollbar.isStable
import app.mise.compose.ErrorStateContent
import app.userprofile.recipe.UserRecipeListContent
import com.torvera.android.entity.Recipe
import com.torvera.android.userprofile.UserProfileEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import userprofile.R

/**
 * Holds no state of its own: listState and both flows belong to the caller, and only the refresh
 * state decides which panel is shown.
 */
@Composable
fun UserRecipeTabContent(
    listState: LazyListState,
    recipesPaging: Flow<PagingData<Recipe>>,
    cachedRecipeItems: StateFlow<List<Recipe>>,
    onViewEvent: (UserProfileEvent) -> Unit,
    onSearchBarClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The refresh state of these items selects the panel, and the same object is passed on to the
    // list for item access.
    val recipeItems = recipesPaging.collectAsLazyPagingItems()
    // Collected only while the lifecycle is at least STARTED; the value is read inside the content
    // lambda when the panel is built.
    val cachedRecipes = cachedRecipeItems.collectAsStateWithLifecycle()
    // Because contentKey uses the class name, only a change of state kind, such as Error to
    // Loading, triggers the fade; a new NotLoading value keeps the current panel in place.
    AnimatedContent(
        recipeItems.loadState.refresh,
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background),
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "UserRecipeTabScreen",
        contentKey = { it::class.simpleName }
    ) { loadState ->
        renderRecipeState(
            recipeItems = recipeItems,
            listState = listState,
            cachedRecipes = cachedRecipes.value,
            onViewEvent = onViewEvent,
            onSearchBarClicked = onSearchBarClicked,
            loadState = loadState
        )
    }
}

/**
 * loadState is the target state captured by AnimatedContent, so during a fade each panel renders
 * from its own state and not from the current recipeItems.loadState.refresh.
 */
@Composable
private fun renderRecipeState(
    recipeItems: LazyPagingItems<Recipe>,
    listState: LazyListState,
    cachedRecipes: List<Recipe>,
    onViewEvent: (UserProfileEvent) -> Unit,
    onSearchBarClicked: () -> Unit,
    loadState: LoadState
) {

    when (loadState) {
        is LoadState.Loading -> {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 16.dp),
                contentAlignment = Alignment.Center
            ) {
                LoadingStateContent(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.recipe_loading)
                )
            }
        }

        is LoadState.Error -> {
            // Keeping the lambda across recompositions gives ErrorStateContent a stable callback;
            // refresh sets the state to Loading, which fades to the loading panel.
            val retry = remember(recipeItems) { { recipeItems.refresh() } }

            ErrorStateContent(
                modifier = Modifier
                    .padding(24.dp)
                    .fillMaxSize(),
                icon = AppTheme.icons.error,
                title = stringResource(R.string.recipe_error_title),
                message = stringResource(R.string.recipe_error_message),
                primaryButtonText = stringResource(R.string.recipe_error_retry),
                showPrimaryButton = true,
                onPrimaryClick = retry,
            )
        }

        else -> {
            // isStable is checked first, so when it holds the empty panel is shown and the list
            // is not.
            if (recipeItems.isStable) {
                ErrorStateContent(
                    modifier = Modifier
                        .padding(24.dp)
                        .fillMaxSize(),
                    icon = AppTheme.icons.empty,
                    title = stringResource(R.string.recipe_empty),
                    showPrimaryButton = false
                )
            }else if (loadState is LoadState.NotLoading) {
                // Only NotLoading reaches this list when isStable is false; it receives both the
                // paging items and the cached recipe list.
                UserRecipeListContent(
                    listState = listState,
                    recipesPaging = recipeItems,
                    recipeList = cachedRecipes,
                    onViewEvent = onViewEvent,
                    onSearchBarClicked = onSearchBarClicked,
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }
}
