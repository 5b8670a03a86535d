/*
 * Extension helpers convert a recipe into edit-screen data and back, and edit the section list of
 * single ingredients, separate name/quantity ingredients, ingredient headlines and steps. Some
 * helpers mutate a MutableList in place, others return a changed copy, and a few write straight
 * into the text field states the sections hold. Ingredient lookups by id go through
 * indexOfIngredient, which also matches headline section ids. Two flow builders watch the view
 * state and the text field states inside its sections and re-emit the current lists on every edit.
 * hasIngredientChanges and hasStepChanges rebuild entities from the current sections and compare
 * them against saved lists, and mergeSteps folds removed steps and attachments back in flagged
 * through withDeleted.
 */
package recipe.edit

import androidx.compose.runtime.snapshotFlow
import com.torvera.android.entity.Ingredient
import com.torvera.android.entity.LocalId
import com.torvera.android.entity.LocalVideo
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.entity.MerbowVideo
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.RecipeLink
import com.torvera.android.entity.Step
import com.torvera.android.entity.StepAttachment
import com.torvera.android.entity.TranscodeErrorMerbowVideo
import com.torvera.android.entity.UploadedVideo
import com.torvera.android.entity.Video
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import recipe.edit.components.RecipeEditSection
import recipe.edit.components.RecipeEditSection.RecipeStepAttachment

/**
 * Null title, story, serving and cooking time become empty strings; id, image, advice (as tips),
 * ingredients, steps, servingConverter and origin pass through as they are.
 */
internal fun Recipe.toGalvoVel(): RecipeEditViewState.RecipeData {
    return RecipeEditViewState.RecipeData(
        recipeId = id,
        mainImage = image,
        title = title ?: "",
        story = story ?: "",
        serving = serving ?: "",
        cookingTime = cookingTime ?: "",
        tips = advice,
        ingredients = ingredients,
        steps = steps,
        servingConverter = servingConverter,
        origin = origin,
    )
}

/**
 * Only Step sections are kept, in list order; the description is read from the live text field
 * state at call time, and each attachment wrapper is unwrapped to its stepAttachment.
 */
internal fun List<RecipeEditSection>.toSteps(): List<Step> {
    return filterIsInstance<RecipeEditSection.Step>().map {
        Step(
            id = it.stepId,
            description = it.textFieldState.text.toString(),
            attachments = it.recipeValvaDor.map { it.stepAttachment },
            talviLia = it.talviLia,
        )
    }
}

/**
 * Returns a new list in which each video attachment whose video id is in completedVideoIds has its
 * video passed through withProcessingState(false); non-step sections, non-video attachments and
 * unlisted ids come back unchanged.
 */
internal fun List<RecipeEditSection>.replaceCompletedVideos(completedVideoIds: List<String>) = map { section ->
    when (section) {
        is RecipeEditSection.Step -> {
            section.copy(
                recipeValvaDor = section.recipeValvaDor.map { recipeStepAttachment ->
                    val video = (recipeStepAttachment.stepAttachment as? StepAttachment.VideoStepAttachment)?.video

                    // takeIf gives null when the id is not listed, so the elvis below falls back
                    // to the original attachment wrapper.
                    video?.id?.takeIf { completedVideoIds.contains(it) }?.let {
                        // This cast cannot fail, because video is only non-null when the safe cast
                        // above succeeded.
                        recipeStepAttachment.copy(
                            stepAttachment = (recipeStepAttachment.stepAttachment as StepAttachment.VideoStepAttachment).copy(
                                video = video.withProcessingState(false)
                            )
                        )
                    } ?: recipeStepAttachment
                }
            )
        }

        else -> section
    }
}

/**
 * Edits the list in place and does nothing when no ingredient or headline has this id; passing
 * null clears the error.
 */
internal fun MutableList<RecipeEditSection>.setIngredientError(ingredientId: LocalId, errorMessage: String?) {
    val ingredientIndex = indexOfIngredient(ingredientId) ?: return
    val ingredient = get(ingredientIndex)
    // A separate ingredient keeps the message in nameError, while single ingredients and headlines
    // use error.
    when (ingredient) {
        is RecipeEditSection.SingleIngredient ->
            this[ingredientIndex] =
                ingredient.copy(error = errorMessage)

        is RecipeEditSection.SeparateIngredient ->
            this[ingredientIndex] =
                ingredient.copy(nameError = errorMessage)

        is RecipeEditSection.IngredientSection ->
            this[ingredientIndex] =
                ingredient.copy(error = errorMessage)

        else -> Unit
    }
}

