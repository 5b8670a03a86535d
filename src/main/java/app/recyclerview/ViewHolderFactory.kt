package app.recyclerview

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Makes a list's holder for the view type its adapter reports.
 */
interface ViewHolderFactory {
    operator fun invoke(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
}
