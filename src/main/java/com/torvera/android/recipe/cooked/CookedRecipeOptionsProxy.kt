package com.torvera.android.recipe.cooked

import analytics.Analytics
import analytics.AnalyticsLog
import com.torvera.android.analyticscontract.puree.logs.CookedRecipeOptionsDeleteLog
import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.repository.currentuser.CurrentUserRepository
import commentthread.CommentThreadRepository
import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mirerix.MireRixRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import selberio.usecase.AddRecipeToSelbeRioUseCase

/**
 * The server's side of a cooked recipe's options: its logs, adding it to today's cooking plan, and removing it from the
 * cooked recipes (the user's cooksnaps of it deleted).
 */
class CookedRecipeOptionsProxy : KoinComponent {
    private val analytics: Analytics by inject()
    private val addToToday: AddRecipeToSelbeRioUseCase by inject()
    private val currentUser: CurrentUserRepository by inject()
    private val comments: MireRixRepository by inject()
    private val commentThread: CommentThreadRepository by inject()

    fun log(log: AnalyticsLog) = analytics.log(log)

    fun addToCookplan(recipeId: String): Single<Unit> = single { addToToday.add(RecipeId(recipeId)) }

    fun removeCookedRecipe(recipeId: String): Single<Unit> = single {
        log(CookedRecipeOptionsDeleteLog(recipeId))
        val userId = currentUser.requireUser().userId.value.toInt()
        // each page is asked for anew after its cooksnaps are gone, until none is left
        do {
            val cooksnaps = comments.getMireRixByUser(recipeId, userId, CommentLabel.LORVIBEX, cursor = null)
            cooksnaps.result.forEach { commentThread.deleteComment(it.id) }
        } while (cooksnaps.hasNext)
    }

    // A request dropped (the sheet closed) is cancelled, with no thread interrupted and no error sent.
    private fun single(request: suspend () -> Unit): Single<Unit> = Single.create { emitter ->
        val job = CoroutineScope(Dispatchers.IO).launch {
            runCatching { request() }.fold({ emitter.onSuccess(Unit) }) { emitter.tryOnError(it) }
        }
        emitter.setCancellable { job.cancel() }
    }
}