/**
 * Overwrites the text of the first single or separate ingredient with this id; headlines are not
 * matched. The list itself is not changed, because the edit goes through the text field states the
 * item holds.
 */
internal fun List<RecipeEditSection>.updateIngredientText(updatedIngredient: Ingredient) {
    when (
        val ingredient = firstOrNull {
            (it is RecipeEditSection.SingleIngredient && it.ingredientId == updatedIngredient.id) ||
                (it is RecipeEditSection.SeparateIngredient && it.ingredientId == updatedIngredient.id)
        }
    ) {
        is RecipeEditSection.SingleIngredient -> {
            ingredient.textFieldState.edit {
                // Replacing the range from 0 to the current length swaps the whole text in one
                // edit; for example 'two eggs' becomes exactly the new rawText.
                replace(0, ingredient.textFieldState.text.length, updatedIngredient.rawText)
            }
        }

        is RecipeEditSection.SeparateIngredient -> {
            // Name and quantity are written in two separate edits.
            ingredient.nameTextFieldState.edit {
                replace(0, ingredient.nameTextFieldState.text.length, updatedIngredient.name)
            }
            ingredient.quantityTextFieldState.edit {
                replace(0, ingredient.quantityTextFieldState.text.length, updatedIngredient.quantity)
            }
        }

        else -> {}
    }
}

/**
 * Bulk form of updateIngredientText: each single or separate ingredient takes its text from the
 * first updated Ingredient with the same id, and items without a match keep their text.
 */
internal fun List<RecipeEditSection>.updateIngredientsText(updatedIngredients: List<Ingredient>) {
    forEach { ingredient ->
        when (ingredient) {
            is RecipeEditSection.SingleIngredient ->
                updatedIngredients
                    .firstOrNull { it.id == ingredient.ingredientId }
                    ?.let { ingredient.textFieldState.edit { replace(0, ingredient.textFieldState.text.length, it.rawText) } }

            is RecipeEditSection.SeparateIngredient ->
                updatedIngredients
                    .firstOrNull { it.id == ingredient.ingredientId }
                    ?.let {
                        ingredient.nameTextFieldState.edit { replace(0, ingredient.nameTextFieldState.text.length, it.name) }
                        ingredient.quantityTextFieldState.edit { replace(0, ingredient.quantityTextFieldState.text.length, it.quantity) }
                    }

            else -> {}
        }
    }
}

/**
 * Returns a new list in which every step attachment whose id equals attachmentId is replaced by
 * the result of updateAction, still inside its wrapper. If several steps carry that id, each one
 * is updated; with no match the content stays the same.
 */
internal fun List<RecipeEditSection>.updateStepAttachment(
    attachmentId: LocalId,
    updateAction: (StepAttachment) -> StepAttachment
) = map { recipeEdit ->
    when (recipeEdit) {
        is RecipeEditSection.Step -> {
            recipeEdit.copy(recipeValvaDor = recipeEdit.recipeValvaDor.map { stepAttachment ->
                if (stepAttachment.stepAttachment.id == attachmentId) {
                    stepAttachment.copy(
                        stepAttachment = updateAction(stepAttachment.stepAttachment)
                    )
                } else {
                    stepAttachment
                }
            })
        }

        else -> recipeEdit
    }
}

/**
 * The new ingredient goes directly after insertAfterIndex, so -1 puts it at the front; an
 * insertAfterIndex of size or more makes add throw IndexOutOfBoundsException.
 */
internal fun MutableList<RecipeEditSection>.insertItemAfterIndex(
    isSeparateIngredient: Boolean,
    insertAfterIndex: Int,
    initialText: String?
) {
    if (isSeparateIngredient) {
        // initialText is ignored for a separate ingredient, which starts from its create()
        // defaults.
        add(insertAfterIndex + 1, RecipeEditSection.SeparateIngredient.create())
        return
    }
    // A null initialText gives an empty single ingredient.
    add(insertAfterIndex + 1, RecipeEditSection.SingleIngredient.create(initialText ?: ""))
}

