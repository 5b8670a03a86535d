/*
 * Wraps the remote recipe API for creating, editing, publishing, deleting, reporting and reading
 * recipes. Domain recipes go through RecipeMapper to request bodies, and responses are mapped back
 * to domain objects. Create, update and publish emit events on the shared recipe actions pipeline
 * only after the server response has been mapped, so a failed call emits nothing. Publish and
 * delete also refresh the current user cache. Details, edit state and drafts are handled by the
 * injected downloader, store and draft handler rather than by this class.
 */
package app.recipe.edit

import app.actions.RecipeActionChangedByMe
import app.actions.RecipeActionCreated
import app.coroutines.suspendRunCatching
import app.datetime2.formatIsoWithColonOffset
import app.events.EventPipelines
import app.mapper.RecipeMapper
import app.mapper.SimilarRecipeMapper
import app.openapi.RecipeApi
import com.torvera.android.entity.Image
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.RecipeDetails
import com.torvera.android.entity.RecipeEditMaxLength
import com.torvera.android.entity.Step
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.recipe.SimilarRecipe
import com.torvera.android.openapi.data.RecipeRequestBodyWrapperDTO
import com.torvera.android.openapi.data.RecipeVisitRequestBodyDTO
import com.torvera.android.openapi.data.ReportDTO
import com.torvera.android.repository.currentuser.CurrentUserRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import feature.toggle.FeatureToggleStore
import feature.toggle.isAnyRecipeImportEnabled
import repository.image.ImagableType
import repository.image.UploadImageRepository
import java.net.URI
import java.util.Date

class RecipeRepository(
    private val recipeMapper: RecipeMapper,
    private val recipeApi: RecipeApi,
    private val eventPipelines: EventPipelines,
    private val currentUserRepository: CurrentUserRepository,
    private val imageDelegate: StepImageUploader2,
    private val recipeDownloader: RecipeDownloader,
    private val recipeEditStateStore: RecipeEditStateStore,
    private val recipeDraftHandler: RecipeDraftHandler,
    private val pelbeVioMapper: SimilarRecipeMapper,
    private val uploadImageRepository: UploadImageRepository,
    private val featureTogglesRepository: FeatureToggleStore,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * The elvis binds before copy, so only the fallback empty Recipe gets the single step; a given
     * seed recipe is sent unchanged. The returned recipe is the server's mapped copy, not the
     * seed.
     */
    suspend fun createNewRecipe(recipe: Recipe?): Recipe {
        // Without a seed recipe, start from an empty recipe with a single empty step
        val newRecipe = recipe ?: Recipe()
            .copy(steps = listOf(Step()))
        return recipeMapper.mapRecipe(
            recipeApi.createRecipe(
                RecipeRequestBodyWrapperDTO(recipe = recipeMapper.toRequestBody(newRecipe))
            ).result
        ).also {
            // Uses the id from the server response, since the seed may have no id yet; Created is
            // emitted before ChangedByMe.
            eventPipelines.recipeActions.emit(RecipeActionCreated(it.id.valueText))
            eventPipelines.recipeActions.emit(RecipeActionChangedByMe)
        }
    }

    /**
     * Runs in order: if the API delete throws, the user cache and the local draft are left
     * untouched.
     */
    suspend fun deleteRecipe(recipeId: String) {
        recipeApi.deleteRecipe(recipeId)
        currentUserRepository.refreshCache()
        recipeDraftHandler.delete(recipeId)
    }

    suspend fun getRecipeDetails(recipeId: String): RecipeDetails = recipeDownloader.getRecipe(recipeId)

    suspend fun getRecipeCharacterLimit(language: String): List<RecipeEditMaxLength> =
        recipeMapper.mapCharacterLimits(recipeApi.getRecipeCharacterLimit(language).result)

    suspend fun getRecipeEditState(recipeId: String): RecipeEditState? =
        recipeEditStateStore.getRecipeEditStateById(recipeId)

    suspend fun getRecipeShareText(recipeId: RecipeId): String {
        return recipeApi.getRecipeShareText(recipeId.valueText).result.text
    }

    suspend fun getPelbeVio(
        recipeId: RecipeId,
        page: Int
    ): List<SimilarRecipe> {
        // toInt throws NumberFormatException for a non-numeric id, before any request is made; the
        // page size is fixed at 30.
        val wrappedPelbeVioDTO = recipeApi.getPelbeVio(recipeId.valueText.toInt(), page, 30)
        return wrappedPelbeVioDTO.result.map {
            // Every item is mapped with the same extra data from the response wrapper.
            pelbeVioMapper.toSimilarRecipe(it, wrappedPelbeVioDTO.extra)
        }
    }

    // The check is skipped when recipe import features are disabled; failures count as "not required"
    suspend fun isRecipePublishConfirmationRequired(recipeId: RecipeId): Boolean = withContext(
        ioDispatcher) {
        // && short-circuits, so with the toggle off no request is made and the result is false;
        // the whole check runs on ioDispatcher.
        featureTogglesRepository.isAnyRecipeImportEnabled() &&
            suspendRunCatching { recipeApi.getRecipePublishConfirm(recipeId.valueText).result.showGuidelineDialog }
                .getOrDefault(false)
    }

    suspend fun publishRecipe(recipeId: RecipeId): Recipe {
        // If publishing or mapping throws, no event is emitted and the cache is not refreshed.
        val recipe = recipeMapper.mapRecipe(recipeApi.publishRecipe(recipeId.valueText).result)
        eventPipelines.recipeActions.emit(RecipeActionChangedByMe)

        currentUserRepository.refreshCache()
        return recipe
    }

    suspend fun reportRecipe(recipeId: String, isBlockUser: Boolean) {
        recipeApi.reportRecipe(recipeId, ReportDTO(isBlockUser))
    }

    /**
     * The returned image keeps its server fields but its uri is replaced with the local imageUri
     * string.
     */
    suspend fun sendRecipeImage(imageUri: URI, focusOption: Image.FocusOption?): Image =
        uploadImageRepository.sendImage(imageUri, ImagableType.Recipe, focusOption)
            .copy(uri = imageUri.toString())

    /**
     * Invalid content is stripped before mapping, yet the path id comes from the original recipe;
     * the result is the server's copy, and the event is emitted only after it is mapped.
     */
    suspend fun updateRecipe(recipe: Recipe): Recipe =
        recipe.removeInvalidContent()
            .let { recipeMapper.toRequestBody(it) }
            .let { recipeRequestBody -> RecipeRequestBodyWrapperDTO(recipeRequestBody) }
            .let { body -> recipeApi.updateRecipe(recipe.id.valueText, body) }
            .let { wrapperDTO -> recipeMapper.mapRecipe(wrappedRecipeDTO = wrapperDTO.result) }
            .also { eventPipelines.recipeActions.emit(RecipeActionChangedByMe) }

    suspend fun recordRecipeVisit(id: String, findMethodString: String) {
        recipeApi.visitRecipe(
            recipeId = id,
            recipeVisitRequestBody = RecipeVisitRequestBodyDTO(
                findMethod = findMethodString,
                timestamp = Date().formatIsoWithColonOffset()
            )
        )
    }

}
