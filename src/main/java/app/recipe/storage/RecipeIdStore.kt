/*
 * Exposes a recipe id property that reads and writes a preferences entry on every access, keeping
 * no copy of its own.
 */
package app.recipe.storage

import com.torvera.android.entity.ids.RecipeId
import app.preferences.PreferencesStore

class RecipeIdStore(private val preferences: PreferencesStore) {
    var recipeId: RecipeId
        get() = preferences.recipeIdPreference.get()
        set(value) {
            preferences.recipeIdPreference.set(value)
        }
}
