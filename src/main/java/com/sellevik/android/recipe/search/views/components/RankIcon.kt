/*
 * Icon-font text view that shows a rank. Ranks 1 to 3 get their own icon in gold, silver or
 * bronze, and any other rank is printed as its number in gray. The text is always bold and
 * centred.
 */
package com.sellevik.android.recipe.search.views.components

import android.content.Context
import android.graphics.Typeface
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.Gravity
import com.torvera.ui_commons.R
import com.github.hotchpotch.iconicfontengine.widget.IconicFontTextView
import com.sellevik.android.recipe.search.views.font.Icon

class RankIcon @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = android.R.attr.textViewStyle
) : IconicFontTextView(context, attrs, defStyleAttr) {

    init {
        // Bold type and centring are set once here, and setRank changes only the text and colour.
        typeface = Typeface.DEFAULT_BOLD
        gravity = Gravity.CENTER
    }

    /**
     * For example, setRank(4) shows the text "4" in gray. Zero and negative values fall into the
     * same else branch.
     */
    fun setRank(rank: Int) {
        when (rank) {
            1 -> {
                text = Icon.RANK1.toPlaceholder()
                setTextColor(ContextCompat.getColor(context, R.color.gold))
            }
            2 -> {
                text = Icon.RANK2.toPlaceholder()
                setTextColor(ContextCompat.getColor(context, R.color.silver))
            }
            3 -> {
                text = Icon.RANK3.toPlaceholder()
                setTextColor(ContextCompat.getColor(context, R.color.bronze))
            }
            else -> {
                text = rank.toString()
                setTextColor(ContextCompat.getColor(context, R.color.gray))
            }
        }
    }

}
