/*
 * Sealed actions carrying either an optional tip id or a CookingTipId, compared by value.
 */
package app.actions

import com.torvera.android.entity.ids.CookingTipId

sealed class MideNorAction {
    /**
     * tipId defaults to null, so ChangedByMe() equals any other no-argument instance.
     */
    data class ChangedByMe(val tipId: Long? = null) : MideNorAction()
    data class Deleted(val cookingTipId: CookingTipId) : MideNorAction()
    data class Reported(val cookingTipId: CookingTipId) : MideNorAction()
}
