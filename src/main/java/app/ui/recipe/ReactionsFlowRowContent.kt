/*
 * Draws a wrapping row of emoji reaction chips for a fixed set of three reactions, plus a chip
 * that opens a popup listing the reactions not yet present. Each tap builds a new reaction list
 * with addOrIncrementReaction or decrementReaction and reports it, with a ReactionAction, through
 * onReactionsState. The composable keeps no copy of the list, so the caller must pass the updated
 * list back in. ReactionChip picks the selected or unselected style from the item's isSelected
 * flag. The popup is driven by the emojiNames state: a non-empty list shows it, and emptying the
 * list on dismiss or selection hides it.
 */
package app.ui.recipe

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import com.torvera.android.entity.reactions.ReactionItem
import com.torvera.android.entity.reactions.addOrIncrementReaction
import com.torvera.android.entity.reactions.decrementReaction
import com.torvera.android.ui.views.reactions.ReactionAction
import com.sellevik.android.recipe.search.restoftheworld.R
import app.mise.compose.AppTheme2

@OptIn(ExperimentalLayoutApi::class)
@Composable
public fun ReactionsFlowRowContent(
    reactionList: List<ReactionItem>,
    onReactionsState: (ReactionAction, List<ReactionItem>) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    showAddReactionButton: Boolean = true,
) {
    // Holds the names the popup offers; an empty list means the popup is not composed.
    val emojiNames = remember { mutableStateOf(emptyList<String>()) }
    // Stores the FlowRow's measured height in pixels, rewritten on every global positioning pass.
    val flowRowHeight = remember { mutableIntStateOf(0) }
    // The order of these three resources sets both the chip order and the popup order, because
    // subtract keeps the receiver's order.
    val reactionsEmojis =
        arrayListOf(
            stringResource(R.string.emoji_love),
            stringResource(R.string.emoji_like),
            stringResource(R.string.emoji_laugh),
        )
    Box(modifier = modifier) {
        FlowRow(
            modifier = Modifier.onGloballyPositioned { coordinates ->
                flowRowHeight.intValue = coordinates.size.height
            },
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // Chips follow this fixed order, not the order of reactionList. For example, a list
            // holding like and then love draws love first. Entries matching none of the three
            // names are never drawn.
            reactionsEmojis.forEach { reactionName ->
                val reactionItem = reactionList.firstOrNull { it.reaction == reactionName }

                // firstOrNull means only the first of two entries with the same reaction gets a
                // chip.
                if (reactionItem != null) {
                    ReactionChip(
                        item = reactionItem,
                        onClick = {
                            if (reactionItem.isSelected) {
                                // Tapping a chip the user already selected withdraws the reaction.
                                // The new list is derived from reactionList as captured in this
                                // composition.
                                onReactionsState(
                                    ReactionAction.Deselect(reactionItem.reaction),
                                    reactionList.decrementReaction(reactionItem.reaction),
                                )
                            } else {
                                // An unselected chip adds the user's reaction, so the count shown
                                // grows once the caller passes the result back.
                                onReactionsState(
                                    ReactionAction.Select(reactionItem.reaction),
                                    reactionList.addOrIncrementReaction(reactionItem.reaction),
                                )
                            }
                        },
                        onLongClick = {
                            onReactionsState(
                                ReactionAction.LongPress(reactionItem.reaction),
                                reactionList,
                            )
                        },
                        enabled = enabled,
                    )
                }
            }

            // The limit of three matches the size of reactionsEmojis. With two entries the add
            // chip stays, so the one missing reaction can still be offered; with three it is
            // hidden.
            if (reactionList.size < 3 && showAddReactionButton) {
                // With love and like present, subtract leaves only laugh, so the popup opens with
                // that single entry. An empty difference leaves emojiNames empty, and no popup
                // appears.
                AddReactionChip(
                    onClick = {
                        emojiNames.value = reactionsEmojis
                            .subtract(reactionList.map { it.reaction }.toSet())
                            .toList()
                    },
                )
            }
        }
        // The popup is a sibling of the FlowRow inside the Box, so it is anchored to the Box
        // rather than to the add chip.
        if (emojiNames.value.isNotEmpty()) {
            // Both callbacks empty emojiNames, so the popup leaves the composition on the next
            // recomposition.
            ReactionsPopup(
                emojiNames = emojiNames.value,
                onClear = { emojiNames.value = emptyList() },
                onSelect = {
                    onReactionsState(
                        ReactionAction.Select(it),
                        reactionList.addOrIncrementReaction(it),
                    )
                    emojiNames.value = emptyList()
                },
            )
        }
    }
}

/**
 * The two branches differ only in styling; onClick, onLongClick and enabled pass through
 * unchanged.
 */
