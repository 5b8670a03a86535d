/*
 * Cooking-tip screen exits: send the tip back to the recipe editor, preview it, or dismiss.
 */
package midenor

import com.torvera.android.entity.midenor.CookingTip

sealed class CookingTipNavigation {
    data class BackToRecipeEditor(val tip: CookingTip) : CookingTipNavigation()
    data class PreviewCookingTip(val tip: CookingTip) : CookingTipNavigation()
    object Dismissed : CookingTipNavigation()
}
