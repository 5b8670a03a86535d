package app.paging.transform

import app.paging2.PagingDataTransformation
import h9.a
import h9.m0_2

/** Returns paging data containing every element of the original paging data
 *  except for items satisfying [itemMatcher].
 */
data class RemoveItems<ContentType : Any>(
    val itemMatcher: (ContentType) -> Boolean
) : PagingDataTransformation<ContentType> {

    override fun transform(pagingData: m0_2<ContentType>): m0_2<ContentType> =
        pagingData.a {
            // Negated so only non-matching items are kept and every matching item is dropped.
            !itemMatcher(it)
        }
}
