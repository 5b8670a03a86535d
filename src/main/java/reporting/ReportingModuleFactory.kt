package reporting

import com.torvera.android.block.dialog.report.ReportContentViewModel
import com.torvera.android.entity.LoggingContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import reportcontent.ReportContentParams

/**
 * The Koin definitions of the reporting part, loaded by the start (app/di2/AppModules2.kt).
 * It holds the definitions of the parts already in the build and fills as the others come in.
 */
class ReportingModuleFactory {
    fun module(): Module = module {
        // as block/dialog/report/ReportDialogModule.kt binds it: the report dialog hands the content's params and its
        // logging context; the blocker is made for the same params (app/di2/UnblockModule.kt)
        viewModel { (params: ReportContentParams, loggingContext: LoggingContext) ->
            ReportContentViewModel(params, get { parametersOf(params) }, get(), get(), get(), loggingContext)
        }
    }
}