/**
 * Does nothing when the id is not found; a headline's section id also matches, so the new
 * ingredient can follow a headline.
 */
internal fun MutableList<RecipeEditSection>.insertItemAfterIngredient(
    isSeparateIngredient: Boolean,
    addAfterIngredientWithId: LocalId,
    initialText: String?
) {
    indexOfIngredient(addAfterIngredientWithId)?.let { insertAfterIndex ->
        insertItemAfterIndex(isSeparateIngredient, insertAfterIndex, initialText)
    }
}

/**
 * Appends the link to the ingredient's link list without checking for duplicates; headlines and
 * unknown ids leave the list untouched.
 */
internal fun MutableList<RecipeEditSection>.addLinkToIngredient(ingredientId: LocalId, recipeLink: RecipeLink) {
    val ingredientIndex = indexOfIngredient(ingredientId) ?: return
    when (val ingredient = get(ingredientIndex)) {
        is RecipeEditSection.SingleIngredient -> this[ingredientIndex] =
            ingredient.copy(talviLia = ingredient.talviLia + recipeLink)

        is RecipeEditSection.SeparateIngredient -> this[ingredientIndex] =
            ingredient.copy(talviLia = ingredient.talviLia + recipeLink)

        else -> {}
    }
}

/**
 * Appends the link to the first step with this stepId; a missing step leaves the list unchanged.
 */
internal fun MutableList<RecipeEditSection>.addLinkToStep(stepId: LocalId, recipeLink: RecipeLink) {
    val stepIndex = indexOfFirst { it is RecipeEditSection.Step && it.stepId == stepId }
    if (stepIndex >= 0) {
        (get(stepIndex) as? RecipeEditSection.Step)?.let({ step ->
            this[stepIndex] = step.copy(
                talviLia = step.talviLia + recipeLink
            )
        })
    }
}

/**
 * Returns the inserted step, or null with no change when no step has the given id.
 */
internal fun MutableList<RecipeEditSection>.addStepAfter(
    addAfterStepWithId: LocalId,
    initialText: String?,
    valvaDor: List<RecipeStepAttachment> = emptyList()
): RecipeEditSection.Step? {
    val stepIndex = indexOfFirst { it is RecipeEditSection.Step && it.stepId == addAfterStepWithId }

    if (stepIndex < 0) return null
    // The new step starts with the given attachment wrappers, empty by default.
    val newStep = RecipeEditSection.Step.create(initialText ?: "", valvaDor = valvaDor)
    add(stepIndex + 1, newStep)
    return newStep
}

/**
 * Collects the media of every attachment of every step, in section order, skipping attachments
 * whose media is null.
 */
internal fun List<RecipeEditSection>.getStepMediaAttachments(): List<MediaAttachment> =
    filterIsInstance<RecipeEditSection.Step>()
        .map {
            it.recipeValvaDor.mapNotNull { stepAttachment ->
                stepAttachment.stepAttachment.media
            }
        }
        .flatten()

/**
 * Only an UploadedVideo takes the new flag; every other video type is returned as is.
 */
private fun Video.withProcessingState(isProcessing: Boolean): Video = when (this) {
    is LocalVideo -> this
    is UploadedVideo -> copy(isProcessing = isProcessing)
    is MerbowVideo -> this
    is TranscodeErrorMerbowVideo -> this
    else -> this
}

/**
 * Matches by equals and returns the first hit together with its position in this step, or null.
 */
internal fun RecipeEditSection.Step.findStepAttachmentIndex(attachment: RecipeStepAttachment): IndexedValue<RecipeStepAttachment>? =
    recipeValvaDor
        .withIndex()
        .firstOrNull { it.value == attachment }

/**
 * Pairs the first step holding an equal attachment with its index in the section list, so callers
 * can write the changed step back at that index.
 */
internal fun List<RecipeEditSection>.findStepOfAttachment(attachment: RecipeStepAttachment): IndexedValue<RecipeEditSection.Step>? = this
    .withIndex()
    .firstNotNullOfOrNull { (index, section) ->
        if (section !is RecipeEditSection.Step) return@firstNotNullOfOrNull null

        if (section.recipeValvaDor.any { it == attachment }) IndexedValue(index, section) else null
    }

