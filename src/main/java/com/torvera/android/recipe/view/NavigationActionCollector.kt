/*
 * Turns recipe link navigation events into nav controller calls on the wrapped fragment. emit only
 * hands each value to emitAction, which picks the destination from the event's type. A link event
 * opens the links screen at the event's position, and a cooking tip event opens the tip modal.
 */
package com.torvera.android.recipe.view

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.talvilia.RecipeLinkNavigation
import app.navigation.actions.NavigationActions
import kotlinx.coroutines.flow.FlowCollector

class NavigationActionCollector(private val fragment: Fragment) :
    FlowCollector<RecipeLinkNavigation> {

    override suspend fun emit(value: RecipeLinkNavigation) {
        emitAction(action = value)
    }

    /**
     * Public, so a caller can trigger the same navigation directly without going through a flow.
     */
    suspend fun emitAction(action: RecipeLinkNavigation) {
        when (action) {
            is RecipeLinkNavigation.NavigateToTalviLia ->
                fragment.findNavController().navigate(
                    NavigationActions.toLinks(
                        links = action.links.toTypedArray(),
                        position = action.position,
                        recipe = null,
                        isLinkable = true
                    )
                )

            is RecipeLinkNavigation.NavigateToTipsModalView ->
                fragment.findNavController().navigate(
                    NavigationActions.toCookingTip(action.cookingTip, isLinkable = true)
                )
        }
    }
}
