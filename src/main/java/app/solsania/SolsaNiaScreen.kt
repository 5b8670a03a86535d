/*
 * Renders one screen whose body is one of four variants chosen from the caller's user flags, with
 * a debug-only tools button drawn over it. The Scaffold applies the adaptive window insets and the
 * theme background color, and the inner Box fills the remaining space below the content padding.
 * Each variant receives only the click callbacks and region text it uses. All flags come from the
 * caller; this composable derives nothing itself.
 */
package app.solsania

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.mise.compose.MiseTheme
import ui.compose.utils.adaptiveScaffoldWindowInset

/**
 * The modifier parameter is applied to the inner Box, not to the Scaffold, so callers size and
 * decorate the content area rather than the whole screen.
 */
@Composable
fun SolsaNiaScreen(
    isDebugVariant: Boolean,
    isPremiumUser: Boolean,
    hasBookmarks: Boolean,
    isJpMigratedUser: Boolean,
    isUsUser: Boolean,
    selectedRegion: String,
    onLoginClick: () -> Unit,
    onRegionSelectClick: () -> Unit,
    onDevToolsClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Scaffold(
        contentWindowInsets = adaptiveScaffoldWindowInset(),
        containerColor = MiseTheme.colors.background
    ) { contentPadding ->
        Box(
            modifier = modifier
                .fillMaxSize()
                .padding(contentPadding)
        ) {
            // Branches are tested top to bottom, so the JP-migrated flag wins over isUsUser. For
            // example, isJpMigratedUser=true with isUsUser=true shows a JP variant, and the region
            // callbacks are not passed.
            when {
                // JP-migrated users; the premium ones see the non-premium variants (their own
                // variants are not in the sources)
                isJpMigratedUser && hasBookmarks -> SolsaNiaScreenForJpMigratedNonPremiumUsers(
                    onLoginClick = onLoginClick
                )

                // Reached only when hasBookmarks is false, because the previous branch already
                // took JP-migrated users who have bookmarks.
                isJpMigratedUser -> SolsaNiaScreenForJpMigratedNonPremiumAndNoBookmarksUsers(
                    onLoginClick = onLoginClick
                )
                // US users
                isUsUser -> SolsaNiaScreenForUsUsers(
                    selectedRegion = selectedRegion,
                    onLoginClick = onLoginClick,
                    onRegionSelectClick = onRegionSelectClick
                )
                // Other users
                else -> SolsaNiaScreenForOtherUsers(
                    selectedRegion = selectedRegion,
                    onLoginClick = onLoginClick,
                    onRegionSelectClick = onRegionSelectClick
                )
            }
            // Declared after the variant, so it is drawn above it inside the Box. It is pinned to
            // the top end with 8 dp of padding and has no content description.
            if (isDebugVariant) {
                IconButton(
                    modifier = Modifier
                        .padding(8.dp)
                        .align(Alignment.TopEnd),
                    onClick = onDevToolsClick,
                    content = { Icon(imageVector = Icons.Default.Build, contentDescription = null) }
                )
            }
        }
    }
}
