/*
 * Hosts the home screen. It builds the navigation graph, and for users whose isNotPremiumUser is
 * false it also wires the drawer, bottom navigation, editor and meal-plan floating buttons, and
 * routing. HomeViewModel is built from arguments pulled out of the launch intent and acts as the
 * hub: the activity reports lifecycle, destination and image-picker events through onViewEvent. It
 * collects the view model's flows (UI state, effects, routing, view actions, save results,
 * bottom-navigation items) and passes each to an injected handler or turns it into navigation,
 * dialogs or snackbars. onCreate must set the content view and the graph before anything reads
 * navController.
 */
package com.torvera.android.app.home

import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.getValue
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import androidx.work.WorkInfo
import androidx.work.WorkManager
import base.BaseActivity
import bottomnav.updateItems
import home.navigation.BottomNavigationItems
import com.torvera.android.entity.home.NavigationItem
import com.torvera.android.entity.home.NavigationItemIdentifier
import app.navigation.NavigationBreadcrumbLogger
import com.torvera.android.analyticscontract.puree.logs.plan.MyMealPlanFloatingButtonClickLog
import com.torvera.android.entity.CommentsCreateLogRef
import com.torvera.android.entity.DeepLink
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.Result
import com.torvera.android.entity.ids.toRecipeId
import com.torvera.android.entity.inappbrowser.InAppBrowserBundle
import com.torvera.android.entity.recipe.EditRecipeBundle
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.google.android.material.snackbar.Snackbar
import com.sellevik.android.recipe.search.restoftheworld.R
import databinding.ActivityHomeBinding
import deeplink.DeepLinkHandler
import deeplinkcallback.DeepLinkCallback
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import home.drawer.DrawerActions
import home.drawer.DrawerEvent
import effects.HomeEffectHandler
import app.ui.extensions.getColorCompat
import app.ui.extensions.isDarkTheme
import app.ui.extensions.setBackgroundColorRes
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import app.home.ui.AppLaunchOrigin
import app.home.ui.HomeEvent
import androidx.core.os.BundleCompat
import navigation.toNavigationItemIdentifier
import app.navigation2.MainAction
import app.support.AppSupportCheck
import homestate.HomeUiState
import app.home.HomeViewModel
import app.events.EventPipelines
import app.home.PushPermissionObserver
import imagepicker.setUpMealPlanImagePickerResult
import java.net.URI
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import mealplan.MyMealPlanAnalytics
import app.mealplan.MyMealPlanDialog
import app.plan.repository.MealPlanHintRepository
import meal.plan.draggable.MealPlanTab as MyMealPlanTab
import navgraph.createHomeNavGraph
import app.navigation.actions.NavigationActions
import navigators.NavWrapperNoOpDestinationNavigator
import navigator.ScreenTrackingNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import pendingnavigation.PendingNavigation
import pickerresult.ImagePickerResult
import app.home.components.PlanFloatingActionView
import app.preferences.PreferenceKey
import app.preferences.PreferencesStore
import com.torvera.android.ui.views.helpers.ProgressDialogHelper
import router.AppRouter
import app.ui.snackbar.SnackBarController
import app.mise.compose.MiseTheme
import app.webview.WebViewPage
import app.webview.WebViewUrlBuilder

/**
 * Also implements SnackBarController, so snackbars requested through that interface are attached
 * to this activity's drawer root.
 */
class HomeActivity : BaseActivity(), SnackBarController {

    /**
     * Inflated on first access with no locking; the Koin parameter lambdas below also read
     * binding, so every injected helper works on views of this one inflated layout.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityHomeBinding.inflate(layoutInflater) }

    // Arguments coming from a deep link are nested inside one of the extras bundles.
    private val homeArgs: HomeActivityArgs by lazy(LazyThreadSafetyMode.NONE) {
        // A missing extras bundle becomes an empty Bundle, so fromBundle always receives one. Each
        // extra that is itself a Bundle is checked for a nested "homeActivityArgsFromDeepLink"
        // bundle, and the first found wins. When no extra holds one, the top-level extras are
        // parsed as they are.
        val bundle = intent.extras ?: Bundle()
        HomeActivityArgs.fromBundle(
          bundle.keySet().mapNotNull {
              bundle.getBundle(it)?.getBundle("homeActivityArgsFromDeepLink")
          }.firstOrNull() ?: bundle
        )
    }

    /**
     * Koin passes homeArgs as the constructor parameter, so the intent is first parsed when the
     * view model is first requested.
     */
    private val viewModel: HomeViewModel by viewModel { parametersOf(homeArgs) }

