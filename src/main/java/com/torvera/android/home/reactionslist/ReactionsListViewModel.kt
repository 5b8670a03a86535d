/*
 * Loads the reaction breakdown for one resource from the repository and exposes it as a Result of
 * tabs. The state is Loading first, then either Success with an all-reactions tab followed by one
 * tab per emoji, or Error holding the thrown exception. Creating the view model starts the first
 * load and, when a logging context is given, logs one preview-visit event. An EmptyArgs view event
 * runs the same load again.
 */
package com.torvera.android.home.reactionslist

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvera.android.analyticscontract.puree.logs.ReactionPreviewVisitLog
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ReactionPreviewVisitLogEventRef
import com.torvera.android.entity.Via
import com.torvera.android.entity.Result
import com.torvera.android.entity.reactions.ReactionResourceType
import app.coroutines.suspendRunCatching
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.reactions.args.BaseArgs
import app.reactions.args.EmptyArgs
import repository.reactions.ReactionsRepository

class ReactionsListViewModel(
    private val resourceType: ReactionResourceType,
    loggingContext: LoggingContext?,
    private val reactionsRepository: ReactionsRepository,
    private val analytics: Analytics
) : ViewModel() {

    /**
     * Starts as Loading so collectors see a loading state before the first repository call
     * returns.
     */
    private val mutableReactionsTabs: MutableStateFlow<Result<List<ReactionsTab>>> =
        MutableStateFlow(Result.Loading)
    val reactionsTabs: Flow<Result<List<ReactionsTab>>> = mutableReactionsTabs

    init {
        loadReactionsTabs()
        // The event ref is kept only if it is a ReactionPreviewVisitLogEventRef, otherwise null.
        // The legacy via is matched to a Via entry by name, and no match gives null.
        loggingContext?.let {
            analytics.log(
                ReactionPreviewVisitLog(
                    it.eventRef as? ReactionPreviewVisitLogEventRef,
                    it.via?.let { legacy -> Via.entries.find { via -> via.name == legacy.name } },
                    resourceType.targetId
                )
            )
        }
    }

    private fun loadReactionsTabs() {
        // Reset on every call, including retries, so a previous Error or Success is replaced while
        // the new request runs.
        mutableReactionsTabs.value = Result.Loading
        viewModelScope.launch {
            suspendRunCatching {
                reactionsRepository.getReactionsList(
                    resourceType
                )
            }
                .onSuccess { reactionsInfo ->
                    val reactionsTabs =
                        reactionsInfo.reactionsCounts.map { count ->
                            ReactionsTab.EmojiTab(count.emoji, count.count)
                        }.toMutableList<ReactionsTab>()
                    // The all tab goes in at index 0 and uses totalReactersCount, not the sum of
                    // emoji counts. For counts heart 3 and smile 2 with 4 reacters, the list is
                    // All(4), Emoji(heart, 3), Emoji(smile, 2).
                    reactionsTabs.add(0, ReactionsTab.AllTab(reactionsInfo.totalReactersCount))
                    mutableReactionsTabs.value = Result.Success(reactionsTabs)
                }
                .onFailure { exception ->
                    mutableReactionsTabs.value = Result.Error(exception)
                }
        }
    }

    /**
     * Only EmptyArgs is handled, and it retries the load; any other BaseArgs does nothing.
     */
    fun onViewEvent(viewEvent: BaseArgs) {
        when (viewEvent) {
            is EmptyArgs -> loadReactionsTabs()
        }
    }
}
