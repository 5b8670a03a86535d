/*
 * Binds the recipe's title, story and servings fields. Each keystroke replaces holder.recipe with
 * a copy that carries the new text, then marks the recipe edited.
 */
package app.modules.core.recipekit.views.holders

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import app.modules.core.recipekit.RecipeHolder
import app.modules.recipe.R
import com.torvera.android.entity.Recipe

/** The editor's header: the recipe's title, story and servings, each edit written back to [holder]'s recipe. */
class RecipeHeaderViewHolder(view: View, private val holder: RecipeHolder) {
    private val title = view.findViewById<EditText>(R.id.recipeTitleEdit)
    private val story = view.findViewById<EditText>(R.id.recipeStoryEdit)
    private val serving = view.findViewById<EditText>(R.id.recipeServingEdit)

    fun bind(recipe: Recipe) {
        title.bind(recipe.title) { holder.recipe.copy(title = it) }
        story.bind(recipe.story) { holder.recipe.copy(story = it) }
        serving.bind(recipe.serving) { holder.recipe.copy(serving = it) }
    }

    /**
     * The current watcher is kept in the view's tag so a rebind can detach it before setting text.
     * This takes up the tag of these three fields.
     */
    private fun EditText.bind(text: String?, edit: (String) -> Recipe) {
        (tag as? TextWatcher)?.let { removeTextChangedListener(it) }
        // orEmpty treats a null field as empty, so binding null over an empty field skips setText
        // and fires nothing.
        if (this.text.toString() != text.orEmpty()) setText(text)
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Copies holder.recipe as it is at the keystroke, not the recipe passed to bind,
                // so edits made in the other fields are kept.
                holder.recipe = edit(s.toString())
                holder.setEdited(true)
            }
        }
        tag = watcher
        addTextChangedListener(watcher)
    }
}
