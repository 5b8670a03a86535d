/*
 * Shows the notification preferences as a list grouped under push and email headers, switching
 * between loading, error and list views. The fragment collects two view model flows, one of load
 * results and one of one-off message actions, then sends a Load event. Each successful result
 * rebuilds the list from scratch, and the view model is handed to the adapter along with the
 * items.
 */
package com.torvera.android.settings.settings.notification

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.torvera.android.entity.NotificationPreference
import com.torvera.android.entity.Result
import com.torvera.android.entity.notification.NotificationPreferenceCategory
import com.torvera.android.settings.R
import com.torvera.android.settings.databinding.FragmentNotificationPreferencesBinding
import extensions.applyWindowInsetsPadding
import app.ui.extensions.showToast
import kotlinx.coroutines.launch
import viewmodel.NotificationPreferenceAction
import viewmodel.NotificationPreferenceEvent
import viewmodel.NotificationPreferenceViewModel
import adapter.NotificationPreferenceAdapter
import adapter.NotificationPreferenceItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import fragment.binding.viewBinding

class NotificationPreferenceFragment : Fragment(R.layout.fragment_notification_preferences) {
    private val binding by viewBinding(FragmentNotificationPreferencesBinding::bind)
    private val viewModel by viewModel<NotificationPreferenceViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpToolbar()

        // Each flow is gated by the view lifecycle: collection stops when the view drops below
        // STARTED and starts again when it returns.
        lifecycleScope.launch {
            viewModel.getResults()
                .flowWithLifecycle(lifecycle = viewLifecycleOwner.lifecycle, minActiveState = Lifecycle.State.STARTED)
                .collect(this@NotificationPreferenceFragment::onResult)
        }
        lifecycleScope.launch {
            viewModel.getActions()
                .flowWithLifecycle(lifecycle = viewLifecycleOwner.lifecycle, minActiveState = Lifecycle.State.STARTED)
                .collect(this@NotificationPreferenceFragment::onAction)
        }

        // Sent once per view creation, after both collectors are launched, so a recreated view
        // asks for a fresh load.
        viewModel.onEvent(NotificationPreferenceEvent.Load)
    }

    private fun setUpToolbar() {
        val toolbar = binding.notifPrefToolbar1
        val navController = findNavController()
        val navGraph = navController.graph

        // The graph's start destination counts as top-level, so it shows no up arrow; with no
        // drawer and a fallback returning false, a failed navigate-up does nothing more.
        val config = AppBarConfiguration.Builder(navGraph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener(AppBarConfiguration.OnNavigateUpListener { false })
            .build()
        toolbar.setupWithNavController(navController, config)
        binding.notifPrefToolbar1.applyWindowInsetsPadding()

        // Must follow setupWithNavController, because this replaces the navigation listener it
        // installed with the activity's back handling.
        if (requireActivity() is NotificationPreferenceActivity) {
            binding.notifPrefToolbar1.setNavigationOnClickListener { requireActivity().onBackPressed() } }
    }

    private fun showPreferences(preference: NotificationPreference) {
        val items = mutableListOf<NotificationPreferenceItem>()
        // Goes through every Type in declaration order. PUSH and EMAIL always get a header, even
        // with no categories, so a push-only preference still shows an empty email section; other
        // types add categories with no header.
        NotificationPreferenceCategory.Type.values().forEach { type ->
            val categories = preference.categories.filter { category -> category.type == type }
            when (type) {
                NotificationPreferenceCategory.Type.PUSH -> items.add(NotificationPreferenceItem.Header(getString(R.string.notification_preferences_section_push_notification)))
                NotificationPreferenceCategory.Type.EMAIL -> items.add(NotificationPreferenceItem.Header(getString(R.string.notification_preferences_section_email_notification)))
                else -> { /* Do nothing */
                }
            }
            items.addAll(categories.map { NotificationPreferenceItem.Category(it) })
        }

        // A new adapter replaces the old one on each success instead of updating it.
        binding.notifPrefList.adapter = NotificationPreferenceAdapter(items, viewModel)
    }

    private fun onResult(result: Result<NotificationPreference>) {
        // Each branch sets all three views, so exactly one of loading, error or list is visible.
        when (result) {
            is Result.Loading -> showLoading()
            is Result.Error -> showError()
            is Result.Success -> {
                // The list is made visible before its adapter is replaced.
                showList()
                showPreferences(result.data)
            }
        }
    }

    private fun onAction(action: NotificationPreferenceAction) {
        when (action) {
            // ShowFirstMessage is matched by equality and ShowSecondMessage by type; any data the
            // second one carries is ignored.
            NotificationPreferenceAction.ShowFirstMessage -> showFirstMessage()
            is NotificationPreferenceAction.ShowSecondMessage -> showSecondMessage()
        }
    }

    private fun showFirstMessage() {
        // Nothing is shown if the fragment is no longer attached to an activity.
        activity?.let { it.showToast(R.string.notification_preference_first_message) }
    }

    private fun showSecondMessage() {
        activity?.let { it.showToast(R.string.notification_preference_second_message) }
    }

    private fun showError() {
        binding.notifPrefLoading.visibility = View.GONE
        binding.notifPrefErrorMessage.visibility = View.VISIBLE
        binding.notifPrefList.visibility = View.GONE
    }

    private fun showList() {
        binding.notifPrefLoading.visibility = View.GONE
        binding.notifPrefErrorMessage.visibility = View.GONE
        binding.notifPrefList.visibility = View.VISIBLE
    }

    private fun showLoading() {
        binding.notifPrefLoading.visibility = View.VISIBLE
        binding.notifPrefErrorMessage.visibility = View.GONE
        binding.notifPrefList.visibility = View.GONE
    }
}
