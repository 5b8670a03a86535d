/*
 * Edits the draft report held by ScreenshotStore: its title, a horizontal list of step
 * screenshots, and its author, and sends it. The adapter's callbacks connect list actions to the
 * rest of the app. Removing a step deletes it from both the stored report and the adapter list.
 * Highlighting a step opens CanvasActivity with that step's path and index, and onActivityResult
 * refreshes that item when it returns. The draft is rebuilt from the title field and adapter steps
 * before sending and on destroy. Sending needs an author first, then a title.
 */
package com.torvera.core.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.Toast
import com.afollestad.materialdialogs.MaterialDialog
import com.torvera.core.R
import com.torvera.core.ReportCallback
import com.torvera.core.data.ScreenshotStore
import com.torvera.core.model.Report
import com.torvera.core.model.ReportStep

class OkReportActivity : AppCompatActivity() {

    /**
     * The lambdas run only after construction, so they can refer to adapter itself.
     */
    private val adapter: StepAdapter = StepAdapter(
        stepUpdater = { step: ReportStep, idx: Int ->
            if (idx < adapter.steps.size) {
                // An index at or past the end is ignored instead of throwing.
                adapter.steps[idx] = step
            }
        },
        stepRemover = { idx: Int ->
            ScreenshotStore.currentReport().steps.removeAt(idx)
            adapter.steps.removeAt(idx)
            adapter.notifyDataSetChanged()
            if (ScreenshotStore.currentReport().steps.isEmpty()) {
                // The screen closes once the stored report has no steps left.
                finish()
            }
        },
        stepHighlighter = { step, idx ->
            val screenshotPath = step.screenshotPath
            val intent = Intent(this@OkReportActivity, CanvasActivity::class.java)
            intent.putExtra(IntentKeys.screenshotKey(), screenshotPath)
            intent.putExtra(IntentKeys.stepIndexKey(), idx)
            startActivityForResult(intent, IntentKeys.requestCode())
        }
    )

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        setContentView(R.layout.ok_report_activity)

        setupActionBar()
        fillTitle()
        setupRecyclerView()

    }

    private fun setupActionBar() = supportActionBar?.apply {
        setTitle(R.string.new_report)
        val totalSteps = ScreenshotStore.currentReport().steps.size
        // The count is passed both as the plural quantity and as the format argument, e.g. 3 steps
        // selects the plural form and inserts 3.
        setSubtitle(resources.getQuantityString(R.plurals.total_steps, totalSteps, totalSteps))
        setDisplayHomeAsUpEnabled(true)
    }

    private fun fillTitle() {
        findViewById<EditText>(R.id.etTitle).setText(ScreenshotStore.currentReport().title)
    }

    private fun setupRecyclerView() = findViewById<RecyclerView>(R.id.rvSteps).apply {
        layoutManager = LinearLayoutManager(this@OkReportActivity, LinearLayoutManager.HORIZONTAL, false)
        addItemDecoration(StepItemDecoration(this@OkReportActivity))
        this@OkReportActivity.adapter.setSteps(ScreenshotStore.currentReport().steps)
        setAdapter(this@OkReportActivity.adapter)
        // Posting runs the scroll after the adapter is attached, so the list opens on its last
        // step.
        post(ScrollToBottom(this))
    }

    private fun saveDraft() {
        val newTitle = findViewById<EditText>(R.id.etTitle)
        // The author comes from ScreenshotStore, the title from the current text field, and the
        // steps from the adapter list.
        ScreenshotStore.saveReport(Report(
            ScreenshotStore.author(this), newTitle.text.toString(), adapter.steps
        ))
    }

    public override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.ok_report_activity_menu, menu)
        return true
    }

    public override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.menu_item_send_report -> {
                sendReport()
                true
            }
            R.id.menu_item_author -> {
                setAuthor()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun sendReport() {
        // The draft is saved first, so the checks below see the title as currently typed.
        saveDraft()

        if (ScreenshotStore.currentReport().author.isEmpty()) {
            // With no author, the name dialog opens and sendReport runs again once a name is
            // entered. The early return means nothing is sent on this pass.
            setAuthor {
                sendReport()
            }
            return
        }

        if (ScreenshotStore.currentReport().title.isEmpty()) {
            Toast.makeText(this, R.string.title_validation, Toast.LENGTH_LONG).show()
            return
        }

        val dialog = MaterialDialog.Builder(this)
            .title(R.string.sending_report).content(R.string.please_wait).progress(true, 0).show()
        ScreenshotStore.reportSender().send(ScreenshotStore.currentReport(), object : ReportCallback {
        })
    }

    /**
     * onDone defaults to a no-op for the menu action. sendReport passes itself as the retry.
     */
    private fun setAuthor(onDone: () -> Unit = {}) {
        MaterialDialog.Builder(this)
            .title(R.string.author_report)
            .inputType(1)
            .input(getString(R.string.write_your_name),
                ScreenshotStore.author(this), MaterialDialog.InputCallback { dialog, sequence ->
                    ScreenshotStore.setAuthor(this@OkReportActivity, sequence.toString())
                    dialog.dismiss()
                    // onDone runs only after the new author is stored, so a retried send sees it.
                    onDone()
                })
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == IntentKeys.requestCode() && resultCode == RESULT_OK) {
            val extras = data?.extras
            if (extras != null) {
                // The cast throws if the returned index is not an Int.
                val stepIdx = extras[IntentKeys.stepIndexKey()] as Int
                // Only the edited step's item is redrawn, to pick up its new screenshot.
                adapter.notifyItemChanged(stepIdx)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This saves the draft whenever the activity is destroyed, including after finish() when
        // the last step is removed.
        saveDraft()
    }

    private class ScrollToBottom (val view: RecyclerView) : Runnable {
        override fun run() {
            // This scrolls to the last adapter position.
            view.scrollToPosition(view.adapter!!.itemCount - 1)
        }
    }
}
