package core.base.android.analytics.recipe

import com.torvera.android.analyticscontract.puree.logs.RecipeEditorLog
import com.torvera.android.analyticscontract.puree.logs.RecipeEditorLog.Event
import com.torvera.android.entity.ids.RecipeId

/** What the user did to an ingredient line in the editor. */
enum class IngredientAction { ADD, EDIT, DELETE, MOVE }

/** The editor's log of an ingredient action: the headline's event for a headline, the ingredient's otherwise. */
object IngredientLogFactory {
    fun create(recipeId: RecipeId, action: IngredientAction, isHeadline: Boolean): RecipeEditorLog? {
        val event = when (action) {
            IngredientAction.ADD -> if (isHeadline) Event.ADD_INGREDIENT_HEADLINE else Event.ADD_INGREDIENT
            IngredientAction.EDIT -> if (isHeadline) Event.EDIT_INGREDIENT_HEADLINE else Event.EDIT_INGREDIENT
            IngredientAction.DELETE -> if (isHeadline) Event.REMOVE_INGREDIENT_HEADLINE else Event.REMOVE_INGREDIENT
            IngredientAction.MOVE -> if (isHeadline) Event.MOVE_INGREDIENT_HEADLINE else Event.MOVE_INGREDIENT
        }
        return RecipeEditorLog(recipeId.valueText, event, null)
    }
}
