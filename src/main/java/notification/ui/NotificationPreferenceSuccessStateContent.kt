/*
 * Shows a loaded notification preference as one scrolling list of switches grouped by notification
 * type. The flat list is rebuilt only when `preference` changes: for each type, a header item is
 * followed by that type's categories. Each category row shows its text beside a switch. Toggling
 * the switch does not change local state; it sends `PreferenceAction.CheckedChanged` with a copy
 * of the category through `onViewEvent`, and the caller must supply a new `preference` for the
 * switch to move.
 */
package notification.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2
import com.torvera.android.entity.NotificationPreference
import com.torvera.android.entity.notification.NotificationPreferenceCategory
import com.torvera.android.settings.R
import notification.settings.PreferenceAction
import com.torvera.android.settings.settings.notification.settings.PreferenceListItem

/**
 * Section title; the 24dp top padding separates one type's section from the rows of the section
 * above it.
 */
@Composable
private fun NotificationPreferenceRowHeaderItem(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        style = AppTheme2.typography.labelLarge,
        modifier = modifier
            .padding(top = 24.dp, bottom = 4.dp)
    )
}

@Composable
private fun NotificationPreferenceRowItem(
    category: NotificationPreferenceCategory,
    onToggleChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // `weight(1f)` gives the text column all the width the switch leaves, so the switch stays
        // at the row's end and long text wraps instead of pushing it out.
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(4.dp),
            modifier = Modifier.weight(1f)
        ) {
            // A null title or description is shown as an empty string rather than removing the
            // Text.
            Text(
                text = category.title ?: "",
                style = AppTheme2.typography.titleMedium
            )
            Text(
                text = category.description ?: "",
                color = AppTheme2.colors.textSecondary,
                style = AppTheme2.typography.bodySmall
            )
        }
        // The switch is controlled: `checked` always comes from `category.enabled`, so a tap only
        // calls `onToggleChanged` and the displayed state changes once new data arrives.
        Switch(
            checked = category.enabled,
            onCheckedChange = onToggleChanged,
            colors = SwitchDefaults.colors(
                checkedThumbColor = Color.White,
                checkedTrackColor = AppTheme2.colors.primary,
                checkedBorderColor = Color.Transparent,
                uncheckedThumbColor = Color.White,
                uncheckedTrackColor = AppTheme2.colors.outline,
                uncheckedBorderColor = Color.Transparent
            )
        )
    }
}

@Composable
fun NotificationPreferenceSuccessStateContent(
    preference: NotificationPreference,
    onViewEvent: (PreferenceAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // `stringResource` is composable, so both titles are read here; the `remember` calculation
    // below cannot call composable functions.
    val pushTitle = stringResource(R.string.notification_preference_push_title)
    val emailTitle = stringResource(R.string.notification_preference_email_title)

    // Each notification type gets a header followed by its categories.
    val items = remember(preference) {
        buildList {
            // Sections follow the declaration order of `Type.entries`. A PUSH or EMAIL header is
            // added even when the filter finds no categories of that type, so an empty section
            // shows only its title.
            NotificationPreferenceCategory.Type.entries.forEach { type ->
                val categories = preference.categories.filter { it.type == type }
                when (type) {
                    NotificationPreferenceCategory.Type.PUSH -> {
                        add(PreferenceListItem.Header(pushTitle))
                    }

                    NotificationPreferenceCategory.Type.EMAIL -> {
                        add(PreferenceListItem.Header(emailTitle))
                    }
                }
                addAll(categories.map { category ->
                    PreferenceListItem.Category(category)
                })
            }
        }
    }

    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .testTag("LazyColumn"),
        contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp),
    ) {
        // With `key` null, rows are identified by their position in `items`.
        items(
            count = items.size,
            key = null
        ) { index ->
            when (val item = items[index]) {
                is PreferenceListItem.Header -> NotificationPreferenceRowHeaderItem(item.text)
                is PreferenceListItem.Category -> Column(
                    modifier = Modifier.padding(top = 16.dp),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // The action carries a copy of the shown category with only `enabled` replaced
                    // by the new switch value.
                    NotificationPreferenceRowItem(category = item.category, onToggleChanged = { isEnabled ->
                        onViewEvent(PreferenceAction.CheckedChanged(item.category.copy(enabled = isEnabled)))
                    })
                    // The divider goes under every category except the last list item. For
                    // example, with [Push header, A, B, Email header, C], A and B get dividers and
                    // C does not.
                    if (index != items.lastIndex) {
                        HorizontalDivider()
                    }
                }
            }
        }
    }
}
