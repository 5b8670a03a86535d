/*
 * Shows a list of recipe previews as cards; every view holder gets the listener passed to this
 * adapter, and list updates are diffed with the shared recipe preview item callback.
 */
package com.torvera.android.challenges.recipes

import adapters.BaseListAdapter
import android.view.ViewGroup
import com.torvera.android.entity.RecipePreview
import app.challenges.ui.ChallengeViewEventListener
import app.challenges.ui.RecipePreviewDiffer

internal class RecipeAdapter(
    private val viewEventListener: ChallengeViewEventListener
) : BaseListAdapter<RecipePreview, RecipeViewHolder>(RecipePreviewDiffer.itemCallback) {

    override fun onBindViewHolder(holder: RecipeViewHolder, position: Int) {
        // If getItem yields null, bind is skipped and the holder keeps whatever it showed before.
        getItem(position)?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipeViewHolder {
        return RecipeViewHolder.create(parent, viewEventListener)
    }
}
