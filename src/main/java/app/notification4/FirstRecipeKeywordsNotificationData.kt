/*
 * Holds the fields of one recipe-keywords push notification and carries them across Parcel
 * boundaries. fromRemoteMessage builds an instance from an FCM message, drawing a random id and
 * putting empty strings in place of missing values. writeToParcel and ParcelCreator must agree on
 * field order.
 */
package app.notification4

import android.os.Parcel
import android.os.Parcelable
import app.notifications.push.getBody
import app.notifications.push.getRootGroupKey
import app.notifications.push.getTitle
import com.google.firebase.messaging.RemoteMessage
import notification.channels.RandomUtils

class FirstRecipeKeywordsNotificationData(
    val notificationId: Int,
    val title: String,
    val body: String,
    val imageUrl: String,
    val rootGroupKey: String
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  /**
   * All five fields are compared, including the random notificationId, so two instances parsed
   * from the same message are unequal unless their ids happen to match.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FirstRecipeKeywordsNotificationData) return false
    val that = other
    if (notificationId != that.notificationId) return false
    if (title != that.title) return false
    if (body != that.body) return false
    if (imageUrl != that.imageUrl) return false
    return if (rootGroupKey != that.rootGroupKey) false else true
  }

  override fun hashCode(): Int {
    var result = notificationId.hashCode()
    result = 31 * result + title.hashCode()
    result = 31 * result + body.hashCode()
    result = 31 * result + imageUrl.hashCode()
    result = 31 * result + rootGroupKey.hashCode()
    return result
  }

  override fun toString(): String {
    return "FirstRecipeGetsAssociatedWithSearchKeywordsNotificationData(notificationId=" + notificationId + ", title=" + title + ", body=" + body + ", imageUrl=" + imageUrl + ", rootGroupKey=" + rootGroupKey + ")"
  }

  /**
   * The order must match createFromParcel exactly: the int id first, then title, body, imageUrl
   * and rootGroupKey.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(notificationId)
    dest.writeString(title)
    dest.writeString(body)
    dest.writeString(imageUrl)
    dest.writeString(rootGroupKey)
  }

  class ParcelCreator : Parcelable.Creator<FirstRecipeKeywordsNotificationData> {
    /**
     * Each non-null assertion throws if its string slot holds null. writeToParcel only writes the
     * non-null constructor fields, so a round trip through this class does not reach them.
     */
    override fun createFromParcel(parcel: Parcel): FirstRecipeKeywordsNotificationData {
      return FirstRecipeKeywordsNotificationData(
          parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<FirstRecipeKeywordsNotificationData?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<FirstRecipeKeywordsNotificationData> = ParcelCreator()
    fun fromRemoteMessage(
        remoteMessage: RemoteMessage
    ): FirstRecipeKeywordsNotificationData {
      val data = remoteMessage.data
      // Each call draws a new id, so the id is not derived from the payload.
      val notificationId = RandomUtils.nextRandomInt()
      val title = remoteMessage.getTitle()?:""
      val body = remoteMessage.getBody()?:""
      // A missing or null image_url becomes an empty string, which is handed to the bitmap loader
      // as is.
      val imageUrl = data["image_url"] as String? ?: ""
      val rootGroupKey = remoteMessage.getRootGroupKey()?:""
      return FirstRecipeKeywordsNotificationData(notificationId, title, body, imageUrl, rootGroupKey)
    }
  }
}
