/*
 * Wraps a single analytics event whose only payload is a metadata string, created through the
 * updatedtransactions factory.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
abstract class SkpaymentqueueLog : LogCategory {
  
  @Serializable(with = LogCategorySerializer::class)
  class Updatedtransactions(
    private val metadata: String
  ) : SkpaymentqueueLog() {
    
    /**
     * Holds just two keys: the event name, which is repeated in logEventName below, and the
     * non-null metadata string.
     */
    override val properties: JsonObject = buildJsonObject {
      put("event", "skpaymentqueue.updatedtransactions")
      put("metadata", metadata)
    }
    override val logEventName: String = "skpaymentqueue.updatedtransactions"
  }
  
  companion object {
    fun updatedtransactions(metadata: String): Updatedtransactions = Updatedtransactions(metadata)
  }
}
