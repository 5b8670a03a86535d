/*
 * Acts on a permission check result: true makes the view load images, and false makes it show the
 * denied message.
 */
package com.sellevik.android.recipe.search.view_components.image.chooser

import io.reactivex.functions.Consumer

class PermissionResultConsumer(private val view: ImageChooserPresenter.View) : Consumer<Boolean> {

    override fun accept(showPermissionFlag: Boolean) {
        onPermissionResult(showPermissionFlag)
    }

    private fun onPermissionResult(showPermissionFlag: Boolean) {
        if (showPermissionFlag) view.loadImages()
        else view.showPermissionDenied()
    }
}
