/*
 * Drives a recipe editing screen: it shows the recipe's cover image, header, ingredient list and
 * step list, and forwards each edit to RecipeEditPresenter, which calls back through the View
 * methods here. The activity holds the current Recipe in its recipe field and the
 * hasUnsavedChanges flag. Each setEdited(true) emits on recipeChanges, which refreshes the done
 * button at once and saves a local draft after two quiet seconds. Saving, deleting and closing go
 * through handleClose, saveRecipe and deleteRecipe, which chain network calls and dialogs before
 * running a caller's callback. Pickers return through onActivityResult by request code.
 */
package com.torvera.android.recipe.edit

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.screenshot.observeUserScreenshots
import com.torvera.android.analyticscontract.puree.logs.RecipeEditorLog
import com.torvera.android.entity.Image
import com.torvera.android.entity.Ingredient
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.Step
import com.torvera.android.entity.StepAttachment
import app.modules.core.recipekit.views.SortableStepViewHolder
import app.modules.core.recipekit.views.adapters.IngredientsAdapter
import app.modules.core.recipekit.views.adapters.IngredientsListener
import app.modules.core.recipekit.views.adapters.StepsAdapter
import app.modules.core.recipekit.views.adapters.StepsListener
import app.modules.core.recipekit.views.holders.IngredientsAddViewHolder
import app.modules.core.recipekit.views.holders.IngredientsHeaderViewHolder
import app.modules.core.recipekit.views.holders.RecipeHeaderViewHolder
import app.modules.core.recipekit.views.holders.StepsAddViewHolder
import app.modules.core.recipekit.views.holders.StepsHeaderViewHolder
import app.modules.core.uikit.views.widgets.TintableDrawable
import app.modules.recipe.R
import com.torvera.android.logger.ActivityBugLogger
import com.torvera.android.logger.LoggerComponent
import com.torvera.android.network.http.HttpErrorMessages
import com.torvera.android.network.http.NetworkStatus
import com.torvera.android.recipe.views.components.ImageState
import com.torvera.android.recipe.views.components.ImageViewEditor
import com.torvera.android.recipe.views.components.bind
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper
import com.torvera.android.ui.commons.views.helpers.ProgressDialogHelper
import com.torvera.android.ui.commons.views.helpers.ToastHelper
import com.torvera.android.ui.views.image.ImageActionListener
import com.torvera.android.recipe.view.RecipeViewActivity
import com.torvera.android.ui.views.image.Transition
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder as StyledAlertDialogBuilder
import core.app.base.network.rx.schedulers.uiSchedulers
import app.mediaviewer.MediaViewerFragmentArgs as MediaGalleryParams
import io.reactivex.Observable
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

/**
 * The screen's activity, acting as the presenter's View and as the listener for ingredient, step
 * and image actions from the adapters and holders.
 */
