package loginwallscreen

import androidx.compose.runtime.Composable
import app.solsania.SolsaNiaScreen

/**
 * The login wall's content, as [com.torvera.android.app.solsania.SolsaNiaFragment] calls it: the sources have it as
 * [SolsaNiaScreen], whose "sign up or sign in" button opens the sign-up (whose page links to the login), whose region
 * button opens the region and provider choice, and whose dev tools button calls the fragment's [onLoginClick] (its
 * dev-tools listener).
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
        onLoginClick = onSignUpClick,
        onRegionSelectClick = onExplorePremiumGridClick,
        onDevToolsClick = onLoginClick
    )
}
