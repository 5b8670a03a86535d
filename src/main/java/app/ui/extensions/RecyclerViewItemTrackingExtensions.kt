/*
 * Streams adapter position and view type for the visible range of a LinearLayoutManager after each
 * scroll, through a listener that lives as long as the collector. Only consecutive equal items are
 * dropped, so items still on screen can repeat on later scrolls, and the conflated buffer leaves a
 * slow collector only the latest one.
 */
package app.ui.extensions

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.channels.Channel.Factory.CONFLATED
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.distinctUntilChanged

// Emits every visible item of a LinearLayoutManager each time the list scrolls.
fun RecyclerView.observeSeenItems(): Flow<SeenItem> = channelFlow {
    val stateListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Without a LinearLayoutManager or adapter the scroll is ignored.
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            val adapter = recyclerView.adapter ?: return
            for (i in layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition()) {
                // Skips NO_POSITION (-1) when nothing is visible.
                if (i >= 0) {
                    trySend(SeenItem(i, adapter.getItemViewType(i)))
                }
            }
        }
    }
    addOnScrollListener(stateListener)
    awaitClose { removeOnScrollListener(stateListener) }
}.distinctUntilChanged().buffer(CONFLATED)

/** One item seen on screen: its adapter position and its view type. */
data class SeenItem(val position: Int, val itemType: Int)
