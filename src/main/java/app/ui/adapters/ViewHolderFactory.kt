package app.ui.adapters

import android.view.ViewGroup

/**
 * Makes a list's holder of one type for the view type its adapter reports.
 */
fun interface ViewHolderFactory<VH> {
    operator fun invoke(parent: ViewGroup, viewType: Int): VH
}
