/*
 * Single-method callback interface that hands each RecipeViewEvent3 to whoever implements it.
 */
package app.recipe.visit

import com.torvera.android.recipe.view.RecipeViewEvent3

interface RecipeViewEventListener {
    fun onViewEvent(viewEvent: RecipeViewEvent3)
}
