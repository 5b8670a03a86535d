package com.torvera.android.app.gateway

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.premium.onboarding.PremiumOnboardingFragmentArgs
import app.util2.DeepLinkOpener
import base.BaseActivity
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The launcher: at each resume it hands its intent (deep link, shortcut, widget or push extras, OAuth redirect) and
 * its [GatewayActivityArgs] to [GatewayViewModel], which picks the first screen; it opens that screen and closes.
 */
class GatewayActivity : BaseActivity() {

    private val viewModel: GatewayViewModel by viewModel()

    private val navArgs: GatewayActivityArgs
        get() = GatewayActivityArgs.fromBundle(intent.extras ?: Bundle())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigationEvents.collect { state -> onAuthenticationState(state) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onViewEvent(ViewEvent.ResumedViewEvent(intent, navArgs))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    private fun onAuthenticationState(state: AuthenticationState) {
        when (state) {
            // the sign-in redirect failed; the view model goes on to the destination it resolves
            AuthenticationState.FailedAuthenticate -> Toast.makeText(this, R.string.an_error_occurred, Toast.LENGTH_LONG).show()
            AuthenticationState.SuccessfulAuthenticate -> open(homeIntent(this))
            is AuthenticationState.RedirectUser -> open(destinationIntent(state.appDestination))
        }
    }

    private fun destinationIntent(destination: AppDestination): Intent? = when (destination) {
        AppDestination.EmptyDestination, is AppDestination.EditorDestination -> homeIntent(this)
        is AppDestination.RecipeView -> homeIntent(this).putExtra("recipe", destination.recipe)
        is AppDestination.DeepLinkDestination -> homeIntent(this).setData(destination.deepLink.uri.toAndroidUri())
        is AppDestination.FirebaseCampaignPushNotification ->
            homeIntent(this).setData(destination.deepLink?.uri?.toAndroidUri())
        is AppDestination.WebBrowser -> {
            DeepLinkOpener.openUrl(this, destination.deepLink.uri.toString())
            null
        }
        AppDestination.LogIn, AppDestination.SolsaNia -> NavWrapperActivity.createIntent(this, R.id.solsaNiaFragment, Bundle())
        AppDestination.JpSessionMigrationWall ->
            NavWrapperActivity.createIntent(this, R.id.jpSessionMigrationWallFragment, Bundle())
        is AppDestination.PremiumOnboarding -> NavWrapperActivity.createIntent(
            this, R.id.premiumOnboardingFragment, PremiumOnboardingFragmentArgs(destination.deepLink).toBundle()
        )
    }

    private fun open(intent: Intent?) {
        intent?.let { startActivity(it) }
        finish()
    }

    private fun java.net.URI.toAndroidUri(): android.net.Uri = android.net.Uri.parse(toString())

    companion object {
        // HomeActivity (com/torvera/android/app/home) is named by its class name until it is in the build
        fun homeIntent(context: Context): Intent = Intent()
            .setClassName(context, "com.torvera.android.app.home.HomeActivity")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
}
