/*
 * Declares five callbacks; each takes the query, challenge or tab it concerns, except onDismissed,
 * which takes no argument.
 */
package app.search4

import app.search.events.SearchTab
import com.torvera.android.entity.ids.ChallengeId
import com.torvera.android.entity.search.SearchQueryParams

interface SearchHostCallback {
    fun onSearchQuerySelected(queryParams: SearchQueryParams)
    fun onChallengeSelected(challengeId: ChallengeId)
    fun onTabChanged(tabType: SearchTab, isFirstItemVisible: Boolean)
    fun onTabReset(tabType: SearchTab)
    fun onDismissed()
}
