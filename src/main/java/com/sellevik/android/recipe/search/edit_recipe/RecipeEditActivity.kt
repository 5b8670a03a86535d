/*
 * Runs the recipe editor screen. All launch data arrives as JSON-encoded string extras that lazy
 * properties decode, and a lifecycle-observing RecipeEditPresenter loads the recipe and hands it
 * back through onRecipeRendered, which binds it to a RecipeEditAdapter via bindRecipe2. Edits set
 * the recipe's isEdited flag. A subscription to the recipe's changes enables the save and publish
 * buttons and writes a local copy through RecipeState, while the save button sends the recipe to
 * RecipeService. Leaving by back press, or by a new intent for another recipe, goes through
 * askToSavePreviousRecipe, which saves, deletes or simply continues. Image choices return through
 * onActivityResult, and publishing chains an optional update, the publish call and a user lookup
 * that picks the next screen.
 */
package com.sellevik.android.recipe.search.edit_recipe

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.design.widget.BottomSheetDialog
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.TextView

import com.torvera.recipe.R
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks
import com.github.ksoichiro.android.observablescrollview.ScrollState
import com.github.ksoichiro.android.observablescrollview.ScrollUtils
import com.google.gson.reflect.TypeToken
import com.sellevik.android.recipe.search.BackPressGuard
import com.sellevik.android.recipe.search.Event
import com.sellevik.android.recipe.search.FindMethod
import com.sellevik.android.recipe.search.Navigator
import com.sellevik.android.recipe.search.ScreenTracker
import com.sellevik.android.recipe.search.data.JsonConverter
import com.sellevik.android.recipe.search.data.models.FeedbackParams
import com.sellevik.android.recipe.search.data.models.Image
import com.sellevik.android.recipe.search.data.models.Recipe
import com.sellevik.android.recipe.search.data.models.RecipeState
import com.sellevik.android.recipe.search.data.models.Step
import com.sellevik.android.recipe.search.data.services.RecipeService
import com.sellevik.android.recipe.search.data.services.RecipeSyncService
import com.sellevik.android.recipe.search.data.services.UserService
import com.sellevik.android.recipe.search.events.CommentEvent
import com.sellevik.android.recipe.search.events.EventBus
import com.sellevik.android.recipe.search.events.RecipeLikeStateChangedEvent
import com.sellevik.android.recipe.search.http.ApiResponse
import com.sellevik.android.recipe.search.http.ResponseCodes
import com.sellevik.android.recipe.search.puree.logs.DeeplinkAccessLog
import com.sellevik.android.recipe.search.puree.logs.RecipeEditorLog
import com.sellevik.android.recipe.search.puree.logs.RecipeOpenLog
import com.sellevik.android.recipe.search.stats_recipe.RecipeStatActivity
import com.sellevik.android.recipe.search.system.feedback.ScreenCallbacks
import com.sellevik.android.recipe.search.utils.ContextWrappers
import com.sellevik.android.recipe.search.utils.ErrorMessages
import com.sellevik.android.recipe.search.utils.ImageUtils
import com.sellevik.android.recipe.search.utils.LayoutUtils
import com.sellevik.android.recipe.search.utils.LocationUtils
import com.sellevik.android.recipe.search.utils.extensions.applyDefaultConfig
import com.sellevik.android.recipe.search.utils.extensions.hide
import com.sellevik.android.recipe.search.utils.extensions.show
import com.sellevik.android.recipe.search.utils.extensions.visibilityChanges
import com.sellevik.android.recipe.search.utils.extensions.withAlpha
import com.sellevik.android.recipe.search.view_components.image.Transition
import com.sellevik.android.recipe.search.view_components.image.chooser.ImageChooserActivity
import com.sellevik.android.recipe.search.view_recipe.RecipeViewActivity
import com.sellevik.android.recipe.search.views.FontDrawable
import com.sellevik.android.recipe.search.views.adapters.RecipeEditAdapter
import com.sellevik.android.recipe.search.views.dialogs.AppDialog
import com.sellevik.android.recipe.search.views.dialogs.PublishedRecipeDialog
import com.sellevik.android.recipe.search.views.dialogs.SaveChangesDialog
import com.sellevik.android.recipe.search.views.font.Icons
import com.sellevik.android.recipe.search.views.helpers.ActivityHelper
import com.sellevik.android.recipe.search.views.helpers.ProgressDialogHelper
import com.sellevik.android.recipe.search.views.helpers.Toasts
import com.squareup.otto.Subscribe
import com.squareup.phrase.Phrase

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.PublishSubject

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_recipe_edit.*
import kotlinx.android.synthetic.main.bottom_sheet_dialog_recipe_share.*

import tourguide.tourguide.Overlay
import tourguide.tourguide.ToolTip
import tourguide.tourguide.TourGuide

/**
 * Implements RecipeEditPresenter.View2 so the presenter can reach this activity through the
 * override members, and ScreenCallbacks so feedback reports can ask getScreenInfo about the open
 * recipe.
 */
