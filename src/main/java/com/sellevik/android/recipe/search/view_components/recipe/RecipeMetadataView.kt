/*
 * Shows a recipe's cooking time and servings, each as an icon and a text view, from a
 * RecipeMetadata. bindMetadata sets the visibility of all four views on every call, so a reused
 * view never keeps state from an earlier bind. isHidden hides everything; otherwise the time pair
 * and the servings pair are shown or hidden separately.
 */
package com.sellevik.android.recipe.search.view_components.recipe

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.torvera.view_components.R
import kotlinx.android.synthetic.main.view_recipe_metadata.view.*

class RecipeMetadataView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_recipe_metadata, this)
    }

    fun bindMetadata(metadata: RecipeMetadata) {
        // isHidden wins over hasTime and hasServings; the text of the hidden views is not cleared.
        if (metadata.isHidden) {
            timeIconView.visibility = View.GONE
            servingsIconView.visibility = View.GONE
            timeTextView.visibility = View.GONE
            servingTextView.visibility = View.GONE
        } else {
            when {
                // For example, hasTime true with hasServings false shows the time icon and
                // timeText and hides both servings views.
                metadata.hasTime -> {
                    timeIconView.visibility = View.VISIBLE
                    timeTextView.apply {
                        visibility = View.VISIBLE
                        text = metadata.timeText
                        // The tertiary text colour is set again on every bind that shows the time
                        // text.
                        setTextColor(ContextCompat.getColor(context, R.color.text_color_tertiary))
                    }
                }
                else -> {
                    timeIconView.visibility = View.GONE
                    timeTextView.visibility = View.GONE
                }
            }

            when {
                metadata.hasServings -> {
                    servingsIconView.visibility = View.VISIBLE
                    servingTextView.apply {
                        visibility = View.VISIBLE
                        text = metadata.servingText
                        setTextColor(ContextCompat.getColor(context, R.color.text_color_tertiary))
                    }
                }
                else -> {
                    servingsIconView.visibility = View.GONE
                    servingTextView.visibility = View.GONE
                }
            }
        }
    }
}
