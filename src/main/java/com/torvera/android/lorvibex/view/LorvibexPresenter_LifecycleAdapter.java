/*
 * Lifecycle adapter that forwards ON_CREATE, ON_START and ON_DESTROY to the matching
 * LorvibexPresenter methods; onAny calls and other events such as ON_RESUME or ON_STOP do nothing.
 */
package com.torvera.android.lorvibex.view;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class LorvibexPresenter_LifecycleAdapter implements GeneratedAdapter {
  final LorvibexPresenter presenter;

  LorvibexPresenter_LifecycleAdapter(LorvibexPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_CREATE) {
      // With a logger, approveCall decides whether the call goes ahead, so a method already
      // recorded during this dispatch is not repeated; with no logger the call always runs.
      if (!hasLogger || logger.approveCall("onCreate", 1)) {
        presenter.onCreate();
      }
      return;
    }
    // ON_START can arrive many times in one lifecycle, so onStart may run repeatedly, while
    // onCreate and onDestroy run once each.
    if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.approveCall("onStart", 1)) {
        presenter.onStart();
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
