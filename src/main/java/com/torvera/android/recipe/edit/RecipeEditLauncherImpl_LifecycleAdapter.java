/*
 * Routes lifecycle events to the launcher. Only a specific ON_DESTROY call (onAny false) reaches
 * onDestroy. When a MethodCallsLogger is passed, it must first approve the name "onDestroy" with
 * call type 1, and a refusal skips the call.
 */
package com.torvera.android.recipe.edit;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class RecipeEditLauncherImpl_LifecycleAdapter implements GeneratedAdapter {
    final RecipeEditLauncherImpl launcher;

    RecipeEditLauncherImpl_LifecycleAdapter(RecipeEditLauncherImpl recipeEditLauncherImpl) {
        this.launcher = recipeEditLauncherImpl;
    }

    @Override
    public void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (!onAny) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                if (hasLogger) {
                    if (!logger.approveCall("onDestroy", 1)) {
                        return;
                    }
                }
                this.launcher.onDestroy();
            }
        }
    }
}
