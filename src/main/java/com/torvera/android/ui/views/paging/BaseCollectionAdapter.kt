package com.torvera.android.ui.views.paging

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter

/**
 * The span sizes of a grid over a list adapter of [T]: each of its items takes [getItemSpanSize] spans, a row past
 * them (a footer) the whole width of [spanCount].
 */
abstract class BaseCollectionAdapter<T>(
    private val delegate: ListAdapter<T, *>,
    private val spanCount: Int,
) : GridLayoutManager.SpanSizeLookup() {

    abstract fun getItemSpanSize(position: Int): Int

    override fun getSpanSize(position: Int): Int =
        if (position < delegate.currentList.size) getItemSpanSize(position) else spanCount
}