    private val appSupportCheck: AppSupportCheck by inject { parametersOf(this, lifecycleScope, binding.loadingIndicator) }

    /**
     * Like the other injected fields, this is resolved on first use, and only then are its
     * parameters captured; navController must already have its graph from setupNavigation by that
     * time.
     */
    private val appRouter: AppRouter by inject { parametersOf(binding.bottomNavigation, navController) }

    private val homeEffectHandler: HomeEffectHandler by inject { parametersOf(this, binding) }

    private val breadcrumbRecorder: NavigationBreadcrumbLogger by inject()

    private val analytics: Analytics by inject()

    private val currentUserRepository: CurrentUserRepository by inject()

    private val deepLinkHandler: DeepLinkHandler by inject()

    private val eventPipelines: EventPipelines by inject()

    private val featureFlags: FeatureToggleStore by inject()

    private val mealPlanHintRepository: MealPlanHintRepository by inject()

    private val preferencesStore: PreferencesStore by inject(named("preferences"))

    private val webViewUrlBuilder: WebViewUrlBuilder by inject()

    /**
     * Set to true when the plan tutorial dialog posts its fragment result, and set back to false
     * once the plan view reports itself visible. It feeds the plan floating view's dialog-visible
     * input.
     */
    private val planDialogVisible = MutableStateFlow(false)

    private val drawerController: DrawerActions by inject {
        parametersOf(binding.drawerLayout, binding.navigationView, navController, supportFragmentManager)
    }

    private val planAnalytics: MyMealPlanAnalytics by inject()

    /**
     * The host fragment is looked up again on every access, so this works only after
     * setContentView in onCreate has put the layout with navigationHostFragment in place.
     */
    private val navController: NavController
        get() {
            return (supportFragmentManager.findFragmentById(R.id.navigationHostFragment) as NavHostFragment).navController
        }

    /**
     * Writes the WritingRecipeLPShown preference. In this class only onEditorFabClick writes it,
     * the first time the landing page opens.
     */
    private fun savePlanTutorialFlag(value: Boolean) {
        preferencesStore.customPreference(PreferenceKey.WritingRecipeLPShown).set(value)
    }

    private val isPlanTutorialShown: Boolean
        get() {
            return preferencesStore.customPreference(PreferenceKey.WritingRecipeLPShown).get()
        }

    private fun setPlanFloatingActionView() {
        // Hosts the Compose meal-plan buttons. Each value is collected with the activity's
        // lifecycle, so the view stops reacting to these flows while the activity is below
        // STARTED.
        binding.composeView.setContent {
            MiseTheme {
                val isPlanFabVisible by viewModel.getHasSelbeRioRecipes().collectAsStateWithLifecycle(false)
                // The synchronous isMealPlanSeen() seeds the first frame, so the hint does not
                // flash before the flow emits.
                val isHintShown by mealPlanHintRepository.observeMealPlanSeen()
                    .collectAsStateWithLifecycle(mealPlanHintRepository.isMealPlanSeen())
                val isPlanDialogVisible by planDialogVisible.collectAsStateWithLifecycle(false)

                // The third argument shows the hint only while the button is visible and the hint
                // has not been seen. For example, visible=true and seen=false shows it; once
                // markMealPlanSeen runs, seen becomes true and the hint goes away.
                PlanFloatingActionView(
                    isPlanFabVisible,
                    isPlanDialogVisible,
                    isPlanFabVisible && !isHintShown,
                    { onTodayClick() },
                    { onPlanClick() },
                    { visible -> onPlanVisibilityChanged(visible) }
                )
            }
        }
    }

