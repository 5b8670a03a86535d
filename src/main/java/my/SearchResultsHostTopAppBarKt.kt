/*
 * Builds the search results top bar on MiseTopAppBar with a search field as its title, a back
 * button as its navigation icon and, if requested, a filter icon button with a badge. The search
 * field's change and submit events both go to onClickSearch. The caller therefore gets one
 * callback for every query update. The filter button's enabled state and its dot both come from
 * the inputs: the button is enabled only for a non-blank query, and the dot shows only when the
 * button is shown.
 */
package my

import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.only
import androidx.compose.material3.Badge
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.search5.MiseTopAppBar
import app.search5.MiseSearchField
import app.mise.compose.AppTheme2

/** Top app bar of the search results host: search field, back button and an optional filter button with a badge. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchResultsHostTopAppBar(
    searchQuery: String,
    showFilterDot: Boolean,
    showFilterAction: Boolean,
    onClickSearch: (String) -> Unit,
    onClickBack: () -> Unit,
    onClickFilter: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Default bar insets, limited to the given sides.
    val insetMask = WindowInsetsSides.Horizontal
    // Because only the horizontal sides are kept, the bar pads for side insets such as display
    // cutouts but adds no top padding of its own.
    val topInsetForBar = TopAppBarDefaults.windowInsets.only(insetMask)

    // The search field neither requests focus on its own (autoFocus false) nor ignores taps
    // (isClickable true).
    MiseTopAppBar(
        modifier = modifier,
        windowInsets = topInsetForBar,
        title = {
            MiseSearchField(
                modifier = Modifier.fillMaxWidth(),
                query = searchQuery,
                onSearchQueryChanged = onClickSearch,
                onClickSearch = onClickSearch,
                autoFocus = false,
                isClickable = true,
            )
        },
        navigationIcon = {
            IconButton(
                onClick = onClickBack,
                content = ComposableSingletons.backIconLambda,
            )
        },
        actions = {
            if (showFilterAction) {
                // Enabled only for a non-blank query: with "" or "  " the button is disabled and
                // draws in disabledActionIconColor, while any visible text enables it in
                // actionIconColor.
                IconButton(
                    onClick = onClickFilter,
                    enabled = searchQuery.isNotBlank(),
                    colors = IconButtonDefaults.iconButtonColors(
                        contentColor = AppTheme2.colors.actionIconColor,
                        disabledContentColor = AppTheme2.colors.disabledActionIconColor,
                    ),
                    content = {
                        BadgedBox(
                            badge = {
                                if (showFilterDot) {
                                    // A Badge without content renders as a small dot. The offset
                                    // shifts it 2dp left and 2dp down from its default spot at the
                                    // icon corner. It appears only when showFilterAction and
                                    // showFilterDot are both true.
                                    Badge(
                                        modifier = Modifier
                                            .offset(
                                                x = (-2).dp,
                                                y = 2.dp
                                            ),
                                    )
                                }
                            },
                            content = ComposableSingletons.filterBadgeIconLambda,
                        )
                    }
                )
            }
        }
    )
}
