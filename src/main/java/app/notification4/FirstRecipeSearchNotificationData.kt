/*
 * Holds a parsed first-recipe-search push, including the SearchQueryParams that the factory
 * bundles into the tap intent for search results, and parcels it field by field. fromRemoteMessage
 * requires a keyword in the message data and throws without one. Title, body and group key fall
 * back to empty strings, and the order value selects the results tab.
 */
package app.notification4

import android.os.Parcel
import android.os.Parcelable
import app.notifications.push.getBody
import app.notifications.push.getRootGroupKey
import app.notifications.push.getTitle
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.entity.search.SearchResultsDestination
import com.torvera.mobile.kmp.type.FindMethod
import com.google.firebase.messaging.RemoteMessage
import notification.channels.RandomUtils

class FirstRecipeSearchNotificationData(
    val notificationId: Int,
    val title: String,
    val body: String,
    val searchQueryParams: SearchQueryParams,
    val rootGroupKey: String
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Every field takes part, including the random id and the nested SearchQueryParams, which is
   * compared through its own equals.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FirstRecipeSearchNotificationData) return false
    val that = other
    if (notificationId != that.notificationId) return false
    if (title != that.title) return false
    if (body != that.body) return false
    if (searchQueryParams != that.searchQueryParams) return false
    return if (rootGroupKey != that.rootGroupKey) false else true
  }

  override fun hashCode(): Int {
    var result = notificationId.hashCode()
    result = 31 * result + title.hashCode()
    result = 31 * result + body.hashCode()
    result = 31 * result + searchQueryParams.hashCode()
    result = 31 * result + rootGroupKey.hashCode()
    return result
  }

  override fun toString(): String {
    return "FirstRecipeGetsViewedFromSearchNotificationData(notificationId=" + notificationId + ", title=" + title + ", body=" + body + ", searchQueryParams=" + searchQueryParams + ", rootGroupKey=" + rootGroupKey + ")"
  }

  /**
   * Fields are written in the order id, title, body, query params, group key, and createFromParcel
   * reads them back in that same sequence.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(notificationId)
    dest.writeString(title)
    dest.writeString(body)
    // The params go in as a nested Parcelable, so reading them back needs a class loader that can
    // find SearchQueryParams. createFromParcel uses this class's loader.
    dest.writeParcelable(searchQueryParams, flags)
    dest.writeString(rootGroupKey)
  }

  class ParcelCreator : Parcelable.Creator<FirstRecipeSearchNotificationData> {
    /**
     * A null in any slot, including a params slot that could not be read back, throws through the
     * non-null assertions.
     */
    override fun createFromParcel(parcel: Parcel): FirstRecipeSearchNotificationData {
      return FirstRecipeSearchNotificationData(
          parcel.readInt(),
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readParcelable<SearchQueryParams>(FirstRecipeSearchNotificationData::class.java.classLoader)!!,
          parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<FirstRecipeSearchNotificationData?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<FirstRecipeSearchNotificationData> = ParcelCreator()
    fun fromRemoteMessage(
        remoteMessage: RemoteMessage
    ): FirstRecipeSearchNotificationData {
      val data = remoteMessage.data
      // A new random id is drawn per delivery, independent of the keyword or order.
      val notificationId = RandomUtils.nextRandomInt()
      val title = remoteMessage.getTitle()?:""
      val body = remoteMessage.getBody()?:""
      // Keyword alone has no fallback. A payload without it makes this method throw
      // IllegalStateException, which propagates out of the handler before anything is posted.
      val keyword = data["keyword"] as String?
          ?: throw IllegalStateException("keyword is null for search notification payload")
      // A missing order becomes an empty string, which the match below maps to DEFAULT.
      val order = data["order"] as String? ?: ""
      // Matching is exact and case-sensitive: "popular" gives POPULAR, "recent" gives RECENT, and
      // anything else, such as "" or "Popular", gives DEFAULT.
      val searchOrder = when (order) {
        "popular" -> SearchResultsDestination.POPULAR
        "recent" -> SearchResultsDestination.RECENT
        else -> SearchResultsDestination.DEFAULT
      }
      // The query is tagged NOTIFICATION in both the legacy and the current find-method fields,
      // and the chosen tab is carried along.
      val searchQueryParams = SearchQueryParams(
          query = keyword,
          legacyFindMethod = LegacyFindMethod.NOTIFICATION,
        findMethod = FindMethod.NOTIFICATION,
          tab = searchOrder)
      val rootGroupKey = remoteMessage.getRootGroupKey()?:""
      return FirstRecipeSearchNotificationData(
          notificationId,
          title,
          body,
          searchQueryParams,
          rootGroupKey)
    }
  }
}