@Composable
private fun ReactionChip(
    item: ReactionItem,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    if (item.isSelected) {
        ReactedReactionChip(
            reaction = item.reaction,
            count = item.count,
            onClick = onClick,
            onLongClick = onLongClick,
            enabled = enabled,
            modifier = modifier,
        )
    } else {
        DefaultReactionChip(
            reaction = item.reaction,
            count = item.count,
            onClick = onClick,
            onLongClick = onLongClick,
            enabled = enabled,
            modifier = modifier,
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun DefaultReactionChip(
    reaction: String,
    count: Int,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // A count of zero leaves the reaction followed by a trailing space. A count of 3 gives the
    // reaction, a space, then "3".
    val reactionText = "$reaction ${if (count == 0) "" else count.toString()}"
    // clip comes before combinedClickable, so the touch ripple stays round. sizeIn comes before
    // padding, so the 32 by 24 dp minimum includes the padding.
    Text(
        text = reactionText,
        modifier = modifier
            .clip(CircleShape)
            .combinedClickable(
                enabled = enabled,
                onLongClick = onLongClick,
                onClick = onClick,
            )
            .background(AppTheme2.colors.reactionChipBackground)
            .sizeIn(minWidth = 32.dp, minHeight = 24.dp)
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .wrapContentHeight(Alignment.CenterVertically),
        color = AppTheme2.colors.reactionChipText,
        maxLines = 1,
        style = AppTheme2.typography.reactionLabel,
    )
}

/**
 * Same layout as DefaultReactionChip, but with the reacted colours and typography plus a 1 dp
 * primary-coloured circular border.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ReactedReactionChip(
    reaction: String,
    count: Int,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    val reactionText = "$reaction ${if (count == 0) "" else count.toString()}"
    Text(
        text = reactionText,
        modifier = modifier
            .clip(CircleShape)
            .combinedClickable(
                enabled = enabled,
                onLongClick = onLongClick,
                onClick = onClick,
            )
            .background(AppTheme2.colors.reactedReactionChipBackground)
            .sizeIn(minWidth = 32.dp, minHeight = 24.dp)
            .border(1.dp, AppTheme2.colors.primary, CircleShape)
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .wrapContentHeight(Alignment.CenterVertically),
        color = AppTheme2.colors.reactedReactionChipText,
        maxLines = 1,
        style = AppTheme2.typography.reactedReactionLabel,
    )
}

/**
 * The chip is a fixed 32 by 24 dp. The inner padding leaves a 16 by 16 dp area for the icon.
 */
@Composable
private fun AddReactionChip(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Icon(
        painter = painterResource(R.drawable.credit_icon),
        contentDescription = "Add reaction button",
        modifier = modifier
            .clip(CircleShape)
            .clickable(onClick = { onClick() })
            .background(AppTheme2.colors.addReactionChipBackground)
            .size(width = 32.dp, height = 24.dp)
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .wrapContentHeight(Alignment.CenterVertically),
        tint = AppTheme2.colors.addReactionIcon,
    )
}

@Composable
private fun ReactionsPopup(
    emojiNames: List<String>,
    onClear: () -> Unit,
    onSelect: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Converts the dimension resource to sp, so the popup's emoji text takes that size whatever
    // the font scale.
    val emojiFontSize = with(LocalDensity.current) {
        dimensionResource(R.dimen.reaction_popup_emoji_size).toSp()
    }
    // Lifts the popup above its anchor by the emoji height plus spacing; no shift in inspection mode.
    val popupOffsetY =
        if (LocalInspectionMode.current) {
            0
        } else {
            // For example, an emoji size of 40 px and 24 dp at density 3 (72 px) give 112. This
            // value is then negated in the offset so the popup moves up.
            with(LocalDensity.current) {
                (emojiFontSize.toPx() + 24.dp.toPx()).toInt()
            }
        }
    // onDismissRequest runs on an outside touch or back press; onClear then empties emojiNames so
    // the parent stops composing this popup.
    Popup(
        offset = IntOffset(0, -popupOffsetY),
        onDismissRequest = { onClear() },
    ) {
        Surface(
            shape = CircleShape,
            elevation = 2.dp,
        ) {
            Row(
                modifier = modifier
                    .clip(CircleShape)
                    .background(AppTheme2.colors.surface)
                    .padding(horizontal = 12.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Each name becomes its own tappable text, and onSelect receives that exact name.
                emojiNames.forEach { reactionName ->
                    Text(
                        text = reactionName,
                        modifier = Modifier
                            .clip(CircleShape)
                            .clickable { onSelect(reactionName) }
                            .padding(horizontal = 8.dp),
                        style = AppTheme2.typography.reactionLabel.copy(fontSize = emojiFontSize),
                    )
                }
            }
        }
    }
}
