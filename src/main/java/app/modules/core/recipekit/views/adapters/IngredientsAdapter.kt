/*
 * Shows and edits the recipe's ingredient lines, reading listener.recipe for both the count and
 * each row. The screen's recipe is therefore the only source of the rows. Edits go back through
 * IngredientsListener: each keystroke, the final text on focus loss, removals and drags. The touch
 * helper reorders rows during a drag and, when a drag that moved something ends, calls
 * onEditingChanged. The screen has to attach itemTouchHelper to its RecyclerView for dragging to
 * work.
 */
package app.modules.core.recipekit.views.adapters

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.modules.core.recipekit.RecipeHolder
import app.modules.recipe.R
import com.torvera.android.entity.Ingredient

/** What the ingredient list tells its screen; the list shows the screen's recipe's ingredients. */
interface IngredientsListener : RecipeHolder {
    /**
     * Called during a drag before the row moves on screen. The recipe is expected to be reordered
     * here, because clearView later reads the dropped line from it.
     */
    fun onIngredientMoved(fromIndex: Int, toIndex: Int)
    fun onIngredientInserted(ingredient: Ingredient, index: Int)

    /** [shouldLog]: the edit is done (the line lost its focus), not a keystroke. */
    fun onIngredientDescriptionChanged(ingredientDescription: String, section: Int, shouldLog: Boolean)
    fun onIngredientRemoved(position: Int)

    /** A line was dragged to another place; [isHeadline] tells whether it was a headline. */
    fun onEditingChanged(hasChanges: Boolean)
}

/**
 * The editor's ingredient lines, read from the listener's recipe: each an editable text with a remove button, a
 * headline in bold; a long press drags a line to another place.
 */
class IngredientsAdapter(private val listener: IngredientsListener) : RecyclerView.Adapter<IngredientsAdapter.Holder>() {

    /**
     * Only vertical drags are allowed. The swipe directions are 0, so onSwiped never fires.
     */
    val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
        // Set by any onMove during the current drag and cleared when the drag ends. A press and
        // release that moves nothing therefore reports nothing.
        private var moved = false

        override fun onMove(recyclerView: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder): Boolean {
            // The recipe is reordered through the listener before the view, so any rebind after
            // the move reads the new order.
            listener.onIngredientMoved(from.bindingAdapterPosition, to.bindingAdapterPosition)
            notifyItemMoved(from.bindingAdapterPosition, to.bindingAdapterPosition)
            moved = true
            // Returning true confirms the move, so the helper keeps dragging from the new
            // position.
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            // This is the position after the drag, that is, where the row was dropped.
            val position = viewHolder.bindingAdapterPosition
            if (moved && position != RecyclerView.NO_POSITION) {
                // The value passed is whether the dropped line is a headline, read from the recipe
                // as onIngredientMoved left it.
                listener.onEditingChanged(listener.recipe.ingredients[position].isHeadline)
            }
            // Reset at every drag end, whether or not anything moved.
            moved = false
        }
    })

    /**
     * The list changes on screen only when the adapter is notified after the screen changes its
     * recipe.
     */
    override fun getItemCount() = listener.recipe.ingredients.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_recipe_edit_ingredient, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(listener.recipe.ingredients[position])

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        private val text = view.findViewById<EditText>(R.id.ingredientEdit)
        // The watcher of the current binding. bind removes it before setText, so setting text is
        // not reported as typing and a recycled holder never stacks watchers.
        private var watcher: TextWatcher? = null

        init {
            view.findViewById<View>(R.id.removeIngredientButton).setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) listener.onIngredientRemoved(bindingAdapterPosition)
            }
            text.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus && bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    // Focus loss sends the finished text with shouldLog true, while keystrokes
                    // send false.
                    listener.onIngredientDescriptionChanged(text.text.toString(), bindingAdapterPosition, true)
                }
            }
        }

        fun bind(ingredient: Ingredient) {
            text.removeTextChangedListener(watcher)
            if (text.text.toString() != ingredient.rawText) text.setText(ingredient.rawText)
            // Hint and typeface are set in both cases, because a holder recycled from a headline
            // must lose the bold and the headline hint.
            text.setHint(if (ingredient.isHeadline) R.string.recipe_edit_headline_hint else R.string.recipe_edit_ingredient_hint)
            text.setTypeface(null, if (ingredient.isHeadline) android.graphics.Typeface.BOLD else android.graphics.Typeface.NORMAL)
            watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        // Each keystroke reports the whole text. The position is read at the time
                        // of the keystroke, so it follows drags.
                        listener.onIngredientDescriptionChanged(s.toString(), bindingAdapterPosition, false)
                    }
                }
            }
            text.addTextChangedListener(watcher)
        }
    }
}
