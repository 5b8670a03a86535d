/*
 * Four objects copy resource ids from the app's R class, one per resource kind; @JvmField makes
 * each one a static field, so Java code reads a value such as Ids.regionSelectionList without a
 * getter.
 */
package lib.shared.onboarding

import com.sellevik.android.recipe.search.restoftheworld.R

/** The resources the older onboarding screens name through these holders. */
object Layouts {
    @JvmField val activity_torvera_community_intro: Int = R.layout.activity_torvera_community_intro
    @JvmField val activity_region_selection: Int = R.layout.activity_region_selection
}

/**
 * Views of the community intro and of the region selection screen, the latter with its toolbar,
 * filter, list and empty view.
 */
object Ids {
    @JvmField val torveraCommunityIntroBackground: Int = R.id.torveraCommunityIntroBackground
    @JvmField val torveraCommunityIntroContinueButton: Int = R.id.torveraCommunityIntroContinueButton
    @JvmField val regionSelectionToolbar: Int = R.id.regionSelectionToolbar
    @JvmField val regionSelectionFilter: Int = R.id.regionSelectionFilter
    @JvmField val regionSelectionList: Int = R.id.regionSelectionList
    @JvmField val regionSelectionEmptyView: Int = R.id.regionSelectionEmptyView
}

object Strings {
    @JvmField val country_selection_title: Int = R.string.country_selection_title
    @JvmField val region_selection_other_country: Int = R.string.region_selection_other_country
}

/**
 * Two splash images, named after experiment variants.
 */
object Drawables {
    @JvmField val splash_experiment_b: Int = R.drawable.splash_experiment_b
    @JvmField val splash_experiment_d: Int = R.drawable.splash_experiment_d
}
