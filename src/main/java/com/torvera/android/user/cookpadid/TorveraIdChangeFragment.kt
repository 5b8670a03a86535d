/*
 * Lets the user view and change their id on a screen whose behaviour depends on the navigation-arg
 * context (intro, reminder, edit profile or sign-up). User input goes one way, as actions
 * dispatched to a Koin-provided view model: text edits, save clicks, back presses and discard
 * confirmations. Results come back on two flows, both collected only while the view is at least
 * STARTED. The state flow redraws the progress bar, error and content, and the effects flow
 * triggers navigation, dialogs and closing. Listeners are attached before collection starts, so
 * values rendered into the field also pass back through the text watcher.
 */
package com.torvera.android.user.cookpadid

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.torvera.android.entity.Text
import com.torvera.android.entity.cookpadid.TorveraIdChangeContext
import fragment.binding.viewBinding
import com.torvera.android.user.databinding.FragmentChangeTorveraIdBinding
import com.google.android.material.appbar.MaterialToolbar
import viewutils.KeyboardUtils
import viewutils.TextExtensions
import viewutils.ToolbarStyler
import kotlinx.coroutines.launch
import resources.CookpadIdIntroLayout
import resources.Drawables
import resources.Placeholders
import resources.Strings
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import cookpadid.Action
import cookpadid.TorveraIdChangeArgs
import cookpadid.TorveraIdChangeViewModel
import cookpadid.Effect
import cookpadid.ViewState
import imageloader.ImageLoader
import imageextensions.load
import navdirections.CooksnapNavigationDirections
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder

/**
 * The layout id given to the constructor is inflated by Fragment itself, and the binding delegate
 * binds to that view.
 */
class TorveraIdChangeFragment : Fragment(CookpadIdIntroLayout.fragmentChangeTorveraId) {
    /**
     * args.context picks the toolbar icon and title, which views are visible, and how loaded
     * content fills the field.
     */
    private val args: TorveraIdChangeArgs by navArgs<TorveraIdChangeArgs>()

    private val binding by viewBinding(FragmentChangeTorveraIdBinding::bind)

    /**
     * The view model receives the context and the starting id as constructor parameters, in that
     * order. It is created lazily on first access, which happens in onViewCreated.
     */
    private val viewModel: TorveraIdChangeViewModel by viewModel {
        parametersOf(args.context, args.torveraId)
    }

    /**
     * LazyThreadSafetyMode.NONE relies on first access happening on the main thread from showError
     * or clearError. requireContext means that first access must happen while attached; the
     * drawable is then kept for the fragment's lifetime.
     */
    private val errorBackground by lazy(LazyThreadSafetyMode.NONE) {
        ContextCompat.getDrawable(requireContext(), Drawables.editTextErrorBackground)
    }

    private val defaultBackground by lazy(LazyThreadSafetyMode.NONE) {
        ContextCompat.getDrawable(requireContext(), Drawables.editTextDefaultBackground)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupToolbar()
        setupViews()
        // Registered before the state collector starts, so the setText done for EDIT_PROFILE
        // content also dispatches a TextChanged action.
        observeTorveraIdInput()

        // flowWithLifecycle stops collecting when the view drops below STARTED and resubscribes
        // when it starts again, so no rendering happens while the view is stopped.
        lifecycleScope.launch {
            viewModel.state
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect(::renderState)
        }

        lifecycleScope.launch {
            viewModel.effects
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect(::handleEffect)
        }

        binding.saveButton.setOnClickListener {
            // Sends the field's text at click time rather than relying on the last TextChanged
            // value.
            viewModel.dispatch(Action.SaveClicked(binding.cookpadidEditText.text.toString()))
        }

        super.onViewCreated(view, savedInstanceState)
    }

    private fun renderState(state: ViewState) {
        // Content leaves the error views untouched, so an error shown earlier stays visible until
        // a Loading or Idle state clears it.
        when (state) {
            is ViewState.Loading -> {
                clearError()
                binding.progressBar.visibility = View.VISIBLE
            }
            is ViewState.Idle -> {
                clearError()
                binding.progressBar.visibility = View.GONE
            }
            is ViewState.Content -> {
                binding.progressBar.visibility =View.GONE
                val torveraId = state.data.torveraId
                binding.userNameTextView.text =  state.data.name

                // INTRO shows the current id only as a hint and leaves the field empty.
                // EDIT_PROFILE prefills it: for an id "abc123" the field text becomes "abc123",
                // which fires TextChanged("abc123"). Other contexts leave the field as it is.
                when (args.context) {
                    TorveraIdChangeContext.INTRO -> {
                        binding.cookpadidEditText.hint = torveraId
                    }
                    TorveraIdChangeContext.EDIT_PROFILE -> {
                        binding.cookpadidEditText.setText(torveraId)
                        binding.cookpadidEditText.hint = torveraId
                    }
                    else -> Unit
                }

                ImageLoader.get(this)
                    .load(
                        requireContext(),
                        state.data.imageUrl,
                        default = Drawables.imagePlaceholder,
                        placeholder = Placeholders.userImage
                    )
                    .into(binding.introLayout.userImageView)
            }
            is ViewState.Error -> {
                binding.progressBar.visibility = View.GONE
                showError(state.text)
            }
        }
    }

