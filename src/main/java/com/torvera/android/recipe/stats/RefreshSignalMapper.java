package com.torvera.android.recipe.stats;

import com.torvera.android.entity.ids.RecipeId;

import io.reactivex.functions.Function;

/** The first recipe and each refresh both stand for a load of the presenter's recipe. */
final class RefreshSignalMapper implements Function<Object, RecipeId> {
   private final RecipeStatPresenter presenter;

   RefreshSignalMapper(RecipeStatPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public RecipeId apply(Object signal) {
      return this.presenter.getRecipe().getId();
   }
}
