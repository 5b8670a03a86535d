/*
 * Takes each loaded recipe, fills the presenter's view with the recipe's header and logs a stats
 * visit. The view is read from the presenter on every call.
 */
package com.torvera.android.recipe.stats;

import com.torvera.android.entity.Recipe;
import com.torvera.android.logger.puree.logs.RecipeStatsLog;

import analytics.Analytics;
import io.reactivex.functions.Consumer;

import org.koin.java.KoinJavaComponent;

/** Sets up the screen with the recipe's header (image, title, publishing date) and logs the visit. */
final class ShowRecipeConsumer implements Consumer<Recipe> {
   private final RecipeStatPresenter presenter;

   ShowRecipeConsumer(RecipeStatPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void accept(Recipe recipe) {
      RecipeStatPresenter.View view = this.presenter.getView();
      view.initViews();
      view.setThumbnail(recipe.getImage());
      // A recipe with no title shows an empty title instead of null.
      view.setRecipeTitle(recipe.getTitle() != null ? recipe.getTitle() : "");
      view.setPostedOn(recipe.getPublishedAt());
      // Analytics is looked up from Koin on each call instead of being kept in a field.
      Analytics analytics = KoinJavaComponent.get(Analytics.class);
      // The log holds the recipe id's value and the ref that RecipeStatPresenter.refOf gives for
      // this presenter.
      analytics.log(new RecipeStatsLog(recipe.getId().getValue(), RecipeStatPresenter.refOf(this.presenter)));
   }
}
