/*
 * Compound view that inflates a layout holding an icon-font text view and a circular progress bar,
 * and switches between download, in-progress, downloaded and failed looks. Each show method looks
 * both children up by id again and sets their visibility so that only one of them is visible at a
 * time; the icon methods also set the glyph token and colour.
 */
package com.sellevik.android.recipe.search.view_components.download_toggle

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.torvera.view_components.R
import com.github.hotchpotch.iconicfontengine.widget.IconicFontTextView

import fr.castorflex.android.circularprogressbar.CircularProgressBar

class DownloadTickXToggle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr) {
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated children are added directly to this frame.
        inflater.inflate(R.layout.view_download_bookmark_icon, this, true)
    }

    fun showDownloadIcon() {
        findViewById<IconicFontTextView>(R.id.downloadBookmarkTextView).text = "{down}"
        findViewById<IconicFontTextView>(R.id.downloadBookmarkTextView).setTextColor(ContextCompat.getColor(context, R.color.black))
        findViewById<IconicFontTextView>(R.id.downloadBookmarkTextView).visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the progress bar's space, so the frame does not resize
        // between states.
        findViewById<CircularProgressBar>(R.id.downloadBookmarkProgress).visibility = View.INVISIBLE
    }

    fun showProgress() {
        findViewById<CircularProgressBar>(R.id.downloadBookmarkProgress).visibility = View.VISIBLE
        findViewById<IconicFontTextView>(R.id.downloadBookmarkTextView).visibility = View.INVISIBLE
    }

    fun showDownloadedIcon() {
        findViewById<IconicFontTextView>(R.id.downloadBookmarkTextView).text = "{check_circle}"
        findViewById<IconicFontTextView>(R.id.downloadBookmarkTextView).setTextColor(ContextCompat.getColor(context, R.color.green))
        findViewById<IconicFontTextView>(R.id.downloadBookmarkTextView).visibility = View.VISIBLE
        findViewById<CircularProgressBar>(R.id.downloadBookmarkProgress).visibility = View.INVISIBLE
    }

    fun showFailedIcon() {
        findViewById<IconicFontTextView>(R.id.downloadBookmarkTextView).text = "{close_circle}"
        findViewById<IconicFontTextView>(R.id.downloadBookmarkTextView).setTextColor(ContextCompat.getColor(context, R.color.black))
        findViewById<IconicFontTextView>(R.id.downloadBookmarkTextView).visibility = View.VISIBLE
        findViewById<CircularProgressBar>(R.id.downloadBookmarkProgress).visibility = View.INVISIBLE
    }
}
