/*
 * Shows a premium referral reminder screen: a header image, title, description and action button
 * picked by the reminder type, followed by a list of items. A Koin view model is built from the
 * navigation origin and a flag for whether the current destination is this reminder. It emits view
 * states and one-off events, which the fragment collects only while its view lifecycle is at least
 * STARTED. View states drive the header and the adapter's list, and events open a share chooser,
 * navigate or go back. Clicks and every resume are reported back to the view model as view events.
 */
package com.torvera.android.premium.premiumreferral.reminder

import adapter.PremiumReferralReminderAdapter
import android.os.Bundle
import android.view.View
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torvera.android.entity.premium.PremiumReferralReminder
import com.torvera.android.premium.databinding.FragmentPremiumReferralReminderBinding
import decorations.SpacingItemDecoration
import imageloader.ImageLoader
import kotlinx.coroutines.launch
import model.PremiumReferralReminderType
import navigation.NavigationDirections
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import premium.R
import reminder.PremiumReferralReminderEvent
import reminder.PremiumReferralReminderFragmentArgs
import reminder.PremiumReferralReminderViewEvent
import reminder.PremiumReferralReminderViewModel
import fragment.binding.viewBinding

class PremiumReferralReminderFragment : Fragment(R.layout.fragment_premium_referral_reminder) {

    /**
     * Clearing the adapter on dispose detaches the recycler view from the adapter, which is a
     * fragment field and so outlives each view.
     */
    private val binding by viewBinding(FragmentPremiumReferralReminderBinding::bind, disposeCallback = {
        recyclerView.adapter = null
    })

    /**
     * Holds the navigation arguments, not a view model, and only origin is read from them.
     */
    private val sharedViewModel: PremiumReferralReminderFragmentArgs by navArgs()

    private val viewModel: PremiumReferralReminderViewModel by viewModel {
        // Runs only when the view model is first created, so the arguments and the destination
        // check are read then, not at construction.
        // True when the current navigation destination is the reminder destination
        val isReminderDestination =
            findNavController().currentBackStackEntry?.destination?.id == R.id.premiumReferralReminderFragment
        // The origin and the destination flag are passed to the view model in this order.
        parametersOf(sharedViewModel.origin, isReminderDestination)
    }

    /**
     * Created lazily on first access in onViewCreated, with an image loader tied to this fragment
     * and the view model, so the same adapter is reused when the view is recreated.
     */
    private val adapter: PremiumReferralReminderAdapter by inject(named("premium_referral_reminder"), LazyThreadSafetyMode.SYNCHRONIZED) {
        parametersOf(ImageLoader.get(this@PremiumReferralReminderFragment), viewModel)
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so coming back from the share chooser or a pushed screen reports
        // the screen again.
        viewModel.onViewEvent(PremiumReferralReminderViewEvent.ScreenShown)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@PremiumReferralReminderFragment.adapter

            // Read in pixels and used only as the gap below each item, with no gap above.
            val padding = resources.getDimensionPixelOffset(R.dimen.premium_referral_reminder_item_spacing)

            addItemDecoration(SpacingItemDecoration(top = 0, bottom = padding))
        }

        val viewStates = viewModel.viewState
        val state = Lifecycle.State.STARTED
        lifecycleScope.launch {
            // flowWithLifecycle pauses collection below STARTED and resumes on STARTED. When the
            // view lifecycle is destroyed the flow completes and this coroutine ends, so each new
            // view starts its own collector.
            viewStates.flowWithLifecycle(viewLifecycleOwner.lifecycle, state).collect { viewState ->
                renderReminder(viewState.type, viewState.reminder)
                // The header is rendered before the list, and both are updated from the same
                // state.
                adapter.submitList(viewState.items)
            }
        }

        val events = viewModel.events
        lifecycleScope.launch {
            // Collected under the same lifecycle rule as view states, so events are only handled
            // while the view is at least STARTED.
            events.flowWithLifecycle(viewLifecycleOwner.lifecycle, state).collect { event ->
                handleEvent(event)
            }
        }

        setupClickListeners()
    }

    private fun renderReminder(state: PremiumReferralReminderType, reminder: PremiumReferralReminder?) {

        when (state) {
            PremiumReferralReminderType.NORMAL -> {
                with(binding) {
                    imageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.premium_referral_reminder_image
                        )
                    )
                    // In NORMAL, a null reminder, title or body falls back to the string
                    // resources, while the button text always comes from resources.
                    titleTextView.text = reminder?.title
                        ?: requireContext().getString(R.string.premium_referral_reminder_title)
                    descriptionTextView.text = reminder?.body
                        ?: requireContext().getString(R.string.premium_referral_reminder_description)
                    actionButton.text = requireContext().getString(R.string.premium_referral_reminder_button)
                }
            }
            // POST_SHARING ignores the reminder and takes every text and image from resources.
            PremiumReferralReminderType.POST_SHARING -> {
                with(binding) {
                    imageView.setImageDrawable(
                        ContextCompat.getDrawable(requireContext(), R.drawable.premium_referral_reminder_post_sharing_image)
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
                // Shares the event text as plain text through the system chooser, with an empty
                // chooser title.
                ShareCompat.IntentBuilder(requireContext())
                    .setType("text/plain")
                    .setChooserTitle("")
                    .setText(event.text)
                    .startChooser()
            }
            is PremiumReferralReminderEvent.Navigate -> {
                val navController = findNavController()
                // Uses a global action, so the target's id and via can be reached from this
                // destination.
                val action = NavigationDirections.actionGlobalTarget(event.target.id, via = event.via)
                navController.navigate(action)
            }
            is PremiumReferralReminderEvent.Close -> {
                // Leaves the screen through the activity's back handling, and does nothing when
                // the fragment has no activity.
                activity?.onBackPressed()
            }
        }
    }

    private fun setupClickListeners() {
        // Clicks only report to the view model, and any resulting close, share or navigation comes
        // back through the events flow into handleEvent.
        binding.closeButton.setOnClickListener {
            viewModel.onViewEvent(PremiumReferralReminderViewEvent.CloseClicked)
        }

        binding.actionButton.setOnClickListener {
            viewModel.onViewEvent(PremiumReferralReminderViewEvent.ActionClicked)
        }
    }
}
