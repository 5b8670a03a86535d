package com.torvera.android.recipe.edit

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.modules.core.data.feed.RecipeCache
import app.modules.core.data.logging.LoggingContext
import app.modules.core.data.logging.LoggingParams
import app.modules.core.data.recipes.LocalRecipeStore
import app.modules.core.data.recipes.RecipeRepository
import app.modules.core.entity.Ingredient
import app.modules.core.entity.Recipe
import app.modules.core.entity.RecipeImage
import app.modules.core.entity.Step
import app.modules.core.recipekit.RecipeNavigator
import app.modules.core.recipekit.drafts.DraftHandler
import app.modules.core.recipekit.drafts.signals.ScreenshotDetector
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
import app.modules.core.uikit.rx.extensions.toImmediate
import app.modules.core.uikit.views.widgets.TintableDrawable
import app.modules.core.uikit.views.widgets.dialogs.SaveChangesDialog
import app.modules.core.uikit.views.widgets.dialogs.StyledAlertDialogBuilder
import app.modules.core.uikit.views.widgets.drawables.ToolbarIcons
import app.modules.recipe.R
import com.torvera.android.logger.ActivityBugLogger
import com.torvera.android.logger.EventLogger
import com.torvera.android.logger.editor.events.ReeditResults
import com.torvera.android.logger.recipe.events.AddRecipePhotosVisits
import com.torvera.android.logger.recipe.events.SaveRecipeClicks
import com.torvera.android.network.http.HttpErrorMessages
import com.torvera.android.network.http.NetworkStatus
import com.torvera.android.recipe.view.RecipeViewActivity
import com.torvera.android.recipe.view.isPublishable
import com.torvera.android.recipe.views.components.ImageState
import com.torvera.android.ui.commons.utils.ContextLocaleWrapper
import com.torvera.android.ui.commons.views.helpers.ProgressDialogHelper
import com.torvera.android.ui.commons.views.helpers.ToastHelper
import com.torvera.android.ui.views.image.ImageActionListener
import com.torvera.android.ui.views.image.Transition
import com.torvera.android.ui.views.image.chooser.ImageChooserActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.disposables.Disposables
import kotlinx.android.synthetic.main.activity_recipe_edit.*
import kotlinx.android.synthetic.main.step_image_bottom_sheet.*
import java.util.concurrent.TimeUnit

