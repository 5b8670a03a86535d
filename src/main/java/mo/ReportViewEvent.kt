package mo

/** The recipe report's view events (RecipeReportFragment). */
sealed class ReportViewEvent {
    /** Sent on each start of the screen. */
    data object OnStart : ReportViewEvent()
}
