/*
 * Holds typed references to the recipe editor page's views and to the layouts it includes, taken
 * from a view tree the caller has already inflated. RecipeEditBinding.bind looks up its own views.
 * It then calls the bind of RecipeEditHeaderBinding and RecipeEditStepsBinding on the roots of the
 * included layouts, and the header binding binds RecipeOriginLayoutBinding the same way. Each
 * binding only keeps the references it found and holds no other state.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.modules.recipe.R
import com.torvera.android.recipe.views.components.ImageViewEditor
import com.torvera.android.ui.views.mentions.MentionsEditText

/** View binding of res/layout/recipe_edit_content.xml (the view-based editor's page), in the generator's plain form. */
class RecipeEditBinding private constructor(
    private val rootView: View,
    val editorNestedScrollView: NestedScrollView,
    val imageViewEditor: ImageViewEditor,
    val viewIncludeRecipeHeader: RecipeEditHeaderBinding,
    val ingredientsList: RecyclerView,
    val editIngredientButton: Button,
    val removeIngredientButton: Button,
    val stepsLayout: RecipeEditStepsBinding,
) : ViewBinding {
    /**
     * Returns the view given to bind, which for the editor page is the NestedScrollView itself, so
     * getRoot() and editorNestedScrollView are the same object.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = RecipeEditBinding(
            view,
            view as NestedScrollView,
            view.findViewById(R.id.imageViewEditor),
            RecipeEditHeaderBinding.bind(view.findViewById(R.id.viewIncludeRecipeHeader)),
            view.findViewById(R.id.ingredientsList),
            view.findViewById(R.id.editIngredientButton),
            view.findViewById(R.id.removeIngredientButton),
            RecipeEditStepsBinding.bind(view.findViewById(R.id.stepsLayout)),
        )
    }
}

/** View binding of res/layout/recipe_edit_content_header.xml: title, photo, story, origin, servings, cooking time. */
class RecipeEditHeaderBinding private constructor(
    private val rootView: View,
    val recipeTitleText: EditText,
    val recipeImage: ImageView,
    val storyEditText: MentionsEditText,
    val location: RecipeOriginLayoutBinding,
    val metaDataServingText: EditText,
    val introText: EditText,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * The origin binding is built from the view with id location before this constructor runs,
         * so location wraps the root of that included layout.
         */
        @JvmStatic
        fun bind(view: View) = RecipeEditHeaderBinding(
            view,
            view.findViewById(R.id.recipeTitleText),
            view.findViewById(R.id.recipeImage),
            view.findViewById(R.id.storyEditText),
            RecipeOriginLayoutBinding.bind(view.findViewById(R.id.location)),
            view.findViewById(R.id.metaDataServingText),
            view.findViewById(R.id.introText),
        )
    }
}

/** View binding of res/layout/recipe_origin_layout.xml: the recipe's origin and its clear button. */
class RecipeOriginLayoutBinding private constructor(private val rootView: View, val button: Button, val clear: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * The clear control is typed as a plain View, so any view class may carry the
         * recipeOriginClear id.
         */
        @JvmStatic
        fun bind(view: View) = RecipeOriginLayoutBinding(view, view.findViewById(R.id.recipeOriginButton), view.findViewById(R.id.recipeOriginClear))
    }
}

/** View binding of res/layout/recipe_edit_steps.xml. */
class RecipeEditStepsBinding private constructor(private val rootView: View, val stepsRecyclerView: RecyclerView, val addStepButton: Button) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Receives the view with id stepsLayout from RecipeEditBinding.bind and searches only that
         * subtree.
         */
        @JvmStatic
        fun bind(view: View) = RecipeEditStepsBinding(view, view.findViewById(R.id.stepsRecyclerView), view.findViewById(R.id.addStepButton))
    }
}
