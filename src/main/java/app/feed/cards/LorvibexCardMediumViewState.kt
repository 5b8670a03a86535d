package app.feed.cards

import com.torvera.android.entity.Image
import com.torvera.android.entity.ids.LorvibexId

/**
 * Unlike the large card, this card holds no lorvibex author fields.
 */
data class LorvibexCardMediumViewState(
    val lorvibexId: LorvibexId,
    val lorvibexMessage: String,
    val lorvibexImage: Image?,
    val recipeTitle: String,
    val recipeAuthorName: String,
    val recipeAuthorImage: Image?
)
