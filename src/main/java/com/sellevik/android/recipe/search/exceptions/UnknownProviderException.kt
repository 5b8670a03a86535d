/*
 * Builds a runtime exception whose message is the given property map serialized to JSON by the
 * shared Gson instance on LoggerComponent.
 */
package com.sellevik.android.recipe.search.exceptions

import com.sellevik.android.recipe.search.LoggerComponent

class UnknownProviderException(detailMessage: String) : RuntimeException(detailMessage) {
    companion object {
        fun create(properties: Map<String, String>): UnknownProviderException {
            return UnknownProviderException(
                LoggerComponent.gson.toJson(properties)
            )
        }
    }
}
