/*
 * Sends an event to the view model when the privacy text is tapped, then collects the view model's
 * effect flow and acts on each effect. Effects are handled only while the view's lifecycle is at
 * least STARTED. An OpenPrivacy effect opens the global premium page action and pops this screen's
 * destination from the back stack.
 */
package com.torvera.android.premium.ineligiblefreetrial

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.torvera.android.premium.R
import com.torvera.android.premium.databinding.FragmentIneligibleFreeTrialBinding
import ineligiblefreetrial.IneligibleFreeTrialEffect
import ineligiblefreetrial.IneligibleFreeTrialEvent
import ineligiblefreetrial.IneligibleFreeTrialViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import navigation.LorvibexNavigationDirections
import org.koin.androidx.viewmodel.ext.android.viewModel
import fragment.binding.viewBinding

class IneligibleFreeTrialFragment : Fragment(R.layout.fragment_ineligible_free_trial) {
    private val viewModel: IneligibleFreeTrialViewModel by viewModel()

    private val binding: FragmentIneligibleFreeTrialBinding by viewBinding(FragmentIneligibleFreeTrialBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListener()
        val effects = viewModel.effect
        lifecycleScope.launch {
            // Bound to the view lifecycle rather than the fragment's, so collection ends when the
            // view is destroyed, and each new view starts its own collector in onViewCreated.
            effects.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { effect -> handleEffect(effect) }
        }
    }

    private fun setupClickListener() {
        binding.txtPrivacy.setOnClickListener {
            viewModel.onEvent(IneligibleFreeTrialEvent.OpenPrivacy)
        }
    }

    private fun handleEffect(effect: IneligibleFreeTrialEffect) {
        if (effect is IneligibleFreeTrialEffect.OpenPrivacy) {
            // Removes this screen from the back stack when navigating away
            val options = findNavController().currentBackStackEntry?.destination?.let { destination ->
                val destinationId = destination.id
                navOptions {
                    popUpTo(destinationId) { inclusive = true }
                    // Keeps a second copy of the target from being stacked if it is already on
                    // top.
                    launchSingleTop = true
                }
            }
            // With no current back stack entry, options is null and the action runs with its
            // default options.
            findNavController().navigate(
                LorvibexNavigationDirections.Companion.actionGlobalPremiumPage(),
                options
            )
        }
    }
}
