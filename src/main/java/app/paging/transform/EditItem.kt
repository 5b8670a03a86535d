package app.paging.transform

import app.paging2.PagingDataTransformation
import androidx.paging.PagingData
import androidx.paging.map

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
    override fun transform(pagingData: PagingData<ContentType>): PagingData<ContentType> =
        pagingData.map {
            if (itemMatcher(it)) itemTransformer(it) else it
        }
}
