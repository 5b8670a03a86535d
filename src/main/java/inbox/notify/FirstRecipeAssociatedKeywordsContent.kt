/*
 * Draws one inbox entry as a row: a fixed 40dp notification icon on the left, then a column that
 * takes the remaining width. The column holds an upper row of text beside the recipe thumbnail,
 * with a one-line relative timestamp below it. Everything shown is read from the wrapped inboxItem
 * of the list item. Nothing here keeps state, so the same item always gives the same layout.
 */
package inbox.notify

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.inbox.R
import app.inbox3.InboxListItem
import app.mise.compose.AppTheme
import imageloader.RemoteImage
import placeholder.imagePlaceholder
import kotlin.text.isNullOrBlank
import androidx.compose.material3.Text
import ui.compose.utils.formatRelativeTime

/**
 * The caller's modifier is applied to the outer row before the 16dp padding, so the caller can
 * size or place the whole entry.
 */
@Composable
fun FirstRecipeAssociatedKeywords(
    item: InboxListItem.InboxFirstRecipeAssociatedKeywordsItem,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {

        Image(
            painter = painterResource(R.drawable.ic_inbox_notification),
            contentDescription = null,
            modifier = Modifier.size(40.dp)
        )

        // weight(1f) gives this column all the width left after the 40dp icon and the 8dp gap, so
        // long text wraps instead of pushing content off screen.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {

                // The inner weight leaves the thumbnail its fixed 40dp at the end of the row, and
                // the text column shrinks around it.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {

                    // Description and message are each shown only when non-blank. An item with
                    // neither still shows the thumbnail and timestamp, and the 16dp spacing adds
                    // no gap for an absent text.
                    if (!item.inboxItem.description.isNullOrBlank()) {
                        Text(
                            modifier = Modifier.fillMaxWidth(),
                            text = item.inboxItem.description ?: "",
                            style = AppTheme.typography.body,
                        )
                    }

                    if (!item.inboxItem.message.isNullOrBlank()) {
                        Text(
                            modifier = Modifier.fillMaxWidth(),
                            text = item.inboxItem.message ?: "",
                            style = AppTheme.typography.body,
                        )
                    }
                }

                // The image comes from the item's optional recipe, so a missing recipe passes null
                // here. Crop fills the 40dp square, and the clip rounds its corners by 4dp.
                RemoteImage(
                    image = item.inboxItem.recipe?.image,
                    contentDescription = null,
                    modifier = Modifier
                        .size(40.dp)
                        .clip(RoundedCornerShape(4.dp)),
                    contentScale = ContentScale.Crop,
                    placeholder = imagePlaceholder(),
                )
            }

            // createdAt is formatted relative to now. It is limited to one ellipsized line so a
            // long phrase cannot add height to the entry.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = item.inboxItem.createdAt.formatRelativeTime(),
                style = AppTheme.typography.caption,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
