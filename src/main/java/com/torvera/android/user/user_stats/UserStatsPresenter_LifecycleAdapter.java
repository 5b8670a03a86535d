/*
 * Routes lifecycle events to UserStatsPresenter: ON_CREATE to onCreate, ON_START to onStart and
 * ON_DESTROY to onDestroy. When a MethodCallsLogger is given, a method runs only if the logger
 * approves it for this event, which stops it being called twice. onAny passes and all other events
 * do nothing.
 */
package com.torvera.android.user.user_stats;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class UserStatsPresenter_LifecycleAdapter implements GeneratedAdapter {
   final UserStatsPresenter presenter;

   UserStatsPresenter_LifecycleAdapter(UserStatsPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
      // A 0 or 1 flag; when it is 0, approveCall is never reached, so a null logger is accepted.
      int hasLogger;
      if(logger != null) {
         hasLogger = 1;
      } else {
         hasLogger = 0;
      }

      if(!onAny) {
         if(event == Lifecycle.Event.ON_CREATE) {
            if(hasLogger == 0 || logger.approveCall("onCreate", 1)) {
               this.presenter.onCreate();
               return;
            }
         } else if(event == Lifecycle.Event.ON_START) {
            if(hasLogger == 0 || logger.approveCall("onStart", 1)) {
               this.presenter.onStart();
               return;
            }
         } else if(event == Lifecycle.Event.ON_DESTROY && (hasLogger == 0 || logger.approveCall("onDestroy", 1))) {
            this.presenter.onDestroy();
            return;
         }
      }

   }
}
