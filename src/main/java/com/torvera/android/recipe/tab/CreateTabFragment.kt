/*
 * Runs the create tab screen: button clicks and app-bar scroll changes are sent to
 * CreateTabViewModel as CreateTabEvent values, and the fragment renders what the view model emits.
 * Three flows are collected only while the view lifecycle is at least STARTED. One-shot actions
 * become navigation, a snackbar or a balloon. Toolbar state moves the create buttons between the
 * card and the toolbar, and the draft flag chooses the child list fragment. Listeners are attached
 * before Initialised is sent, so any action that reply triggers finds its handlers in place.
 */
package com.torvera.android.recipe.tab

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.doOnPreDraw
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import appbar.AppBarLayoutState
import appbar.addOnScrollStateChangedListener
import appbar.addOnStateChangedListener
import com.torvera.mobile.kmp.type.FindMethod
import com.torvera.android.entity.Via
import com.torvera.android.recipe.R
import com.torvera.android.recipe.databinding.FragmentCreateTabBinding
import com.torvera.android.recipe.drafts.GalvoVelListFragment
import com.torvera.android.recipe.draftsandchallenges.DraftAndChallengeListFragment
import com.google.android.material.appbar.AppBarLayout
import com.skydoves.balloon.Balloon
import createtab.CreateTabBalloonFactory
import createtab.CreateTabViewModel
import createtabstate.CreateTabAction
import createtabstate.CreateTabEvent
import createtabstate.CreateTabState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import navigation.LorvibexNavigationDirections
import org.koin.androidx.viewmodel.ext.android.viewModel
import snackbar.SnackbarOptions.ToolbarSnackbarOptions
import tabs.CreateTabDetails
import uiextensions.hide
import app.ui.extensions.hideKeyboard
import uiextensions.show
import app.ui.extensions.showSnackbar
import fragment.binding.viewBinding

/**
 * Through CreateTabDetails, showDetails, hideDetails and collapseAppBarSmoothly can be driven by a
 * caller outside this class.
 */
class CreateTabFragment : Fragment(R.layout.fragment_create_tab), CreateTabDetails {

    private val binding by viewBinding(FragmentCreateTabBinding::bind)

    private val viewModel by viewModel<CreateTabViewModel>()

