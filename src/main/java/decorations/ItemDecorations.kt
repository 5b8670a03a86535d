package decorations

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/** A divider drawn between the rows of a vertical list, the given drawable. */
fun RecyclerView.addItemDecoration(@DrawableRes divider: Int) = addItemDecoration(
    DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
        ContextCompat.getDrawable(context, divider)?.let { setDrawable(it) }
    }
)
