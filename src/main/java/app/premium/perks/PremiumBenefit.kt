package app.premium.perks

import com.torvera.android.entity.Text
import premium.offer.PremiumOfferViewState
import app.viewholders.UserVoiceViewState

/**
 * The key is the subtype's JVM class name, so all instances of one subtype share a key, e.g. every
 * Info gets "app.premium.perks.PremiumBenefit$Notice$Info".
 */
internal sealed class PremiumBenefit(val key: String) {
    object Empty : PremiumBenefit(Empty::class.java.name)

    data class SubscribedHeader(
        val title: Text
    ) : PremiumBenefit(SubscribedHeader::class.java.name)

    object Loading : PremiumBenefit(Loading::class.java.name)

    sealed class Notice(
        key: String,
    ) : PremiumBenefit(key) {
        abstract val title: Text
        abstract val message: Text
        /**
         * Nullable so Highlight can have no action. Info and Warning narrow it to a non-null
         * action.
         */
        abstract val clickAction: (() -> Unit)?

        data class Info(
            override val title: Text,
            override val message: Text,
            override val clickAction: () -> Unit
        ) : Notice(Info::class.java.name)

        data class Warning(
            override val title: Text,
            override val message: Text,
            override val clickAction: () -> Unit
        ) : Notice(Warning::class.java.name)

        data class Highlight(
            override val title: Text,
            override val message: Text,
            override val clickAction: (() -> Unit)?
        ) : Notice(Highlight::class.java.name)
    }

    data class PaymentInformation(
        val premiumSinceMessage: Text?,
        val title: Text?,
        val message: Text?,
        val extraMessage: ExtraMessage? = null,
        val primaryButton: Button? = null,
        val secondaryButton: Button? = null,
        val footer: Text? = null,
    ) : PremiumBenefit(PaymentInformation::class.java.name) {
        data class ExtraMessage(val message: Text, val isWarning: Boolean)

        /**
         * Lambdas compare by reference, so states rebuilt with new lambdas are never equal to
         * earlier ones.
         */
        data class Button(val text: Text, val clickAction: () -> Unit)
    }

    data class Resubscribe(
        val footer: Text?,
        val buttonClickAction: () -> Unit
    ) : PremiumBenefit(Resubscribe::class.java.name)

    data class UserVoicesCarousel(
        val userVoices: List<UserVoiceViewState>,
    ) : PremiumBenefit(UserVoicesCarousel::class.java.name)

    data class OtherBenefits(
        val showUnlimitedSave: Boolean,
    ) : PremiumBenefit(OtherBenefits::class.java.name)

    data class PerksOffer(
        val offer: PremiumOfferViewState,
        val buttonText: Text,
        val buttonClickAction: () -> Unit
    ) : PremiumBenefit(PerksOffer::class.java.name)

    /**
     * Fully qualified because the nested name ProvenRecipes hides the entity type.
     */
    data class ProvenRecipes(val provenRecipes: com.torvera.android.entity.premium.perks.ProvenRecipes) : PremiumBenefit(ProvenRecipes::class.java.name)
}
