/*
 * Four bindings give the view-based editor typed access to its views. The outer bind looks up the
 * toolbar, buttons and toggles under the root, and passes the roots of four included layouts to
 * their own bind functions. No root is cast, so these bindings accept any View as root, and each
 * lookup's type is inferred from the constructor parameter it fills.
 */
package com.torvera.android.recipe.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import app.modules.recipe.R
import databinding.RecipeEditBinding

/** View binding of res/layout/fragment_recipe_edit.xml (the view-based editor), in the generator's plain form. */
class FragmentRecipeEditBinding private constructor(
    private val rootView: View,
    val toolbar: Toolbar,
    val viewIncludeRecipeEditLayout: RecipeEditBinding,
    val actionButtons: RecipeEditActionButtonsBinding,
    val recipeEditAddStepLayout: RecipeEditAddStepBinding,
    val recipeEditErrorOverlayLayout: RecipeEditErrorOverlayBinding,
    val postButton: Button,
    val draftButton: Button,
    val doneButton: Button,
    val saveButton: Button,
    val soundToggle: ImageButton,
    val recipeAudioButton: View,
    val audioToggleButton: View,
) : ViewBinding {
    /**
     * Returns the plain View the binding was built from; it is not narrowed to a layout class.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * The return type is inferred as FragmentRecipeEditBinding. The post, draft, done and save
         * buttons and the audio views are searched in the whole tree under the root, including
         * inside the includes.
         */
        @JvmStatic
        fun bind(view: View) = FragmentRecipeEditBinding(
            view,
            view.findViewById(R.id.toolbar),
            RecipeEditBinding.bind(view.findViewById(R.id.viewIncludeRecipeEditLayout)),
            RecipeEditActionButtonsBinding.bind(view.findViewById(R.id.actionButtons)),
            RecipeEditAddStepBinding.bind(view.findViewById(R.id.recipeEditAddStepLayout)),
            RecipeEditErrorOverlayBinding.bind(view.findViewById(R.id.recipeEditErrorOverlayLayout)),
            view.findViewById(R.id.postButton),
            view.findViewById(R.id.draftButton),
            view.findViewById(R.id.doneButton),
            view.findViewById(R.id.saveButton),
            view.findViewById(R.id.soundToggle),
            view.findViewById(R.id.recipeAudioButton),
            view.findViewById(R.id.audioToggleButton),
        )
    }
}

/** View binding of res/layout/recipe_edit_action_buttons.xml. */
class RecipeEditActionButtonsBinding private constructor(private val rootView: View, val primary: Button, val secondary: Button) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Binds the view found by the editor's actionButtons id and looks up its primary and
         * secondary buttons beneath it.
         */
        @JvmStatic
        fun bind(view: View) = RecipeEditActionButtonsBinding(view, view.findViewById(R.id.primary), view.findViewById(R.id.secondary))
    }
}

/** View binding of res/layout/recipe_edit_add_step.xml. */
class RecipeEditAddStepBinding private constructor(
    private val rootView: View,
    val addStepOverlayContainer: View,
    val addStepOverlayButton: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * The overlay's container and its button are both looked up under the include's root.
         */
        @JvmStatic
        fun bind(view: View) = RecipeEditAddStepBinding(view, view.findViewById(R.id.addStepOverlayContainer), view.findViewById(R.id.addStepOverlayButton))
    }
}

/** View binding of res/layout/recipe_edit_error_overlay.xml. */
class RecipeEditErrorOverlayBinding private constructor(private val rootView: View, val errorOverlayContainer: View, val errorText: TextView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * The error text is found under the overlay's root, just as its container is.
         */
        @JvmStatic
        fun bind(view: View) = RecipeEditErrorOverlayBinding(view, view.findViewById(R.id.errorOverlayContainer), view.findViewById(R.id.errorText))
    }
}
