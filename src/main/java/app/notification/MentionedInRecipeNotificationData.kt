/*
 * Carries a recipe-mention push payload. The companion builds it from a Firebase RemoteMessage,
 * MentionedInRecipeNotificationFactory turns it into a notification, and Parcelable support lets
 * it travel in a Parcel. writeToParcel and Creator must handle the five fields in the same order.
 */
package app.notification

import android.os.Parcel
import android.os.Parcelable
import app.notifications.push.getBody
import app.notifications.push.getRootGroupKey
import app.notifications.push.getTitle
import com.google.firebase.messaging.RemoteMessage

public data class MentionedInRecipeNotificationData(
   public val notificationId: Int,
   public val title: String,
   public val body: String,
   public val recipeId: String,
   public val rootGroupKey: String
) : Parcelable {

   public override fun describeContents(): Int {
      return 0;
   }

   /**
    * Write order is the read order in Creator.createFromParcel: the int id, then title, body,
    * recipeId and rootGroupKey.
    */
   public override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(this.notificationId);
      dest.writeString(this.title);
      dest.writeString(this.body);
      dest.writeString(this.recipeId);
      dest.writeString(this.rootGroupKey);
   }

   public companion object {
      @JvmField
      public val CREATOR: Parcelable.Creator<MentionedInRecipeNotificationData> = Creator()

      /**
       * Throws IllegalStateException when the data map has no recipe_id. Two payloads with the
       * same recipe_id get equal notification ids.
       */
      public fun fromRemoteMessage(remoteMessage: RemoteMessage): MentionedInRecipeNotificationData {
         val recipeId: String? = remoteMessage.data["recipe_id"];
         if (recipeId == null) {
            throw IllegalStateException("recipe_id is null for recipe notification payload");
         } else {
            // The recipe id's hash doubles as the notification id; missing texts become empty
            return MentionedInRecipeNotificationData(
               recipeId.hashCode(), remoteMessage.getTitle() ?: "", remoteMessage.getBody() ?: "", recipeId, remoteMessage.getRootGroupKey() ?: ""
            );
         }
      }
   }

   public class Creator : Parcelable.Creator<MentionedInRecipeNotificationData> {
      public override fun createFromParcel(parcel: Parcel): MentionedInRecipeNotificationData {
         // The non-null assertions hold for parcels written by writeToParcel, which never writes a
         // null string. A null in any slot throws NullPointerException.
         return MentionedInRecipeNotificationData(parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!);
      }

      public override fun newArray(size: Int): Array<MentionedInRecipeNotificationData?> {
         return arrayOfNulls<MentionedInRecipeNotificationData>(size);
      }
   }
}
