package viewutils

import androidx.appcompat.widget.Toolbar
import extensions.style

/** The toolbar's look on the location picker: the same as [style]. */
fun Toolbar.applyStyle() = style()
