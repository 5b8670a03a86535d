/*
 * A single-method callback that receives a new PremiumStatus, so a lambda or method reference can
 * implement it.
 */
package premium.repository

import com.torvera.android.entity.premium.PremiumStatus

fun interface PremiumStatusListener {
    fun onPremiumStatusChanged(premiumStatus: PremiumStatus)
}