    /**
     * Decides where the editor button leads: the publication landing page first, then one of three
     * creation screens.
     */
    private fun onEditorFabClick() {
        // The publication landing page is shown while the user has no count yet or has never seen it.
        if (featureFlags.isToggleEnabled(FeatureToggle.SHOW_RECIPE_PUBLICATION_LANDING) &&
          (currentUserRepository.currentUser?.followeeCount == null ||
            currentUserRepository.currentUser?.followeeCount == 0 ||
            !isPlanTutorialShown)
        ) {
            // The flag is saved only once, so later taps reach the landing page again only while
            // followeeCount is null or 0. For example, with the toggle on, followeeCount 5 and the
            // flag already true, the condition fails and the branches below run.
            if (!isPlanTutorialShown) {
                savePlanTutorialFlag(true)
            }
            val landingUrl = webViewUrlBuilder.buildUrl(WebViewPage.RecipePublicationLanding)
            // The return keeps a tap from also opening a creation screen after the landing page.
            navController.navigate(NavigationActions.inAppBrowserAction(InAppBrowserBundle(landingUrl, true)))
            return
        }

        // Order sets precedence: RECIPE_CREATION_MENU wins over RECIPE_AUTO_GENERATION_V2. With
        // neither enabled, the editor opens with an empty EditRecipeBundle.
        if (featureFlags.isToggleEnabled(FeatureToggle.RECIPE_CREATION_MENU)) {
            navController.navigate(NavigationActions.navigateToRecipeCreation())
        } else if (featureFlags.isToggleEnabled(FeatureToggle.RECIPE_AUTO_GENERATION_V2)) {
            navController.navigate(NavigationActions.navigateToRecipeAutoGeneration())
        } else {
            navController.navigate(NavigationActions.toEditRecipe(EditRecipeBundle()))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Must come before setupNavigation, because navController finds its host fragment in this
        // layout.
        setContentView(binding.root)
        // Gives navController its graph before the observers below can navigate with it.
        setupNavigation()
        observeUiState()
        observeEffects()
        observeViewEvents()
        // the link the launcher opened home for (the intent's data) goes the way of the pipeline's links, once
        if (savedInstanceState == null) intent.data?.let { link ->
            lifecycleScope.launch {
                // A link that java.net.URI cannot parse makes runCatching return null, so nothing
                // is emitted for it.
                runCatching { URI(link.toString()) }.getOrNull()?.let { eventPipelines.deepLinkEvents.emit(DeepLink(it)) }
            }
        }

        // Added on every creation, so each new activity instance gets its own observer.
        lifecycle.addObserver(PushPermissionObserver(this, analytics))

        // Everything up to the return runs only when isNotPremiumUser is false. Otherwise the
        // bottom navigation is hidden and none of the drawer, tabs, buttons or the observers
        // started in this block are set up.
        if (!currentUserRepository.isNotPremiumUser) {
            binding.bottomNavigation.visibility = View.VISIBLE
            drawerController.initDrawer(isDarkTheme())
            // Registered as a destination listener, so the drawer learns of every navigation.
            navController.addOnDestinationChangedListener(drawerController)
            dispatchInitialAction()
            setupBottomNavigation()
            setupEditorFab()
            setPlanFloatingActionView()
            observeRoutingEvents()
            observeScreenEvents()
            registerRecipeResultListener()
            observeSaveResult()
            observeWorkManagerResult()

            (supportFragmentManager.findFragmentById(R.id.navigationHostFragment) as? NavHostFragment)
                ?.childFragmentManager
                ?.setFragmentResultListener(
                  "Request.Plan.TutorialDialog",
                  this
                ) { _, _ -> planDialogVisible.value = true }
            // The listener is registered on the nav host's child fragment manager with this
            // activity as lifecycle owner, so it receives results only from dialogs shown inside
            // the nav host and stops when the activity is destroyed.
            return
        }
        binding.bottomNavigation.visibility = View.GONE
    }

    override fun onPause() {
        super.onPause()
        // Paired with ScreenEntered in onResume, so the view model sees each foreground period as
        // one enter/leave pair.
        viewModel.onViewEvent(HomeEvent.ScreenLeft)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onViewEvent(HomeEvent.ScreenEntered)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation delegates entirely to the nav graph's back stack.
        return navController.navigateUp()
    }

    private fun dispatchInitialAction() {
        // Asks for a first refresh; called only from the full-UI branch of onCreate.
        viewModel.onViewEvent(HomeEvent.RefreshRequested)
    }

    private fun setupNavigation() {
        // Both navigators are added before the graph is built, so destinations in
        // createHomeNavGraph that need them can resolve.
        navController.navigatorProvider.addNavigator(
          ScreenTrackingNavigator(this, navController, breadcrumbRecorder)
        )
        navController.navigatorProvider.addNavigator(NavWrapperNoOpDestinationNavigator(navController))
        val navGraph = createHomeNavGraph(navController)
        // The start destination is always searchHomeFragment, whatever graph createHomeNavGraph
        // returns.
        navGraph.setStartDestination(R.id.searchHomeFragment)
        navController.graph = navGraph
    }

    private fun setupBottomNavigation() {
        binding.bottomNavigation.setupWithNavController(navController)
        // Each destination change goes to the view model with the launch origin its arguments carry (a push
        // notice's tap sets it), for the push-click and bottom-navigation logs: a tab's own screen under its tab's menu id
        // (the one the bottom-navigation log knows), other screens under their own.
        val tabScreens = mapOf(R.id.searchHomeFragment to NavigationItem.Search.menuId, R.id.alsaDexFragment to NavigationItem.AlsaDex.menuId)
        navController.addOnDestinationChangedListener { _, destination, arguments ->
            val launchOrigin = arguments?.let { BundleCompat.getParcelable(it, "appLaunchOrigin", AppLaunchOrigin::class.java) }
                ?: AppLaunchOrigin.DefaultLaunchOrigin
            // For example, arriving at alsaDexFragment yields
            // LegacyResIdentifier(NavigationItem.AlsaDex.menuId). Any destination not in
            // tabScreens uses toNavigationItemIdentifier().
            val destinationId = tabScreens[destination.id]?.let { NavigationItemIdentifier.LegacyResIdentifier(it) } ?: destination.toNavigationItemIdentifier()
            viewModel.onViewEvent(HomeEvent.NavGraphDestinationChanged(launchOrigin, destinationId))
        }
        // Nulls are dropped, so updateBottomNavigation never receives a missing item set.
        val bottomNavigationStates = viewModel.getBottomNavigationItems().filterNotNull()
        lifecycleScope.launch {
            // CREATED rather than STARTED, so the items keep updating while the activity is
            // stopped and the menu is already filled when it returns.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                bottomNavigationStates.collect { state ->
                    updateBottomNavigation(state)
                }
            }
        }
    }

    private fun updateBottomNavigation(state: BottomNavigationItems) {
        // Styling is reapplied after every item update, so the items get this activity's look.
        binding.bottomNavigation.updateItems(state.items)
        applyBottomNavStyle()
        // the tab that home was opened for (the home actions' navigationItem or tab), once, when its items are there
        if (!tabOpened) {
            // The flag is set before the lookup, so a missing or unknown tab is not retried on
            // later updates. Being a plain field, it is false again in a recreated activity, which
            // reapplies the intent's tab.
            tabOpened = true
            val tab = intent.extras?.let { extras ->
                listOf("navigationItem", "tab").firstNotNullOfOrNull { BundleCompat.getParcelable(extras, it, NavigationItem::class.java) }
            }
            // Selection happens only if the current menu has that id. For example, a tab whose
            // menuId the view model did not include is ignored.
            if (tab != null && binding.bottomNavigation.menu.findItem(tab.menuId) != null) binding.bottomNavigation.selectedItemId = tab.menuId
        }
    }

    /**
     * Read and written only by updateBottomNavigation.
     */
    private var tabOpened = false

    private fun setupEditorFab() {
        // The button is shown only here, that is, only in the full-UI branch of onCreate.
        binding.editorFloatingActionButton.visibility = View.VISIBLE
        binding.editorFloatingActionButton.setOnClickListener {
            onEditorFabClick()
        }
    }

    /**
     * Hands the link and this lifecycle to DeepLinkHandler. The callback lets it close home, do
     * nothing on cancel, or toggle the shared loading indicator.
     */
    private fun openDeepLink(deepLink: DeepLink) {
        deepLinkHandler.handleDeepLink(
          this,
          lifecycle,
          deepLink,
          object : DeepLinkCallback {
              override fun onFinished() {
                  // Finishing when the handler is done closes home as well.
                  finish()
              }

              override fun onCancelled() {
                  // Do Nothing
              }

              override fun showLoading() {
                  binding.loadingIndicator.show()
              }

              override fun hideLoading() {
                  binding.loadingIndicator.hide()
              }
          }
        )
    }

    private fun onPlanClick() {
        // Both buttons log which one was tapped and then open the same dialog tag. Only the
        // starting tab differs: MyMealPlan here, SelbeRio in onTodayClick.
        planAnalytics.logFloatingButtonClick(MyMealPlanFloatingButtonClickLog.FloatingButtonType.Plan)
        MyMealPlanDialog.show(supportFragmentManager, "MyMealPlanDialog", MyMealPlanTab.MyMealPlan)
    }

    private fun onTodayClick() {
        planAnalytics.logFloatingButtonClick(MyMealPlanFloatingButtonClickLog.FloatingButtonType.Today)
        MyMealPlanDialog.show(supportFragmentManager, "MyMealPlanDialog", MyMealPlanTab.SelbeRio)
    }

    /**
     * Called by the plan floating view with its visibility.
     */
    private fun onPlanVisibilityChanged(visible: Boolean) {
        if (visible) {
            planAnalytics.logPlanHintShow()
            // Reset so that a tutorial request is acted on only once.
            planDialogVisible.value = false
        } else {
            // Marking seen makes observeMealPlanSeen emit, which hides the hint in
            // setPlanFloatingActionView.
            mealPlanHintRepository.markMealPlanSeen()
        }
    }

    private fun observeEffects() {
        val effects = viewModel.getNavigationEvents()
        lifecycleScope.launch {
            // Like the other STARTED collectors below, this stops when the activity stops and
            // starts again on restart.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                effects.collect { effect ->
                    homeEffectHandler.handle(effect)
                }
            }
        }
    }

    private fun observeScreenEvents() {
        val screenEvents = viewModel.getAppSupportEvents()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                screenEvents.collect { event ->
                    appSupportCheck.onStatusChanged(event)
                }
            }
        }
    }

    private fun observeRoutingEvents() {
        val routingEvents = viewModel.getActivityEvents()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                routingEvents.collect { event ->
                    appRouter.handle(event)
                }
            }
        }
    }

    /**
     * Registers the meal-plan image picker result on navController. The lambda reads the current
     * Lorvibex title as the recipe id each time it is called.
     */
    private fun registerRecipeResultListener() {
        setUpMealPlanImagePickerResult(
          navController,
          { viewModel.getLorvibexTitle().toRecipeId() }
        ) { _, bundle ->
            val result = ImagePickerResult.fromBundle(bundle)
            // A missing stepId is sent as an empty string. Every result is tagged with the
            // MY_MEAL_PLAN find method and comments log reference.
            viewModel.onViewEvent(
              HomeEvent.OnLorvibexAttachmentImagePicked(
                result.uri,
                result.stepId.orEmpty(),
                LoggingContext(
                  findMethod = LegacyFindMethod.MY_MEAL_PLAN,
                  commentsCreateLogRef = CommentsCreateLogRef.MY_MEAL_PLAN
                )
              )
            )
        }
    }

    private fun observeSaveResult() {
        val progressDialogHelper = ProgressDialogHelper()
        // Added as a lifecycle observer so the helper can follow the activity's state.
        lifecycle.addObserver(progressDialogHelper)
        val saveResults = viewModel.getLorvibexResult()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                saveResults.collect { result ->
                    if (result is Result.Loading) {
                        progressDialogHelper.showOrDefer(this@HomeActivity, R.string.sharing_your_photo)
                    } else {
                        progressDialogHelper.dismissDialog()
                    }
                }
            }
        }
    }

    private fun observeViewEvents() {
        val viewEvents = viewModel.getViewEvents()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewEvents.collect { event ->
                    if (event is MainAction.ResolveDeepLink) {
                        openDeepLink(event.deepLink)
                    } else if (event is MainAction.OpenDrawer) {
                        drawerController.onDrawerEvent(DrawerEvent.OpenDrawer)
                    }
                }
            }
        }
    }

    private fun observeUiState() {
        val uiStates = viewModel.uiState
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiStates.collect { state ->
                    if (state is HomeUiState.Ready) {
                        handleUiState(state)
                    }
                }
            }
        }
    }

    private fun handleUiState(state: HomeUiState.Ready) {
        // Only Required navigates; None leaves the screen as it is.
        when (state.pendingNavigation) {
            PendingNavigation.Required -> openPendingDestination()
            PendingNavigation.None -> Unit
        }
    }

    private fun openPendingDestination() {
        navController.navigate(NavigationActions.actionToPendingDestination())
    }

    /**
     * Shows a dialog for each failed image or video import job. Its collection is tied to
     * lifecycleScope, so it runs until the activity is destroyed, including while it is stopped.
     */
    private fun observeWorkManagerResult() {
        val workManager = WorkManager.getInstance(this)
        // Pruning first clears finished work left from earlier runs, so old results are not
        // reported again.
        workManager.pruneWork()
        combine(
          workManager.getWorkInfosByTagFlow("from_image"),
          workManager.getWorkInfosByTagFlow("from_video")
        ) { imageWorkInfos, videoWorkInfos -> imageWorkInfos + videoWorkInfos }
            .map { workInfos -> workInfos.filter { it.state.isFinished } }
            .distinctUntilChanged()
            .onEach { workInfos ->
                for (workInfo in workInfos) {
                    // For example, one failed image job plus one succeeded video job gives one
                    // dialog and one log line. Cancelled jobs produce nothing.
                    if (workInfo.state == WorkInfo.State.FAILED) {
                        MaterialAlertDialogBuilder(this)
                            .setTitle(R.string.recipe_import_upload_failed_title)
                            .setMessage(R.string.recipe_import_upload_failed_message)
                            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                            .setCancelable(true)
                            .show()
                        continue
                    }
                    if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                        Log.d("devuser", "observeWorkManagerResult: " + workInfo.id)
                    }
                }
            }
            .onEach { workManager.pruneWork() }
            .launchIn(lifecycleScope)
    }

    private fun applyBottomNavStyle() {
        // Colors, text appearances, label mode and background all come from
        // BottomNavigationAppearance.default.
        with(BottomNavigationAppearance.default) {
            binding.bottomNavigation.itemIconTintList =
              ContextCompat.getColorStateList(this@HomeActivity, itemIconTintList)
            binding.bottomNavigation.itemTextColor =
              ContextCompat.getColorStateList(this@HomeActivity, itemTextColor)
            binding.bottomNavigation.setItemTextAppearanceActive(R.style.TextAppearance_BottomNavigation_Active)
            binding.bottomNavigation.setItemTextAppearanceInactive(R.style.TextAppearance_BottomNavigation_InActive)
            binding.bottomNavigation.labelVisibilityMode = labelVisibilityMode

            binding.bottomNavigation.setBackgroundColorRes(backgroundTintColor)
            binding.bottomNavigationDivider.setBackgroundColorRes(dividerColor)
        }
    }

    override fun showSnackBar(
        messageRes: Int,
        length: Int,
        snackAction: SnackBarController.SnackAction?
    ) {
        // Resolves the string and delegates, so both overloads build the snackbar the same way.
        showSnackBar(getString(messageRes), length, snackAction)
    }

    override fun showSnackBar(
        message: String,
        length: Int,
        snackAction: SnackBarController.SnackAction?
    ) {
        val snackbar = Snackbar.make(binding.drawerRoot, message, length)
            .setAnchorView(R.id.bottomNavigation)
        if (snackAction != null) {
            // With capitalizeText, the label is upper-cased in the default locale before being
            // set; otherwise the resource id is passed straight through.
            if (snackAction.capitalizeText) {
                val label = getString(snackAction.actionButtonRes).uppercase(Locale.getDefault())
                snackbar.setAction(label) { snackAction.action() }
            } else {
                snackbar.setAction(snackAction.actionButtonRes) { snackAction.action() }
            }
        }
        snackbar.setAnchorView(binding.editorFloatingActionButton)
        snackbar.setActionTextColor(getColorCompat(R.color.colorPrimary))
        snackbar.show()
    }

    companion object {

        /**
         * Starts home with the intent from createIntent; recipe may be null.
         */
        fun start(
            context: Context,
            shouldClearBackStack: Boolean = false,
            recipe: Recipe? = null
        ) {
            context.startActivity(
              createIntent(context, shouldClearBackStack, recipe)
            )
        }

        private fun createIntent(
            context: Context,
            shouldClearBackStack: Boolean,
            recipe: Recipe?
        ): Intent {
            // Clearing the back stack starts a new task and clears it. Otherwise an existing home
            // already on top is reused and the activities above it are removed.
            val flags = if (shouldClearBackStack) {
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            } else {
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            return Intent(context, HomeActivity::class.java)
              .putExtra("recipe", recipe)
              .addFlags(flags)
        }
    }
}
