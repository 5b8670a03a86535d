/*
 * Wraps an inflated button as a RecyclerView row whose tap sends a search-more event for the
 * adapter's recipe section.
 */
package galbetor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ButtonBinding
import recipelist.RecipeListEvent
import recipelist.RecipeSection
import viewdelegate.ViewEventListener

class ViewMoreViewHolder(
    private val binding: ButtonBinding,
    private val eventListener: ViewEventListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(type: RecipeSection) {
        // Each bind replaces the earlier listener, so a recycled row reports only the section it
        // was last bound to.
        binding.button.setOnClickListener {
            eventListener.onViewEvent(RecipeListEvent.OnSearchMoreRecipeClicked(type))
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            eventListener: ViewEventListener
        ): ViewMoreViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Passing parent supplies layout parameters, and false leaves attaching the view to
            // RecyclerView.
            val binding = ButtonBinding.inflate(inflater, parent, false)
            return ViewMoreViewHolder(binding, eventListener)
        }
    }
}
