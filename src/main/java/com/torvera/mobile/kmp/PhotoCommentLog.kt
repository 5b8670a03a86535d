/*
 * Defines the photo_comment.click event, whose properties hold the event name and an optional find
 * method. click() is the factory used outside the module, because the constructor is internal.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class PhotoCommentLog : LogCategory {
  /**
   * logEventName は `properties["event"]` の値と一致する（logEventName == properties["event"]）。
   */
  @Serializable(with = LogCategorySerializer::class)
  class Click internal constructor(
    private val findMethod: FindMethod?,
  ) : PhotoCommentLog() {
    override val properties: JsonObject = buildJsonObject {
      put("event", "photo_comment.click")
      // With a null findMethod, the find_method key is still present and holds JSON null.
      put("find_method", findMethod?.value)
    }

    override val logEventName = "photo_comment.click"
  }

  companion object {
    fun click(findMethod: FindMethod?): Click = Click(
      findMethod = findMethod,
    )
  }
}
