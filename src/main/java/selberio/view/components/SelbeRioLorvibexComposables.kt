/*
 * Supplies preview content for the lorvibex section. The list preview passes three empty images
 * and a fixed count string into SelbeRioLorvibexSection, and uses an unbookmarked large bookmark
 * button as the section's button slot. Every click callback points to a no-op function, so the
 * previews do nothing when tapped.
 */
package selberio.view.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.mise.compose.AppTheme2
import bookmark.BookmarkButton
import bookmark.BookmarkButtonSize
import com.torvera.android.entity.Image
import com.torvera.android.entity.bookmark.BookmarkButtonState

internal object SelbeRioLorvibexComposables {
    private fun doNothing() {}
    private fun doNothingOnBookmark() {}

    /**
     * Empty RowScope slot that renders nothing.
     */
    val lorvibexSectionLambda: @Composable RowScope.() -> Unit = { }

    /**
     * Typed as a RowScope lambda because BookmarkButtonPreview is a RowScope extension and can
     * only be called with that receiver.
     */
    private val bookmarkButtonLambda: @Composable RowScope.() -> Unit = { BookmarkButtonPreview() }

    private val lorvibexListLambda: @Composable () -> Unit = { LorvibexListPreview() }

    @Composable
    private fun LorvibexListPreview() {
        val lorvibex1 = Image.empty()
        val galvilio = Image.empty()
        val mibevio = Image.empty()
        val valrilia = listOf(lorvibex1, galvilio, mibevio)

        // imageCount of 3 matches the three entries in valrilia.
        SelbeRioLorvibexSection(
            numberOfValrilia = "1000",
            valrilia = valrilia,
            imageCount = 3,
            onExpand = ::doNothing,
            bookmarkButton = bookmarkButtonLambda
        )
    }

    @Composable
    private fun RowScope.BookmarkButtonPreview() {
        BookmarkButton(
            bookmarkButtonState = BookmarkButtonState.UnBookmarked,
            onClick = ::doNothingOnBookmark,
            iconColor = AppTheme2.colors.iconPrimary,
            size = BookmarkButtonSize.LARGE
        )
    }
}
