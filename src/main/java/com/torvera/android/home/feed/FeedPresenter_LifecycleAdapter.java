/*
 * Lifecycle adapter that forwards ON_CREATE to FeedPresenter.onCreate and ON_DESTROY to
 * FeedPresenter.onDestroy; every other event does nothing.
 */
package com.torvera.android.home.feed;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class FeedPresenter_LifecycleAdapter implements GeneratedAdapter {
  final FeedPresenter presenter;

  FeedPresenter_LifecycleAdapter(FeedPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // Calls flagged onAny return at once, because the presenter has no any-event handler here.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_CREATE) {
      // With a logger, approveCall decides whether the call goes ahead, so a method already
      // recorded during this dispatch is not run twice; without a logger the call always runs.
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
