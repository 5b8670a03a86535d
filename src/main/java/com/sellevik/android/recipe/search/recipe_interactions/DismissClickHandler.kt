/*
 * Closes the view on a dismiss click without starting cooking.
 */
package com.sellevik.android.recipe.search.recipe_interactions

import io.reactivex.functions.Consumer

class DismissClickHandler(val view: ConfirmStartCookingPresenter.View) : Consumer<Unit> {
    override fun accept(it: Unit) {
        view.dismiss()
    }
}
