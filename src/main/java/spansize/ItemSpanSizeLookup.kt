package spansize

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.GridLayoutManager

/**
 * A grid's span sizes over a paging adapter's items; each list says how many of the spanCount columns an item takes.
 */
abstract class ItemSpanSizeLookup<T : Any>(
    protected val adapter: PagingDataAdapter<T, *>,
    protected val spanCount: Int,
) : GridLayoutManager.SpanSizeLookup()
