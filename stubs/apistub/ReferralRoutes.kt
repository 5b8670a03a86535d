// Stand-in (README: Stand-ins): the API stand-in's premium referral (PremiumReferralApi): a premium member's invitations
// (the store's premium flag, which only a test's own call sets; others are refused), made on his first ask, each with a
// new code, its link and the text to share; sharing one marks it as sent. A friend takes one with its code, which no
// client call does here (StandInStore.PremiumReferral.friendId).
package apistub

import com.torvera.android.openapi.data.PremiumReferralDTO
import com.torvera.android.openapi.data.PremiumReferralRequestBodyWrapperDTO
import com.torvera.android.openapi.data.PremiumReferralResultDTO
import com.torvera.android.openapi.data.PremiumReferralsResultDTO
import java.net.URI
import java.time.Instant
import java.util.UUID

fun ApiStandIn.premiumReferralRoutes() {
    fun ApiStandIn.Call.member(): StandInStore.User = user().also {
        if (!it.premium) throw ApiStandIn.ApiError(403, "not_eligible", "Invitations are for Premium members")
    }
    fun ApiStandIn.Call.dto(referral: StandInStore.PremiumReferral): PremiumReferralDTO {
        val fan = store.user(referral.fanId)
        return PremiumReferralDTO(
            PremiumReferralDTO.ReferralType.PREMIUM_REFERRAL, referral.code, URI("${server.baseUrl}/premium_referrals/${referral.code}"),
            "${fan.name} invites you to a month of Premium, with the code ${referral.code}.",
            store.userDto(fan), referral.friendId?.let { store.userDto(store.user(it)) }, referral.sentAt?.toString(),
            when {
                referral.friendId != null -> PremiumReferralDTO.ReferralStatus.CLAIMED
                referral.sentAt != null -> PremiumReferralDTO.ReferralStatus.SENT
                else -> PremiumReferralDTO.ReferralStatus.NEW
            },
        )
    }

    route("GET", "premium_referrals") {
        val member = member()
        if (store.premiumReferrals.none { it.fanId == member.id }) {
            repeat(store.referralsPerMember) {
                store.premiumReferrals += StandInStore.PremiumReferral(UUID.randomUUID().toString().take(8).uppercase(), member.id)
            }
        }
        PremiumReferralsResultDTO(store.premiumReferrals.filter { it.fanId == member.id }.map { dto(it) })
    }
    route("PUT", "premium_referrals/{referral_code}") {
        val member = member()
        val referral = store.premiumReferrals.firstOrNull { it.code == path("referral_code") && it.fanId == member.id }
            ?: throw ApiStandIn.ApiError(404, "not_found", "No such invitation")
        if (body(PremiumReferralRequestBodyWrapperDTO::class.java).premiumReferral.shared && referral.sentAt == null) {
            referral.sentAt = Instant.now()
        }
        PremiumReferralResultDTO(dto(referral))
    }
}
