/*
 * Binds one step row of the recipe editor and reports edits through StepsListener. Each keystroke
 * sends the text, losing focus sends the final text with logging on, and photo-slot taps open
 * image actions. The adapter calls bind for the whole row, and bindImage or setUploading for a
 * single slot. The callbacks drop events from a row that has no adapter position, such as one
 * being removed.
 */
package app.modules.core.recipekit.views

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.modules.core.recipekit.views.adapters.StepsListener
import app.modules.recipe.R
import com.torvera.android.entity.Step
import com.torvera.android.entity.StepAttachment
import com.torvera.android.recipe.views.components.StepPositionTextView
import com.torvera.android.ui.views.image.ImageActionListener
import imageloader.ImageLoader

/** A step of the editor's list: its number, its text, its three photo slots (a photo, or a slot to add one). */
class SortableStepViewHolder(
    view: View,
    private val listener: StepsListener,
    private val imageActionListener: ImageActionListener
) : RecyclerView.ViewHolder(view) {
    private val position = view.findViewById<StepPositionTextView>(R.id.stepPosition)
    private val text = view.findViewById<EditText>(R.id.stepEdit)
    /**
     * Slot indexes 0 to 2 follow this id order, and bind fills each slot from the attachment at
     * the same index.
     */
    private val images = listOf(R.id.stepImage1, R.id.stepImage2, R.id.stepImage3).map { view.findViewById<ImageView>(it) }
    /**
     * Holds the watcher attached at the last bind, so the next bind can detach it before changing
     * the text.
     */
    private var watcher: TextWatcher? = null

    init {
        view.findViewById<View>(R.id.removeStepButton).setOnClickListener {
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) listener.onStepRemoved(bindingAdapterPosition)
        }
        text.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && bindingAdapterPosition != RecyclerView.NO_POSITION) {
                listener.onStepDescriptionChanged(text.text.toString(), bindingAdapterPosition, true)
            }
        }
        images.forEachIndexed { slot, image ->
            image.setOnClickListener {
                // getOrNull also covers NO_POSITION (-1), so a tap on a row that is being removed
                // does nothing.
                val step = listener.recipe.steps.getOrNull(bindingAdapterPosition) ?: return@setOnClickListener
                listener.openStepImageActions(step, bindingAdapterPosition, slot)
            }
            // A long press on a slot whose upload failed sends it again.
            image.setOnLongClickListener { imageActionListener.onRetryClicked(); true }
        }
    }

    fun bind(step: Step) {
        // Numbers shown are one-based: the row at adapter position 0 shows step 1.
        position.setPosition(bindingAdapterPosition + 1)
        // The old watcher is detached first. Otherwise setText below would be reported as a user
        // edit, and watchers would pile up on a recycled row.
        text.removeTextChangedListener(watcher)
        // setText is skipped when the text already matches, which keeps the cursor where the user
        // left it.
        if (text.text.toString() != step.description) text.setText(step.description)
        watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    listener.onStepDescriptionChanged(s.toString(), bindingAdapterPosition, false)
                }
            }
        }
        text.addTextChangedListener(watcher)
        // A slot gets null, and so the camera placeholder, when the step has fewer attachments
        // than slots or the attachment is not an image. For example, two image attachments fill
        // slots 0 and 1 and leave slot 2 for adding.
        images.indices.forEach { bindImage(step.attachments.getOrNull(it) as? StepAttachment.ImageStepAttachment, it) }
    }

    fun bindImage(attachment: StepAttachment.ImageStepAttachment?, slot: Int) {
        // A slot outside the three views is ignored.
        val view = images.getOrNull(slot) ?: return
        // A deleted attachment or an empty image shows the placeholder, as if there were none.
        val image = attachment?.image?.takeUnless { attachment.isDeleted || it.isEmpty() }
        if (image == null) {
            view.setImageResource(R.drawable.ic_camera_24)
        } else {
            ImageLoader.get(view.context).load(image).into(view)
        }
    }

    /** A slot's photo is dimmed while it uploads. */
    fun setUploading(slot: Int, uploading: Boolean) {
        // Slots outside the three views are ignored, and alpha goes back to 1 when the upload
        // ends.
        images.getOrNull(slot)?.alpha = if (uploading) 0.4f else 1f
    }
}
