package loginwallscreen

import androidx.compose.runtime.Composable
import app.solsania.SolsaNiaScreen

/**
 * The login wall's content, as [com.torvera.android.app.solsania.SolsaNiaFragment] calls it: the sources have it as
 * [SolsaNiaScreen], whose "sign up or sign in" button opens the login, and whose region button opens the region and
 * provider choice. Sign-up is reached through the login; the dev tools button does nothing here.
 */
@Composable
fun SolsaNiaContent(
    isDebugVariant: Boolean,
    isPremiumUser: Boolean,
    isReturningUser: Boolean,
    isJpMigratedUser: Boolean,
    isUsUserAbTestVariant: Boolean,
    selectedRegionString: String,
    onSignUpClick: () -> Unit,
    onExplorePremiumGridClick: () -> Unit,
    onLoginClick: () -> Unit
) {
    SolsaNiaScreen(
        isDebugVariant = isDebugVariant,
        isPremiumUser = isPremiumUser,
        hasBookmarks = isReturningUser,
        isJpMigratedUser = isJpMigratedUser,
        isUsUser = isUsUserAbTestVariant,
        selectedRegion = selectedRegionString,
        onLoginClick = onLoginClick,
        onRegionSelectClick = onExplorePremiumGridClick,
        onDevToolsClick = {}
    )
}
