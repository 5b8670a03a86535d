/*
 * A home search button that inflates a layout with a content area, a hint label and a voice input
 * button. It sends clicks to those child views instead of to itself.
 */
package com.sellevik.android.recipe.search.views.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.torvera.home.R
import com.github.hotchpotch.iconicfontengine.widget.IconicFontTextView

class HomeButtonSearchView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.view_home_button_search, this)
    }

    /**
     * Sends the listener to the inner content view, so taps there fire it while this frame keeps
     * no listener of its own.
     */
    override fun setOnClickListener(l: View.OnClickListener?) {
        val contentView: LinearLayout = findViewById(R.id.contentView)
        contentView.setOnClickListener(l)
    }

    fun setOnVoiceInputClickListener(l: () -> Unit) {
        findViewById<IconicFontTextView>(R.id.voiceInputButton)
                .setOnClickListener(ClickListener(l))
    }

    /**
     * Sets the text and then fades the label to full opacity over 1000 ms. If the label is already
     * opaque, the change shows at once.
     */
    fun setHint(text: CharSequence) {
        findViewById<TextView>(R.id.prefixTextView)
                .apply {
                    setText(text)
                    animate().setDuration(1000)
                            .alpha(1F)
                }
    }

    /**
     * Adapts a lambda with no arguments by dropping the clicked view.
     */
    private class ClickListener(private val listener: () -> Unit) : View.OnClickListener {
        override fun onClick(view: View) {
            listener()
        }
    }
}
