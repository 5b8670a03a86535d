package views

import android.app.Activity
import android.widget.TextView
import androidx.annotation.StringRes
import app.ui.extensions.setTextResolved
import app.ui.extensions.showToast
import com.torvera.android.entity.Text

/** Shows [text], resolved in the view's context. */
fun TextView.bindText(text: Text) = setTextResolved(text)

/** Tells an error in a toast. */
fun Activity.showError(@StringRes message: Int) = showToast(message)
