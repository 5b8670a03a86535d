/*
 * Handles a confirm click by telling the view to start cooking, then closing it.
 */
package com.sellevik.android.recipe.search.recipe_interactions

import io.reactivex.functions.Consumer

class ConfirmClickHandler(private val view: ConfirmStartCookingPresenter.View) : Consumer<Unit> {
    override fun accept(it: Unit) {
        view.startCooking()
        view.dismiss()
    }
}
