package app.ui.text

import android.widget.TextView

/**
 * Lets a text view's link spans take clicks (the link applier's touch listener runs them).
 */
fun enableLinks(textView: TextView) {
    textView.linksClickable = true
}
