package app.paging.transform

import app.paging2.PagingDataTransformation
import h9.e
import h9.m0_2

/** Returns paging data containing every element of the original paging data,
 *  with [itemTransformer] applied to the items satisfying [itemMatcher].
 */
data class EditItem<ContentType : Any>(
    val itemMatcher: (ContentType) -> Boolean,
    val itemTransformer: (ContentType) -> ContentType
) : PagingDataTransformation<ContentType> {

    /**
     * Items failing itemMatcher pass through as the same instance; itemTransformer runs only on
     * matching items.
     */
    override fun transform(pagingData: m0_2<ContentType>): m0_2<ContentType> =
        pagingData.e {
            if (itemMatcher(it)) itemTransformer(it) else it
        }
}
