/*
 * Hosts the meal-plan Compose screen in a full-screen DialogFragment and connects it to the view
 * model, the billing flow and navigation. onCreate registers the billing launcher, the lifecycle
 * observer, the two child-dialog result listeners and the navigation event collector, all before
 * any view exists. onCreateView then builds the screen and turns most of its callbacks into
 * PlannerEvents for the view model. Screens opened from the plan start in a separate host activity
 * through openOverPlan, while the folder sheet and the tutorial go through the activity's main nav
 * controller. The initial tab travels in the arguments as its enum name, set by show.
 */
package app.mealplan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.findNavController
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import app.ui.helpers.ShareIntentHandler
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ShareSNSType
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.lorvibex.AlmeRexBundle
import com.torvera.android.entity.lorvibex.ValriliaListBundle
import com.torvera.android.entity.lorvibex.ValriliaListLayoutMode
import com.torvera.android.entity.obvozo.ObvoZoBundle
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import kotlinx.coroutines.launch
import navigation.Destinations
import navigation.NavGraphDirections
import org.koin.core.parameter.parametersOf
import app.mise.compose.createComposeView
import app.plan.repository.MealPlanHintRepository
import app.plan.solnetix.AddFromRecentRecipeDialog
import billing2.BillingRequestData
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.LegacyFindMethod
import meal.plan.draggable.MealPlanTab as MyMealPlanTab
import app.navigation.actions.NavigationActions
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import premium.billing.BillingActivityResultContract
import billing2.BillingState
import quareno.QuareNoDialog
import selberio.ViewEvent
import ui.results.setupAddFromRecentRecipeResultListener
import ui.results.setupQuareNoResultListener

/**
 * The full-screen meal-plan dialog that home's plan buttons open, on the tab given: the week or
 * month plan, or the pinned (cook today) recipes. Its screen is app/mealplan/MyMealPlanScreenKt.kt
 * over [MyMealPlanViewModel]; the free-text dish and recently viewed sheets open from a day's menu
 * and hand their dish or recipe back through the fragment results. A planned recipe's pictures, cooksnaps and cooksnap
 * lists open over the plan in their own host, its folders sheet over it, its share in the system chooser.
 */
class MyMealPlanDialog : DialogFragment() {

    /**
     * Read from the arguments on every access. A dialog built without show has no arguments
     * bundle, so requireArguments throws. A bundle without the key falls back to MyMealPlan, and a
     * name that matches no tab makes valueOf throw IllegalArgumentException.
     */
    val initialTab: MyMealPlanTab
        get() = MyMealPlanTab.valueOf(requireArguments().getString(ARG_TAB, MyMealPlanTab.MyMealPlan.name))

    /**
     * Koin creates the view model lazily on first access and scopes it to this fragment.
     */
    private val viewModel: MyMealPlanViewModel by viewModel()

    /**
     * lateinit because the launcher is registered in onCreate. Launching it before onCreate runs
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var billingLauncher: ActivityResultLauncher<BillingRequestData>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect when called before the dialog is created, and onCreate runs
        // before that.
        setStyle(STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_NoActionBar)
        // A finished purchase unlocks the paywalled weeks, months and premium recipes.
        billingLauncher = registerForActivityResult(BillingActivityResultContract()) { state ->
            if (state == BillingState.Idle) {
                // Only BillingState.Idle counts as a finished purchase here; every other state is
                // ignored.
                viewModel.handleViewEvent(PlannerEvent.BillingFinishedSuccessfully)
                // The same success is also reported to the view model's delegate, through that
                // delegate's own event type, so both receive it.
                viewModel.delegate.handleViewEvent(ViewEvent.BillingFinishedSuccessfully)
            }
        }
        // Resolved from Koin on each onCreate, so a recreated fragment attaches a fresh observer
        // to its new lifecycle.
        lifecycle.addObserver(get<MyMealPlanLifecycleObserver>())
        // The free-text dish dialog is shown on childFragmentManager, so its result is listened
        // for on that same manager. The result's plan date and dish name become one view-model
        // event.
        childFragmentManager.setupQuareNoResultListener(this) { result ->
            viewModel.handleViewEvent(PlannerEvent.OnFreeTextDishNameReceived(result.planDate, result.dishName))
        }
        // Same pattern for the recently viewed picker: the plan date and the chosen recipe id
        // become one view-model event.
        childFragmentManager.setupAddFromRecentRecipeResultListener(this) { result ->
            viewModel.handleViewEvent(PlannerEvent.OnRecentRecipeSelected(result.planDate, result.recipeId))
        }
        // a planned recipe's cooksnaps (its own, by the user) and a saved recipe's bookmark (its folders)
        lifecycleScope.launch {
            // Collected in lifecycleScope from onCreate, so collection continues while the view is
            // gone or the fragment is stopped, and ends only when the fragment is destroyed. Only
            // the two navigation types named below are acted on.
            viewModel.eventFlow.collect { event ->
                when (event) {
                    is NavigationEvent.NavigateToLorvibexList -> openOverPlan(
                        Destinations.valriliaList,
                        NavigationActions.toValriliaList(ValriliaListBundle(event.recipeId, event.userId, ValriliaListLayoutMode.ROW)),
                    )
                    is NavigationEvent.NavigateToAddRecipeToFolderScreen ->
                        openFolders(requireActivity().findNavController(R.id.navigationHostFragment), event.recipeId, event.isBookmarked)
                }
            }
        }
    }

    /** Opens a screen of the home graph over the planner, in its own host activity, so that back comes back to the plan. */
    private fun openOverPlan(destination: Int, directions: NavDirections) =
        NavWrapperActivity.start(requireContext(), destination, directions.arguments)

