/*
 * Styles a TextView as a step number: centered white text on the step_position_bg drawable, at
 * least 24 dp wide, with setPosition writing the number as text.
 */
package com.sellevik.android.recipe.search.views.components

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import com.torvera.recipe.R
import com.sellevik.android.recipe.search.utils.DeviceUtils

class StepPositionTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): TextView(context, attrs, defStyleAttr) {

  init {
    setBackgroundResource(R.drawable.step_position_bg)
    gravity = Gravity.CENTER
    minWidth = DeviceUtils.dpToPx(context, 24f)
    setTextColor(ContextCompat.getColor(context, R.color.white))
  }

  fun setPosition(position: Int) {
    // Formats the Int as text; setText with an Int would instead be read as a string resource id.
    text = "$position"
  }
}
