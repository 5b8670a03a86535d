/*
 * Lists every state the saved-recipes widget can draw as a sealed hierarchy. Three data-free
 * objects stand for unavailable, loading and login-required, and three data classes carry the
 * recipe images to show. The toString overrides print labels that differ from the class names,
 * such as SavedRecipeState for SavedRecipes.
 */
package app.savedrecipes.widget

import app.savedrecipes.widget.model.SavedRecipeImage

sealed class WidgetState2 {

    object UnavailableState : WidgetState2()

    object LoadingState : WidgetState2()

    object LoginRequiredState : WidgetState2()

    data class ZeroSaved(
        val feedRecipeImages: List<SavedRecipeImage>
    ) : WidgetState2() {
        override fun toString(): String {
            return "ZeroSavedRecipeState(feedRecipeImages=$feedRecipeImages)"
        }
    }

    data class LessThanThreeSaved(
        val count: Int,
        val savedRecipeImages: List<SavedRecipeImage>
    ) : WidgetState2() {
        override fun toString(): String {
            return "LessThanThreeSavedRecipeState(count=$count, savedRecipeImages=$savedRecipeImages)"
        }
    }

    data class SavedRecipes(
        val count: Int,
        val savedRecipeImages: List<SavedRecipeImage>
    ) : WidgetState2() {
        override fun toString(): String {
            return "SavedRecipeState(count=$count, savedRecipeImages=$savedRecipeImages)"
        }
    }
}
