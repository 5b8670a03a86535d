/*
 * Routes lifecycle events to UncookedRecipesPresenter's annotated methods: ON_CREATE calls
 * onCreate and ON_DESTROY calls onDestroy. Calls with onAny set, and all other events, do nothing.
 */
package com.torvera.android.recipe.uncooked;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class UncookedRecipesPresenter_LifecycleAdapter implements GeneratedAdapter {
   final UncookedRecipesPresenter presenter;

   UncookedRecipesPresenter_LifecycleAdapter(UncookedRecipesPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
      // Without a logger, the presenter method is called directly and no deduplication is done.
      int hasLogger;
      if(logger != null) {
         hasLogger = 1;
      } else {
         hasLogger = 0;
      }

      if(!onAny) {
         if(event == Lifecycle.Event.ON_CREATE) {
            // When a logger is given, approveCall decides whether the method runs, which keeps it
            // from being called twice for the same event.
            if(hasLogger == 0 || logger.approveCall("onCreate", 1)) {
               this.presenter.onCreate();
            }

         } else if(event == Lifecycle.Event.ON_DESTROY) {
            if(hasLogger == 0 || logger.approveCall("onDestroy", 1)) {
               this.presenter.onDestroy();
            }

         }
      }
   }
}
