package errorreport

/**
 * Receiver of the crash logging module of app/di2/ErrorReportModule.kt (ErrorReportComponent.module), which
 * analyticsfactory.AnalyticsFactory loads.
 */
class ErrorReportComponent
