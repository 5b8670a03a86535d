/*
 * Builds the library screen's top bar on MiseCollapsedTopAppBar and passes both scroll behaviors
 * through unchanged. The navigation slot draws the caller's navigationIcon first, then a round
 * avatar that opens the drawer. The actions slot holds a single activity icon that shows a badge
 * while unread activities exist. The caller's own `actions` lambda goes to topContent, not to the
 * bar's actions slot. Insets are the default top-bar insets limited to the horizontal sides, so
 * this bar applies no top inset.
 */
package app.mylibrary.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import app.search5.MiseCollapsedTopAppBar
import com.sellevik.android.recipe.search.restoftheworld.R
import app.ui.recipe.UserAvatarPremiumImage
import com.torvera.android.entity.CurrentUser

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyLibraryToolbar(
    user: CurrentUser?,
    isPremium: Boolean,
    hasUnreadActivities: Boolean,
    topBarBehavior: TopAppBarScrollBehavior,
    collapsibleBehavior: TopAppBarScrollBehavior,
    onClickDrawer: () -> Unit,
    onClickActivity: () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable () -> Unit = {}
) {
    MiseCollapsedTopAppBar(
        topBarBehavior = topBarBehavior,
        collapsibleBehavior = collapsibleBehavior,
        title = { Text(stringResource(id = R.string.my_library_title)) },
        modifier = modifier,
        navigationIcon = {
            navigationIcon()
            MyLibraryUserIconButton(
                user = user,
                isPremium = isPremium,
                onClick = onClickDrawer
            )
        },
        actions = {
            IconButton(onClick = onClickActivity) {
                // The badge lambda is always supplied, but a Badge is composed only when
                // hasUnreadActivities is true. Its offset moves the dot 2dp left and 2dp down,
                // toward the icon.
                BadgedBox(
                    badge = {
                        if (hasUnreadActivities) {
                            Badge(
                                modifier = Modifier.offset(x = (-2).dp, y = 2.dp)
                            )
                        }
                    }
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_activity),
                        contentDescription = null
                    )
                }
            }
        },
        topContent = actions,
        windowInsets = TopAppBarDefaults.windowInsets.only(WindowInsetsSides.Horizontal)
    )
}

/**
 * When user is null, a null image goes to UserAvatarPremiumImage. Modifier order matters here: the
 * caller's modifier comes first, then size 64dp, then aspectRatio 1 to keep it square. The circle
 * clip comes before clickable, so both the tap area and the ripple are round.
 */
@Composable
private fun MyLibraryUserIconButton(
    user: CurrentUser?,
    isPremium: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    UserAvatarPremiumImage(
        image = user?.image,
        isPremium = isPremium,
        modifier = modifier
            .size(64.dp)
            .aspectRatio(1f)
            .clip(CircleShape)
            .clickable(onClick = onClick)
    )
}
