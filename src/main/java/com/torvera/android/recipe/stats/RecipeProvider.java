/*
 * Reads the recipe from the activity's current intent on every call and keeps no copy; an absent
 * extra gives null.
 */
package com.torvera.android.recipe.stats;

import com.torvera.android.entity.Recipe;

import kotlin.jvm.functions.Function0;

/** The recipe Companion.start put under "recipeKey". */
final class RecipeProvider implements Function0<Recipe> {
   private final RecipeStatActivity activity;

   RecipeProvider(RecipeStatActivity activity) {
      this.activity = activity;
   }

   @Override
   public Recipe invoke() {
      return (Recipe)this.activity.getIntent().getParcelableExtra("recipeKey");
   }
}