class RecipeEditActivity : AppCompatActivity(),
        RecipeEditPresenter.View2,
        ScreenCallbacks {

    /**
     * Every launch extra is a JSON string, so each lazy property decodes it with JsonConverter and
     * a Gson TypeToken. A missing bundle gives false here. Like the other lazy properties, the
     * value is cached on first access and is not read again from a later intent.
     */
    private val fromDeepLink: Boolean by lazy {
        val extras = intent.extras
        val value: Boolean? = extras?.let {
            JsonConverter.fromJson<Boolean>(it.getString("is_deep_link_flag"), object : TypeToken<Boolean>() {}.type)
        }
        value ?: false
    }

    /**
     * Empty when the key is absent. Among the start functions below, only startFromDeepLink writes
     * this key.
     */
    override val deepLinkUri: String by lazy {
        val extras = intent.extras
        val value: String? = extras?.let {
            JsonConverter.fromJson<String>(it.getString("deep_link_uri"), object : TypeToken<String>() {}.type)
        }
        value ?: ""
    }
    /**
     * Written by startWithRecipeId and startFromInteraction. Launches that pass a whole recipe, or
     * nothing, leave it empty. The value is handed to RecipeEditInteractor together with recipe.
     */
    override val recipeId: String by lazy {
        val extras = intent.extras
        val value: String? = extras?.let {
            JsonConverter.fromJson<String>(it.getString("recipeIdKey"), object : TypeToken<String>() {}.type)
        }
        value ?: ""
    }

    /**
     * Emits once per onCreateOptionsMenu call and is exposed through onVisibleChanges. A
     * PublishSubject does not replay, so a subscriber that attaches after the menu was created
     * misses that emission.
     */
    private val onOptionsMenuAvailableSignalsSubject = PublishSubject.create<Unit>()
    /**
     * hide() hands out the subject as a plain Observable, so holders of this field cannot push
     * values into it.
     */
    private val onOptionsMenuAvailableSignals: Observable<Unit> = onOptionsMenuAvailableSignalsSubject.hide()

    /**
     * Reads the same key as newRecipe in onCreate, and start() sets that key to true. Unlike
     * newRecipe, this value is cached and is not changed by setEditMode or a successful save, so
     * onRecipeRendered still sees the launch value.
     */
    private val isLaunchForAutoDraft: Boolean by lazy {
        val extras = intent.extras
        val value: Boolean? = extras?.let {
            JsonConverter.fromJson<Boolean>(it.getString("isLaunchForCreatingNewRecipeKey"), object : TypeToken<Boolean>() {}.type)
        }
        value ?: false
    }

    /**
     * Only startWithRecipe writes this key, through its restore argument. It selects the RESTORE
     * log event in onRecipeRendered.
     */
    private val isLaunchForRestore: Boolean by lazy {
        val extras = intent.extras
        val value: Boolean? = extras?.let {
            JsonConverter.fromJson<Boolean>(it.getString("isLaunchForRestoreKey"), object : TypeToken<Boolean>() {}.type)
        }
        value ?: false
    }

    /**
     * Has no default. A missing key leaves it null, and addRecipeImage then returns at once
     * without showing progress.
     */
    private val photoUrls: ArrayList<String>? by lazy {
        val extras = intent.extras
        extras?.let {
            JsonConverter.fromJson<ArrayList<String>>(it.getString("photoUrlsKey"), object : TypeToken<ArrayList<String>>() {}.type)
        }
    }

    /**
     * Defaults to STACK. finish uses it to play the closing animation that matches the applyOpen
     * call made by the launcher.
     */
    private val transition: Transition by lazy {
        val extras = intent.extras
        val value: Transition? = extras?.let {
            JsonConverter.fromJson<Transition>(it.getString("transitionKey"), object : TypeToken<Transition>() {}.type)
        }
        value ?: Transition.STACK
    }

    /**
     * One helper serves loading, photo download, save, delete and publish. Each caller shows its
     * own message and hides the dialog when its result arrives.
     */
    private val progressDialog = ProgressDialogHelper()

    /**
     * Collects the share, back and overflow drawables so the scroll callback can switch all of
     * them between light and dark at once.
     */
    private val fontIcons = FontDrawable.Tinter()

    /**
     * Each field holds the latest subscription of one request kind. Save and delete dispose the
     * previous one before starting a new request, and onDestroy disposes these fields together
     * with the composite.
     */
    private var stepImageDisposable: Disposable = Disposables.a()
    private var saveDisposable: Disposable = Disposables.a()
    private var premiumDisposable: Disposable = Disposables.a()
    private var publishDisposable: Disposable = Disposables.a()
    private var deleteDisposable: Disposable = Disposables.a()
    private val uploadDisposable: Disposable = Disposables.a()
    /**
     * Holds the recipe-change subscriptions that bindRecipe2 adds, one per bind.
     */
    private val disposables = CompositeDisposable()

    /**
     * Taken once at construction and returned by optionsMenuAvailable to the presenter.
     */
    private val optionsMenuSignals: Observable<Boolean> = visibilityChanges()

    /**
     * Gets a chance to consume a back press after the tooltip check. It is attached in
     * prepareScreen.
     */
    private val backHelper = BackPressGuard()
    private val activityHelper = ActivityHelper.Builder().setEnabled(true).build()

    /**
     * Created on first access, which is the addObserver call at the end of onCreate. The
     * interactor therefore receives recipe as decoded from the launch extras at that moment,
     * together with recipeId from its lazy read.
     */
    private val presenter: RecipeEditPresenter by lazy {
        RecipeEditPresenter(this, RecipeEditInteractor(recipe, recipeId))
    }

    /**
     * A lazy property caches whatever its first read sees. A read before setupRecipeAdapter has
     * created the adapter yields null, and every later read returns that same null.
     */
    override val onLorvibexViewAllClick: Observable<Unit>? by lazy {
        adapter?.lorvibexViewAllClicks()
    }

    /**
     * The adapter calls this when a step's image is tapped. It stores the step position so the
     * request-code-4 result can find the step again, and opens the chooser, telling it whether the
     * step already has an image. Out-of-range positions are ignored; for example, position 5 with
     * 5 steps does nothing.
     */
    private val onRequestChooseMethodImageListener: (Int) -> Unit = { position ->
        val current = recipe
        if (current != null && position < current.steps.size) {
            stepImageIndex = position
            ImageChooserActivity.Extra.show(this, 4, current.steps[position].hasImage)
        }
    }

    /**
     * Holds the TourGuide built by showOptionsMenu. It stays null until a tooltip is first shown,
     * and dismissTooltipIfShown checks it before acting.
     */
    private var loadingHelper: TourGuide? = null
    /**
     * Kept from onCreateOptionsMenu so onRecipeRendered can refresh item visibility when the
     * recipe arrives after the menu.
     */
    private var menu: Menu? = null
    /**
     * True when onCreate received a saved-state bundle. It chooses between the REOPEN and OPEN log
     * events.
     */
    private var restoring = false
    /**
     * Set only by onRequestChooseMethodImageListener after its bounds check, then used to index
     * recipe.steps when request code 4 returns.
     */
    var stepImageIndex = 0
    /**
     * The working copy. onRecipeRendered, bindRecipe2 and like-state events replace it, and the
     * image handlers edit it in place.
     */
    override var recipe: Recipe? = null
    /**
     * True for a recipe created by this launch that has not been saved yet. A successful save
     * clears it, and the presenter can set it through setEditMode. askToSavePreviousRecipe deletes
     * such a recipe on leaving when it is unedited.
     */
    private var newRecipe: Boolean = false

    private var adapter: RecipeEditAdapter? = null

    /**
     * Hands navigation to Navigator.openRecipe. Rendering inside this screen happens in
     * bindRecipe2 instead.
     */
    override fun bindRecipe(recipe: Recipe) {
        Navigator.openRecipe(this, recipe)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Copying the saved bundle back into the intent lets every extra-reading property see the
        // same keys as on first launch, because onSaveInstanceState stored them there.
        restoring = bundle != null
        if (restoring) {
            intent.putExtras(bundle)
        }
        val extras = intent.extras
        // Only startWithRecipe writes recipeKey. Other launches leave recipe null here until
        // onRecipeRendered supplies one.
        recipe = extras?.let {
            JsonConverter.fromJson<Recipe>(it.getString("recipeKey"), object : TypeToken<Recipe>() {}.type)
        }
        val launchExtras = intent.extras
        // Same key as isLaunchForAutoDraft, but stored in a mutable field because saving and
        // setEditMode change it later.
        val launchForNewRecipe: Boolean? = launchExtras?.let {
            JsonConverter.fromJson<Boolean>(it.getString("isLaunchForCreatingNewRecipeKey"), object : TypeToken<Boolean>() {}.type)
        }
        newRecipe = launchForNewRecipe ?: false
        // The layout is set before the presenter starts observing the lifecycle, so any View2 call
        // made on a lifecycle event finds the toolbar and list views in place. The bus
        // registration here is matched by the unregister in onDestroy.
        setContentView(R.layout.activity_recipe_edit)
        EventBus.register(this)
        lifecycle.addObserver(presenter)
    }

    /**
     * Runs when an existing instance receives another launch. It does not call setIntent, so
     * getIntent and the cached lazy properties keep the old values, and the new intent is only
     * inspected to decide whether to restart.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        loadActivityPropertiesFromIntent(intent)
    }

    /**
     * Copies every launch extra into the state bundle, which is what lets onCreate rebuild the
     * intent on recreation. Edits held in the recipe object are not written here.
     */
    override fun onSaveInstanceState(bundle: Bundle?) {
        if (intent.extras != null) {
            bundle?.putAll(intent.extras)
        }
        super.onSaveInstanceState(bundle)
    }

    /**
     * Reads the keys "recipe" and "recipeId". A recipe extra's id takes priority over the id
     * extra, and a missing id becomes the empty string. If the target differs from the open recipe
     * (open "a", intent for "b"), the user is asked about "a", then this activity finishes and
     * starts the new intent. A matching id does nothing. With no recipe loaded the ids differ, but
     * askToSavePreviousRecipe does nothing, so no restart happens.
     */
    private fun loadActivityPropertiesFromIntent(newIntent: Intent?) {
        val newExtras = newIntent?.extras
        if (newIntent != null && newExtras != null && newExtras.size() != 0) {
            val recipeJson = newIntent.getStringExtra("recipe")
            val intentRecipe: Recipe? = if (recipeJson == null) {
                null
            } else {
                JsonConverter.fromJson(recipeJson, Recipe::class.java)
            }
            val intentRecipeId = newIntent.getStringExtra("recipeId") ?: ""
            val targetRecipeId = if (intentRecipe != null) intentRecipe.id else intentRecipeId

            if (recipe?.id != targetRecipeId) {
                askToSavePreviousRecipe { finishAndStartActivity(newIntent) }
            }
        }
    }

    /**
     * Calls onDone only after the chosen path completes: after a successful save, once the delete
     * request emits, or immediately for an unedited existing recipe. Edited recipes get a dialog
     * whose two callbacks either save and continue or delete and continue. A failed save never
     * reaches onDone, so the screen stays open. With recipe null nothing happens at all.
     */
    private fun askToSavePreviousRecipe(onDone: () -> Unit) {
        val current = recipe
        if (current != null) {
            if (current.isEdited) {
                SaveChangesDialog.show(this,
                        { saveBeforeAction(current) { onDone.invoke() } },
                        { deleteRecipe { onDone.invoke() } })
            } else if (newRecipe) {
                ScreenTracker.log(RecipeEditorLog(current.id, RecipeEditorLog.Event.CLOSE))
                // an untouched new recipe is removed again when leaving
                deleteRecipe { onDone.invoke() }
            } else {
                ScreenTracker.log(RecipeEditorLog(current.id, RecipeEditorLog.Event.CLOSE))
                onDone.invoke()
            }
        }
    }

    /**
     * finish runs first, which plays this screen's closing transition through the override below;
     * the new intent starts afterwards.
     */
    private fun finishAndStartActivity(intent: Intent) {
        finish()
        startActivity(intent)
    }

    /**
     * Setup hook for the presenter. The toolbar and its scroll fading come first, then the back
     * and activity helpers attach to this activity.
     */
    override fun prepareScreen() {
        setupToolbar()
        backHelper.attach(this)
        activityHelper.attach(this)
    }

    /**
     * Logs a screen view on every start, so coming back from the image chooser or another screen
     * logs again.
     */
    override fun onStart() {
        super.onStart()

        ScreenTracker.log(RecipeEditActivity::class.java)
    }

    /**
     * Calls RecipeState.clear, the same call made after a successful save, then unregisters from
     * the bus. Disposing the request fields afterwards keeps pending save, publish, delete and
     * premium-check results from reaching this activity.
     */
    override fun onDestroy() {
        RecipeState.clear()
        EventBus.unregister(this)

        stepImageDisposable.dispose()
        saveDisposable.dispose()
        premiumDisposable.dispose()
        publishDisposable.dispose()
        deleteDisposable.dispose()
        disposables.a()

        adapter?.release()
        super.onDestroy()
    }

    /**
     * Every finish path, including back press, delete and restart for a new intent, plays the
     * closing half of the launcher's transition.
     */
    override fun finish() {
        super.finish()
        transition.applyClose(this)
    }

    override fun isFromDeepLink(): Boolean {
        return fromDeepLink
    }

    /**
     * A back press is consumed in order. An open tooltip is closed first, then BackPressGuard may
     * take the press, and only then does the save-or-delete prompt run before finish. The
     * toolbar's navigation icon also routes here.
     */
    override fun onBackPressed() {
        if (dismissTooltipIfShown()) {
            return
        }
        if (backHelper.handleBackPress()) {
            return
        }

        askToSavePreviousRecipe {
            finish()
        }
    }

    /**
     * Keeps the menu for later visibility updates, gives the share item a tintable font icon and
     * applies shareability if a recipe is already loaded. It then signals subscribers that the
     * menu items now exist.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.recipe_edit_menu, menu)
        this@RecipeEditActivity.menu = menu

        val shareIcon = Icons.share(this)

        fontIcons.add(shareIcon)
        val shareItem = menu.findItem(R.id.menu_item_share)
        shareItem.icon = shareIcon
        updateMenuVisibility(menu)
        onOptionsMenuAvailableSignalsSubject.onNext(Unit)
        return true
    }

    /**
     * Share and stats always follow isShareable together. With no recipe yet, the items keep their
     * visibility from the menu resource until onRecipeRendered calls this again.
     */
    private fun updateMenuVisibility(menu: Menu) {
        recipe?.let {
            menu.findItem(R.id.menu_item_share)
                    .isVisible = it.isShareable
            menu.findItem(R.id.menu_item_stats)
                    .isVisible = it.isShareable
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_item_share -> {
                // Closes the tooltip that points at this item before the sheet opens over it.
                dismissTooltipIfShown()
                showShareSheet()
                true
            }

            R.id.menu_item_stats -> {
                recipe?.let {
                    RecipeStatActivity.start(this, it)
                }
                true
            }

            // Asks for confirmation first. On confirm, the recipe is deleted and the screen
            // finishes once the request emits, without going through the save prompt.
            R.id.menu_item_delete_recipe -> {
                recipe?.let {
                    AppDialog.Builder(this)
                            .setMessage(R.string.are_you_sure_to_remove_this_recipe)
                            .setPositiveButton(R.string._delete, DialogInterface.OnClickListener { _, _ -> deleteRecipe { finish() } })
                            .setNegativeButton(R.string.cancel, DialogInterface.OnClickListener { _, _ -> })
                            .create().show()
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The sheet is shown before its views are looked up. Both rows dismiss it first and then share
     * the recipe as it is at tap time, through Navigator's chat or general share call.
     */
    private fun showShareSheet() {
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(R.layout.bottom_sheet_dialog_recipe_share)
        dialog.show()

        dialog.shareViaChat.setOnClickListener {
            dialog.dismiss()
            recipe?.let { Navigator.shareRecipeViaChat(this, it) }
        }

        dialog.shareViaOther.setOnClickListener {
            dialog.dismiss()
            recipe?.let { Navigator.shareRecipe(this, it) }
        }
    }

    /**
     * Feedback reports carry the recipe id, owner id and name when a recipe is loaded, and
     * otherwise only the screen class.
     */
    override fun getScreenInfo(): FeedbackParams {
        val current = recipe
        return if (current != null) {
            FeedbackParams(RecipeEditActivity::class.java, recipeId = current.id, userId = current.userId, recipeName = current.name)
        } else FeedbackParams(RecipeEditActivity::class.java)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 3: recipe image chooser, 4: step image chooser, 5: photo passed on to the navigator
        when (requestCode) {
            3 -> handleRecipeImageChooserResult(resultCode, data)

            // Step image result. stepImageIndex was stored before the chooser opened. An OK result
            // gives the step an Image if it has none, marks the recipe edited and applies the URI
            // when one decodes. A null URI still leaves the new empty Image and the edited flag in
            // place. A cancelled result removes the step's image.
            4 -> {
                val current = recipe
                if (current != null) {
                    val updatedStep = current.steps[stepImageIndex]

                    if (resultCode == ImageChooserActivity.resultOk) {
                        val uri: Uri? = if (data != null) {
                            val uriKey = ImageChooserActivity.Extra.uriKey()
                            data.extras?.let {
                                JsonConverter.fromJson<Uri>(it.getString(uriKey), object : TypeToken<Uri>() {}.type)
                            }
                        } else {
                            null
                        }

                        if (!updatedStep.hasImage) {
                            updatedStep.image = Image()
                        }
                        current.isEdited = true

                        if (uri != null) {
                            updatedStep.updateImageUri(uri)
                        }
                        adapter?.notifyDataSetChanged()

                    } else if (resultCode == ImageChooserActivity.resultCancelled) {
                        deleteStepImage(updatedStep)
                    }
                }
            }

            5 -> handleStepImageResult(resultCode, data)
        }
    }

    /**
     * The downloaded local copy goes into cachedPath, while url and sourceUrl both get the
     * original remote URL. Any existing recipe image is replaced, and the recipe is marked edited.
     */
    private fun setSourceUrlRecipe(target: Recipe, cachedPath: String, sourceUrl: String) {
        val image = Image()
        image.cachedPath = cachedPath
        image.sourceUrl = sourceUrl
        image.url = sourceUrl
        target.image = image
        target.isEdited = true
    }

    /**
     * Builds one new step per cached image, in order, and replaces the whole step list, so
     * existing steps are dropped. For 3 URIs the recipe ends up with exactly 3 steps, each holding
     * only an image.
     */
    private fun addStepImages(target: Recipe, stepImageUris: List<String>) {
        val steps = ArrayList<Step>()
        for (index in 0 until stepImageUris.size) {
            val step = Step()
            step.image = Image()
            val uri = Uri.parse(stepImageUris[index])
            step.updateImageUri(uri)
            steps.add(step)
        }

        target.steps = steps
        target.isEdited = true
    }

    /**
     * Shows the generic error toast and leaves the screen open.
     */
    override fun showLoadError() {
        Toasts.show(this, ErrorMessages.defaultMessage(this))
    }

    override fun hideLoading() {
        progressDialog.hide()
    }

    /**
     * Receives the loaded recipe. It is stored before the menu refresh so share and stats
     * visibility reflects it. Then one editor event is logged, the launch photos are imported for
     * new-recipe launches, and the UI is bound.
     */
    override fun onRecipeRendered(recipe: Recipe) {
        this.recipe = recipe
        menu?.apply {
            updateMenuVisibility(this)
        }
        when {
            isLaunchForRestore -> ScreenTracker.log(RecipeEditorLog(recipe.id, RecipeEditorLog.Event.RESTORE))
            newRecipe -> ScreenTracker.log(RecipeEditorLog(recipe.id, RecipeEditorLog.Event.START))
            !restoring -> ScreenTracker.log(RecipeEditorLog(recipe.id, RecipeEditorLog.Event.OPEN))
            restoring -> ScreenTracker.log(RecipeEditorLog(recipe.id, RecipeEditorLog.Event.REOPEN))
        }
        // The import edits the same recipe object that bindRecipe2 binds on the next line.
        if (isLaunchForAutoDraft) {
            addRecipeImage(photoUrls, recipe)
        }
        bindRecipe2(recipe)
    }

    /**
     * Downloads the given photo URLs into cacheDir and attaches them to the recipe. The last
     * result is paired with the last URL, so results must come back in URL order. With URLs [a, b,
     * c], c becomes the recipe image's source, and the cached copies of a and b become two steps.
     * On error the dialog is hidden and the error is logged.
     */
    private fun addRecipeImage(urls: ArrayList<String>?, target: Recipe) {
        if (urls == null) return
        progressDialog.show(this, R.string.loading)
        uploadDisposable.dispose()
        val bitmapLoader = RecipeSyncService.bitmapLoader(this)
        RecipeSyncService.downloadImages(bitmapLoader, urls, cacheDir)
                .subscribe({ resultUris ->
                    if (resultUris.isNotEmpty()) {
                        // the last photo becomes the recipe image, the others become step images
                        setSourceUrlRecipe(target, resultUris[resultUris.size - 1], urls[urls.size - 1])
                        // Steps are added only when there were at least two photos. A single photo
                        // becomes the recipe image alone and leaves the steps untouched.
                        if (resultUris.size > 1) {
                            addStepImages(target, resultUris.subList(0, resultUris.size - 1))
                        }
                        progressDialog.hide()
                    }
                }, { error ->
                    progressDialog.hide()
                    ScreenTracker.log(error)
                })
    }

    /**
     * Each bind creates a new adapter that replaces the previous one. A tap on the recipe image
     * opens the chooser with request code 3 and tells it whether the recipe already has an image,
     * while step taps go to onRequestChooseMethodImageListener. bind runs after the adapter is set
     * on the list.
     */
    private fun setupRecipeAdapter(target: Recipe) {
        adapter = RecipeEditAdapter(recipeContentView, {
            ImageChooserActivity.Extra.show(this, 3, target.hasImage)
        }, onRequestChooseMethodImageListener, target, lifecycle)

        recipeContentView.adapter = adapter

        recipeContentView.applyDefaultConfig()

        adapter?.bind(target)
    }

    /**
     * True only when both timestamps exist and the local updatedAt is strictly after the other's.
     * Equal times, or any missing timestamp, count as not newer. Example: local 10:05 against
     * server 10:00 gives true.
     */
    private fun isRecipeNewer(other: Recipe): Boolean {
        val current = recipe
        if (current != null) {
            if (current.updatedAt != null && other.updatedAt != null) {
                val time = current.updatedAt
                if (time!!.isAfter(other.updatedAt)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Rebinds to other unless the local copy is strictly newer. A server reply with a later or
     * equal timestamp, or with no timestamps, therefore replaces the screen's recipe.
     */
    private fun reloadIfNewer(other: Recipe) {
        if (!isRecipeNewer(other)) {
            bindRecipe2(other)
        }
    }

    /**
     * Requires a non-empty name, at least one non-empty ingredient and at least one step with a
     * description. For example, a named recipe with two ingredients but only image steps cannot be
     * published.
     */
    private fun isRecipeReadyToPublish(target: Recipe): Boolean {
        return !target.name.isNullOrEmpty() && target.ingredients.any { !it.isEmpty } && target.steps.any { !it.description.isNullOrEmpty() }
    }

    /**
     * Render step for the first load and for server copies after a save. Before recipe is
     * replaced, local image URIs are copied over from the previous copy, matched by step id. Steps
     * whose image already has a URI keep it, and steps with no id or no match get nothing.
     */
    private fun bindRecipe2(loadedRecipe: Recipe) {
        val previous = recipe
        for (step in loadedRecipe.steps) {
            if (step.hasImage && step.image?.uri != null) {
                continue
            }
            // keep the locally chosen image of the matching step
            val previousStep = findStepById(previous, step.id)
            previousStep?.image?.uri?.let { step.updateImageUri(it) }
        }

        recipe = loadedRecipe

        // Any change enables save and rechecks publish readiness right away. RecipeState.save at
        // the end of the chain receives this recipe and the last known location.
        disposables.a(loadedRecipe.changes()
                .doOnNext { setSaveButtonEnabled(true) }
                .doOnNext { setPublishButtonEnabled(isRecipeReadyToPublish(loadedRecipe)) }
                .a(2L, TimeUnit.SECONDS)
                .subscribe { RecipeState.save(loadedRecipe, LocationUtils.lastKnownLocation(this)) })

        setupRecipeAdapter(loadedRecipe)

        // Save starts enabled only if the loaded copy already has isEdited set.
        setSaveButtonEnabled(recipe?.isEdited ?: false)

        // Publishing is offered only for shareable recipes. Readiness then decides whether the
        // visible button is enabled.
        if (loadedRecipe.isShareable) {
            publishButton.show()
        } else {
            publishButton.hide()
        }
        setPublishButtonEnabled(isRecipeReadyToPublish(loadedRecipe))

        // The listener reads recipe at click time, so it saves whatever copy is current. TAP_SAVE
        // is logged right away, but the button is disabled only after a successful save, or at
        // once when there was nothing to save.
        saveButton.setOnClickListener {
            recipe?.let { current ->
                saveBeforeAction(current) {
                    setSaveButtonEnabled(false)
                }
                ScreenTracker.log(RecipeEditorLog(current.id, RecipeEditorLog.Event.TAP_SAVE))
            }
        }

        // The confirmation publishes loadedRecipe, the object bound here. A later bind replaces
        // this listener with one holding the newer object.
        publishButton.setOnClickListener {
            AppDialog.Builder(this)
                    .setMessage(R.string.ready_to_publish)
                    .setPositiveButton(R.string.publish, DialogInterface.OnClickListener { _, _ -> publishRecipe(loadedRecipe) })
                    .setNegativeButton(R.string.cancel, DialogInterface.OnClickListener { _, _ -> })
                    .create().show()
        }
    }

    /**
     * A disabled save button also switches to the hint text color, so its state is visible.
     */
    private fun setSaveButtonEnabled(enabled: Boolean) {
        saveButton.isEnabled = enabled
        saveButton.setTextColor(ContextCompat.getColor(this, if (enabled) R.color.text_color_primary else R.color.text_color_hint))
    }

    private fun setPublishButtonEnabled(enabled: Boolean) {
        publishButton.isEnabled = enabled
    }

    /**
     * Clears the title. From API 21 it removes the app bar's outline provider, so the bar casts no
     * outline shadow.
     */
    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.title = ""
        if (Build.VERSION.SDK_INT >= 21) {
            appBarLayout.outlineProvider = null
        }

        val backIcon = Icons.back(this)
        val overflowIcon = Icons.overflow(this)
        toolbar.navigationIcon = backIcon
        toolbar.overflowIcon = overflowIcon

        toolbar.setNavigationOnClickListener { onBackPressed() }

        fontIcons.add(backIcon)
        fontIcons.add(overflowIcon)

        val imageHeight = resources.getDimension(R.dimen.content_image_height)
        recipeContentView.setScrollViewCallbacks(object : ObservableScrollViewCallbacks {
            override fun onScrollChanged(scrollY: Int, firstScroll: Boolean, dragging: Boolean) {
                // the toolbar turns opaque while the recipe image scrolls away
                val alpha = ScrollUtils.getFloat(scrollY / imageHeight, 0f, 1f)
                val color = (-1).withAlpha(alpha)
                toolbar.setBackgroundColor(color)

                if (alpha >= 1) {
                    fontIcons.setDark(true)
                } else {
                    fontIcons.setDark(false)
                }
            }

            override fun onDownMotionEvent() {
            }

            override fun onUpOrCancelMotionEvent(scrollState: ScrollState) {
            }
        })
    }

    /**
     * An unedited recipe skips the request and runs onSaved at once. Otherwise the recipe is sent
     * to the server. Success or a not-modified reply clears RecipeState, rebinds to the returned
     * copy unless the local one is newer, ends new-recipe status, shows a toast and runs onSaved.
     * Any other reply shows the error and never runs onSaved.
     */
    private fun saveBeforeAction(target: Recipe, onSaved: () -> Unit) {
        if (!target.isEdited) {
            // An exception thrown by onSaved is logged, not rethrown, in both branches.
            try {
                onSaved()
            } catch (e: Exception) {
                ScreenTracker.log(e)
            }

        } else {
            progressDialog.show(this, R.string.saving)
            saveDisposable.dispose()
            saveDisposable = RecipeService.updateRecipe(target).subscribe { response: ApiResponse<Recipe> ->
                progressDialog.hide()
                // A not-modified status counts as success here even though isSuccessful is false.
                if (!response.isSuccessful && response.statusCode != ResponseCodes.Status.NOT_MODIFIED.code()) {
                    showResponseError(response)
                } else {
                    RecipeState.clear()
                    response.data?.let { reloadIfNewer(it) }
                    newRecipe = false
                    Toasts.show(this, R.string.saved)
                    try {
                        onSaved()
                    } catch (e: Exception) {
                        ScreenTracker.log(e)
                    }
                }
                // The finished subscription is disposed from inside its own callback.
                saveDisposable.dispose()
            }
        }
    }

    /**
     * The callback from ImageUtils.deleteImage leads into removeImage with the recipe and its main
     * image.
     */
    private fun deleteRecipeImageUpdatingList() {
        ImageUtils.deleteImage(recipe, recipe?.image) { recipe, image ->
            removeImage(image, recipe)
        }
    }

    /**
     * Same flow as the recipe image, but for one step's image.
     */
    private fun deleteStepImage(step: Step) {
        ImageUtils.deleteImage(recipe, step.image) { recipe, image ->
            removeImage(image, recipe)
        }
    }

    /**
     * The image is only marked deleted, not removed from the model. The recipe is flagged as
     * edited so the removal goes out with the next save, and every row rebinds.
     */
    private fun removeImage(image: Image, target: Recipe) {
        image.markDeleted()
        target.isEdited = true
        adapter?.notifyDataSetChanged()
    }

    /**
     * Returns without calling onDeleted when no recipe is loaded. Otherwise onDeleted runs once
     * the delete request emits, whatever the response contains.
     */
    private fun deleteRecipe(onDeleted: () -> Unit) {
        if (recipe == null) return

        progressDialog.show(this, R.string.deleting_recipe)
        deleteDisposable.dispose()
        recipe?.let {
            deleteDisposable = RecipeService.deleteRecipe(it).subscribe { _ ->
                progressDialog.hide()
                onDeleted.invoke()
            }
        }
    }

    /**
     * OK creates an Image if there is none, updates it with the chosen URI through ImageUtils with
     * a no-op callback, refreshes adapter position 0 and marks the recipe edited. Cancelled
     * removes the recipe image. Any other result code is ignored.
     */
    private fun handleRecipeImageChooserResult(resultCode: Int, data: Intent?) {
        if (resultCode == ImageChooserActivity.resultOk) {
            val current = recipe

            if (current != null) {
                val uri: Uri? = if (data != null) {
                    val uriKey = ImageChooserActivity.Extra.uriKey()
                    data.extras?.let {
                        JsonConverter.fromJson<Uri>(it.getString(uriKey), object : TypeToken<Uri>() {}.type)
                    }
                } else {
                    null
                }
                if (current.image == null) {
                    current.image = Image()
                }

                ImageUtils.updateImage(current.image, uri) { _, _ -> }
                adapter?.notifyItemChanged(0)
                current.isEdited = true
            }
        } else if (resultCode == ImageChooserActivity.resultCancelled) {
            deleteRecipeImageUpdatingList()
        }
    }

    /**
     * Request code 5. An OK result with a decodable URI and a loaded recipe opens the Lorvibex
     * editor with the recipe and that photo, passing false. Every other outcome is dropped without
     * feedback.
     */
    private fun handleStepImageResult(resultCode: Int, data: Intent?) {
        if (resultCode != ImageChooserActivity.resultOk) return
        val uri: Uri? = if (data != null) {
            val uriKey = ImageChooserActivity.Extra.uriKey()
            data.extras?.let {
                JsonConverter.fromJson<Uri>(it.getString(uriKey), object : TypeToken<Uri>() {}.type)
            }
        } else {
            null
        }

        val current: Recipe? = recipe
        if (current != null) {
            if (uri != null) {
                Navigator.openLorvibexEditor(this, current, uri, false)
            }
        }
    }

    /**
     * A null or blank id never matches, so steps without ids are never paired. If ids repeat, the
     * first step with an equal id wins.
     */
    private fun findStepById(target: Recipe?, stepId: String?): Step? {
        if (!stepId.isNullOrBlank() && target != null) {
            return target.steps.firstOrNull { stepId == it.id }
        }
        return null
    }

    /**
     * Shows a status bar naming another recipe. Tapping it logs an open event, then opens this
     * editor by id for the user's own recipe or RecipeViewActivity for someone else's, both with
     * the push transition.
     */
    override fun onOtherRecipe(otherRecipe: Recipe) {
        val statusTitle = recipeInteractionStatusBar.findViewById<TextView>(R.id.statusTitle)
        statusTitle.text = Phrase.from(this, R.string.youre_cooking_status)
                .put("recipe_name", otherRecipe.name)
                .format()

        recipeInteractionStatusBar.setOnClickListener { _ ->
            ScreenTracker.log(RecipeOpenLog(otherRecipe.id, RecipeOpenLog.EventRef.RECIPE_INTERACTION_OTHER_RECIPE))
            if (otherRecipe.isOwnRecipe)
                startWithRecipeId(this, otherRecipe.id, Transition.PUSH_RIGHT_TO_LEFT, FindMethod.RECIPE_INTERACTION)
            else
                RecipeViewActivity.start(this, otherRecipe.id, Transition.PUSH_RIGHT_TO_LEFT, FindMethod.RECIPE_INTERACTION)
        }

        recipeInteractionStatusBar.visibility = View.VISIBLE
    }

    /**
     * The same bottom bar is hidden again by hideShareBar.
     */
    override fun showMessage(messageRes: Int) {
        messageBottomBar.text = getString(messageRes)
        messageBottomBar.visibility = View.VISIBLE
    }

    override fun hideShareBar() {
        messageBottomBar.visibility = View.GONE
    }

    /**
     * Does nothing until the share menu item has a view, which exists only after
     * onCreateOptionsMenu has run; onVisibleChanges lets callers wait for that. The tooltip sits
     * at the start side, or the end side in RTL layouts. It fades in over 500 ms and stays visible
     * after the animation. Its close button and the overlay both dismiss it, while tapping the
     * tooltip itself does nothing.
     */
    override fun showOptionsMenu() {
        val anchor = findViewById<View>(R.id.menu_item_share)
        if (anchor == null) return

        val tooltipView = layoutInflater.inflate(R.layout.tooltip_new_recipe_share, null) as ViewGroup
        tooltipView.findViewById<View>(R.id.closeButton).setOnClickListener { dismissTooltipIfShown() }

        val guide = TourGuide.init(this).with(TourGuide.Technique.CLICK)
        val toolTip = ToolTip()
                .setCustomView(tooltipView)
                .setGravity(if (LayoutUtils.isRtl(this)) Gravity.END else Gravity.START)
                .setOnClickListener(View.OnClickListener { })
                .setShadow(false)

        val animation = AlphaAnimation(0.0f, 1.0f)
        animation.fillAfter = true
        animation.duration = 500L
        val guideWithToolTip = guide.setToolTip(toolTip.setEnterAnimation(animation))
        val overlay = Overlay()
        overlay.setOnClickListener(View.OnClickListener { dismissTooltipIfShown() })
        loadingHelper = guideWithToolTip.setOverlay(overlay).a(anchor)
    }

    /**
     * Returns true only when a guide exists and the view it returns is currently shown, so
     * onBackPressed and the share item can treat the tooltip as handled. Otherwise it returns
     * false and leaves the event to the caller.
     */
    private fun dismissTooltipIfShown(): Boolean {
        val guide = loadingHelper
        if (guide != null) {
            val tooltipFrame = guide.b()
            if (tooltipFrame != null && tooltipFrame.isShown) {
                loadingHelper?.a()
                return true
            }
        }
        return false
    }

    /**
     * Otto event. The view rebinds only when the comment belongs to the open recipe, and it binds
     * the local copy rather than event.recipe, so unsaved edits stay on screen.
     */
    @Subscribe
    fun onCommentEvent(event: CommentEvent) {
        val current = recipe
        if (current != null && current.id == event.recipe.id) {
            adapter?.bind(current)
        }
    }

    /**
     * Replaces the working copy with event.recipe without comparing ids, then updates the adapter
     * with it.
     */
    @Subscribe
    fun onRecipeLikeStateChangedEvent(event: RecipeLikeStateChangedEvent) {
        recipe = event.recipe
        adapter?.update(event.recipe)
    }

    /**
     * A location is attached only if permission is granted. A draft with no unsaved edits is
     * published directly. Otherwise the recipe is updated first; a successful update clears
     * RecipeState and may rebind. The following stage publishes the returned copy, or re-emits the
     * failed update response. The final response either starts the published-count check or shows
     * the error.
     */
    private fun publishRecipe(target: Recipe) {

        ScreenTracker.log(RecipeEditorLog(target.id, RecipeEditorLog.Event.TAP_PUBLISH))

        val location: Location? = if (LocationUtils.hasLocationPermission(this)) {
            LocationUtils.currentLocation(Navigator.locationSource())
        } else {
            null
        }

        val request: Observable<ApiResponse<Recipe>> = if (target.isDraft && !target.isEdited) {
            RecipeService.publishRecipe(target, location)
        } else {
            RecipeService.updateRecipe(target, false).doOnNext { response ->
                if (response.isSuccessful) {
                    RecipeState.clear()
                    response.data?.let { reloadIfNewer(it) }
                }
            }.c { response ->
                val updated = response.data
                if (response.isSuccessful && updated != null) {
                    RecipeService.publishRecipe(updated, location)
                } else {
                    Observable.just(response)
                }
            }
        }

        progressDialog.show(this, R.string.publishing_recipe)
        publishDisposable = request.subscribe { response: ApiResponse<Recipe> ->
            progressDialog.hide()

            if (response.isSuccessful) {
                checkPremiumStatus(target)
            } else {
                showResponseError(response)
            }
        }
    }

    /**
     * Acts only when the response has no error details. A non-empty message in the JSON body
     * appears in an alert, and an empty one falls back to the generic toast.
     */
    private fun showResponseError(response: ApiResponse<Recipe>) {
        val error = response.error
        if (error == null || error.details == null) {
            val message = response.json.optString("message")
            if (TextUtils.isEmpty(message)) {
                Toasts.show(this, ErrorMessages.defaultMessage(this))
            } else {
                AlertDialog.Builder(this)
                        .setMessage(message)
                        .setPositiveButton(R.string.ok, DialogInterface.OnClickListener { _, _ -> })
                        .show()
            }
        }
    }

    /**
     * After a publish, the user's published count decides the next screen. A count of exactly 1
     * shows a non-cancelable PublishedRecipeDialog, added through a fragment transaction. Any
     * other or missing count opens my recipes with true, and a failed user request opens it with
     * false.
     */
    private fun checkPremiumStatus(publishedRecipe: Recipe) {
        premiumDisposable = UserService.fetchCurrentUser()
                .subscribe { response ->
                    if (response.isSuccessful) {
                        val publishedCount = response.data?.publishedRecipesCount
                        if (publishedCount == null || publishedCount != 1) {
                            Navigator.openMyRecipes(this, true)
                        } else {
                            val dialog = PublishedRecipeDialog.newInstance(publishedRecipe)
                            dialog.isCancelable = false
                            val transaction = supportFragmentManager.beginTransaction()
                            transaction.add(dialog, PublishedRecipeDialog.fragmentTag())
                            transaction.d()
                        }
                    } else {
                        Navigator.openMyRecipes(this, false)
                    }
                }
    }

    /**
     * Resources and configuration for this activity come from the context that
     * ContextWrappers.wrap returns.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ContextWrappers.wrap(base))
    }

    override fun onVisibleChanges(): Observable<Unit> {
        return onOptionsMenuAvailableSignals
    }

    override fun optionsMenuAvailable(): Observable<Boolean> {
        return optionsMenuSignals
    }

    /**
     * Lets the presenter switch new-recipe status. That status decides whether leaving deletes an
     * unedited recipe and whether onRecipeRendered logs START.
     */
    override fun setEditMode(value: Boolean) {
        newRecipe = value
    }

    /**
     * Only logs. This one records a RECIPE_EDITOR deep-link access, while setEmailSource below
     * records a RECIPE access.
     */
    override fun setSourceUrl(deepLinkUri: String) {
        ScreenTracker.log(DeeplinkAccessLog(DeeplinkAccessLog.DeepLinkEvent.RECIPE_EDITOR, deepLinkUri))
    }

    override fun setEmailSource(deepLinkUri: String) {
        ScreenTracker.log(DeeplinkAccessLog(DeeplinkAccessLog.DeepLinkEvent.RECIPE, deepLinkUri))
    }

    /**
     * Each start function encodes its values as JSON strings under the keys the lazy properties
     * read, starts the activity, and plays the opening transition on the caller.
     */
    companion object {

        /**
         * Carries only the new-recipe flag and the STACK transition, so recipe and recipeId start
         * out null and empty.
         */
        fun start(context: Context) {
            val transition = Transition.STACK
            val intent = Intent(context, RecipeEditActivity::class.java)
            // A fresh Intent has no extras, so each step starts from a new Bundle and putExtras
            // merges it into the intent.
            val newRecipeExtras = intent.extras ?: Bundle()
            newRecipeExtras.putString("isLaunchForCreatingNewRecipeKey", JsonConverter.toJson(true, object : TypeToken<Boolean>() {}.type))
            intent.putExtras(newRecipeExtras)
            val transitionExtras = intent.extras ?: Bundle()
            transitionExtras.putString("transitionKey", JsonConverter.toJson(transition, object : TypeToken<Transition>() {}.type))
            intent.putExtras(transitionExtras)
            context.startActivity(intent)
            transition.applyOpen(context)
        }

        /**
         * Passes the whole recipe as JSON under recipeKey, which onCreate decodes. restore=true
         * selects the RESTORE log event; the key is written even when it is false.
         */
        fun startWithRecipe(context: Context, recipe: Recipe, transition: Transition, findMethod: FindMethod, restore: Boolean = false) {
            ScreenTracker.log(Event.VIEW_RECIPE.forFindMethod(findMethod))

            val intent = Intent(context, RecipeEditActivity::class.java)
            val recipeExtras = intent.extras ?: Bundle()
            recipeExtras.putString("recipeKey", JsonConverter.toJson(recipe, object : TypeToken<Recipe>() {}.type))
            intent.putExtras(recipeExtras)
            val restoreExtras = intent.extras ?: Bundle()
            restoreExtras.putString("isLaunchForRestoreKey", JsonConverter.toJson(restore, object : TypeToken<Boolean>() {}.type))
            intent.putExtras(restoreExtras)
            val transitionExtras = intent.extras ?: Bundle()
            transitionExtras.putString("transitionKey", JsonConverter.toJson(transition, object : TypeToken<Transition>() {}.type))
            intent.putExtras(transitionExtras)
            context.startActivity(intent)
            transition.applyOpen(context)
        }

        /**
         * Passes only the id, so onCreate leaves recipe null and the interactor receives this id.
         */
        fun startWithRecipeId(context: Context, recipeId: String, transition: Transition, findMethod: FindMethod) {
            ScreenTracker.log(Event.VIEW_RECIPE.forFindMethod(findMethod))

            val intent = Intent(context, RecipeEditActivity::class.java)
            val recipeIdExtras = intent.extras ?: Bundle()
            recipeIdExtras.putString("recipeIdKey", JsonConverter.toJson(recipeId, object : TypeToken<String>() {}.type))
            intent.putExtras(recipeIdExtras)
            val transitionExtras = intent.extras ?: Bundle()
            transitionExtras.putString("transitionKey", JsonConverter.toJson(transition, object : TypeToken<Transition>() {}.type))
            intent.putExtras(transitionExtras)
            context.startActivity(intent)
            transition.applyOpen(context)
        }

        /**
         * Sets the deep-link flag and URI with a STACK transition. No recipe or id extras are
         * written.
         */
        fun startFromDeepLink(context: Context, deepLinkUri: String) {
            val transition = Transition.STACK
            val intent = Intent(context, RecipeEditActivity::class.java)
            val deepLinkFlagExtras = intent.extras ?: Bundle()
            deepLinkFlagExtras.putString("is_deep_link_flag", JsonConverter.toJson(true, object : TypeToken<Boolean>() {}.type))
            intent.putExtras(deepLinkFlagExtras)
            val deepLinkUriExtras = intent.extras ?: Bundle()
            deepLinkUriExtras.putString("deep_link_uri", JsonConverter.toJson(deepLinkUri, object : TypeToken<String>() {}.type))
            intent.putExtras(deepLinkUriExtras)
            val transitionExtras = intent.extras ?: Bundle()
            transitionExtras.putString("transitionKey", JsonConverter.toJson(transition, object : TypeToken<Transition>() {}.type))
            intent.putExtras(transitionExtras)
            context.startActivity(intent)
            transition.applyOpen(context)
        }

        /**
         * Works like startWithRecipeId but also stores the interacting user's id, which may be
         * null, under recipeInteractionUserIdKey.
         */
        fun startFromInteraction(
                context: Context,
                recipeId: String,
                recipeInteractionUserId: String?,
                transition: Transition,
                findMethod: FindMethod
        ) {
            ScreenTracker.log(Event.VIEW_RECIPE.forFindMethod(findMethod))

            val intent = Intent(context, RecipeEditActivity::class.java)
            val recipeIdExtras = intent.extras ?: Bundle()
            recipeIdExtras.putString("recipeIdKey", JsonConverter.toJson(recipeId, object : TypeToken<String>() {}.type))
            intent.putExtras(recipeIdExtras)
            val userIdExtras = intent.extras ?: Bundle()
            userIdExtras.putString("recipeInteractionUserIdKey", JsonConverter.toJson(recipeInteractionUserId, object : TypeToken<String>() {}.type))
            intent.putExtras(userIdExtras)
            val transitionExtras = intent.extras ?: Bundle()
            transitionExtras.putString("transitionKey", JsonConverter.toJson(transition, object : TypeToken<Transition>() {}.type))
            intent.putExtras(transitionExtras)
            context.startActivity(intent)
            transition.applyOpen(context)
        }
    }
}
