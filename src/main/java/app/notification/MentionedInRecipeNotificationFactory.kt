/*
 * Turns a MentionedInRecipeNotificationData into an Android notification on the RecipesHighChannel
 * channel; tapping it opens the recipe view. createNotification builds from createBuilder, which
 * copies title, body and group key from the data and attaches the PendingIntent from
 * createContentIntent. The class holds no fields, so one instance can serve every message.
 */
package app.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.home.ui.AppLaunchOrigin
import app.recipe.visit.RecipeViewFragmentArgs
import app.search.nav.createDestinationIntent
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.ids.toRecipeId
import com.torvera.android.entity.notification.NotificationSubscriptionType
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.mobile.kmp.type.FindMethod
import com.sellevik.android.recipe.search.restoftheworld.R
import notification.channels.NotificationChannelConfig

public class MentionedInRecipeNotificationFactory {
   public fun createNotification(context: Context, data: MentionedInRecipeNotificationData): Notification {
      val notification: Notification = this.createBuilder(context, data).build();
      return notification;
   }

   private fun createBuilder(context: Context, data: MentionedInRecipeNotificationData): NotificationCompat.Builder {
      // Auto-cancel removes the notification once tapped. Notifications that share the payload's
      // rootGroupKey are grouped together, and the small icon's tint is resolved through
      // ContextCompat for the given context.
      val builder: NotificationCompat.Builder = NotificationCompat.Builder(context, NotificationChannelConfig.RecipesHighChannel.channelId)
         .setSmallIcon(R.drawable.ic_torvera_icon_for_notifications)
         .setColor(ContextCompat.getColor(context, R.color.orange500))
         .setContentTitle(data.title)
         .setContentText(data.body)
         .setAutoCancel(true)
         .setGroup(data.rootGroupKey)
         .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
         .setContentIntent(this.createContentIntent(context, data.recipeId));
      return builder;
   }

   // Opens the recipe screen for the mentioned recipe
   private fun createContentIntent(context: Context, recipeId: String): PendingIntent {
      // The recipe id string goes through toRecipeId into a RecipeViewBundle with NOTIFICATION as
      // both the legacy and the current find method, and toBundle makes it the recipeViewFragment
      // arguments. The launch origin always carries MENTIONED_IN_RECIPE's value, not a type read
      // from the payload.
      return context.createDestinationIntent(
         R.id.recipeViewFragment,
         RecipeViewFragmentArgs(
            RecipeViewBundle(recipeId.toRecipeId(), legacyFindMethod = LegacyFindMethod.NOTIFICATION, findMethod = FindMethod.NOTIFICATION)
         )
            .toBundle(),
         appLaunchOrigin = AppLaunchOrigin.FromPushNotification(NotificationSubscriptionType.MENTIONED_IN_RECIPE.value)
      );
   }
}
