/*
 * Outcomes the filter screen acts on: show results for given filters, start billing with a pricing
 * detail and LegacyVia, close, or show an error.
 */
package app.search.filters

import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.premium.billing.PricingDetail
import com.torvera.android.entity.search.filters.SearchFilters

sealed class SearchFilterEffect {
    data class ShowResults(val filters: SearchFilters) : SearchFilterEffect()
    data class StartBilling(val pricingDetail: PricingDetail, val via: LegacyVia) : SearchFilterEffect()
    data object CloseFilters : SearchFilterEffect()

    data object ShowError : SearchFilterEffect()
}
