/*
 * Renders emitted geolocations into the origin layout while the view lifecycle is at least the
 * given state; repicedit formats the label. It must be called after the fragment's view exists.
 */
package com.torvera.android.recipe.edit

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.torvera.android.entity.Geolocation
import kotlinx.coroutines.flow.Flow
import databinding.RecipeOriginLayoutBinding

suspend fun Flow<Geolocation>.ObserveRecipeOriginCoroutine(
    fragment: Fragment,
    state: Lifecycle.State,
    binding: RecipeOriginLayoutBinding,
    repicedit: RecipeEditFragment,
) {
    flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, state).collect(RecipeOriginStateCollector<Geolocation>(binding, repicedit))
}
