/*
 * One step that maps a paging data snapshot to a new snapshot.
 */
package app.paging2

import androidx.paging.PagingData

interface PagingDataTransformation<ContentType : Any> {
    fun transform(pagingData: PagingData<ContentType>): PagingData<ContentType>
}
