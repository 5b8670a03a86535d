/*
 * Reacts to each configuration-change signal by asking the view to recompute its grid columns.
 */
package com.sellevik.android.recipe.search.view_components.image.chooser

import io.reactivex.functions.Consumer

internal class ConfigurationChangeConsumer(private val view: ImageChooserPresenter.View) : Consumer<Unit> {
    override fun accept(it: Unit) {
        view.updateRecyclerColumns()
    }
}
