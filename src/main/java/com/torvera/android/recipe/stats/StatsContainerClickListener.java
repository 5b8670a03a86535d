package com.torvera.android.recipe.stats;

import android.view.View;

/** A tap on the stats' container closes the screen. */
final class StatsContainerClickListener implements View.OnClickListener {
   private final RecipeStatActivity activity;

   StatsContainerClickListener(RecipeStatActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.finish();
   }
}
