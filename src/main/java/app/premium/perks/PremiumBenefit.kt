/*
 * Defines the item states for the premium perks screen as a sealed hierarchy. Each subtype passes
 * its own Java class name up as `key`, so every instance of one subtype has the same key. `Notice`
 * groups three variants that share a notice, a message and a click handler. The other subtypes
 * each hold only the data their item needs, and some of that data is click callbacks.
 */
package app.premium.perks

import com.torvera.android.entity.Text
import premium.offer.PremiumOfferViewState
import app.viewholders.UserVoiceViewState

/**
 * Because `key` comes from the class name, two instances of the same subtype have equal keys,
 * whatever their content.
 */
sealed class PremiumBenefit(val key: String) {
    object Empty : PremiumBenefit(Empty::class.java.name)

    data class SubscribedHeader(
        val statusText: Text
    ) : PremiumBenefit(SubscribedHeader::class.java.name)

    object Loading : PremiumBenefit(Loading::class.java.name)

    /**
     * `Notice` takes its key from each subclass instead of using its own class name, so `Info`,
     * `Warning` and `Highlight` each get a distinct key.
     */
    sealed class Notice(
        key: String,
    ) : PremiumBenefit(key) {
        abstract val notice: Text
        abstract val message: Text
        /**
         * This is nullable here only because `Highlight` allows a missing handler. `Info` and
         * `Warning` override it with a non-null function type, which Kotlin permits as a subtype.
         */
        abstract val onClick: (() -> Unit)?

        data class Info(
            override val notice: Text,
            override val message: Text,
            override val onClick: () -> Unit
        ) : Notice(Info::class.java.name)

        data class Warning(
            override val notice: Text,
            override val message: Text,
            override val onClick: () -> Unit
        ) : Notice(Warning::class.java.name)

        data class Highlight(
            override val notice: Text,
            override val message: Text,
            override val onClick: (() -> Unit)?
        ) : Notice(Highlight::class.java.name)
    }

    /**
     * Every field defaults to null, so a caller fills in only the parts it has.
     */
    data class PaymentInformation(
        val paidSince: Text? = null,
        val title: Text? = null,
        val statusMessage: Text? = null,
        val extraMessage: ExtraMessage? = null,
        val primaryActionButton: Button2? = null,
        val secondaryActionButton: Button2? = null,
        val footerText: Text? = null,
    ) : PremiumBenefit(PaymentInformation::class.java.name) {
        data class ExtraMessage(val text: Text, val requiresAttention: Boolean)

        data class Button2(val text: Text, val onClick: () -> Unit)
    }

    data class Resubscribe(
        val footerText: Text?,
        val onClick: () -> Unit
    ) : PremiumBenefit(Resubscribe::class.java.name)

    data class UserVoicesCarousel(
        val userVoices: List<UserVoiceViewState>,
    ) : PremiumBenefit(UserVoicesCarousel::class.java.name)

    data class OtherBenefits(
        val isSubscribed: Boolean,
    ) : PremiumBenefit(OtherBenefits::class.java.name)

    data class PerksOffer(
        val offer: PremiumOfferViewState,
        val eligibilityText: Text,
        val onClick: () -> Unit
    ) : PremiumBenefit(PerksOffer::class.java.name)

    /**
     * The fully qualified type is needed because this nested class has the same simple name as the
     * entity it wraps.
     */
    data class ProvenRecipes(val provenRecipes: com.torvera.android.entity.premium.perks.ProvenRecipes) : PremiumBenefit(ProvenRecipes::class.java.name)
}
