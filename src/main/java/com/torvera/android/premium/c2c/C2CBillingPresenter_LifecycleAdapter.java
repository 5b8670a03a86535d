/*
 * Forwards lifecycle events to the presenter's annotated handlers: ON_CREATE calls onCreate and
 * ON_DESTROY calls onDestroy. Other events and onAny dispatches are ignored.
 */
package com.torvera.android.premium.c2c;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class C2CBillingPresenter_LifecycleAdapter
    implements GeneratedAdapter
{

    final C2CBillingPresenter presenter;

    C2CBillingPresenter_LifecycleAdapter(C2CBillingPresenter c2cbillingpresenter)
    {
        presenter = c2cbillingpresenter;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger)
    {
        int hasLogger;
        // The flag records whether a logger was supplied; without one, every matching call goes
        // ahead unchecked.
        if(logger != null)
            hasLogger = 1;
        else
            hasLogger = 0;
        if(!onAny)
        {
            if(event == Lifecycle.Event.ON_CREATE)
            {
                // With a logger present, onCreate runs only if approveCall allows it, and the same
                // rule applies to onDestroy below.
                if(hasLogger == 0 || logger.approveCall("onCreate", 1))
                    presenter.onCreate();
            } else
            if(event == Lifecycle.Event.ON_DESTROY && (hasLogger == 0 || logger.approveCall("onDestroy", 1)))
            {
                presenter.onDestroy();
                return;
            }
        }
    }
}
