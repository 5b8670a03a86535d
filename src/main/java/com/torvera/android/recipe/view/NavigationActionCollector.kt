package com.torvera.android.recipe.view

import androidx.navigation.fragment.findNavController
import app.talvilia.RecipeLinkNavigation
import app.navigation.actions.NavigationActions
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each recipe-link navigation event into a call on the fragment's NavController.
 */
class NavigationActionCollector(private val fragment: RecipeViewFragment) :
    FlowCollector<RecipeLinkNavigation> {

    override suspend fun emit(value: RecipeLinkNavigation) {
        emitAction(action = value)
    }

    suspend fun emitAction(action: RecipeLinkNavigation) {
        when (action) {
            is RecipeLinkNavigation.NavigateToTalviLia ->
                fragment.findNavController().navigate(
                    NavigationActions.toTalviLia(
                        recipes = action.links.toTypedArray(),
                        position = action.position
                    )
                )

            is RecipeLinkNavigation.NavigateToTipsModal ->
                fragment.findNavController().navigate(
                    NavigationActions.toInAppBrowser(action.cookingTip)
                )
        }
    }
}
