package app.modules.core.recipekit.views.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.modules.core.recipekit.RecipeHolder
import app.modules.core.recipekit.views.SortableStepViewHolder
import app.modules.recipe.R
import com.torvera.android.entity.Step
import com.torvera.android.entity.StepAttachment
import com.torvera.android.ui.views.image.ImageActionListener

/** What the step list tells its screen; the list shows the screen's recipe's steps. */
interface StepsListener : RecipeHolder {
    /** [shouldLog]: the edit is done (the step lost its focus), not a keystroke. */
    fun onStepDescriptionChanged(stepDescription: String, section: Int, shouldLog: Boolean)
    fun onStepInserted(step: Step, position: Int)
    fun onStepRemoved(position: Int)
    fun onStepMoved(fromPosition: Int, toPosition: Int)

    /** A photo slot of the step at [stepPosition] was tapped: [position] is the slot. */
    fun openStepImageActions(step: Step, stepPosition: Int, position: Int)
}

/**
 * The editor's steps, read from the listener's recipe: each its number, an editable text, its photo slots and a
 * remove button; a long press drags a step to another place.
 */
class StepsAdapter(
    private val listener: StepsListener,
    private val imageActionListener: ImageActionListener
) : RecyclerView.Adapter<SortableStepViewHolder>() {

    val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
        override fun onMove(recyclerView: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder): Boolean {
            listener.onStepMoved(from.bindingAdapterPosition, to.bindingAdapterPosition)
            notifyItemMoved(from.bindingAdapterPosition, to.bindingAdapterPosition)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

        // The numbers follow the new order once the drag ends.
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            notifyItemRangeChanged(0, itemCount)
        }
    })

    override fun getItemCount() = listener.recipe.steps.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SortableStepViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.list_item_recipe_edit_step, parent, false), listener, imageActionListener
    )

    override fun onBindViewHolder(holder: SortableStepViewHolder, position: Int) = bindStep(holder, listener.recipe.steps[position])

    fun bindStep(holder: SortableStepViewHolder, step: Step) = holder.bind(step)

    fun bindStepImage(holder: SortableStepViewHolder, step: Step, attachmentPosition: Int) =
        holder.bindImage(step.attachments.getOrNull(attachmentPosition) as? StepAttachment.ImageStepAttachment, attachmentPosition)

    fun setImageUploading(holder: SortableStepViewHolder, imagePosition: Int, uploading: Boolean) =
        holder.setUploading(imagePosition, uploading)
}
