package com.torvera.android.search.recipeSearch;

public class RecipeSearchPresenter_LifecycleAdapter implements androidx.lifecycle.j_2 {
    final RecipeSearchPresenter presenter;

    RecipeSearchPresenter_LifecycleAdapter(RecipeSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(androidx.lifecycle.o owner, androidx.lifecycle.l_2.Event event, boolean onAny, androidx.lifecycle.v logger) {
        boolean hasLogger = logger != null;
        if (!onAny) {
            if (event == androidx.lifecycle.l_2.Event.ON_CREATE) {
                if (!hasLogger || logger.a("onCreate", 1)) {
                    this.presenter.onCreate();
                }
            } else if (event == androidx.lifecycle.l_2.Event.ON_DESTROY && (!hasLogger || logger.a("onDestroy", 1))) {
                this.presenter.onDestroy();
            }
        }
    }
}
