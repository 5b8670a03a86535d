/*
 * Converts the signed-in user between the domain CurrentUser entity and the flat UserPersistence
 * record, in both directions. Image is flattened into id and url columns, and the last
 * subscription into separate sku, status, expiry, cancellation and billing columns. Geolocation
 * moves into its own persistence object. Subscription enums are stored by ordinal, and the billing
 * platform is translated through PaymentProvider by two private extension mappers. Timestamps use
 * two formats: the subscription expiry is stored as a DateTime string, while other dates are
 * stored as epoch millis.
 */
package app.user.mapping

import app.billing.PaymentProvider
import com.torvera.android.entity.CurrentUser
import com.torvera.android.entity.Geolocation
import com.torvera.android.entity.Image
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.premium.BillingPlatform
import com.torvera.android.entity.premium.CancellationReason
import com.torvera.android.entity.premium.LastSubscription
import com.torvera.android.entity.premium.SubscriptionStatus
import com.torvera.android.entity.premium.billing.SkuId
import com.torvera.android.persistence.preferences.entities.GeolocationPersistence
import com.torvera.android.persistence.preferences.entities.UserPersistence
import org.joda.time.DateTime

/**
 * Holds no state; each call builds a new object from its argument alone.
 */
class CurrentUserMapper {

    /**
     * Maps the three known platforms one-to-one. Every other platform, UNKNOWN included, becomes
     * null, and reading null gives back UNKNOWN, so UNKNOWN survives a round trip.
     */
    private fun BillingPlatform.toBillingPlatformPersistence(): PaymentProvider? {
        return when(this) {
            BillingPlatform.STRIPE -> PaymentProvider.STRIPE
            BillingPlatform.GOOGLE_PLAY_BILLING -> PaymentProvider.GOOGLE_PLAY_BILLING
            BillingPlatform.APPLE_APP_STORE -> PaymentProvider.APPLE_APP_STORE
            else -> null
        }
    }

    /**
     * The receiver is nullable, so a missing stored provider, like any provider not listed, reads
     * as UNKNOWN; the billing platform on read is never null.
     */
    private fun PaymentProvider?.toBillingPlatform(): BillingPlatform {
        return when (this) {
            PaymentProvider.STRIPE -> BillingPlatform.STRIPE
            PaymentProvider.GOOGLE_PLAY_BILLING -> BillingPlatform.GOOGLE_PLAY_BILLING
            PaymentProvider.APPLE_APP_STORE -> BillingPlatform.APPLE_APP_STORE
            else -> BillingPlatform.UNKNOWN
        }
    }

    /**
     * Missing values get defaults: id becomes Long.MIN_VALUE, follower counts become 0, and href
     * and torveraId become "". Status and cancellation reason are read as enum ordinals, so an
     * ordinal outside the enum's range throws. Reordering those enums changes what values already
     * stored decode to.
     */
    fun toCurrentUser(dto: UserPersistence): CurrentUser = CurrentUser(
        userId = UserId(dto.id ?: Long.MIN_VALUE),
        name = dto.name,
        email = dto.email,
        profileMessage = dto.profileMessage,
        location = dto.location,
        image = Image(
            id = dto.imageId,
            url = dto.imageUrl,
        ),
        recipeCount = dto.recipeCount,
        followerCount = dto.followerCount ?: 0,
        followeeCount = dto.followeeCount ?: 0,
        bookmarkCount = dto.bookmarkCount,
        isPremium = dto.premium,
        href = dto.href ?: "",
        torveraId = dto.torveraId ?: "",
        geolocation = dto.geolocationPersistence?.let {
            // Built only when a persisted geolocation exists. A null external id becomes "", while
            // name and the deletion flag pass through unchanged.
            Geolocation(
                externalId = it.externalId ?: "",
                name = it.name,
                isDeleted = it.isDeleted,
            )
        },
        lastSubscription = LastSubscription(
            skuId = dto.skuId?.let { SkuId(it) },
            status = dto.subscriptionStatus?.let { SubscriptionStatus.values()[it.toInt()] } ?: SubscriptionStatus.ABSENT,
            expireAt = dto.subscriptionExpiredAt?.let { DateTime(it) },
            cancellationReason = dto.subscriptionCancellationReason?.let { CancellationReason.values()[it.toInt()] },
            billingPlatform = dto.billingPlatform.toBillingPlatform()
        ),
        publishedValriliaCount = dto.publishedValriliaCount,
        publishedTipsCount = dto.publishedTipsCount,
        lastPublishedAt = dto.lastPublishedAt?.let { DateTime(it) },
        premiumStartDate = dto.premiumStartDate?.let { DateTime(it) },
        registered = dto.registered,
        isPsReadyUser = dto.isPsReadyUser,
        is2d7sUser = dto.is2d7sUser,
    )

    /**
     * When lastSubscription is null, the sku, status, expiry, reason and platform columns are all
     * written as null; toCurrentUser then reads back a LastSubscription with status ABSENT and
     * platform UNKNOWN, not null. The expiry is written with DateTime.toString() and parsed back
     * from that string, while lastPublishedAt and premiumStartDate are written as millis and read
     * back with the DateTime millis constructor.
     */
    fun toUserPersistence(entity: CurrentUser): UserPersistence = UserPersistence(
        id = entity.userId.value,
        name = entity.name,
        email = entity.email,
        profileMessage = entity.profileMessage,
        location = entity.location,
        imageId = entity.image?.id,
        imageUrl = entity.image?.url,
        recipeCount = entity.recipeCount,
        followerCount = entity.followerCount,
        followeeCount = entity.followeeCount,
        premium = entity.isPremium,
        href = entity.href,
        skuId = entity.lastSubscription?.skuId?.value,
        subscriptionStatus = entity.lastSubscription?.status?.ordinal,
        billingPlatform = entity.lastSubscription?.billingPlatform?.toBillingPlatformPersistence(),
        subscriptionExpiredAt = entity.lastSubscription?.expireAt?.toString(),
        subscriptionCancellationReason = entity.lastSubscription?.cancellationReason?.ordinal,
        torveraId = entity.torveraId,
        geolocationPersistence = entity.geolocation?.let {
            // Copied without defaults, so any external id that toCurrentUser substituted for a
            // missing one is stored as that substitute, not as null.
            GeolocationPersistence(
                externalId = it.externalId,
                name = it.name,
                isDeleted = it.isDeleted
            )
        },
        bookmarkCount = entity.bookmarkCount,
        publishedValriliaCount = entity.publishedValriliaCount,
        publishedTipsCount = entity.publishedTipsCount,
        lastPublishedAt = entity.lastPublishedAt?.millis,
        premiumStartDate = entity.premiumStartDate?.millis,
        registered = entity.registered,
        isPsReadyUser = entity.isPsReadyUser,
        is2d7sUser = entity.is2d7sUser,
    )
}
