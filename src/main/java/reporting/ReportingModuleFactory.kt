package reporting

import block.dialog.report.reportModule
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The Koin definitions of the reporting part, loaded by the start (app/di2/AppModules2.kt).
 * It holds the definitions of the parts already in the build and fills as the others come in.
 */
class ReportingModuleFactory {
    fun module(): Module = module {
        // the report dialog's view model (block/dialog/report/ReportDialogModule.kt): the dialog hands the content's params
        // and its logging context; the blocker is made for the same params (app/di2/UnblockModule.kt)
        includes(reportModule)
    }
}
