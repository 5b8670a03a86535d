/*
 * Draws a user navigation drawer: a scrolling list with a profile header and menu rows, above a
 * fixed bottom row holding a theme button. Every click becomes a DrawerItemEvent passed to
 * onEvent; the header events and the profile row's event carry user.userId. drawerUiState picks
 * the theme icon and decides whether the premium and challenges rows appear. A remembered boolean
 * is set by the recently viewed row when isEnabled is true, and it shows a dialog whose lambda
 * clears it again.
 */
package home.drawer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2
import resources.ImageEditor2Args
import com.torvera.android.entity.CurrentUser
import home.drawer.component.DrawerRecentlyViewedRecipesMovedDialog

/**
 * Stateless apart from the dialog flag: all navigation is left to the caller through onEvent, and
 * drawerUiState and user are only read.
 */
@Composable
fun UserDrawerContent(
    drawerUiState: DrawerUiState,
    user: CurrentUser,
    isEnabled: Boolean,
    onEvent: (DrawerItemEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // Keyed on isLightMode, so the choice is redone only when that value changes; true yields
    // lightModeIcon, false darkModeIcon. The result is used as a drawable resource id by
    // painterResource in the bottom row.
    val themeIcon = remember(drawerUiState.isLightMode) {
        if (drawerUiState.isLightMode) {
            ImageEditor2Args.lightModeIcon
        } else {
            ImageEditor2Args.darkModeIcon
        }
    }
    // Held with remember, so it survives recomposition but starts as false again whenever this
    // composable enters composition anew.
    val flag = remember { mutableStateOf(false) }

    // Both branches return the current flag.value, so a true flag gives true and a false flag
    // gives false. Because it reads the state during composition at the bottom of this function, a
    // later write to the flag recomposes that read.
    fun getFlag(): Boolean {
        val value = flag.value
        if (value) {
            return flag.value
        } else {
            return value
        }
    }

    // Writing the state object is what makes the dialog appear or disappear on the next
    // recomposition.
    fun setFlag(value: Boolean) {
        flag.value = value
    }

    // The list takes all height left over via weight(1f), which keeps the theme row pinned below
    // it whatever the number of list items.
    Column(modifier = modifier.background(AppTheme2.colors.background)) {
        // Padding comes from the system bar insets on the top and horizontal sides only, so the
        // header clears the status bar while the bottom edge gets no inset padding from this list.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .testTag("user_drawer_list"),
            contentPadding = WindowInsets.systemBars
                .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top)
                .asPaddingValues()
        ) {
            // Each of the three header callbacks sends a different event, and all three pass
            // user.userId.
            item {
                UserDrawerHeaderContent(
                    user = user,
                    onProfileClick = { onEvent(DrawerItemEvent.OnUserIconClicked(user.userId)) },
                    onFollowerClick = { onEvent(DrawerItemEvent.OnFollowerClicked(user.userId)) },
                    onFollowingClick = { onEvent(DrawerItemEvent.OnFollowingClicked(user.userId)) },
                    modifier = Modifier.padding(16.dp)
                )
            }
            // Fixed 8dp gap separating the header from the first menu row.
            item {
                Spacer(modifier = Modifier.height(8.dp))
            }
            // Every menu row uses selected = false, a rectangular shape and the background colour
            // as its unselected container, so no row is ever highlighted and the rows blend into
            // the drawer background. Only this row's event carries the user id.
            item {
                NavigationDrawerItem(
                    label = UserDrawerSingletons.firstProfileItemLabel,
                    selected = false,
                    onClick = { onEvent(DrawerItemEvent.OnProfileItemClicked(user.userId)) },
                    icon = UserDrawerSingletons.firstProfileItemIcon,
                    shape = RectangleShape,
                    colors = NavigationDrawerItemDefaults.colors(
                        unselectedContainerColor = AppTheme2.colors.background
                    )
                )
            }
            // Sends an event with no payload, like every menu row below it.
            item {
                NavigationDrawerItem(
                    label = UserDrawerSingletons.secondProfileItemLabel,
                    selected = false,
                    onClick = { onEvent(DrawerItemEvent.OnActivityItemClicked) },
                    icon = UserDrawerSingletons.secondProfileItemIcon,
                    shape = RectangleShape,
                    colors = NavigationDrawerItemDefaults.colors(
                        unselectedContainerColor = AppTheme2.colors.background
                    )
                )
            }
            item {
                NavigationDrawerItem(
                    label = UserDrawerSingletons.firstReportItemLabel,
                    selected = false,
                    onClick = { onEvent(DrawerItemEvent.OnReportItemClicked) },
                    icon = UserDrawerSingletons.firstReportItemIcon,
                    shape = RectangleShape,
                    colors = NavigationDrawerItemDefaults.colors(
                        unselectedContainerColor = AppTheme2.colors.background
                    )
                )
            }
            // The click always sends OnRecentlyViewedRecipesItemClicked. The dialog flag is set
            // first, and only when isEnabled is true; with isEnabled false the event goes out but
            // no dialog appears.
            item {
                NavigationDrawerItem(
                    label = UserDrawerSingletons.secondReportItemLabel,
                    selected = false,
                    onClick = {
                        if (isEnabled) {
                            setFlag(true)
                        }
                        onEvent(DrawerItemEvent.OnRecentlyViewedRecipesItemClicked)
                    },
                    icon = UserDrawerSingletons.secondReportItemIcon,
                    shape = RectangleShape,
                    colors = NavigationDrawerItemDefaults.colors(
                        unselectedContainerColor = AppTheme2.colors.background
                    )
                )
            }
            // Checked while the list content is built, so toggling isPremiumFeaturesEnabled adds
            // or removes this item and shifts the positions of the rows after it.
            if (drawerUiState.isPremiumFeaturesEnabled) {
                item {
                    NavigationDrawerItem(
                        label = UserDrawerSingletons.premiumItemLabel,
                        selected = false,
                        onClick = { onEvent(DrawerItemEvent.OnPremiumItemClicked) },
                        icon = UserDrawerSingletons.premiumItemIcon,
                        shape = RectangleShape,
                        colors = NavigationDrawerItemDefaults.colors(
                            unselectedContainerColor = AppTheme2.colors.background
                        )
                    )
                }
            }
            // Same rule as the premium row, driven by isRecipeChallengesEnabled; with both flags
            // false the list has eight items.
            if (drawerUiState.isRecipeChallengesEnabled) {
                item {
                    NavigationDrawerItem(
                        label = UserDrawerSingletons.challengesItemLabel,
                        selected = false,
                        onClick = { onEvent(DrawerItemEvent.OnRecipeChallengesClicked) },
                        icon = UserDrawerSingletons.challengesItemIcon,
                        shape = RectangleShape,
                        colors = NavigationDrawerItemDefaults.colors(
                            unselectedContainerColor = AppTheme2.colors.background
                        )
                    )
                }
            }
            // The settings, FAQ and feedback rows are always present and end the list.
            item {
                NavigationDrawerItem(
                    label = UserDrawerSingletons.settingItemLabel,
                    selected = false,
                    onClick = { onEvent(DrawerItemEvent.OnSettingItemClicked) },
                    icon = UserDrawerSingletons.settingItemIcon,
                    shape = RectangleShape,
                    colors = NavigationDrawerItemDefaults.colors(
                        unselectedContainerColor = AppTheme2.colors.background
                    )
                )
            }
            item {
                NavigationDrawerItem(
                    label = UserDrawerSingletons.faqItemLabel,
                    selected = false,
                    onClick = { onEvent(DrawerItemEvent.OnFaqItemClicked) },
                    icon = UserDrawerSingletons.faqItemIcon,
                    shape = RectangleShape,
                    colors = NavigationDrawerItemDefaults.colors(
                        unselectedContainerColor = AppTheme2.colors.background
                    )
                )
            }
            item {
                NavigationDrawerItem(
                    label = UserDrawerSingletons.feedbackItemLabel,
                    selected = false,
                    onClick = { onEvent(DrawerItemEvent.OnFeedbackItemClicked) },
                    icon = UserDrawerSingletons.feedbackItemIcon,
                    shape = RectangleShape,
                    colors = NavigationDrawerItemDefaults.colors(
                        unselectedContainerColor = AppTheme2.colors.background
                    )
                )
            }
        }
        // Fixed 64dp row with 24dp side and 16dp vertical padding, which leaves 32dp of height for
        // the content.
        Row(
            modifier = Modifier
                .height(64.dp)
                .fillMaxWidth()
                .padding(
                    horizontal = 24.dp,
                    vertical = 16.dp
                ),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Only reports the click. The icon changes once the caller supplies a drawerUiState
            // with a different isLightMode, which re-runs the remember block above.
            IconButton(onClick = { onEvent(DrawerItemEvent.OnThemeClicked) }) {
                Icon(
                    painter = painterResource(id = themeIcon),
                    contentDescription = "Theme selection icon",
                    modifier = Modifier
                        .size(28.dp),
                    tint = AppTheme2.colors.icon
                )
            }
        }
    }
    // Placed after the Column at the top level of this function rather than inside the list, so
    // the dialog does not depend on scroll position. Its trailing lambda sets the flag to false,
    // which removes the dialog on the next recomposition.
    if (getFlag()) {
        DrawerRecentlyViewedRecipesMovedDialog { setFlag(false) }
    }
}
