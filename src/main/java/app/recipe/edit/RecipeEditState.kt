/*
 * Holds the editable fields of one recipe as separate state flows and rebuilds a full Recipe
 * snapshot from them. setRecipe loads a base recipe into the flows and list observers. Each setter
 * changes one flow and calls propagateChanges, which publishes the rebuilt recipe into recipeState
 * only when it differs. A coroutine started in init rebuilds the snapshot on every ingredient or
 * step list emission. isModified compares that snapshot with the base recipe after its null text
 * fields are normalized, and all public mutators are synchronized on the instance.
 */
package app.recipe.edit

import com.torvera.android.entity.Image
import com.torvera.android.entity.Ingredient
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.Step
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class RecipeEditState(
    private val ingredients: ListObserver<Ingredient> = ListObserver<Ingredient>(),
    private val steps: ListObserver<Step> = ListObserver<Step>(),
    private val ingredientsPreparer: DeletableMatcher<Ingredient>,
    private val stepsPreparer: DeletableMatcher<Step>,
    private val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob())
) {
    companion object {
        /**
         * Shared fallback used while no base recipe has been set and whenever no snapshot exists.
         */
        private val EMPTY_RECIPE = Recipe(isOwned = true).ensureMinimumItems()
    }

    /**
     * Base recipe from setRecipe, null until then. Fields that no setter touches are carried from
     * it into every snapshot through copy.
     */
    private var recipe: Recipe? = null
    private val title = MutableStateFlow<String?>(null)
    private val image = MutableStateFlow<Image?>(null)
    /**
     * Backs Recipe.isAudioEnabled.
     */
    private val isEnabled = MutableStateFlow<Boolean?>(null)
    private val isPrivate = MutableStateFlow<Boolean?>(null)
    private val story = MutableStateFlow<String?>(null)
    private val cookingTime = MutableStateFlow<String?>(null)
    private val serving = MutableStateFlow<RecipeServing?>(null)
    private val advice = MutableStateFlow<String?>(null)
    private val isFeatured = MutableStateFlow<Boolean?>(null)
    private val isCommentsEnabled = MutableStateFlow<Boolean?>(null)
    /**
     * Latest built snapshot. It is null only until init's loadRecipe assigns it.
     */
    private val recipeState = MutableStateFlow<Recipe?>(null)
    private val recipeFlow: StateFlow<Recipe?>
        get() = recipeState.asStateFlow()

    // Emits whether the edited recipe differs from the normalized loaded recipe.
    private val isModifiedFlow: Flow<Boolean>
        get() = recipeFlow.map { it != normalizeRecipe() }

    init {
        // Seeds the flows, observers and snapshot from the empty recipe, so getRecipe has a value
        // before any setRecipe call.
        loadRecipe(EMPTY_RECIPE, true)

        // The collector runs asynchronously in coroutineScope, so a list change reaches
        // recipeState only once this coroutine processes it, combined with the scalar flows'
        // values at that moment.
        coroutineScope.launch {
            combine(ingredients.flow, steps.flow) { ingredients, steps ->
                createRecipe(ingredients, steps)
            }.collect {
                recipeState.emit(it)
            }
        }
    }

    /**
     * Called with no arguments, it reads each observer's current list through an identity
     * transform. The serving flag is dropped: RecipeServing("4", true) contributes only serving =
     * "4". A null advice becomes "".
     */
    @Synchronized
    private fun createRecipe(
        ingredients: List<Ingredient> = this.ingredients.query(this::identityIngredients),
        steps: List<Step> = this.steps.query(this::identitySteps)
    ): Recipe {
        val recipe = recipe ?: EMPTY_RECIPE
        return recipe.copy(
            title = title.value,
            image = image.value,
            story = story.value,
            cookingTime = cookingTime.value,
            ingredients = ingredients,
            steps = steps,
            serving = serving.value?.serving,
            advice = advice.value ?: "",
            isAudioEnabled = isEnabled.value,
            isPrivate = isPrivate.value
        )
    }

    /**
     * Passed to ListObserver.query as the transform; it returns the list it receives unchanged.
     */
    private fun identityIngredients(list: List<Ingredient>): List<Ingredient> {
        return list
    }

    private fun identitySteps(list: List<Step>): List<Step> {
        return list
    }

    /**
     * Reference value for isModified. It applies the same null-to-empty defaults loadRecipe writes
     * into the title, image, story, cookingTime and serving flows, and takes isPrivate from the
     * current flow when the base has none.
     */
    private fun normalizeRecipe(): Recipe {
        val recipe = recipe ?: EMPTY_RECIPE
        return recipe.copy(
            title = recipe.title ?: "",
            image = recipe.image ?: Image(),
            story = recipe.story ?: "",
            cookingTime = recipe.cookingTime ?: "",
            serving = recipe.serving ?: "",
            isPrivate = recipe.isPrivate ?: isPrivate.value
        )
    }

    fun getRecipe(): Recipe {
        return (recipeState.value) ?: EMPTY_RECIPE
    }

    /**
     * Each call builds a new mapped flow. normalizeRecipe runs per emission, so it compares
     * against whichever base recipe is set at that time.
     */
    fun isModified(): Flow<Boolean> {
        return isModifiedFlow
    }

    /**
     * Rebuilds from all current flows and lists. Assigning only on inequality avoids a redundant
     * write.
     */
    private fun propagateChanges() {
        val updatedRecipe = createRecipe()
        if (updatedRecipe != getRecipe()) {
            recipeState.value = updatedRecipe
        }
    }

    fun getIngredients(): ListObserver<Ingredient> {
        return ingredients
    }

    fun getSteps(): ListObserver<Step> {
        return steps
    }

    /**
     * Copies the lists with toMutableList so the observers do not hold the caller's list. The
     * snapshot is then set directly instead of waiting for the collector to see the replaced
     * lists.
     */
    private fun loadRecipe(recipe: Recipe, isQuantityConvertedOnChange: Boolean) {
        this.title.value = (recipe.title) ?: ""
        this.image.value = (recipe.image) ?: Image()
        this.isEnabled.value = recipe.isAudioEnabled
        // isPrivate is taken from recipe.isPrivate, or the negation of recipe.isJapanese when unset.
        this.isPrivate.value = recipe.isPrivate ?: recipe.isJapanese.not()
        this.story.value = (recipe.story) ?: ""
        this.cookingTime.value = (recipe.cookingTime) ?: ""

        serving.value = RecipeServing(
            serving = (recipe.serving) ?: "",
            isQuantityConvertedOnChange = isQuantityConvertedOnChange
        )
        this.advice.value = (recipe.advice)
        this.isFeatured.value = (recipe.isOwned)
        this.isCommentsEnabled.value = recipe.isPublished
        ingredients.replace(recipe.ingredients.toMutableList())
        steps.replace(recipe.steps.toMutableList())
        recipeState.value = createRecipe(recipe.ingredients, recipe.steps)
    }

    @Synchronized
    fun setRecipe(recipe: Recipe) {
        // Must precede loadRecipe so createRecipe copies from the new base rather than the old
        // one.
        this.recipe = recipe
        loadRecipe(recipe, true)
        propagateChanges()
    }

    @Synchronized
    fun applyChanges(recipeWithChanges: Recipe) {
        setTitle(recipeWithChanges.title ?: "")
        setImage(recipeWithChanges.image ?: Image())
        setStory(recipeWithChanges.story ?: "")
        setCookingTime(recipeWithChanges.cookingTime ?: "")
        setEnabled(recipeWithChanges.isAudioEnabled ?: false)
        setServing(recipeWithChanges.serving ?: "", false)
        setAdvice(recipeWithChanges.advice)
        ingredients.update(recipeWithChanges.ingredients)
        steps.update(recipeWithChanges.steps)
    }

    @Synchronized
    fun setStory(newStory: String) {
        if (newStory == story.value) return
        this.story.value = newStory
        propagateChanges()
    }

    @Synchronized
    fun setImage(newImage: Image) {
        if (newImage == image.value) return
        this.image.value = newImage
        propagateChanges()
    }

    @Synchronized
    fun setCookingTime(newCookingTime: String) {
        if (newCookingTime == cookingTime.value) return
        this.cookingTime.value = newCookingTime
        propagateChanges()
    }

    @Synchronized
    fun setServing(newServing: String, isQuantityConvertedOnChange: Boolean) {
        // Compares only the text. With serving "4" and flag true, setServing("4", false) keeps the
        // flag true.
        if (newServing != serving.value?.serving) {
            this.serving.value = RecipeServing(newServing, isQuantityConvertedOnChange)
            propagateChanges()
        }
    }

    @Synchronized
    fun setTitle(newTitle: String) {
        if (newTitle == this.title.value) return
        this.title.value = newTitle
        propagateChanges()
    }

    @Synchronized
    fun setEnabled(isEnabled: Boolean) {
        // Has no early return, but propagateChanges still skips publishing when the rebuilt recipe
        // is unchanged.
        this.isEnabled.value = isEnabled
        propagateChanges()
    }

    @Synchronized
    fun setAdvice(newAdvice: String) {
        if (newAdvice == advice.value) return
        this.advice.value = newAdvice
        propagateChanges()
    }


}
