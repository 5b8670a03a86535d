package com.torvera.android.premiumperks.claimed

import app.mapper.ImageMapper
import com.torvera.android.entity.premium.perks.ClaimedPerk
import com.torvera.android.entity.premium.perks.PerkId
import com.torvera.android.openapi.data.ClaimedPerkDTO

/** A claimed perk as the API gives it (a claim's answer, or one of the member's claims) for the claimed perk's screen. */
fun ClaimedPerkDTO.toClaimedPerk(imageMapper: ImageMapper): ClaimedPerk = ClaimedPerk(
    PerkId(id), partnerName, imageMapper.mapImage(partnerImage), title, instructions, termsAndConditions, voucherCode,
    redemptionLink.toString()
)
