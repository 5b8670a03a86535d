package lib.shared.onboarding

import com.sellevik.android.recipe.search.restoftheworld.R

/** The resources the older onboarding screens name through these holders. */
object Layouts {
    @JvmField val activity_torvera_community_intro: Int = R.layout.activity_torvera_community_intro
}

object Ids {
    @JvmField val torveraCommunityIntroBackground: Int = R.id.torveraCommunityIntroBackground
    @JvmField val torveraCommunityIntroContinueButton: Int = R.id.torveraCommunityIntroContinueButton
}

object Drawables {
    @JvmField val splash_experiment_b: Int = R.drawable.splash_experiment_b
    @JvmField val splash_experiment_d: Int = R.drawable.splash_experiment_d
}
