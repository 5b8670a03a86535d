package app.ui.adapters

import android.view.ViewGroup

/** Makes a list's holder for a parent and the view type its adapter reports. */
typealias ViewHolderFactory<VH> = (parent: ViewGroup, viewType: Int) -> VH
