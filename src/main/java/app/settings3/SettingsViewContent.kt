/*
 * Draws the settings screen as a Scaffold with a top bar above a lazy list that has one entry per
 * SettingsItem, in the order given. Each item type maps to a fixed title and a local dispatch
 * helper. Clicks on rows and the footer reach the caller only through SettingsEventListener as
 * SettingsViewEvent values. Back and debug-menu clicks skip the listener and go straight to the
 * callbacks handed to the top bar. The function keeps no state of its own, so what it shows
 * depends only on the settingsItems passed in.
 */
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
import settings.components.SettingsLogoutItemContent as SettingsFooter
import settings.components.SettingsItemContent as SettingsRow
import settings.components.SettingsTopAppBar as SettingsTopBar
import app.settings.events.SettingsViewEvent
import ui.compose.utils.adaptiveScaffoldWindowInset as defaultWindowInsets
import resources.SettingsStrings
import app.mise.compose.AppTheme

/**
 * Callers supply the items in display order. Slots are keyed only by position, so a duplicate item
 * shows up as a second identical row that sends the same event.
 */
@Composable
fun renderSettingsViewContent(
    settingsItems: List<SettingsItem>,
    eventListener: SettingsEventListener,
    onNavigateBackClicked: () -> Unit,
    onDebugMenuClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Every helper except the footer one sends ClickedOnSettingsItem carrying the clicked item, so the
    // listener tells rows apart by item.
    fun dispatchSectionEvent(item: SettingsItem.RegionSelection) { eventListener.onSettingsEvent(SettingsViewEvent.ClickedOnSettingsItem(item)) }
    
    fun dispatchToggleEvent(item: SettingsItem) { eventListener.onSettingsEvent(SettingsViewEvent.ClickedOnSettingsItem(item)) }
    
    fun dispatchGuideEvent(item: SettingsItem) { eventListener.onSettingsEvent(SettingsViewEvent.ClickedOnSettingsItem(item)) }
    
    fun dispatchActionEvent(item: SettingsItem) { eventListener.onSettingsEvent(SettingsViewEvent.ClickedOnSettingsItem(item)) }
    
    fun dispatchLinkEvent(item: SettingsItem) { eventListener.onSettingsEvent(SettingsViewEvent.ClickedOnSettingsItem(item)) }
    
    fun dispatchSwitchEvent(item: SettingsItem) { eventListener.onSettingsEvent(SettingsViewEvent.ClickedOnSettingsItem(item)) }
    
    fun dispatchInfoEvent(item: SettingsItem) { eventListener.onSettingsEvent(SettingsViewEvent.ClickedOnSettingsItem(item)) }
    
    fun dispatchRowEvent(item: SettingsItem) { eventListener.onSettingsEvent(SettingsViewEvent.ClickedOnSettingsItem(item)) }
    
    fun dispatchFooterEvent() { eventListener.onSettingsEvent(SettingsViewEvent.ClickedOnLogoutButton) }
    
    fun dispatchTileEvent(item: SettingsItem) { eventListener.onSettingsEvent(SettingsViewEvent.ClickedOnSettingsItem(item)) }
    
    fun dispatchHeaderEvent(item: SettingsItem) { eventListener.onSettingsEvent(SettingsViewEvent.ClickedOnSettingsItem(item)) }
    
    // Composes the slot at one index. The index always lies in 0 until settingsItems.size because
    // the LazyColumn below creates exactly that many slots, so 4 items give indices 0 to 3.
    @Composable
    fun renderSettingsItem(index: Int) {
        val item = settingsItems[index]
        // RegionSelection is matched by type, and the smart cast lets it be passed to
        // dispatchSectionEvent, which accepts only that type. The other branches compare the item
        // by equality against single objects, so each of them applies only when the list holds
        // that exact object.
        when (item) {
            is SettingsItem.RegionSelection -> {
                // Only RegionSelection carries a value, so only its row gets trailing text.
                SettingsRow(
                    stringResource(id = SettingsStrings.sectionTitle),
                    { dispatchSectionEvent(item) },
                    trailingContent = { renderItemText(item) }
                )
            }
            SettingsItem.Account -> {
                SettingsRow(
                    stringResource(id = SettingsStrings.toggleTitle),
                    { dispatchToggleEvent(item) }
                )
            }
            SettingsItem.NotificationPreferences -> {
                SettingsRow(
                    stringResource(id = SettingsStrings.guideTitle),
                    { dispatchGuideEvent(item) }
                )
            }
            // This row uses a literal title instead of a string resource and still reports
            // ClickedOnSettingsItem.
            SettingsItem.JpChangePhoneGuide -> {
                SettingsRow(
                    "機種変更時の引き継ぎガイド",
                    { dispatchActionEvent(item) }
                )
            }
            SettingsItem.TermsAndPolicy -> {
                SettingsRow(
                    stringResource(id = SettingsStrings.linkTitle),
                    { dispatchLinkEvent(item) }
                )
            }
            SettingsItem.About -> {
                SettingsRow(
                    stringResource(id = SettingsStrings.switchTitle),
                    { dispatchSwitchEvent(item) }
                )
            }
            SettingsItem.SelectTheme -> {
                SettingsRow(
                    stringResource(id = SettingsStrings.infoTitle),
                    { dispatchInfoEvent(item) }
                )
            }
            SettingsItem.SendFeedback -> {
                SettingsRow(
                    stringResource(id = SettingsStrings.rowTitle),
                    { dispatchRowEvent(item) }
                )
            }
            // The footer click reports ClickedOnLogoutButton, which carries no item.
            SettingsItem.ListFooter -> {
                // SettingsFooter gets only the click callback, so no title is passed from here for
                // this entry.
                SettingsFooter(
                    { dispatchFooterEvent() }
                )
            }
            SettingsItem.PremiumSubscription -> {
                SettingsRow(
                    stringResource(id = SettingsStrings.tileTitle),
                    { dispatchTileEvent(item) }
                )
            }
            SettingsItem.CancelPremiumSubscription -> {
                SettingsRow(
                    stringResource(id = SettingsStrings.headerTitle),
                    { dispatchHeaderEvent(item) }
                )
            }
        }
    }
    
    // The contentPadding handed to the content lambda keeps the list clear of the top bar and the
    // insets from defaultWindowInsets. The Box applies that padding after background, so the
    // background colour fills the whole Box while the list starts inside the padded area.
    Scaffold(
        contentWindowInsets = defaultWindowInsets(),
        modifier = modifier,
        topBar = {
            SettingsTopBar(
                onNavigateBackClicked = onNavigateBackClicked,
                onDebugMenuClicked = onDebugMenuClicked
            )
        }
    ) { contentPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background)
                .padding(contentPadding)
        ) {
            // With top padding of 8.dp and spacedBy(8.dp), the first row sits 8.dp below the
            // padded edge and each later row 8.dp below the one before it. For 3 items that adds
            // up to 8 + 8 + 8 = 24.dp of spacing. Only slots near the visible part of the list are
            // composed.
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
    // The cast throws for anything but a RegionSelection, so callers must pass only RegionSelection items.
    Text(
        text = (item as SettingsItem.RegionSelection).region,
        style = AppTheme.typography.body
    )
}
