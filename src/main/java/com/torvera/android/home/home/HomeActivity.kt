/*
 * Runs the app's main screen: a bottom navigation bar bound to the NavController of the nav_host
 * fragment, a drawer, a loading indicator and snackbars. onCreate sets the content view first,
 * because every binding and NavController lookup needs it, then starts one coroutine per view
 * model flow; each coroutine applies its values to views, the window or navigation. User actions,
 * lifecycle changes and destination changes go back to HomeViewModel as HomeViewEvent values
 * through process. Launch data is read from the current intent through deepLinkArgs, which also
 * looks inside a nested deep-link bundle.
 */
package com.torvera.android.home.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.collection.forEach
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import analytics.TabStateTracker
import appsupport.AppSupportStatusHandler
import badges.TabBadgeViewModel
import base.BaseActivity
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.ShareSNSType
import com.torvera.android.entity.Via
import com.torvera.android.entity.auth.AuthBenefit
import com.torvera.android.entity.home.NavigationItem
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.simultaneousrecipes.SimultaneousRecipesLogRef
import com.google.android.material.snackbar.Snackbar
import databinding.ActivityHomeBinding
import destinations.HomeNavigationDestination
import dialogs.RecipeConfirmationDialog
import drawer.DrawerController
import homescreen.AppLaunchOrigin
import homescreen.BottomNavigationBinder
import homescreen.HomeActivityArgs
import homescreen.HomeViewEvent
import homescreen.HomeViewModel
import homescreen.SimultaneousRecipesLogEvent
import homestate.BottomNavigationVisibility
import homestate.NavigationEvent
import homestate.ProgrammaticNavigation
import homestate.SoftInputModeState
import imageloader.ImageLoader
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import navigation.NavGraphDirections
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import recipeview.RecipeViewFragmentArgs
import resources.R
import simultaneousrecipes.SimultaneousRecipesViewDelegate
import snackbar.SnackbarHost
import tabicon.YouTabIconView
import tabmenu.setCustomIcon
import tabmenu.setupMenuItems
import tabs.BottomNavigationViewState
import app.ui.extensions.getColorCompat
import java.util.Locale

/**
 * Acts as SnackbarHost by showing snackbars over homeBase, anchored above the bottom navigation.
 */
class HomeActivity : BaseActivity(), SnackbarHost {

    companion object {
        /**
         * onSaveInstanceState stores the selected menu id under this key, and onCreate reads it
         * back to restore the tab after recreation.
         */
        private const val SAVE_INSTANCE_STATE_SELECTED_TAB = "savedInstanceSelectedTab"

        private fun createIntent(
            context: Context,
            clearTop: Boolean,
            initialNavigationItem: NavigationItem?,
            recipe: Recipe?,
            shouldShowPostPublishDialog: Boolean
        ): Intent {
            // With clearTop the activity starts in a new task and the old task is cleared.
            // Otherwise CLEAR_TOP with SINGLE_TOP reuses an existing HomeActivity, which then gets
            // the intent in onNewIntent instead of onCreate.
            val flags = if (clearTop) {
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            } else {
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }

            // These keys must match what HomeActivityArgs.fromBundle reads, because deepLinkArgs
            // parses the intent's own extras when no nested deep-link bundle is found.
            return Intent(context, HomeActivity::class.java)
                .putExtra("navigationItem", initialNavigationItem)
                .putExtra("recipe", recipe)
                .putExtra("shouldShowPostPublishDialog", shouldShowPostPublishDialog)
                .addFlags(flags)
        }

        /**
         * The defaults give a plain launch: no task clearing, no initial tab, no recipe and no
         * post-publish dialog.
         */
        fun start(
            context: Context,
            clearTop: Boolean = false,
            initialNavigationItem: NavigationItem? = null,
            recipe: Recipe? = null,
            shouldShowPostPublishDialog: Boolean = false
        ) {
            context.startActivity(
                createIntent(context, clearTop, initialNavigationItem, recipe, shouldShowPostPublishDialog)
            )
        }
    }

