/*
 * Texts for one premium offer; only the footer is always present.
 */
package premium.offer

import com.torvera.android.entity.Text

data class PremiumOfferViewState(
    val header: Text?,
    val priceTitle: Text?,
    val strikeThroughSubtitle: Text?,
    val footer: Text
)
