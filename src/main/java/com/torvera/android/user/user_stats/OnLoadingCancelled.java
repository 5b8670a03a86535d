/*
 * Lets cancelling the loading dialog take the user out of the stats screen by calling the
 * activity's onBackPressed, returning Unit so Kotlin code can take it as a function.
 */
package com.torvera.android.user.user_stats;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Cancelling the loading dialog leaves the stats screen. */
final class OnLoadingCancelled implements Function1<DialogInterface, Unit> {
   private final UserStatsActivity activity;

   OnLoadingCancelled(UserStatsActivity activity) {
      this.activity = activity;
   }

   @Override
   public Unit invoke(DialogInterface dialog) {
      this.activity.onBackPressed();
      return Unit.INSTANCE;
   }
}
