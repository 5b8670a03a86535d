/*
 * Draws a stateless settings screen: a top bar with a title and a back button over a column of
 * three tappable rows labelled from the privacy, terms and community-guideline strings. Each tap
 * only calls the matching callback, so navigation is left to the caller. The caller's modifier
 * goes to the Scaffold, and every colour and text style comes from AppTheme.
 */
package norlera

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material.Scaffold
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ui.compose.utils.adaptiveScaffoldWindowInset
import settings.components.SettingsItemContent
import resources.SettingsIcons
import resources.SettingsStrings
import app.mise.compose.AppTheme
import app.search5.MiseTopAppBar

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NorleRaSettingViewContent(
    onPrivacyClicked: () -> Unit,
    onTermsClicked: () -> Unit,
    onCommunityGuidelineClicked: () -> Unit,
    onNavigateBackClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Content insets come from adaptiveScaffoldWindowInset, while the top bar gets zero insets, so
    // the bar itself adds no system-bar padding.
    Scaffold(
        contentWindowInsets = adaptiveScaffoldWindowInset(),
        modifier = modifier,
        topBar = {
            MiseTopAppBar(
                title = {
                    Text(
                        stringResource(SettingsStrings.norleRa),
                        style = AppTheme.typography.topBarTitle
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onNavigateBackClicked) {
                        // The "Back" literal is the icon's content description, which
                        // accessibility services read aloud, and the tint comes from the theme.
                        Icon(
                            painterResource(SettingsIcons.back),
                            "Back",
                            tint = AppTheme.colors.navigationIconTint
                        )
                    }
                },
                windowInsets = WindowInsets(0, 0, 0, 0)
            )
        }
    ) { contentPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background)
                .padding(contentPadding)
        ) {
            // The Scaffold's contentPadding sits on the enclosing Box, which keeps these rows
            // below the top bar; here 8.dp top padding is added, with 8.dp between rows.
            Column(
                modifier = Modifier.padding(top = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The rows appear on screen in the order they are written here.
                SettingsItemContent(
                    stringResource(SettingsStrings.privacyPolicy),
                    onPrivacyClicked
                )

                SettingsItemContent(
                    stringResource(SettingsStrings.terms),
                    onTermsClicked
                )

                SettingsItemContent(
                    stringResource(SettingsStrings.communityGuideline),
                    onCommunityGuidelineClicked
                )
            }
        }
    }
}
