package errorreport

/**
 * Receiver of the crash logging module of app/di2/ServiceModule.2.kt (ErrorReportComponent.module), which
 * analyticsfactory.AnalyticsFactory loads.
 */
class ErrorReportComponent
