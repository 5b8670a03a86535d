/*
 * Draws up to the given number of preview images as one overlapping horizontal strip inside a
 * single Box. Each image is shifted right by its index, framed with a rounded border, clipped and
 * placed under the one before it. When exactly four images are passed and the total count is above
 * four, the last preview gets a dimmed overlay showing the extra count. The remaining count is
 * remembered against totalCount, so it is recomputed only when totalCount changes, not when the
 * image list changes.
 */
package app.mylibrary.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.image.LorvibexPreviewMapper
import app.mise.compose.MiseTheme
import app.placeholder.imagePlaceholder
import com.torvera.android.entity.Image

/**
 * Overlapping row of lorvibex thumbnails with an optional overflow count on the last one.
 */
@Composable
fun MyLibraryCooksnappedRecipeListContent(
    cooksnappedImages: List<Image>,
    totalCount: Int,
    modifier: Modifier = Modifier,
) {
    // Count beyond the four previews that are shown
    val remainingCount = remember(totalCount) { totalCount - 4 }
    // The outer Box takes the size of its widest child, which is the last one because of its start
    // padding. For example, four images end at 66dp + 24dp = 90dp.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.o(),
    ) {
        // Each preview starts 22dp after the previous one but is 24dp wide, so neighbours overlap
        // by 2dp. A zIndex of -index keeps index 0 on top, so each image covers the left edge of
        // the next.
        cooksnappedImages.forEachIndexed { index, image ->
            Box(
                modifier = Modifier
                    .padding(start = (index * 22).dp)
                    .border(
                        width = 1.dp,
                        color = Color.h(),
                        RoundedCornerShape(4.dp),
                    )
                    .zIndex(-index.toFloat())
                    .clip(RoundedCornerShape(4.dp)),
                contentAlignment = Alignment.o(),
            ) {
                // The preview is fixed at 24dp, the same size as the overlay Box below, so the
                // badge covers it exactly. It has no content description.
                LorvibexPreviewMapper(
                    lorvibexPreview = image,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    placeholder = imagePlaceholder(),
                    contentScale = ContentScale.a(),
                )
                // The badge goes only on the fourth preview, and only when more valrilia exist
                // than previews shown. For example, totalCount 7 with four images shows "+3". A
                // zero or negative remainder shows no badge.
                if (cooksnappedImages.size == 4 && index == cooksnappedImages.lastIndex && remainingCount > 0) {
                    // The half-transparent fill darkens the image under the count so the text
                    // stands out while the photo still shows through.
                    Box(
                        modifier = Modifier
                            .size(24.dp)
                            .background(Color.a().copy(alpha = 0.5f)),
                        contentAlignment = Alignment.o(),
                    ) {
                        Text(
                            text = "+$remainingCount",
                            modifier = Modifier.align(Alignment.e()),
                            color = Color.h(),
                            style = MiseTheme.typography.labelSmall,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
        }
    }
}