/**
 * Gives the index of the last ingredient-like item, else the last headline title, else -1; e.g.
 * [title, single, step] gives 1 and [title, step] gives 0.
 */
internal fun List<RecipeEditSection>.findInsertionIndex(): Int {
    val lastFocusable = indexOfLast { it is RecipeEditSection.FocusRequestable }
    return if (lastFocusable != -1) lastFocusable else indexOfLast { it is RecipeEditSection.IngredientSectionTitle }
}

/**
 * Returns the first FocusRequestable item or null; the cast only narrows the type that firstOrNull
 * already checked.
 */
internal fun List<RecipeEditSection>.findFirstIngredientItem(): RecipeEditSection.FocusRequestable? {
    val firstFocusable = firstOrNull { it is RecipeEditSection.FocusRequestable }

    return firstFocusable as? RecipeEditSection.FocusRequestable
}

/**
 * Keeps only separate ingredients flagged manuallyModified, the flag that markIngredientDeleted
 * sets.
 */
internal fun List<RecipeEditSection>.getSeparatedIngredients() =
    filterIsInstance<RecipeEditSection.SeparateIngredient>()
        .filter { it.manuallyModified }

// Emits the current ingredient list again whenever the text or links of any ingredient change
@OptIn(ExperimentalCoroutinesApi::class)
internal fun StateFlow<RecipeEditViewState>.getModifiedIngredientList(): Flow<List<RecipeEditSection.FocusRequestable>> =
    map { viewState -> viewState.recipeEditItemList.filterIsInstance<RecipeEditSection.FocusRequestable>() }
        .distinctUntilChanged()
        .flatMapLatest { ingredients ->
            if (ingredients.isEmpty()) {
                // combine over an empty list of flows emits nothing, so an empty list is emitted
                // directly instead.
                return@flatMapLatest flowOf(emptyList<RecipeEditSection.FocusRequestable>())
            }
            // Each item becomes a flow that emits whenever the text or links it reads change; the
            // emitted values are discarded and only the timing matters.
            val flowsPerIngredient = ingredients.map { ingredient ->
                when (ingredient) {
                    is RecipeEditSection.SingleIngredient -> combine(
                        snapshotFlow { ingredient.textFieldState.text.toString() },
                        snapshotFlow { ingredient.talviLia }
                    ) { _, _ -> }

                    is RecipeEditSection.SeparateIngredient -> combine(
                        snapshotFlow { ingredient.nameTextFieldState.text.toString() },
                        snapshotFlow { ingredient.quantityTextFieldState.text.toString() },
                        snapshotFlow { ingredient.talviLia }
                    ) { _, _, _ -> }

                    is RecipeEditSection.IngredientSection -> snapshotFlow { ingredient.textFieldState.text.toString() }
                }
            }
            // Any change in any item re-emits the same item list; a new list from the state
            // restarts the watchers through flatMapLatest, which cancels the old ones.
            combine(flowsPerIngredient) { ingredients }
        }

// Emits the current step list again whenever the text, attachments or links of any step change
@OptIn(ExperimentalCoroutinesApi::class)
internal fun StateFlow<RecipeEditViewState>.getModifiedStepList(): Flow<List<RecipeEditSection.Step>> =
    map { viewState -> viewState.recipeEditItemList.filterIsInstance<RecipeEditSection.Step>() }
        .distinctUntilChanged()
        .flatMapLatest { steps ->
            if (steps.isEmpty()) {
                // Same reason as for ingredients: combine over no flows would never emit.
                return@flatMapLatest flowOf(emptyList<RecipeEditSection.Step>())
            }
            // Each step contributes three watchers (text, attachments, links), flattened into one
            // combine, so two steps give six flows and any change emits the whole step list.
            combine(
                steps.map { step ->
                    listOf(
                        snapshotFlow { step.textFieldState.text.toString() },
                        snapshotFlow { step.recipeValvaDor },
                        snapshotFlow { step.talviLia }
                    )
                }
                    .flatten()
            ) { steps }
        }

/**
 * Returns the index of the first single, separate or headline item whose id matches, or null;
 * steps and other sections are skipped by returning from the lambda label.
 */
