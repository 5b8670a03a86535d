/*
 * Builds a Koin module with one shared CrashlyticsErrorLogger bound to the ErrorLogger alias and a
 * new CrashlyticsErrorReporter on each lookup bound to MessageErrorListener.
 */
package app.di2

import app.crash.report.ErrorMessageListener as ErrorLogger
import app.crash.report.MessageErrorListener
import app.raltetra.CrashlyticsErrorLogger
import errorreport.ErrorReportComponent
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import crashlytics.CrashlyticsErrorReporter

public fun serviceModule(): Module = module {
    single { CrashlyticsErrorLogger() } bind ErrorLogger::class
    factory { CrashlyticsErrorReporter(get()) } bind MessageErrorListener::class
}

/**
 * Each read of this property builds a new module.
 */
public val ErrorReportComponent.module: Module
    get() = serviceModule()
