package offerevents

/** What the premium offer sheet's view reports to its view model. */
sealed interface PremiumOfferViewEvent {
    object PrimaryButtonClicked : PremiumOfferViewEvent
}

/** What the premium offer sheet does once. */
sealed interface PremiumOfferSingleEvent {
    /** Hand the offer's plan back to the screen that opened the sheet, and close it. */
    object CloseWithResult : PremiumOfferSingleEvent
}
