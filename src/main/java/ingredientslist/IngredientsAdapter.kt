/*
 * Drives the view-based editor's ingredient lines. The editor pushes lines in through
 * updateIngredients, and each line's field and remove button report taps, focus, edits and
 * removals back through IngredientsListener, keyed by LocalId. The ItemTouchHelper reports each
 * drag step as a move from one line's id to another's; it does not reorder this adapter's list,
 * which changes only when the editor sends a new one. Each holder clears its ingredient while
 * binding, so setting the field's text does not come back as an edit.
 */
package ingredientslist

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.modules.recipe.R
import com.torvera.android.entity.Ingredient
import com.torvera.android.entity.LocalId
import com.torvera.android.entity.Via

/** What the view-based editor's ingredient list tells the editor. */
interface IngredientsListener {
    fun onIngredientTapped(ingredientId: LocalId)
    fun onIngredientActionSelected(ingredientId: LocalId, via: Via)
    fun onIngredientFocused(ingredientId: LocalId)
    fun onIngredientExpanded(ingredientId: LocalId)
    fun onIngredientCleared(id: LocalId)
    fun onIngredientDescriptionChanged(ingredientDescription: String, id: LocalId, hasFocus: Boolean)
    fun onIngredientTextChanged(itemId: LocalId, text: String?)
    fun onIngredientMoved(movedItemId: LocalId, moveToItemId: LocalId)
}

/** The view-based editor's ingredient lines: each an editable text with its remove button; a long press drags it. */
class IngredientsAdapter(private val listener: IngredientsListener) : RecyclerView.Adapter<IngredientsAdapter.Holder>() {
    /**
     * Replaced as a whole on each update and never mutated here.
     */
    private var ingredients: List<Ingredient> = emptyList()
    /**
     * Drag flags are only up and down, and the swipe flags are 0, so swiping is off and onSwiped
     * has nothing to do.
     */
    private val touchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
        override fun onMove(recyclerView: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder): Boolean {
            // The ids come from the dragged row's and the target row's current adapter positions;
            // dragging the row at position 2 onto position 1 reports those two lines' ids.
            // Returning true tells the helper that the move was accepted.
            listener.onIngredientMoved(ingredientIdAt(from.bindingAdapterPosition), ingredientIdAt(to.bindingAdapterPosition))
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit
    })

    /**
     * Drag handling follows whichever RecyclerView this adapter is set on.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) = touchHelper.attachToRecyclerView(recyclerView)

    fun updateIngredients(ingredients: List<Ingredient>) {
        // The id lists are compared in order. Going from [a, b] to [b, a], or adding or removing a
        // line, rebinds everything; going from [a, b] to [a, b] with new raw text does not.
        val sameLines = ingredients.map { it.id } == this.ingredients.map { it.id }
        this.ingredients = ingredients
        // Typing changes only a line's text, which its field already shows.
        if (!sameLines) notifyDataSetChanged()
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    fun ingredientIdAt(position: Int): LocalId = ingredients[position].id

    override fun getItemCount() = ingredients.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_recipe_edit_ingredient, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(ingredients[position])

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        private val text = view.findViewById<EditText>(R.id.ingredientEdit)
        // The line this holder last bound. It is null while binding, so listeners fired by setText
        // ignore the change.
        private var ingredient: Ingredient? = null

        // The listeners are set once per holder and read the current ingredient when called, so
        // they follow each rebind.
        init {
            text.setOnClickListener { ingredient?.let { listener.onIngredientTapped(it.id) } }
            view.findViewById<View>(R.id.removeIngredientButton).setOnClickListener { ingredient?.let { listener.onIngredientCleared(it.id) } }
            text.setOnFocusChangeListener { _, hasFocus ->
                val ingredient = ingredient ?: return@setOnFocusChangeListener
                // Gaining focus only reports focus. Losing focus sends the field's full text as
                // the description, with hasFocus false.
                if (hasFocus) listener.onIngredientFocused(ingredient.id)
                else listener.onIngredientDescriptionChanged(text.text.toString(), ingredient.id, false)
            }
            text.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                // Runs after every edit, but reports only when the text differs from the bound raw
                // text; typing back the same text stays silent.
                override fun afterTextChanged(s: Editable?) {
                    val ingredient = ingredient ?: return
                    if (s.toString() != ingredient.rawText) listener.onIngredientTextChanged(ingredient.id, s?.toString())
                }
            })
        }

        fun bind(ingredient: Ingredient) {
            // With the ingredient cleared, setText below reaches afterTextChanged and the text
            // watcher reports nothing.
            this.ingredient = null
            // Skipped when the field already shows this text, so rebinding after the user's own
            // typing leaves the field untouched.
            if (text.text.toString() != ingredient.rawText) text.setText(ingredient.rawText)
            // Headline lines get their own hint, and all other lines get the ingredient hint.
            text.setHint(if (ingredient.isHeadline) R.string.recipe_edit_headline_hint else R.string.recipe_edit_ingredient_hint)
            this.ingredient = ingredient
        }
    }
}
