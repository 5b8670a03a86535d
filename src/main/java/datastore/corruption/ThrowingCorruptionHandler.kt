/*
 * Handles corruption by rethrowing the received exception unchanged, so it never produces
 * replacement data of its own.
 */
package datastore.corruption

import androidx.datastore.core.CorruptionException
import datastore.CorruptionHandler

class ThrowingCorruptionHandler<T : Any> : CorruptionHandler<T> {

    @Throws(CorruptionException::class)
    override suspend fun handleCorruption(ex: CorruptionException): T? {
        throw ex
    }
}