    /**
     * Inflated on first access, which is setContentView in onCreate. LazyThreadSafetyMode.NONE
     * skips locking.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityHomeBinding.inflate(layoutInflater) }

    /**
     * Computed on each access from the current intent, so a new intent set in onNewIntent is read.
     * It scans every extra for a nested Bundle under "homeActivityArgsFromDeepLink" and uses the
     * first one found. Extras that are not Bundles map to null and are dropped. With no match, the
     * intent's own extras are parsed instead.
     */
    private val deepLinkArgs: HomeActivityArgs get() {
        // With no extras, an empty bundle is used, so the scan finds nothing and fromBundle gets
        // an empty bundle.
        val intentExtras = intent.extras ?: Bundle()
        val startActivityArgumentBundle = intentExtras
            .keySet()
            .map(intentExtras::getBundle)
            .mapNotNull { it?.getBundle("homeActivityArgsFromDeepLink") }
            .firstOrNull()

        return HomeActivityArgs.fromBundle(startActivityArgumentBundle ?: intentExtras)
    }

    private val viewModel: HomeViewModel by viewModel()

    /**
     * Koin resolves this lazily on first access and passes this activity as the definition
     * parameter.
     */
    private val drawerController: DrawerController by inject { parametersOf(this) }

    /**
     * A separate view model for tab badges, handed to BottomNavigationBinder on each render.
     */
    private val tabBadgeViewModel: TabBadgeViewModel by viewModel()

    /**
     * Obtained when the activity object is constructed, before onCreate. It is shared by the You
     * tab icon and the simultaneous recipes delegate.
     */
    private val imageLoader = ImageLoader.get(this)

    /**
     * The custom You tab icon. It gets the profile image through loadImage and its selected look
     * through setShowAsSelected, and renderBottomNavigation installs it with setCustomIcon.
     */
    private val bottomNavigationPresenter by lazy(LazyThreadSafetyMode.NONE) {
        YouTabIconView(this)
    }

    /**
     * This initial value is replaced in onCreate. SoftInputModeState.Default restores whatever is
     * stored here.
     */
    private var softInputMode: Int = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

    /**
     * Receives every NavController destination change through onDestinationChanged.
     */
    private val tabState: TabStateTracker by inject()

