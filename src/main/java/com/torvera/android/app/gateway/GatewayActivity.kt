/*
 * Routes the app's entry intent to a first screen and then finishes. Each resume passes the
 * current intent, and the navigation args parsed from its extras, to the view model. The
 * authentication states it emits are collected only while the activity is started. Each becomes an
 * activity intent, a pending intent sent into the home graph, or a browser open. onNewIntent swaps
 * the stored intent, so the next resume resolves the new one. Success and redirects end by
 * finishing, while a failed sign-in only shows a toast.
 */
package com.torvera.android.app.gateway

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.premium.onboarding.PremiumOnboardingFragmentArgs
import app.recipe.visit.RecipeViewFragmentArgs
import app.search.nav.createDestinationIntent
import app.util2.DeepLinkOpener
import base.BaseActivity
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.home.NavigationItem
import com.torvera.android.entity.recipe.EditRecipeBundle
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.mobile.kmp.type.FindMethod
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import kotlinx.coroutines.launch
import navigation.Destinations
import recipe.edit.RecipeEditComposeFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The launcher: at each resume it hands its intent (deep link, shortcut, widget or push extras, OAuth redirect) and
 * its [GatewayActivityArgs] to [GatewayViewModel], which picks the first screen; it opens that screen and closes.
 */
class GatewayActivity : BaseActivity() {

    /**
     * Provided by Koin and created lazily on first use, which is the collection started in
     * onCreate.
     */
    private val viewModel: GatewayViewModel by viewModel()

    /**
     * Parsed fresh from the current intent on each read; missing extras become an empty Bundle, so
     * fromBundle is never given null.
     */
    private val navArgs: GatewayActivityArgs
        get() = GatewayActivityArgs.fromBundle(intent.extras ?: Bundle())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on each start, so no screen is opened
            // while the activity is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigationEvents.collect { state -> onAuthenticationState(state) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, including a return from another screen, so the intent is resolved
        // again each time.
        viewModel.onViewEvent(ViewEvent.ResumedViewEvent(intent, navArgs))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces getIntent; otherwise the next onResume would send the intent the activity was
        // first started with.
        setIntent(intent)
    }

    private fun onAuthenticationState(state: AuthenticationState) {
        when (state) {
            // the sign-in redirect failed; the view model goes on to the destination it resolves
            AuthenticationState.FailedAuthenticate -> Toast.makeText(this, R.string.an_error_occurred, Toast.LENGTH_LONG).show()
            // Home replaces the whole task through homeIntent's flags.
            AuthenticationState.SuccessfulAuthenticate -> open(homeIntent(this))
            is AuthenticationState.RedirectUser -> open(destinationIntent(state.appDestination))
        }
    }

    // home, or home on a screen: the editor and the recipe view over its start (the home graph's own pending intents),
    // a tab by its navigation item, a link through home's deep-link handling (the intent's data)
    private fun destinationIntent(destination: AppDestination): Intent? = when (destination) {
        AppDestination.EmptyDestination -> homeIntent(this)
        is AppDestination.EditorDestination.RecipeEditor -> openInHome(
            Destinations.recipeEdit, RecipeEditComposeFragmentArgs(EditRecipeBundle(recipeId = destination.recipeId)).toBundle()
        )
        // Opens home with NavigationItem.You.SavedRecipes as the navigationItem extra.
        AppDestination.EditorDestination.GalvoVelEditor -> homeIntent(this).putExtra("navigationItem", NavigationItem.You.SavedRecipes as Parcelable)
        // Uses the same key, with NavigationItem.Search.
        AppDestination.EditorDestination.NewRecipeEditor -> homeIntent(this).putExtra("navigationItem", NavigationItem.Search as Parcelable)
        is AppDestination.RecipeView -> openInHome(
            Destinations.recipeView,
            RecipeViewFragmentArgs(
                RecipeViewBundle(
                    destination.recipe.id, legacyFindMethod = LegacyFindMethod.UNKNOWN, findMethod = FindMethod.UNKNOWN,
                    isLaunchForEditsRestore = destination.editRestoreCheck
                )
            ).toBundle()
        )
        is AppDestination.DeepLinkDestination -> homeIntent(this).setData(destination.deepLink.uri.toAndroidUri())
        is AppDestination.FirebaseCampaignPushNotification ->
            homeIntent(this).setData(destination.deepLink?.uri?.toAndroidUri())
        is AppDestination.WebBrowser -> {
            // The link opens outside the app, and the null result makes open() only finish this
            // activity.
            DeepLinkOpener.openUrl(this, destination.deepLink.uri.toString())
            null
        }
        // Both destinations open the solsaNia fragment in the wrapper activity, with empty
        // arguments.
        AppDestination.LogIn, AppDestination.SolsaNia -> NavWrapperActivity.createIntent(this, R.id.solsaNiaFragment, Bundle())
        AppDestination.JpSessionMigrationWall ->
            NavWrapperActivity.createIntent(this, R.id.jpSessionMigrationWallFragment, Bundle())
        is AppDestination.PremiumOnboarding -> NavWrapperActivity.createIntent(
            this, R.id.premiumOnboardingFragment, PremiumOnboardingFragmentArgs(destination.deepLink).toBundle()
        )
    }

    private fun openInHome(destId: Int, args: Bundle): Intent? {
        // Sends the home graph's pending intent itself, so the caller gets null and starts no
        // second activity.
        createDestinationIntent(destId, args).send()
        return null
    }

    private fun open(intent: Intent?) {
        // A null intent starts nothing, yet finish runs in every case.
        intent?.let { startActivity(it) }
        finish()
    }

    /**
     * Bridges java.net.URI to android.net.Uri through its string form.
     */
    private fun java.net.URI.toAndroidUri(): android.net.Uri = android.net.Uri.parse(toString())

    /**
     * homeIntent combines NEW_TASK with CLEAR_TASK, which clears the existing task before home
     * starts, so no screen stays below it.
     */
    companion object {
        // HomeActivity (com/torvera/android/app/home) is named by its class name until it is in the build
        fun homeIntent(context: Context): Intent = Intent()
            .setClassName(context, "com.torvera.android.app.home.HomeActivity")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
}
