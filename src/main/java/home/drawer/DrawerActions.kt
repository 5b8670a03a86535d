package home.drawer

import com.torvera.android.entity.RecipeRepository

/**
 * Extends RecipeRepository.Actions, so implementers must handle those actions too.
 */
interface DrawerActions : RecipeRepository.Actions {
    fun onDrawerEvent(event: DrawerEvent)
    fun onSystemDarkModeChanged(isSystemDarkModeEnabled: Boolean)
}