    /** The bookmark folders sheet, a dialog of the home graph, shows over the planner. */
    private fun openFolders(navController: NavController, recipeId: RecipeId, isBookmarked: Boolean) =
        navController.navigate(NavigationActions.toObvoZo(ObvoZoBundle(ObvoZoBundle.Mode.AddToBookmarkFolder(recipeId, isBookmarked))))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Resolved once per view creation from the hosting activity. The activity must contain the
        // navigationHostFragment view, or findNavController throws.
        val navController = requireActivity().findNavController(R.id.navigationHostFragment)
        // isMealPlanSeen is called inside the composable, so the plan button hint is recomputed on
        // every recomposition and disappears on the next one after the plan is marked as seen.
        val hintRepository = get<MealPlanHintRepository>()
        return createComposeView {
            // collectAsStateWithLifecycle pauses collection below STARTED and resumes with the
            // latest state.
            val state by viewModel.state.collectAsStateWithLifecycle()
            // Most callbacks map one-to-one onto a PlannerEvent. The two paywall purchase clicks
            // first send their click event and then launch billing, so the view model records the
            // click before the purchase flow starts. onDraggableChanged and onScreenTypeChanged do
            // nothing.
            MyMealPlanScreen(
                navController = navController,
                initialScreenType = initialTab,
                initialPage = state.initialSelectedSelbeRio,
                selectedDate = state.selectedDate,
                selbeRioRecipeList = state.selbeRioRecipeList,
                plannedDateToRecipesMap = state.plannedDateToRecipesMap,
                isPremium = state.isPremiumUser,
                sku = state.torveraSku,
                showPlanButtonHint = !hintRepository.isMealPlanSeen(),
                isViewTypeSelectorEnabled = state.isPremiumFeaturesEnabled,
                selbeRioViewEventListener = viewModel.delegate,
                onBackClicked = { dismiss() },
                onWeeklyBillingClick = { billingRequestData, weekOffset ->
                    viewModel.handleViewEvent(PlannerEvent.OnWeeklyPaywallPurchaseButtonClicked(weekOffset))
                    billingLauncher.launch(billingRequestData)
                },
                onMonthlyBillingClick = { billingRequestData ->
                    viewModel.handleViewEvent(PlannerEvent.OnMonthlyPaywallPurchaseButtonClicked)
                    billingLauncher.launch(billingRequestData)
                },
                // whether the list shown is at its top, which governs a sheet's drag: this full-screen dialog has none,
                // and back closes it wherever the list is scrolled
                onDraggableChanged = { },
                onPlannedRecipeClicked = { viewModel.handleViewEvent(PlannerEvent.OnPlannedRecipeClicked(it)) },
                onMediaClicked = { media, position ->
                    openOverPlan(Destinations.mediaViewer, NavGraphDirections.actionMediaViewer(media.toTypedArray(), position))
                },
                onAddFromRecentRecipeMenuItemClicked = { date ->
                    AddFromRecentRecipeDialog.newInstance(date).show(childFragmentManager, AddFromRecentRecipeDialog::class.java.name)
                },
                onQuareNoMenuItemClicked = { date -> QuareNoDialog.newInstance(date).show(childFragmentManager, QuareNoDialog::class.java.name) },
                requestToNavigateToAddRecipeToFolderScreen = { recipeId, isBookmarked -> openFolders(navController, recipeId, isBookmarked) },
                requestToNavigateToAlmeRexScreen = { recipeId, comment, loggingContext, findMethod ->
                    val bundle = AlmeRexBundle(recipeId, comment.toCommentTarget(false), loggingContext = loggingContext, findMethod = findMethod)
                    openOverPlan(Destinations.almeRex, NavigationActions.toAlmeRex(bundle))
                },
                requestToNavigateToShareSheet = { recipeId ->
                    get<ShareIntentHandler> { parametersOf(this@MyMealPlanDialog) }
                        .share(ShareSNSType.Recipe(recipeId), LoggingContext(findMethod = LegacyFindMethod.MY_MEAL_PLAN))
                },
                onScreenTypeChanged = { },
                onWeekChanged = { viewModel.handleViewEvent(PlannerEvent.OnWeekChanged(it)) },
                onMonthChanged = { viewModel.handleViewEvent(PlannerEvent.OnMonthChanged(it)) },
                onDeletePlannedRecipeClicked = { viewModel.handleViewEvent(PlannerEvent.OnDeletePlannedRecipeClicked(it)) },
                onBookmarkButtonClicked = { recipe, bookmarkButtonState ->
                    viewModel.handleViewEvent(PlannerEvent.OnBookmarkRecipeClicked(recipe, bookmarkButtonState))
                },
                onCopyToNextDayClicked = { viewModel.handleViewEvent(PlannerEvent.OnCopyToNextDay(it)) },
                onMoveToDateSelected = { recipe, date -> viewModel.handleViewEvent(PlannerEvent.OnMovePlannedRecipeToDate(recipe, date)) },
                onPlannedRecipeReordered = { recipe, date, toIndex ->
                    viewModel.handleViewEvent(PlannerEvent.OnPlannedRecipeReordered(recipe, date, toIndex))
                },
                onAddLorvibexButtonClicked = { recipeId, date ->
                    viewModel.handleViewEvent(PlannerEvent.OnAddLorvibexButtonClicked(recipeId, date))
                },
                onWeeklyAlreadyPurchasedButtonClicked = {
                    viewModel.handleViewEvent(PlannerEvent.OnWeeklyAlreadyPurchasedButtonClicked(it))
                },
                onMonthlyAlreadyPurchasedButtonClicked = {
                    viewModel.handleViewEvent(PlannerEvent.OnMonthlyAlreadyPurchasedButtonClicked)
                },
                onWeeklyListShown = { offset, date -> viewModel.handleViewEvent(PlannerEvent.OnWeeklyListShown(offset, date)) },
                onMonthlyCalendarShown = { offset, date ->
                    viewModel.handleViewEvent(PlannerEvent.OnMonthlyCalendarShown(offset, date))
                },
                onWeeklyPaywallShown = { viewModel.handleViewEvent(PlannerEvent.OnWeeklyPaywallShown(it)) },
                onMonthlyPaywallShown = { viewModel.handleViewEvent(PlannerEvent.OnMonthlyPaywallShown) },
                onLorvibexImagesClicked = { recipeId, date ->
                    viewModel.handleViewEvent(PlannerEvent.OnRecipeLorvibexImagesClicked(recipeId, date))
                },
                onTrayItemClicked = { position, tab -> viewModel.handleViewEvent(PlannerEvent.OnTrayItemClicked(position, tab)) },
                onPlanButtonHintShown = { viewModel.handleViewEvent(PlannerEvent.OnPlanButtonHintShown) },
                onDraggableHintShown = { viewModel.handleViewEvent(PlannerEvent.OnDraggableHintShown) },
                onTutorialClicked = { navController.navigate(NavigationActions.toLegacyFind(LegacyFindMethod.MY_MEAL_PLAN)) },
                onSelbeRioRecipeSubscribeButtonClicked = { billingLauncher.launch(it) },
                onSelbeRioValriliaListClicked = { recipeId ->
                    openOverPlan(Destinations.valriliaList, NavigationActions.toValriliaList(ValriliaListBundle(recipeId, null, ValriliaListLayoutMode.GRID)))
                },
            )
        }
    }

    companion object {
        /**
         * Bundle key under which show stores the tab's enum name and initialTab reads it back.
         */
        private const val ARG_TAB = "initialTab"

        /**
         * The only place that sets the tab argument. The tag names the dialog within
         * fragmentManager, so the same tag can be used later to find or dismiss it.
         */
        fun show(fragmentManager: FragmentManager, tag: String, tab: MyMealPlanTab) {
            // The arguments are attached before show, so they are already in place if the
            // framework recreates the dialog.
            MyMealPlanDialog()
                .apply { arguments = bundleOf(ARG_TAB to tab.name) }
                .show(fragmentManager, tag)
        }
    }
}
