/*
 * Supplies composable lambdas for the invite-friends screen's title slot and back-button slot,
 * plus a rendering of the loaded-state screen with sample data. Each public field holds one lambda
 * that calls a private composable, so callers pass the same instance as a slot.
 */
package settings.invitefriends

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import resources.SettingsIcons
import resources.SettingsStrings
import app.mise.compose.AppTheme2

object InviteFriendsComposableSingletons {
    val titleLambda: @Composable () -> Unit = { titleContent() }
    
    val backButtonLambda: @Composable () -> Unit = { backButtonContent() }
    
    private val contentLambda: @Composable () -> Unit = { contentPreview() }

    @Composable
    private fun backButtonContent() {
        // The tint comes from AppTheme2 colors, and the content description is a fixed literal
        // rather than a string resource.
        Icon(
            painter = painterResource(SettingsIcons.back),
            contentDescription = "Back",
            tint = AppTheme2.colors.icon
        )
    }
    
    @Composable
    private fun titleContent() {
        Text(
            text = stringResource(SettingsStrings.inviteFriendsTitle),
            style = AppTheme2.typography.title
        )
    }
    
    @Composable
    private fun contentPreview() {
        // Uses sample values, a null image and no-op callbacks, so nothing is shared or navigated.
        InviteFriendsUserLoadedStateScreen(
            userName = "ゴロさん",
            image = null,
            recipeCount = 123,
            onInviteWithEmailClicked = { },
            onInviteWithOthersClicked = { },
            onNavigateBackClicked = { }
        )
    }
}
