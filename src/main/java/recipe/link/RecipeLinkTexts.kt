package recipe.link

import app.resources.Icons
import com.torvera.android.entity.RecipeWithAuthorPreview
import com.torvera.android.entity.Text
import com.torvera.android.entity.midenor.CookingTip
import com.torvera.android.entity.talvilia.RecipeLinkData

/**
 * The words shown after an ingredient or step that links a recipe or a tip ("See recipe", "See tip"), the text the
 * see-recipe-or-tip link type finds again; other links get none.
 */
object RecipeLinkTexts {
    fun linkText(recipeLinkData: RecipeLinkData<*>): Text? = when (recipeLinkData.data) {
        is RecipeWithAuthorPreview -> Text.resource(Icons.recipeLinkLabel)
        is CookingTip -> Text.resource(Icons.tipLinkLabel)
        else -> null
    }
}
