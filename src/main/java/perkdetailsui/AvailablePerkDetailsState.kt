package perkdetailsui

import com.torvera.android.entity.Text
import com.torvera.android.entity.premium.perks.PremiumPerkDetails

sealed class AvailablePerkDetailsState {
    object Loading : AvailablePerkDetailsState()
    object Error : AvailablePerkDetailsState()

    /**
     * [instructions] tells why an unavailable perk can't be claimed now (null while it can);
     * [terms] is the user's claim allowance for the period.
     */
    data class Content(
        val perk: PremiumPerkDetails,
        val isAvailable: Boolean,
        val instructions: Text?,
        val showPlayStoreButton: Boolean,
        val applyButton: ApplyButton,
        val terms: Text?
    ) : AvailablePerkDetailsState()

    /** [url] is null while the perk gives no link to open: the button then claims the perk where it is available. */
    data class ApplyButton(val text: Text, val url: String?)
}
