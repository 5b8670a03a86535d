/*
 * Turns each recipe-creation menu interaction into one analytics event. Every method builds the
 * matching event from RecipeCreationMenuLog and hands it straight to the injected Analytics. The
 * class keeps no state of its own, so its methods can be called in any order and any number of
 * times.
 */
package recipe.creation.menu

import analytics.Analytics
import com.torvera.mobile.kmp.RecipeCreationMenuLog

class RecipeCreationMenuLogger(
    private val analytics: Analytics
) {

    fun logChatWithAiClick() {
        analytics.log(RecipeCreationMenuLog.chatWithAiClick())
    }

    fun logWriteRecipeClick() {
        analytics.log(RecipeCreationMenuLog.writeRecipeClick())
    }

    fun logTextToRecipeClick() {
        analytics.log(RecipeCreationMenuLog.textToRecipeClick())
    }

    fun logImageToRecipeClick() {
        analytics.log(RecipeCreationMenuLog.imageToRecipeClick())
    }

    fun logUrlToRecipeClick() {
        analytics.log(RecipeCreationMenuLog.urlToRecipeClick())
    }

    fun logVideoToRecipeClick() {
        analytics.log(RecipeCreationMenuLog.videoToRecipeClick())
    }

    /**
     * Unlike the other methods, this records that the hint was displayed rather than a click.
     */
    fun logHintShown() {
        analytics.log(RecipeCreationMenuLog.hintShown())
    }
}
