package analyticsfactory

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The Koin definitions of the analytics part, loaded by the start (app/di2/AppModules2.kt).
 * Until app/di2/AnalyticsModule.kt is in the build, the member below stands for its
 * createAppModuleFrom() extension; the analytics part removes it.
 */
class AnalyticsFactory {
    fun createAppModuleFrom(): Module = module { }
}
