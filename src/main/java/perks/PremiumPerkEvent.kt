package perks

/** What the perks hub's view model tells the hub. */
sealed class PremiumPerkEvent {
    /** A perk was claimed (on its details): the hub turns to the claimed perks. */
    object PerkClaimed : PremiumPerkEvent()
}
