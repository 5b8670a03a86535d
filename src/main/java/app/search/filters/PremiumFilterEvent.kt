/*
 * Extends SearchFilterEvent, so the premium-block click goes through the same event handling.
 */
package app.search.filters

sealed class PremiumFilterEvent : SearchFilterEvent() {
    data object OnPremiumFiltersBlockClicked : PremiumFilterEvent()
}
