/*
 * Keeps a sliding window of upcoming recipe videos loaded in a Media3 preload manager.
 * submitMediaList drops earlier requests and starts the window at index 0, and each
 * onCurrentIndexChanged moves the current index and may queue further items. pendingRequests
 * records additions in order, so once it grows past preloadAheadCount the oldest is removed from
 * the manager. release frees the manager and clears the queue and list.
 */
package app.recipe.view

import com.torvera.android.entity.Video
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager as PreloadManager

class RecipeVideoPreloader private constructor(private val preloadManager: PreloadManager) {

    private val pendingRequests = ArrayDeque<Pair<MediaItem, Int>>()
    private var preloadAheadCount = 5
    /**
     * -1 means no item is current until the first onCurrentIndexChanged.
     */
    private var currentIndex = -1
    private var mediaList: List<Video> = emptyList()
    private val triggerThreshold = 2

    companion object {
        fun create(preloadBuilder: PreloadManager.Builder): RecipeVideoPreloader {
            val preloadManager = preloadBuilder.build()
            return RecipeVideoPreloader(
                preloadManager = preloadManager,
            )
        }
    }

    private fun preloadItem(index: Int) {
        // Out-of-range indices and videos with a null url are skipped, so nothing is queued for
        // them.
        if (index !in mediaList.indices) return
        // Keyed by the URL the step player plays, so mediaSourceFor finds the preloaded source.
        val mediaItem = MediaItem.fromUri(mediaList[index].url ?: return)
        preloadManager.add(mediaItem, index)
        pendingRequests.addLast(mediaItem to index)
    }

    private fun updatePreloadWindow() {
        val lastPreloadedIndex = pendingRequests.lastOrNull()?.second ?: 0
        // With the default counts, remainingToPreload is 3 and the loop runs offsets 1 and 2.
        // Right after submitMediaList, with nothing queued and current index 0, items 1 and 2 are
        // preloaded. A preloadAheadCount of 3 or less makes the loop add nothing.
        if (lastPreloadedIndex - currentIndex <= triggerThreshold) {
            val remainingToPreload = preloadAheadCount - triggerThreshold
            for (offset in 1 until remainingToPreload) {
                preloadItem(lastPreloadedIndex + offset)
                trimCache()
            }
        }
        preloadManager.invalidate()
    }

    private fun trimCache() {
        if (pendingRequests.size <= preloadAheadCount) {
            return
        }
        val (oldestItem, _) = pendingRequests.removeFirst()
        preloadManager.remove(oldestItem)
    }

    private fun setMediaList(mediaList: List<Video>) {
        this.mediaList = mediaList
    }

    fun mediaSourceFor(mediaItem: MediaItem) = preloadManager.getMediaSource(mediaItem)

    fun submitMediaList(mediaList: List<Video>) {
        if (mediaList.isEmpty()) return
        onCurrentIndexChanged(0)
        pendingRequests.forEach { (item, _) -> preloadManager.remove(item) }
        pendingRequests.clear()
        setMediaList(mediaList)
        updatePreloadWindow()
    }

    fun release() {
        preloadManager.release()
        pendingRequests.clear()
        mediaList = emptyList()

    }

    fun onCurrentIndexChanged(currentPlayingItemIndex: Int) {
        currentIndex = currentPlayingItemIndex
        preloadManager.setCurrentPlayingIndex(currentPlayingItemIndex)
        updatePreloadWindow()
    }

    fun setPreloadAheadCount(size: Int) {
        preloadAheadCount = size
    }
}
