/*
 * Models one ps_recommendation event, CollectionVisit, whose init block builds its JSON properties
 * and event name; a companion factory does nothing but call the constructor.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

public abstract class PsRecommendationLog : LogCategory {

  @Serializable(with = LogCategorySerializer::class)
  public class CollectionVisit(
    private val findMethod: FindMethod?,
  ) : PsRecommendationLog() {

    override val properties: JsonObject
    override val logEventName: String

    init {
      this.properties = buildJsonObject {
        put("event", "ps_recommendation.collection.visit")

        // A null findMethod still writes find_method, as JSON null, so the payload always has the
        // same two keys.
        put("find_method", findMethod?.value)
      }
      this.logEventName = "ps_recommendation.collection.visit"
    }
  }

  public companion object {
    public fun collectionVisit(findMethod: FindMethod?): CollectionVisit =
        CollectionVisit(findMethod)
  }
}
