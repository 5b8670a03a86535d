/*
 * Shows a recipe paywall whose screen is driven by a view model built from the navigation argument
 * bundle. The view model's state flow picks one of three panels: loading, error, or content. Its
 * event flow triggers one-off navigation, either to billing or to the recipe itself. Both flows
 * are collected only while the view lifecycle is at least STARTED. The content panel holds the
 * recipe image, rank, title, story with mentions, author, count text and the billing offer.
 */
package com.torvera.android.premiumperks.recipe

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import billing2.BillingRequestData
import coil3.load
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.Text
import com.torvera.android.entity.User
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.premiumbilling.BillingActivity
import com.torvera.android.premiumperks.R
import com.torvera.android.premiumperks.databinding.FragmentRecipePaywallBinding
import com.torvera.mobile.kmp.type.FindMethod
import app.coil.withRecipeImage
import app.coil.withUserImage
import app.ui.extensions.resolveText
import app.ui.extensions.setTextResolved
import coil3.request.allowHardware
import kotlin.math.abs
import kotlinx.coroutines.launch
import app.linkify2.LinkSpanApplier
import app.linkify2.MentionLinkifier
import navigation.NavigationDirections
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import paywall.perks.RecipePaywallFragmentArgs
import paywall.perks.RecipePaywallViewModel
import premium2.PremiumEffect
import premium2.PremiumNavigation
import premium2.PremiumState
import fragment.binding.viewBinding
import viewextensions.applySystemBarsInsetsAsPadding
import viewextensions.renderHtml
import app.ui.extensions.setVisibleOrGone

/**
 * Inflates fragment_recipe_paywall through the Fragment constructor; the binding below attaches to
 * that inflated view.
 */
internal class RecipePaywallFragment : Fragment(R.layout.fragment_recipe_paywall) {

    private val binding by viewBinding(FragmentRecipePaywallBinding::bind)

    /**
     * The view model is resolved lazily, so navArgs is read only when viewModel is first used,
     * inside onViewCreated.
     */
    private val viewModel: RecipePaywallViewModel by viewModel { buildViewModelParams() }

    private val navArgs by navArgs<RecipePaywallFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.applySystemBarsInsetsAsPadding()
        with(binding.errorView) {
            // The error panel's call-to-action sends Dismissed, while the primary paywall button
            // below sends Closed.
            setCallToActionButtonOnClickListener {
                viewModel.onEvent(PremiumEffect.Dismissed)
            }
        }

        // The rank badge stays visible while the collapse offset is under 66% of totalScrollRange;
        // with a range of 300 px it hides once the offset magnitude reaches 198.
        with(binding) {
            premiumInfo.tvDescription.setText(R.string.recipe_paywall_title)
            premiumInfo.tvTitle.setText(R.string.recipe_paywall_description)
            premiumInfo.primaryButton.setText(R.string.recipe_paywall_call_to_action)

            // This button's text is replaced by state.subscribeButtonText each time content is
            // bound.
            premiumInfo.primaryButton.setOnClickListener {
                viewModel.onEvent(PremiumEffect.Closed)
            }

            // Hide the rank badge once the app bar is mostly collapsed
            appBar.addOnOffsetChangedListener { layout, offset ->
                recipeRankContainer.isVisible = abs(offset) < layout.totalScrollRange * 0.66
            }
        }

        val viewStates = viewModel.stateFlow
        val minActiveState = Lifecycle.State.STARTED
        lifecycleScope.launch {
            // flowWithLifecycle pauses collection when the view drops below STARTED and resumes it
            // on return, so views are not touched while the fragment is stopped.
            viewStates.flowWithLifecycle(viewLifecycleOwner.lifecycle, minActiveState).collect { state ->
                handleState(state)
            }
        }

