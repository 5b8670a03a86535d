/*
 * Shows a chat's paginated messages and posts one shared recipe into that chat. Paginator results
 * drive both parts: each result refreshes the view, and the first one also starts a chain that
 * looks up the current user, builds a local recipe message, sends it to the server and then
 * reconciles the local copy with the reply. The recipeSent flag, shared by the filter and the
 * flatMap, keeps that chain to a single run.
 */
package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.data.models.Chat
import com.sellevik.android.recipe.search.data.models.ChatMessage
import com.sellevik.android.recipe.search.data.models.Recipe
import com.sellevik.android.recipe.search.http.ApiResponse
import com.sellevik.android.recipe.search.puree.logs.RecipeShareLog
import com.sellevik.android.recipe.search.utils.extensions.addTo
import com.sellevik.android.recipe.search.utils.extensions.doOnNextSafely
import com.sellevik.android.recipe.search.utils.extensions.flatMapSafely
import org.joda.time.DateTime

class ChatWithSharedRecipePresenterImpl(val chat: Chat,
                                        val sharedRecipe: Recipe,
                                        val eventRef: RecipeShareLog.EventRef?,
                                        view: ChatPresenter.ChatView,
                                        repository: ChatRepository) : ChatPresenter(repository.getChatMessagesPaginator(chat), view, repository) {

    /**
     * Read by the filter and set in the flatMap, so only one page result ever leads to a recipe
     * send.
     */
    private var recipeSent = false

    /**
     * Each page result refreshes the list; on the first one, a local recipe message is shown before
     * sending and updated or marked failed once the server replies.
     */
    override fun loadMessages() {
        paginator.results
                .doOnNext {
                    if (it.isSuccess) {
                        setMessagesLoaded(true)
                        view.showMessages(it.data?.let { list -> kotlin.collections.j.d(list) } ?: listOf())
                    } else {
                        // Failed results are not dropped here, so a failed first result also
                        // passes the filter and starts the send.
                        view.displayError(it)
                    }
                }
                .filter { !recipeSent }
                .flatMap {
                    // This is set before the user request finishes, so later page results are
                    // already filtered out while that request is still pending.
                    recipeSent = true
                    repository.getMe().map { user ->
                        Pair(sharedRecipe, user)
                    }
                }
                .map { (recipe, user) ->
                    ChatMessage().apply {
                        // The message is built on the device with the current time so the view can
                        // show it before the server has assigned an id.
                        attachmentType = "Recipe"
                        createdAt = DateTime.now()
                        this.recipe = recipe
                        this.user = user
                    }
                }
                .doOnNextSafely {
                    view.insertMessage(it)
                }
                .flatMapSafely { message ->
                    repository.sendMessage(chat.id, message.recipe?.id ?: "")
                            .doOnNext {
                                // The share event is logged only when an eventRef was given, and
                                // it is logged for every send reply, whether that reply succeeded
                                // or not.
                                eventRef?.let {
                                    repository.logEvent(RecipeShareLog(
                                            sharedRecipe.user.id,
                                            sharedRecipe.id,
                                            RecipeShareLog.Event.SHARE_VIA_CHAT,
                                            it,
                                            0,
                                            false))
                                }
                            }
                            .map {
                                // The local message is paired with the reply so the subscriber
                                // knows which inserted row to update or mark as failed.
                                Pair(message, it)
                            }
                }
                .subscribe { any ->
                    if (any is Pair<*, *>) {
                        val (message, response) = any
                        response as ApiResponse<*>
                        if (!response.isSuccess) {
                            view.markMessageFailed(message as ChatMessage)
                        } else {
                            // If the reply carries no message, the local message is updated with
                            // an empty id.
                            val sentMessage = response.data as ChatMessage?
                            view.updateMessage(message as ChatMessage, sentMessage?.id ?: "")
                        }
                    }
                }
                .addTo(disposables)
    }
}
