package models

import androidx.compose.ui.graphics.Color
import com.torvera.android.entity.bookmark.BookmarkButtonState

/**
 * What BookmarkButtonComposeView shows: the button's state, what a tap does, and its icon colour
 * (Unspecified: the view's styled colour).
 */
data class BookmarkButtonStateHolder(
    val bookmarkButtonState: BookmarkButtonState,
    val clickAction: () -> Unit,
    val color: Color = Color.Unspecified,
)
