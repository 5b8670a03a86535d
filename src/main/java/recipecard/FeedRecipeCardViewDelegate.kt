/*
 * bind is the only method and does all the work on each call. It decides from card.image which of
 * the two bindings is visible, so only one section shows for a card, and it fills only that
 * section. Both sections get the same bookmark state and click callback. The link applier and the
 * clipboard are used only in the imageless section.
 */
package recipecard

import android.content.ClipData
import android.content.ClipboardManager
import androidx.core.view.isVisible
import app.binding.BookmarkItemBinding
import app.binding.RecipeSummaryBinding
import app.coil.withRecipeImage
import app.linkify2.LinkSpanApplier
import coil3.load
import com.torvera.android.entity.bookmark.BookmarkButtonState
import ingredients.toIngredientsText

/**
 * Binds a feed recipe card: the top section (picture, title, bookmark) when the recipe has an
 * image, else the bottom section (title, story with tappable hashtags, ingredients, bookmark).
 * With a clipboard manager, a long press on the story copies it.
 */
class FeedRecipeCardViewDelegate(
    private val topSectionBinding: BookmarkItemBinding,
    private val bottomSectionBinding: RecipeSummaryBinding,
    private val linkHandler: LinkSpanApplier,
    private val clipboardManager: ClipboardManager?,
) {
    fun bind(card: FeedRecipeCard, onHashtagClicked: (String) -> Unit, onBookmarkClicked: () -> Unit) {
        val bookmarkState = if (card.isBookmarked) BookmarkButtonState.Bookmarked else BookmarkButtonState.UnBookmarked
        val hasImage = card.image != null
        // Both visibilities are set on each call, so binding a card with a different image
        // presence flips the sections.
        topSectionBinding.root.isVisible = hasImage
        bottomSectionBinding.root.isVisible = !hasImage
        if (hasImage) {
            with(topSectionBinding) {
                image.load(card.image) { withRecipeImage() }
                title.text = card.title.orEmpty()
                // The image layout shows no subtitle or caption, only picture, title and bookmark.
                subtitle.isVisible = false
                caption.isVisible = false
                bookmark.setBookmarkState(bookmarkState, onBookmarkClicked)
            }
        } else {
            with(bottomSectionBinding) {
                image.isVisible = false
                title.text = card.title.orEmpty()
                subtitle.text = card.story.orEmpty()
                // Runs after the story is set, so the spans apply to the story text; only the
                // hashtag is passed on and the second argument is ignored.
                linkHandler.processText(subtitle) { hashtag, _ -> onHashtagClicked(hashtag) }
                // Without a clipboard manager this call sets no long-press listener.
                clipboardManager?.let { clipboard ->
                    subtitle.setOnLongClickListener {
                        // The clip's label is the title, which may be null; returning true
                        // consumes the long press.
                        clipboard.setPrimaryClip(ClipData.newPlainText(card.title, card.story.orEmpty()))
                        true
                    }
                }
                // Uses the root's context to build the ingredients text shown in the meta line.
                meta.text = card.ingredients.toIngredientsText(root.context)
                caption.isVisible = false
                bookmark.setBookmarkState(bookmarkState, onBookmarkClicked)
            }
        }
    }
}
