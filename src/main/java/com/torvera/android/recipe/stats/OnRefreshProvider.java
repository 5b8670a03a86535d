package com.torvera.android.recipe.stats;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A Unit for each pull of the swipe-to-refresh container; the listener is removed when the subscription ends. */
final class OnRefreshProvider implements Function0<Observable<Unit>> {
   private final RecipeStatActivity activity;

   OnRefreshProvider(RecipeStatActivity activity) {
      this.activity = activity;
   }

   @Override
   public Observable<Unit> invoke() {
      SwipeRefreshLayout layout = (SwipeRefreshLayout)this.activity.findCachedView(com.torvera.android.recipe.R.id.swipeRefreshContainer);
      return Observable.create(emitter -> {
         layout.setOnRefreshListener(() -> emitter.onNext(Unit.INSTANCE));
         emitter.setCancellable(() -> layout.setOnRefreshListener(null));
      });
   }
}
