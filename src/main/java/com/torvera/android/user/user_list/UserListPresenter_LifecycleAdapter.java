/*
 * Relays lifecycle events to UserListPresenter: ON_CREATE calls onCreate and ON_DESTROY calls
 * onDestroy. Other events and the catch-all any-event pass do nothing.
 */
package com.torvera.android.user.user_list;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class UserListPresenter_LifecycleAdapter implements GeneratedAdapter {

  final UserListPresenter presenter;

  UserListPresenter_LifecycleAdapter(UserListPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_CREATE) {
      // With a logger present, each method runs only if the logger approves the call by name; with
      // no logger it always runs.
      if (!hasLogger || logger.approveCall("onCreate", 1)) {
        presenter.onCreate();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || logger.approveCall("onDestroy", 1)) {
        presenter.onDestroy();
      }
      return;
    }
  }
}
