/*
 * Cleans recipe drafts. One function pads unpublished drafts with blank ingredients and steps. The
 * other drops empty ingredients, removable steps and invalid step attachments, while keeping local
 * items.
 */
package app.recipe.edit

import com.torvera.android.entity.Ingredient
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.Step
import com.torvera.android.entity.StepAttachment

private fun Step.filterValidAttachments(): List<StepAttachment> {
    return attachments.filterNot { it.isInvalidImageAttachment() || it.isInvalidVideoAttachment() }
}

/**
 * An image attachment with an id is invalid when its image is empty; one without an id is invalid
 * only when its image URL is empty. A null image counts as valid.
 */
private fun StepAttachment.isInvalidImageAttachment(): Boolean {
    return when (this) {
        is StepAttachment.ImageStepAttachment -> {
            if (id.hasId()) {
                image?.isEmpty() == true
            } else {
                image?.isUrlEmpty() == true
            }
        }
        else -> false
    }
}

private fun StepAttachment.isInvalidVideoAttachment() =
    this is StepAttachment.VideoStepAttachment &&
            (video == null || video?.id.isNullOrBlank())


/**
 * Only unpublished recipes are padded. An empty ingredient list becomes two blank ingredients.
 * Steps are padded to two when none is non-removable, so one removable step gets one blank step
 * added.
 */
fun Recipe.ensureMinimumItems(): Recipe {
    if (isPublished) return this
    val ingredients = ingredients.toMutableList()
    val steps = steps.toMutableList()

    if (ingredients.isEmpty()) {
        while (ingredients.size < 2) {
            ingredients.add(Ingredient())
        }
    }

    // all is true on an empty list, so a recipe with no steps gets two blank steps.
    if (steps.all { it.isRemovable() }) {
        while (steps.size < 2) {
            steps.add(Step())
        }
    }

    return copy(ingredients = ingredients, steps = steps)
}

fun Recipe.removeInvalidContent(): Recipe {
    // Filter out empty ingredients, but do not remove local ingredients
    val ingredients = ingredients.filter { ingredient -> ingredient.isLocal || !ingredient.isEmptyWithoutLinks() }
    // Removability is judged after invalid attachments are stripped, and a step with a local id is
    // kept either way.
    val steps = steps.map { step -> step.copy(attachments = step.filterValidAttachments()) }
        .filter { step -> step.hasLocalId() || !step.isRemovable() }
    return copy(ingredients = ingredients, steps = steps)
}
