/*
 * Carries the paywall sheet's arguments through a Bundle. toBundle writes each field under a key
 * named after it, and fromBundle reads it back under the same key, so the two must change
 * together. via and findMethod are required, and a missing one makes requireNotNull throw
 * IllegalArgumentException. The optional fields come back as null, except source, which falls back
 * to CTA_AGNOSTIC, matching the constructor default.
 */
package paywall

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.premium.SubscriptionSource
import com.torvera.android.entity.premium.billing.SkuId

/**
 * The paywall sheet's arguments: where it was opened from, the referral code and plan it offers (else the API's
 * first), and the content it was opened for.
 */
data class PayWallArgs(
    val via: LegacyVia,
    val findMethod: LegacyFindMethod,
    val referralCode: String? = null,
    val skuId: SkuId? = null,
    val source: SubscriptionSource = SubscriptionSource.CTA_AGNOSTIC,
    val sourceId: String? = null,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putSerializable("via", via)
        putSerializable("findMethod", findMethod)
        putString("referralCode", referralCode)
        // skuId is stored as a Parcelable, which is why fromBundle reads it with the typed
        // BundleCompat.getParcelable lookup.
        putParcelable("skuId", skuId)
        putSerializable("source", source)
        putString("sourceId", sourceId)
    }

    companion object {
        /**
         * Static for Java callers, who can call PayWallArgs.fromBundle(bundle) directly.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): PayWallArgs {
            // Set before any read so the Bundle can rebuild this module's Parcelable and
            // Serializable classes.
            bundle.classLoader = PayWallArgs::class.java.classLoader
            return PayWallArgs(
                via = requireNotNull(bundle.getSerializable("via") as LegacyVia?) { "Argument \"via\" is missing" },
                findMethod = requireNotNull(bundle.getSerializable("findMethod") as LegacyFindMethod?) { "Argument \"findMethod\" is missing" },
                referralCode = bundle.getString("referralCode"),
                skuId = BundleCompat.getParcelable(bundle, "skuId", SkuId::class.java),
                source = bundle.getSerializable("source") as SubscriptionSource? ?: SubscriptionSource.CTA_AGNOSTIC,
                sourceId = bundle.getString("sourceId"),
            )
        }
    }
}
