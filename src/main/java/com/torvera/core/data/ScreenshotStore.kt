package com.torvera.core.data

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.torvera.core.ReportSender
import com.torvera.core.model.Report
import java.io.File

/**
 * The QA tool's store: the report being edited, its author (kept in preferences) and the step screenshots, kept
 * as files/screenshots/<name>.png (a step's screenshot is named Step<index>).
 */
object ScreenshotStore {
    private const val PREFERENCES = "qa_report"
    private const val AUTHOR = "author"

    private var report = Report()
    private var directory: File? = null

    fun currentReport(): Report = report

    fun saveReport(report: Report) {
        this.report = report
    }

    fun author(context: Context): String {
        directory = context.filesDir
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(AUTHOR, "").orEmpty()
    }

    fun setAuthor(context: Context, author: String) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(AUTHOR, author).apply()
    }

    /**
     * Sends into files/sent-reports of the app that last asked for the author (the report screen does before sending).
     */
    fun reportSender(): ReportSender = LocalReportSender(File(directory, "sent-reports"))

    /**
     * A thumbnail is read at a quarter of the screenshot's size.
     */
    fun loadBitmap(path: String, thumbnail: Boolean): Bitmap? =
        BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { if (thumbnail) inSampleSize = 4 })

    fun screenshotFile(context: Context, name: String): File = File(File(context.filesDir, "screenshots"), "$name.png")

    fun saveBitmap(context: Context, bitmap: Bitmap, name: String) {
        val file = screenshotFile(context, name)
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
