/*
 * Relays lifecycle events to the followers presenter. Only ON_CREATE is handled, by calling
 * onCreate, and the catch-all any-event pass returns without doing anything.
 */
package com.torvera.android.user.user_list;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class FollowersListPresenter_LifecycleAdapter implements GeneratedAdapter {

  final FollowersListPresenter presenter;

  FollowersListPresenter_LifecycleAdapter(FollowersListPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_CREATE) {
      // With a logger present, onCreate runs only when the logger approves the call; with no
      // logger it always runs.
      if (!hasLogger || logger.approveCall("onCreate", 1)) {
        presenter.onCreate();
      }
      return;
    }
  }
}
