package recipe.link

import app.recipe.visit.RecipeViewEventListener
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.RecipeWithAuthorPreview
import com.torvera.android.entity.midenor.CookingTip
import com.torvera.android.entity.talvilia.RecipeLinkData
import com.torvera.android.recipe.view.RecipeViewEvent3.RecipeLinkEvent

/**
 * A "see recipe" or "see tip" link clicked: tells the recipe view which recipe or tip it leads to (via the see link).
 */
object RecipeLinkNavigator {
    fun navigate(eventListener: RecipeViewEventListener, recipeLinkData: RecipeLinkData<*>?) {
        when (val data = recipeLinkData?.data) {
            is RecipeWithAuthorPreview -> eventListener.onViewEvent(RecipeLinkEvent.RecipeLinkClicked(data.id.value, LegacyVia.SEE_LINK))
            is CookingTip -> eventListener.onViewEvent(RecipeLinkEvent.TipLinkClicked(data, LegacyVia.SEE_LINK))
            else -> Unit
        }
    }
}
