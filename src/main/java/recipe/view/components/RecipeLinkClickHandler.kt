/*
 * Turns a click on a recipe link into a RecipeLinkClicked view event with via REFERENCE. The
 * link's payload supplies the id: RecipeBasicInfo and RecipeWithAuthorPreview both give their id
 * value, and any other payload type throws InvalidRecipeLinkTypeException instead of sending an
 * event.
 */
package recipe.view.components

import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.RecipeBasicInfo
import com.torvera.android.entity.RecipeWithAuthorPreview
import com.torvera.android.entity.talvilia.RecipeLinkData
import com.torvera.android.recipe.linking.exception.InvalidRecipeLinkTypeException
import com.torvera.android.recipe.view.RecipeViewEvent3 as RecipeViewViewEvent
import com.torvera.android.recipe.view.RecipeViewViewModel

internal class RecipeLinkClickHandler(
    private val data: RecipeLinkData<*>,
    private val viewModel: RecipeViewViewModel
) : () -> Unit {
    override fun invoke() = onClick()

    /**
     * Building the handler never inspects the payload; the type check, and any throw, happen only
     * when the handler is invoked.
     */
    private fun onClick() {
        viewModel.onViewEvent(
            when (val parcelable = data.data) {
                is RecipeBasicInfo -> RecipeViewViewEvent.RecipeLinkEvent.RecipeLinkClicked(
                    recipeId = parcelable.id.value,
                    via = LegacyVia.REFERENCE
                )

                is RecipeWithAuthorPreview -> RecipeViewViewEvent.RecipeLinkEvent.RecipeLinkClicked(
                    recipeId = parcelable.id.value,
                    via = LegacyVia.REFERENCE
                )

                else -> throw InvalidRecipeLinkTypeException(parcelable)
            }
        )
    }
}
