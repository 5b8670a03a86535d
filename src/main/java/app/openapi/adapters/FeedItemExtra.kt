/*
 * Forms a cache key by joining an extra's type and id directly.
 */
package app.openapi.adapters

import com.torvera.android.openapi.data.FeedItemExtraDTO

internal fun FeedItemExtraDTO.cacheKey(): String {
    return type + id
}
