package datastore.corruption

import androidx.datastore.core.CorruptionException
import datastore.CorruptionHandler
import java.io.IOException

/**
 * A [CorruptionHandler] that creates a default instance of [T] that will be used as new data.
 *
 * @param produceNewData A function that returns a new instance of [T] that will be used as
 *                       the new data in the data store in the case of a [CorruptionException].
 * @param <T> The type of the data.
 */
class ProducingCorruptionHandler<T : Any>(
    private val produceNewData: (CorruptionException) -> T
) : CorruptionHandler<T> {
    /**
     * Exceptions from produceNewData propagate unchanged. Because T is non-null, the result is
     * never null despite the nullable return type.
     */
    @Throws(IOException::class)
    override suspend fun handleCorruption(ex: CorruptionException): T? = produceNewData(ex)
}