    /**
     * Holds the most recently created balloon so the app-bar listener can dismiss it. Each
     * CookbookBalloon action replaces it.
     */
    private var balloon: Balloon? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The coroutine runs in the fragment's scope, but flowWithLifecycle is bound to the view
        // lifecycle. Collection stops when the view drops below STARTED and begins again when it
        // returns to STARTED.
        lifecycleScope.launch {
            viewModel.actions.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.STARTED
            )
                .collect(::handleAction)
        }

        lifecycleScope.launch {
            viewModel.toolbarState.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.STARTED
            )
                .collect { state ->
                    val recipeButtonVisibility = if (state.isCollapsed) View.INVISIBLE else View.VISIBLE

                    updateButtons(state)
                    binding.createTabToolbarLayout.createTabToolbar.hide(isVisible = state.isCollapsed)
                    binding.createRecipeCardLayout.createCardLayout.show(visibility = recipeButtonVisibility)
                }
        }

        lifecycleScope.launch {
            viewModel.isDraftTab.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.STARTED
            ).collect { isDraftTab ->
                val fragment = if (isDraftTab) {
                    DraftAndChallengeListFragment.create()
                } else {
                    GalvoVelListFragment.newInstance()
                }

                // Every emission builds and commits a new child fragment, even a repeated value,
                // and replaces whatever the container held.
                childFragmentManager.beginTransaction()
                    .replace(
                        R.id.createTabFragmentContainer,
                        fragment
                    )
                    .commit()
            }
        }

        setupClickListeners()
        setupAppBarListeners()

        viewModel.onEvent(CreateTabEvent.Initialised)
    }

    /**
     * Maps each action to one UI effect. Only Details carries data, its id, which is passed to the
     * destination.
     */
    private fun handleAction(action: CreateTabAction) {
        when (action) {
            CreateTabAction.Recipe -> findNavController().navigate(
                LorvibexNavigationDirections.createRecipe(
                    findMethod = FindMethod.CREATE_PAGE
                )
            )
            CreateTabAction.Tip -> findNavController().navigate(
                LorvibexNavigationDirections.createTip()
            )

            CreateTabAction.Cookbook -> findNavController().navigate(
                LorvibexNavigationDirections.createCookbook(via = Via.CREATE_COOKBOOK_BUTTON)
            )
            CreateTabAction.CookbookBalloon -> showCookbookBalloon()

            CreateTabAction.TipToolbar -> {
                // The snackbar's action button sends TipBalloonDismissed back to the view model.
                // Dismissing the snackbar any other way sends nothing.
                showSnackbar(
                    view = binding.createTabCoordinatorLayout,
                    message = R.string.create_tab_tip_snackbar,
                    toolbarOptions = ToolbarSnackbarOptions(R.string.create_tab_tip_action, true) {
                        viewModel.onEvent(CreateTabEvent.TipBalloonDismissed)
                    }
                )
            }

            is CreateTabAction.Details -> findNavController().navigate(
                LorvibexNavigationDirections.createDetails(
                    id = action.id,
                )
            )
        }
    }

    /**
     * SCROLL together with EXIT_UNTIL_COLLAPSED lets the collapsing toolbar scroll away down to
     * its minimum height. The app-bar gravity and elevation are then changed on the next pre-draw,
     * after the new flags take part in layout.
     */
    override fun showDetails() {
        binding.createTabCollapsingToolbarLayout.layoutParams = (
            binding
                .createTabCollapsingToolbarLayout
                .layoutParams as AppBarLayout.LayoutParams
            ).apply {
            scrollFlags =
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
        }

        scheduleAppBarReset()

        binding.detailLinearLayout.isVisible = true
    }

    /**
     * doOnPreDraw runs the block once, just before the next draw. NO_GRAVITY undoes the
     * CENTER_VERTICAL set by scheduleAppBarElevation.
     */
    private fun scheduleAppBarReset() {
        binding.createTabAppBar.doOnPreDraw {
            val layoutParams = binding.createTabAppBar.layoutParams as CoordinatorLayout.LayoutParams
            layoutParams.gravity = Gravity.NO_GRAVITY

            // The params object was changed in place. Assigning it back makes the view request a
            // layout, so the gravity change takes effect.
            binding.createTabAppBar.layoutParams = layoutParams

            binding.createTabAppBar.elevation =
                resources.getDimensionPixelSize(R.dimen.create_tab_app_bar_elevation_reset)
                    .toFloat()
        }
    }

    /**
     * Mirrors showDetails. NO_SCROLL pins the collapsing toolbar, and the app bar is re-centred
     * with the normal elevation on the next pre-draw.
     */
    override fun hideDetails() {
        binding.createTabCollapsingToolbarLayout.layoutParams =
            (
                binding
                    .createTabCollapsingToolbarLayout
                    .layoutParams as AppBarLayout.LayoutParams
                ).apply {
                scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
            }
        scheduleAppBarElevation()
        binding.detailLinearLayout.isVisible = false
    }

    private fun scheduleAppBarElevation() {
        binding.createTabAppBar.doOnPreDraw {
            val layoutParams = binding.createTabAppBar.layoutParams as CoordinatorLayout.LayoutParams
            layoutParams.gravity = Gravity.CENTER_VERTICAL
            binding.createTabAppBar.layoutParams = layoutParams

            binding.createTabAppBar.elevation =
                resources.getDimensionPixelSize(R.dimen.create_tab_app_bar_elevation).toFloat()
        }
    }

    private fun setupAppBarListeners() {
        // When this listener fires, a balloon that is showing is dismissed. If no balloon has been
        // created yet, nothing happens.
        binding.createTabAppBar.addOnStateChangedListener(IDLE_STATE_THRESHOLD) {
            balloon?.let { currentBalloon ->
                if (currentBalloon.isShowing) {
                    currentBalloon.dismiss()
                }
            }
        }
        binding.createTabAppBar.addOnScrollStateChangedListener {
            // Only the COLLAPSED state reports true. Every other scroll state is sent as not
            // collapsed.
            viewModel.onEvent(CreateTabEvent.AppBarCollapsed(isCollapsed = it == AppBarLayoutState.AppBarState.COLLAPSED))
        }
    }

    /**
     * The card buttons and the toolbar buttons send identical events, so the two sets lead to the
     * same actions.
     */
    private fun setupClickListeners() {
        binding.createRecipeCardLayout.createRecipeButton.setOnClickListener { viewModel.onEvent(CreateTabEvent.RecipeClicked) }
        binding.createRecipeCardLayout.createTipButton.setOnClickListener { viewModel.onEvent(CreateTabEvent.TipClicked) }
        binding.createRecipeCardLayout.createCookbookButton.setOnClickListener { viewModel.onEvent(CreateTabEvent.CookbookClicked) }
        binding.createTabToolbarLayout.createRecipeToolbarButton.setOnClickListener { viewModel.onEvent(CreateTabEvent.RecipeClicked) }
        binding.createTabToolbarLayout.createCookbookToolbarButton.setOnClickListener { viewModel.onEvent(CreateTabEvent.CookbookClicked) }
        binding.createTabToolbarLayout.createTipToolbarButton.setOnClickListener { viewModel.onEvent(CreateTabEvent.TipClicked) }
    }

    /**
     * The card recipe button uses isInvisible, which keeps its layout space. The card tip and
     * cookbook buttons use isVisible, which removes them from layout. For example, isCollapsed
     * false with isCookbookAvailable false shows the card recipe and tip buttons, removes the
     * cookbook button and hides every toolbar button.
     */
    private fun updateButtons(state: CreateTabState) {
        with(binding.createRecipeCardLayout) {
            createRecipeButton.isInvisible = state.isCollapsed
            createTipButton.isVisible = !state.isCollapsed
            createCookbookButton.isVisible = !state.isCollapsed && state.isCookbookAvailable
        }
        with(binding.createTabToolbarLayout) {
            createRecipeToolbarButton.isVisible = state.isCollapsed
            createTipToolbarButton.isVisible = state.isCollapsed
            createRecipeToolbarButton.isVisible = state.isCollapsed
            createCookbookToolbarButton.isVisible = state.isCollapsed && state.isCookbookAvailable
        }
    }

    /**
     * Each call creates a new balloon bound to the view lifecycle owner and stores it in balloon.
     * The balloon is shown below the card cookbook button, and its dismiss click sends
     * BalloonDismissed.
     */
    private fun showCookbookBalloon() {
        balloon = CreateTabBalloonFactory.create(
            context = requireContext(),
            lifecycleOwner = viewLifecycleOwner,
            onDismissClicked = {
                viewModel.onEvent(CreateTabEvent.BalloonDismissed)
            }
        )
        balloon?.showAlignBottom(binding.createRecipeCardLayout.createCookbookButton)
    }

    override fun collapseAppBarSmoothly() {
        // The arguments mean collapse (expanded false) with animation (true).
        binding.createTabAppBar.setExpanded(false, true)
    }

    override fun onPause() {
        super.onPause()
        // The view can be null here if it has already been destroyed. In that case the keyboard is
        // not touched.
        view?.let {
            it.hideKeyboard()
        }
    }

    companion object {
        private const val IDLE_STATE_THRESHOLD = 0.1f
    }
}
