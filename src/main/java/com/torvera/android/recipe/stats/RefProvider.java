package com.torvera.android.recipe.stats;

import com.torvera.android.logger.puree.logs.RecipeStatsLog;

import kotlin.jvm.functions.Function0;

/** Where the stats were opened from, as Companion.start put it under "refKey". */
final class RefProvider implements Function0<RecipeStatsLog.EventRef> {
   private final RecipeStatActivity activity;

   RefProvider(RecipeStatActivity activity) {
      this.activity = activity;
   }

   @Override
   public RecipeStatsLog.EventRef invoke() {
      return (RecipeStatsLog.EventRef)this.activity.getIntent().getSerializableExtra("refKey");
   }
}
