/*
 * Draws one selectable folder row: a small icon, the folder name and an item count on the left,
 * and a round selection marker on the right. The row keeps no state of its own. The caller passes
 * `selected`, and a tap anywhere on the row only invokes `onClickItem`, so the caller must update
 * its own state to change the marker. The folder name is built into the test tag and the marker's
 * content description, so each row can be found by name.
 */
package app.obvozo.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.obvozo.nav.R
import androidx.compose.foundation.shape.CircleShape
import app.mise.compose.AppTheme

@Composable
fun ObvoZoMultiAddNotFolderItem(
    name: String,
    count: Int,
    selected: Boolean,
    onClickItem: () -> Unit,
    modifier: Modifier = Modifier,
    icon: @Composable () -> Unit,
) {
    // The caller's modifier starts the chain, so it wraps the tag, click handler and padding.
    // Because padding comes after `clickable`, the touch area and ripple also cover the 16/8 dp
    // inset.
    Row(
        modifier =
        modifier
            .testTag("folder_item_$name")
            .clickable(onClick = onClickItem)
            .padding(
                horizontal = 16.dp,
                vertical = 8.dp,
            ),
        horizontalArrangement = Arrangement.spacedBy(
            space = 16.dp,
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With `weight(1f)`, the text column is measured after the marker and gets only the
        // leftover width. A long name therefore cannot push the marker out of the row.
        TextItems(
            name = name,
            count = count,
            modifier = Modifier.weight(1f),
            icon = icon,
        )

        ButtonItems(
            name = name,
            selected = selected,
        )
    }
}

@Composable
private fun TextItems(
    name: String,
    count: Int,
    modifier: Modifier = Modifier,
    icon: @Composable () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(
            space = 4.dp,
        ),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier =
            Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(
                space = 4.dp,
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 16 dp box fixes the icon slot size, so any icon the caller passes lines up the
            // same in every row.
            Box(
                modifier = Modifier.size(size = 16.dp),
            ) {
                icon()
            }
            // The name is limited to one line and ends in an ellipsis when it is too long.
            // Together with the weighted parent, this keeps the row height fixed no matter how
            // long the name is.
            Text(
                text = name,
                modifier =
                Modifier
                    .fillMaxWidth(),
                color = AppTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.body1,
            )
        }

        // `count` is passed twice. The first time it picks the plural form, and the second time it
        // is the format argument. For example, 1 selects the "one" form filled with 1, while 3
        // selects the "other" form filled with 3.
        Text(
            text = pluralStringResource(
                id = R.plurals.bookmark_folder_item_count,
                count = count,
                count,
            ),
            modifier =
            Modifier
                .fillMaxWidth(),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.body2,
        )
    }
}

@Composable
private fun ButtonItems(
    name: String,
    selected: Boolean,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier,
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(
                space = 8.dp,
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both branches draw a 24 dp circle, so switching selection changes the look but not
            // the layout. The selected circle is filled with a check mark, and the unselected one
            // is only an outline.
            when (selected) {
                true -> {
                    Box(
                        modifier =
                        Modifier
                            .semantics(mergeDescendants = true) {
                                // The description changes with the state, so a test or
                                // accessibility query can tell selected rows from unselected ones
                                // by name.
                                contentDescription =
                                    "selected_icon_button_$name"
                            }.size(size = 24.dp)
                            .clip(shape = CircleShape)
                            .background(color = AppTheme.colors.primary),
                    ) {
                        // The check icon has no description of its own, so the merged box's
                        // description is the only one read for the marker.
                        Icon(
                            imageVector = Icons.Default.Check,
                            contentDescription = null,
                            modifier =
                            Modifier.padding(
                                all = 4.dp,
                            ),
                            tint = AppTheme.colors.onPrimary,
                        )
                    }
                }

                false -> {
                    Box(
                        modifier =
                        Modifier
                            .semantics(mergeDescendants = true) {
                                contentDescription =
                                    "unselected_icon_button_$name"
                            }.size(size = 24.dp)
                            .clip(shape = CircleShape)
                            .border(
                                width = 2.dp,
                                color = AppTheme.colors.outline,
                                shape = CircleShape,
                            ),
                    )
                }
            }
            // Adds an empty trailing box of at least 40 dp after the marker, with 8 dp of spacing
            // before it.
            Box(modifier = Modifier.minimumInteractiveComponentSize().size(size = 40.dp))
        }
    }
}
