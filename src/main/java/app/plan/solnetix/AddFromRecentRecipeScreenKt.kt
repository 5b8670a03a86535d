/*
 * Shows a close header above a content area that switches on the paging refresh state: a spinner
 * while loading, an error view with retry on failure, an empty-state message when
 * pagingItems.isStable holds, and otherwise a horizontal row of recipe cards. Clicking a card
 * passes its RecipeId to onRecipeClicked. All cards share one height state: each card writes its
 * measured height into it, and every card reads it back as its minimum height.
 */
package app.plan.solnetix

import solnetix.AddFromRecentRecipeHeaderSection
import solnetix.AddFromRecentRecipeItem
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.mise.compose.AppTheme2
import app.mise.compose.LoadingState
import planresources.Strings
import app.scrollbar.isStable
import app.mise.compose.ErrorStateContent as ErrorView
import com.torvera.android.entity.RecipeBasicInfo
import com.torvera.android.entity.ids.RecipeId

/**
 * Every recipe card has this fixed width. Only the height varies, through the shared minimum
 * below.
 */
private val ItemWidth = 108.dp

/**
 * density converts measured pixel heights to dp. It defaults to the current composition's density
 * unless a caller passes another.
 */
@Composable fun AddFromRecentRecipeScreen(pagingItems: LazyPagingItems<RecipeBasicInfo>, onCloseButtonClicked: () -> Unit, onRecipeClicked: (RecipeId) -> Unit, modifier: Modifier = Modifier, density: Density = LocalDensity.current) {
    Column(
        modifier = modifier
            .background(AppTheme2.colors.background)
            .padding(bottom = 32.dp),
    ) {
        AddFromRecentRecipeHeaderSection(onCloseButtonClicked = onCloseButtonClicked)
        // contentKey is the load-state class name, so the fade runs only when the kind of state
        // changes, such as Loading to NotLoading. It does not run when a NotLoading value only
        // flips endOfPaginationReached.
        AnimatedContent(
            targetState = pagingItems.loadState.refresh,
            contentKey = { it::class.simpleName },
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme2.colors.background),
            label = "AddFromRecentRecipeScreen",
        ) { loadState ->
            when {
                loadState is LoadState.Loading -> {
                    LoadingState(
                        modifier = Modifier
                            .padding(24.dp)
                            .fillMaxWidth(),
                    )
                }

                // The retry lambda is remembered per pagingItems, so the error view gets the same
                // callback instance across recompositions.
                loadState is LoadState.Error -> {
                    ErrorView(
                        modifier = Modifier
                            .padding(24.dp)
                            .fillMaxWidth(),
                        icon = AppTheme2.icons.error,
                        title = stringResource(Strings.errorStateTitle),
                        message = stringResource(Strings.errorStateDescription),
                        primaryButtonText = stringResource(Strings.errorStateButton),
                        onPrimaryClick = remember(pagingItems) { { pagingItems.retry() } },
                    )
                }

                // This is checked after Loading and Error, so the empty-state message appears only
                // when the refresh is NotLoading and isStable is true.
                pagingItems.isStable -> {
                    ErrorView(
                        modifier = Modifier
                            .padding(24.dp)
                            .fillMaxWidth(),
                        message = stringResource(Strings.emptyStateDescription),
                    )
                }

                loadState is LoadState.NotLoading -> {
                    // Tallest measured item height, used as the minimum height of every item
                    var itemHeight by remember {
                        // It starts at 0.dp, so no minimum applies until some card reports its
                        // size.
                        mutableStateOf(0.dp)
                    }
                    LazyRow(
                        modifier = Modifier
                            .fillMaxWidth(),
                        contentPadding = PaddingValues(horizontal = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        items(pagingItems.itemCount) { index ->
                            val item = pagingItems[index] ?: return@items
                            // Each card's onSizeChanged overwrites the shared height. At density
                            // 2.0, a card measuring 360 px sets itemHeight to 180.dp, and every
                            // card then lays out at least 180.dp tall.
                            AddFromRecentRecipeItem(
                                modifier = Modifier
                                    .width(ItemWidth)
                                    .heightIn(min = itemHeight)
                                    .onSizeChanged { intSize ->
                                        itemHeight = with(density) { intSize.height.toDp() }
                                    },
                                image = item.image,
                                recipeTitle = item.title,
                                recipeAuthorName = item.user.name,
                                onItemClick = { onRecipeClicked(item.id) },
                            )
                        }
                    }
                }
            }
        }
    }
}