class RecipeEditActivity : AppCompatActivity(),
    RecipeEditPresenter.View,
    IngredientsListener,
    ImageActionListener,
    StepsListener {

    companion object

    /**
     * Set from savedInstanceState in onCreate; showPlaceholders reads it only when the launch is
     * neither a restore nor a new recipe, and then logs OPEN.
     */
    private var wasRecreated = false // activity is re-created e.g. when screen orientation changes

    private var recipeHeaderViewHolder: RecipeHeaderViewHolder? = null
    private var ingredientsHeaderViewHolder: IngredientsHeaderViewHolder? = null
    private var ingredientsAddViewHolder: IngredientsAddViewHolder? = null
    private var stepsHeaderViewHolder: StepsHeaderViewHolder? = null
    private var stepsAddViewHolder: StepsAddViewHolder? = null
    private var ingredientsAdapter: IngredientsAdapter? = null
    private var stepsAdapter: StepsAdapter? = null

    /**
     * Starts from the intent extra and is cleared after a successful save, so a later close no
     * longer deletes the recipe.
     */
    private var isLaunchForCreatingNewRecipe: Boolean = false

    /**
     * Read on first use and then fixed; a missing extra or null intent gives false.
     */
    private val isLaunchForRestore by lazy { intent?.extras?.getBoolean("isLaunchForRestoreKey") ?: false }

    /**
     * A missing extra or a value of another type gives Transition.STACK; finish applies its exit
     * animation.
     */
    private val transition by lazy { intent?.getSerializableExtra("transitionKey") as? Transition ?: Transition.STACK }

    override var recipe = Recipe()

    /**
     * The recipe differs from the one last saved or loaded; each edit goes out on [recipeChanges].
     */
    private var hasUnsavedChanges = false
    private val recipeChanges = PublishSubject.create<Unit>()

    /**
     * Registered as a lifecycle observer when the activity is constructed, so it follows the
     * activity's lifecycle without calls from onDestroy.
     */
    private val progressDialogHelper = ProgressDialogHelper().also { lifecycle.addObserver(it) }

    /**
     * Groups drawables that are tinted together; setupToolbar adds the navigation arrow and
     * switches the tint as the app bar collapses.
     */
    private val container = TintableDrawable.Container()

    /**
     * Each starts empty, so the dispose calls before a first request and in onDestroy do nothing
     * harmful.
     */
    private var loadDisposable = Disposables.empty()
    private var saveDisposable = Disposables.empty()
    private var restoreDisposable = Disposables.empty()
    private var deleteDisposable = Disposables.empty()
    /**
     * Starts already disposed, so the first bindRecipeData can dispose it before subscribing.
     */
    private var hasChangesDisposable = Disposables.disposed()

    /**
     * Cold: each subscriber starts its own coroutine in lifecycleScope that emits true for every
     * user screenshot, and disposing the subscription cancels that coroutine. It never emits false
     * and never completes by itself.
     */
    private val stateObservable: Observable<Boolean> = Observable.create<Boolean> { emitter ->
        val job = lifecycleScope.launch { observeUserScreenshots().collect { emitter.onNext(true) } }
        emitter.setCancellable { job.cancel() }
    }

    /**
     * Built on first use, which is the addObserver call in onCreate after recipe has been read.
     */
    private val presenter by lazy { RecipeEditPresenter(this, RecipeEditProxy()) }

    private val toolbar get() = findViewById<Toolbar>(R.id.toolbar)
    private val appBar get() = findViewById<AppBarLayout>(R.id.appBar)
    private val messageBottomBar get() = findViewById<TextView>(R.id.messageBottomBar)
    private val doneButton get() = findViewById<View>(R.id.doneButton)
    private val recyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)
    private val stepListView get() = findViewById<RecyclerView>(R.id.stepListView)
    private val recyclerViewHolder get() = findViewById<ImageViewEditor>(R.id.recyclerViewHolder)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a recipe in the extras the activity finishes and returns before any layout or
        // presenter setup.
        recipe = intent?.extras?.getParcelable("recipeKey") ?: run {
            finish()
            return
        }
        wasRecreated = savedInstanceState != null

        // The recipe was read from the intent before this merge, while the creation flag below is
        // read after it, so a saved bundle's value wins for that flag.
        savedInstanceState?.let { intent.putExtras(it) }
        isLaunchForCreatingNewRecipe = intent?.extras?.getBoolean("isLaunchForCreatingNewRecipeKey") ?: false

        setContentView(R.layout.activity_recipe_edit)

        lifecycle.apply {
            addObserver(presenter)
            addObserver(ActivityBugLogger(this@RecipeEditActivity))
        }

        initRecipeSections()
        setupIngredientList()
        setupStepList()
        // A conflicting recipe in the extras opens the restore conflict dialog over the freshly
        // built screen.
        val conflictingRecipe: Recipe? = intent?.extras?.getParcelable("conflictingRecipeKey")
        if (conflictingRecipe != null) showRestoreConflictDialog(conflictingRecipe)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ContextLocaleWrapper.wrap(base))
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so the exit animation chosen by the launch transition replaces
        // the default one.
        transition.applyExitTransition(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Cover photo picker, started by pickImage(3) from the image editor bound in
            // showProgress.
            3 -> {
                handleImageResult(resultCode, data)
            }
            // Request code 4 is a step attachment chooser started from openStepImageActions; the
            // positions are the ones it was started for.
            4 -> {
                val stepPosition = pickedStepPosition
                val ingredientPosition = pickedAttachmentPosition
                val imageUri: Uri? = data?.data
                // Only RESULT_OK reaches the presenter; the uri may still be null when the result
                // carries no data.
                when (resultCode) {
                    RESULT_OK ->
                        presenter.attachImage(stepPosition, ingredientPosition, imageUri)
                }
            }
            // Only an OK result with data is passed on, and it is then handled the same way as a
            // cover photo.
            5 -> {
                handleCropResult(resultCode, data)
            }
        }
    }

    override fun onBackPressed() {
        // Both outcomes of handleClose finish the activity; the difference lies in what
        // handleClose does before it.
        handleClose(
            {
                finish()
            },
            {
                finish()
            }
        )
    }

    override fun onDestroy() {
        loadDisposable.dispose()
        saveDisposable.dispose()
        restoreDisposable.dispose()
        deleteDisposable.dispose()
        hasChangesDisposable.dispose()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleNewIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Copies the intent's extras into the saved state so that onCreate, which merges this
        // bundle back into the intent, sees the same launch keys after re-creation. Field values
        // changed since launch are not written here.
        if (intent.extras != null) outState.putAll(intent.extras!!)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        LoggerComponent.logScreen(RecipeEditActivity::class.java)
    }

    override fun showEditScreen() {
        setupToolbar()
    }

    override fun showPlaceholders() {
        showProgress()

        // At most one event is logged, by priority restore, then new recipe, then re-creation; a
        // plain first open of an existing recipe logs nothing here.
        if (isLaunchForRestore) {
            presenter.proxy.log(recipe, RecipeEditorLog.Event.RESTORE)
        } else if (isLaunchForCreatingNewRecipe) {
            presenter.proxy.log(recipe, RecipeEditorLog.Event.START)
        } else if (wasRecreated) {
            presenter.proxy.log(recipe, RecipeEditorLog.Event.OPEN)
        }

        renderRecipe(recipe)
    }

    private fun bindRecipeData() {
        // Called first so the done button matches the recipe just bound, before any edit arrives.
        updateDoneButtonState()

        // keeps a local draft of the recipe while it is being edited
        hasChangesDisposable.dispose()
        // Disposing the previous subscription first keeps a single draft saver across repeated
        // renders. doOnNext runs for every edit, while debounce waits for two quiet seconds: edits
        // at 0 s, 1 s and 2.5 s give one saveDraft at about 4.5 s. RxJava's timed debounce emits
        // on its computation scheduler, so saveDraft runs off the main thread.
        hasChangesDisposable = recipeChanges
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext { updateDoneButtonState() }
            .debounce(2L, TimeUnit.SECONDS)
            .subscribe { presenter.proxy.saveDraft(recipe) }

        initRecipeSections()
    }

    /**
     * Only true emits on recipeChanges; false just clears the flag and triggers no draft save.
     */
    override fun setEdited(edited: Boolean) {
        hasUnsavedChanges = edited
        if (edited) recipeChanges.onNext(Unit)
    }

    override fun showSaveError() {
        messageBottomBar.visibility = View.GONE
    }

    override fun onScreenshotSignals(): Observable<Boolean> {
        return stateObservable
    }

    override fun onEditingChanged(hasChanges: Boolean) {
        presenter.logMove(hasChanges)
    }

    override fun onRetryClicked() {
        presenter.retry()
    }

    override fun onIngredientMoved(fromIndex: Int, toIndex: Int) {
        presenter.moveIngredient(fromIndex, toIndex)
    }

    override fun onIngredientInserted(ingredient: Ingredient, index: Int) {
        presenter.addIngredient(index, ingredient)
        ingredientsAdapter?.notifyItemInserted(index)
    }

    override fun onIngredientDescriptionChanged(ingredientDescription: String, section: Int, isHeading: Boolean) {
        presenter.editIngredient(section, ingredientDescription, isHeading)
    }

    override fun onIngredientRemoved(position: Int) {
        presenter.deleteIngredient(position)
        ingredientsAdapter?.notifyItemRemoved(position)
    }

    override fun onStepDescriptionChanged(stepDescription: String, section: Int, isHeading: Boolean) {
        presenter.editStep(section, stepDescription, isHeading)
    }

    override fun onStepInserted(step: Step, position: Int) {
        presenter.addStep(position, step)
        stepsAdapter?.notifyItemInserted(position)
    }

    override fun onStepRemoved(position: Int) {
        presenter.deleteStep(position)
        stepsAdapter?.notifyItemRemoved(position)
    }

    override fun onStepMoved(fromPosition: Int, toPosition: Int) {
        presenter.moveStep(fromPosition, toPosition)
    }

    override fun showMessage(index: Int) {
        messageBottomBar.text = getString(index)
        messageBottomBar.visibility = View.VISIBLE
    }

    override fun setImageUploading(position: Int, imagePosition: Int, uploading: Boolean) {
        // The safe cast and null check skip rows that are off screen or of another holder type.
        val holder = stepListView.findViewHolderForAdapterPosition(position) as? SortableStepViewHolder
        holder?.let {
            stepsAdapter?.setImageUploading(holder, imagePosition, uploading)
        }

    }

    override fun refreshStep(stepPosition: Int) {
        // Rows not currently laid out are skipped; the cast assumes every row in the step list is
        // a SortableStepViewHolder.
        val holder = stepListView.findViewHolderForAdapterPosition(stepPosition) ?: return
        stepsAdapter?.bindStep(holder as SortableStepViewHolder, recipe.steps[stepPosition])
    }

    override fun refreshStepImage(stepPosition: Int, attachmentPosition: Int) {
        val holder = stepListView.findViewHolderForAdapterPosition(stepPosition) ?: return
        stepsAdapter?.bindStepImage(holder as SortableStepViewHolder, recipe.steps[stepPosition], attachmentPosition)
    }

    private fun updateDoneButtonState() {
        // Enabled when any one of these holds. A recipe with a blank title, unpublished, no step
        // text, no image and a blank story is disabled; adding only a story enables it.
        doneButton.isEnabled = recipe.title.isNullOrBlank().not()
                || recipe.isPublished
                || recipe.steps.any { it.description.isNullOrBlank().not() }
                || recipe.image != null || !recipe.story.isNullOrBlank()

        // The listener is replaced on every call; a tap saves if needed and then opens the recipe
        // view.
        doneButton.setOnClickListener {
            saveRecipe { launchRecipeView() }
        }
    }

    private fun isRecipeDateChanged(recipe: Recipe): Boolean {
        // True only when both dates exist and the local recipe was edited after the given one; if
        // either date is missing the result is false.
        return recipe.editedAt?.let {
            this.recipe.editedAt?.isAfter(it)
        } ?: false
    }

    override fun renderRecipe(recipe: Recipe) {
        // Replaces the local recipe, rebinds headers and the change stream, then redraws both
        // lists in full.
        this.recipe = recipe
        bindRecipeData()
        ingredientsAdapter?.notifyDataSetChanged()
        stepsAdapter?.notifyDataSetChanged()
    }

    private fun applySavedRecipe(recipe: Recipe) {
        // A saved copy older than the local edits is ignored, so edits made during the save stay
        // on screen.
        if (isRecipeDateChanged(recipe)) return
        renderRecipe(recipe)
    }

    /**
     * initialize the different sections of the main, essential views
     */
    private fun initRecipeSections() {
        // Each call builds new holder objects over the same views; bindRecipeData calls this again
        // after every render.
        recipeHeaderViewHolder = RecipeHeaderViewHolder(findViewById(R.id.recipeHeader), this).apply {
            bind(recipe)
        }
        ingredientsHeaderViewHolder = IngredientsHeaderViewHolder(findViewById(R.id.ingredientsHeader)).apply {
            bind(recipe)
        }
        // Both buttons pass -1 to findNextPosition, so new ingredients and headings are always
        // appended at the end.
        ingredientsAddViewHolder = IngredientsAddViewHolder(findViewById(R.id.ingredientsAdd),
            View.OnClickListener { onIngredientInserted(Ingredient(), findNextPosition(-1, recipe.ingredients)) },
            View.OnClickListener { onIngredientInserted(Ingredient(isHeadline = true), findNextPosition(-1, recipe.ingredients)) })

        stepsHeaderViewHolder = StepsHeaderViewHolder(findViewById(R.id.stepsHeader)).apply {
            bind(recipe)
        }
        stepsAddViewHolder = StepsAddViewHolder(findViewById(R.id.stepsAdd),
            View.OnClickListener { onStepInserted(Step(), findNextPosition(-1, recipe.steps)) })

    }

    /**
     * Ingredient List adapter and recycler view implementation
     */
    private fun setupIngredientList(){
        ingredientsAdapter = IngredientsAdapter(this)
        with(recyclerView) {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(context)
            adapter = ingredientsAdapter
            // The adapter's touch helper supplies drag-to-reorder on this list; nested scrolling
            // is off so the list scrolls with the outer screen.
            ingredientsAdapter?.itemTouchHelper?.attachToRecyclerView(recyclerView)
        }
    }

    /**
     * Step List / Step adapter and recycler view implementation
     */
    private fun setupStepList(){
        stepsAdapter = StepsAdapter(this, this)
        with(stepListView) {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(context)
            adapter = stepsAdapter
            stepsAdapter?.itemTouchHelper?.attachToRecyclerView(stepListView)
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.title = ""
        // A DrawerArrowDrawable at progress 1 draws the back arrow instead of the drawer bars.
        val navigationIcon = androidx.appcompat.graphics.drawable.DrawerArrowDrawable(this).apply { progress = 1f }
        toolbar.navigationIcon = navigationIcon
        toolbar.setNavigationOnClickListener { onBackPressed() }
        container.add(navigationIcon)

        val collapsedThreshold = 0.75f
        appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val scrolledFraction = Math.abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange
            container.setTinted(scrolledFraction >= collapsedThreshold)
        })
    }

    private fun handleClose(onConfirmed: () -> Unit, onDiscarded: () -> Unit) {
        // With unsaved changes the user picks save or discard; discarding a new recipe deletes it
        // first. Without changes CLOSE is logged, and a new recipe is still deleted before
        // onDiscarded runs.
        if (hasUnsavedChanges) {
            StyledAlertDialogBuilder(this)
                .setMessage(R.string.recipe_edit_save_changes)
                .setPositiveButton(R.string.save) { _, _ -> saveRecipe(onConfirmed) }
                .setNegativeButton(R.string.discard) { _, _ ->
                    if (isLaunchForCreatingNewRecipe) deleteRecipe(onDiscarded) else onDiscarded()
                }
                .show()
        } else if (isLaunchForCreatingNewRecipe) {
            presenter.proxy.log(recipe, RecipeEditorLog.Event.CLOSE)
            deleteRecipe(onDiscarded)
        } else {
            presenter.proxy.log(recipe, RecipeEditorLog.Event.CLOSE)
            onDiscarded()
        }
    }

    private fun handleSaveError(error: Throwable) {
        // When offline a fixed failed-save dialog is shown; otherwise the message derived from the
        // error is used.
        if (!NetworkStatus.isNetworkAvailable(this)) {
            StyledAlertDialogBuilder(this).apply {
                setTitle(R.string.recipe_edit_save_failed_dialog_title)
                setMessage(R.string.recipe_edit_save_failed_dialog_message)
                setPositiveButton(R.string.ok) { _, _ -> }
            }.show()
        } else {
            showError(error)
        }
    }

    private fun showRestoreConflictDialog(conflictingRecipe: Recipe) {
        StyledAlertDialogBuilder(this).apply {
            setTitle(R.string.recipe_restore_conflict_title)
            setMessage(R.string.recipe_restore_conflict_description)
            setPositiveButton(R.string.recipe_restore_conflict_continue) { _, _ -> }
            // Discarding replaces the local recipe with the conflicting one and rebuilds the
            // screen through showPlaceholders; continuing keeps the current recipe.
            setNegativeButton(R.string.recipe_restore_conflict_discard) { _, _ ->
                recipe = conflictingRecipe
                showPlaceholders()
            }
        }.show()
    }

    private fun saveRecipe(onSaved: () -> Unit) {
        // Nothing to save: the callback runs directly, and an exception from it is logged, not
        // thrown.
        if (!hasUnsavedChanges) {
            try {
                onSaved()
            } catch (throwable: Exception) {
                LoggerComponent.logError(throwable)
            }
        } else {
            presenter.proxy.log(recipe, RecipeEditorLog.Event.TAP_SAVE)
            progressDialogHelper.show(this, R.string.saving)

            // The draft is stored before the network update; only the success path deletes it in
            // onRecipeSaved, so a failed save leaves the draft in place.
            presenter.proxy.saveDraft(recipe)

            // A save still in flight is dropped so only the latest request reports back.
            saveDisposable.dispose()
            saveDisposable = presenter.proxy.updateRecipe(recipe)
                .uiSchedulers()
                .subscribe({ savedRecipe ->
                    onRecipeSaved(savedRecipe, onSaved)
                }, { error ->
                    progressDialogHelper.dismiss()
                    handleSaveError(error)
                    saveDisposable.dispose()
                })
        }
    }

    private fun deleteRecipe(onDeleted: () -> Unit) {
        progressDialogHelper.show(this, R.string.deleting_recipe)

        deleteDisposable.dispose()
        // The delete runs on the io scheduler and reports on the main thread. onDeleted runs only
        // on success; on error the message is shown and the screen stays open.
        deleteDisposable = presenter.proxy.deleteRecipe(recipe)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({
                progressDialogHelper.dismiss()
                onDeleted()
            }, { e ->
                progressDialogHelper.dismiss()
                showError(e)
            })

    }

    private fun onRecipeSaved(recipe: Recipe, onSaved: () -> Unit) {
        progressDialogHelper.dismiss()
        // The draft is removed once the server copy exists.
        presenter.proxy.deleteDraft(recipe)

        applySavedRecipe(recipe)
        // Cleared so a following close neither prompts again nor deletes the now-saved recipe.
        hasUnsavedChanges = false
        isLaunchForCreatingNewRecipe = false

        ToastHelper.show(this, R.string.saved)

        try {
            onSaved()
        } catch (throwable: Exception) {
            LoggerComponent.logError(throwable)
        }

        saveDisposable.dispose()
    }

    private fun handleNewIntent(intent: Intent?) {
        val newRecipe: Recipe = intent?.extras?.getParcelable("recipeKey") ?: return
        // Another recipe closes this one, prompting if needed, and then restarts with the new
        // intent either way. The same recipe just replaces the local copy, without a re-render.
        if (recipe.id != newRecipe.id) {
            handleClose({ restartWith(intent) }, { restartWith(intent) })
            return
        }
        recipe = newRecipe
    }

    private fun restartWith(intent: Intent) {
        // Finishing first applies the exit transition before the new instance starts.
        finish()
        startActivity(intent)
    }

    private fun handleImageResult(resultCode: Int, data: Intent?) {
        when (resultCode) {
            RESULT_OK -> {
                if (data != null) {
                    val pictureUri: Uri? = data.data
                    if (pictureUri != null) {
                        // The picked photo shows from its local uri until the upload replaces it.
                        recipe = recipe.copy(image = Image(uri = pictureUri.toString()))
                        setEdited(true)
                        showProgress()
                        presenter.uploadCoverImage(pictureUri)
                    }
                }
            }
        }

    }

    private fun handleCropResult(resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK && data != null) {
            handleImageResult(resultCode, data)
        }
    }

    /**
     * The system's photo picker; its result comes back with [requestCode].
     */
    private fun pickImage(requestCode: Int) {
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode)
    }

    private fun clearRecipeImage() {
        // Does nothing when there is no image; otherwise it drops the image, marks the recipe
        // edited and rebinds the editor.
        recipe.image?.apply {
            recipe = recipe.copy(image = null)
            setEdited(true)

            showProgress()
        }
    }

    private fun launchRecipeView() {
        // The viewer is opened before finishing, so the editor is replaced rather than left under
        // it.
        RecipeViewActivity.launch(this, recipe, Transition.STACK, LegacyFindMethod.RECIPE_EDITOR)

        finish()
    }

    override fun showProgress() {
        val image = recipe.image
        // WithData needs both a non-null image and recipe.hasImage(); otherwise the editor shows
        // the empty state and offers the picker.
        val state: ImageState = if (image != null && recipe.hasImage()) ImageState.WithData(recipe.id, image) else ImageState.Empty(recipe.id)
        recyclerViewHolder.bind(
                state
                , { pickImage(3) }, { clearRecipeImage() }
        )

    }

    private fun showError(error: Throwable) {
        val errorMessage: CharSequence? = HttpErrorMessages.getErrorMessage(resources, error)

        // TextUtils.isEmpty is true for null too, so an unrecognised error falls back to the
        // default message in a toast.
        if (TextUtils.isEmpty(errorMessage)) {
            ToastHelper.show(this, HttpErrorMessages.defaultMessage(resources))
        } else {
            AlertDialog.Builder(this).apply {
                setMessage(errorMessage)
                setPositiveButton(R.string.ok) { _, _ -> }
            }.show()
        }
    }

    // -1 means no position was given, so the new item goes to the end of the list
    private fun <T> findNextPosition(position: Int, list: List<T>) =
            if (position == -1) list.size else position + 1

    override fun openStepImageActions(step: Step, stepPosition: Int, position: Int) {
        // Missing steps, missing attachments and non-image attachments all end here as null, are
        // logged and open nothing.
        val stepAttachment = recipe.steps.getOrNull(stepPosition)?.attachments?.getOrNull(position) as? StepAttachment.ImageStepAttachment
        if (stepAttachment == null) {
            LoggerComponent.logError(IndexOutOfBoundsException("no attachmentSelected in recipe.steps.attachments during openStepImageActions"))
            return
        }

        val attachment = stepAttachment.image
        // Counts as an image when a stored, non-deleted attachment has an image, or when a url or
        // local uri is present. A deleted attachment that still has a url therefore counts as
        // having an image.
        val hasImage = (stepAttachment.id.hasId() && attachment != null && !stepAttachment.isDeleted)
                || !stepAttachment.image?.url.isNullOrEmpty()
                || !stepAttachment.image?.uri.isNullOrEmpty()
        // Both positions are kept so that onActivityResult finds the attachment to replace.
        pickedStepPosition = stepPosition
        pickedAttachmentPosition = position
        // With an image, a bottom sheet offers view, replace or delete; without one, the picker
        // opens directly.
        if (hasImage) {
            val dialog = BottomSheetDialog(this)
            dialog.setContentView(R.layout.step_image_bottom_sheet)
            dialog.show()
            // The non-null assertions rely on step_image_bottom_sheet containing these three
            // views.
            dialog.findViewById<View>(R.id.txtView)!!.setOnClickListener {
                dialog.dismiss()
                showStepImage(attachment)
            }
            dialog.findViewById<View>(R.id.txtEdit)!!.setOnClickListener {
                dialog.dismiss()
                pickImage(4)
            }
            dialog.findViewById<View>(R.id.txtDelete)!!.setOnClickListener {
                dialog.dismiss()
                presenter.toggleImageDeleted(stepPosition, position)
            }
        } else {
            pickImage(4)
        }
    }

    /**
     * Set by openStepImageActions before any picker starts and read by onActivityResult for
     * request code 4.
     */
    private var pickedStepPosition = 0
    private var pickedAttachmentPosition = 0

    /**
     * The step's photo in the app's media viewer.
     */
    private fun showStepImage(image: Image?) {
        // A null image opens nothing; otherwise the single image is passed to the media viewer as
        // a one-item attachment array.
        image ?: return
        NavWrapperActivity.start(this, R.id.mediaViewerFragment, MediaGalleryParams(arrayOf<MediaAttachment>(image)).toBundle())
    }
}
