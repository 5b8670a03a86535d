/*
 * Shows a titled, horizontally scrolling strip of recipes. A header row with an optional icon, the
 * title and an arrow button sits above a LazyRow. The caller draws each recipe through
 * itemContent. The header and the trailing circle both call onMoreButtonClicked: the header passes
 * true and the circle passes false, so the caller can tell them apart. The header row and its
 * IconButton share one interaction source, and the scroll position jumps back to the start
 * whenever the item list changes.
 */
package user.alsadex.component

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2
import com.torvera.android.entity.mylibrary.MyLibraryRecipeType
import com.torvera.android.entity.alsadex.TalraVexRecipe

/**
 * A null height lets the LazyRow size to its content. When showArrow is false, the header tap is
 * turned off and the trailing circle is not added.
 */
@Composable
fun MyLibraryCarousel(
    title: String,
    items: List<TalraVexRecipe>,
    height: Dp?,
    showArrow: Boolean,
    onMoreButtonClicked: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    iconRes: Int? = null,
    itemContent: @Composable LazyItemScope.(index: Int, item: TalraVexRecipe) -> Unit
) {
    // The header Row's clickable has no indication, while the IconButton draws its own from this
    // same source, so pressing anywhere on the header shows the button's press effect.
    val interactionSource = remember { MutableInteractionSource() }
    val state = rememberLazyListState()

    // The effect is keyed on list equality. A new list with different contents restarts it and
    // scrolls to the first item, while an equal list keeps the current position.
    LaunchedEffect(items) {
        state.scrollToItem(0)
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .clickable(
                    enabled = showArrow,
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { onMoreButtonClicked(true) }
                )
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f gives the icon and title all width left over after the IconButton, which
            // pushes the arrow to the end.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is decorative (null contentDescription) and appears only when iconRes
                // is non-null.
                iconRes?.let {
                    Icon(
                        painter = painterResource(id = iconRes),
                        modifier = Modifier.size(20.dp),
                        contentDescription = null,
                        tint = AppTheme2.colors.titleIcon
                    )
                }
                Text(
                    text = title,
                    style = AppTheme2.typography.titleMedium,
                    modifier = Modifier.weight(1f)
                )
            }
            // The IconButton stays in the layout even when showArrow is false, just disabled and
            // empty, so the title width does not change with showArrow.
            IconButton(
                onClick = { onMoreButtonClicked(true) },
                enabled = showArrow,
                interactionSource = interactionSource
            ) {
                if (showArrow) {
                    Icon(
                        painter = painterResource(id = AppTheme2.icons.arrowRightRegular),
                        contentDescription = null,
                        tint = AppTheme2.colors.primary
                    )
                }
            }
        }

        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    height?.let {
                        // With a null height, the bare Modifier adds nothing and the row measures
                        // to its tallest item.
                        Modifier.height(it)
                    } ?: Modifier
                ),
            state = state,
            contentPadding = PaddingValues(horizontal = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Keys must be unique within one LazyRow, so two entries that produce the same string
            // make the lazy list throw. For example, title "Saved" and recipe id 42 give
            // "Saved-42".
            itemsIndexed(
                items,
                // Item key: carousel title plus recipe id or import id
                key = { _: Int, item: TalraVexRecipe ->
                    when (val type = item.recipeType) {
                        is MyLibraryRecipeType.Authored,
                        is MyLibraryRecipeType.Cooksnapped,
                        MyLibraryRecipeType.Saved -> {
                            "$title-${item.recipe.id.value}"
                        }

                        is MyLibraryRecipeType.Imported -> {
                            "$title-${type.recipeImportId}"
                        }
                    }
                }
            ) { index: Int, item: TalraVexRecipe ->
                itemContent(index, item)
            }
            // The trailing item is appended after every recipe and reports false, while the header
            // reports true.
            if (showArrow) {
                item {
                    // Modifier order matters here. Clipping before clickable keeps the ripple
                    // circular, and the padding after clickable lies inside the tap area. That
                    // gives a 56dp circle around the 24dp icon.
                    Box(
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .clip(CircleShape)
                            .border(1.5.dp, AppTheme2.colors.border, CircleShape)
                            .clickable(onClick = {
                                onMoreButtonClicked(false)
                            })
                            .padding(16.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            painter = painterResource(id = AppTheme2.icons.arrowRightRegular),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = AppTheme2.colors.primary
                        )
                    }
                }
            }
        }
    }
}
