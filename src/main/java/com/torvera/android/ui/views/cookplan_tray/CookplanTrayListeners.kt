/*
 * Covers the cookplan intro and tray. The intro's two buttons dismiss the intro view before
 * calling its optional callbacks. The mini view's image and cross each report their cookplan. The
 * tray's add button disables itself before reporting the recipe, while the disabled button
 * explains itself in a toast.
 */
package com.torvera.android.ui.views.cookplan_tray

// The tray's and intro's click listeners, handing each tap to the callback the owner gave.

import android.view.View
import android.widget.Toast
import com.torvera.android.entity.Cookplan
import com.torvera.android.entity.Recipe
import com.torvera.recipe.R

class IntroCloseClickListener(private val view: CookplanIntroView) : View.OnClickListener {
    override fun onClick(v: View) {
        // Dismissing first means the intro closes even when no callbacks are set.
        CookplanIntroView.dismissView(view)
        view.callbacks?.onCloseClicked()
    }
}

class IntroAddToCookplanClickListener(private val view: CookplanIntroView) : View.OnClickListener {
    override fun onClick(v: View) {
        CookplanIntroView.dismissView(view)
        view.callbacks?.onAddToCookplanClicked()
    }
}

class MiniRecipeImageClickListener(private val listener: CookplanMiniView.Callback, private val cookplan: Cookplan) : View.OnClickListener {
    override fun onClick(v: View) = listener.onCookplanClicked(cookplan)
}

class MiniCrossIconClickListener(private val listener: CookplanMiniView.Callback, private val cookplan: Cookplan) : View.OnClickListener {
    override fun onClick(v: View) = listener.onCookplanRemoved(cookplan)
}

/** The greyed button says why nothing is added: the plan is full, or holds the recipe already. */
class TrayDisabledClickListener(private val tray: CookplanTrayView, private val isCookplanFull: Boolean) : View.OnClickListener {
    /**
     * isCookplanFull is fixed when the listener is built; true picks the full-plan message, false
     * the already-added one.
     */
    override fun onClick(v: View) = Toast.makeText(
        tray.context, if (isCookplanFull) R.string.cookplan_tray_cookplan_full else R.string.cookplan_tray_added_text, Toast.LENGTH_SHORT
    ).show()
}

class TrayAddRecipeClickListener(
    private val tray: CookplanTrayView, private val callback: CookplanMiniView.Callback, private val recipe: Recipe
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Disabling the pressed button first keeps a second tap from reporting the same recipe
        // again.
        v.isEnabled = false
        callback.onRecipeAdded(recipe)
    }
}
