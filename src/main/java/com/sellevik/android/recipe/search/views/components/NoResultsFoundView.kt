/*
 * Empty-state view that fills its parent, stacks its inflated children vertically and centres
 * them, and shows a message built from a string template with the search query filled in.
 */
package com.sellevik.android.recipe.search.views.components

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.torvera.ui_commons.R
import com.squareup.phrase.Phrase

class NoResultsFoundView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_no_results_found, this)
        orientation = LinearLayout.VERTICAL
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        gravity = Gravity.CENTER
    }

    fun showNoResultsFor(query: String) {
        // Phrase fills the query key of the no_results_found template. It throws if the template
        // lacks that key or leaves other keys unfilled. The view is made visible only after the
        // text is set.
        findViewById<TextView>(R.id.noResultsFoundTextView).text = Phrase.from(this, R.string.no_results_found)
        .put("query", query)
                .format()
        visibility = View.VISIBLE
    }


}
