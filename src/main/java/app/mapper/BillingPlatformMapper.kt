/*
 * Maps a subscription DTO's platform to the domain BillingPlatform; a null platform or any
 * constant not listed becomes UNKNOWN.
 */
package app.mapper

import com.torvera.android.entity.premium.BillingPlatform
import com.torvera.android.openapi.data.SubscriptionDTO

class BillingPlatformMapper {

    fun toBillingPlatform(platformDto: SubscriptionDTO.Platform?) = when (platformDto) {
        SubscriptionDTO.Platform.APPLE_APP_STORE -> BillingPlatform.APPLE_APP_STORE
        SubscriptionDTO.Platform.GOOGLE_PLAY_BILLING -> BillingPlatform.GOOGLE_PLAY_BILLING
        SubscriptionDTO.Platform.STRIPE -> BillingPlatform.STRIPE
        else -> BillingPlatform.UNKNOWN
    }
}
