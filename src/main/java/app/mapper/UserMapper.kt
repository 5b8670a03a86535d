/*
 * Maps the private-user API model to the CurrentUser entity, and maps profile edits back into the
 * wrapped user request body. toCurrentUser reads the optional last premium account and converts
 * its subscription through toLastSubscription. That method derives the status and cancellation
 * reason with private helpers and hands the platform to the injected billing mapper. Image and
 * geolocation conversion go to the other injected mappers. Timestamps are wrapped in Joda DateTime
 * only when present.
 */
package app.mapper

import com.torvera.android.entity.CurrentUser
import com.torvera.android.entity.CurrentUserUpdateData
import com.torvera.android.entity.Geolocation
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.premium.CancellationReason
import com.torvera.android.entity.premium.LastSubscription
import com.torvera.android.entity.premium.SubscriptionStatus
import com.torvera.android.entity.premium.billing.SkuId
import com.torvera.android.openapi.data.GeolocationRequestBodyDTO
import com.torvera.android.openapi.data.PrivateUserDTO
import com.torvera.android.openapi.data.SubscriptionDTO
import com.torvera.android.openapi.data.UserRequestBodyDTO
import com.torvera.android.openapi.data.UserRequestBodyWrapperDTO
import org.joda.time.DateTime

class UserMapper(
    private val imageMapper: ImageMapper,
    private val geolocationMapper: GeolocationMapper,
    private val billingPlatformMapper: BillingPlatformMapper
) {

    /**
     * Each field is copied as given, so null fields stay null in the body; only the geolocation is
     * converted.
     */
    fun toUserRequestBodyWrapperDTO(data: CurrentUserUpdateData): UserRequestBodyWrapperDTO {
        return UserRequestBodyWrapperDTO(
            user = UserRequestBodyDTO(
                name = data.name,
                location = data.location,
                profileMessage = data.profileMessage,
                email = data.email,
                torveraId = data.torveraId,
                geolocation = data.geolocation?.toGeolocationRequestBodyDTO()
            )
        )
    }

    /**
     * A null place name is sent as an empty string, while externalId and the deleted flag pass
     * through.
     */
    private fun Geolocation.toGeolocationRequestBodyDTO() =
        GeolocationRequestBodyDTO(name ?: "", externalId, isDeleted)

    /**
     * Status combines the DTO status with its unsubscribe context; start and expiry times become
     * null when absent.
     */
    private fun toLastSubscription(dto: SubscriptionDTO) = LastSubscription(
        SkuId(dto.subscriptionId),
        toSubscriptionStatus(dto.status, dto.unsubscribeContext),
        dto.startAt?.let { DateTime(it) },
        dto.expireAt?.let { DateTime(it) },
        dto.cancellationReason.toCancellationReason(),
        billingPlatformMapper.toBillingPlatform(dto.platform)
    )

    /**
     * Null recipe, follower and followee counts default to 0, but bookmarksCount is passed as is.
     * A missing premium account leaves both premiumStartDate and lastSubscription null.
     */
    fun toCurrentUser(dto: PrivateUserDTO) = CurrentUser(
        userId = UserId(dto.id.toLong()),
        name = dto.name,
        email = dto.email,
        profileMessage = dto.profileMessage,
        location = dto.location,
        image = dto.image?.let { imageMapper.mapImage(it) },
        torveraId = dto.torveraId,
        recipeCount = dto.recipeCount ?: 0,
        followerCount = dto.followerCount ?: 0,
        followeeCount = dto.followeeCount ?: 0,
        bookmarkCount = dto.bookmarksCount,
        href = dto.href.toString(),
        geolocation = dto.geolocation?.let { geolocationMapper.toGeolocation(it) },
        lastPublishedAt = dto.lastPublishedAt?.let { DateTime(it) },
        premiumStartDate = dto.lastPremiumAccount?.accessStartedAt?.let { DateTime(it) },
        lastSubscription = dto.lastPremiumAccount?.subscription?.let { toLastSubscription(it) },
        publishedValriliaCount = dto.publishedValriliaCount,
        publishedTipsCount = dto.publishedTipsCount,
        isPremium = dto.premium,
        registered = dto.registered,
        isPsReadyUser = dto.isPsReadyUser,
        is2d7sUser = dto.is2d7sUser
    )

    private fun toSubscriptionStatus(
        status: SubscriptionDTO.Status?,
        unsubscribeContext: SubscriptionDTO.UnsubscribeContext?
    ): SubscriptionStatus {
        // SUBSCRIBED and INTRODUCTORY_PRICE both become SUBSCRIBED, and a null status means
        // ABSENT. For example, UNSUBSCRIBED with context FROM_TRIAL becomes
        // UNSUBSCRIBED_FROM_TRIAL, while with no context it is plain UNSUBSCRIBED.
        return when (status) {
            SubscriptionDTO.Status.SUBSCRIBED, SubscriptionDTO.Status.INTRODUCTORY_PRICE -> SubscriptionStatus.SUBSCRIBED
            SubscriptionDTO.Status.GRACE_PERIOD -> SubscriptionStatus.GRACE_PERIOD
            SubscriptionDTO.Status.HOLD_PERIOD -> SubscriptionStatus.HOLD_PERIOD
            SubscriptionDTO.Status.UNSUBSCRIBED -> when (unsubscribeContext) {
                SubscriptionDTO.UnsubscribeContext.FROM_PAYING -> SubscriptionStatus.UNSUBSCRIBED_FROM_PAYING
                SubscriptionDTO.UnsubscribeContext.FROM_TRIAL -> SubscriptionStatus.UNSUBSCRIBED_FROM_TRIAL
                null -> SubscriptionStatus.UNSUBSCRIBED
            }
            SubscriptionDTO.Status.FREE_TRIAL -> SubscriptionStatus.FREE_TRIAL
            SubscriptionDTO.Status.CANCELLING -> SubscriptionStatus.CANCELLING
            null -> SubscriptionStatus.ABSENT
        }
    }

    private fun SubscriptionDTO.CancellationReason?.toCancellationReason(): CancellationReason? {
        // Only INVOLUNTARY is kept; any other reason, or none, gives null.
        return when (this) {
            SubscriptionDTO.CancellationReason.INVOLUNTARY -> CancellationReason.INVOLUNTARY
            else -> null
        }
    }

}
