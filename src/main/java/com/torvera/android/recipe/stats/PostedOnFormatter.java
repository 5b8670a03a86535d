package com.torvera.android.recipe.stats;

import android.content.Context;
import android.text.format.DateUtils;

import org.joda.time.DateTime;

import dates.TimeFormatter;

/** "Published on" with the recipe's publishing date; nothing for a recipe that is not published. */
final class PostedOnFormatter {
   private PostedOnFormatter() {
   }

   static CharSequence format(Context context, DateTime postedOn) {
      if(postedOn == null) {
         return "";
      }
      CharSequence date = TimeFormatter.INSTANCE.formatDateTime(context, postedOn, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
      return context.getString(com.torvera.android.recipe.R.string.recipe_stats_posted_on, date);
   }
}
