/*
 * Forwards the presenter's lifecycle events: ON_CREATE runs its onCreate and ON_DESTROY its
 * onDestroy, with every other event ignored. When a MethodCallsLogger is passed, each call goes
 * ahead only if the logger approves it.
 */
package com.torvera.android.chat.contactsearch;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ChatContactSearchPresenter_LifecycleAdapter implements GeneratedAdapter {

  final ChatContactSearchPresenter presenter;

  ChatContactSearchPresenter_LifecycleAdapter(ChatContactSearchPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
      boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // The presenter has no ON_ANY handlers, so the catch-all pass has nothing to call.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_CREATE) {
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
