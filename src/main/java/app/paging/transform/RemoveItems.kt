package app.paging.transform

import app.paging2.PagingDataTransformation
import androidx.paging.PagingData
import androidx.paging.filter

/** Returns paging data containing every element of the original paging data
 *  except for items satisfying [itemMatcher].
 */
data class RemoveItems<ContentType : Any>(
    val itemMatcher: (ContentType) -> Boolean
) : PagingDataTransformation<ContentType> {

    override fun transform(pagingData: PagingData<ContentType>): PagingData<ContentType> =
        pagingData.filter {
            // Negated so only non-matching items are kept and every matching item is dropped.
            !itemMatcher(it)
        }
}
