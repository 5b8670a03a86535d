package extensions

import android.view.View
import androidx.core.view.ViewCompat

/** Lets the view take the system bars' insets as its padding. */
fun View.fitSystemWindows() {
    fitsSystemWindows = true
    ViewCompat.requestApplyInsets(this)
}
