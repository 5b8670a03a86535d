/*
 * Collects reaction navigation commands inside a fragment and turns each one into a
 * `NavController` navigation.
 */
package app.ui.reactions

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.navigation.actions.NavigationActions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun Flow<ReactionNavigation>.collectWithHelper(fragment: Fragment) {
    // Collection is tied to the view lifecycle, not the fragment's. It stops when the view drops
    // below STARTED and restarts when the view returns, so this must be called once the fragment
    // has a view.
    fragment.lifecycleScope.launch {
        this@collectWithHelper
            .flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .collect {
                when (it) {
                    is ReactionNavigation.NavigateToReactersList -> {
                        fragment.findNavController().navigate(
                            NavigationActions.toReaction(resourceType = it.resourceType, loggingContext = it.loggingContext)
                        )

                    }
                    is ReactionNavigation.Placeholder -> {
                        // `Placeholder` commands route to the login prompt, carrying their logging
                        // context.
                        fragment.findNavController().navigate(NavigationActions.toLoginPrompt(it.loggingContext))
                    }
                }
            }
    }
}