    private fun handleEffect(effect: Effect) {
        when (effect) {
            is Effect.NavigateToNext -> {
                navigateToHelp()
            }
            is Effect.TorveraIdSaved -> {
                saveResultAndClose(effect)
            }
            is Effect.NavigateToEditProfile -> {
                navigateToEditProfile()
            }
            // Matched by equality rather than by type, unlike the other branches.
            Effect.ShowDiscardDialog -> {
                showDiscardDialog()
            }
            is Effect.Close -> {
                close()
            }
            is Effect.NavigateWithText -> {
                navigateWithText(effect.text)
            }
        }
    }

    private fun observeTorveraIdInput() {
        binding.cookpadidEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Runs for every change, whether typed or set in code. A null Editable would be
                // sent as the string "null" by Kotlin's nullable toString.
                viewModel.dispatch(Action.TextChanged(s.toString()))
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
    }

    private fun setupToolbar() {
        val toolbar: MaterialToolbar = binding.toolbar

        // With AppBarConfiguration built from the graph, the graph's start destination counts as
        // top level.
        toolbar.setupWithNavController(
            findNavController(),
            AppBarConfiguration(findNavController().graph)
        )

        when (args.context) {
            TorveraIdChangeContext.SIGN_UP -> ToolbarStyler.setNavigationIcon(toolbar, Drawables.signUpNavigationIcon)
            else -> ToolbarStyler.setDefaultStyle(toolbar)
        }

        // Must come after setupWithNavController, which installs its own navigation listener. This
        // replaces it, so the view model decides what back does, such as closing or asking to
        // discard.
        toolbar.setNavigationOnClickListener {
            viewModel.dispatch(Action.BackPressed)
        }

        // This when has no else branch, so a new TorveraIdChangeContext value needs a title here
        // before this compiles.
        toolbar.title = when (args.context) {
            TorveraIdChangeContext.INTRO,
            TorveraIdChangeContext.REMINDER,
            TorveraIdChangeContext.EDIT_PROFILE -> toolbar.context.getString(Strings.changeTorveraIdToolbarTitle)
            TorveraIdChangeContext.SIGN_UP -> getString(Strings.signUpToolbarTitle)
        }
    }

    private fun setupViews() {
        val isSignUp = args.context == TorveraIdChangeContext.SIGN_UP
        binding.titleTextView.visibility = if (args.context == TorveraIdChangeContext.SIGN_UP) View.VISIBLE else View.GONE
        // The profile header is only shown outside of the sign-up flow.
        binding.userProfileHeaderGroup.visibility = if (isSignUp) View.GONE else View.VISIBLE

        // Hides the soft keyboard as soon as the field loses focus.
        binding.cookpadidEditText.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) KeyboardUtils.hideKeyboard(v)
        }
    }

    private fun navigateToHelp() {
        findNavController().navigate(CooksnapNavigationDirections.toHelp())
    }

    private fun navigateToEditProfile() {
        findNavController().navigate(
            CooksnapNavigationDirections.toEditProfile(fromTorveraIdChange = true)
        )
        activity?.let { androidx.core.app.b_2.p(it) }
    }

    private fun navigateWithText(text: String) {
        findNavController().navigate(CooksnapNavigationDirections.navigateWithText(text = text))
        activity?.let { androidx.core.app.b_2.p(it) }
    }

    private fun showDiscardDialog() {
        // "Keep editing" only dismisses the dialog. "Discard" dispatches ConfirmDiscard and leaves
        // the next step to the view model's effects.
        AlertDialogBuilder(requireContext())
            .setMessage(Strings.discardDialogMessage)
            .setTitle(Strings.discardDialogTitle)
            .setPositiveButton(Strings.discardDialogKeepEditing) { dialog, _ ->
                dialog.dismiss()
            }
            .setNegativeButton(Strings.discardDialogDiscard) { _, _ -> viewModel.dispatch(Action.ConfirmDiscard) }
            .show()
    }

    // Hands the new id back to the previous screen before leaving.
    private fun saveResultAndClose(effect: Effect.TorveraIdSaved) {
        // If there is no previous entry, the id is not stored but close still runs. The key string
        // must match the one the previous screen reads from its SavedStateHandle.
        findNavController().previousBackStackEntry?.savedStateHandle?.set("TORVERA_ID_KEY", effect.torveraId)
        close()
    }

    private fun close() {
        // Closing goes through the activity's back handling, so the activity's back behaviour
        // determines whether this destination is popped.
        requireActivity().onBackPressed()
    }

    private fun showError(text: Text) {
        // showError and clearError each set both the field background and the error text
        // visibility, so the two always change together.
        binding.cookpadidEditText.background = errorBackground
        binding.errorTextView.visibility = View.VISIBLE
        TextExtensions.setText(binding.errorTextView, text)
    }

    private fun clearError() {
        binding.cookpadidEditText.background = defaultBackground
        binding.errorTextView.visibility = View.GONE
    }
}
