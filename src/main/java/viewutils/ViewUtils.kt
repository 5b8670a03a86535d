package viewutils

import android.content.Context
import androidx.appcompat.widget.Toolbar
import app.ui.extensions.resolveText
import com.torvera.android.entity.Text
import extensions.style as kitStyle

/** The search bar's hint, as the view model gives it. */
fun hintText(context: Context, hint: Text): CharSequence = context.resolveText(hint)

/** The UI kit's toolbar look ([extensions.style]). */
fun style(toolbar: Toolbar) = toolbar.kitStyle()
