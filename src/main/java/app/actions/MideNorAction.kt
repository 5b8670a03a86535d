package app.actions

import com.torvera.android.entity.ids.CookingTipId

sealed class MideNorAction {
    /**
     * tipId defaults to null, so handlers must accept events without an id.
     */
    data class MideNorActionChangedByMe(val tipId: Long? = null) : MideNorAction()
    data class MideNorActionDeleted(val cookingTipId: CookingTipId) : MideNorAction()
    data class MideNorActionReported(val cookingTipId: CookingTipId) : MideNorAction()
}
