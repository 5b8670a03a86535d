// Stand-in (README: Stand-ins): the server that receives the QA tool's reports is not part of the project. This
// sender keeps each report where a tester can collect it: a folder with report.txt (title, author) and the step
// screenshots.
package com.torvera.core.data

import com.torvera.core.ReportCallback
import com.torvera.core.ReportSender
import com.torvera.core.model.Report
import java.io.File
import java.io.IOException

class LocalReportSender(private val directory: File) : ReportSender {
    override fun send(report: Report, callback: ReportCallback) {
        try {
            val folder = File(directory, System.currentTimeMillis().toString()).apply { mkdirs() }
            File(folder, "report.txt").writeText("${report.title}\n${report.author}\n")
            report.steps.forEachIndexed { index, step ->
                File(step.screenshotPath).copyTo(File(folder, "Step$index.png"))
            }
            callback.onSent()
        } catch (e: IOException) {
            callback.onFailed(e)
        }
    }
}
