/*
 * An RxJava consumer that ignores the value it receives, of any type, and turns on the refreshing
 * indicator of the view the presenter holds at that moment.
 */
package com.torvera.android.recipe.stats;

import io.reactivex.functions.Consumer;

/** Shows the refreshing indicator while a load runs. */
final class LoadStartConsumer implements Consumer<Object> {
   private final RecipeStatPresenter presenter;

   LoadStartConsumer(RecipeStatPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void accept(Object recipeId) {
      this.presenter.getView().showRefreshing();
   }
}
