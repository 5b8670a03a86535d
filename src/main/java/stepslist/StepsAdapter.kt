/*
 * Shows the view-based recipe editor's steps as editable rows and reports edits, focus, drags,
 * removals and attachment taps to a StepsListener; its lines change only through updateSteps.
 * StepsTouchCallback turns a drag into onStepDragged, and the adapter hands itself to the callback
 * on construction so onMove can read its items. The callback also carries the EditorListener that
 * gets focus requests and the ImageLoader the rows use for photos.
 */
package stepslist

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.modules.recipe.R
import com.torvera.android.entity.LocalId
import com.torvera.android.entity.Step
import com.torvera.android.entity.StepAttachment
import com.torvera.android.entity.Via
import com.torvera.android.recipe.views.components.StepPositionTextView
import editor.EditorListener
import imageloader.ImageLoader

/** A line of the view-based editor's step list: a step, or (with no step) the button that adds one after [id]. */
data class StepItem(val id: LocalId, val step: Step?, val isAddStepItem: Boolean)

/** What the step list tells the editor. */
interface StepsListener {
    fun onStepClicked(stepId: LocalId)
    /**
     * The Holder passes forceUpdateModel true when the field loses focus and false while typing.
     */
    fun onDescriptionChanged(stepDescription: String, stepId: LocalId, forceUpdateModel: Boolean)
    fun onStepDragged(fromStepId: LocalId, toStepId: LocalId, startPosition: Int, endPosition: Int)
    fun onStepCleared(stepId: LocalId)
    fun onStepMoved(movedItemId: LocalId, moveToItemId: LocalId)
    fun onStepFocused(id: LocalId)
    fun onViaChanged(stepId: LocalId, via: Via)
    fun onAddStepRequested(currentStepId: LocalId)
    fun onStepUpdated(stepId: LocalId)
    fun onStepExpanded(stepId: LocalId)
    fun onAttachmentClicked(step: Step, attachmentLocalId: LocalId, isChecked: Boolean, position: Int, isVideo: Boolean)
}

/** The step list's drag (a long press moves a step) and the photos' loader. */
class StepsTouchCallback(val listener: EditorListener, val imageLoader: ImageLoader) :
    ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
    /**
     * Set by StepsAdapter's init; onMove reads it, so the callback must belong to an adapter
     * before a drag begins.
     */
    lateinit var adapter: StepsAdapter

    override fun onMove(recyclerView: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder): Boolean {
        // NO_POSITION (-1), an index past the list or an add-step line yields no step, and
        // returning false refuses the move.
        val moved = adapter.items.getOrNull(from.bindingAdapterPosition)?.step ?: return false
        val target = adapter.items.getOrNull(to.bindingAdapterPosition)?.step ?: return false
        // Only reports the drag; the rows move when the editor sends the reordered lines to
        // updateSteps, whose id order then differs.
        adapter.stepsListener.onStepDragged(moved.id, target.id, from.bindingAdapterPosition, to.bindingAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit
}

/** The view-based editor's steps: each its number, text (emptied: asked for deletion), photos and videos. */
class StepsAdapter(private val touchCallback: StepsTouchCallback, val stepsListener: StepsListener) :
    RecyclerView.Adapter<StepsAdapter.Holder>() {
    var items: List<StepItem> = emptyList()
        private set
    private val touchHelper = ItemTouchHelper(touchCallback)

    init {
        touchCallback.adapter = this
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) = touchHelper.attachToRecyclerView(recyclerView)

    fun updateSteps(steps: List<StepItem>) {
        // Redraws only when the ids or their order differ: [a, b] to [a, b] with b's text edited
        // redraws nothing, while [a, b] to [b, a] redraws all rows.
        val sameLines = steps.map { it.id } == items.map { it.id }
        items = steps
        // Typing changes only a step's text, which its field already shows.
        if (!sameLines) notifyDataSetChanged()
    }

    /**
     * Add-step lines get no row: three steps and one add-step line count 3.
     */
    override fun getItemCount() = items.count { !it.isAddStepItem }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_recipe_edit_step, parent, false))

    /**
     * Positions index items directly, so the counted positions must hold step lines for the !! to
     * find a step.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(items[position].step!!, position)

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        private val number = view.findViewById<StepPositionTextView>(R.id.stepPosition)
        private val text = view.findViewById<EditText>(R.id.stepEdit)
        private val images = listOf(R.id.stepImage1, R.id.stepImage2, R.id.stepImage3).map { view.findViewById<ImageView>(it) }
        // The step last bound; null while bind sets the text, so the listeners below ignore that
        // change.
        private var step: Step? = null

        init {
            view.setOnClickListener { step?.let { stepsListener.onStepClicked(it.id) } }
            view.findViewById<View>(R.id.removeStepButton).setOnClickListener { step?.let { stepsListener.onStepCleared(it.id) } }
            text.setOnFocusChangeListener { field, hasFocus ->
                val step = step ?: return@setOnFocusChangeListener
                if (hasFocus) {
                    stepsListener.onStepFocused(step.id)
                    touchCallback.listener.onFocusRequested(field)
                } else {
                    // Leaving the field sends its text with forceUpdateModel true.
                    stepsListener.onDescriptionChanged(text.text.toString(), step.id, true)
                }
            }
            text.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    val step = step ?: return
                    // Sends only text that differs from the bound step's description.
                    if (s.toString() != step.description) stepsListener.onDescriptionChanged(s.toString(), step.id, false)
                }
            })
        }

        fun bind(step: Step, position: Int) {
            // With the step cleared, the TextWatcher returns early on setText, so binding does not
            // report the stored text back as an edit.
            this.step = null
            number.setPosition(position + 1)
            // Skipping setText when the text already matches keeps the caret of a field being
            // typed in.
            if (text.text.toString() != step.description) text.setText(step.description)
            this.step = step
            // Deleted attachments take no slot: [photo, deleted, video] puts the photo in slot 0
            // and the camera icon for the video in slot 1, and hides slot 2.
            val attachments = step.attachments.filterNot { it.isDeleted }
            images.forEachIndexed { slot, image ->
                val attachment = attachments.getOrNull(slot)
                val photo = (attachment as? StepAttachment.ImageStepAttachment)?.image
                image.visibility = if (attachment == null) View.GONE else View.VISIBLE
                if (photo != null) touchCallback.imageLoader.load(photo).into(image) else image.setImageResource(R.drawable.ic_camera_24)
                image.setOnClickListener {
                    attachment ?: return@setOnClickListener
                    stepsListener.onAttachmentClicked(step, attachment.id, false, slot, attachment is StepAttachment.VideoStepAttachment)
                }
            }
        }
    }
}
