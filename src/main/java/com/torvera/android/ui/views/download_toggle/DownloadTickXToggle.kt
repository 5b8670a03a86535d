/*
 * A frame layout that inflates its own child layout and switches between default, in-progress,
 * downloaded and failed looks. Each state method sets the text and colour it needs and toggles
 * visibility, so only one of the text view or the progress bar is visible.
 */
package com.torvera.android.ui.views.download_toggle

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.ui.views.R

class DownloadTickXToggle(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The primary constructor has default arguments but no JVM overloads, so this two-argument
     * form gives XML inflation a constructor, with defStyleAttr 0.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attrs = attributeSet)

    /**
     * Must come before the property initializers below, because Kotlin runs them in declaration
     * order and findViewById needs the inflated children.
     */
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_download_bookmark_icon, this, true)
    }

    private val downloadBookmarkTextView: TextView = findViewById(R.id.downloadBookmarkTextView)
    private val downloadBookmarkProgress: ProgressBar = findViewById(R.id.downloadBookmarkProgress)

    fun showDefault() {
        downloadBookmarkTextView.text = "{down}"
        downloadBookmarkTextView.setTextColor(ContextCompat.getColor(context, R.color.black))
        downloadBookmarkTextView.visibility = VISIBLE
        // INVISIBLE rather than GONE keeps the bar's space, so the frame's size does not change
        // between states.
        downloadBookmarkProgress.visibility = INVISIBLE

    }

    /**
     * Only visibility changes here; the text and colour stay as the previous state left them.
     */
    fun showProgress() {
        downloadBookmarkProgress.visibility = VISIBLE
        downloadBookmarkTextView.visibility = INVISIBLE
    }

    fun showDownloaded() {
        downloadBookmarkTextView.text = "{check_circle}"
        downloadBookmarkTextView.setTextColor(ContextCompat.getColor(context, R.color.green))
        downloadBookmarkTextView.visibility = VISIBLE
        downloadBookmarkProgress.visibility = INVISIBLE
    }

    /**
     * Uses the same black as the default state, so only the icon text tells failed apart from
     * default.
     */
    fun showFailed() {
        downloadBookmarkTextView.text = "{close_circle}"
        downloadBookmarkTextView.setTextColor(ContextCompat.getColor(context, R.color.black))
        downloadBookmarkTextView.visibility = VISIBLE
        downloadBookmarkProgress.visibility = INVISIBLE
    }
}
