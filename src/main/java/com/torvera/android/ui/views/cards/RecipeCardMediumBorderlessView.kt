/*
 * Inflates the profile card layout into this ConstraintLayout when constructed, with no stroke or
 * elevation setup; no bind method is declared here.
 */
package com.torvera.android.ui.views.cards

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ProfileCardBinding
import app.ui.extensions.layoutInflater

class RecipeCardMediumBorderlessView : ConstraintLayout {

    private val binding = ProfileCardBinding.inflate(layoutInflater, this)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
