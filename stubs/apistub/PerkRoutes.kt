// Stand-in (README: Stand-ins): the API stand-in's premium perks (PerksApi): a perk of the store's catalogue with the
// signed-in member's allowance for the calendar month (the perks he has not claimed yet of the month's limit, and when
// the next month starts). A perk with no stock left reads as expired; every perk is limited (the one scarcity the
// API names).
package apistub

import com.torvera.android.openapi.data.PerkDTO
import com.torvera.android.openapi.data.PerkResultDTO
import com.torvera.android.openapi.data.PerkResultExtraDTO
import com.torvera.android.openapi.data.ScarcityLabelDTO
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

fun ApiStandIn.perkRoutes() {
    route("GET", "premium/perks/{perk_id}") {
        val perk = store.perks[pathInt("perk_id")] ?: throw ApiStandIn.ApiError(404, "not_found", "No perk")
        val periodStart = ZonedDateTime.now(ZoneOffset.UTC).withDayOfMonth(1).toLocalDate().atStartOfDay(ZoneOffset.UTC)
        val claimed = userOrNull?.let { user ->
            store.perkClaims.count { it.userId == user.id && !it.claimedAt.isBefore(periodStart.toInstant()) }
        } ?: 0
        PerkResultDTO(
            PerkDTO(
                PerkDTO.PerkType.PERK, perk.id, perk.title, perk.partnerImage, perk.partnerName, perk.stock <= 0,
                ScarcityLabelDTO.LIMITED, perk.availableOnFreeTrial,
                perk.instructions, perk.termsAndConditions,
            ),
            PerkResultExtraDTO(
                (store.perksPerPeriod - claimed).coerceAtLeast(0),
                periodStart.plusMonths(1).format(DateTimeFormatter.ISO_INSTANT),
                store.perksPerPeriod,
            ),
        )
    }
}
