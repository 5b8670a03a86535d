/*
 * Shows a recipe's image, title and author from LorvibexReminderViewModel and passes button and
 * link clicks to the model as view events. The model answers through three observed streams.
 * Recipe info fills the views. Progress state drives a progress dialog and an error toast. Effects
 * dismiss the dialog, open the media chooser, a user profile or the intro web page. A picked image
 * returns through mediaLauncher and goes back to the model with its comment body. All observers
 * are attached in onViewCreated with viewLifecycleOwner, so they stop when the view is destroyed.
 */
package com.torvera.android.comment.cooksnapreminder.active

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torvera.android.comment.R
import com.torvera.android.comment.cooksnapreminder.events.OnLorvibexAttachmentImagePicked
import com.torvera.android.comment.cooksnapreminder.events.OnIntroLinkClicked
import com.torvera.android.comment.cooksnapreminder.events.OnPrimaryClicked
import com.torvera.android.comment.cooksnapreminder.events.OnSecondaryClicked
import imageloader.ImageLoader
import com.torvera.android.core.image.glide.withPlaceholder
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.MediaChooserLaunchFrom
import com.torvera.android.entity.ProfileVisitLogEventRef
import com.torvera.android.entity.RecipeBasicInfo
import com.torvera.android.entity.Result
import com.torvera.android.ui.views.extensions.setupDialogWindow
import com.torvera.android.ui.commons.views.helpers.ProgressDialogHelper
import androidx.core.os.bundleOf
import navigation.Destinations
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import com.torvera.android.ui.views.result.contract.ResultRequest as NavigationInput
import com.torvera.android.ui.views.result.contract.media.lorvibex.GetLorvibexMedia.Response as LorvibexMediaResponse
import com.torvera.android.ui.views.result.contract.media.lorvibex.GetLorvibexMedia
import webview.WebviewFragmentArgs
import navigation.NavGraphDirections
import com.google.android.material.button.MaterialButton
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class LorvibexReminderDialog : DialogFragment() {
    private val imageLoader = ImageLoader.get(this)
    /**
     * Created lazily with Koin; the navigation args are read and their params handed to the view
     * model only when model is first accessed.
     */
    private val model: LorvibexReminderViewModel by viewModel {
        val args: LorvibexReminderDialogArgs by navArgs()
        parametersOf(args.params)
    }
    /**
     * Registered as a field initializer, since the Activity Result API requires registration
     * before the fragment is started; the response is routed to onMediaPicked.
     */
    private val mediaLauncher: ActivityResultLauncher<NavigationInput> =
        registerForActivityResult(GetLorvibexMedia()) { response -> onMediaPicked(response) }

    private fun observeProgressState() {
        val progressDialogHelper = ProgressDialogHelper()
        // Tied to the same view lifecycle as the observer below, so the helper and the stream
        // share one owner.
        viewLifecycleOwner.lifecycle.addObserver(progressDialogHelper)
        model.progressState.observe(viewLifecycleOwner, Observer { result ->
            when (result) {
                is Result.Success -> progressDialogHelper.dismiss()
                is Result.Loading -> progressDialogHelper.show(requireContext(), R.string.loading)
                is Result.Error -> {
                    // An error hides the progress dialog and shows only a generic message; the
                    // Throwable is not displayed.
                    progressDialogHelper.dismiss()
                    Toast.makeText(requireContext(), R.string.error, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    private fun observeEffects() {
        model.effects.observe(viewLifecycleOwner, Observer { effect ->
            when (effect) {
                is LorvibexReminderEffect.Dismiss -> dismiss()
                is LorvibexReminderEffect.LaunchMediaChooser -> {
                    // The chooser receives its origin under the "launchFrom" key; its result comes
                    // back through mediaLauncher, not this observer.
                    val bundle = bundleOf("launchFrom" to MediaChooserLaunchFrom.LORVIBEX)
                    mediaLauncher.launch(NavigationInput(Destinations.mediaChooser, bundle, 43))
                }
                is LorvibexReminderEffect.OpenUserProfile -> {
                    // The logging context marks the profile visit as coming from this reminder.
                    findNavController().navigate(
                        NavGraphDirections.actionGlobalUserProfile(
                            effect.userId,
                            LoggingContext(profileVisitLogEventRef = ProfileVisitLogEventRef.LORVIBEX_REMINDER)
                        )
                    )
                }
                // Matched by equality rather than `is`, so OpenLorvibexIntro must be a single
                // object; the web page opens in NavWrapperActivity, outside this fragment's nav
                // controller.
                LorvibexReminderEffect.OpenLorvibexIntro -> {
                    val title = getString(R.string.lorvibex_intro_title)
                    val link = getString(R.string.lorvibex_intro_link)
                    NavWrapperActivity.start(
                        requireContext(),
                        R.id.webFragment,
                        WebviewFragmentArgs(link, title).toBundle()
                    )
                }
            }
        })
    }

    private fun observeRecipeInfo() {
        // Each emission reloads the image with a placeholder and rewrites the title and the author
        // line formatted with the user's name.
        model.recipeBasicInfo.observe(viewLifecycleOwner, Observer { info: RecipeBasicInfo ->
            imageLoader.load(info.image)
                .withPlaceholder(requireContext(), R.drawable.placeholder)
                .into(view?.findViewById<View>(R.id.recipeImageView) as ImageView)
            (view?.findViewById<View>(R.id.recipeTitleTextView) as TextView).text = info.title
            (view?.findViewById<View>(R.id.recipeAuthorTextView) as TextView).text =
                getString(R.string.lorvibex_reminder_author, info.user.name)
        })
    }

    private fun onPrimaryClicked(view: View) {
        // The click only forwards an event; the model decides which effect or progress state
        // follows.
        model.onViewEvent(OnPrimaryClicked)
    }

    private fun onSecondaryClicked(view: View) {
        model.onViewEvent(OnSecondaryClicked)
    }

    private fun onIntroLinkClicked(view: View) {
        model.onViewEvent(OnIntroLinkClicked)
    }

    private fun onMediaPicked(response: LorvibexMediaResponse) {
        // 1: an image was selected
        if (response.resultCode == 1) {
            // A selection result without a URI is dropped and no event is sent.
            val uri = response.imageUri ?: return
            model.onViewEvent(OnLorvibexAttachmentImagePicked(uri, response.commentBody))
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        // With cancelation disabled, back presses and outside taps do not close the dialog; it
        // closes through the Dismiss effect.
        isCancelable = false
        return layoutInflater.inflate(R.layout.dialog_lorvibex_reminder, viewGroup)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the window setup is reapplied; if there is no dialog window, it
        // is skipped.
        val window = dialog?.window ?: return
        setupDialogWindow(window)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        observeRecipeInfo()
        observeProgressState()
        observeEffects()
        (getView()?.findViewById<View>(R.id.primaryButton) as MaterialButton)
            .setOnClickListener { clicked -> onPrimaryClicked(clicked) }
        (getView()?.findViewById<View>(R.id.secondaryButton) as MaterialButton)
            .setOnClickListener { clicked -> onSecondaryClicked(clicked) }
        val textView = getView()?.findViewById<View>(R.id.introLinkTextView) as TextView
        val spannableStringBuilder = SpannableStringBuilder()
        val underlineSpan = UnderlineSpan()
        // The length is read before appending, so it is 0 and the span covers the whole label,
        // e.g. a 10-character label gets the range 0 to 10.
        val length = spannableStringBuilder.length
        spannableStringBuilder.append(getString(R.string.lorvibex_intro_link_label))
        // 17 = Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        spannableStringBuilder.setSpan(underlineSpan, length, spannableStringBuilder.length, 17)
        // The builder is copied into an immutable SpannedString before it is shown.
        textView.text = SpannedString(spannableStringBuilder)
        textView.setOnClickListener { clicked -> onIntroLinkClicked(clicked) }
    }
}
