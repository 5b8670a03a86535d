/*
 * Shows a fixed list of recipe steps in a RecyclerView, building holders through the injected
 * factory and giving each row a stable id.
 */
package app.recipe.steps

import adapter.ViewHolderFactory
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torvera.android.entity.Step
import app.ui.extensions.hideKeyboard
import recipesteps.StepViewHolder

class StepsAdapter(
    private val steps: List<Step>,
    private val viewHolderFactory: ViewHolderFactory<StepViewHolder>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stable ids must be switched on before the adapter is attached to a RecyclerView; getItemId
     * supplies them.
     */
    init {
        setHasStableIds(true)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // A row that scrolls off clears its focus and calls hideKeyboard, so a detached step
        // cannot keep input focus.
        holder.itemView.clearFocus()
        holder.itemView.hideKeyboard()
    }

    override fun getItemCount() = steps.size

    override fun getItemId(position: Int): Long {
        // Positions past the end get NO_ID; otherwise the step's hashCode becomes the id, so equal
        // steps share one.
        return if (position >= steps.size) {
            RecyclerView.NO_ID
        } else {
            steps[position].hashCode().toLong()
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as StepViewHolder).bind(steps)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        viewHolderFactory.invoke(parent, viewType)
}