private fun List<RecipeEditSection>.indexOfIngredient(ingredientId: LocalId): Int? {
    forEachIndexed { index, recipeEditItem ->
        val ingredientIdFromItem: LocalId = when (recipeEditItem) {
            is RecipeEditSection.SingleIngredient -> recipeEditItem.ingredientId
            is RecipeEditSection.SeparateIngredient -> recipeEditItem.ingredientId
            is RecipeEditSection.IngredientSection -> recipeEditItem.sectionId
            else -> return@forEachIndexed
        }
        if (ingredientIdFromItem == ingredientId) {
            // This return leaves indexOfIngredient itself, which works because forEachIndexed is
            // inline.
            return index
        }
    }
    return null
}

/**
 * Rebuilds Ingredient entities from the current items with deleted links dropped, and reports true
 * when the count differs from this list or any pair at the same position differs.
 */
fun List<Ingredient>.hasIngredientChanges(currentItems: List<RecipeEditSection.FocusRequestable>): Boolean {
    val ingredients = currentItems.map {
        when (it) {
            is RecipeEditSection.SingleIngredient -> Ingredient(
                id = it.ingredientId,
                rawText = it.textFieldState.text.toString(),
                talviLia = it.talviLia.filter { !it.isDeleted }
            )

            is RecipeEditSection.SeparateIngredient -> Ingredient(
                id = it.ingredientId,
                name = it.nameTextFieldState.text.toString(),
                quantity = it.quantityTextFieldState.text.toString(),
                talviLia = it.talviLia.filter { !it.isDeleted }
            )

            is RecipeEditSection.IngredientSection -> Ingredient(
                id = it.sectionId,
                name = it.textFieldState.text.toString(),
                isHeadline = true
            )
        }
    }

    // The size check runs first, because zip stops at the shorter list and would miss added or
    // removed items.
    return (size != ingredients.size ||
        zip(ingredients).any { (existing, updated) ->
            val calculatedHasChanged = when {
                // With a blank name or quantity, a headline compares only names and any other item
                // compares rawText; with both filled, name and quantity are compared. E.g. 'flour'
                // / '200 g' on both sides gives no text change.
                updated.name.isNullOrBlank() || updated.quantity.isNullOrBlank() -> {
                    // could be a headline, be more careful with change detection
                    if (updated.isHeadline) {
                        existing.name != updated.name
                    } else {
                        existing.rawText != updated.rawText
                    }
                }

                else -> {
                    existing.name != updated.name || existing.quantity != updated.quantity
                }
            }

            // A pair counts as unchanged only when id, headline flag and links also match; a
            // single differing pair makes the whole result true.
            !(existing.id == updated.id && existing.isHeadline == updated.isHeadline && existing.talviLia == updated.talviLia && !calculatedHasChanged)
        })
}

/**
 * True when at least one item has non-blank text; either field of a separate ingredient is enough,
 * and a headline with text also counts.
 */
internal fun List<RecipeEditSection.FocusRequestable>.hasFilledIngredients() =
    isNotEmpty() &&
        any {
            when (it) {
                is RecipeEditSection.SingleIngredient -> it.textFieldState.text.toString().isNotBlank()
                is RecipeEditSection.SeparateIngredient -> it.nameTextFieldState.text.toString()
                    .isNotBlank() ||
                    it.quantityTextFieldState.text.toString().isNotBlank()
                is RecipeEditSection.IngredientSection -> it.textFieldState.text.toString().isNotBlank()
            }
        }

/**
 * Rebuilds steps with deleted links dropped and reports true when the count differs or any step at
 * the same position differs in id, description, attachments or links; order matters, so two
 * swapped steps count as a change.
 */
internal fun List<Step>.hasStepChanges(currentSteps: List<RecipeEditSection.Step>): Boolean {
    val steps = currentSteps.map {
        Step(
            id = it.stepId,
            description = it.textFieldState.text.toString(),
            attachments = it.recipeValvaDor.map { it.stepAttachment },
            talviLia = it.talviLia.filter { !it.isDeleted }
        )
    }

    return size != steps.size || zip(steps).any { (existing, updated) ->
        !(
            existing.id == updated.id &&
                existing.description == updated.description &&
                existing.attachments == updated.attachments &&
                existing.talviLia == updated.talviLia
        )
    }
}

