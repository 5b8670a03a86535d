/*
 * Fetches one page of inbox items, filtered to the two achievement notification types, and maps
 * the API result to inbox items. The result is wrapped by ApiResponse.ofPage, so a failure becomes
 * an unsuccessful response and the answer tells whether another page follows; load only logs the
 * achievement history screen.
 */
package com.sellevik.android.recipe.search.achievement_history

import app.mapper.InboxMapper
import app.openapi.InboxApi
import com.sellevik.android.recipe.search.http.ApiResponse
import com.torvera.android.entity.inbox.InboxItem
import com.torvera.android.logger.ScreenLogger
import com.torvera.android.openapi.data.ChimeNotificationTypeDTO
import io.reactivex.Observable
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import params.CommaSeparatedList

/**
 * The signed-in user's achievements: the inbox's achievement notices, page by page, newest first.
 */
class AchievementHistoryRepository : KoinComponent {
    /**
     * The enum constants are reduced to their wire values, which are sent comma-separated as the
     * type filter.
     */
    private val achievementTypes = listOf(
        ChimeNotificationTypeDTO.FIRST_RECIPE_GETS_ACHIEVEMENT,
        ChimeNotificationTypeDTO.RECIPE_GETS_ACHIEVEMENT_GROUPED
    ).map { it.value }

    fun getAchievements(page: Int): Observable<ApiResponse<List<InboxItem>>> = ApiResponse.ofPage {
        get<InboxMapper>().toInboxItems(get<InboxApi>().getInboxItems(CommaSeparatedList(achievementTypes), page))
    }

    fun load() = ScreenLogger.logScreen(AchievementHistoryActivity::class.java)
}
