/*
 * Defines the single analytics event for searching uncooked bookmarks, which records the page,
 * page size, keyword and find method of the query.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class BookmarksLog() : LogCategory {
  @Serializable(with = LogCategorySerializer::class)
  class SearchUncooked(
    private val page: Int,
    private val perPage: Int,
    private val keyword: String,
    private val findMethod: FindMethod,
  ) : BookmarksLog() {
    override val properties = buildJsonObject {
      put("event", "bookmarks.search_uncooked")
      put("page", page)
      put("per_page", perPage)
      put("keyword", keyword)
      // Only findMethod.value is logged, not the object itself, so the value on the wire comes
      // from FindMethod's value property.
      put("find_method", findMethod.value)
    }
    override val logEventName: String = "bookmarks.search_uncooked"
  }

  companion object {
    fun searchUncooked(page: Int, perPage: Int, keyword: String, findMethod: FindMethod) = SearchUncooked(page, perPage, keyword, findMethod)
  }
}
