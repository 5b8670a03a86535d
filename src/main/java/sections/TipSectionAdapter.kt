/*
 * Renders the tip's sections as editable rows plus one trailing add row, and forwards edits,
 * deletes and adds to the listener. Each holder remembers its section's key. The text and delete
 * listeners are attached once, at creation, and report against that key.
 */
package sections

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.doOnTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.torvera.android.midenor.R

/** The tip editor's sections, each a text field with its delete button, and a last row that adds a section. */
class TipSectionAdapter : RecyclerView.Adapter<TipSectionAdapter.Holder>() {
    /**
     * Set by the controller; clicks and edits are dropped while it is null.
     */
    var listener: SectionListener? = null
    private var items: List<TipSectionState> = emptyList()

    fun submit(sections: List<TipSectionState>) {
        // the rows are rebuilt only when sections come or go, so typing keeps its field and cursor
        val sameRows = sections.map { it.key } == items.map { it.key }
        items = sections
        if (!sameRows) notifyDataSetChanged()
    }

    /**
     * One extra row for the add button; with no sections the add row is the only row.
     */
    override fun getItemCount(): Int = items.size + 1

    /**
     * The layout id doubles as the view type, which onCreateViewHolder inflates directly.
     */
    override fun getItemViewType(position: Int): Int =
        if (position < items.size) R.layout.tips_edit_section_item else R.layout.tips_edit_add_section_item

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val holder = Holder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
        if (viewType == R.layout.tips_edit_add_section_item) {
            holder.itemView.findViewById<View>(R.id.tipsAddSectionButton).setOnClickListener { listener?.onAddSectionClicked() }
        } else {
            holder.text.doOnTextChanged { text, _, _, _ ->
                holder.key?.let { listener?.onSectionTextChanged(it, text?.toString().orEmpty()) }
            }
            holder.itemView.findViewById<View>(R.id.tipsSectionDeleteButton).setOnClickListener {
                holder.key?.let { listener?.onDeleteSectionClicked(it) }
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val section = items.getOrNull(position) ?: return
        // With the key cleared, the setText below fires doOnTextChanged with no key, so rebinding
        // is not reported as typing.
        holder.key = null
        // Text is set only when it differs, so a row already showing it keeps its cursor.
        if (holder.text.text.toString() != section.description) holder.text.setText(section.description)
        holder.key = section.key
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        var key: Long? = null
        val text: EditText get() = itemView.findViewById(R.id.tipsSectionEditText)
    }
}
