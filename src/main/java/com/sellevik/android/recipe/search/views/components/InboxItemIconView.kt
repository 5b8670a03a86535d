/*
 * An IconView that starts with the bell icon drawable, set in init after the superclass
 * constructor has run.
 */
package com.sellevik.android.recipe.search.views.components

import android.content.Context
import android.util.AttributeSet

import com.sellevik.android.recipe.search.views.font.Icon
import com.sellevik.android.recipe.search.views.font.IconDrawable

class InboxItemIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : IconView(context, attrs, defStyleAttr) {

    init {
        setIconDrawable(
            IconDrawable(
                context,
                Icon.BELL
            )
        )
    }
}