        val events = viewModel.events
        lifecycleScope.launch {
            // Events are collected the same way as state, so navigation runs only while the view
            // is at least STARTED.
            events.flowWithLifecycle(viewLifecycleOwner.lifecycle, minActiveState).collect { event ->
                handleEvent(event)
            }
        }
    }

    private fun handleState(state: PremiumState) {
        // Every PremiumState maps to exactly one show function, and each of them sets all panels'
        // visibility.
        when (state) {
            PremiumState.Loading -> showLoading()
            is PremiumState.Error -> showError(state.message)
            is PremiumState.Success -> showContent(state)
        }
    }

    private fun handleEvent(event: PremiumNavigation) {
        when (event) {
            is PremiumNavigation.GoToBilling -> {
                // The purchase is attributed to the paywall's via in the nav args; the recipe
                // travels with it.
                val intent = BillingActivity.Launcher.createIntent(
                    requireContext(),
                    BillingRequestData(
                        skuId = event.skuId,
                        applyingSubscriptionOfferId = event.applyingSubscriptionOfferId,
                        via = navArgs.bundle.via,
                        recipeId = event.recipeId
                    )
                )
                // Billing opens as a separate activity; the paywall stays on the back stack
                // beneath it.
                requireContext().startActivity(intent)
            }
            is PremiumNavigation.GoToRecipe -> {
                // The recipe is opened with PREMIUM_PAGE as both its legacy and current find
                // method.
                val deepLinkDestination = NavigationDirections.actionGlobalRecipeView(
                    RecipeViewBundle(
                        recipeId = event.recipeId,
                        legacyFindMethod = LegacyFindMethod.PREMIUM_PAGE,
                        findMethod = FindMethod.PREMIUM_PAGE
                    )
                )
                val navController = findNavController()
                // Popping before navigating replaces the paywall with the recipe, so Back from the
                // recipe does not return here.
                navController.popBackStack()
                navController.navigate(deepLinkDestination)
            }
        }
    }

    private fun showError(errorMessage: Text) {
        binding.loadingView.isGone = true
        binding.appBar.isGone = true
        binding.contentView.isGone = true
        binding.errorView.isVisible = true
        // The error text is resolved against the current context each time an Error state arrives.
        binding.errorView.descriptionText = requireContext().resolveText(errorMessage)
    }

    private fun showLoading() {
        binding.errorView.isGone = true
        binding.appBar.isGone = true
        binding.contentView.isGone = true
        // The app bar is hidden along with the content, so the toolbar and rank badge appear only
        // in the Success state.
        binding.loadingView.isVisible = true
    }

    private fun showContent(state: PremiumState.Success) {
        binding.loadingView.isGone = true
        binding.errorView.isGone = true
        binding.appBar.isVisible = true
        binding.contentView.isVisible = true

        // Binding runs only after the content views are made visible.
        bindState(state)
    }

    private fun bindState(state: PremiumState.Success) = with(binding) {
        recipeImageView.load(state.image) {
            withRecipeImage()
        }
        recipeRankView.setCompoundDrawablesRelativeWithIntrinsicBounds(state.rankDrawable, 0, 0, 0)

        title.text = state.title
        // setVisibleOrGone is given the story, and the lambda renders it as HTML with the state's
        // mentions, applying the link and mention span helpers fetched from Koin by their
        // qualifiers.
        description.setVisibleOrGone(state.story) { description, story ->
            description.renderHtml(
                story,
                state.mentions,
                get<LinkSpanApplier>(named("linkify_torvera")),
                get<MentionLinkifier>(named("mentionify")) {
                    // The mention colour is resolved from resources on every bind and passed as
                    // the Koin parameter for the MentionLinkifier.
                    parametersOf(ContextCompat.getColor(requireContext(), R.color.mention_text))
                }
            )
        }
        bindAuthor(author = state.author)
        bindLorvibexCount(lorvibexCount = state.lorvibexCount)

        // The billing view renders the offer from the same state that supplies the button text on
        // the next line.
        premiumInfo.billingInfoView.render(state.premiumOffer)
        premiumInfo.primaryButton.setTextResolved(state.subscribeButtonText)
    }

    private fun bindAuthor(author: User) = with(binding) {
        userImageView.load(author.image) {
            // Hardware bitmaps are disabled for the author image only; the recipe image keeps the
            // default.
            allowHardware(false)
            withUserImage()
        }
        userNameTextView.text = author.name

        // A blank location hides the view, but the text is still assigned, so it is current if it
        // becomes visible.
        userLocationTextView.isVisible = author.currentLocation.isNotBlank()
        userLocationTextView.text = author.currentLocation
    }

    private fun bindLorvibexCount(lorvibexCount: Int) = with(binding) {
        // A count of 3 shows the separator and the plural text, using 3 both to pick the plural
        // form and as its format argument. A count of 0 or less hides both views.
        if (lorvibexCount > 0) {
            valriliaSeparatorView.isVisible = true
            valriliaCounterTextView.isVisible = true
            valriliaCounterTextView.text = resources.getQuantityString(
                R.plurals.recipe_paywall_valrilia_count,
                lorvibexCount,
                lorvibexCount
            )
        } else {
            valriliaSeparatorView.isVisible = false
            valriliaCounterTextView.isVisible = false
        }
    }

    /**
     * The nav args bundle is the sole view model parameter, so state is keyed to the recipe passed
     * in navigation.
     */
    private fun buildViewModelParams() = parametersOf(navArgs.bundle)
}
