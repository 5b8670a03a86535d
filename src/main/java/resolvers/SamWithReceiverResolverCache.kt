/*
 * Keeps a memoized cache from class keys to non-null types, created by the given storage manager,
 * next to the resolvers passed in.
 */
package resolvers

import app.locking.StorageManager
import descriptors.ClassKey
import typesystem.notnull.NotNullType

class SamWithReceiverResolverCache(
  storageManager: StorageManager,
  samWithReceiverResolvers: Iterable<Any>
) : SamWithReceiverResolver {
    private val resolverCache = storageManager.createMemoizedCache<ClassKey, NotNullType>()

    private val iterable = samWithReceiverResolvers
}
