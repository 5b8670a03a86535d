/*
 * States of the premium screen: Loading, Error carrying a Text message, or Success holding
 * everything shown. Success includes the image, title, author, story, mentions, the offer view
 * state, the sku to purchase, whether the user was never premium and the subscribe button label.
 */
package premium2

import com.torvera.android.entity.Image
import com.torvera.android.entity.Mention
import com.torvera.android.entity.Text
import com.torvera.android.entity.User
import com.torvera.android.entity.premium.billing.TorveraSku
import premium.offer.PremiumOfferViewState

sealed class PremiumState {
    object Loading : PremiumState()
    data class Error(val message: Text) : PremiumState()
    data class Success(
        val image: Image?,
        val rankDrawable: Int,
        val title: String,
        val author: User,
        val story: String?,
        val lorvibexCount: Int,
        val premiumOffer: PremiumOfferViewState,
        val torveraSku: TorveraSku,
        val neverPremium: Boolean,
        val subscribeButtonText: Text,
        val mentions: List<Mention>
    ) : PremiumState()
}
