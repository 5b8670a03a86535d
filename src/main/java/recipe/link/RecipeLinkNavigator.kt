package recipe.link

import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.RecipeBasicInfo
import com.torvera.android.entity.RecipeWithAuthorPreview
import com.torvera.android.entity.midenor.CookingTip
import com.torvera.android.entity.talvilia.RecipeLinkData
import com.torvera.android.recipe.linking.exception.InvalidRecipeLinkTypeException
import com.torvera.android.recipe.view.RecipeViewEvent
import app.recipe.visit.RecipeViewEventListener

/**
 * A null link is ignored silently. Unlike linkText, an unrecognised payload type throws
 * InvalidRecipeLinkTypeException instead of degrading quietly.
 */
fun RecipeViewEventListener.openLink(recipeLinkData: RecipeLinkData<*>?) {
    recipeLinkData ?: return

    when (val linkData = recipeLinkData.data) {
        is RecipeBasicInfo -> {
            onViewEvent(RecipeViewEvent.RecipeLinkEvent.RecipeLinkClicked(linkData.id.value, LegacyVia.SEE_LINK))
        }

        is RecipeWithAuthorPreview -> {
            onViewEvent(RecipeViewEvent.RecipeLinkEvent.RecipeLinkClicked(linkData.id.value, LegacyVia.SEE_LINK))
        }

        is CookingTip -> {
            // Tips pass the whole CookingTip, while recipes pass only their id value.
            onViewEvent(RecipeViewEvent.RecipeLinkEvent.TipLinkClicked(linkData, LegacyVia.SEE_LINK))
        }

        else -> throw InvalidRecipeLinkTypeException(recipeLinkData)
    }
}
