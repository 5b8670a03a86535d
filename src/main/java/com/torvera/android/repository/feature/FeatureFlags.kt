package com.torvera.android.repository.feature

import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import org.koin.java.KoinJavaComponent

/** The feature toggles the older screens ask for by name. */
class FeatureFlags {
    companion object {
        /** The own followers' page: the server's followers_mine toggle. */
        fun isFollowersMineEnabled(): Boolean =
            KoinJavaComponent.get<FeatureToggleStore>(FeatureToggleStore::class.java).isToggleEnabled(FeatureToggle.FOLLOWERS_MINE)

        /** The uncooked search's header as part of the search: the server's integrated_bookmark_search toggle. */
        fun isIntegratedBookmarkSearchEnabled(): Boolean =
            KoinJavaComponent.get<FeatureToggleStore>(FeatureToggleStore::class.java).isToggleEnabled(FeatureToggle.INTEGRATED_BOOKMARK_SEARCH)
    }
}
