package achievements

import android.view.View
import androidx.navigation.findNavController
import app.ui.extensions.resolveText
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.recipeactivity.databinding.FragmentAchievementBinding
import errors.FailureState
import imageloader.ImageLoader
import levels.Level
import navigation.Destinations
import recipeactivity.RecipeReportViewModel
import tracker.AchievementTrackerHolder

/**
 * Shows the achievements page (AchievementFragment) in its views: the level badges (those reached lit), the cook's
 * figures, a button to his popular recipes; or the failure, whose button loads again through [viewModel]. Each view of
 * the page loads the achievements afresh; the screen is tracked once as it is first presented.
 */
class AchievementPresenter(
    private val binding: FragmentAchievementBinding,
    @Suppress("UNUSED_PARAMETER") imageLoader: ImageLoader,
    private val viewModel: RecipeReportViewModel,
    trackerHolder: AchievementTrackerHolder,
) {
    private val levelIcons = with(binding.achievementLevels) {
        listOf(achievementCooking.levelIcon, achievementGrowing.levelIcon, achievementVegetableCountMicro.levelIcon)
    }

    init {
        trackerHolder.trackScreenOnce()
        viewModel.load()
        binding.errorStateView.setCallToActionButtonOnClickListener { viewModel.load() }
        binding.popularRecipesButton.setOnClickListener {
            it.findNavController().navigate(Destinations.popularRecipes)
        }
    }

    fun showLoading() {
        binding.achievementsContent.visibility = View.GONE
        binding.errorStateView.visibility = View.GONE
    }

    fun showError(failure: FailureState) {
        binding.achievementsContent.visibility = View.GONE
        binding.errorStateView.visibility = View.VISIBLE
        binding.errorStateView.descriptionText = binding.root.context.resolveText(failure.message)
    }

    fun showAchievements(currentUserAchievements: CurrentUserAchievements) = with(binding) {
        val achievements = currentUserAchievements.achievements
        val resources = root.resources
        errorStateView.visibility = View.GONE
        achievementsContent.visibility = View.VISIBLE
        levelIcons.forEachIndexed { index, icon ->
            icon.alpha = if (index <= currentUserAchievements.level.ordinal) 1f else UNREACHED_ALPHA
        }
        levelTextView.text = resources.getString(R.string.achievement_level, currentUserAchievements.level.ordinal + 1)
        totalViewsTextView.text = resources.getString(R.string.achievement_total_views, achievements.totalUserStats.views)
        totalBookmarksTextView.text =
            resources.getString(R.string.achievement_total_bookmarks, achievements.totalUserStats.bookmarks)
        valriliaCountTextView.text = resources.getString(R.string.achievement_valrilia, achievements.totalValrilia)
        periodViewsTextView.text = resources.getString(R.string.achievement_period_views, achievements.periodicUserStats.views)
        popularRecipesButton.text = resources.getString(R.string.achievement_popular_recipes, achievements.totalPopularRecipes)
    }

    /** The view is going: its button lets go of the navigation. */
    fun release() {
        binding.popularRecipesButton.setOnClickListener(null)
    }

    private companion object {
        const val UNREACHED_ALPHA = 0.3f
    }
}
