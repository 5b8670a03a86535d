package bookmark

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.mise.compose.MiseTheme
import com.torvera.android.entity.bookmark.BookmarkButtonState

/** The bookmark button's icon size. */
enum class BookmarkButtonSize(val iconSize: Dp) {
    SMALL(24.dp),
    LARGE(32.dp),
}

/**
 * The Compose bookmark button: a filled ribbon while the recipe is saved (or a go-to recipe), an outline otherwise; a
 * tap reports the click, the caller decides what it does.
 */
@Composable
fun BookmarkButton(
    bookmarkButtonState: BookmarkButtonState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    iconColor: Color = MiseTheme.colors.iconPrimary,
    size: BookmarkButtonSize = BookmarkButtonSize.SMALL,
) {
    val saved = bookmarkButtonState != BookmarkButtonState.UnBookmarked
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(
            painter = painterResource(if (saved) MiseTheme.icons.bookmarkFilled else MiseTheme.icons.bookmarkOutline),
            contentDescription = null,
            modifier = Modifier.size(size.iconSize),
            tint = iconColor,
        )
    }
}
