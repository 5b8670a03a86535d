/*
 * Sends events and screen views to Google Analytics with custom dimensions taken from a session
 * map that refresh fills from ScreenTracker credentials. track merges an event's properties over
 * that map and turns each key naming a CustomDimension into that dimension's index, dropping other
 * keys. The map is refilled only when refresh is called.
 */
package com.sellevik.android.recipe.search

import android.content.Context
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.sellevik.android.recipe.search.exceptions.UnknownProviderException

open class GoogleAnalyticsHelper constructor(context: Context,
                                        trackerOverride: Tracker? = null) {
  /**
   * A passed-in tracker is used as is; otherwise one is built from the tracker XML resource on
   * first use, which may already be during init if the credentials carry a user id.
   */
  private val tracker by lazy { trackerOverride ?: GoogleAnalytics
      .getInstance(context)
      .newTracker(com.torvera.logger.R.xml.production_tracker)
  }

  private val properties = HashMap<String, String>()

  init {
    refresh()
  }

  enum class CustomDimension private constructor(val index:Int, val value: String) {
    PROVIDER(1, "provider"),
    PLATFORM(2,"platform"),
    ACCESS_TOKEN(3, "access_token"),
    DEVICE_UNIQUE_ID(4, "device_unique_id"),
    USER(5,"user"),
    FIND_METHOD(6,"find_method"),
    QUERY(7, "query"),
    AUTH_METHOD(8,"auth_method"),
    AUTH_TYPE(9,"auth_type"),
    KEEP_METHOD(10,"keep_method"),
    SHARE_METHOD(11,"share_method"),
    RECIPE_ID(12,"recipe_id");

    companion object {
      /**
       * Linear scan by name, so "query" gives QUERY with index 7 and a key such as "page" gives
       * null.
       */
      fun findByValue(value: String): CustomDimension? {
        return values().firstOrNull { it.value == value }
      }
    }
  }

  fun refresh() = updateCustomDimensions()

  /**
   * Keys are only added or overwritten, so an access token or user stored by an earlier refresh
   * stays when the new value is null or empty.
   */
  private fun updateCustomDimensions() {
    properties[CustomDimension.PLATFORM.value] = "android"
    val credentials = ScreenTracker.credentials()
    val accessToken = credentials.accessToken()
    if (accessToken != null && accessToken.length > 0) {
      properties[CustomDimension.ACCESS_TOKEN.value] = accessToken
    }
    properties[CustomDimension.DEVICE_UNIQUE_ID.value] = credentials.deviceUniqueId()
    val userId = credentials.userId()
    // Set on the tracker rather than in the map, so it goes with every later hit this tracker
    // sends.
    userId?.let {
      tracker.set("&uid", userId)
    }
    val uid = credentials.user()
    uid?.let {
      properties.put(CustomDimension.USER.value,uid)
    }
    properties[CustomDimension.PROVIDER.value] = credentials.provider()
  }

  private fun mergeProperties(keys: Map<String, String>): HashMap<String, String> {
    val result = HashMap<String, String>()
    result.putAll(properties)
    result.putAll(keys)
    return result
  }

  fun track(event: Event) {
    val eventBuilder = HitBuilders.EventBuilder()

    val keyMap = mergeProperties(event.properties)
    keyMap.keys.forEach { key ->
      CustomDimension.findByValue(key)?.let {
        val value = keyMap[key]
        eventBuilder.setCustomDimension(it.index, value)
      }
    }
    eventBuilder.a("user_activity")
    eventBuilder.b(event.eventName)

    // log an error when the provider property is missing or unknown
    if (properties.containsKey(CustomDimension.PROVIDER.value)) {
      if (properties[CustomDimension.PROVIDER.value] == "unknown") {
        ScreenTracker.logError(UnknownProviderException.create(properties))
      }
    } else {
      ScreenTracker.logError(UnknownProviderException.create(properties))
    }
    tracker.send(eventBuilder.build())
  }

  fun trackScreen(screen: String) {
    val eventBuilder = HitBuilders.ScreenViewBuilder()
    properties.keys.forEach { key ->
      CustomDimension.findByValue(key)?.let {
        eventBuilder.setCustomDimension(it.index, properties[key])
      }
    }
    tracker.a(screen)
    tracker.send(eventBuilder.build())
  }
}
