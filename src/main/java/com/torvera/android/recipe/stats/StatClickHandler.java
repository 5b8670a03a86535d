/*
 * A Kotlin function from the clicked view to Unit that opens the reactions list for the recipe the
 * activity holds. It never reads the clicked view.
 */
package com.torvera.android.recipe.stats;

import android.view.View;

import com.torvera.android.entity.reactions.ReactionResourceType;
import com.torvera.android.ui.views.navigation.NavWrapperActivity;

import app.navigation.actions.NavigationActions;
import navigation.Destinations;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A tap on the like count opens the recipe's reactions sheet, with who reacted. */
final class StatClickHandler implements Function1<View, Unit> {
   private final RecipeStatActivity activity;

   StatClickHandler(RecipeStatActivity activity) {
      this.activity = activity;
   }

   @Override
   public Unit invoke(View view) {
      // The recipe's id is wrapped as a recipe reaction resource, the key the reactions list is
      // opened for.
      ReactionResourceType resourceType = new ReactionResourceType.Recipe(this.activity.getRecipe().getId());
      // The wrapper activity hosts the reaction list destination and starts it with the arguments
      // of the toReaction action.
      this.activity.startActivity(NavWrapperActivity.Launcher.createIntent(this.activity, Destinations.INSTANCE.getReactionList(),
              NavigationActions.Companion.toReaction(resourceType, null).getArguments()));
      return Unit.INSTANCE;
   }
}
