/*
 * Drives the QA report screen under Robolectric. Each test seeds ScreenshotStore with an author
 * and a saved report whose two steps point at small PNG files. It then builds the activity and
 * idles the main looper so the step list is bound. Step buttons are clicked through the
 * RecyclerView's view holders, and the canvas activity is built from the intent the screen
 * started. Sending writes one folder under filesDir/sent-reports. cleanUp resets the stored
 * report, so steps do not carry over between tests.
 */
package qareport

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.torvera.core.R
import com.torvera.core.data.ScreenshotStore
import com.torvera.core.model.Report
import com.torvera.core.model.ReportStep
import com.torvera.core.ui.CanvasActivity
import com.torvera.core.ui.OkReportActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import testsupport.AppTest

/** The QA bug-report tool: edit a report, remove a step, highlight one on the canvas, send. */
@RunWith(AndroidJUnit4::class)
class OkReportActivityTest : AppTest() {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * This is the folder the send action writes into; each sent report is expected as a single
     * subfolder of it.
     */
    private val sent = File(context.filesDir, "sent-reports")

    override fun cleanUp() {
        // Saving an empty Report replaces whatever report the test left behind.
        ScreenshotStore.saveReport(Report())
    }

    private fun startWithTwoSteps(title: String): OkReportActivity {
        ScreenshotStore.setAuthor(context, "Ana")
        // Creates two screenshots, Step0 and Step1, each a 20 by 40 ARGB bitmap stored as PNG.
        // Parent folders are created first so the output stream can open.
        val steps = (0..1).map { index ->
            ScreenshotStore.screenshotFile(context, "Step$index").apply {
                parentFile!!.mkdirs()
                outputStream().use { Bitmap.createBitmap(20, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
        ScreenshotStore.saveReport(Report(title = title, steps = steps.map { ReportStep(it.path) }.toMutableList()))
        // The controller joins screens so the base class can close it. Idling lets the list bind
        // its rows before view holders are looked up.
        return Robolectric.buildActivity(OkReportActivity::class.java).setup().also { screens += it }.get().also { ShadowLooper.idleMainLooper() }
    }

    /**
     * A view holder exists only for a bound row, so the !! fails at once if the position is not
     * laid out. Idling afterwards lets the click's effects run.
     */
    private fun OkReportActivity.clickOnStep(position: Int, button: Int) {
        findViewById<RecyclerView>(R.id.rvSteps).findViewHolderForAdapterPosition(position)!!.itemView
            .findViewById<View>(button).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aStepIsRemovedHighlightedOnTheCanvasAndTheReportSent() {
        val activity = startWithTwoSteps("Crash")
        // The subtitle counts the report's steps, two as seeded.
        assertEquals("2 steps", activity.supportActionBar!!.subtitle)

        // Removing row 0 leaves only Step1's path in the stored report.
        activity.clickOnStep(0, R.id.btRemoveStep)
        assertEquals(listOf(ScreenshotStore.screenshotFile(context, "Step1").path), ScreenshotStore.currentReport().steps.map { it.screenshotPath })

        // Row 0 is now Step1. Highlighting it must start CanvasActivity for a result.
        activity.clickOnStep(0, R.id.btHighlightStep)
        val canvasRequest = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CanvasActivity::class.java.name, canvasRequest.intent.component!!.className)
        val canvas = Robolectric.buildActivity(CanvasActivity::class.java, canvasRequest.intent).setup().also { screens += it }.get()
        shadowOf(canvas).clickMenuItem(R.id.menu_item_ok)
        // The canvas hands back the position of the edited step, 0, under step_index.
        assertEquals(0, shadowOf(canvas).resultIntent.getIntExtra("step_index", -1))

        activity.findViewById<EditText>(R.id.etTitle).setText("Crash on save")
        shadowOf(activity).clickMenuItem(R.id.menu_item_send_report)
        val report = sent.listFiles()!!.single()
        // report.txt holds the title typed into the field, then the author set in setup, each
        // followed by a newline.
        assertEquals("Crash on save\nAna\n", File(report, "report.txt").readText())
        // The one remaining step came from Step1, yet it is copied as Step0.png, so copies are
        // named by their position in the report.
        assertEquals(listOf("Step0.png", "report.txt"), report.list()!!.sorted())
    }

    @Test
    fun aReportWithoutATitleIsNotSent() {
        val activity = startWithTwoSteps("")

        shadowOf(activity).clickMenuItem(R.id.menu_item_send_report)

        // An empty title stops the send with the validation toast, and the sent-reports folder is
        // never created.
        assertEquals(context.getString(R.string.title_validation), ShadowToast.getTextOfLatestToast())
        assertFalse(sent.exists())
    }
}
