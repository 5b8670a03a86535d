package purchase

import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import com.torvera.android.entity.premium.PremiumReferralCode
import com.torvera.android.entity.premium.billing.SkuId

/** The plan the main paywall hands to the purchase runner, with where the user came from. */
data class PurchaseArgs(
    val skuId: SkuId,
    val findMethod: FindMethod,
    val via: Via,
    val referralCode: PremiumReferralCode?,
    val keyword: String
)