    /**
     * Receives each appSupportStatus value in observeAppSupportStatus.
     */
    private val simultaneousRecipesPresenter: AppSupportStatusHandler by inject { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Captured before any observer can switch the window to ADJUST_PAN, so Default restores
        // the window's configured mode.
        softInputMode = window.attributes.softInputMode

        // This is null on first launch. After recreation getInt returns the saved id, or 0 when
        // none was saved; selectTab treats both null and 0 as "no saved tab".
        val initialTabId = savedInstanceState?.getInt(SAVE_INSTANCE_STATE_SELECTED_TAB)
        selectTab(initialTabId)

        drawerController.attach()
        // Each observe method below collects only while the lifecycle is at least STARTED, the
        // flowWithLifecycle default. setupBottomNavigation is the exception and uses CREATED.
        observeNavigationEvents()
        setupBottomNavigation()
        setupSimultaneousRecipes()
        observeYouTabProfilePicture()
        observeBottomNavigationViewVisibility()
        observeSoftInputModeState()
        observeDebugDrawerAccessibility()
        observeAppSupportStatus()
        // Runs on every creation, including recreation, unlike the post-publish dialog.
        // onNewIntent calls it again for each new intent.
        onRecipeReceived()
        observeNavigationProgrammaticChanges()

        if (savedInstanceState == null) {
            // These should be shown only on first screen visit we never want to show them on rotation, process death
            showPostPublishDialog()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Must come before onRecipeReceived, because deepLinkArgs reads the activity's current
        // intent.
        setIntent(intent)

        onRecipeReceived()
    }

    override fun onPause() {
        super.onPause()
        // Pause and resume are only reported to the view model here.
        viewModel.process(HomeViewEvent.ScreenPaused)
    }

    override fun onResume() {
        super.onResume()
        viewModel.process(HomeViewEvent.ScreenResumed)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val currentSelectedMenuItemId = binding.bottomNavigation.selectedItemId
        // Only positive ids are stored. A missing key reads back as 0, so the restored tab falls
        // back to the deep-link navigationItem.
        if (currentSelectedMenuItemId > 0) {
            outState.putInt(
                SAVE_INSTANCE_STATE_SELECTED_TAB,
                currentSelectedMenuItemId
            )
        }

        super.onSaveInstanceState(outState)
    }

    override fun onBackPressed() {
        // The drawer consumes the back press when it was open
        if (drawerController.close()) {
            return
        }

        super.onBackPressed()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation is delegated entirely to the nav_host NavController.
        return findNavController().navigateUp()
    }

    override fun showSnackbar(message: String, length: Int, snackAction: SnackbarHost.SnackAction?) {
        // Anchoring to the bottom navigation places the snackbar above the bar rather than over
        // it.
        val snackbar = Snackbar
            .make(binding.homeBase, message, length)
            .setAnchorView(R.id.bottomNavigation)

        snackAction?.let { action ->
            if (action.uppercaseLabel) {
                val actionText = getString(action.actionButtonRes).uppercase(Locale.getDefault())
                snackbar.setAction(actionText) { action.onClick() }
            } else {
                snackbar.setAction(action.actionButtonRes) { action.onClick() }
            }
        }

        // The action colour is set even when there is no action.
        snackbar.setActionTextColor(getColorCompat(R.color.snackbarActionText))
        snackbar.show()
    }

    fun showSnackbarWithResource(
        snackBarRes: Int,
        length: Int,
        snackAction: SnackbarHost.SnackAction?
    ) {
        // Resolves the string resource here, then uses the same path as showSnackbar.
        showSnackbar(getString(snackBarRes), length, snackAction)
    }

    fun setLoadingVisible(visible: Boolean) {
        if (visible) {
            binding.loadingIndicator.show()
        } else {
            binding.loadingIndicator.hide()
        }
    }

    private fun findNavController(): NavController {
        // The cast requires nav_host to hold an attached NavHostFragment, which holds only after
        // setContentView.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        return navHostFragment.navController
    }

    private fun showPostPublishDialog() {
        // Does nothing without publishedContent. The shouldShowPostPublishDialog flag travels
        // inside the event instead of gating it here.
        deepLinkArgs.publishedContent?.let {
            viewModel.process(HomeViewEvent.ShowPostPublishDialog(deepLinkArgs.shouldShowPostPublishDialog, it))
        }
    }

    private fun selectTab(tabId: Int?) {
        // A saved id that matches a NavigationItem's menuId selects that item. A positive id with
        // no match makes find return null, and SelectTab(null) is sent with no deep-link fallback.
        val tab = when {
            tabId != null && tabId > 0 -> NavigationItem.all()
                .find { it.menuId == tabId }

            else -> deepLinkArgs.navigationItem
        }

        viewModel.process(HomeViewEvent.SelectTab(tab))
    }

    private fun observeAppSupportStatus() {
        lifecycleScope.launch {
            // Each status value is forwarded as is to the injected handler.
            viewModel.appSupportStatus().flowWithLifecycle(lifecycle).collect { appSupportApiState ->
                simultaneousRecipesPresenter.handle(appSupportApiState)
            }
        }
    }

    private fun observeBottomNavigationViewVisibility() {
        lifecycleScope.launch {
            viewModel.bottomNavigationVisibility().flowWithLifecycle(lifecycle).collect { state ->
                if (state == BottomNavigationVisibility.Visible) {
                    binding.bottomNavigation.visibility = View.VISIBLE
                } else if (state == BottomNavigationVisibility.Hidden) {
                    binding.bottomNavigation.visibility = View.GONE
                }
            }
        }
    }

    private fun observeDebugDrawerAccessibility() {
        lifecycleScope.launch {
            // The drawer can be opened only while the view model reports it accessible; otherwise
            // it stays locked.
            viewModel.debugDrawerAccessible().flowWithLifecycle(lifecycle)
                .collect { drawerAccessible ->
                    if (drawerAccessible) {
                        drawerController.unlock()
                    } else {
                        drawerController.lock()
                    }
                }
        }
    }

    private fun observeNavigationEvents() {
        lifecycleScope.launch {
            viewModel.navigationEvents().flowWithLifecycle(lifecycle).collect { navigationEvent ->
                when (navigationEvent) {
                    is NavigationEvent.Navigate -> handleNavigationEvent(navigationEvent)
                    is NavigationEvent.ShareRecipe -> {
                        // Sharing opens the global share destination, logged as coming from the
                        // feed through a dialog.
                        findNavController().navigate(
                            NavGraphDirections.actionGlobalShare(
                                ShareSNSType.Recipe(navigationEvent.recipe),
                                LoggingContext(FindMethod.FEED, Via.DIALOG)
                            )
                        )
                    }

                    is NavigationEvent.ShowRecipeConfirmation -> showRecipeConfirmation(navigationEvent.recipeId)
                }
            }
        }
    }

    private fun observeNavigationProgrammaticChanges() {
        lifecycleScope.launch {
            // Each ProgrammaticNavigation value maps to exactly one bottom tab.
            viewModel.programmaticNavigation().flowWithLifecycle(lifecycle).collect { programmaticNavigation ->
                val navigationItem = when (programmaticNavigation) {
                    is ProgrammaticNavigation.Explore -> NavigationItem.Explore
                    is ProgrammaticNavigation.Search -> NavigationItem.Search
                    is ProgrammaticNavigation.Create -> NavigationItem.Create
                    is ProgrammaticNavigation.Activity -> NavigationItem.Activity
                    is ProgrammaticNavigation.You -> NavigationItem.You
                }

                // Selecting the item runs the same listeners as a tap, so navigation, or the
                // auth-required redirect, happens through the bar's listeners. It does not happen
                // here.
                binding.bottomNavigation.setSelectedItemId(navigationItem.menuId)

                // TabReselected is sent only when the request asks for reselection.
                if (programmaticNavigation.shouldReselect) {
                    viewModel.process(HomeViewEvent.TabReselected(navigationItem.menuId))
                }
            }
        }
    }

    private fun observeSoftInputModeState() {
        lifecycleScope.launch {
            viewModel.softInputModeState().flowWithLifecycle(lifecycle).collect {
                when (it) {
                    SoftInputModeState.AdjustPan -> window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                    // Default restores the soft input mode captured in onCreate, not a fixed
                    // constant.
                    SoftInputModeState.Default -> window.setSoftInputMode(softInputMode)
                }
            }
        }
    }

    private fun observeYouTabProfilePicture() {
        lifecycleScope.launch {
            viewModel.youTabProfileImage().flowWithLifecycle(lifecycle).collect { image ->
                bottomNavigationPresenter.loadImage(image, imageLoader)
            }
        }
    }

    private fun onRecipeReceived() {
        (deepLinkArgs.publishedContent as? Recipe)?.let { recipe ->
            viewModel.process(HomeViewEvent.RecipeReceived(recipe))
        }
    }

    private fun setupBottomNavigation() {
        // setupWithNavController installs its own item-selected listener.
        // setupBottomNavigationItemSelectedListener later replaces it when a state requires
        // authentication.
        binding.bottomNavigation.setupWithNavController(findNavController())
        var isFirstViewState = true
        lifecycleScope.launch {
            viewModel.bottomNavigationViewState()
                .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                .collect { viewState ->
                    renderBottomNavigation(viewState)
                    if (viewState.requiresAuthentication) {
                        setupBottomNavigationItemSelectedListener()
                    }
                    binding.bottomNavigation.setOnItemReselectedListener { item ->
                        findNavController().popBackStack(item.itemId, false)
                        viewModel.process(HomeViewEvent.TabReselected(item.itemId))
                    }
                    // The destination listener and the first tab are set up on the first state
                    // only; later states (badges, menu updates) leave the back stack as it is.
                    if (isFirstViewState) {
                        isFirstViewState = false
                        findNavController().addOnDestinationChangedListener { navController, destination, args ->
                            onDestinationChanged(navController, destination, args)
                        }
                        val selectedMenuItem = binding.bottomNavigation.menu
                            .findItem(viewState.navigationItemSelected.menuId)
                        // Navigates to the tab selected in the first view state, using the same
                        // helper the bar uses for taps.
                        NavigationUI.onNavDestinationSelected(selectedMenuItem, findNavController())
                    }
                    // Sent after every rendered state, not just the first.
                    viewModel.process(HomeViewEvent.BottomNavigationSetUp)
                }
        }
    }

    private fun onDestinationChanged(navController: NavController, destination: NavDestination, args: Bundle?) {
        tabState.onDestinationChanged(navController, destination, args)
        sendSimultaneousRecipesLog(destination.id, args)
        // Registers a new one-shot layout listener on each destination change, so the You icon's
        // selected look updates after the bar lays out again.
        observeBottomNavigationLayout()

        // Missing args or a missing "appLaunchOrigin" entry both give AppLaunchOrigin.Default.
        val appLaunchOrigin = args?.getParcelable<AppLaunchOrigin>("appLaunchOrigin")
            ?: AppLaunchOrigin.Default

        // Ids of every destination declared in the graphs on the back stack
        val graphDestinationIds = mutableListOf<Int>()
        navController.D().filterIsInstance<NavGraph>().map { it.Y() }.forEach { nodes ->
            nodes.forEach { _, node -> graphDestinationIds.add(node.id) }
        }

        // Besides the destination id, the event carries a back-stack lookup and a list of
        // destination ids. The list is the ids from navController.D() followed by the collected
        // graph node ids.
        viewModel.process(
            HomeViewEvent.DestinationChanged(
                appLaunchOrigin,
                destination.id,
                { destinationId ->
                    try {
                        // getBackStackEntry throws IllegalArgumentException when the id is not on
                        // the back stack, so the lambda returns false for absent destinations
                        // instead of throwing.
                        navController.getBackStackEntry(destinationId)
                        true
                    } catch (e: IllegalArgumentException) {
                        false
                    }
                },
                navController.D().map { it.id } + graphDestinationIds
            )
        )
    }

    private fun renderBottomNavigation(homeViewState: BottomNavigationViewState) {
        binding.bottomNavigation.let { bottomNavigationView ->
            bottomNavigationView.setupMenuItems(homeViewState.items)
            // If several items are marked selected, only the first gets the custom You icon; with
            // none selected, no custom icon is set.
            val selectedItem = homeViewState.items.find { it.isSelected }

            selectedItem?.let { item ->
                binding.bottomNavigation.setCustomIcon(
                    item.navigationItem.menuId,
                    bottomNavigationPresenter
                )
            }
        }

        BottomNavigationBinder(binding.bottomNavigation, tabBadgeViewModel, viewModel, this)
    }

    private fun setupBottomNavigationItemSelectedListener() {
        // Replaces the NavigationUI listener installed by setupWithNavController, so every tap
        // goes through onBottomNavigationItemSelected.
        binding.bottomNavigation.setOnItemSelectedListener { item -> onBottomNavigationItemSelected(item) }
    }

    private fun setupSimultaneousRecipes() {
        // Built once in onCreate. It is given the NavController, its layout, the view model and
        // its two flows, the shared image loader, and this activity.
        SimultaneousRecipesViewDelegate(
            findNavController(),
            binding.simultaneousRecipesLayout,
            viewModel,
            viewModel.simultaneousRecipesLogTypes(),
            viewModel.simultaneousRecipesState(),
            imageLoader,
            this@HomeActivity
        )
    }

    /**
     * Updates the You tab icon once the bottom navigation view has been measured.
     */
    private fun observeBottomNavigationLayout() {
        val bottomNavigationView = binding.bottomNavigation
        bottomNavigationView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Waits until the bar has a non-zero size, then removes itself, so each
                // registration applies the selected state once.
                if (bottomNavigationView.measuredWidth > 0 && bottomNavigationView.measuredHeight > 0) {
                    bottomNavigationView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    val shouldShowAsSelected =
                        bottomNavigationView.selectedItemId == R.id.you ||
                            bottomNavigationView.selectedItemId == R.id.userProfile
                    bottomNavigationPresenter.setShowAsSelected(shouldShowAsSelected)
                }
            }
        })
    }

    private fun handleNavigationEvent(event: NavigationEvent.Navigate) {
        when (val navigationEvent = event.destination) {
            HomeNavigationDestination.Onboarding -> findNavController().navigate(
                NavGraphDirections.actionGlobalOnboarding()
            )

            is HomeNavigationDestination.Notification -> {
                val notificationId = deepLinkArgs.notificationId
                // A deep link carrying a notification id only opens that notification
                if (notificationId == null || notificationId == navigationEvent.notification.id) {
                    findNavController().navigate(
                        NavGraphDirections.actionGlobalNotification(navigationEvent.notification)
                    )
                }
            }

            HomeNavigationDestination.Settings -> findNavController().navigate(
                NavGraphDirections.actionGlobalSettings()
            )

            HomeNavigationDestination.Premium -> findNavController().navigate(
                NavGraphDirections.actionGlobalPremium()
            )

            HomeNavigationDestination.Recipes -> findNavController().navigate(
                NavGraphDirections.actionGlobalRecipes()
            )

            is HomeNavigationDestination.Profile -> findNavController().navigate(
                NavGraphDirections.actionGlobalProfile(navigationEvent.profile)
            )

            else -> Unit
        }
    }

    private fun showRecipeConfirmation(recipeId: RecipeId) {
        // Confirming sends RecipeConfirmed with this recipe id; dismissing sends
        // RecipeConfirmationDismissed.
        RecipeConfirmationDialog.create(
            this,
            { viewModel.process(HomeViewEvent.RecipeConfirmed(recipeId)) },
            { viewModel.process(HomeViewEvent.RecipeConfirmationDismissed) }
        ).show()
    }

    private fun sendSimultaneousRecipesLog(destinationId: Int, args: Bundle?) {
        val logEvent = when (destinationId) {
            // For the recipe destination, the recipe id is read from the destination args; null
            // args are replaced by an empty bundle before parsing.
            R.id.recipe -> SimultaneousRecipesLogEvent.Log(
                RecipeViewFragmentArgs.fromBundle(args ?: Bundle()).navigationArgs.recipeId,
                SimultaneousRecipesLogRef.RECIPE
            )

            R.id.you -> SimultaneousRecipesLogEvent.Log(null, SimultaneousRecipesLogRef.YOU_TAB)

            R.id.search -> SimultaneousRecipesLogEvent.Log(null, SimultaneousRecipesLogRef.SEARCH_RESULT)

            else -> SimultaneousRecipesLogEvent.None
        }

        viewModel.onSimultaneousRecipesLogEvent(logEvent)
    }

    private fun onBottomNavigationItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Publish, community and you each open the auth-required screen with their own
            // AuthBenefit. Returning false keeps the tapped item from being shown as selected.
            R.id.publish -> {
                findNavController().navigate(
                    NavGraphDirections.actionGlobalAuthRequired(AuthBenefit.PUBLISH)
                )
                false
            }

            R.id.community -> {
                findNavController().navigate(
                    NavGraphDirections.actionGlobalAuthRequired(AuthBenefit.COMMUNITY)
                )
                false
            }

            R.id.you -> {
                findNavController().navigate(
                    NavGraphDirections.actionGlobalAuthRequired(AuthBenefit.BOOKMARK)
                )
                false
            }

            else -> NavigationUI.onNavDestinationSelected(item, findNavController())
        }
    }
}
