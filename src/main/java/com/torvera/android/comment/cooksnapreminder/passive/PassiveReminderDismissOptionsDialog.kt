/*
 * Shows a non-cancelable dialog of dismiss options for a passive reminder, backed by a ViewModel
 * created with the lorvibex id from the navigation arguments. After the view is created, observers
 * are registered and then a presenter is built over the included options layout and started. The
 * ViewModel's loading state is forwarded to the presenter, and its events either close the dialog
 * or show a toast.
 */
package com.torvera.android.comment.cooksnapreminder.passive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.torvera.android.comment.R
import com.torvera.android.comment.databinding.DialogPassiveReminderDismissOptionsBinding
import com.torvera.android.ui.views.extensions.setupDialogWindow as setMatchParentWidth
import app.ui.extensions.showToast
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import presenter.PassiveReminderDismissOptionsPresenter
import fragment.binding.viewBinding
import viewmodel.PassiveReminderDismissOptionsArgs
import viewmodel.PassiveReminderDismissOptionsEvent
import viewmodel.PassiveReminderDismissOptionsViewModel

class PassiveReminderDismissOptionsDialog : DialogFragment() {

    private val binding by viewBinding(DialogPassiveReminderDismissOptionsBinding::bind)

    private val navArgs by navArgs<PassiveReminderDismissOptionsArgs>()
    private val viewModel by viewModel<PassiveReminderDismissOptionsViewModel> {
        // The lorvibex id from the navigation arguments becomes the ViewModel's constructor
        // parameter.
        parametersOf(navArgs.lorvibexId)
    }

    /**
     * Stays null until onViewCreated builds it, so the loading collector reaches it through a safe
     * call.
     */
    private var presenter: PassiveReminderDismissOptionsPresenter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Back press and outside touches cannot close the dialog, so only a Dismiss event from the
        // ViewModel does.
        isCancelable = false
        return inflater.inflate(R.layout.dialog_passive_reminder_dismiss_options, container)
    }

    override fun onResume() {
        super.onResume()

        // The window setup helper runs on each resume because the dialog window exists by then,
        // not during onCreateView.
        dialog?.window?.apply { setMatchParentWidth(this) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both collectors wait for the STARTED state that flowWithLifecycle defaults to, which
        // comes after onViewCreated, so the presenter is assigned before either of them collects.
        setupObservers()

        // This dialog always asks the presenter for the weekly checkbox.
        presenter = PassiveReminderDismissOptionsPresenter(
            binding.layoutLorvibexReminderDismissOptions,
            viewModel,
            withWeeklyCheckbox = true,
        ).apply { start() }
    }

    private fun setupObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadingState()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { presenter?.setLoading(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect {
                    // Each event is handled once as it arrives; a ShowMessage event leaves the
                    // dialog open.
                    when (it) {
                        is PassiveReminderDismissOptionsEvent.Dismiss -> dismiss()
                        is PassiveReminderDismissOptionsEvent.ShowMessage -> {
                            requireActivity().showToast(R.string.passive_reminder_dismiss_message)
                        }
                    }
                }
        }
    }
}
