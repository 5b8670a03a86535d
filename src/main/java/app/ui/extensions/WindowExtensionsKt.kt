/*
 * Stretches a dialog window to the full width and replaces its background with a transparent
 * drawable.
 */
package app.ui.extensions

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.view.ViewGroup
import android.view.Window
import common.R

fun Window.setDialogFullWidth() {
    // Assigning attributes back to the window is what applies the MATCH_PARENT width.
    attributes = attributes?.apply {
        width = ViewGroup.LayoutParams.MATCH_PARENT
    }
    // The transparent InsetDrawable indents the background by dialog_inset on every side.
    setBackgroundDrawable(
        InsetDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            ),
            context.resources.getDimensionPixelSize(R.dimen.dialog_inset)
        )
    )
}