class RecipeEditActivity : AppCompatActivity(),
    LoggingContext,
    RecipeEditPresenter.View,
    IngredientsListener,
    ImageActionListener,
    StepsListener {

    companion object

    private var wasRecreated = false // activity is re-created e.g. when screen orientation changes

    private var recipeHeaderViewHolder: RecipeHeaderViewHolder? = null
    private var ingredientsHeaderViewHolder: IngredientsHeaderViewHolder? = null
    private var ingredientsAddViewHolder: IngredientsAddViewHolder? = null
    private var stepsHeaderViewHolder: StepsHeaderViewHolder? = null
    private var stepsAddViewHolder: StepsAddViewHolder? = null
    private var ingredientsAdapter: IngredientsAdapter? = null
    private var stepsAdapter: StepsAdapter? = null

    private var isLaunchForCreatingNewRecipe: Boolean = false

    private val isLaunchForRestore by lazy { intent?.extras?.getBoolean("isLaunchForRestoreKey") ?: false }

    private val transition by lazy { Transition.fromIntent(intent) }

    override var recipe = Recipe()

    private val progressDialogHelper = ProgressDialogHelper().also { lifecycle.addObserver(it) }

    private val container = TintableDrawable.Container()

    private var loadDisposable = Disposables.empty()
    private var saveDisposable = Disposables.empty()
    private var restoreDisposable = Disposables.empty()
    private var deleteDisposable = Disposables.empty()
    private var hasChangesDisposable = Disposables.disposed()

    private val stateObservable: e.b.u<Boolean> = ScreenshotDetector.observe(this).f { true }

    private val presenter by lazy { RecipeEditPresenter(this) }

    override fun getLoggingParams(): LoggingParams =
        LoggingParams(
            context = RecipeEditActivity::class.java,
            recipeId = recipe.id,
            userId = recipe.userId,
            origin = recipe.name
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a recipe extra the screen cannot work, so it finishes and returns before the
        // layout, observers and lists are set up.
        recipe = intent?.extras?.getParcelable("recipeKey") ?: run {
            finish()
            return
        }
        wasRecreated = savedInstanceState != null

        // Saved state is merged back into the intent so the flags below, and later reads of intent
        // extras, see the values copied in onSaveInstanceState.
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
        // Runs after the lists are set up, because the discard choice rebinds every section
        // through showPlaceholders.
        val conflictingRecipe: Recipe? = intent?.extras?.getParcelable("conflictingRecipeKey")
        if (conflictingRecipe != null) showRestoreConflictDialog(conflictingRecipe)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ContextLocaleWrapper.wrap(base))
    }

    override fun finish() {
        super.finish()
        transition.finish(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Request code 3 is the cover image chooser started from showProgress.
            3 -> {
                handleImageResult(resultCode, data)
            }
            // Request code 4 is a step attachment chooser started from openStepImageActions; a
            // missing position extra falls back to 0.
            4 -> {
                val stepPosition = data?.extras?.getInt(ImageChooserActivity.stepPositionKey) ?: 0
                val ingredientPosition = data?.extras?.getInt(ImageChooserActivity.attachmentPositionKey) ?: 0
                val imageUri: Uri? = data?.extras?.getParcelable(ImageChooserActivity.imageUriKey)
                when (resultCode) {
                    ImageChooserActivity.RESULT_IMAGE_SELECTED ->
                        presenter.addImageAt(stepPosition, ingredientPosition, imageUri)
                    ImageChooserActivity.RESULT_IMAGE_REMOVED ->
                        presenter.deleteStepImage(stepPosition, ingredientPosition)
                }
            }
            // Request code 5 results go to crop handling, which only acts on a selected image with
            // a URI.
            5 -> {
                handleCropResult(resultCode, data)
            }
        }
    }

    /**
     * Every close path ends in finish; handleClose only decides whether to save or delete first.
     */
    override fun onBackPressed() {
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
        restoreDisposable.dispose()
        deleteDisposable.dispose()
        hasChangesDisposable.dispose()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleNewIntent(intent)
    }

    /**
     * Intent extras are copied into the saved state before super, so onCreate can put them back
     * into the intent after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle?) {
        if (intent.extras != null) outState?.putAll(intent.extras!!)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        EventLogger.logScreen(RecipeEditActivity::class.java)
    }

    override fun showEditScreen() {
        setupToolbar()
    }

    /**
     * Logs at most one ReeditResults event: restore wins over new recipe, which wins over
     * recreation. A fresh edit of an existing recipe logs none.
     */
    override fun showPlaceholders() {
        showProgress()

        if (isLaunchForRestore) {
            EventLogger.log(ReeditResults(recipe.id, ReeditResults.Event.RESTORE))
        } else if (isLaunchForCreatingNewRecipe) {
            EventLogger.log(ReeditResults(recipe.id, ReeditResults.Event.START))
            EventLogger.log(AddRecipePhotosVisits(recipe.id))
        } else if (wasRecreated) {
            EventLogger.log(ReeditResults(recipe.id, ReeditResults.Event.REOPEN))
        }

        setRecipeAndRefresh(recipe)
    }

    private fun bindRecipeData() {
        updateDoneButtonState()

        // keeps a local draft of the recipe while it is being edited
        hasChangesDisposable.dispose()
        // Earlier subscriptions are disposed first, so binding again never leaves two draft savers
        // running at once.
        hasChangesDisposable = recipe.hasChangesObservable
            .b { updateDoneButtonState() }
            .a(2L, TimeUnit.SECONDS)
            .subscribe { DraftHandler.save(recipe) }

        initRecipeSections()
        // Comments count as allowed when the recipe has no comments metadata.
        val on = recipe.commentsMetadata?.isAllowed ?: true

        with(commentsSwitch) {
            text = getString(if (on) R.string.recipe_edit_comments_switch_on else R.string.recipe_edit_comments_switch_off)
            isChecked = on
            // The listener is set after isChecked, so setting the first state does not reach the
            // presenter.
            setOnCheckedChangeListener { _, isChecked -> presenter.setCommentsAllowed(isChecked) }
        }
    }

    override fun showSaveError() {
        messageBottomBar.visibility = View.GONE
    }

    override fun onScreenshotSignals(): e.b.u<Boolean> {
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
        // The presenter changes the recipe first; the adapter is then told about the same index.
        ingredientsAdapter?.a(index)
    }

    override fun onIngredientDescriptionChanged(ingredientDescription: String, section: Int, isHeading: Boolean) {
        presenter.editIngredient(section, ingredientDescription, isHeading)
    }

    override fun onIngredientRemoved(position: Int) {
        presenter.deleteIngredient(position)
        ingredientsAdapter?.c(position)
    }

    override fun onStepDescriptionChanged(stepDescription: String, section: Int, isHeading: Boolean) {
        presenter.editStep(section, stepDescription, isHeading)
    }

    override fun onStepInserted(step: Step, position: Int) {
        presenter.addStep(position, step)
        stepsAdapter?.a(position)
    }

    override fun onStepRemoved(position: Int) {
        presenter.deleteStep(position)
        stepsAdapter?.c(position)
    }

    override fun onStepMoved(fromPosition: Int, toPosition: Int) {
        presenter.moveStep(fromPosition, toPosition)
    }

    override fun scrollToStep(index: Int) {
        messageBottomBar.text = getString(index)
        messageBottomBar.visibility = View.VISIBLE
    }

    override fun setImageUploading(position: Int, imagePosition: Int, uploading: Boolean) {
        // If no step view holder of this type is found at the position, nothing is updated.
        val holder = stepListView.d(position) as? SortableStepViewHolder
        holder?.let {
            stepsAdapter?.setImageUploading(holder, imagePosition, uploading)
        }

    }

    override fun showStepAt(stepPosition: Int) {
        val holder = stepListView.d(stepPosition)
        // Expects recipe.steps to hold an entry at stepPosition.
        stepsAdapter?.bindStep(holder as SortableStepViewHolder, recipe.steps[stepPosition])
    }

    override fun updateStepAttachment(stepPosition: Int, attachmentPosition: Int) {
        val holder = stepListView.d(stepPosition)
        stepsAdapter?.bindStepImage(holder as SortableStepViewHolder, recipe.steps[stepPosition], attachmentPosition)
    }

    private fun updateDoneButtonState() {
        // Done is enabled once any content exists: a non-blank name, a past publish, any step
        // text, a cover image or a story. Ingredients alone do not enable it.
        doneButton.isEnabled = recipe.name.isNullOrBlank().not()
                || recipe.isEverPublished
                || recipe.steps.any { it.description.isNullOrBlank().not() }
                || recipe.image != null || !recipe.story.isNullOrBlank()

        doneButton.setOnClickListener {
            saveRecipe { launchRecipeView() }
        }
    }

    /**
     * Returns false when either recipe has no lastEditedAt.
     */
    private fun isRecipeDateChanged(recipe: Recipe): Boolean {
        return recipe.lastEditedAt?.let {
            this.recipe.lastEditedAt?.c(it)
        } ?: false
    }

    private fun setRecipeAndRefresh(recipe: Recipe) {
        this.recipe = recipe
        bindRecipeData()
    }

    private fun applySavedRecipe(recipe: Recipe) {
        // When the date check is true the saved copy is not applied and the recipe in memory is
        // kept.
        if (isRecipeDateChanged(recipe)) return
        setRecipeAndRefresh(recipe)
    }

    /**
     * initialize the different sections of the main, essential views
     */
    private fun initRecipeSections() {
        recipeHeaderViewHolder = RecipeHeaderViewHolder(recipeHeader).apply {
            bind(recipe)
        }
        ingredientsHeaderViewHolder = IngredientsHeaderViewHolder(ingredientsHeader).apply {
            bind(recipe)
        }
        // Both buttons append a blank ingredient at the end, e.g. with 3 ingredients the new index
        // is 3.
        ingredientsAddViewHolder = IngredientsAddViewHolder(ingredientsAdd,
            View.OnClickListener { onIngredientInserted(Ingredient(), findNextPosition(-1, recipe.ingredients)) },
            View.OnClickListener { onIngredientInserted(Ingredient(), findNextPosition(-1, recipe.ingredients)) })

        stepsHeaderViewHolder = StepsHeaderViewHolder(stepsHeader).apply {
            bind(recipe)
        }
        stepsAddViewHolder = StepsAddViewHolder(stepsAdd,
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
            adapter = ingredientsAdapter?.apply { submitList(recipe.ingredients) }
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
            adapter = stepsAdapter?.apply { submitList(recipe.steps) }
            stepsAdapter?.itemTouchHelper?.attachToRecyclerView(stepListView)
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.title = ""
        val navigationIcon = ToolbarIcons.createUpButton(this)
        toolbar.navigationIcon = navigationIcon
        toolbar.setNavigationOnClickListener { onBackPressed() }
        container.add(navigationIcon)

        // Icons are tinted once the app bar has scrolled at least 75% of its range, e.g. offset
        // -300 over a range of 400 gives 0.75. A range of 0 with offset 0 gives NaN, which
        // compares false, so the icons stay untinted.
        val collapsedThreshold = 0.75f
        appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val scrolledFraction = Math.abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange
            container.setTinted(scrolledFraction >= collapsedThreshold)
        })
    }

    /**
     * Unsaved changes prompt a choice between saving and discarding. Closing a newly created
     * recipe without saving deletes it before onDiscarded runs. CLOSE is logged only on the paths
     * without a dialog.
     */
    private fun handleClose(onConfirmed: () -> Unit, onDiscarded: () -> Unit) {
        if (recipe.hasUnsavedChanges) {
            SaveChangesDialog.show(this, { saveRecipe(onConfirmed) }, {
                if (isLaunchForCreatingNewRecipe) deleteRecipe(onDiscarded) else onDiscarded()
            })
        } else if (isLaunchForCreatingNewRecipe) {
            EventLogger.log(ReeditResults(recipe.id, ReeditResults.Event.CLOSE))
            deleteRecipe(onDiscarded)
        } else {
            EventLogger.log(ReeditResults(recipe.id, ReeditResults.Event.CLOSE))
            onDiscarded()
        }
    }

    /**
     * When offline, a fixed dialog is shown in place of the message taken from the error.
     */
    private fun handleSaveError(error: Throwable) {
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
            // Discard replaces the edited recipe with the conflicting one and rebinds the screen.
            // Continue keeps the current one.
            setNegativeButton(R.string.recipe_restore_conflict_discard) { _, _ ->
                recipe = conflictingRecipe
                showPlaceholders()
            }
        }.show()
    }

    /**
     * With nothing to save, onSaved runs at once. In both paths its exceptions are logged, not
     * rethrown.
     */
    private fun saveRecipe(onSaved: () -> Unit) {
        if (!recipe.hasUnsavedChanges) {
            try {
                onSaved()
            } catch (throwable: Exception) {
                EventLogger.logError(throwable)
            }
        } else {
            EventLogger.log(SaveRecipeClicks(recipe.id, isPublishable(recipe), recipe.ingredients.any { it.isUploaded }))
            progressDialogHelper.show(this, R.string.saving)

            // The draft is stored before the network call, so a failed save still leaves a local
            // copy.
            DraftHandler.save(recipe)

            // A pending save is disposed first, so only the latest save can reach onRecipeSaved.
            saveDisposable.dispose()
            saveDisposable = RecipeRepository.updateRecipe(recipe)
                .toImmediate()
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
        deleteDisposable = RecipeRepository.deleteRecipe(recipe)
            .toImmediate()
            .subscribe({
                progressDialogHelper.dismiss()
                onDeleted()
            }, { e ->
                progressDialogHelper.dismiss()
                showError(e)
            })

    }

    /**
     * The flag is cleared after a save, so a later close no longer deletes the recipe as a new
     * one.
     */
    private fun onRecipeSaved(recipe: Recipe, onSaved: () -> Unit) {
        RecipeCache.invalidate()

        progressDialogHelper.dismiss()
        LocalRecipeStore.delete(recipe.id)

        applySavedRecipe(recipe)
        isLaunchForCreatingNewRecipe = false

        ToastHelper.show(this, R.string.saved)

        try {
            onSaved()
        } catch (throwable: Exception) {
            EventLogger.logError(throwable)
        }

        saveDisposable.dispose()
    }

    private fun handleNewIntent(intent: Intent?) {
        // An intent without a recipe is ignored. A different id goes through the close flow and
        // then restarts with the new intent.
        val newRecipe: Recipe = intent?.extras?.getParcelable("recipeKey") ?: return
        if (recipe.id != newRecipe.id) {
            handleClose({ restartWith(intent) }, { restartWith(intent) })
        }
        recipe = newRecipe
    }

    /**
     * Finishing and then starting the same intent gives the new recipe a fresh instance.
     */
    private fun restartWith(intent: Intent) {
        finish()
        startActivity(intent)
    }

    private fun handleImageResult(resultCode: Int, data: Intent?) {
        when (resultCode) {
            ImageChooserActivity.RESULT_IMAGE_SELECTED -> {
                // An image object is created first so the URI below has somewhere to go.
                if (recipe.image == null) {
                    recipe.image = RecipeImage()
                }

                if (data != null) {
                    val pictureUri: Uri? = data.extras?.getParcelable(ImageChooserActivity.imageUriKey)
                    if (pictureUri != null) {
                        recipe.image?.uri = pictureUri
                        presenter.uploadCoverImage(pictureUri)
                    }
                }
            }
            ImageChooserActivity.RESULT_IMAGE_REMOVED -> clearRecipeImage()
        }

    }

    private fun handleCropResult(resultCode: Int, data: Intent?) {
        if (resultCode == ImageChooserActivity.RESULT_IMAGE_SELECTED && data != null) {

            val pictureUri = data.extras?.getParcelable<Uri?>(ImageChooserActivity.imageUriKey)
            if (pictureUri != null) {
                RecipeNavigator.openWithImage(this,
                    recipe,
                    pictureUri,
                    false)
            }
        }
    }

    /**
     * Does nothing when there is no image. Otherwise it marks the image deleted and rebinds the
     * cover view.
     */
    private fun clearRecipeImage() {
        recipe.image?.apply {
            clear()
            recipe.isImageDeleted = true

            showProgress()
        }
    }

    private fun launchRecipeView() {
        RecipeViewActivity.launch(this, recipe)

        finish()
    }

    override fun showProgress() {
        // The cover view shows data only when hasImage is true. Picking goes through request code
        // 3.
        val state: ImageState = if (recipe.hasImage) ImageState.WithData(recipe.id, recipe.image) else ImageState.Empty(recipe.id)
        recyclerViewHolder.bind(
                state
                , { ImageChooserActivity.startForResult(this, 3, false, 0, 0) }, { clearRecipeImage() }
        )

    }

    /**
     * A null or empty message falls back to a generic toast in place of a dialog.
     */
    private fun showError(error: Throwable) {
        val errorMessage: CharSequence? = HttpErrorMessages.getErrorMessage(resources, error)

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
        // Both indexes are looked up safely. A missing attachment is logged and the call stops.
        val stepAttachment = recipe.steps.getOrNull(stepPosition)?.attachments?.getOrNull(position)
        if (stepAttachment == null) {
            EventLogger.logError(IndexOutOfBoundsException("no attachmentSelected in recipe.steps.attachments during openStepImageActions"))
            return
        }

        val attachment = stepAttachment.image
        // An image counts as present if the attachment has an id and an image that is not deleted,
        // or if the image has a URL or local path. Without one, the chooser opens directly.
        val hasImage = (stepAttachment.id.isNotEmpty() && attachment != null && !attachment.isDeleted)
                || !stepAttachment.image?.url.isNullOrEmpty()
                || !stepAttachment.image?.localPath.isNullOrEmpty()
        if (hasImage) {
            val dialog = BottomSheetDialog(this)
            dialog.setContentView(R.layout.step_image_bottom_sheet)
            dialog.show()
            dialog.txtView.setOnClickListener {
                dialog.dismiss()
                presenter.showStepImage(step, position)
            }
            dialog.txtEdit.setOnClickListener {
                dialog.dismiss()
                // Request code 4 with both positions lets onActivityResult find the attachment to
                // replace.
                ImageChooserActivity.startForResult(this, 4, false, stepPosition, position)
            }
            dialog.txtDelete.setOnClickListener {
                dialog.dismiss()
                presenter.deleteStepImage(stepPosition, position)
            }
        } else {
            ImageChooserActivity.startForResult(this, 4, false, stepPosition, position)
        }
    }
}
