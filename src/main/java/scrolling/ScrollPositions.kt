package scrolling

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The adapter positions of the items this list shows, each as it comes into view (again after it left it), as laid out or scrolled. */
fun RecyclerView.scrollPositions(): Flow<Int> = callbackFlow {
    var shown = IntRange.EMPTY
    fun report() {
        val layout = layoutManager as? LinearLayoutManager ?: return
        val first = layout.findFirstVisibleItemPosition()
        val last = layout.findLastVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION) return
        (first..last).filter { it !in shown }.forEach { trySend(it) }
        shown = first..last
    }
    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = report()
    }
    val layoutListener = android.view.View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> report() }
    addOnScrollListener(scrollListener)
    addOnLayoutChangeListener(layoutListener)
    awaitClose {
        removeOnScrollListener(scrollListener)
        removeOnLayoutChangeListener(layoutListener)
    }
}
