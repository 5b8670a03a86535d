/*
 * Builds the search tab's home top app bar and its tappable search field in Compose.
 * SearchHomeTopAppContent fills the slots of MiseCollapsedTopAppBar: the user avatar as the
 * navigation icon, an activity icon with an optional dot badge, and the search field as the
 * collapsible content. The fixed slots come from SearchHomeTopAppContentSingletons. Every tap goes
 * to a callback supplied by the caller, and the only state created here is the scroll behavior for
 * the collapsible part.
 */
package search.tab.home

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Badge
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.BadgedBox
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.search5.MiseCollapsedTopAppBar
import app.ui.recipe.UserAvatarPremiumImage
import com.torvera.android.entity.CurrentUser
import com.torvera.android.search.R
import app.mise.compose.AppTheme

/**
 * The caller owns topBarBehavior and every callback. showActivityBadge only adds or removes the
 * dot, and the activity button stays clickable either way.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SearchHomeTopAppContent(
    user: CurrentUser?,
    isPremium: Boolean,
    showActivityBadge: Boolean,
    topBarBehavior: TopAppBarScrollBehavior,
    onClickDrawer: () -> Unit,
    onClickSearchBar: () -> Unit,
    onClickActivity: () -> Unit,
    modifier: Modifier = Modifier,
) {
    MiseCollapsedTopAppBar(
        windowInsets = TopAppBarDefaults.windowInsets.only(WindowInsetsSides.Horizontal),
        topBarBehavior = topBarBehavior,
        // Separate scroll behavior for the search bar shown below the bar
        collapsibleBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(),
        title = SearchHomeTopAppContentSingletons.titleTextSlot,
        modifier = modifier,
        navigationIcon = {
            SearchTopAppBarUserIconButton(user, isPremium, onClickDrawer)
        },
        actions = {
            IconButton(
                onClick = onClickActivity,
            ) {
                // The badge lambda is always passed, but when showActivityBadge is false it emits
                // nothing, so BadgedBox shows only the icon.
                BadgedBox(
                    badge = {
                        if (showActivityBadge) {
                            // A Badge with no content, sized to 8 dp, draws as a small dot. The
                            // offset moves it 4 dp right and 6 dp up from its default anchor on
                            // the icon.
                            Badge(
                                modifier = Modifier
                                    .size(8.dp)
                                    .offset(x = 4.dp, y = (-6).dp),
                                containerColor = AppTheme.colors.accent
                            )
                        }
                    },
                    content = SearchHomeTopAppContentSingletons.badgeIconSlot
                )
            }
        },
        collapsibleContent = {
            SearchTopAppBarSearchBar(
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp)
                    .fillMaxWidth(),
                onSearchBarClicked = onClickSearchBar
            )
        },
        topContent = SearchHomeTopAppContentSingletons.emptyContentSlot,
    )
}

/**
 * Draws the avatar as a 64 dp circle. A tap calls whatever callback is passed in, and
 * SearchHomeTopAppContent passes onClickDrawer. A null user gives a null image.
 */
@Composable
private fun SearchTopAppBarUserIconButton(
    user: CurrentUser?,
    isPremium: Boolean,
    onClickActivity: () -> Unit,
    modifier: Modifier = Modifier
) {
    // clip comes before clickable, so the touch ripple stays inside the circle rather than the
    // square.
    UserAvatarPremiumImage(
        user?.image,
        isPremium,
        modifier
            .size(64.dp)
            .clip(CircleShape)
            .clickable { onClickActivity() },
    )
}

/**
 * Looks like a text field but takes no input and only reports taps through onSearchBarClicked.
 */
@Composable
internal fun SearchTopAppBarSearchBar(
    onSearchBarClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // border and clip come before clickable, so the ripple stays inside the pill. padding comes
    // after clickable, so the padded area is part of the tap target.
    Row(
        modifier = modifier
            .fillMaxWidth(1.0f)
            .heightIn(min = AppTheme.sizes.buttonMinHeight)
            .border(1.dp, AppTheme.colors.bg, CircleShape)
            .clip(CircleShape)
            .clickable { onSearchBarClicked() }
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_search),
            contentDescription = "Search",
            Modifier.size(24.dp),
            tint = AppTheme.colors.textTertiary
        )
        Text(
            text = stringResource(R.string.search_bar_hint),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.bodyRegular
        )
    }
}
