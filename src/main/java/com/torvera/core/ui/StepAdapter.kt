/*
 * Shows a report's steps as thumbnails in a RecyclerView and forwards taps on a row's remove and
 * highlight buttons to the callbacks it is given. setSteps replaces its list and redraws
 * everything. Positions are read when a tap happens, so a callback gets the row's current place in
 * steps.
 */
package com.torvera.core.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.torvera.core.R
import com.torvera.core.data.ScreenshotStore
import com.torvera.core.model.ReportStep

/**
 * The report's steps as screenshot thumbnails, each with a remove and a highlight button. It keeps its own copy of
 * the steps: OkReportActivity removes a step from the report and from this list.
 */
class StepAdapter(
    private val stepUpdater: (ReportStep, Int) -> Unit,
    private val stepRemover: (Int) -> Unit,
    private val stepHighlighter: (ReportStep, Int) -> Unit,
) : RecyclerView.Adapter<StepAdapter.StepViewHolder>() {

    var steps: MutableList<ReportStep> = mutableListOf()
        private set

    /**
     * Copies the list, so later changes to the report's steps leave the rows alone until setSteps
     * runs again; then every row is redrawn.
     */
    fun setSteps(steps: List<ReportStep>) {
        this.steps = steps.toMutableList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = steps.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepViewHolder =
        StepViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.step_item, parent, false))

    override fun onBindViewHolder(holder: StepViewHolder, position: Int) {
        val step = steps[position]
        // Decodes the file at a quarter size on each bind; a file that fails to decode gives null
        // and an empty image.
        holder.screenshot.setImageBitmap(ScreenshotStore.loadBitmap(step.screenshotPath, true))
        // The position is read at tap time, not captured from position, so a tap after earlier
        // rows were removed reports where the row is now.
        holder.remove.setOnClickListener { stepRemover(holder.bindingAdapterPosition) }
        holder.highlight.setOnClickListener {
            stepHighlighter(steps[holder.bindingAdapterPosition], holder.bindingAdapterPosition)
        }
    }

    class StepViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val screenshot: ImageView = view.findViewById(R.id.ivStepScreenshot)
        val remove: View = view.findViewById(R.id.btRemoveStep)
        val highlight: View = view.findViewById(R.id.btHighlightStep)
    }
}
