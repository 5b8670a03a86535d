/*
 * Holds a preview lambda that renders one history row with sample data: stored query "Banana
 * bread", timestamp DateTime.now() and search text "bread". Both click callbacks do nothing.
 */
package mylibrary.search.items

import com.torvera.android.entity.mylibrary.MyLibrarySearchHistory
import org.joda.time.DateTime
import androidx.compose.runtime.Composable

private object MyLibrarySearchHistoryItemSingletons {
    val historyItemPreview: @Composable () -> Unit = {
        val history = MyLibrarySearchHistory(
            "Banana bread",
            DateTime.now()
        )

        MyLibrarySearchHistoryItem(
            searchQuery = "bread",
            history = history,
            onClickHistory = {},
            onClickRemoveHistory = {},
        )
    }
}
