/*
 * Inflates the feed item layout into this ConstraintLayout when constructed; no bind method is
 * declared, so no data is set from code here.
 */
package com.torvera.android.ui.views.cards

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.FeedItemBinding
import app.ui.extensions.layoutInflater

class RecipeCardLargeView : ConstraintLayout {

    private val binding = FeedItemBinding.inflate(layoutInflater, this)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
