/*
 * Three view bindings hold typed references to the create tab's views. The outer bind looks up its
 * own views by id and passes the roots of two included layouts to the card and toolbar bindings,
 * which do the same for their own subtrees. Each bind casts the view it gets to the root type it
 * expects, so a layout with another root class fails there with a ClassCastException.
 */
package com.torvera.android.recipe.databinding

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.torvera.android.recipe.R

/** View binding of res/layout/fragment_create_tab.xml (the create tab), in the generator's plain form. */
class FragmentCreateTabBinding private constructor(
    private val rootView: CoordinatorLayout,
    val createTabCoordinatorLayout: CoordinatorLayout,
    val createTabAppBar: AppBarLayout,
    val createTabCollapsingToolbarLayout: CollapsingToolbarLayout,
    val createRecipeCardLayout: CreateTabCardBinding,
    val createTabToolbarLayout: CreateTabToolbarBinding,
    val detailLinearLayout: LinearLayout,
) : ViewBinding {

    /**
     * Narrows ViewBinding's getRoot to the coordinator layout the binding was built from.
     */
    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        /**
         * The root is passed twice, as the private root and as createTabCoordinatorLayout, so both
         * refer to the same view. The nested bindings each get the view found by their include's
         * id.
         */
        @JvmStatic
        fun bind(view: View): FragmentCreateTabBinding = FragmentCreateTabBinding(
            view as CoordinatorLayout,
            view,
            view.findViewById(R.id.createTabAppBar),
            view.findViewById(R.id.createTabCollapsingToolbarLayout),
            CreateTabCardBinding.bind(view.findViewById(R.id.createRecipeCardLayout)),
            CreateTabToolbarBinding.bind(view.findViewById(R.id.createTabToolbarLayout)),
            view.findViewById(R.id.detailLinearLayout),
        )
    }
}

/** The create tab's card (new recipe, tip, cookbook), included in fragment_create_tab.xml. */
class CreateTabCardBinding private constructor(
    private val rootView: FrameLayout,
    val createCardLayout: LinearLayout,
    val createRecipeButton: Button,
    val createTipButton: Button,
    val createCookbookButton: Button,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * Every id is looked up under the card's own root, so these buttons are the card's and not
         * the toolbar's.
         */
        @JvmStatic
        fun bind(view: View): CreateTabCardBinding = CreateTabCardBinding(
            view as FrameLayout,
            view.findViewById(R.id.createCardLayout),
            view.findViewById(R.id.createRecipeButton),
            view.findViewById(R.id.createTipButton),
            view.findViewById(R.id.createCookbookButton),
        )
    }
}

/** The create tab's collapsed toolbar (the card's buttons in a row), included in fragment_create_tab.xml. */
class CreateTabToolbarBinding private constructor(
    private val rootView: FrameLayout,
    val createTabToolbar: LinearLayout,
    val createRecipeToolbarButton: Button,
    val createTipToolbarButton: Button,
    val createCookbookToolbarButton: Button,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * The toolbar's three buttons are looked up within its own root, apart from the card's.
         */
        @JvmStatic
        fun bind(view: View): CreateTabToolbarBinding = CreateTabToolbarBinding(
            view as FrameLayout,
            view.findViewById(R.id.createTabToolbar),
            view.findViewById(R.id.createRecipeToolbarButton),
            view.findViewById(R.id.createTipToolbarButton),
            view.findViewById(R.id.createCookbookToolbarButton),
        )
    }
}
