package extensions

import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar

object SnackbarUtils {
    /** Shows the fragment's text [message] in a snackbar on [view]. */
    fun show(fragment: Fragment, view: View, @StringRes message: Int) {
        Snackbar.make(view, fragment.getString(message), Snackbar.LENGTH_LONG).show()
    }
}
