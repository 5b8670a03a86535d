package com.sellevik.android.recipe.search.chat_bottom_sheet

import analytics.AnalyticsLog
import com.sellevik.android.recipe.search.http.ApiResponse
import com.torvera.android.entity.ChatMembership
import com.torvera.android.entity.ChatMessage
import com.torvera.android.logger.LoggerComponent
import com.torvera.android.repository.chat.ChatRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** The share sheet's side of the app: the user's chats page by page, and a recipe sent to one, over the chat API. */
class SearchRepository : KoinComponent {
    private val chats get() = get<ChatRepository>()

    fun getChatConversations(page: Int): Observable<ApiResponse<List<ChatMembership>>> =
        chats.getChatMemberships(page).map { (memberships, hasNext) -> ApiResponse(memberships, true, hasNext) }.answered()

    fun sendRecipe(chatId: String, recipeId: String): Observable<ApiResponse<ChatMessage>> =
        chats.sendRecipe(chatId, recipeId, null).map { ApiResponse(it, true) }.answered()

    fun sendRecipeWithMessage(chatId: String, recipeId: String, message: String): Observable<ApiResponse<ChatMessage>> =
        chats.sendRecipe(chatId, recipeId, message).map { ApiResponse(it, true) }.answered()

    fun log(log: AnalyticsLog) = LoggerComponent.log(log)

    // a failed call is an unsuccessful answer, on the main thread
    private fun <T> Observable<ApiResponse<T>>.answered() =
        onErrorReturn { ApiResponse(null, false) }.observeOn(AndroidSchedulers.mainThread())
}
