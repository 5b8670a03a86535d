/*
 * Holds a recipe push payload together with the NotificationSubscriptionType it was sent under.
 * fromRemoteMessage parses the Firebase data: recipe_id is required and the text fields default to
 * empty. writeToParcel and Creator handle the same six fields in one fixed order. The type is
 * carried so SimpleRecipeNotificationFactory can tag the launch origin with it.
 */
package app.notification

import android.os.Parcel
import android.os.Parcelable
import app.notifications.push.getBody
import app.notifications.push.getRootGroupKey
import app.notifications.push.getTitle
import app.notifications.push.getType
import com.torvera.android.entity.notification.NotificationSubscriptionType
import com.google.firebase.messaging.RemoteMessage

public data class SimpleRecipeNotificationData(
   public val notificationId: Int,
   public val title: String,
   public val body: String,
   public val recipeId: String,
   public val rootGroupKey: String,
   public val type: NotificationSubscriptionType
) : Parcelable {

   public override fun describeContents(): Int {
      return 0;
   }

   public override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(this.notificationId);
      dest.writeString(this.title);
      dest.writeString(this.body);
      dest.writeString(this.recipeId);
      dest.writeString(this.rootGroupKey);
      // The enum is stored by its constant name, not its value string, because createFromParcel
      // restores it with valueOf. That call throws IllegalArgumentException for a name no constant
      // has.
      dest.writeString(this.type.name);
   }

   public companion object {
      @JvmField
      public val CREATOR: Parcelable.Creator<SimpleRecipeNotificationData> = Creator()

      /**
       * Throws IllegalStateException when recipe_id is absent. Equal recipe ids yield equal
       * notification ids through hashCode.
       */
      public fun fromRemoteMessage(remoteMessage: RemoteMessage): SimpleRecipeNotificationData {
         val recipeId: String? = remoteMessage.data["recipe_id"];
         if (recipeId == null) {
            throw IllegalStateException("recipe_id is null for recipe notification payload");
         } else {
            // getType() is compared with each entry's value, and the first match wins, so entries
            // sharing a value resolve to the one declared first.
            val type: NotificationSubscriptionType? = NotificationSubscriptionType.entries.firstOrNull { it.value == remoteMessage.getType() };
            // Unmatched type values fall back to UNKNOWN
            return SimpleRecipeNotificationData(
               recipeId.hashCode(),
               remoteMessage.getTitle() ?: "",
               remoteMessage.getBody() ?: "",
               recipeId,
               remoteMessage.getRootGroupKey() ?: "",
               if (type != null) type else NotificationSubscriptionType.UNKNOWN
            );
         }
      }
   }

   public class Creator : Parcelable.Creator<SimpleRecipeNotificationData> {
      public override fun createFromParcel(parcel: Parcel): SimpleRecipeNotificationData {
         // Reads in writeToParcel's order. The last string is the enum constant name written
         // there.
         return SimpleRecipeNotificationData(
            parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, NotificationSubscriptionType.valueOf(parcel.readString()!!)
         );
      }

      public override fun newArray(size: Int): Array<SimpleRecipeNotificationData?> {
         return arrayOfNulls<SimpleRecipeNotificationData>(size);
      }
   }
}
