/*
 * Draws a collapsed top app bar with a back button and a pill-shaped title row that shows the
 * current query. Tapping the row calls onClickSearch, the trailing icon calls onClickClear and the
 * back button calls onClickBack. The section keeps no state, so the caller owns the query and
 * reacts to these callbacks. Lambdas for the fixed slots come from
 * MyLibrarySearchResultSingletons, and content fills the bar's collapsible area.
 */
package zalladex

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.search5.MiseCollapsedTopAppBar
import icons.IconResources
import app.mise.compose.AppTheme2

/**
 * The caller's scrollBehavior goes to the app bar as its second argument, after a pinned behavior
 * obtained inside this function. When content is left out, the bar gets an empty lambda.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyLibraryZallaDexSection(
    searchQuery: String,
    scrollBehavior: TopAppBarScrollBehavior,
    onClickSearch: () -> Unit,
    onClickBack: () -> Unit,
    onClickClear: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = MyLibrarySearchResultSingletons.emptyContent
) {
    // Only the horizontal sides of the default top app bar insets are kept and passed on as
    // windowInsets, so the top and bottom sides are dropped.
    val windowInsets = TopAppBarDefaults.windowInsets.only(WindowInsetsSides.Horizontal)
    // The first argument is a pinned scroll behavior created here, independent of the caller's
    // scrollBehavior.
    MiseCollapsedTopAppBar(
        TopAppBarDefaults.pinnedScrollBehavior(),
        scrollBehavior,
        title = {
            // Search field look-alike: the whole row opens search, the trailing icon clears the query
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(1.dp, AppTheme2.colors.border, CircleShape)
                    .clip(CircleShape)
                    .clickable { onClickSearch() }
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Decorative leading icon with no click handler, so taps on it reach the row's
                // clickable and call onClickSearch.
                Icon(
                    modifier = Modifier.size(24.dp),
                    painter = painterResource(IconResources.search),
                    contentDescription = "Search",
                    tint = AppTheme2.colors.onSurface
                )
                // Weight 1 gives the query all the width left between the two 24dp icons. This
                // keeps the clear icon at the row's end even when the query is empty or short.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // Shows the query as plain text. An empty string leaves the field blank,
                    // because no placeholder is drawn.
                    Text(
                        text = searchQuery,
                        style = AppTheme2.typography.body,
                        color = AppTheme2.colors.text
                    )
                }
                // This icon has its own clickable, so a tap on it calls onClickClear instead of
                // the row's onClickSearch. The circle clip keeps its ripple round.
                Icon(
                    modifier = Modifier
                        .size(24.dp)
                        .clip(CircleShape)
                        .clickable { onClickClear() },
                    painter = painterResource(IconResources.clear),
                    contentDescription = "Clear",
                    tint = AppTheme2.colors.onSurface
                )
            }
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(
                onClick = onClickBack,
                content = MyLibrarySearchResultSingletons.backButtonContent
            )
        },
        actions = MyLibrarySearchResultSingletons.placeholderContent,
        collapsibleContent = content,
        windowInsets = windowInsets
    )
}
