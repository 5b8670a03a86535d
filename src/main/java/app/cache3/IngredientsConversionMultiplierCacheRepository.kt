/*
 * Bundles the multiplier cache DAO with a coroutine dispatcher that defaults to Dispatchers.IO.
 */
package app.cache3

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class IngredientsConversionMultiplierCacheRepository(
    private val dao: IngredientsConversionMultiplierCacheDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
)