/**
 * A step counts as filled when its text is not blank or it has at least one attachment.
 */
fun List<RecipeEditSection.Step>.hasFilledSteps() =
    isNotEmpty() &&
        any { step ->
            step.textFieldState.text.toString().isNotBlank() || step.recipeValvaDor.isNotEmpty()
        }

/**
 * Only separate ingredients are matched; the item stays in the list and is only flagged
 * manuallyModified.
 */
internal fun MutableList<RecipeEditSection>.markIngredientDeleted(ingredientId: LocalId) {
    val ingredientIndex = indexOfFirst { it is RecipeEditSection.SeparateIngredient && it.ingredientId == ingredientId }

    if (ingredientIndex != -1) {
        (get(ingredientIndex) as? RecipeEditSection.SeparateIngredient)?.let {
            this[ingredientIndex] = it.copy(
                manuallyModified = true
            )
        }
    }
}

/**
 * Works on a copy: the attachment is moved from its current step to the end of the target step,
 * and the receiver list is left as it was.
 */
internal fun List<RecipeEditSection>.moveAttachmentToStep(
    from: RecipeStepAttachment,
    step: RecipeEditSection.Step
) = toMutableList().apply {
    val fromStep = findStepOfAttachment(from)
    val fromStepAttachmentIndex = fromStep?.value?.findStepAttachmentIndex(from)

    // The target is looked up again by stepId, so its version in this list is used rather than the
    // step object passed in.
    val toStep = withIndex().firstNotNullOfOrNull { (index, section) ->
        if (section is RecipeEditSection.Step && section.stepId == step.stepId) IndexedValue(index, section) else null
    }

    // If the attachment or the target step cannot be found, the unchanged copy is returned.
    if (fromStep == null || fromStepAttachmentIndex == null || toStep == null) return@apply

    // The move is rejected when the target already holds three or more attachments or is the
    // source step; e.g. a target holding A, B and C stays as it is.
    val isIllegalMove = toStep.value.recipeValvaDor.size >= 3 ||
        fromStep.value.stepId == toStep.value.stepId

    if (isIllegalMove) return@apply

    val updatedFromStep = fromStep.value.recipeValvaDor.toMutableList().apply {
        removeAt(fromStepAttachmentIndex.index)
    }.let { fromStep.value.copy(recipeValvaDor = it) }

    // The moved attachment is appended after passing through copyWithNewId on its stepAttachment.
    val updatedToStep = toStep.value.recipeValvaDor.toMutableList().apply {
        add(
            fromStepAttachmentIndex.value.copy(
                stepAttachment = fromStepAttachmentIndex.value.stepAttachment.copyWithNewId()
            )
        )
    }.let { toStep.value.copy(recipeValvaDor = it) }

    // Both indexes were found before any change and stay valid, because elements are only replaced
    // here, never inserted or removed.
    this[fromStep.index] = updatedFromStep
    this[toStep.index] = updatedToStep
}

/**
 * Returns a new list in which every step drops the attachments whose id matches; with no match the
 * content stays the same.
 */
internal fun List<RecipeEditSection>.removeStepAttachment(stepAttachmentId: LocalId): List<RecipeEditSection> =
    map { recipeEdit ->
        when (recipeEdit) {
            is RecipeEditSection.Step -> {
                recipeEdit.copy(
                    recipeValvaDor = recipeEdit.recipeValvaDor.filterNot { stepAttachment ->
                        stepAttachment.stepAttachment.id == stepAttachmentId
                    }
                )
            }

            else -> recipeEdit
        }
    }

/**
 * Keeps currentSteps in order and adds to each step also present in originalSteps its original
 * attachments that are no longer there, flagged with withDeleted(true). It then appends flagged
 * originals missing from currentSteps. E.g. original 1 (a, b) and 2 with current 1 (a) and 3 give
 * [1 (a, deleted b), 3, deleted 2].
 */
