/*
 * Defines a single event, perk_details.open. Its JSON properties are built at construction from a
 * find method, a resource id and a metadata string, and open() is the only way to create it from
 * outside the module.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class PerkDetailsLog : LogCategory {
  /**
   * logEventName は `properties["event"]` の値と一致する（logEventName == properties["event"]）。
   */
  @Serializable(with = LogCategorySerializer::class)
  class Open internal constructor(
    private val findMethod: FindMethod,
    private val resourceId: Long,
    private val metadata: String,
  ) : PerkDetailsLog() {
    override val properties: JsonObject = buildJsonObject {
      put("event", "perk_details.open")
      put("find_method", findMethod.value)
      // resourceId is put as a JSON number, and metadata is written as a JSON string, passed
      // through unchanged.
      put("resource_id", resourceId)
      put("metadata", metadata)
    }

    override val logEventName = "perk_details.open"
  }

  companion object {
    fun open(
      findMethod: FindMethod,
      resourceId: Long,
      metadata: String,
    ): Open = Open(
      findMethod = findMethod,
      resourceId = resourceId,
      metadata = metadata,
    )
  }
}
