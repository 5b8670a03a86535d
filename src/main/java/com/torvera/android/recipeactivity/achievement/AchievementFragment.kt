/*
 * Shows the current user's achievements inside a host fragment, using state from the host's
 * RecipeReportViewModel. When the view is created, an AchievementPresenter is built over the view
 * binding. A collector bound to the view's lifecycle then passes each Initialized view state to
 * renderState. renderState resets the shared widgets and forwards loading, error or success to the
 * presenter. The presenter lives only as long as the binding: it is released and set to null when
 * the binding is torn down.
 */
package com.torvera.android.recipeactivity.achievement

import achievements.AchievementPresenter
import achievements.AchievementViewState
import achievements.CurrentUserAchievements
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import fragment.binding.viewBinding
import com.torvera.android.entity.Result
import com.torvera.android.recipeactivity.databinding.FragmentAchievementBinding
import errors.toFailureState
import imageloader.ImageLoader
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import levels.Level
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import recipeactivity.R
import recipeactivity.RecipeReportViewModel
import tracker.AchievementTracker
import tracker.AchievementTrackerHolder

class AchievementFragment : Fragment(R.layout.fragment_achievement) {
    /**
     * Runs when the binding is cleared; setting the presenter to null turns later presenter?.
     * calls in renderState into no-ops.
     */
    private val bindingDelegate = viewBinding(FragmentAchievementBinding::bind) {
        presenter?.release()
        presenter = null
    }
    private val binding by bindingDelegate

    /**
     * The same instance is passed to the presenter and, as a Koin parameter, to the tracker.
     */
    private val viewModelOwner = ImageLoader.get(this)

    // The view model is owned by the host fragment
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Throws when there is no parent fragment, so this fragment cannot be placed directly in
        // an activity.
        parentFragment?.getViewModel<RecipeReportViewModel>()
            ?: throw IllegalStateException("This fragment requires RecipeReportViewModel in its host fragment")
    }
    private var presenter: AchievementPresenter? = null
    /**
     * First resolved in initPresenter, after viewModel, which the Koin parameters also read.
     */
    private val achievementTracker by lazy(LazyThreadSafetyMode.NONE) {
        AchievementTrackerHolder(get<AchievementTracker>(parameters = { parametersOf(viewModelOwner, viewModel) }))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter must exist before collection starts, or the first states would find it
        // null and be dropped.
        initPresenter()
        subscribeViewState()
    }

    private fun initPresenter() {
        presenter = AchievementPresenter(binding, viewModelOwner, viewModel, achievementTracker)
    }

    private fun renderState(result: Result<CurrentUserAchievements>) {
        // Every state first resets these widgets and reapplies the level icons, so only Loading
        // turns the spinner on; swiping stays disabled in all cases.
        binding.achievementsScrollView.visibility = View.VISIBLE
        binding.achievementSwipeRefreshLayout.isEnabled = false
        binding.achievementSwipeRefreshLayout.isRefreshing = false
        setLevelIcons()
        when (result) {
            is Result.Loading -> {
                binding.achievementSwipeRefreshLayout.isRefreshing = true
                presenter?.showLoading()
            }
            is Result.Error -> {
                binding.achievementSwipeRefreshLayout.isRefreshing = false
                presenter?.showError(result.error.toFailureState())
            }
            is Result.Success -> {
                binding.achievementSwipeRefreshLayout.isRefreshing = false
                presenter?.showAchievements(result.data)
            }
        }
    }

    private fun setLevelIcons() {
        // Fixed mapping: the cooking, growing and micro vegetable count badges get the icons of
        // levels ONE, TWO and THREE.
        val levelIcons = mapOf(
            binding.achievementLevels.achievementCooking.levelIcon to Level.ONE,
            binding.achievementLevels.achievementGrowing.levelIcon to Level.TWO,
            binding.achievementLevels.achievementVegetableCountMicro.levelIcon to Level.THREE
        )
        levelIcons.forEach {
            it.key.setImageResource(it.value.iconResId)
        }
    }

    private fun subscribeViewState() {
        val viewStates = viewModel.viewState
        lifecycleScope.launch {
            // Collection pauses while the view's lifecycle is below STARTED and stops when the
            // view is destroyed.
            viewStates.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { state ->
                if (state is AchievementViewState.Initialized) {
                    renderState(state.result)
                }
            }
        }
    }
}
