/*
 * Shows one recipe and serves as the View for both RecipeViewPresenter and RecipePublishPresenter,
 * which are registered as lifecycle observers in onCreate. Taps, dialog answers, activity results
 * and screenshots become RxJava streams backed by PublishSubjects. The presenters subscribe to
 * these streams and call back into the show, hide and bind methods, which fill the view holders
 * and layout views. The mutable recipe field is the shared state: the intent extra,
 * showPublishedRecipe, showRecipeState and onCookplanAdded set it, and the menu, sharing and
 * add-to-plan actions read it. The companion launch helpers write the intent extras that the lazy
 * properties read back.
 */
package com.torvera.android.recipe.view

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import app.actions.UserAction
import app.actions.UserActionFollow
import com.shared.android.core.events.EventPipelines
import com.shared.android.core.events.RecipeActionStream
import imageloader.ImageLoader
import app.modules.core.uikit.views.widgets.TintableDrawable
import com.torvera.android.design.views.core.dialogs.DialogHelper
import androidx.appcompat.app.AlertDialog.Builder as StyledAlertDialogBuilder
import com.torvera.android.design.views.core.icons.ToolbarIcons
import com.torvera.android.entity.Comment
import com.torvera.android.entity.CommentsMetadata
import com.torvera.android.entity.Cookplan
import com.torvera.android.entity.Image
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.User
import com.torvera.android.logger.ActivityBugLogger
import com.torvera.android.logger.ViewEvent as AnalyticsEvent
import com.torvera.android.logger.LoggerComponent as AnalyticsLogger
import com.torvera.android.entity.LegacyFindMethod as FindMethod
import com.torvera.android.entity.RecipeBookmarkLogEventRef
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.LegacyVia as Via
import com.torvera.android.logger.ScreenLogger
import com.torvera.android.logger.SearchEventSource
import com.torvera.android.analyticscontract.puree.logs.DeepLinkLog
import com.torvera.android.logger.data.events.RecipeEditLog
import com.torvera.android.logger.puree.logs.RecipeStatsLog
import com.torvera.android.logger.data.events.RecipeViewDurationLog
import com.torvera.android.logger.mixpanel.toMixpanelFindMethod
import com.torvera.android.network.http.HttpErrorMessages
import com.torvera.android.network.http.NetworkStatus
import com.torvera.android.premium.c2c.C2CBillingActivity
import com.torvera.android.recipe.RecipeActions
import com.torvera.android.recipe.data.RecipeCache
import app.screenshot.observeUserScreenshots
import com.torvera.android.recipe.edit.RecipeEditLauncherImpl
import com.torvera.android.recipe.stats.RecipeStatActivity
import com.torvera.android.recipe.view.dialog.CookplanDialog
import com.torvera.android.recipe.view.dialog.ScreenshotTaggingDialog
import com.torvera.android.recipe.views.components.RecipeViewActionToolbar
import com.torvera.android.recipe.views.dialogs.RecipeIntroDialog
import com.torvera.android.recipe.views.holders.CommentsPreviewViewHolder
import com.torvera.android.recipe.views.holders.IngredientsViewViewHolder
import com.torvera.android.recipe.views.holders.RecipeLorvibexViewHolder
import com.torvera.android.recipe.views.holders.RecipeViewAuthorSimpleViewHolder
import com.torvera.android.recipe.views.holders.RecipeViewHeaderViewHolder
import com.torvera.android.recipe.views.holders.SectionHeaderIngredientsViewViewHolder
import com.torvera.android.recipe.views.holders.SectionHeaderStepsViewViewHolder
import com.torvera.android.recipe.views.holders.StepsItemViewViewHolder
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper as LocaleContextWrapper
import com.torvera.android.ui.commons.utils.WhatsAppUtils
import com.torvera.android.ui.commons.utils.extensions.gone
import com.torvera.android.ui.commons.utils.extensions.visible
import com.torvera.android.ui.commons.utils.extensions.visibleIf
import com.torvera.android.ui.commons.views.components.PrivateMessageView
import com.torvera.android.ui.commons.views.helpers.ProgressDialogHelper
import com.torvera.android.ui.commons.views.helpers.ToastHelper
import com.torvera.android.ui.commons.views.logger.ActivityLogger
import com.torvera.android.ui.views.bookmark.BookmarkIconView
import com.torvera.android.ui.views.bookmark.BookmarkPresenter
import com.torvera.android.ui.views.cookplan_tray.CookplanIntroView
import com.torvera.android.ui.views.cookplan_tray.CookplanMiniView
import com.torvera.android.ui.views.cookplan_tray.CookplanTrayView
import com.torvera.android.ui.views.image.Transition
import com.torvera.recipe.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.view.detaches
import com.jakewharton.rxbinding3.view.scrollChangeEvents
import com.squareup.phrase.Phrase
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Besides the two presenter View contracts, the activity receives callbacks from the cookplan
 * tray, the cookplan dialog, the cookplan intro view and the screenshot tagging dialog. Most of
 * those callbacks are turned into emissions on the subjects below.
 */
