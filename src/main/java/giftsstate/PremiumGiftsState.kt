package giftsstate

import com.torvera.android.entity.premium.gifts.PremiumGiftCollectionId
import giftsadapter.PremiumGiftItem

/** The gifts page: its collections, under the heading the user's premium status gives. */
sealed interface PremiumGiftsState {
    object Loading : PremiumGiftsState
    object Error : PremiumGiftsState
    /** A subscriber's gifts. */
    data class Gifts(val gifts: List<PremiumGiftItem>) : PremiumGiftsState
    /** A free trial's gifts. */
    data class GiftsWithMessage(val gifts: List<PremiumGiftItem>) : PremiumGiftsState
    /** The gifts of a subscription that is ending or whose payment failed. */
    data class GiftsWithNotice(val gifts: List<PremiumGiftItem>) : PremiumGiftsState
    /** The gifts a user without premium gets back by subscribing. */
    data class ResubscribeGifts(val gifts: List<PremiumGiftItem>) : PremiumGiftsState
}

sealed interface PremiumGiftsEvent {
    object Back : PremiumGiftsEvent
    object Refresh : PremiumGiftsEvent
    object Retry : PremiumGiftsEvent
    object Resubscribe : PremiumGiftsEvent
    data class GiftClicked(val item: PremiumGiftItem) : PremiumGiftsEvent
}

sealed interface PremiumGiftsEffect {
    data class OpenGiftCollection(val id: PremiumGiftCollectionId) : PremiumGiftsEffect
    object OpenPremiumTeaser : PremiumGiftsEffect
    object NavigateBack : PremiumGiftsEffect
}
