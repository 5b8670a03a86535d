package app.settings3

import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.Scaffold
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import components.SettingsFooter
import components.SettingsRow
import components.SettingsTopBar
import app.settings.events.SettingsViewEvent
import insets.defaultWindowInsets
import resources.SettingsStrings
import app.mise.compose.AppTheme

@Composable
fun renderSettingsViewContent(
    settingsItems: List<SettingsItem>,
    eventListener: SettingsEventListener,
    onNavigateBackClicked: () -> Unit,
    onDebugMenuClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Every helper except the footer one sends ItemClicked carrying the clicked item, so the
    // listener tells rows apart by item.
    fun dispatchSectionEvent(item: SettingsItem.Section) { eventListener.onSettingsEvent(SettingsViewEvent.ItemClicked(item)) }
    
    fun dispatchToggleEvent(item: SettingsItem) { eventListener.onSettingsEvent(SettingsViewEvent.ItemClicked(item)) }
    
    fun dispatchGuideEvent(item: SettingsItem) { eventListener.onSettingsEvent(SettingsViewEvent.ItemClicked(item)) }
    
    fun dispatchActionEvent(item: SettingsItem) { eventListener.onSettingsEvent(SettingsViewEvent.ItemClicked(item)) }
    
    fun dispatchLinkEvent(item: SettingsItem) { eventListener.onSettingsEvent(SettingsViewEvent.ItemClicked(item)) }
    
    fun dispatchSwitchEvent(item: SettingsItem) { eventListener.onSettingsEvent(SettingsViewEvent.ItemClicked(item)) }
    
    fun dispatchInfoEvent(item: SettingsItem) { eventListener.onSettingsEvent(SettingsViewEvent.ItemClicked(item)) }
    
    fun dispatchRowEvent(item: SettingsItem) { eventListener.onSettingsEvent(SettingsViewEvent.ItemClicked(item)) }
    
    fun dispatchFooterEvent() { eventListener.onSettingsEvent(SettingsViewEvent.FooterClicked) }
    
    fun dispatchTileEvent(item: SettingsItem) { eventListener.onSettingsEvent(SettingsViewEvent.ItemClicked(item)) }
    
    fun dispatchHeaderEvent(item: SettingsItem) { eventListener.onSettingsEvent(SettingsViewEvent.ItemClicked(item)) }
    
    @Composable
    fun renderSettingsItem(index: Int) {
        // The index comes from items(settingsItems.size), so it stays within the list passed to
        // this composition.
        val item = settingsItems[index]
        when (item) {
            is SettingsItem.Section -> {
                // Only Section carries a value, so only its row gets trailing text.
                SettingsRow(
                    stringResource(id = SettingsStrings.sectionTitle),
                    { dispatchSectionEvent(item) },
                    trailingContent = { renderItemText(item) }
                )
            }
            SettingsItem.Toggle -> {
                SettingsRow(
                    stringResource(id = SettingsStrings.toggleTitle),
                    { dispatchToggleEvent(item) }
                )
            }
            SettingsItem.Guide -> {
                SettingsRow(
                    stringResource(id = SettingsStrings.guideTitle),
                    { dispatchGuideEvent(item) }
                )
            }
            // This row uses a literal title instead of a string resource and still reports
            // ItemClicked.
            SettingsItem.DeviceChangeGuide -> {
                SettingsRow(
                    "機種変更時の引き継ぎガイド",
                    { dispatchActionEvent(item) }
                )
            }
            SettingsItem.Link -> {
                SettingsRow(
                    stringResource(id = SettingsStrings.linkTitle),
                    { dispatchLinkEvent(item) }
                )
            }
            SettingsItem.Switch -> {
                SettingsRow(
                    stringResource(id = SettingsStrings.switchTitle),
                    { dispatchSwitchEvent(item) }
                )
            }
            SettingsItem.Info -> {
                SettingsRow(
                    stringResource(id = SettingsStrings.infoTitle),
                    { dispatchInfoEvent(item) }
                )
            }
            SettingsItem.Row -> {
                SettingsRow(
                    stringResource(id = SettingsStrings.rowTitle),
                    { dispatchRowEvent(item) }
                )
            }
            // The footer click reports FooterClicked, which carries no item.
            SettingsItem.Footer -> {
                SettingsFooter(
                    { dispatchFooterEvent() }
                )
            }
            SettingsItem.Tile -> {
                SettingsRow(
                    stringResource(id = SettingsStrings.tileTitle),
                    { dispatchTileEvent(item) }
                )
            }
            SettingsItem.Header -> {
                SettingsRow(
                    stringResource(id = SettingsStrings.headerTitle),
                    { dispatchHeaderEvent(item) }
                )
            }
        }
    }
    
    // The background is applied before contentPadding, so it also fills the padded area under the
    // top bar.
    Scaffold(
        contentWindowInsets = defaultWindowInsets(),
        modifier = modifier,
        topBar = {
            SettingsTopBar(
                onNavigateBackClick = onNavigateBackClicked,
                onDebugMenuClick = onDebugMenuClicked
            )
        }
    ) { contentPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background)
                .padding(contentPadding)
        ) {
            // Rows get 8dp above the first item and 8dp between items.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(top = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                content = {
                    items(settingsItems.size) { index: Int -> renderSettingsItem(index) }
                }
            )
        }
    }
}

// Trailing value text shown on a section row
@Composable
private fun renderItemText(item: SettingsItem) {
    // The cast throws for anything but a Section, so callers must pass only Section items.
    Text(
        text = (item as SettingsItem.Section).value,
        style = AppTheme.typography.body
    )
}
