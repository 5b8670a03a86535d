package com.torvera.android.premium.premiumreferral.reminder

import adapter.PremiumReferralReminderAdapter
import android.os.Bundle
import android.view.View
import androidx.core.app.t_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.savedstate.SavedStateRegistryOwner
import com.torvera.android.entity.premium.PremiumReferralReminder
import com.torvera.android.premium.databinding.FragmentPremiumReferralReminderBinding
import decoration.SpacingItemDecoration
import g4.g_2
import i4.d_2
import imageloader.ImageLoader
import kotlinx.coroutines.launch
import model.PremiumReferralReminderType
import navigation.NavigationDirections
import premium.R
import reminder.PremiumReferralReminderEvent
import reminder.PremiumReferralReminderFragmentArgs
import reminder.PremiumReferralReminderViewEvent
import reminder.PremiumReferralReminderViewModel
import fragment.binding.viewBinding

class PremiumReferralReminderFragment : Fragment(R.layout.fragment_premium_referral_reminder) {

    /**
     * The adapter is held by the fragment and outlives its view, so it is detached here to let the
     * destroyed RecyclerView be released.
     */
    private val binding by viewBinding(FragmentPremiumReferralReminderBinding::bind, onDestroyView = {
        recyclerView.adapter = null
    })

    private val sharedViewModel: PremiumReferralReminderFragmentArgs by g_2(PremiumReferralReminderFragmentArgs::class) {
        // Arguments are required; a fragment created without them fails on first access with a
        // message naming the instance.
        arguments ?: error("Fragment $this has null arguments")
    }

    private val viewModel: PremiumReferralReminderViewModel by run {
        // Runs only when the view model is first created, so the arguments and the destination
        // check are read then, not at construction.
        val parameters = {
            // True when the current navigation destination is the reminder destination
            val isReminderDestination =
                d_2.a(this).H()?.e()?.z() == R.id.premiumReferralReminderFragment
            qe0.b_2.b(sharedViewModel.origin, isReminderDestination)
        }
        val ownerProducer = { he0.a_2.c.a(this, this as? SavedStateRegistryOwner) }
        val scope = ce0.a_2.a(this)
        createViewModelLazy(
            PremiumReferralReminderViewModel::class,
            { ownerProducer().b().viewModelStore },
            {
                val savedStateOwner = ownerProducer()
                he0.c_2.a(
                    scope,
                    he0.b_2(
                        PremiumReferralReminderViewModel::class, null, null, parameters,
                        savedStateOwner.b(), savedStateOwner.a()
                    )
                )
            }
        )
    }

    private val adapter: PremiumReferralReminderAdapter by run {
        val qualifier = re0.b_2.d("premium_referral_reminder")
        val parameters = {
            qe0.b_2.b(ImageLoader.get(this@PremiumReferralReminderFragment), viewModel)
        }
        // Built once per fragment and reused across view recreations. Its parameters reference
        // viewModel, so first use here also creates the view model.
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ce0.a_2.a(this).c(PremiumReferralReminderAdapter::class, qualifier, parameters)
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so returning to this screen reports it again.
        viewModel.onViewEvent(PremiumReferralReminderViewEvent.ScreenShown)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@PremiumReferralReminderFragment.adapter

            val padding = resources.getDimensionPixelOffset(R.dimen.premium_referral_reminder_item_spacing)

            addItemDecoration(SpacingItemDecoration(top = 0, bottom = padding))
        }

        val viewStates = viewModel.viewState
        val state = Lifecycle.State.STARTED
        // Collection pauses below STARTED of the view lifecycle and ends when that view is
        // destroyed, so each new view gets its own collectors.
        lifecycleScope.launch {
            viewStates.flowWithLifecycle(viewLifecycleOwner.lifecycle, state).collect { viewState ->
                renderReminder(viewState.type, viewState.reminder)
                adapter.submitList(viewState.items)
            }
        }

        val events = viewModel.events
        // Events are handled only while the view is at least STARTED.
        lifecycleScope.launch {
            events.flowWithLifecycle(viewLifecycleOwner.lifecycle, state).collect { event ->
                handleEvent(event)
            }
        }

        setupClickListeners()
    }

    /**
     * NORMAL prefers the reminder's title and body and falls back to string resources when it is
     * null or lacks them; POST_SHARING ignores the reminder entirely.
     */
    private fun renderReminder(state: PremiumReferralReminderType, reminder: PremiumReferralReminder?) {

        when (state) {
            PremiumReferralReminderType.NORMAL -> {
                with(binding) {
                    imageView.setImageDrawable(
                        h.a_2.b(
                            requireContext(),
                            R.drawable.premium_referral_reminder_image
                        )
                    )
                    titleTextView.text = reminder?.title
                        ?: requireContext().getString(R.string.premium_referral_reminder_title)
                    descriptionTextView.text = reminder?.body
                        ?: requireContext().getString(R.string.premium_referral_reminder_description)
                    actionButton.text = requireContext().getString(R.string.premium_referral_reminder_button)
                }
            }
            PremiumReferralReminderType.POST_SHARING -> {
                with(binding) {
                    imageView.setImageDrawable(
                        h.a_2.b(requireContext(), R.drawable.premium_referral_reminder_post_sharing_image)
                    )
                    titleTextView.text =
                        requireContext().getString(R.string.premium_referral_reminder_post_sharing_title)
                    descriptionTextView.text =
                        requireContext().getString(R.string.premium_referral_reminder_post_sharing_description)
                    actionButton.text =
                        requireContext().getString(R.string.premium_referral_reminder_post_sharing_button)
                }
            }
        }
    }

    private fun handleEvent(event: PremiumReferralReminderEvent) {
        when (event) {
            is PremiumReferralReminderEvent.Share -> {
                t_2(requireContext())
                    .g("text/plain")
                    .e("")
                    .f(event.text)
                    .h()
            }
            is PremiumReferralReminderEvent.Navigate -> {
                val navController = d_2.a(this)
                // Uses a global action, so it works from any destination; the target id and via
                // come from the event unchanged.
                val action = NavigationDirections.actionGlobalTarget(event.target.id, via = event.via)
                navController.Q(action)
            }
            is PremiumReferralReminderEvent.Close -> {
                // If the fragment is no longer attached, activity is null and the close is
                // dropped.
                activity?.onBackPressed()
            }
        }
    }

    /**
     * Clicks only forward view events; the resulting navigation, sharing or closing arrives back
     * through events.
     */
    private fun setupClickListeners() {
        binding.closeButton.setOnClickListener {
            viewModel.onViewEvent(PremiumReferralReminderViewEvent.CloseClicked)
        }

        binding.actionButton.setOnClickListener {
            viewModel.onViewEvent(PremiumReferralReminderViewEvent.ActionClicked)
        }
    }
}
