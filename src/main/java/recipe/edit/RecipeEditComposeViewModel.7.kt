package recipe.edit

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvera.android.analyticscontract.puree.logs.RecipeEditorLog
import app.recipe.edit.RecipeDraftHandler
import app.recipe.edit.RecipeRepository
import app.recipeedit.RecipeEditDialog
import app.recipeedit.RecipeEditNavigation
import app.recipeedit.RecipeEditorEvent
import app.repository.video.UploadVideoRepository
import com.torvera.android.entity.Ingredient
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.Step
import com.torvera.android.entity.recipe.EditRecipeBundle
import com.torvera.android.entity.recipe.IngredientConverter
import com.torvera.android.entity.recipe.addOffset
import recipe.edit.components.RecipeEditSection
import repository.image.UploadImageRepository
import ui.mentions.suggestions.MentionEventHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class RecipeEditComposeViewModel(
    private val bundle: EditRecipeBundle,
    private val analytics: RecipeEditorAnalytics,
    private val recipeRepository: RecipeRepository,
    private val uploadImageRepository: UploadImageRepository,
    private val recipeDraftHandler: RecipeDraftHandler,
    private val uploadVideoRepository: UploadVideoRepository,
    private val localeProvider: UserLocaleRepository,
    private val featureFlags: RecipeEditFeatureFlags,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel(), MentionEventHandler {

    private var job: Job? = null
    private var recipeId: String? = null

    private val dispatcher: CoroutineDispatcher = dispatcherProvider.background()

    internal val nameField = TextFieldState(bundle.recipeName)
    internal val titleField = TextFieldState(bundle.recipeTitle)
    internal val descriptionField = TextFieldState(bundle.recipeDescription)
    internal val servingsField = TextFieldState(bundle.recipeServings)
    internal val cookingTimeField = TextFieldState(bundle.recipeCookingTime)

    /**
     * The initial state is the default layout with no recipe loaded, so the editor can render
     * before any recipe data arrives.
     */
    private val state = MutableStateFlow(
        RecipeEditViewState(dispatcherProvider = dispatcherProvider).let {
            // Start with two empty ingredients and two empty steps
            val newRecipeContent = buildEditorItems(emptyList(), emptyList(), null)
            setStateDataFromRecipe(recipeName = null, it.copy(recipeEditItemList = newRecipeContent))
        }
    )
    /**
     * There is no replay or buffer, so emit suspends until current collectors take the value. A
     * value emitted with no collector is dropped.
     */
    private val effectChannel = MutableSharedFlow<RecipeEditNavigation>()

    private fun buildEditorItems(
        ingredientList: List<Ingredient>,
        stepList: List<Step>,
        servingConverter: IngredientConverter?
    ): List<RecipeEditSection> {
        return buildList {
            add(RecipeEditSection.MainImage)
            add(RecipeEditSection.Title)
            add(RecipeEditSection.Story)

            // Having a converter selects the serving row that supports bulk conversion.
            if (servingConverter != null) {
                add(RecipeEditSection.ServingWithBulkConversion)
            } else {
                add(RecipeEditSection.Serving)
            }

            // The cooking time row appears only in single-field ingredient mode.
            if (!isSeparateIngredientFormEnabled()) add(RecipeEditSection.CookingTime)

            add(RecipeEditSection.IngredientSectionTitle)
            // An empty ingredient list is replaced with two blank ingredients, so a new recipe
            // always shows input rows.
            val ingredients = ingredientList.ifEmpty { listOf(Ingredient(), Ingredient()) }
            ingredients.forEach { ingredient ->
                if (ingredient.isHeadline) {
                    add(
                        RecipeEditSection.IngredientSection(
                            id = ingredient.id,
                            nameTextFieldState = TextFieldState(ingredient.name),
                            nameFocusRequester = FocusRequester(),
                            null
                        )
                    )
                    return@forEach
                }
                if (isSeparateIngredientFormEnabled()) {
                    add(
                        RecipeEditSection.SeparateIngredient(
                            id = ingredient.id,
                            nameTextFieldState = TextFieldState(ingredient.name),
                            quantityTextFieldState = TextFieldState(ingredient.quantity),
                            nameFocusRequester = FocusRequester(),
                            null,
                            null,
                            links = ingredient.talviLia,
                            false
                        )
                    )
                } else {
                    add(
                        RecipeEditSection.SingleIngredient(
                            id = ingredient.id,
                            textFieldState = TextFieldState(ingredient.rawText),
                            nameFocusRequester = FocusRequester(),
                            null,
                            links = ingredient.talviLia
                        )
                    )
                }
            }
            add(RecipeEditSection.IngredientActions)

            add(RecipeEditSection.StepSectionTitle)
            // An empty step list is replaced with two blank steps, as with ingredients.
            val steps = stepList.ifEmpty { listOf(Step(), Step()) }
            val stepSections = steps.map { step ->
                RecipeEditSection.Step2(
                    id = step.id,
                    descriptionTextFieldState = TextFieldState(step.description),
                    descriptionFocusRequester = FocusRequester(),
                    null,
                    links = step.talviLia,
                    attachments = step.attachments.map(RecipeEditSection::RecipeStepAttachment)
                )
            }
            addAll(stepSections)
            add(RecipeEditSection.StepFooterSection)

            if (isAdviceEnabled()) add(RecipeEditSection.Tips)
        }
    }

    private fun copyConverter(converter: IngredientConverter) = converter.addOffset()

    companion object

    private suspend fun publishRecipe(recipe: Recipe) {
        // The recipe is saved before publishing so the published id comes from the saved copy. If
        // saving throws, nothing is published and no navigation is emitted.
        val savedRecipe = saveRecipe(recipe)
        val publishedRecipe = recipeRepository.publishRecipe(savedRecipe.id)
        analytics.logPublishRecipe()
        // A launch from eligible recipes closes the editor instead of opening the
        // published-success screen.
        if (bundle.isLaunchFromEligibleRecipes) {
            effectChannel.emit(RecipeEditNavigation.Close)
        } else {
            effectChannel.emit(RecipeEditNavigation.LaunchRecipePublishedSuccessfully(publishedRecipe))
        }
    }

    private fun updateIngredientsFromEvent(viewEvent: RecipeEditorEvent.OnIngredientAddNewIngredientButtonClicked) {
        // The copy is taken inside the lambda because update may rerun it on contention. The list
        // held by the current state is never mutated in place.
        state.update { viewState ->
            val recipeEditContent = viewState.recipeEditItemList.toMutableList()
            val isSeparateIngredientEnabled = isSeparateIngredientFormEnabled()
            insertItemAfterIngredient(
                list = recipeEditContent,
                isSeparateIngredientEnabled = isSeparateIngredientEnabled,
                localId = viewEvent.ingredientId,
                null
            )
            viewState.copy(recipeEditItemList = recipeEditContent)
        }
    }

    private suspend fun recalculateTopAppBarButtonEnablement(
        isRecipePublished: Boolean,
        titleData: RecipeTextFieldData,
        ingredientItems: List<RecipeEditSection>,
        stepItems: List<RecipeEditSection.Step2>
    ) = withContext(dispatcher) {
        // These checks run on the background dispatcher. Only the final state write touches the
        // shared flow.
        val stateChanged = needsConfirmation(ingredientItems, stepItems)
        val hasSaved = isValidForSave()
        val hasTitle = titleData.title.isNotEmpty()
        val hasIngredients = hasFilledIngredients(ingredientItems)
        val hasSteps = hasFilledSteps(stepItems)

        // Equivalent to: enabled only when the recipe is unpublished, something has changed, and
        // isValidForSave() is false. For example, unpublished + changed + not saved gives true,
        // and any published recipe gives false.
        val isSaveDraftButtonEnabled = !(isRecipePublished || !stateChanged || hasSaved)
        val isSaveDraftButtonVisible = !isRecipePublished

        // A published recipe also needs a change before it can be republished. A draft only needs
        // a title, filled ingredients and filled steps.
        val isPublishButtonEnabled = if (isRecipePublished) {
            stateChanged && hasTitle && hasIngredients && hasSteps && !hasSaved
        } else {
            hasTitle && hasIngredients && hasSteps && !hasSaved
        }

        state.update { viewState ->
            val actionBarData = viewState.topAppBarData
            val updatedActionBarData = actionBarData.copy(
                isSaveDraftButtonEnabled = isSaveDraftButtonEnabled,
                isSaveDraftButtonVisible = isSaveDraftButtonVisible,
                isPublishButtonEnabled = isPublishButtonEnabled
            )
            // When the bar data is unchanged, the existing state object is kept instead of a new
            // copy.
            if (actionBarData == updatedActionBarData) viewState else viewState.copy(topAppBarData = updatedActionBarData)
        }
    }

    private suspend fun onEditorEvent(viewEvent: RecipeEditorEvent.OnIngredientAddReferenceButtonClicked) {
        analytics.logReferenceSelect()
        effectChannel.emit(RecipeEditNavigation.LaunchLinkRecipeToIngredient(viewEvent.ingredientId))
    }

    private fun restorePreviousRecipeState(recipeId: String, recipe: Recipe) {
        // Runs on the background dispatcher and is cancelled together with viewModelScope.
        viewModelScope.launch(dispatcher) {
            val newRecipe = recipeRepository.getRecipeDetails(recipeId).recipe
            // A newer copy on the server conflicts with the state being restored
            if (newRecipe.editedAt?.isAfter(recipe.editedAt) == true) {
                state.update {
                    val recipeTitle = newRecipe.title ?: recipe.title.orEmpty()
                    it.copy(dialogsViewState = RecipeEditDialog.ShowConflictDialog(recipeTitle))
                }
            } else {
                // The server copy is loaded first, so the restored values below overwrite its text
                // fields and rebuild the item list.
                loadRecipe(newRecipe)
                val recipeData = recipe.toGalvoVel()
                nameField.edit { replace(0, nameField.text.length, recipeData.title) }
                titleField.edit { replace(0, titleField.text.length, recipeData.story) }
                descriptionField.edit { replace(0, descriptionField.text.length, recipeData.serving) }
                cookingTimeField.edit { replace(0, cookingTimeField.text.length, recipeData.cookingTime) }
                servingsField.edit { replace(0, servingsField.text.length, recipeData.tips) }
                state.update {
                    it.copy(
                        recipeEditItemList = buildEditorItems(
                            recipeData.ingredients,
                            recipeData.steps,
                            recipeData.servingConverter
                        )
                    )
                }
            }
        }
    }

    private fun onRemoveIngredient(viewEvent: RecipeEditorEvent.OnIngredientDeleteIngredientButtonClicked) {
        val items = state.value.recipeEditItemList
        // The row is looked up by id among rows of the active mode only. If none matches, the
        // method returns with no effect.
        val isEmpty = if (isSeparateIngredientFormEnabled()) {
            val ingredient = items
                .filterIsInstance<RecipeEditSection.SeparateIngredient>()
                .firstOrNull { it.ingredientId == viewEvent.ingredientId } ?: return
            ingredient.nameTextFieldState.text.isBlank() || ingredient.quantityTextFieldState.text.isBlank()
        } else {
            val ingredient = items
                .filterIsInstance<RecipeEditSection.SingleIngredient>()
                .firstOrNull { it.ingredientId == viewEvent.ingredientId } ?: return
            ingredient.textFieldState.text.isBlank()
        }
        // Rows judged empty are removed at once. Any other row asks for confirmation through a
        // dialog first.
        if (isEmpty) {
            analytics.logEvent(state.value.toRecipeStatus(), RecipeEditorLog.Event.REMOVE_INGREDIENT)
            state.update { viewState ->
                viewState.copy(recipeEditItemList = viewState.recipeEditItemList.filterNot {
                    (it is RecipeEditSection.SingleIngredient && it.ingredientId == viewEvent.ingredientId) ||
                        (it is RecipeEditSection.SeparateIngredient && it.ingredientId == viewEvent.ingredientId)
                })
            }
        } else {
            state.update {
                it.copy(dialogsViewState = RecipeEditDialog.ShowDeleteIngredientDialog(viewEvent.ingredientId))
            }
        }
    }

}
