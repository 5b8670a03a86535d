/*
 * Turns each permission-denied signal into the view's current hasPermission answer and ignores the
 * emitted Unit value itself.
 */
package com.sellevik.android.recipe.search.view_components.image.chooser

import io.reactivex.functions.Function

class PermissionDeniedMapper(private val view: ImageChooserPresenter.View) : Function<Unit, Boolean> {

    override fun apply(it: Unit): Boolean {
        return checkPermission(it)
    }

    fun checkPermission(it: Unit): Boolean {
        return view.hasPermission()
    }
}
