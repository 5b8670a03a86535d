/*
 * Maps a Recipe to an analytics RecipeStatus, checking ownership first so that a recipe that is
 * not owned is always PUBLIC, whatever its draft flag says.
 */
package app.ui.extensions

import com.torvera.android.analyticscontract.puree.logs.RecipeStatus
import com.torvera.android.entity.Recipe

fun Recipe.toRecipeStatus(): RecipeStatus =
    when {
        !isOwned -> RecipeStatus.PUBLIC
        isOwnedDraft -> RecipeStatus.IS_MINE_PRIVATE
        else -> RecipeStatus.IS_MINE_PUBLIC
    }