class RecipeViewActivity : AppCompatActivity(),
    RecipeViewPresenter.View,
    RecipePublishPresenter.View,
    CookplanMiniView.Callback,
    CookplanDialog.Callback,
    CookplanIntroView.Callback,
    ScreenshotTaggingDialog.Callback {

    /**
     * Stays null until the first showPublishedRecipe, so showBookmarkState does nothing before
     * then. Each later call to showPublishedRecipe replaces it with a new presenter.
     */
    private var bookmarkPresenter: BookmarkPresenter? = null
    /**
     * Kept from onCreateOptionsMenu so that later recipe changes can update item visibility. While
     * it is null, refreshMenu and hideRecipeMenu do nothing, and onCreateOptionsMenu applies the
     * current recipe itself once the menu exists.
     */
    private var optionsMenu: Menu? = null
    /**
     * Holds only the indefinite snackbar from showMessage, so that hideChatBar can dismiss it. The
     * LENGTH_LONG cookplan snackbars are never stored here.
     */
    private var snackbar: Snackbar? = null

    /**
     * Null until a recipe arrives from the "localRecipeKey" extra or from the presenter.
     * runWhenReady chooses between the blocking retry dialog and the inline error strip by
     * checking whether this is null.
     */
    var recipe: Recipe? = null

    private val impressionTracker = ImpressionTracker()
    /**
     * Only launchFromDeepLink sets this flag, so every other entry point reads false.
     */
    private val fromDeepLink: Boolean by lazy { intent.getBooleanExtra("is_deep_link_flag", false) }
    /**
     * Empty when the extra is absent, which makes isFromEmailSignal false.
     */
    private val deepLinkUri: String by lazy { intent.getStringExtra("deep_link_uri") ?: "" }
    private val recipeEditLauncher = RecipeEditLauncherImpl()
    /**
     * Lazy because findMethod reads the intent, and the intent is attached only after
     * construction. The same proxy instance is shared by the presenter, shouldShowIntro and
     * onCookplanRemoved.
     */
    private val proxy by lazy { RecipeViewProxy(findMethod) }
    /**
     * Empty when launched with launchOffline or relaunch, since neither of them puts "recipeId".
     */
    private val recipeIdExtra: String by lazy { intent.getStringExtra("recipeId") ?: "" }
    /**
     * Non-null only for launchOffline. Its presence is passed to the author and steps holders as
     * the offline flag, through getOfflineRecipeId() != null.
     */
    private val offlineRecipeIdExtra: String? by lazy { intent.getStringExtra("offlineRecipeIdKey") }
    /**
     * Falls back to KEYBOARD when the extra is missing or has another type. For example,
     * createIntent, or launchFromDeepLink with a null findMethod, yields KEYBOARD.
     */
    val findMethod: FindMethod by lazy {
        intent.getSerializableExtra("findMethodKey") as? FindMethod ?: FindMethod.KEYBOARD
    }
    /**
     * Defaults to STACK when absent, as with relaunch and createIntent. finish applies it, so the
     * exit animation matches the one used at launch.
     */
    private val transition: Transition by lazy {
        intent.getSerializableExtra("transitionKey") as? Transition ?: Transition.STACK
    }

    /**
     * Registered as a lifecycle observer at construction. Every progress and loading method on
     * this screen shows and dismisses its dialog through this single helper.
     */
    private val progressDialogHelper = ProgressDialogHelper().also { lifecycle.addObserver(it) }
    /**
     * Collects the toolbar icons so they can be tinted together. showRecipeHeader switches them to
     * dark when the recipe has no image behind the toolbar.
     */
    val toolbarIconContainer = TintableDrawable.Container()

    /**
     * Every onActivityResult is forwarded here. Because it is a PublishSubject, a result that
     * arrives before the presenter subscribes is not replayed.
     */
    private val activityResultSignalsSubject = PublishSubject.create<RecipeViewPresenter.ActivityResultData>()
    /**
     * hide() exposes the stream without letting subscribers push values into it.
     */
    private val activityResultSignals: Observable<RecipeViewPresenter.ActivityResultData> = activityResultSignalsSubject.hide()
    /**
     * Emits true for the confirm button and false for the cancel button of the non-cancelable
     * dialog from showEditDialog.
     */
    private val miyDialogButtonClickSubject = PublishSubject.create<Boolean>()
    val miyDialogButtonClickSignal: Observable<Boolean> by lazy { miyDialogButtonClickSubject.hide() }
    /**
     * Lazy, so the screenshot observation stream is built only when onScreenshotSignals is first
     * called. Each item is cast to Uri.
     */
    private val screenshotUriSignal: Observable<Uri> by lazy { RecipeActionStream { observeUserScreenshots() }.stream().cast(Uri::class.java) }
    /**
     * Fed by the onLorviBexShareClicked lambda, which is passed to the holder in
     * showCookplanStatus.
     */
    val onLorviBexShareClickSignal: PublishSubject<Unit> = PublishSubject.create<Unit>()
    /**
     * Emits when the cookplan intro's close callback fires. onNeverShowIntroClicked returns the
     * subject itself.
     */
    val cookplanIntroDismissSignal: PublishSubject<Unit> = PublishSubject.create<Unit>()

    /**
     * Measures time on screen. updateRecipeSeen starts it on startScreenshotListening, and
     * logRecipeView stops and sends it on stopScreenshotListening.
     */
    private val recipeViewDurationLog = RecipeViewDurationLog(RecipeViewActivity::class.java.simpleName)

    /**
     * Must stay lazy. Properties initialise in declaration order, and the subject it wraps is
     * declared on the next line, so an eager hide() would run against a field that is still null.
     */
    val onLorvibexViewAllClick: Observable<Unit> by lazy { onLorvibexViewAllClickSubject.hide() }
    private val onLorvibexViewAllClickSubject = PublishSubject.create<Unit>()

    /**
     * Emits when the action toolbar's first click listener fires, as set up in
     * showPublishedRecipe.
     */
    private val onMakeItYoursClickedSubject = PublishSubject.create<Unit>()
    val onMakeItYoursClicked: Observable<Unit> = onMakeItYoursClickedSubject.hide()
    /**
     * Emits the recipe only after the delete confirmation dialog's positive button is pressed.
     */
    private val onDeleteClickedSubject = PublishSubject.create<Recipe>()
    private val onDeleteClicked: Observable<Recipe> = onDeleteClickedSubject.hide()
    /**
     * Emits the updated recipe from onCookplanAdded after the field has already been replaced.
     */
    private val onRecipeToggleSubject = PublishSubject.create<Recipe>()
    private val onRecipeToggle: Observable<Recipe> = onRecipeToggleSubject.hide()
    /**
     * Via is nullable because onCookplanDialogOK sends null. The button, screenshot and
     * onRecipeAdded paths send a concrete Via.
     */
    private val onAddToPlanClickedSubject = PublishSubject.create<Pair<Recipe, Via?>>()
    private val onAddToPlanClicked: Observable<Pair<Recipe, Via?>> = onAddToPlanClickedSubject.hide()
    /**
     * Emits once after super.onDestroy has run.
     */
    private val onDestroySubject = PublishSubject.create<Unit>()
    /**
     * Created eagerly with this activity as its View. onCreate also adds it as a lifecycle
     * observer, and showPublishedRecipe and hideRecipeSections call updatePublishState on it.
     */
    private val publishPresenter: RecipePublishPresenter = RecipePublishPresenter(this)
    /**
     * True only on a fresh create when "shouldVisitKey" is not false. onNewIntent clears it, and
     * hasExtraRecipe reports it.
     */
    var shouldVisit = true
        private set

    /**
     * A stable lambda that pushes Unit into onLorviBexShareClickSignal. It is invoked from the
     * callback given to bindValrilia.
     */
    private val onLorviBexShareClicked: () -> Unit by lazy {
        {
            onLorviBexShareClickSignal.onNext(Unit)
        }
    }
    /**
     * Each holder is built on first bind, which happens after setContentView, and is then reused
     * on every later bind.
     */
    private val recipeViewHeaderViewHolder by lazy { RecipeViewHeaderViewHolder(this) }
    private val recipeViewAuthorSimpleViewHolder by lazy { RecipeViewAuthorSimpleViewHolder(this) }
    private val sectionHeaderIngredientsViewViewHolder by lazy { SectionHeaderIngredientsViewViewHolder(this) }
    private val ingredientsViewViewHolder by lazy { IngredientsViewViewHolder(this) }
    private val sectionHeaderStepsViewViewHolder by lazy { SectionHeaderStepsViewViewHolder(this) }
    private val stepsItemViewViewHolder by lazy { StepsItemViewViewHolder(this) }
    private val recipeLorvibexViewHolder by lazy { RecipeLorvibexViewHolder(this) }
    private val commentsSectionViewHolder by lazy { CommentsPreviewViewHolder(this) }

    /**
     * The base context is wrapped before attaching, so resources resolve through the locale
     * wrapper.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Elvis binds tighter than &&, so this reads as savedInstanceState == null && (extra ?:
        // true). A restored activity gives false, relaunch's "shouldVisitKey" false gives false,
        // and no extras at all gives true.
        shouldVisit = savedInstanceState == null && intent?.extras?.getBoolean("shouldVisitKey", true) ?: true

        // Only launch and relaunch put this parcelable, so for other entry points the recipe stays
        // null until the presenter loads it.
        recipe = intent?.extras?.getParcelable<Recipe>("localRecipeKey")

        // The intent's recipe goes into RecipeCache before any presenter is registered.
        recipe?.let { RecipeCache.put(it) }

        // The layout is set before the observers are added, because the presenters drive the
        // screen through View methods that call findViewById.
        setContentView(R.layout.activity_recipe_view)
        lifecycle.addObserver(ActivityLogger(this))
        lifecycle.addObserver(RecipeViewPresenter(this, proxy))
        lifecycle.addObserver(ActivityBugLogger(this))
        lifecycle.addObserver(publishPresenter)

        // The toolbar stays hidden until setupToolbar runs from showRecipeHeader or
        // showPrivateRecipe.
        findViewById<Toolbar>(R.id.toolbar).let { it.gone() }
        // Routes the intro view's close callback to onCloseClicked.
        findViewById<CookplanIntroView>(R.id.cookplanIntro).callbacks = this
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // super runs first, then the raw triple is handed to the presenter without filtering by
        // request code.
        activityResultSignalsSubject.onNext(RecipeViewPresenter.ActivityResultData(requestCode, resultCode, data))
    }

    /**
     * Item visibility is applied from the current recipe before the menu is stored. A null recipe
     * hides both stats and delete.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.recipe_view_menu, menu)

        updateMenuVisibility(menu, recipe)
        this.optionsMenu = menu
        return true
    }

    /**
     * The home, stats and delete items are handled here, and every other item goes to super. The
     * stats and delete branches return true even when the recipe is null and nothing happens.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            item.itemId == android.R.id.home -> {
                onBackPressed()
                true
            }
            item.itemId == R.id.menu_item_stats -> {
                // Opens the stats screen for the current recipe, with RECIPE_DETAIL as the log
                // reference.
                recipe?.let { RecipeStatActivity.Companion(null).start(this, it, RecipeStatsLog.EventRef.RECIPE_DETAIL) }
                true
            }
            item.itemId == R.id.menu_item_delete_recipe -> {
                recipe?.let {
                    // Delete needs confirmation. Only the positive button emits the recipe,
                    // captured as it was when the menu item was tapped, to onDeleteClicked.
                    StyledAlertDialogBuilder(this)
                        .setMessage(R.string.are_you_sure_to_remove_this_recipe)
                        .setPositiveButton(R.string._delete, DialogInterface.OnClickListener { _, _ ->
                            onDeleteClickedSubject.onNext(it)
                        })
                        .setNegativeButton(R.string.cancel, DialogInterface.OnClickListener { _, _ ->
                            // Do nothing to cancel dialog
                        })
                        .create()
                        .show()
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The destroy signal is emitted after super.onDestroy has finished.
        onDestroySubject.onNext(Unit)
    }

    /**
     * setIntent replaces the intent, but any lazy extra property that has already been read keeps
     * its value from the first intent. Clearing shouldVisit makes hasExtraRecipe return false.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        shouldVisit = false
    }

    /**
     * The transition is applied after super.finish, so the exit animation follows the one chosen
     * at launch.
     */
    override fun finish() {
        super.finish()
        transition.apply(this)
    }

    fun clearRecipeImage() {
        RecipeActions.clearImage(this)
    }

    override fun hideLoading() {
        progressDialogHelper.dismiss()
    }

    /**
     * The presenter is allowed to load only while the network is reported as available.
     */
    override fun canLoadRecipe(): Boolean {
        return NetworkStatus.isNetworkAvailable(this)
    }

    /**
     * Does nothing while the recipe is null. Otherwise it emits the recipe with Via.BUTTON.
     */
    override fun onAddToCookplanClicked() {
        recipe?.let { onAddToPlanClickedSubject.onNext(Pair(it, Via.BUTTON)) }
    }

    /**
     * For example, a deep link whose uri contains "via=email" returns true. A normal launch has
     * fromDeepLink false and an empty uri, so it returns false.
     */
    fun isFromEmailSignal(): Boolean {
        return fromDeepLink && deepLinkUri.isNotEmpty() && deepLinkUri.contains("via=email")
    }

    override fun onCloseClicked() {
        cookplanIntroDismissSignal.onNext(Unit)
    }

    /**
     * The dialog cannot be cancelled, so closing it always emits either true or false to
     * miyDialogButtonClickSubject.
     */
    override fun showEditDialog(recipe: Recipe) {
        StyledAlertDialogBuilder(this)
            .setPositiveButton(R.string.miy_dialog_confirm, DialogInterface.OnClickListener { _, _ -> miyDialogButtonClickSubject.onNext(true) })
            .setView(R.layout.dialog_miy)
            .setNegativeButton(R.string.miy_dialog_cancel, DialogInterface.OnClickListener { _, _ -> miyDialogButtonClickSubject.onNext(false) })
            .setCancelable(false)
            .create()
            .show()
    }

    override fun onDeleteClicked(): Observable<Recipe> {
        return onDeleteClicked
    }

    fun showC2CPayment() {
        C2CBillingActivity.Companion(null).startBilling(this)
    }

    /**
     * Starts the duration log. It is paired with logRecipeView, which stops it.
     */
    fun updateRecipeSeen() {
        recipeViewDurationLog.start()
    }

    override fun showProgress() {
        progressDialogHelper.show(this, R.string.publish_your_recipe)
    }

    /**
     * The id is set at send time from the current recipe, so it can be null if no recipe has
     * loaded yet.
     */
    fun logRecipeView() {
        recipeViewDurationLog.setRecipeId(recipe?.id)
        recipeViewDurationLog.stop()
        recipeViewDurationLog.send()
    }

    /**
     * Dismisses and forgets only the snackbar stored by showMessage.
     */
    override fun hideChatBar() {
        snackbar?.dismiss()
        snackbar = null
    }

    override fun onScreenshotSignals(): Observable<Uri> {
        return screenshotUriSignal
    }

    override fun showIntro() {
        findViewById<CookplanIntroView>(R.id.cookplanIntro).show()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onAddToPlanClickedSignal(): Observable<Pair<Recipe, Via>> {
        // The unchecked cast only changes the declared type of the same stream.
        return onAddToPlanClicked as Observable<Pair<Recipe, Via>>
    }

    override fun onActivityResultSignals(): Observable<RecipeViewPresenter.ActivityResultData> {
        return activityResultSignals
    }

    /**
     * Rebinds the author holder with the current recipe. The coordinator's detaches() stream is
     * passed as the point where the holder's work ends.
     */
    override fun refreshValrilia() {
        recipe?.let {
            recipeViewAuthorSimpleViewHolder.bind(findViewById<CoordinatorLayout>(R.id.coordinatorLayout).detaches(), it, getOfflineRecipeId() != null, impressionTracker.impressions)
        }
    }

    fun hideValrilia() {
        findViewById<View>(R.id.valriliaList).let { it.gone() }
    }

    /**
     * Anchored on the cookplan tray with an action button. showSnackbar lifts it above the tray.
     */
    fun showCookplanMessage(messageRes: Int) {
        val snackbar = Snackbar.make(findViewById<CookplanTrayView>(R.id.recipeTray), messageRes, Snackbar.LENGTH_LONG)
            .setAction(R.string.cookplan_message_action, CookplanTrayActionListener(this))
        showSnackbar(snackbar)
    }

    override fun onScreenshotAddToPlanClicked() {
        recipe?.let { onAddToPlanClickedSubject.onNext(Pair(it, Via.RECIPE_SCREENSHOT)) }
    }

    /**
     * The progress dialog can be cancelled, and cancelling only dismisses it.
     */
    override fun showMakeItYoursProgress() {
        progressDialogHelper.showCancelable(this, R.string.make_it_yours_copying) { progressDialogHelper.dismiss() }
    }

    override fun hideProgressDialog() {
        progressDialogHelper.dismiss()
    }

    override fun onRecipeToggleSignal(): Observable<Recipe> {
        return onRecipeToggle
    }

    /**
     * Logs a SUPPORTED deep-link event carrying the launch uri.
     */
    fun showTroubleShootingSignal() {
        AnalyticsLogger.log(DeepLinkLog(null, "recipe", null, DeepLinkLog.Event.SUPPORTED, deepLinkUri, com.torvera.android.entity.Via.DEEPLINK, emptyMap()))
    }

    override fun showDeleteProgress() {
        progressDialogHelper.show(this, R.string.deleting_recipe)
    }

    override fun openRecipeEditor(recipe: Recipe) {
        recipeEditLauncher.openRecipe(this, recipe)
    }

    /**
     * setupToolbar always runs first. With an image, it is loaded and becomes clickable. Without
     * one, the image area is hidden and the toolbar turns white with dark icons. If hasImage is
     * true but image is null, only the toolbar is set up.
     */
    override fun showRecipeHeader(recipe: Recipe) {
        setupToolbar()
        if (recipe.hasImage()) {
            recipe.image?.let { image ->
                loadRecipeImage(image)
                findViewById<ImageView>(R.id.recipeImageView).setOnClickListener(RecipeImageClickListener(image, this))
            }
        } else {
            findViewById<ConstraintLayout>(R.id.recipeImageContainer).let { it.gone() }
            findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(Color.WHITE)
            toolbarIconContainer.setDark(true)
            findViewById<RecipeViewActionToolbar>(R.id.recipeActionBar).setIconsTheme(RecipeViewActionToolbar.Theme.DARK)
        }
    }

    fun openRecipe(recipe: Recipe) {
        RecipeActions.openRecipe(this, recipe)
    }

    fun showSaveError() {
        ToastHelper.show(this, HttpErrorMessages.defaultMessage(resources))
    }

    /**
     * LENGTH_INDEFINITE keeps the bar up until hideChatBar dismisses it.
     */
    override fun showMessage(messageRes: Int) {
        val snackbar = Snackbar.make(findViewById<CoordinatorLayout>(R.id.coordinatorLayout), messageRes, Snackbar.LENGTH_INDEFINITE)
        snackbar.show()
        this.snackbar = snackbar
    }

    /**
     * The private-message panel and the image area are shown, and the recipe sections are hidden.
     * Only the author row is bound, and the image slot gets a fixed private background.
     */
    fun showPrivateRecipe(recipe: Recipe) {
        findViewById<PrivateMessageView>(R.id.privateMessage).let {
            it.visible()
            it.setMessage(R.string.private_recipe_title, R.string.private_recipe_description)
        }
        findViewById<ConstraintLayout>(R.id.recipeImageContainer).let { it.visible() }

        setupToolbar()
        setupAppBarListener()
        hideRecipeSections(recipe)
        recipeViewAuthorSimpleViewHolder.bind(findViewById<CoordinatorLayout>(R.id.coordinatorLayout).detaches(), recipe, getOfflineRecipeId() != null, impressionTracker.impressions)
        // This replaces whatever image the view held with the fixed private background.
        findViewById<ImageView>(R.id.recipeImageView).let { it.setImageResource(R.drawable.private_recipe_bg) }
    }

    override fun showProgressIndicator() {
        progressDialogHelper.showCancelable(this, R.string.loading) { progressDialogHelper.dismiss() }
    }

    /**
     * Without a recipe, a blocking dialog offers retry or finish, with a network-dependent
     * message. With a recipe already shown, an inline strip retries on tap and the action bar is
     * hidden.
     */
    override fun runWhenReady(retryAction: () -> Unit) {
        if (recipe == null) {
            // For example, offline gives the no-connection text, while online gives the generic
            // error text.
            val messageId = if (NetworkStatus.isNetworkAvailable(this)) R.string.an_error_occurred else R.string.bookmark_no_internet_connection
            DialogHelper.showConfirmDialog(
                this,
                R.string.unable_load_recipe,
                messageId,
                R.string.user_profile_engagement_retry,
                R.string.cancel, { retryAction() }, { finish() }, false)
        } else {
            findViewById<TextView>(R.id.errorMessageStrip).let { it.visible() }
            findViewById<TextView>(R.id.errorMessageStrip).setOnClickListener { retryAction() }
            findViewById<RecipeViewActionToolbar>(R.id.recipeActionBar).let { it.gone() }
        }
    }

    /**
     * The field is updated before the emission, so subscribers reading getCachedRecipe see the
     * recipe that comes with the cookplan.
     */
    override fun onCookplanAdded(cookplan: Cookplan) {
        recipe = cookplan.recipe
        onRecipeToggleSubject.onNext(cookplan.recipe)
    }

    fun showCookplanError(messageRes: Int) {
        val snackbar = Snackbar.make(findViewById<CookplanTrayView>(R.id.recipeTray), messageRes, Snackbar.LENGTH_LONG)
        showSnackbar(snackbar)
    }

    /**
     * commitAllowingStateLoss lets the dialog be added even after state is saved, at the cost that
     * it may not be restored. It is also non-cancelable.
     */
    fun showIntro(recipe: Recipe) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val introDialog = RecipeIntroDialog.newInstance(recipe)
        introDialog.isCancelable = false
        transaction.add(introDialog, RecipeIntroDialog.dialogTag)
        transaction.commitAllowingStateLoss()
    }

    fun showCookplanErrorMessage(message: String) {
        val snackbar = Snackbar.make(findViewById<CookplanTrayView>(R.id.recipeTray), message, Snackbar.LENGTH_LONG)
        showSnackbar(snackbar)
    }

    /**
     * Keeps only follow actions whose userId string equals the given id. map { it } widens each
     * item back to UserAction.
     */
    override fun userActionStream(userId: String): Observable<UserAction> {
        return EventPipelines.userActions.stream().ofType(UserActionFollow::class.java).filter { it.userId.asString() == userId }.map { it }
    }

    /**
     * Emits with a null Via.
     */
    override fun onCookplanDialogOK(recipe: Recipe) {
        onAddToPlanClickedSubject.onNext(Pair(recipe, null))
    }

    /**
     * An empty message from HttpErrorMessages falls back to a toast with the default text.
     * Otherwise the message is shown in a dialog with a single OK button.
     */
    override fun showError(error: Throwable) {
        val errorMessage: CharSequence = HttpErrorMessages.getErrorMessage(resources, error)
        if (TextUtils.isEmpty(errorMessage)) {
            ToastHelper.show(this, HttpErrorMessages.defaultMessage(resources))
        } else {
            AlertDialog.Builder(this)
                .setMessage(errorMessage)
                .setPositiveButton(R.string.ok, DialogInterface.OnClickListener { _, _ ->
                    // do nothing
                })
                .show()
        }
    }

    /**
     * The full bind. The recipe is cached, stored and given to the publish presenter first, and
     * the error and private views are hidden. Then every section holder, the action toolbar, the
     * bookmark icon, the edit button, the menu, the publish button and the lorvibex button are
     * refreshed.
     */
    override fun showPublishedRecipe(recipe: Recipe) {
        RecipeCache.put(recipe)
        this.recipe = recipe
        publishPresenter.updatePublishState(recipe)

        findViewById<TextView>(R.id.errorMessageStrip).let { it.gone() }
        findViewById<PrivateMessageView>(R.id.privateMessage).let { it.gone() }

        recipeViewHeaderViewHolder.bind(recipe)
        recipeViewAuthorSimpleViewHolder.bind(findViewById<CoordinatorLayout>(R.id.coordinatorLayout).detaches(), recipe, getOfflineRecipeId() != null, impressionTracker.impressions)
        sectionHeaderIngredientsViewViewHolder.bind(recipe)
        ingredientsViewViewHolder.bind(recipe)
        sectionHeaderStepsViewViewHolder.bind(recipe)
        stepsItemViewViewHolder.bind(recipe, getOfflineRecipeId() != null)
        commentsSectionViewHolder.bind(recipe)
        recipeLorvibexViewHolder.bind(recipe)
        // The action toolbar's lifetime is the scroll view's detaches(). The first listener emits
        // to onMakeItYoursClicked, and the second shares.
        findViewById<RecipeViewActionToolbar>(R.id.recipeActionBar).bind(recipe, findViewById<NestedScrollView>(R.id.recipeContentView).detaches(),
            View.OnClickListener { onMakeItYoursClickedSubject.onNext(Unit) },
            View.OnClickListener { shareRecipe() })

        // A new BookmarkPresenter is created and started on every call, tied to the scroll view's
        // detaches() and logged with the RECIPE find method.
        bookmarkPresenter = BookmarkPresenter(findViewById<NestedScrollView>(R.id.recipeContentView).detaches(), recipe, findViewById<BookmarkIconView>(R.id.bookmarkIcon), logParams = LoggingContext(FindMethod.RECIPE, recipeBookmarkLogEventRef = RecipeBookmarkLogEventRef.RECIPE_VIEW))
        bookmarkPresenter?.start()

        // The edit button is shown and wired only for recipes owned by the user.
        if (recipe.isOwned) {
            findViewById<TextView>(R.id.editButton).let { it.visible() }
            findViewById<TextView>(R.id.editButton).setOnClickListener { launchRecipeEdit(recipe) }
        } else {
            findViewById<TextView>(R.id.editButton).let { it.gone() }
        }

        // Refreshes the menu items when the menu already exists.
        optionsMenu?.let { updateMenuVisibility(it, recipe) }

        // The publish button gets a new listener for this recipe. Its visibility and enabled state
        // come from setPublishButtonState.
        findViewById<TextView>(R.id.publishButton).setOnClickListener(PublishButtonClickListener(this, recipe))

        val count = recipe.valriliaCount
        // With zero valrilia the button and gradient are not touched here, so they keep whatever
        // visibility the layout or an earlier bind gave them.
        if (count > 0) {
            findViewById<TextView>(R.id.lorvibexButton).let { it.visible() }
            findViewById<View>(R.id.viewGradient).let { it.visible() }
            // For example, count 1 uses the singular string without any substitution.
            if (count == 1) {
                findViewById<TextView>(R.id.lorvibexButton).setText(R.string.recipe_lorvibex_button_singular)
            } else {
                // Phrase fails when a key in the pattern is left unset, so "camera" must be
                // supplied. It is put back as the literal "{camera}" so the icon-font token stays
                // in the text for the TextView. For example, count 3 gives the plural text
                // with "3" and "{camera}" in place.
                findViewById<TextView>(R.id.lorvibexButton).setText(
                    Phrase
                        .from(getString(R.string.recipe_lorvibex_button_plural))
                        .put("count", count)
                        .put("camera", "{camera}")
                        .format()
                )
            }
            // The listener receives the same count that was shown on the button.
            findViewById<TextView>(R.id.lorvibexButton).setOnClickListener(LorvibexButtonClickListener(this, count))
        }
    }

    /**
     * Opens the cookplan dialog with the current find method.
     */
    override fun onCookplanClicked(cookplan: Cookplan) {
        CookplanDialog.show(
            this.supportFragmentManager,
            cookplan.recipe,
            cookplan.id,
            findMethod
        )
    }

    /**
     * Returns the intent's data uri, or null when the intent is null.
     */
    override fun parseImageUri(intent: Intent?): Uri? {
        return intent?.data
    }

    /**
     * Opens the image with this activity's current recipe rather than the parameter, and does
     * nothing while that recipe is null.
     */
    override fun showRecipeImage(recipe: Recipe, screenshotUri: Uri) {
        this.recipe?.let { RecipeActions.openWithImage(this, it, screenshotUri, false) }
    }

    /**
     * The share and view-all callbacks feed onLorviBexShareClickSignal and onLorvibexViewAllClick.
     */
    override fun showCookplanStatus(owner: User?, photo: Comment?, valriliaResult: LorvibexState) {
        recipeLorvibexViewHolder.bindValrilia(owner, photo, valriliaResult, { onLorviBexShareClicked() }, { onLorvibexViewAllClickSubject.onNext(Unit) })
    }

    /**
     * Visibility and enabled state are set independently, so the button can be visible but
     * disabled.
     */
    override fun setPublishButtonState(isVisible: Boolean, isEnabled: Boolean) {
        findViewById<TextView>(R.id.publishButton).visibility = if (isVisible) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.publishButton).isEnabled = isEnabled
    }

    /**
     * Binds the comments metadata with a no-op callback, ended by the coordinator's detaches().
     */
    override fun showAuthor(commentsMetadata: CommentsMetadata) {
        commentsSectionViewHolder.bindMetadata(commentsMetadata, findViewById<CoordinatorLayout>(R.id.coordinatorLayout).detaches()) { _, _ -> }
    }

    override fun showIngredients(cookplans: List<Cookplan>) {
        recipe?.let {
            // Bottom padding keeps the last visible list clear of the cookplan tray. The valrilia
            // list gets 80dp when it is shown, otherwise the comments list gets 110dp.
            if (findViewById<View>(R.id.valriliaList).visibility == View.VISIBLE) {
                findViewById<View>(R.id.valriliaList).setPadding(0, 0, 0, this.resources.getDimensionPixelSize(R.dimen.spacing_80dp))
            } else {
                findViewById<View>(R.id.commentsList).setPadding(0, 0, 0, this.resources.getDimensionPixelSize(R.dimen.spacing_110dp))
            }

            // The tray is bound to the cookplans and current recipe, with this activity as its
            // callback.
            findViewById<CookplanTrayView>(R.id.recipeTray).bindCookplan(cookplans, it, this)
            // Posted to the coordinator, so it runs on a later main-thread pass after this binding
            // finishes.
            findViewById<CoordinatorLayout>(R.id.coordinatorLayout).post(CookplanTrayRunnable(this, cookplans))
        }
    }

    /**
     * Shows the tagging dialog for the recipe id and the screenshot uri.
     */
    override fun showImageFor(screenshotUri: Uri, recipe: Recipe) {
        ScreenshotTaggingDialog.show(supportFragmentManager, recipe.id, screenshotUri)
    }

    /**
     * Empty for offline launches and relaunch.
     */
    override fun getRecipeId(): String = recipeIdExtra

    override fun getOfflineRecipeId(): String? = offlineRecipeIdExtra

    override fun getCachedRecipe(): Recipe? = recipe

    /**
     * Reports shouldVisit: false after a restore, after onNewIntent, or when "shouldVisitKey" is
     * false.
     */
    override fun hasExtraRecipe(): Boolean = shouldVisit

    override fun shouldShowIntro(): Boolean = proxy.shouldShowCookplanIntro()

    override fun onMakeItYoursClicked(): Observable<Unit> = onMakeItYoursClicked

    override fun onMakeItYoursDialogClicked(): Observable<Boolean> = miyDialogButtonClickSignal

    override fun onNeverShowIntroClicked(): PublishSubject<Unit> = cookplanIntroDismissSignal

    /** The end of the recipe scrolled into view. */
    override fun onScrollEnd(): Observable<Unit> = findViewById<NestedScrollView>(R.id.recipeContentView).scrollChangeEvents()
        .filter { !it.view.canScrollVertically(1) }.map { }

    /** The screen has no refresh control of its own: a failed load is retried from its error (runWhenReady). */
    override fun onRefreshClicked(): Observable<Unit>? = null

    /** The time on screen runs while the screen listens for screenshots, from resume to pause. */
    override fun startScreenshotListening() = updateRecipeSeen()

    /**
     * Stops and sends the duration log begun by startScreenshotListening.
     */
    override fun stopScreenshotListening() = logRecipeView()

    override fun getScreenLogger(): ScreenLogger = ScreenLogger

    /**
     * Sets the result code only, with no data intent.
     */
    override fun setResultStatus(resultCode: Int) = setResult(resultCode)

    override fun refreshMenu() {
        optionsMenu?.let { updateMenuVisibility(it, recipe) }
    }

    /**
     * Passing null hides both the stats and delete items.
     */
    override fun hideRecipeMenu() {
        optionsMenu?.let { updateMenuVisibility(it, null) }
    }

    /**
     * Stores the recipe and updates the menu without rebinding any section.
     */
    override fun showRecipeState(recipe: Recipe) {
        this.recipe = recipe
        refreshMenu()
    }

    override fun dismissDialog() = progressDialogHelper.dismiss()

    /**
     * Does nothing before showPublishedRecipe has created a bookmark presenter.
     */
    override fun showBookmarkState(bookmarked: Boolean) {
        bookmarkPresenter?.setBookmarked(bookmarked)
    }

    /** Publishing is confirmed first. */
    override fun showPublishDialog(recipe: Recipe) {
        // OK hands the recipe to publishPresenter.publishRecipe, and cancel does nothing.
        StyledAlertDialogBuilder(this)
            .setMessage(R.string.publish_your_recipe)
            .setPositiveButton(R.string.ok) { _, _ -> publishPresenter.publishRecipe(recipe) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    override fun hideProgress() = progressDialogHelper.dismiss()

    /**
     * A published recipe and an updated one both go through the full bind in showPublishedRecipe.
     */
    override fun onRecipePublished(recipe: Recipe) = showPublishedRecipe(recipe)

    override fun onRecipeUpdated(recipe: Recipe) = showPublishedRecipe(recipe)

    override fun showPublishSuccess() = ToastHelper.show(this, R.string.recipe_published)

    override fun onCookplanRemoved(cookplan: Cookplan) {
        // Success does nothing here. Failure shows a generic error snackbar above the tray.
        proxy.removeFromCookplan(cookplan).subscribe({ }, { showCookplanError(R.string.an_error_occurred) })
    }

    /**
     * Emits with Via.BUTTON, as the add-to-cookplan button does.
     */
    override fun onRecipeAdded(recipe: Recipe) {
        onAddToPlanClickedSubject.onNext(Pair(recipe, Via.BUTTON))
    }

    /**
     * Each call creates two new icons and adds them to toolbarIconContainer. It is reached from
     * both showRecipeHeader and showPrivateRecipe.
     */
    private fun setupToolbar() {
        findViewById<Toolbar>(R.id.toolbar).let { it.visible() }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21, a null outline provider removes the app bar's elevation shadow.
            findViewById<AppBarLayout>(R.id.appBar).outlineProvider = null
        }
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        // An empty title keeps the action bar from showing the activity label.
        supportActionBar?.title = ""

        val navigationIcon = ToolbarIcons.createNavigationIcon(this)
        val overflowIcon = ToolbarIcons.createOverflowIcon(this)
        findViewById<Toolbar>(R.id.toolbar).navigationIcon = navigationIcon
        findViewById<Toolbar>(R.id.toolbar).overflowIcon = overflowIcon
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
        toolbarIconContainer.add(navigationIcon)
        toolbarIconContainer.add(overflowIcon)
    }

    private fun setupAppBarListener() {
        // Each call adds another offset listener. It is reached from loadRecipeImage and
        // showPrivateRecipe.
        findViewById<AppBarLayout>(R.id.appBar).addOnOffsetChangedListener(AppBarListener(this, 0.75f))
    }

    /**
     * Sharing needs a loaded recipe. Without one, the default save error toast is shown.
     */
    private fun shareRecipe() {
        if (recipe != null) {
            showShareDialog()
        } else {
            showSaveError()
        }
    }

    override fun showShareDialog() {
        // The sheet is shown before its rows are looked up. The views exist once setContentView
        // has run, and !! assumes the layout defines every row id.
        val mBottomSheetDialog = BottomSheetDialog(this)
        mBottomSheetDialog.setContentView(R.layout.bottom_sheet_dialog_recipe_share)
        mBottomSheetDialog.show()

        mBottomSheetDialog.findViewById<LinearLayout>(R.id.shareViaChat)!!.setOnClickListener(ShareViaChatClickListener(mBottomSheetDialog, this))

        // The WhatsApp row is visible only when WhatsApp is installed.
        mBottomSheetDialog.findViewById<LinearLayout>(R.id.shareViaWhatsApp)!!
            .let { it.visibleIf(WhatsAppUtils.isInstalled(this)) }

        mBottomSheetDialog.findViewById<LinearLayout>(R.id.shareViaWhatsApp)!!.setOnClickListener(ShareViaWhatsAppClickListener(mBottomSheetDialog, this))

        mBottomSheetDialog.findViewById<LinearLayout>(R.id.shareViaOther)!!.setOnClickListener(ShareViaOtherClickListener(mBottomSheetDialog, this))
    }

    /**
     * For example, an owned but unpublished recipe shows delete and hides stats. A recipe not
     * owned by the user hides both items, and so does a null recipe.
     */
    private fun updateMenuVisibility(menu: Menu, recipe: Recipe?) {
        recipe?.let {
            menu.findItem(R.id.menu_item_stats).setVisible(it.isOwned && it.isPublished)
            menu.findItem(R.id.menu_item_delete_recipe).setVisible(it.isOwned)
        } ?: let {
            menu.findItem(R.id.menu_item_stats).isVisible = false
            menu.findItem(R.id.menu_item_delete_recipe).isVisible = false
        }
    }

    private fun launchRecipeEdit(recipe: Recipe) {
        // The cookplan tray is hidden before the editor opens.
        findViewById<CookplanTrayView>(R.id.recipeTray).let { it.gone() }

        // Reread from the extras with the same KEYBOARD fallback as the findMethod property.
        val findMethod = this.intent?.extras?.get("findMethodKey") as? FindMethod ?: FindMethod.KEYBOARD
        AnalyticsLogger.log(RecipeEditLog(recipe.id, RecipeEditLog.Event.TAP_EDIT))

        // The editor is opened through a draft check that is bound to this activity's lifecycle,
        // with STACK transition. RecipeEditListener receives the outcome.
        recipeEditLauncher.checkDraftAndOpen(this, lifecycle, recipe, Transition.STACK, findMethod.searchEventSource(), RecipeEditListener(this))
    }

    private fun loadRecipeImage(image: Image) {
        // The app bar listener is registered and the image area made visible before the image
        // loads into it.
        setupAppBarListener()
        findViewById<ConstraintLayout>(R.id.recipeImageContainer).let { it.visible() }

        // While the image loads, a gray placeholder colour fills the view.
        ImageLoader.get(findViewById<ImageView>(R.id.recipeImageView).context)
            .load(image)
            .placeholder(R.color.gray_bg)
            .into(findViewById<ImageView>(R.id.recipeImageView))
    }

    // Keeps the snackbar clear of the cookplan tray at the bottom of the screen.
    private fun showSnackbar(snackbar: Snackbar) {
        val view = snackbar.view
        val horizontalMargin = resources.getDimensionPixelSize(R.dimen.padding_medium)
        // The tray height is read at call time, so it is 0 if the tray has not been laid out. For
        // example, with a tray 150 px tall, the bar's bottom margin grows by 150 and each side
        // margin by padding_medium.
        val trayHeight = findViewById<CookplanTrayView>(R.id.recipeTray).height
        val params = view.layoutParams as CoordinatorLayout.LayoutParams
        params.setMargins(params.leftMargin + horizontalMargin, params.topMargin,
            params.rightMargin + horizontalMargin, params.bottomMargin + trayHeight)
        view.layoutParams = params
        view.background = ContextCompat.getDrawable(view.context, R.drawable.round_snackbar_background)
        snackbar.show()
    }

    private fun hideRecipeSections(recipe: Recipe) {
        // These seven section views are hidden, together with the edit button and action toolbar
        // below. The author row is left for showPrivateRecipe to bind.
        val views = arrayOf<View>(
            findViewById(R.id.recipeHeader),
            findViewById(R.id.ingredientsHeader),
            findViewById(R.id.ingredientsList),
            findViewById(R.id.stepsHeader),
            findViewById(R.id.stepsList),
            findViewById(R.id.commentsList),
            findViewById(R.id.valriliaList)
        )
        views.forEach { it.gone() }

        findViewById<TextView>(R.id.editButton).let { it.gone() }

        findViewById<RecipeViewActionToolbar>(R.id.recipeActionBar).let { it.gone() }

        // The publish presenter still receives the recipe, so the publish button state is updated
        // even on the private view.
        publishPresenter.updatePublishState(recipe)
    }

    companion object {

        /**
         * Logs VIEW_RECIPE first, then starts the screen with the full recipe, its id, the
         * transition and both find-method extras. The transition is applied to the caller right
         * after starting.
         */
        fun launch(context: Context, recipe: Recipe, transition: Transition, findMethod: FindMethod) {
            val event = AnalyticsEvent.VIEW_RECIPE
            event.findMethod = findMethod.searchEventSource()
            AnalyticsLogger.log(event)
            context.startActivity(Intent(context, RecipeViewActivity::class.java)
                .putExtra("localRecipeKey", recipe)
                .putExtra("recipeId", recipe.id)
                .putExtra("transitionKey", transition)
                .putExtra("mixpanelFindMethod", findMethod.toMixpanelFindMethod())
                .putExtra("findMethodKey", findMethod))
            transition.apply(context)
        }

        /**
         * Like launch, but it passes only the offline id, so recipe starts null and getRecipeId
         * returns empty.
         */
        fun launchOffline(context: Context, offlineRecipeId: String, transition: Transition, findMethod: FindMethod) {
            val event = AnalyticsEvent.VIEW_RECIPE
            event.findMethod = findMethod.searchEventSource()
            AnalyticsLogger.log(event)
            context.startActivity(Intent(context, RecipeViewActivity::class.java)
                .putExtra("offlineRecipeIdKey", offlineRecipeId)
                .putExtra("transitionKey", transition)
                .putExtra("mixpanelFindMethod", findMethod.toMixpanelFindMethod())
                .putExtra("findMethodKey", findMethod))
            transition.apply(context)
        }

        /**
         * Always uses FindMethod.RECIPE, puts no transition extra and sets "shouldVisitKey" false.
         * CLEAR_TOP together with CLEAR_TASK starts the screen in a cleared task.
         */
        fun relaunch(context: Context, recipe: Recipe) {
            val findMethod = FindMethod.RECIPE
            val event = AnalyticsEvent.VIEW_RECIPE
            event.findMethod = findMethod.searchEventSource()
            AnalyticsLogger.log(event)
            val intent = Intent(context, RecipeViewActivity::class.java)
                .putExtra("localRecipeKey", recipe)
                .putExtra("mixpanelFindMethod", findMethod.toMixpanelFindMethod())
                .putExtra("findMethodKey", findMethod)
                .putExtra("shouldVisitKey", false)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }

        /**
         * Passes only the id, so the presenter has to load the recipe.
         */
        fun launchById(context: Context, recipeId: String, transition: Transition, findMethod: FindMethod) {
            val event = AnalyticsEvent.VIEW_RECIPE
            event.findMethod = findMethod.searchEventSource()
            AnalyticsLogger.log(event)
            context.startActivity(Intent(context, RecipeViewActivity::class.java)
                .putExtra("recipeId", recipeId)
                .putExtra("transitionKey", transition)
                .putExtra("findMethodKey", findMethod)
                .putExtra("mixpanelFindMethod", findMethod.toMixpanelFindMethod()))
            transition.apply(context)
        }

        /**
         * Only the id is set. findMethod and transition fall back to KEYBOARD and STACK, and
         * shouldVisit stays true.
         */
        fun createIntent(context: Context, recipeId: String): Intent {
            return Intent(context, RecipeViewActivity::class.java).putExtra("recipeId", recipeId)
        }

        /**
         * Always uses STACK and sets the deep-link flag and uri. Find-method extras are added only
         * when findMethod is non-null, otherwise findMethod reads KEYBOARD.
         */
        fun launchFromDeepLink(context: Context, deepLinkUri: String, recipeId: String, findMethod: FindMethod?) {
            val transition = Transition.STACK
            val intent = Intent(context, RecipeViewActivity::class.java)
                .putExtra("is_deep_link_flag", true)
                .putExtra("deep_link_uri", deepLinkUri)
                .putExtra("recipeId", recipeId)
                .putExtra("transitionKey", transition)
            if (findMethod != null) {
                intent.putExtra("mixpanelFindMethod", findMethod.toMixpanelFindMethod())
                intent.putExtra("findMethodKey", findMethod)
            }
            context.startActivity(intent)
            transition.apply(context)
        }
    }
}

/** The older loggers' source of a find method: the one of the same name, else RECIPE. */
private fun FindMethod.searchEventSource() = SearchEventSource.values().firstOrNull { it.name == name } ?: SearchEventSource.RECIPE
