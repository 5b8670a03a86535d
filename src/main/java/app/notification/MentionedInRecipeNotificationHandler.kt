/*
 * Handles delivered mention-in-recipe pushes. Each message is parsed into
 * MentionedInRecipeNotificationData, the factory builds the notification, and NotificationPoster
 * posts it under the recipe-derived id. A delivered event reaches Analytics only through the
 * poster's callback. All three collaborators come in through the constructor and are never
 * reassigned.
 */
package app.notification

import analytics.Analytics
import android.content.Context
import app.notifications.push.PushNotificationHandler
import app.notifications.push.toDeliveredLog
import com.google.firebase.messaging.RemoteMessage
import ui.common.NotificationPoster

public class MentionedInRecipeNotificationHandler(notificationManagerWrapper: NotificationPoster, mentionedInRecipeNotificationFactory: MentionedInRecipeNotificationFactory, analytics: Analytics) :
   PushNotificationHandler {
   private final val notificationManagerWrapper: NotificationPoster
   private final val mentionedInRecipeNotificationFactory: MentionedInRecipeNotificationFactory
   private final val analytics: Analytics

   init {
      this.notificationManagerWrapper = notificationManagerWrapper;
      this.mentionedInRecipeNotificationFactory = mentionedInRecipeNotificationFactory;
      this.analytics = analytics;
   }

   public override fun onMessageDelivered(context: Context, remoteMessage: RemoteMessage) {
      // The PushNotificationHandler default runs before parsing, so it still runs when
      // fromRemoteMessage throws for a missing recipe_id.
      super.onMessageDelivered(context, remoteMessage);
      // When recipe_id is missing, this throws, and nothing is posted or tracked.
      val data: MentionedInRecipeNotificationData = MentionedInRecipeNotificationData.fromRemoteMessage(remoteMessage);
      // Delivery is tracked from the poster's callback
      this.notificationManagerWrapper
         .notifyOnBackground(
            data.notificationId,
            this.mentionedInRecipeNotificationFactory.createNotification(context, data)
         ) {
            this.trackDelivery(remoteMessage)
         };
   }

   private fun trackDelivery(remoteMessage: RemoteMessage) {
      this.analytics.track(remoteMessage.toDeliveredLog());
   }
}
