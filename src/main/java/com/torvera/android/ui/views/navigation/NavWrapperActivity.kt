/*
 * Sets up a navigation host whose controller gets a ScreenNavigator built from injected
 * repositories and a no-op destination navigator. It then loads the home graph at the start
 * destination and argument bundle carried by the launching intent, which Launcher writes and
 * setupNavHost reads back. Navigators are registered before the graph is built so its destinations
 * can resolve to them, and a breadcrumb logger then follows each destination change.
 */
package com.torvera.android.ui.views.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import analytics.Analytics
import app.auth.repository.AuthParamsRepository
import base.BaseActivity
import locale.settings.ApiEndpointRepositoryHandler
import locale.settings.LocaleConfigurationRepository
import app.navigation.NavigationBreadcrumbLogger
import navigators.NavWrapperNoOpDestinationNavigator
import navigators.ScreenNavigator
import navgraph.createHomeNavGraph
import org.koin.android.ext.android.inject
import app.recipe.storage.RecipeIdStore
import com.sellevik.android.recipe.search.restoftheworld.R
import transition.ViewNavigationTransition
import usercredentials.UserCredentialsProvider

class NavWrapperActivity : BaseActivity() {

    /**
     * Koin resolves each injected dependency lazily on first access, which happens in
     * setupNavHost.
     */
    private val tagState by inject<Analytics>()

    private val searchState by inject<ApiEndpointRepositoryHandler>()

    private val navigation by inject<AuthParamsRepository>()

    private val screenState by inject<LocaleConfigurationRepository>()

    private val recipe by inject<RecipeIdStore>()

    private val pageCache by inject<NavigationBreadcrumbLogger>()

    private val review by inject<UserCredentialsProvider>()

    companion object Launcher {

        // These extra keys must match the ones setupNavHost reads back.
        fun createIntent(context: Context, startDestId: Int, bundle: Bundle): Intent =
            Intent(context, NavWrapperActivity::class.java)
                .putExtra("startDestId", startDestId)
                .putExtra("bundle", bundle)

        fun start(context: Context, startDestId: Int, bundle: Bundle = Bundle(), transition: ViewNavigationTransition? = null) {
            context.startActivity(createIntent(context, startDestId, bundle))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nav_wrapper)
        // Must follow setContentView, because the nav host fragment is looked up in the inflated
        // layout.
        setupNavHost()
    }

    private fun setupNavHost() {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val navController = navHostFragment.navController
        val navigator = ScreenNavigator(
            this,
            screenState,
            searchState,
            navigation,
            review,
            recipe,
            tagState,
            lifecycleScope
        )
        navController.navigatorProvider.addNavigator(navigator)
        navController.navigatorProvider.addNavigator(NavWrapperNoOpDestinationNavigator(navController))
        // The home graph, started at the destination passed in the intent.
        createHomeNavGraph(navController)
            .apply {
                // If the extra is absent, getIntExtra returns -1 and that becomes the start id.
                setStartDestination(intent.getIntExtra("startDestId", -1))
                // The bundle extra becomes the start destination's arguments, or null when absent.
                navController.setGraph(this, intent.getBundleExtra("bundle"))
            }
        // Added after setGraph, so the logger is called at once with the start destination and
        // then on each change.
        navController.addOnDestinationChangedListener(pageCache)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action bar's Up button is handled like a back press and consumed.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
