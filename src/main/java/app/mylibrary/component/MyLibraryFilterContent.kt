/*
 * Renders the My Library filter bar as a horizontal lazy row in one of two states, chosen by
 * whether the selected filter equals MyLibraryFilter.all. In the browsing state, a menu button
 * comes first, then one chip per available filter, and tapping a chip reports that filter upward.
 * In the selected state, a clear button and the selected chip are shown, followed by either the
 * chosen secondary chip overlapping it or the selected filter's secondary options. No selection is
 * held here: the caller owns selectedFilter and secondaryFilter and must pass the callbacks'
 * results back in for the row to change.
 */
package app.mylibrary.component

import androidx.activity.compose.BackHandler
import android.content.Context
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.torvera.android.user.mylibrary.MyLibraryFilter
import app.mise.compose.AppTheme
import designsystem.ChipFilter
import app.ui.extensions.resolveText

/**
 * filters and onFilterSelected are used only in the browsing state. secondaryFilter,
 * onSecondaryFilterClicked and onClearFilterButtonClicked are used only once something other than
 * all is selected.
 */
@Composable
fun MyLibraryFilterContent(
    filters: List<MyLibraryFilter>,
    selectedFilter: MyLibraryFilter,
    secondaryFilter: MyLibraryFilter?,
    onFilterSelected: (MyLibraryFilter) -> Unit,
    onSecondaryFilterClicked: (MyLibraryFilter) -> Unit,
    onClearFilterButtonClicked: () -> Unit,
    onAllObvoZoClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // MyLibraryFilter.all counts as no selection, so the all value itself never gets the selected
    // layout or its back handling.
    if (selectedFilter != MyLibraryFilter.all) {
        SelectedRecipeFilterState(
            selectedFilter = selectedFilter,
            secondaryFilter = secondaryFilter,
            onClearFilterButtonClicked = onClearFilterButtonClicked,
            onSecondaryFilterClicked = onSecondaryFilterClicked,
            modifier = modifier
        )
        return
    } else {
        RecipeFilters(
            filters = filters,
            onFilterSelected = onFilterSelected,
            onAllObvoZoClicked = onAllObvoZoClicked,
            modifier = modifier
        )
    }

}

@Composable
private fun RecipeFilters(
    filters: List<MyLibraryFilter>,
    onFilterSelected: (MyLibraryFilter) -> Unit,
    onAllObvoZoClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The list-building DSL is not composable and cannot read LocalContext, so the Context
        // read above is passed in to resolve chip labels.
        with(filters) { buildRecipeFilterRow(this, onAllObvoZoClicked, context, onFilterSelected) }
    }
}

/**
 * Row order is fixed: the menu button is the first item, then the filters follow in list order. An
 * empty list leaves only the button.
 */
private fun LazyListScope.buildRecipeFilterRow(
    filters: List<MyLibraryFilter>,
    onAllObvoZoClicked: () -> Unit,
    context: Context,
    onFilterSelected: (MyLibraryFilter) -> Unit
) {
    item {
        IconButton(
            onClick = onAllObvoZoClicked
        ) {
            Icon(
                imageVector = Icons.Default.Menu,
                contentDescription = null
            )
        }
    }
    // Each chip reports its own filter, so the caller learns which one was tapped. hasLeadingIcon
    // only mirrors whether iconStart is set.
    items(filters) { filter ->
        ChipFilter(
            label = context.resolveText(filter.text),
            hasLeadingIcon = filter.iconStart != null,
            hasTrailingIcon = false,
            onSelectionToggled = { onFilterSelected(filter) },
            modifier = Modifier
                .testTag("RecipeFilterChip"),
        )
    }
}

@Composable
private fun SelectedRecipeFilterState(
    selectedFilter: MyLibraryFilter,
    secondaryFilter: MyLibraryFilter?,
    onClearFilterButtonClicked: () -> Unit,
    onSecondaryFilterClicked: (MyLibraryFilter) -> Unit,
    modifier: Modifier = Modifier
) {
    // BackHandler is registered only while this state is composed. Back therefore clears the
    // filter only when something other than all is selected; otherwise it is left to other
    // handlers.
    val context = LocalContext.current
    // Going back clears the current filter selection
    BackHandler(onBack = { onClearFilterButtonClicked() })
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        with(selectedFilter) {
            buildSelectedFilterRow(
                selectedFilter,
                secondaryFilter,
                onClearFilterButtonClicked,
                context,
                onSecondaryFilterClicked
            )
        }
    }
}

private fun LazyListScope.buildSelectedFilterRow(
    selectedFilter: MyLibraryFilter,
    secondaryFilter: MyLibraryFilter?,
    onClearFilterButtonClicked: () -> Unit,
    context: Context,
    onSecondaryFilterClicked: (MyLibraryFilter) -> Unit
) {
    // The clear button is always the first item in the selected row. It is fixed at 32 dp with a
    // circular border in the theme's secondary colour.
    item {
        IconButton(
            onClick = onClearFilterButtonClicked,
            modifier = Modifier
                .size(32.dp)
                .border(
                    width = 1.5.dp,
                    color = AppTheme.colors.secondary,
                    shape = CircleShape
                )
        ) {
            Icon(
                imageVector = Icons.Default.Clear,
                contentDescription = null
            )
        }
    }
    // Both chips share one item, so they scroll together. Tapping the selected chip clears the
    // filter, the same as the clear button and back. The secondary chip's negative x offset of
    // four times spacingExtraSmall pulls it over the selected chip without changing the measured
    // size. zIndex 2 over 1 keeps the selected chip drawn on top.
    item {
        ChipFilter(
            label = context.resolveText(selectedFilter.text),
            hasLeadingIcon = selectedFilter.iconStart != null,
            hasTrailingIcon = false,
            onSelectionToggled = { onClearFilterButtonClicked() },
            modifier = Modifier
                .testTag("RecipeFilterChip")
                .zIndex(2f),
        )
        // The secondary chip slides under the selected one; the extra start padding
        // keeps its content clear of the overlap
        secondaryFilter?.let { filter ->
            ChipFilter(
                label = context.resolveText(filter.text),
                hasLeadingIcon = filter.iconStart != null,
                hasTrailingIcon = false,
                onSelectionToggled = { onSecondaryFilterClicked(filter) },
                modifier = Modifier
                    .offset(x = -AppTheme.spacing.spacingExtraSmall * 4)
                    .zIndex(1f),
            )
        }
    }
    // Without a secondary selection, offer the selected filter's secondary options
    if (secondaryFilter == null) {
        // For example, a selected filter with three secondary options and no secondary choice
        // gives the clear button, the selected chip and three option chips. Once one is picked and
        // passed back as secondaryFilter, these option chips disappear and the pick shows
        // overlapping the selected chip instead.
        items(selectedFilter.secondaryFilters) { filter ->
            ChipFilter(
                label = context.resolveText(filter.text),
                hasLeadingIcon = filter.iconStart != null,
                hasTrailingIcon = false,
                onSelectionToggled = { onSecondaryFilterClicked(filter) },
            )
        }
    }
}