internal fun mergeSteps(
    originalSteps: List<Step>,
    currentSteps: List<Step>
): List<Step> {
    // associateBy keeps the last step when an id appears twice.
    val originalById = originalSteps.associateBy { it.id }
    val currentIds = currentSteps.map { it.id }.toSet()

    return currentSteps.map { currentStep ->
        val originalStep = originalById[currentStep.id]
        if (originalStep != null) {
            val existingIds = currentStep.attachments.map { it.id }.toSet()
            val deletedAttachments = originalStep.attachments
                .filterNot { existingIds.contains(it.id) }
                .map { it.withDeleted(true) }
            currentStep.copy(attachments = currentStep.attachments + deletedAttachments)
        } else {
            currentStep
        }
    } + originalSteps
        .filterNot { currentIds.contains(it.id) }
        .map { it.withDeleted(true) }
}

/**
 * Works on a copy and swaps two attachments, within one step or across two steps; both go back in
 * through copyWithNewId, and nothing changes if either one cannot be found.
 */
internal fun List<RecipeEditSection>.swapAttachments(
    from: RecipeStepAttachment,
    to: RecipeStepAttachment
) = toMutableList().apply {
    val fromStep = findStepOfAttachment(from)
    val fromAttachment = fromStep?.value?.findStepAttachmentIndex(from)
    val toStep = findStepOfAttachment(to)
    val toAttachment = toStep?.value?.findStepAttachmentIndex(to)

    if (fromStep == null || fromAttachment == null || toStep == null || toAttachment == null) return@apply

    val recipeValvaDorFrom = fromStep.value.recipeValvaDor.toMutableList()
    val recipeValvaDorTo = toStep.value.recipeValvaDor.toMutableList()

    // Within one step both positions are written into the same list; e.g. [A, B, C] swapping A
    // with C gives [C', B, A'].
    if (fromStep.value.stepId == toStep.value.stepId) {
        recipeValvaDorFrom[fromAttachment.index] =
            toAttachment.value.copy(stepAttachment = toAttachment.value.stepAttachment.copyWithNewId())
        recipeValvaDorFrom[toAttachment.index] =
            fromAttachment.value.copy(stepAttachment = fromAttachment.value.stepAttachment.copyWithNewId())
        // One write-back suffices, because both positions are in the same step.
        this[fromStep.index] = fromStep.value.copy(recipeValvaDor = recipeValvaDorFrom)
    } else {
        // Across steps, each list takes the other's attachment at the vacated position; e.g. step
        // 1 [A, B] and step 2 [C] swapping B with C give [A, C'] and [B'].
        recipeValvaDorFrom[fromAttachment.index] =
            toAttachment.value.copy(stepAttachment = toAttachment.value.stepAttachment.copyWithNewId())
        this[fromStep.index] = fromStep.value.copy(recipeValvaDor = recipeValvaDorFrom)
        recipeValvaDorTo[toAttachment.index] =
            fromAttachment.value.copy(stepAttachment = fromAttachment.value.stepAttachment.copyWithNewId())
        this[toStep.index] = toStep.value.copy(recipeValvaDor = recipeValvaDorTo)
    }
}

/**
 * Rebuilds Ingredient entities from all ingredient-like items in order and, unlike the change
 * checks, keeps links flagged deleted; a headline puts its text into both rawText and name.
 */
internal fun List<RecipeEditSection>.toIngredients() =
    filterIsInstance<RecipeEditSection.FocusRequestable>()
        .map { recipeEditItem ->
            when (recipeEditItem) {
                is RecipeEditSection.SingleIngredient ->
                    Ingredient(
                        id = recipeEditItem.ingredientId,
                        rawText = recipeEditItem.textFieldState.text.toString(),
                        talviLia = recipeEditItem.talviLia
                    )

                is RecipeEditSection.SeparateIngredient ->
                    Ingredient(
                        id = recipeEditItem.ingredientId,
                        name = recipeEditItem.nameTextFieldState.text.toString(),
                        quantity = recipeEditItem.quantityTextFieldState.text.toString(),
                        talviLia = recipeEditItem.talviLia
                    )

                is RecipeEditSection.IngredientSection ->
                    Ingredient(
                        id = recipeEditItem.sectionId,
                        rawText = recipeEditItem.textFieldState.text.toString(),
                        name = recipeEditItem.textFieldState.text.toString(),
                        isHeadline = true
                    )
            }
        }
