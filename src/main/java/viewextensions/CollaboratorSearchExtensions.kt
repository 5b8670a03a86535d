package viewextensions

import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.ui.extensions.showSnackbar
import com.torvera.android.entity.Text
import extensions.style
import extensions.textChanges
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map

/** The field's text as it changes, starting with what it holds when [emitInitial]. */
fun TextView.afterTextChanges(emitInitial: Boolean): Flow<String> =
    textChanges().map { it.toString() }.drop(if (emitInitial) 0 else 1)

/** The UI kit's toolbar look ([style]) with its title in [titleAppearance]. */
fun Toolbar.applyStyle(@StyleRes titleAppearance: Int) {
    setTitleTextAppearance(context, titleAppearance)
    style()
}

/** The kit's snackbar with [message]. */
fun Fragment.displaySnackbar(anchorView: View, message: Text) = showSnackbar(anchorView, message)

/** The kit's toolbar look ([style]) with [navigationIcon] as its up button (the caption with the recipe's preview). */
fun Toolbar.style(@DrawableRes navigationIcon: Int) {
    setNavigationIcon(navigationIcon)
    style()
}
