/*
 * Builds an option row that inflates its own label, icon and progress indicator, fills the label
 * and icon from XML attributes, and lets callers show or hide the progress indicator. The init
 * block inflates the layout at construction, before setLoading can look up the progress bar.
 */
package com.torvera.android.ui.views.optionitem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.appcompat.content.res.AppCompatResources

import com.torvera.android.ui.views.R

class LoadableOptionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        bindAttributes(attrs)
    }

    private fun bindAttributes(attrs: AttributeSet?) {
        // Passing true attaches the inflated children directly to this FrameLayout, so the
        // findViewById calls below and in setLoading find them.
        LayoutInflater.from(context).inflate(R.layout.view_loadable_option_item, this, true)
        // With no attributes, no label or icon is set here, not even the defaults, so the inflated
        // layout's own values remain.
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.LoadableOptionItemView, 0, 0).let { typedArray ->
                with(typedArray) {
                    findViewById<TextView>(R.id.optionLabel).text = resources.getText(
                        getResourceId(R.styleable.LoadableOptionItemView_optionLabel, R.string.default_option_label)
                    )
                    findViewById<ImageView>(R.id.optionIcon).setImageDrawable(
                        AppCompatResources.getDrawable(
                            context,
                            getResourceId(R.styleable.LoadableOptionItemView_optionIcon, R.drawable.default_option_icon)
                        )
                    )
                    // Frees the TypedArray once both values are read. It must not be read after
                    // this.
                    recycle()
                }
            }
        }
    }

    fun setLoading(isLoading: Boolean) {
        // GONE, unlike INVISIBLE, also gives up the bar's layout space when loading ends.
        findViewById<ProgressBar>(R.id.optionLoading).visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
