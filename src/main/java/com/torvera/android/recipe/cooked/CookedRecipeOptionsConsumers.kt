/*
 * Eight small listeners split two actions, adding the recipe to the cooking plan and removing it,
 * into the same four steps. A click consumer hides the menu and shows progress. A request function
 * reads the view's recipe id and calls the presenter's proxy. A success consumer and an error
 * consumer then handle the answer. The requests switch to the main thread so the consumers that
 * follow may touch views, and each action ends by dismissing the sheet whether it succeeds or
 * fails.
 */
package com.torvera.android.recipe.cooked

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// The cooked recipe options presenter's listeners: a tap hides the options while its request runs; the request's
// answer reaches the view on the main thread.

class AddToCookplanClickAction(private val view: CookedRecipeOptionsPresenter.View) : Consumer<Unit> {
    override fun accept(click: Unit) = view.hideOptionsMenu()
}

class AddToCookplanRequest(
    private val view: CookedRecipeOptionsPresenter.View,
    private val presenter: CookedRecipeOptionsPresenter,
) : Function<Unit, Single<Unit>> {
    /**
     * The recipe id is read when the click arrives, not when the listener is built. The returned
     * Single does its work in the proxy's IO coroutine and hands its result over to the main
     * thread.
     */
    override fun apply(click: Unit): Single<Unit> =
        presenter.proxy.addToCookplan(view.recipeId).observeOn(AndroidSchedulers.mainThread())
}

class AddToCookplanSuccessConsumer(
    private val view: CookedRecipeOptionsPresenter.View,
    private val presenter: CookedRecipeOptionsPresenter,
) : Consumer<Unit> {
    override fun accept(result: Unit) {
        view.showAddSuccess()
        view.dismiss()
    }
}

class AddToCookplanErrorConsumer(
    private val view: CookedRecipeOptionsPresenter.View,
    private val presenter: CookedRecipeOptionsPresenter,
) : Consumer<Throwable> {
    /**
     * An error closes the sheet too, so a failed request does not leave the menu hidden with its
     * progress showing.
     */
    override fun accept(error: Throwable) {
        view.showError(error)
        view.dismiss()
    }
}

/** The removal was confirmed in the view's dialog. */
class RemoveClickAction(private val view: CookedRecipeOptionsPresenter.View) : Consumer<Unit> {
    override fun accept(click: Unit) = view.hideOptionsMenu()
}

class RemoveCookedRecipeRequest(
    private val view: CookedRecipeOptionsPresenter.View,
    private val presenter: CookedRecipeOptionsPresenter,
) : Function<Unit, Single<Unit>> {
    /**
     * This follows the same path as the add request. The proxy's removal deletes the user's
     * cooksnaps of the recipe page by page before the Single succeeds.
     */
    override fun apply(click: Unit): Single<Unit> =
        presenter.proxy.removeCookedRecipe(view.recipeId).observeOn(AndroidSchedulers.mainThread())
}

class RemoveSuccessConsumer(
    private val view: CookedRecipeOptionsPresenter.View,
    private val presenter: CookedRecipeOptionsPresenter,
) : Consumer<Unit> {
    /**
     * Besides the toast, showRemoveSuccess posts the REMOVED fragment result carrying the recipe
     * id; dismiss follows it.
     */
    override fun accept(result: Unit) {
        view.showRemoveSuccess()
        view.dismiss()
    }
}

class RemoveErrorConsumer(
    private val view: CookedRecipeOptionsPresenter.View,
    private val presenter: CookedRecipeOptionsPresenter,
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        view.showError(error)
        view.dismiss()
    }
}
