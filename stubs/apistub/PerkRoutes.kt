// Stand-in (README: Stand-ins): the API stand-in's premium perks (PerksApi): the perks of the store's catalogue with the
// signed-in member's allowance for the calendar month (the perks he has not claimed yet of the month's limit, and when
// the next month starts), a claim, and the perks he claimed. A perk with no stock left reads as expired; every perk is
// limited (the one scarcity the API names). A claim is a premium member's (the store's premium flag, which only a
// test's own call sets), takes one of the perk's stock and one of the month's allowance, and gives a voucher code.
package apistub

import com.torvera.android.openapi.data.ClaimedPerkDTO
import com.torvera.android.openapi.data.ClaimedPerkResultDTO
import com.torvera.android.openapi.data.ClaimedPerksResultDTO
import com.torvera.android.openapi.data.PerkDTO
import com.torvera.android.openapi.data.PerkPreviewDTO
import com.torvera.android.openapi.data.PerkResultDTO
import com.torvera.android.openapi.data.PerkResultExtraDTO
import com.torvera.android.openapi.data.PerksResultDTO
import com.torvera.android.openapi.data.PerksResultExtraDTO
import com.torvera.android.openapi.data.ScarcityLabelDTO
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID

fun ApiStandIn.perkRoutes() {
    val periodStart = { ZonedDateTime.now(ZoneOffset.UTC).withDayOfMonth(1).toLocalDate().atStartOfDay(ZoneOffset.UTC) }
    val nextPeriod = { periodStart().plusMonths(1).format(DateTimeFormatter.ISO_INSTANT) }
    fun ApiStandIn.Call.claimedThisPeriod(): Int = userOrNull?.let { user ->
        store.perkClaims.count { it.userId == user.id && !it.claimedAt.isBefore(periodStart().toInstant()) }
    } ?: 0
    fun ApiStandIn.Call.perk(): StandInStore.Perk =
        store.perks[pathInt("perk_id")] ?: throw ApiStandIn.ApiError(404, "not_found", "No perk")
    fun StandInStore.Perk.preview() = PerkPreviewDTO(
        PerkPreviewDTO.PerkPreviewType.PERK_PREVIEW, id, title, partnerImage, partnerName, stock <= 0,
        ScarcityLabelDTO.LIMITED, availableOnFreeTrial,
    )
    fun StandInStore.Perk.claimed(claim: StandInStore.PerkClaim) = ClaimedPerkResultDTO(
        ClaimedPerkDTO(
            ClaimedPerkDTO.ClaimedPerkType.CLAIMED_PERK, id, title, partnerImage, partnerName, stock <= 0,
            ScarcityLabelDTO.LIMITED, availableOnFreeTrial, instructions, termsAndConditions, claim.voucherCode, redemptionLink,
        ),
    )

    route("GET", "premium/perks") {
        val left = (store.perksPerPeriod - claimedThisPeriod()).coerceAtLeast(0)
        val perks = store.perks.values.map { it.preview() }
        PerksResultDTO(perks, PerksResultExtraDTO(left, perks.size, emptyList(), store.perksPerPeriod, nextPeriod()))
    }
    route("GET", "premium/perks/{perk_id}") {
        val perk = perk()
        PerkResultDTO(
            PerkDTO(
                PerkDTO.PerkType.PERK, perk.id, perk.title, perk.partnerImage, perk.partnerName, perk.stock <= 0,
                ScarcityLabelDTO.LIMITED, perk.availableOnFreeTrial,
                perk.instructions, perk.termsAndConditions,
            ),
            PerkResultExtraDTO((store.perksPerPeriod - claimedThisPeriod()).coerceAtLeast(0), nextPeriod(), store.perksPerPeriod),
        )
    }
    route("POST", "premium/perks/{perk_id}/claim") {
        val user = user()
        val perk = perk()
        when {
            !user.premium -> throw ApiStandIn.ApiError(403, "premium_required", "Perks are for Premium members")
            perk.stock <= 0 -> throw ApiStandIn.ApiError(422, "out_of_stock", "This perk has run out")
            claimedThisPeriod() >= store.perksPerPeriod -> throw ApiStandIn.ApiError(422, "no_perks_left", "You have claimed all your perks for this month")
        }
        perk.stock--
        val code = UUID.randomUUID().toString().replace("-", "").take(10).uppercase()
        val claim = StandInStore.PerkClaim(perk.id, user.id, Instant.now(), code).also { store.perkClaims += it }
        perk.claimed(claim)
    }
    // the member's claims, the latest first
    route("GET", "premium/perks/claimed") {
        val user = user()
        ClaimedPerksResultDTO(
            store.perkClaims.filter { it.userId == user.id }.sortedByDescending { it.claimedAt }
                .mapNotNull { store.perks[it.perkId]?.preview() },
        )
    }
    route("GET", "premium/perks/claimed/{perk_id}") {
        val user = user()
        val perk = perk()
        val claim = store.perkClaims.lastOrNull { it.userId == user.id && it.perkId == perk.id }
            ?: throw ApiStandIn.ApiError(404, "not_found", "Not claimed")
        perk.claimed(claim)
    }
}
