/*
 * Registers a Koin module that builds the report view model from two runtime parameters: the
 * ReportContentParams and a logging context.
 */
package block.dialog.report

import com.torvera.android.block.dialog.report.ReportContentViewModel as ReportViewModel
import reportcontent.ReportContentParams
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val reportModule = module {
    // Parameters are read by type. The same report object is forwarded to resolve the use case, so
    // each use case is built for its own report.
    viewModel { params ->
        val report: ReportContentParams = params.get()
        ReportViewModel(
            data = report,
            reportContentUseCase = get { parametersOf(report) },
            logger = get(),
            eventPipelines = get(),
            analytics = get(),
            loggingContext = params.get()
        )
    }
}
